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

/**
 * An application role backed by the group "<role_id>-R" in /Roles. Its protected object has one
 * attribute per protected resource: the attribute name is the object path and the values are
 * permission strings.
 */
public class Resource
{
    static final String MGMT_GROUPS = "/Management/Groups";
    static final String APPS_DIR = "/Roles";
    static final String ROLE_SUFFIX = "-R";

    public static boolean SHOW_APP_STUFF = true;

    String role_id;
    PDGroup group;
    PDProtObject object = null;
    PDContext ctx;

    /**
     * Constructs a Resource object for an existing Role.
     *
     * @param role_id java.lang.String
     * @exception com.syrerio.pdconsole.common.base.ConsoleException
     */
    public Resource(PDContext ctx, String role_id) throws ConsoleException
    {
        try {
            PDMessages msgs = new PDMessages();
            // Throws ConsoleException when the group "<role_id>-R" cannot be loaded.
            this.group = new PDGroup(ctx, role_id + ROLE_SUFFIX, msgs);
            this.role_id = role_id;
            this.ctx = ctx;
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Constructs a Resource object for a new Role.
     *
     * @param role_id java.lang.String
     * @param group PDGroup
     */
    private Resource(PDContext ctx, PDGroup group, String role_id)
    {
        this.group = group;
        this.role_id = role_id;
        this.ctx = ctx;
    }

    /**
     * Add an Object to this ResourceGroup.
     *
     * @exception com.syrerio.pdconsole.common.base.ConsoleException
     */
    public void addObjectPerm(AttrValue objperm, String userId, boolean modDomains)
        throws ConsoleException
    {
        String obj = objperm.attrname;
        String perms = objperm.value;
        // An empty object name is ignored without error. A null permission string is stored as "".
        if (obj == null || obj.length() == 0) {
            return;
        }
        if (perms == null)
            perms = "";
        String id = obj;
        boolean createdAcl = false;

        try {
            PDMessages msgs = new PDMessages();
            // The target object is opened before anything is written. If this fails, nothing has
            // been changed yet.
            PDProtObject po = new PDProtObject(ctx, obj, (PDAttrs)null, (PDAttrs)null, msgs);
            id = role_id;
            // The attribute is recorded before the ACL is touched. The catch below deletes it
            // again if adding the group entry fails.
            getObject().setAttributeValue(ctx, obj, perms, msgs);
            PDAcl acl = po.getAcl();
            // The name is computed in every case, but it is used only when a new ACL is created.
            String aclid = makeAclName(obj);

            // If there is no ACL for this object, create one
            if (acl == null) {
                String desc = obj;
                // A new ACL gets an iv-admin group entry and loses the entry for userId. It is
                // then attached to the object.
                try {
                    PDAcl.createAcl(ctx, aclid, desc, null, null, null, null, (PDAttrs)null, msgs);
                    acl = new PDAcl(ctx, aclid, msgs);

                    // Add the System Admin access to the ACL
                    PDAclEntryGroup entry = new PDAclEntryGroup(ctx, "iv-admin", "TcmdbsvaNWA", msgs);
                    acl.setPDAclEntryGroup(ctx, entry, msgs);
                    acl.removePDAclEntryUser(ctx, userId, msgs);

                    // Attach the Acl to the Object
                    PDProtObject.attachAcl(ctx, obj, aclid, msgs);
                }
                catch (PDException pde) {
                    // The new ACL could not be set up, cleanup the function attribute
                    getObject().deleteAttributeValue(ctx, obj, perms, msgs);
                    throw pde;
                }
                // Tells the rollback below that the ACL was made here, so it must also be detached
                // and deleted.
                createdAcl = true;
            }

            if (acl != null) {
                try {
                    // Add the Group to the ACL for this object
                    PDAclEntryGroup entry = new PDAclEntryGroup(ctx, group.getId(), perms, msgs);
                    acl.setPDAclEntryGroup(ctx, entry, msgs);
                }
                catch (PDException pde) {
                    // setPDAclEntryGroup failed, cleanup the function attribute
                    getObject().deleteAttributeValue(ctx, obj, perms, msgs);

                    // If we created the ACL, cleanup here too
                    if (createdAcl) {
                        po.detachAcl(ctx, msgs);
                        PDAcl.deleteAcl(ctx, aclid, msgs);
                    }
                    // This is rethrown after the rollback, so the caller still sees the original
                    // failure.
                    throw pde;
                }

                // Add the new permission to all active domains
                if (modDomains)
                    addToDomains(acl, perms);
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }

    }

    /**
     * Remove an Object from this ResourceGroup.
     *
     * @exception com.syrerio.pdconsole.common.base.ConsoleException
     */
    public void removeObjectPerm(AttrValue objperm) throws ConsoleException
    {
        try {
            PDMessages msgs = new PDMessages();

            // Remove the function attribute
            getObject().deleteAttributeValue(ctx, objperm.attrname, objperm.value, msgs);

            // The attribute is removed first. If the object has no ACL, that removal is the only
            // change.
            PDProtObject po = new PDProtObject(ctx, objperm.attrname, (PDAttrs)null, (PDAttrs)null, msgs);
            PDAcl acl = po.getAcl();
            if (acl != null) {

                // Remove the Group from the Acl
                acl.removePDAclEntryGroup(ctx, group.getId(), msgs);

                // Remove the Group from the ACL in any active domains
                removeFromDomains(acl, objperm.value);
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /** List all the Objects in this ResourceGroup.
     *
     * @exception com.syrerio.pdconsole.common.base.ConsoleException
     * @return {@link AttrValue AttrValue} objects
     */
    public Collection getObjectPerms() throws ConsoleException
    {
        ArrayList attrs = null;
        try {
            attrs = getObject().getAttributeNames();
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
        ArrayList list = new ArrayList();
        try {
        // Each attribute value becomes its own AttrValue. An attribute with two values yields two
        // entries for the same object.
        for (int i=0; (attrs != null) && i < attrs.size(); i++) {
            String attr = (String)attrs.get(i);
            // Reads the field directly, which works because getObject() above has already set it.
            ArrayList vals = object.getAttributeValues(attr);
            for (int j=0; (vals != null) && (j < vals.size()); j++)
                list.add(new AttrValue(attr, (String)vals.get(j)));
        }
        return list;
        }
        catch (PDException e) {throw new ConsoleException(e); }
    }


    /**
     * Get the Application name.
     */
    public String getAppName()
    {
        return role_id;
    }

    /**
     * Get the ResourceGroup's description.
     */
    public String getDescription()
    {
        try {
            return group.getDescription();
        }
        catch (PDException e) {
            // The description falls back to "" when it cannot be read. getDN does the same.
            return "";
        }
    }

    /**
     * Set the ResourceGroup's description.
     */
    public void setDescription(String desc) throws ConsoleException
    {
        try {
            PDMessages msgs = new PDMessages();
            group.setDescription(ctx, desc, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Return the registry DN for this ResourceGroup.
     */
    public String getDN()
    {
        try {
            return group.getRgyName();
        }
        catch (PDException e) {
            return "";
        }
    }

    /**
     * Delete the ResourceGroup.
     */

    public void delete() throws ConsoleException
    {
        try {
            PDMessages msgs = new PDMessages();
            PDGroup.deleteGroup(ctx, group.getId(), true, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Determine if user has sufficient privileges to delete this Resource.
     * @param user ConsoleUser
     * @return true if user can delete
     */
    public boolean canDelete(ConsoleUser user)
    {
        // Only PD administrators may delete an application role.
        return user.isPDAdmin();
    }

    /**
     * Create a new ResourceGroup.
     * @param ctx PDContext
     * @param role_id java.lang.String
     * @param dn java.lang.String
     * @return Resource
     * @exception com.syrerio.pdconsole.common.base.ConsoleException
     */
    public static Resource create(PDContext ctx,
                                  String role_id,
                                  String dn)
        throws ConsoleException
    {
        // Validation runs first so the registry group id contains only letters, digits and '_'
        // before the "-R" suffix.
        validateName(role_id);

        PDGroup group = null;
        try {
            // For example, role_id "Payroll" gives group "Payroll-R" in container "/Roles". Its
            // protected object is "/Management/Groups/Roles/Payroll-R", the path getObject uses.
            String id = role_id + ROLE_SUFFIX;
            String cn = role_id;
            PDMessages msgs = new PDMessages();
            dn = DelegateDomain.getRegistryName(id, dn, PDUser.getUserRgy(ctx, msgs));
            PDRgyGroupName rgyname = new PDRgyGroupName(dn);
            PDGroup.createGroup(ctx, id, rgyname, "", APPS_DIR, msgs);
            group = new PDGroup(ctx, id, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
        return new Resource(ctx, group, role_id);
    }

    /**
     * Return a list of the Applications names.
     * @return list of Application names
     */

    public static ArrayList getApps(PDContext ctx) throws ConsoleException
    {
        ArrayList apps = null;
        try {
            PDMessages msgs = new PDMessages();
            apps = PDProtObject.listProtObjects(ctx, MGMT_GROUPS + APPS_DIR,
                                                (PDAttrs)null, (PDAttrs)null, msgs);
            // cleanup the entry names
            if (apps != null && apps.size() > 0) {
                int len = ROLE_SUFFIX.length();
                for (int i=0; i<apps.size(); i++) {
                    String tmp = (String)apps.get(i);
                    // For example, "/Management/Groups/Roles/Payroll-R" becomes "Payroll". Entries
                    // that do not end in "-R" are left as full paths. A null or empty result is
                    // returned unchanged.
                    if (tmp.endsWith(ROLE_SUFFIX)) {
                        tmp = tmp.substring(0, tmp.length() - len);
                        int index = tmp.lastIndexOf("/");
                        if (index != -1)
                            tmp = tmp.substring(index + 1);
                        apps.set(i, tmp);
                    }
                }
                return apps;
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
        return apps;
    }

    /**
     * Return the protected object that holds the assocated Resource permission attributes.
     * @return PDProtObject Association
     * @exception com.syrerio.pd.jutil.PDException
     */
    private PDProtObject getObject() throws PDException
    {
        // The object is created on first use and cached for the life of this instance.
        if (object == null) {
            String id = MGMT_GROUPS + APPS_DIR + '/' + role_id + ROLE_SUFFIX;
            PDMessages msgs = new PDMessages();
            object = new PDProtObject(ctx, id, (PDAttrs)null, (PDAttrs)null, msgs);
        }
        return object;
    }

    /**
     * Create a descriptive name for a new ACL.
     */
    private String makeAclName(String objname)
    {
        int i = objname.lastIndexOf("/");
        String aclid = role_id;
        if (i >= 0) {
            // Only the last path segment is used. For example, role "Payroll" and "/web/app.jsp"
            // give "Payroll-app.jsp" before cleanup.
            aclid += '-' + objname.substring(i+1);
        }
        else
            aclid += '-' + objname;

        // Make it legal by converting all illegal chars to '-'
        StringBuffer tmpName = new StringBuffer();
        for (i=0; i<aclid.length(); i++) {
            char ch = aclid.charAt(i);
            // Characters at or above 128 are kept as they are. Below that, anything other than a
            // letter, digit, '-' or '_' becomes '-', so "Payroll-app.jsp" becomes
            // "Payroll-app-jsp".
            if (ch >= (char)128)
                tmpName.append(ch);
            else
                if (Character.isLetterOrDigit(ch) || ch == '-' || ch == '_')
                    tmpName.append(ch);
                else
                    tmpName.append('-');
        }
        aclid = tmpName.toString();

        // Make sure this id is unique. If not then append a suffix
        try {
            PDMessages msgs = new PDMessages();
            new PDAcl(ctx, aclid, msgs);
            // Reaching this line means an ACL with that name already exists. The int 2 is appended
            // once, giving for example "Payroll-app-jsp2".
            aclid = aclid + 2;
        }
        catch (PDException ok) {
        }

        return aclid;
    }

    /**
     * Ensure that the role name is all alpha-numerics or _
     */
    private static void validateName(String role_id) throws ConsoleException
    {
        // The role id is rejected when it is null, empty, or contains anything other than letters,
        // digits and '_'. '-' is excluded because it separates the parts of "<role>-R" and
        // "<domain>-<role>-R" group ids.
        if (role_id == null || role_id.length() == 0)
            throw new ConsoleException("roleIdInvalid");

        for (int i=0; i<role_id.length(); i++) {
            char ch = role_id.charAt(i);
            if (ch != '_' && !Character.isLetterOrDigit(ch))
                throw new ConsoleException("roleIdInvalid");
        }
    }

    /**
     * Add the new permission to all active domains.
     * @param acl PDAcl
     * @param perms java.lang.String
     */
    private void addToDomains(PDAcl acl, String perms) throws ConsoleException
    {
        Collection ents = DelegateDomain.getEnterprises(ctx);
        Iterator iter = ents.iterator();
        while (iter.hasNext()) {
            String id = (String)iter.next();
            DelegateDomain domain = new DelegateDomain(ctx, id);
            addToDomains(acl, domain, perms);
        }
    }

    /**
     * Add the new permission to all active domains.
     * @param acl PDAcl
     * @param domain DelegateDomain
     * @param perms java.lang.String
     */
    private void addToDomains(PDAcl acl, DelegateDomain domain, String perms)
        throws ConsoleException
    {
        // If this domain uses the App, then check if active
        ArrayList roles = domain.getAssignedApps();
        // A domain that does not list this application is skipped together with all its
        // subdomains.
        boolean found = false;
        for (int i=0; (roles != null) && i<roles.size(); i++) {
            if (roles.get(i).equals(role_id)) {
                found = true;
                break;
            }
        }
        if (!found)
            return;

        // For all the sub domains, add the ACL
        Collection domains = domain.getSubDomains();
        Iterator iter = domains.iterator();
        // A subdomain's path is the parent's fullpath plus '/' plus its id. Subdomains are handled
        // before the parent's own entry.
        String path = domain.fullpath + '/';
        while (iter.hasNext()) {
            String id = (String)iter.next();
            DelegateDomain subdomain = new DelegateDomain(ctx, path + id);
            addToDomains(acl, subdomain, perms);
        }

        // If the Role is active then add it to ACL
        DomainRole dr = new DomainRole(ctx, role_id, domain.fullname);
        try {
            // Only roles active in this domain get an entry, carrying the same permission string
            // as the application group.
            if (dr.isActivated()) {
                // Add the domain role's Group to the ACL for this object
                PDMessages msgs = new PDMessages();
                PDAclEntryGroup entry = new PDAclEntryGroup(ctx, dr.group.getId(), perms, msgs);
                acl.setPDAclEntryGroup(ctx, entry, msgs);
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Remove the permission from all activated domains.
     * @param acl PDAcl
     * @param perms java.lang.String
     */
    private void removeFromDomains(PDAcl acl, String perms) throws ConsoleException
    {
        Collection ents = DelegateDomain.getEnterprises(ctx);
        Iterator iter = ents.iterator();
        while (iter.hasNext()) {
            String id = (String)iter.next();
            DelegateDomain domain = new DelegateDomain(ctx, id);
            removeFromDomains(acl, domain, perms);
        }
    }

    /**
     * Remove the Group from active domains.
     * @param acl PDAcl
     * @param domain DelegateDomain
     * @param perms java.lang.String
     */
    private void removeFromDomains(PDAcl acl, DelegateDomain domain, String perms)
        throws ConsoleException
    {
        // If this domain uses the App, then check if active
        ArrayList roles = domain.getAssignedApps();
        boolean found = false;
        for (int i=0; (roles != null) && i<roles.size(); i++) {
            if (roles.get(i).equals(role_id)) {
                found = true;
                break;
            }
        }
        if (!found)
            return;

        // For all the sub domains, remove the ACL entry
        Collection domains = domain.getSubDomains();
        Iterator iter = domains.iterator();
        String path = domain.fullpath + '/';
        while (iter.hasNext()) {
            String id = (String)iter.next();
            DelegateDomain subdomain = new DelegateDomain(ctx, path + id);
            removeFromDomains(acl, subdomain, perms);
        }

        // If the Role is active then remove it from the ACL
        DomainRole dr = new DomainRole(ctx, role_id, domain.fullname);
        try {
            if (dr.isActivated()) {
                // Remove the Group from the ACL for this object
                PDMessages msgs = new PDMessages();
                acl.removePDAclEntryGroup(ctx, dr.group.getId(), msgs);
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

}
