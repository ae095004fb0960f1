/*
 * Manages a role as a registry group named with the "-R" suffix, plus a protected object under
 * "/Management/Groups/Roles" whose attributes record the role's object permissions: each attribute
 * name is an object path and each value a permission string. addObjectPerm records a pair, makes
 * sure the target object has an ACL, grants the role's group the permissions there and, on
 * request, grants them to the groups of activated domain roles too. removeObjectPerm takes those
 * grants back. The domain walks go depth-first from every enterprise, but only below domains that
 * list this role among their assigned applications.
 */
package com.syrerio.pdconsole.admin;

import com.syrerio.pdlib.admin.PDAcl;
import com.syrerio.pdlib.admin.PDContext;
import com.syrerio.pdlib.admin.PDException;
import com.syrerio.pdlib.admin.PDGroup;
import com.syrerio.pdlib.admin.PDMsgException;
import com.syrerio.pdlib.admin.ProtectedObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Resource {

	static final String MGMT_GROUPS = "/Management/Groups";
	static final String APPS_DIR = "/Roles";
	static final String ROLE_SUFFIX = "-R";
    public static boolean SHOW_APP_STUFF = true;

	String role_id;
	PDGroup group;
	ProtectedObject object = null;
	PDContext ctx;
	
	// constructor used when creating 
	private Resource(PDContext ctx, PDGroup group, String role_id) {
		this.group = group;
		this.role_id = role_id;
		this.ctx = ctx;
	}
	
	// constructor used to load an existing role
	public Resource(PDContext ctx, String role_id) throws ConsoleException {
        try {
        	this.group = new PDGroup(ctx, role_id + ROLE_SUFFIX);
            this.role_id = role_id;
            this.ctx = ctx;
        }
        catch (PDException e) {
            throw(new ConsoleException(e, role_id));
        }
	}

	/**
	 * id names the failure in the ConsoleException: the object path while the ProtectedObject is
	 * being built, the role id after that. An empty object name returns without change, and a null
	 * permission string is stored as "".
	 */
	public void addObjectPerm(AttrValue objperm, boolean modDomains) throws ConsoleException {
		
		String obj = objperm.attrname;
		String perms = objperm.value;
		
		if(obj == null || obj.length() == 0)
			
			return;

		if(perms == null)
			
			perms = "";
						
		String id = obj;
		boolean createdAcl = false;
		
        try {
        	ProtectedObject po = new ProtectedObject(ctx, obj);
        	id = role_id;
        	this.getObject().setAttrValue(obj, perms);
        	PDAcl acl = po.getAcl();
        	
        	if(acl == null) {
        		
        		// A new ACL gets the iv-admin group entry and loses the entry of the user behind
        		// ctx before it is attached; message-level errors from either change are ignored.
        		String aclid = makeAclName(obj);
        		String desc = obj;
        		acl = PDAcl.create(ctx, aclid, desc);
        		
        		try {
        			acl.setGroupEntry("iv-admin", "TcmdbsvaNWA");
        		}
        		catch(PDMsgException e) {}
        		
        		try {
        			acl.removeUserEntry(ctx.getName());
        		}
        		catch(PDMsgException e) {}
        		
        		acl.attach(obj);
        		createdAcl = true;
        	}
        	
        	if(acl != null) {
        		
        		// A message-level error here is ignored. Any other PDException rolls back: the
        		// attribute is removed, and an ACL created by this call is detached and deleted
        		// before the error is rethrown.
        		try {
      				acl.setGroupEntry(group.getId(), perms);
       			}
       			catch(PDMsgException e) {}
       			catch(PDException pde) {
       				
       				this.getObject().deleteAttrValue(obj, perms);
       				
       				if(createdAcl) {
       					
       					po.detachAcl();
       					acl.delete();
       				}
       				throw(pde);
       			}
       			
        		if(modDomains)

        			addToDomains(acl, perms);
        	}
        }
        catch (PDException e) {
            throw(new ConsoleException(e, id));
        }
	}
	
	/**
	 * Recursion stops at a domain that does not list this role, so its subdomains are skipped even
	 * if they list it. Subdomains are handled before the domain itself, and only an activated
	 * domain role gets the entry.
	 */
	private void addToDomains(PDAcl acl, DelegateDomain domain, String perms) throws ConsoleException {
		
		String[] roles = domain.getAssignedApps();
	
		boolean found = false;
	
		for(int i = 0; roles != null && i < roles.length; i++) {
	
			if(roles[i].equals(role_id)) {
					
				found = true;
				break;
			}
		}
	
		if(!found)
		
			return;

		Collection domains = domain.getSubDomains();
		Iterator iter = domains.iterator();
		// Subdomain ids are relative: fullpath "/e1" and id "d2" give "/e1/d2".
		String path = domain.fullpath + '/';
	
		while(iter.hasNext()) {
	
			String id = (String) iter.next();
			DelegateDomain subdomain = new DelegateDomain(ctx, path + id);
			addToDomains(acl, subdomain, perms);
		}

		DomainRole dr = new DomainRole(ctx, role_id, domain.fullname);
		
		try {	

			if(dr.isActivated()) {
				
				acl.setGroupEntry(dr.group.getId(), perms);
			}
		}
		catch(PDMsgException e) {}
		catch(PDException e) {
			
			throw(new ConsoleException(e));
		}
	}
	
	private void addToDomains(PDAcl acl, String perms) throws ConsoleException {
		
		Collection ents = DelegateDomain.getEnterprises(ctx);
		Iterator iter = ents.iterator();
	
		while(iter.hasNext()) {

			String id = (String) iter.next();
			DelegateDomain domain = new DelegateDomain(ctx, id);
			addToDomains(acl, domain, perms);
		}
	}

    public boolean canDelete(ConsoleUser user) {

		return user.isPDAdmin();
	}
	
	/**
	 * The group id is role_id plus "-R" and its cn is role_id. The dn passed in is mapped by
	 * DelegateDomain.getRegistryName for the context's registry type before the group is created
	 * under "/Roles".
	 */
	public static Resource create(PDContext ctx, String role_id, String dn) throws ConsoleException {
		
		validateName(role_id);
        PDGroup group = null;

        try {
   			String id = role_id + ROLE_SUFFIX;
   			String cn = role_id;
			dn = DelegateDomain.getRegistryName(id, dn, ctx.getRegistryType());
			group = PDGroup.create(ctx, id, dn, cn, APPS_DIR);                
		}
		catch(PDException e) {
			
			throw(new ConsoleException(e));
		}
		return (new Resource(ctx, group, role_id));
	}

    public void delete() throws ConsoleException {

        try {
			group.delete(true);
		}
		catch(PDException e) {
			
			throw(new ConsoleException(e));
		}
	}
	
	public String getAppName() {
		
		return this.role_id;
	}
	
	// get the names of all Applications
	public static String[] getApps(PDContext ctx) throws ConsoleException {
		
		String apps[] = null;

		try {
			ProtectedObject po = new ProtectedObject(ctx, MGMT_GROUPS + APPS_DIR);
			apps = po.getChildren();
				
			if(apps != null && apps.length > 0) {
					
					int len = ROLE_SUFFIX.length();

					for(int i = 0; i < apps.length; i++) {
						
						String tmp = apps[i];
						
						if(tmp.endsWith(ROLE_SUFFIX)) {
						
							tmp = tmp.substring(0, tmp.length() - len);
							int index = tmp.lastIndexOf("/");
						
							if(index != -1)
						
								tmp = tmp.substring(index + 1);
						
							apps[i] = tmp;
						}
					}
				}
		}
		catch(PDException e) {
			
			throw(new ConsoleException(e));
		}
		return apps;
	}

	public String getDN() {
		
		return this.group.getDN();
	}
	
	public String getDescription() {

		return this.group.getDescription();
	}
	
	private ProtectedObject getObject() throws PDException {

        if(object == null) {
			
			String id = MGMT_GROUPS + APPS_DIR + "/" + role_id + ROLE_SUFFIX;
			object = new ProtectedObject(ctx, id);
		}

        return object;
	}
	
	/**
	 * One AttrValue is made per attribute value, so an object path that holds two permission
	 * strings appears twice.
	 */
	public Collection getObjectPerms() throws ConsoleException {
		
		String[] attrs = null;
		
		try {
			
			// Called only so that the object field is loaded; the field is read directly below.
			this.getObject();
			attrs = object.getAttrs();
		}
		catch(PDException e) {
			
			throw(new ConsoleException(e, role_id));
		}
		ArrayList list = new ArrayList();
		
		for(int i = 0; attrs != null && i < attrs.length; i++) {
			
			String attr = attrs[i];
			String[] vals = object.getAttrValues(attr);
			
			for(int j = 0; vals != null && j < vals.length; j++) {
				
				list.add(new AttrValue(attr, vals[j]));
			}
		}
		return list;
	}
	
	/**
	 * Joins role_id, "-" and the last path segment, then turns every ASCII character other than a
	 * letter, a digit, "-" or "_" into "-"; non-ASCII characters are kept. Role "hr" with object
	 * "/a/b c" gives "hr-b-c". If an ACL of that name already loads, "2" is appended once, giving
	 * "hr-b-c2", and that name is not checked.
	 */
	private String makeAclName(String objname) {
		
		int i = objname.lastIndexOf("/");
	
		String aclid = role_id;
		
		if(i >= 0) 
			aclid += "-" + objname.substring(i + 1);
		else
			aclid += "-" + objname;
			
		StringBuffer tmpName = new StringBuffer();

		for(i = 0; i < aclid.length(); i++) {
	
			char ch = aclid.charAt(i);

			if (ch < 128) {
	
				if (Character.isLetterOrDigit(ch) || ch == '-' || ch == '_')
					tmpName.append(ch);
				else
					tmpName.append('-');
			}
			else {
	
				tmpName.append(ch);
			}
		}
		aclid = tmpName.toString();
		
		try {
			
			new PDAcl(ctx, aclid);
			aclid += 2;
		}
		catch(PDException e) {}
		
		return aclid;
	}
	
	/**
	 * Follows the same stop rule and order as addToDomains, removing the entry of each activated
	 * domain role group; message-level errors are ignored.
	 */
	private void removeFromDomains(PDAcl acl, DelegateDomain domain, String perms) throws ConsoleException {
		
		String[] roles = domain.getAssignedApps();
		
		boolean found = false;
		
		for(int i = 0; roles != null && i < roles.length; i++) {
		
			if(roles[i].equals(role_id)) {
				
				found = true;
				break;
			}
		}
		
		if(!found)
			
			return;
	
		Collection domains = domain.getSubDomains();
		Iterator iter = domains.iterator();
		String path = domain.fullpath + '/';
		
		while(iter.hasNext()) {
		
			String id = (String) iter.next();
			DelegateDomain subdomain = new DelegateDomain(ctx, path + id);
			removeFromDomains(acl, subdomain, perms);
		}
	
		DomainRole dr = new DomainRole(ctx, role_id, domain.fullname);
		
		try {	
	
			if(dr.isActivated()) {
	
				try {
							
					acl.removeGroupEntry(dr.group.getId());
				}
				catch(PDMsgException e) {}

			}
		}
		catch(PDException e) {
				
			throw(new ConsoleException(e));
		}
	}
	
	private void removeFromDomains(PDAcl acl, String perms) throws ConsoleException {

		Collection ents = DelegateDomain.getEnterprises(ctx);
		Iterator iter = ents.iterator();
	
		while(iter.hasNext()) {
	
			String id = (String) iter.next();
			DelegateDomain domain = new DelegateDomain(ctx, id);
			removeFromDomains(acl, domain, perms);
		}
	}

	/**
	 * Removes the attribute first, then the role group's entry and the domain role entries from
	 * the object's current ACL; the ACL itself stays attached. Message-level errors from removing
	 * the role's own entry are ignored.
	 */
	public void removeObjectPerm(AttrValue objperm) throws ConsoleException {
		
        try {
        	this.getObject().deleteAttrValue(objperm.attrname, objperm.value);
        	ProtectedObject po = new ProtectedObject(ctx, objperm.attrname);
        	
        	PDAcl acl = po.getAcl();
        	
        	if(acl != null) {
        		
        		try {

        			acl.removeGroupEntry(this.group.getId());
        		}
        		catch(PDMsgException e) {}
	
				removeFromDomains(acl, objperm.value);
        	}
        }
        catch(PDException e) {
            throw(new ConsoleException(e, this.role_id));
        }
	}
	
    public void setDescription(String desc) throws ConsoleException {

        try {
			group.setDescription(desc);
		}
		catch (PDException e) {
			throw(new ConsoleException(e));
		}
    }

    /**
     * Only letters, digits and "_" pass, so an id cannot contain "-" or "/".
     * Character.isLetterOrDigit also accepts non-ASCII letters and digits.
     */
    private static void validateName(String role_id) throws ConsoleException {
		
		if(role_id == null || role_id.length() == 0)
			
			throw(new ConsoleException("roleIdInvalid"));
			
		for (int i = 0; i < role_id.length(); i++) {

        	char ch = role_id.charAt(i);
			if (ch == '_' || Character.isLetterOrDigit(ch))
            	continue;

            throw(new ConsoleException("roleIdInvalid"));
        }
    }
}
