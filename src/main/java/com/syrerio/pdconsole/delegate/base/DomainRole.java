/*
 * Manages a delegated role inside a domain, backed by a registry group whose name ends in "-R".
 * The membership methods load that PDGroup on first use and reuse it afterwards. activate and
 * deactivate walk the object and permission pairs of the role's Resource, adding or removing the
 * group's ACL entry on each protected object that has an ACL. They then set or delete an
 * "activated" attribute on the role's management object, which isActivated reads back. create
 * makes the group in the domain's Roles container, and getUsersRoles lists role names from a
 * ConsoleUser's groups.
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

public class
DomainRole {
    private final String DomainRole_java_sourceCodeID = "$Id: @(#)02  1.16 src/pd_web_console/delegate/java/base/DomainRole.java, pd.web_console, am610, 090909a 09/07/28 02:55:14 @(#) $";
    
    /**
     * Name of the attribute on the role's management object that marks the role active;
     * isActivated compares its first value with TRUE, ignoring case.
     */
    static String ACTIVATED = "activated";
    static String TRUE = "true";

    PDContext context = null;
    /**
     * Registry-facing name of the role group; it is used for membership, ACL entries and the
     * management object path.
     */
    String group_id = null;
    String role_id = null;
	String domain_id = null;
    /**
     * Loaded on first use by the membership and delete methods, then reused.
     */
    PDGroup group = null;

    public
    DomainRole(PDContext ctx, String role_id, String domainid)
		throws ConsoleException
    {
		// Domain ids arrive in '/' form and are stored in '-' form: "sales/east" with role
		// "Auditor" gives "sales-east-Auditor-R".
		domain_id = domainid.replace('/', '-');
        group_id = domain_id + '-' + role_id + "-R";

		// convert to registry name, if necessary
		group_id = DelegateDomain.getGroupName(group_id, null, ctx);

        context = ctx;
        this.role_id = role_id;
    }

	/**
	 * Used only by create, which already holds the group; group_id is left null here and is set by
	 * create afterwards.
	 */
	private
    DomainRole(PDContext ctx, String role_id, String domain_id, PDGroup group)
		throws ConsoleException
	{
		context = ctx;
		this.role_id = role_id;
		this.domain_id = domain_id.replace('/', '-');
		this.group = group;
	}

    public String
    getRoleId()
    {
        return role_id;
    }

    public ArrayList
    getUsers()
        throws ConsoleException
    {
        try {
            if (group == null)
            {
                PDMessages msgs = new PDMessages();
                group = new PDGroup(context, group_id, msgs);
            }

            return group.getMembers();
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }
    public void
    addUser(String user)
        throws ConsoleException
    {
        try {
            // The PD call takes a list, so the single user is wrapped in a one-element list.
            ArrayList list = new ArrayList(1);
            list.add(user);

            PDMessages msgs = new PDMessages();
            if (group == null)
            {
                group = new PDGroup(context, group_id, msgs);
            }

            group.addMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    public void
    removeUser(String user)
        throws ConsoleException
    {
        try {
            ArrayList list = new ArrayList(1);
            list.add(user);

            PDMessages msgs = new PDMessages();
            if (group == null)
            {
                group = new PDGroup(context, group_id, msgs);
            }

            group.removeMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    public ArrayList
    activate()
        throws ConsoleException
    {
        String name = null;

        try {
            // get the objects and permissions that make up the role
            name = role_id;
            // Each AttrValue pairs a protected object name (attrname) with the permission string
            // (value) the role grants on it.
            Resource res = new Resource(context, role_id);
            Collection list = res.getObjectPerms();

            if (list != null)
            {
                Iterator iter = list.iterator();
                PDMessages msgs = new PDMessages();

            while (iter.hasNext())
            {
                AttrValue av = (AttrValue)iter.next();
                name = av.attrname;

                // Entries with no object name are skipped.
                if (name != null && name.length() > 0)
                {
                    // add the group's ACL entry if the object has an ACL
                    PDProtObject po =
                        new PDProtObject(context, name, (PDAttrs)null,
                            (PDAttrs)null, msgs);

                    PDAcl acl = po.getAcl();

                    // Objects with no ACL attached are left alone rather than given one.
                    if (acl != null)
                    {
                        PDAclEntryGroup entry = new PDAclEntryGroup(
                            context, group_id, av.value, msgs);
                        // Sets the role group's entry on this ACL to the permissions taken from
                        // the resource.
                        acl.setPDAclEntryGroup(context, entry, msgs);
                    }
                }
            }
            }

            // now set the activated flag
            setActivated(true);

            // no users are returned
            return null;
        }
        catch (PDException e) {
            // A PD failure partway through is wrapped; entries already changed are not rolled
            // back, and the activated flag is not written.
            throw new ConsoleException(e);
        }
    }

    public void
    deactivate()
        throws ConsoleException
    {
        String name = null;
        try {
            // get the objects and permissions that make up the role
            name = role_id;
            Resource res = new Resource(context, role_id);
            Collection list = res.getObjectPerms();

            if (list != null)
            {
                PDMessages msgs = new PDMessages();
                Iterator iter = list.iterator();
                while (iter.hasNext())
                {
                    AttrValue av = (AttrValue)iter.next();
                    name = av.attrname;

                    if (name != null && name.length() > 0)
                    {
                        PDProtObject po =
                            new PDProtObject(context, name, (PDAttrs)null,
								(PDAttrs)null, msgs);

                        PDAcl acl = po.getAcl();

                        // Removes only this role group's entry; the other entries in the ACL stay.
                        if (acl != null)
                            acl.removePDAclEntryGroup(context, group_id, msgs);
                    }
                }
            }

            // now clear the activated flag
            setActivated(false);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    public void
    delete()
        throws ConsoleException
    {
        try {
            PDMessages msgs = new PDMessages();
			if (group == null)
				group = new PDGroup(context, group_id, msgs);

            // Looks up the group if needed, so that the group's own id rather than group_id is
            // passed to deleteGroup.
            PDGroup.deleteGroup(context, group.getId(), true, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }


    public static DomainRole
    create(PDContext ctx, String role, DelegateDomain dd)
		throws ConsoleException
	{
		// A null or empty role name is rejected before anything is created.
		if (role == null || role.length() == 0)
			throw new IllegalArgumentException();

		// Built before any group is made, so an exception from the Resource constructor stops
		// creation early; the object itself is not kept.
		new Resource(ctx, role);

        // create the group
        String gid = dd.fullname + '-' + role + "-R";

		// the group container holds the domain's roles
		String grpCont = "/Delegate/" + dd.fullpath + '/' + "Roles";

		PDMessages msgs = new PDMessages();
		PDGroup grp = null;

		try
		{
			// The registry type decides the format of the DN built from the group id and the
			// domain's DN.
			int reg_type = PDUser.getUserRgy(ctx, msgs);
			// registry name contains full path to group
            String dn = DelegateDomain.getRegistryName(gid, dd.getDN(), reg_type);
			PDRgyGroupName rgyname = new PDRgyGroupName(dn);

			// get the group id (not registry name)
			gid = DelegateDomain.getGroupName(gid, dd.getDN(), ctx);

			// create the group
			PDGroup.createGroup(ctx, gid, rgyname, "", grpCont, msgs);

			// get a pdgroup object since we made one
			grp = new PDGroup(ctx, gid, msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}

		DomainRole dr = new DomainRole(ctx, role, dd.fullpath, grp);
		// The private constructor leaves group_id unset, so the converted id is filled in here.
		dr.group_id = gid;
		return dr;
    }

    public static Collection
    getUsersRoles(PDContext ctx, ConsoleUser usr, DelegateDomain dd)
    {
        ArrayList list = new ArrayList();

        // A user whose groups were never read gives an empty list.
        if (usr.allGroups != null)
        {
            // first get all the groups for the user
            int d_len = dd.fullname.length();
            int r_len = "-R".length();
            String gid;

            // now search
            for (int i=0; i<usr.allGroups.size(); i++)
            {
                gid = (String)usr.allGroups.get(i);

                // Accepts only "<fullname>-<role>-R" where the role contains no '-'. With fullname
                // "sales", "sales-Auditor-R" (length 15) passes because the first '-' from index 6
                // is at 13 = 15 - 2, and substring(6, 13) gives "Auditor"; "sales-sub-Auditor-R"
                // fails that test.
                if (gid.length() > d_len + r_len &&
                    gid.startsWith(dd.fullname + '-') &&
                    gid.endsWith("-R") &&
                    gid.indexOf('-', d_len + 1) == gid.length() - r_len)
                {
                    // correct domain and has -R in name
                    // add to list
                    list.add(gid.substring(d_len+1, gid.length()-r_len));
                }
            }
        }

        return list;
    }

    public boolean
    isActivated()
        throws PDException
    {
        // Reads the attribute from the role's management object; the result is true only when its
        // first value is "true" in any letter case.
        PDMessages msgs = new PDMessages();
        PDProtObject po = new PDProtObject(context, getObjectId(),
            (PDAttrs)null, (PDAttrs)null, msgs);

        ArrayList vals = po.getAttributeValues(ACTIVATED);

        return (vals != null && vals.size() > 0 &&
            (((String)vals.get(0)).equalsIgnoreCase(TRUE)));
    }

    private void
    setActivated(boolean set)
        throws PDException
    {
        PDMessages msgs = new PDMessages();
        PDProtObject po = new PDProtObject(context, getObjectId(),
            (PDAttrs)null, (PDAttrs)null, msgs);

        if (set)
        {
            po.setAttributeValue(context, ACTIVATED, TRUE, msgs);
        }
        else
        {
			try
			{
            	po.deleteAttribute(context, ACTIVATED, msgs);
			}
			catch (PDException ignore)
			{
				// don't do anything -- if it doesn't exist, don't worry about it
			}
        }
    }

	/**
	 * For domain_id "sales-east" the path is "/Management/Groups/Delegate/sales/east/Roles/"
	 * followed by group_id.
	 */
	private String
	getObjectId()
	{
		String path = domain_id.replace('-', '/');
		return "/Management/Groups/Delegate/" + path + '/'
			+ "Roles" + '/' + group_id;
	}
}
