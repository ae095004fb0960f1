/*
 * Ties an application role to a delegate domain through a registry group whose id is the domain
 * path with '/' turned into '-', then the role id, then "-R". Activating copies each
 * object/permission pair stored on the role's Resource into that object's ACL as an entry for this
 * group, then sets an "activated" attribute on the group's management object. Deactivating removes
 * those entries and the attribute. create builds the group under the domain's Roles container, and
 * getUsersRoles works back from a user's group ids to role ids.
 */
package com.syrerio.pdconsole.delegate.base;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryGroup;
import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyGroupName;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.hgl.AttrValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DomainRole {

    /**
     * Name of the attribute on the group's management object that records activation; TRUE is the
     * value that marks it active.
     */
    static String ACTIVATED =  "activated";
    static String TRUE = "true";

    PDContext context = null;
    String role_id = null;
    String domain_id = null;
    /**
     * Registry group for this domain and role; every ACL entry and membership change here goes
     * through its id.
     */
    PDGroup group = null;

    /**
     * Constructs a DomainRole object.
     *
     * @param ctx PDContext
     * @param role_id java.lang.String
     * @param domainid java.lang.String
     * @exception com.syrerio.pdconsole.common.base.ConsoleException
     */
    public DomainRole(PDContext ctx, String role_id, String domainid) throws ConsoleException
    {
        // Example: domainid "Corp/Sales" with role_id "hr" gives domain_id "Corp-Sales" and
        // group_id "Corp-Sales-hr-R".
        domain_id = domainid.replace('/', '-');
        String group_id = domain_id + '-' + role_id + "-R";
        try {
            PDMessages msgs = new PDMessages();
            // Binds to an existing group, so a missing group surfaces as a PDException, rethrown
            // as ConsoleException.
            group = new PDGroup(ctx, group_id, msgs);
            this.context = ctx;
            this.role_id = role_id;
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Constructs a DomainRole object.
     *
     * @param ctx PDContext
     * @param role_id java.lang.String
     * @param domain_id java.lang.String
     * @param group PDGroup
     */
    private DomainRole(PDContext ctx, String role_id, String domain_id, PDGroup group) throws ConsoleException
    {
        this.context = ctx;
        this.role_id = role_id;
        // Applies the same '/' to '-' change as the public constructor, so getObjectId gives the
        // same path whichever constructor built the object.
        this.domain_id = domain_id.replace('/', '-');
        this.group = group;
    }

    /**
     * Return the role id.
     * @return String
     */
    public String getRoleId()
    {
        return role_id;
    }

    /**
     * Get the list of the Users in the role
     * @return String names
     */

    public ArrayList getUsers() throws ConsoleException
    {
        try {
            return group.getMembers();
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Add a user to the role.
     */

    public void addUser(String user) throws ConsoleException
    {
        try {
            // The group API takes a list of members, so the single user is wrapped in a
            // one-element list.
            ArrayList list = new ArrayList(1);
            list.add(user);
            PDMessages msgs = new PDMessages();
            group.addMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Remove a user from the role.
     */
    public void removeUser(String user) throws ConsoleException
    {
        try {
            ArrayList list = new ArrayList(1);
            list.add(user);
            PDMessages msgs = new PDMessages();
            group.removeMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Activate the Role.
     * @return always null
     */
    public ArrayList activate() throws ConsoleException
    {
        String name = null;
        try {
            name = role_id;
            // Throws ConsoleException when the role's base group does not exist; that exception
            // passes straight out because only PDException is caught below.
            Resource res = new Resource(context, role_id);
            // Each AttrValue pairs a protected object name (attrname) with the permission string
            // (value) that the role grants on it.
            Collection list = res.getObjectPerms();
            if (list != null) {
                Iterator iter = list.iterator();
                PDMessages msgs = new PDMessages();
                while (iter.hasNext()) {
                    AttrValue av = (AttrValue)iter.next();
                    name = av.attrname;
                    // Entries with a null or empty object name are skipped.
                    if (name != null && name.length() > 0) {
                        PDProtObject po = new PDProtObject(context, name, (PDAttrs)null, (PDAttrs)null, msgs);
                        PDAcl acl = po.getAcl();
                        // Objects that have no ACL are skipped; unlike Resource.addObjectPerm, no
                        // ACL is created here.
                        if (acl != null) {
                            // Add the Group to the ACL for this object
                            PDAclEntryGroup entry = new PDAclEntryGroup(context, group.getId(), av.value, msgs);
                            acl.setPDAclEntryGroup(context, entry, msgs);
                        }
                    }
                }
            }
            // The flag is set only after every ACL entry has been written; a failure partway
            // leaves the earlier entries in place and the flag unset.
            setActivated(true);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
        return null;
    }

    /**
     * Deactivate the Role.
     *
     */
    public void deactivate() throws ConsoleException
    {
        String name = null;
        try {
            name = role_id;
            Resource res = new Resource(context, role_id);
            Collection list = res.getObjectPerms();
            if (list != null) {
                PDMessages msgs = new PDMessages();
                Iterator iter = list.iterator();
                while (iter.hasNext()) {
                    AttrValue av = (AttrValue)iter.next();
                    name = av.attrname;
                    if (name != null && name.length() > 0) {
                        PDProtObject po = new PDProtObject(context, name, (PDAttrs)null, (PDAttrs)null, msgs);
                        PDAcl acl = po.getAcl();
                        if (acl != null) {
                            // Remove the Group from the ACL for this object
                            acl.removePDAclEntryGroup(context, group.getId(), msgs);
                        }
                    }
                }
            }
            // The flag is cleared only after all entries are removed, so isActivated stays true if
            // a removal fails.
            setActivated(false);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Delete the Role.
     */
    public void delete() throws ConsoleException
    {
        try {
            PDMessages msgs = new PDMessages();
            // Only the group is deleted here; ACL entries granted by activate are cleared only by
            // deactivate.
            PDGroup.deleteGroup(context, group.getId(), true, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Create a new DomainRole.
     * @param ctx PDContext
     * @param role role name
     * @param dd DelegateDomain
     * @return DomainRole
     */
    public static DomainRole create(PDContext ctx,
                                    String role,
                                    DelegateDomain dd)  throws ConsoleException
    {
        // Rejects a null or empty role before any registry work is done.
        if (role == null || role.length() == 0) {
            throw new IllegalArgumentException();
        }

        // Ensure the application role exists
        new Resource(ctx, role);

        // Builds the same name, role and "-R" pattern that getUsersRoles parses, here using the
        // domain's fullname.
        String gid = dd.fullname + '-' + role + "-R";
        // Container is "/Delegate/<fullpath>/Roles", which getObjectId later rebuilds under
        // MGMT_GROUPS to find the group's management object.
        String grpCont = "/Delegate" +
            '/' + dd.fullpath + '/' + "Roles";
        PDMessages msgs = new PDMessages();
        PDGroup grp = null;
        try {
            // The user registry type decides how getRegistryName formats the group's DN.
            int reg_type = PDUser.getUserRgy(ctx, msgs);
            String dn = DelegateDomain.getRegistryName(gid, dd.getDN(),
                                                       reg_type);
            PDRgyGroupName rgyname = new PDRgyGroupName(dn);
            PDGroup.createGroup(ctx, gid, rgyname, "", grpCont, msgs);
            // Reloads the new group so the returned DomainRole holds a live group handle.
            grp = new PDGroup(ctx, gid, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
        return new DomainRole(ctx, role, dd.fullpath, grp);
    }

    /**
     * Return the role ids of the user's groups that belong to this Domain.
     * @return Collection of role id strings
     */
    public static Collection getUsersRoles(PDContext ctx, ConsoleUser usr, DelegateDomain dd)
    {
        ArrayList list = new ArrayList();
        // A user with no group list gets an empty collection, never null.
        if (usr.allGroups != null) {
            int d_len = dd.fullname.length();
            int r_len = Resource.ROLE_SUFFIX.length();

            for (int i=0; i<usr.allGroups.size(); i++) {
                String gid = (String)usr.allGroups.get(i);
                // The length test makes sure at least one character sits between the prefix and
                // the suffix. Example: fullname "Corp" and gid "Corp-hr-R" give d_len 4 and r_len
                // 2, and 9 > 7 passes.
                if (gid.length() > d_len + 1 + r_len && gid.startsWith(dd.fullname + '-')
                    && gid.endsWith(Resource.ROLE_SUFFIX)) {
                    // Continuing the example: substring(5, 7) of "Corp-hr-R" is "hr".
                    String rid = gid.substring(d_len+1, gid.length()-r_len);
                    try {
                        // Keeps the id only when its base role group exists; the ConsoleException
                        // from a missing one is swallowed, which drops that id.
                        new Resource(ctx, rid);
                        list.add(rid);
                    }
                    catch (ConsoleException e) { }
                }
            }
            return list;
        }
        else
            return list;
    }

    /**
     * Return true if the role is activated.
     */
    public boolean isActivated() throws PDException
    {
        PDMessages msgs = new PDMessages();
        PDProtObject po = new PDProtObject(context, getObjectId(), (PDAttrs)null, (PDAttrs)null, msgs);
        ArrayList vals = po.getAttributeValues(ACTIVATED);
        // A missing attribute or an empty value list counts as not activated; only the first value
        // is checked, ignoring case.
        return (vals != null && vals.size() > 0 && ((String)vals.get(0)).equalsIgnoreCase(TRUE));
    }

    /**
     * Set the "activated" attribute for the group.
     */
    private void setActivated(boolean activate) throws PDException
    {
        PDMessages msgs = new PDMessages();
        PDProtObject po = new PDProtObject(context, getObjectId(), (PDAttrs)null, (PDAttrs)null, msgs);
        if (activate)
            po.setAttributeValue(context, ACTIVATED, TRUE, msgs);
        else {
            // A failed delete is ignored, so deactivating a role that has no flag does not fail.
            try { po.deleteAttribute(context, ACTIVATED, msgs); }
            catch (PDException e) { }
        }
    }

    /**
     * Return the name of the PDProtObject for this role's group.
     * @return String name
     */
    private String getObjectId()
    {
        // Turns domain_id back into a path. Example: "Corp-Sales" with group "Corp-Sales-hr-R"
        // gives "/Management/Groups/Delegate/Corp/Sales/Roles/Corp-Sales-hr-R".
        String path = domain_id.replace('-', '/');
        try {
            return Resource.MGMT_GROUPS + "/Delegate" +
                '/' + path + '/' + "Roles" + '/' + group.getId();
        }
        catch (PDException e) {
            return null;
        }
    }

}
