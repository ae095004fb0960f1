/*
 * Manages a delegated administration domain, or a top-level enterprise, as a set of policy-server
 * objects. These are a protected-object container with a Roles sub-container, five admin groups, a
 * users group, and ACLs built from the static AclInfo tables. A path such as "Acme/Sales" is held
 * as fullpath and mirrored as the hyphenated fullname "Acme-Sales", which prefixes every group and
 * ACL name. The constructor opens an existing domain and fails unless its all-admins group can be
 * loaded; createEnterprise and createSubDomain build the objects through createDomain and then
 * reopen them the same way. Member lists and group handles are cached per instance, and delete
 * tears down subdomains, apps, ACLs and groups in that order.
 */
package com.syrerio.pdconsole.delegate.base;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryAnyOther;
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
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class DelegateDomain {

	private final String DelegateDomain_java_sourceCodeID= "$Id: @(#)42  1.20.2.1 src/pd_web_console/delegate/java/base/DelegateDomain.java, pd.web_console, am510, 050808a 05/07/12 11:26:46 @(#) $";

	/**
	 * The two values of type; expandName picks ENTERPRISE when fullname has no hyphen and DOMAIN
	 * otherwise.
	 */
	public static final int DOMAIN = 1;
	public static final int ENTERPRISE = 2;

	/**
	 * Root of the protected-object tree; each domain's container sits at DOMAIN_DIR_OBJ +
	 * fullpath, so the trailing slash lets fullpath be appended directly, and getEnterprises trims
	 * that slash to list the root itself.
	 */
	static final String DOMAIN_DIR_OBJ = "/Management/Groups/Delegate/";
	/**
	 * Container prefix handed to PDGroup.createGroup: admin groups go under DELEGATE_DIR_OBJ +
	 * fullpath + "/Roles" and the users group under DELEGATE_DIR_OBJ + fullpath.
	 */
	static final String DELEGATE_DIR_OBJ = "/Delegate/";
	static final String ROLES_DIR_OBJ ="Roles";	
	/**
	 * createDomainGroups sets this attribute to VERSION_NUM on every new domain container.
	 */
	public static final String VERSION = "Version";
	public static final String VERSION_NUM = "1.0";
	/**
	 * ACL name suffixes appended to fullname: -DomainRoot names the ACL on the domain container
	 * and -DomainRole the ACL on its Roles container, as built by createDomainAcl and
	 * createRoleAcl.
	 */
	static final String DOMAIN_ROOT_ACL_SUFFIX = "-DomainRoot";
	static final String DOMAIN_ROLE_ACL_SUFFIX = "-DomainRole";
	static final String DOMAIN_ADMIN_ACL_SUFFIX = "-DomainAdmin";
	static final String SENIOR_ADMIN_ACL_SUFFIX = "-SeniorAdmin";
	static final String ADMIN_ACL_SUFFIX = "-Admin";
	/**
	 * Group name suffixes appended to fullname, so "Acme-Sales" + "-SrAdmins" gives the group
	 * "Acme-Sales-SrAdmins"; the same suffixes key the permission tables below, where they are
	 * appended to a domain or ancestor name.
	 */
	static final String ALL_ADMIN_SUFFIX = "-AdminGroup";
	static final String DOMAIN_ADMIN_SUFFIX = "-DomainAdmins";
	static final String SENIOR_ADMIN_SUFFIX = "-SrAdmins";
	static final String ADMIN_SUFFIX = "-Admins";
	static final String SUPPORT_SUFFIX = "-Support";
	static final String USERS_SUFFIX = "-Users";

	/**
	 * The constructor and expandName swap these characters one for one, so fullpath and fullname
	 * always have equal length, which getAssignedApps relies on when it cuts a fullname prefix
	 * using fullpath's length.
	 */
	public static final char NAME_DELIM = '-';
	public static final char PATH_DELIM = '/';
	/**
	 * createDomainGroups creates one group per entry and deleteDomainGroups deletes one per entry;
	 * the users group is not listed here and both methods handle it separately.
	 */
	public static final String[] adminGroups = {
			ALL_ADMIN_SUFFIX,DOMAIN_ADMIN_SUFFIX,SENIOR_ADMIN_SUFFIX,ADMIN_SUFFIX, SUPPORT_SUFFIX
		};

	/**
	 * Only group_perms and super_group_perms of this entry are read, by createDomainAcl, which
	 * names its ACL with DOMAIN_ROOT_ACL_SUFFIX instead of this entry's acl_suffix.
	 */
	private static AclInfo domainAcl = null;
	
	static { 
		// group_perms entries become ACL entries for this domain's own groups (fullname + suffix);
		// super_group_perms entries become entries for the same-suffix groups of every ancestor
		// domain. The permission strings are passed to PDAclEntryGroup as they stand.
		AttrValue[] group_perms = { 
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"TmdbvNW"),	
			new AttrValue(SENIOR_ADMIN_SUFFIX,"TmbvNW"),	
			new AttrValue(ADMIN_SUFFIX,"TmbvW"),	
			new AttrValue(SUPPORT_SUFFIX,"TbvW") };
		AttrValue[] super_group_perms = { 
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"TmdbvNW"),
			new AttrValue(SENIOR_ADMIN_SUFFIX,"TmbvNW"),	
			new AttrValue(ADMIN_SUFFIX,"TmbvW"),	
			new AttrValue(SUPPORT_SUFFIX,"TbvW") };
	
		domainAcl = new AclInfo(DOMAIN_ROLE_ACL_SUFFIX,group_perms,super_group_perms);
	}

	/**
	 * Read by createRoleAcl for the ACL on the domain's Roles container, with the same split
	 * between own-domain and ancestor entries.
	 */
	private static AclInfo roleAcl = null;
	
	static { 
		// create ACL to control Domain Groups
		AttrValue[] group_perms = { 
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"TbvA"),	
			new AttrValue(SENIOR_ADMIN_SUFFIX,"TbvA"),	
			new AttrValue(ADMIN_SUFFIX,"TbvA"),	
			new AttrValue(SUPPORT_SUFFIX,"Tbv") };
		AttrValue[] super_group_perms = { 
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"TbvNA"),
			new AttrValue(SENIOR_ADMIN_SUFFIX,"TbvA"),	
			new AttrValue(ADMIN_SUFFIX,"TbvA"),	
			new AttrValue(SUPPORT_SUFFIX,"Tbv") };
	
		roleAcl = new AclInfo(DOMAIN_ROLE_ACL_SUFFIX,group_perms,super_group_perms);
	}

	/**
	 * One AclInfo per protected admin group; createAdminGroupsAcls creates the ACL fullname +
	 * acl_suffix for each entry and attaches it to Roles/ + fullname + acl_suffix, and
	 * deleteAdminGroupsAcls walks the same four entries to undo that.
	 */
	private static AclInfo[] adminAcls = new AclInfo[4]; 
	
	static { 

		// create ACL's to control Admin groups
		AttrValue[] group_perms = { 
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"mdvNW") };
		AttrValue[] super_group_perms = { 
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"mdvNW") };

		adminAcls[0] = new AclInfo(ALL_ADMIN_SUFFIX,group_perms,super_group_perms);

		super_group_perms = new AttrValue[] {
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"vA") };
		// This entry has no group_perms, so its ACL gets only the iv-admin, any-other and ancestor
		// entries; for an enterprise, which has no ancestors, no domain group is named in it at
		// all.
		adminAcls[1] = new AclInfo(DOMAIN_ADMIN_SUFFIX,null,super_group_perms);

		super_group_perms = new AttrValue[] {
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"vA") };
		group_perms= new AttrValue[] {
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"vA") };
		adminAcls[2] = new AclInfo(SENIOR_ADMIN_SUFFIX,group_perms, super_group_perms);

		group_perms = new AttrValue[] {
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"vA"),	
			new AttrValue(SENIOR_ADMIN_SUFFIX,"vA") };
		super_group_perms = new AttrValue[] {
			new AttrValue(DOMAIN_ADMIN_SUFFIX,"vA"),	
			new AttrValue(SENIOR_ADMIN_SUFFIX,"vA") };
		adminAcls[3] = new AclInfo(ADMIN_SUFFIX, group_perms, super_group_perms);
	}

	/**
	 * Every ACL built by the three create*Acl methods gives ADMIN_PERMS to IV_ADMIN_GROUP and
	 * ANY_OTHER_PERMS to its any-other entry before the domain-specific entries are added.
	 */
	public static final String	ADMIN_PERMS = "TcmdbsvaNWA";
	public static final String	ANY_OTHER_PERMS = "Tbv";
	public static final String	IV_ADMIN_GROUP = "iv-admin";

	/**
	 * context is used by every instance call to the policy server; fullpath, fullname, name and
	 * type are derived once in the constructor and not changed afterwards.
	 */
	PDContext context = null;
	int type = DOMAIN;
	String name = null;
	String fullpath = null;
	String fullname = null;

	/**
	 * Member-list caches filled by the get*(boolean) methods; they are kept until a refresh is
	 * asked for, so add and remove calls leave them stale.
	 */
	ArrayList domainAdmins = null;
	ArrayList seniorAdmins = null;
	ArrayList admins = null;
	ArrayList users = null;
	ArrayList support = null;

	/**
	 * Group handles built lazily by the get*Group methods; a refresh in the matching list getter
	 * resets the handle to null so a new PDGroup is built.
	 */
	PDGroup userGroup = null;
	PDGroup allAdminGroup = null;
	PDGroup domainAdminGroup = null;
	PDGroup seniorAdminGroup = null;
	PDGroup adminGroup = null;
	PDGroup supportGroup = null;
	
	//--------------------------------------- PUBLIC ------------------------------------------

	public DelegateDomain(PDContext ctx, String id) throws ConsoleException {
		// The message key is passed as it stands here, while validateName looks its keys up in a
		// bundle first.
		if (id == null || id.length() == 0) {
			throw new ConsoleException("noDelDomainNameMsg");
		}

		try {
            // Either delimiter is accepted: "Acme-Sales" and "Acme/Sales" both give fullpath
            // "Acme/Sales", and expandName then derives fullname "Acme-Sales" and name "Sales".
            fullpath = id.replace(NAME_DELIM,PATH_DELIM); 
            expandName();

			// context must be set before getAllAdminGroup, which passes it to the PDGroup
			// constructor; a PDException there makes this constructor throw, and checkExists reads
			// that throw as the domain not existing.
			context = ctx;
			getAllAdminGroup(); // Check that this exist
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
	}

	/**
	  * getName() - gets the name of the domain/enterprise
	  */

	public String getName() {
		return name;
	}


	/**
	  * getPath() - gets the name of the domain/enterprise including the full path
	  */

	public String getPath() {
		return fullpath;
	}


	/**
	  * getDescription() - gets the description of the domain or subdomain
	  */

	public String getDescription() {
		try {
			// Uses the handle loaded by the constructor; any PDException is turned into a null
			// result instead of an exception.
			String desc = allAdminGroup.getDescription();
			return desc;
		}
		catch (PDException pne) {
			return null;
		}
	}


	/**
	  * setDescription() - sets the description of the domain or subdomain
	  */

	public void setDescription(String desc) throws ConsoleException {
		try {
			// Reuses the cached all-admins handle when present, so no extra server lookup is made.
			getAllAdminGroup();
			PDMessages msgs = new PDMessages();
			allAdminGroup.setDescription(context,desc,msgs);
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
	}


	/**
	  * isEnterprise() - checks if this object is the enterprise
	  */

	public boolean isEnterprise() {
		return (type == ENTERPRISE);
	}


	/**
	  * isDomain() - checks if this object is a domain or subdomain
	  */

	public boolean isDomain() {
		return (type == DOMAIN);
	}


	/**
	  * getType() - gets the type, DOMAIN or ENTERPRISE
      */

	public int getType() {
		return type;
	}


	/**
	  * getDN() - gets the registry DN of the domain, taken from its users group
	  */

	public String getDN() throws ConsoleException {
		try {
			PDGroup g = getUserGroup();
			PDMessages msgs = new PDMessages();
			// Reverses getRegistryName: for types 1, 2 and 4 the registry name is "cn=" + group
			// name + "," + dn, so for group "Acme-Users" with "cn=Acme-Users,o=acme", skipping 10
			// + 4 characters leaves "o=acme" (assuming getId returns the group name). For type 3
			// it is group name + "/" + dn, so the name and one leading slash are cut. Any other
			// type gives "".
			int reg_type = PDUser.getUserRgy(context,msgs);
			// extract the DN
			if (reg_type == 1) {
				// cut off the group name plus the prepending cn= and the trailing comma
				return (g.getRgyName().substring(g.getId().length() + 4));
			} 
			else if ((reg_type == 2) || 
				   (reg_type == 4)) {

				// cut off the group name plus the prepending cn= and the trailing comma
				return (g.getRgyName().substring(g.getId().length() + 4));
			} 
			else if (reg_type == 3) {
				// use the part of the registry name after the group name, without a leading slash
				String dn = g.getRgyName().substring(g.getId().length());
				// The remainder is empty when the domain was created with no dn, since
				// getRegistryName then left the bare group name; "" is returned in that case.
				if ((dn.length() > 0) && (dn.startsWith("/"))) {
					dn = dn.substring(1,dn.length());
				}
				return (dn);
			}
			else return "";
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
	}


	/**
	  * getUsers() - gets the list of Users
	  */

	public ArrayList getUsers() throws ConsoleException {
		return getUsers(false);
	}

	public ArrayList getUsers(boolean refresh) throws ConsoleException {
		// A refresh drops both the cached list and the handle, so getMembers runs on a newly built
		// PDGroup; the list returned is the cached object itself, shared by all callers.
		if (refresh == true || users == null) {
			userGroup = null;
			try {
				getUserGroup();
				users = this.userGroup.getMembers();
			}
			catch (PDException pne) {
				throw new ConsoleException(pne);
			}
		}
		return users;
	}


	/**
	  * addUser()
	  */

	public void addUser(String userid) throws ConsoleException {
		try {
			getUserGroup();
			PDMessages msgs = new PDMessages();
			// addMembers takes a list, so the single id is wrapped in a one-element list; the same
			// pattern is used by every add and remove method.
			ArrayList list = new ArrayList(1); 
			list.add(userid);
			userGroup.addMembers(context,list,msgs);
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
	}


	/**
	  * removeUser()
	  */

	public void removeUser(String userid) throws ConsoleException {
		try {
			getUserGroup(); 
			ArrayList list = new ArrayList(1);
			list.add(userid);
			PDMessages msgs = new PDMessages();
			userGroup.removeMembers(context,list,msgs);
		}
		catch (PDException pne) { throw new ConsoleException(pne); }
	}


	/**
	  * getDomainAdmins() - gets the list of Domain Administrators
	  */

	public ArrayList getDomainAdmins() throws ConsoleException {
		return getDomainAdmins(false);
	}

	public ArrayList getDomainAdmins(boolean refresh) throws ConsoleException {
		if (refresh == true || domainAdmins == null) {
			domainAdminGroup = null;
			try { 
				getDomainAdminGroup();
				this.domainAdmins = this.domainAdminGroup.getMembers();
			}
			catch (PDException pne) { throw new ConsoleException(pne); }
		}
		return domainAdmins;
	}


	public void addDomainAdmin(String userid) throws ConsoleException {
		try {
			getDomainAdminGroup();
			ArrayList list = new ArrayList(1);
			list.add(userid);
			PDMessages msgs = new PDMessages();
			domainAdminGroup.addMembers(context,list,msgs);
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
	}


	public void removeDomainAdmin(String userid) throws ConsoleException { 

		try {
			getDomainAdminGroup();
			ArrayList list = new ArrayList(1);
			list.add(userid);
			PDMessages msgs = new PDMessages();
			this.domainAdminGroup.removeMembers(context,list,msgs);

			// After removal, the user's type is recomputed for this domain with the second
			// argument true; when it comes back 1 or less the user is also taken out of the
			// all-admins group. The inner catch ignores a failure there, since the user may not be
			// a member.
			ConsoleUser user = new ConsoleUser(context,userid);
			int user_type = user.getType(fullpath,true);

			if (user_type <= 1) {  
				getAllAdminGroup();
				// just in case the user in not a member of the AllAdminGroup
				try { this.allAdminGroup.removeMembers(context,list,msgs); }
				catch (PDException e) {}
			}
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		} 
	}

 
	/**
	  * getSeniorAdmins() - gets the list of Senior Administrators
	  */

	public ArrayList getSeniorAdmins() throws ConsoleException {
		return getSeniorAdmins(false);
	}
	public ArrayList getSeniorAdmins(boolean refresh) throws ConsoleException {
		if (refresh == true || seniorAdmins == null) {
			seniorAdminGroup = null;
			try { 
				getSeniorAdminGroup();
				this.seniorAdmins = this.seniorAdminGroup.getMembers();
			}
			catch (PDException pne) {
				throw new ConsoleException(pne);
			}
		}
		return this.seniorAdmins;
	}


	public void addSeniorAdmin(String userid) throws ConsoleException {
		try {
			getSeniorAdminGroup();
			ArrayList list = new ArrayList(1);
			list.add(userid);
			PDMessages msgs = new PDMessages();
			seniorAdminGroup.addMembers(context,list,msgs);
		}
		catch (PDException pne) { throw new ConsoleException(pne); }
	}


	public void removeSeniorAdmin(String userid) throws ConsoleException { 

		try {
			getSeniorAdminGroup();
			ArrayList list = new ArrayList(1);
			list.add(userid);
			PDMessages msgs = new PDMessages();
			this.seniorAdminGroup.removeMembers(context,list,msgs);
			// Same all-admins cleanup as removeDomainAdmin, driven by the type recomputed after
			// the senior-admin removal.
			ConsoleUser user = new ConsoleUser(context,userid);
			int user_type = user.getType(fullpath,true);

			if (user_type <= 1) {  
				getAllAdminGroup();
				// just in case the user in not a member of the AllAdminGroup
				try { this.allAdminGroup.removeMembers(context,list,msgs); }
				catch (PDException e) {}
			}
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		} 
	}


	/**
	  * getAdmins() - gets the list of Administrators
	  */

	public ArrayList getAdmins() throws ConsoleException {
		return getAdmins(false);
	}

	public ArrayList getAdmins(boolean refresh) throws ConsoleException {
		if (refresh == true || admins == null) {
			adminGroup = null;
			try {  
				getAdminGroup();
				this.admins = this.adminGroup.getMembers();
			}
			catch (PDException pne) {
				throw new ConsoleException(pne);
			}
		}
		return this.admins;
	}


	public void addAdmin(String userid) throws ConsoleException {
		try {
			getAdminGroup();
			ArrayList list = new ArrayList(1); 
			list.add(userid);
			PDMessages msgs = new PDMessages();
			adminGroup.addMembers(context,list,msgs);
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
	}


	public void removeAdmin(String userid) throws ConsoleException { 
		try {
			getAdminGroup();
			ArrayList list = new ArrayList(1);
			list.add(userid);
			PDMessages msgs = new PDMessages();
			this.adminGroup.removeMembers(context,list,msgs);

			// Same all-admins cleanup as removeDomainAdmin, applied after the admin removal.
			ConsoleUser user = new ConsoleUser(context,userid);
			int user_type = user.getType(fullpath,true);

			if (user_type <= 1) {  
				getAllAdminGroup();
				// just in case the user in not a member of the AllAdminGroup
				try { this.allAdminGroup.removeMembers(context,list,msgs); }
			 	catch (PDException e){}
			}
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		} 
	}


	/**
	  * getSupport() - gets the list of Support members
	  */

	public ArrayList getSupport() throws ConsoleException {
		return getSupport(false);
	}
	public ArrayList getSupport(boolean refresh) throws ConsoleException {
		if (refresh == true || this.support == null) {
			supportGroup = null;
			try {  
				getSupportGroup();
				this.support = this.supportGroup.getMembers();
			}
			catch (PDException pne) {
				throw new ConsoleException(pne);
			}
		}
		return this.support;
	}


	public void addSupport(String userid) throws ConsoleException {
		try {
			getSupportGroup();
			ArrayList list = new ArrayList(1); 
			list.add(userid);
			PDMessages msgs = new PDMessages();
			supportGroup.addMembers(context,list,msgs);
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
	}


	public void removeSupport(String userid) throws ConsoleException { 
		try {
			getSupportGroup();
			ArrayList list = new ArrayList(1);
			list.add(userid);
			PDMessages msgs = new PDMessages();
			this.supportGroup.removeMembers(context,list,msgs);

			// Support members also go through the all-admins cleanup, since the support group is
			// one of adminGroups.
			ConsoleUser user = new ConsoleUser(context,userid);
			int user_type = user.getType(fullpath,true);

			if (user_type <= 1) {  
				getAllAdminGroup();
				// just in case the user in not a member of the AllAdminGroup
				try { this.allAdminGroup.removeMembers(context,list,msgs); }
			 	catch (PDException e){}
			}
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		} 
	}


	/**
	  * getAvailableApps() - returns a list of available apps that this Domain can use
	  */

	public ArrayList getAvailableApps() throws ConsoleException {

		// The pool of apps is every app from Resource.getApps for an enterprise (no parent), or
		// the parent domain's assigned apps for a domain; this domain's assigned apps are then
		// subtracted. For example, parent [A, B, C] and assigned [B] give [A, C].
		ArrayList availableApps = null;

		// first, get list of applications previously assigned to this group
		ArrayList assignedApps = getAssignedApps();

		// next, get list of apps available... two possibilities here
		String parent = getParent();
		if (parent == null) {
			// get a list of all possibly avaliable apps
			availableApps = Resource.getApps(context);
		}
		else {
			// get the list of parent domain's apps
			DelegateDomain dd = new DelegateDomain(context,parent);
			availableApps = dd.getAssignedApps();
		}
 
		// return null if empty lists
		if (!(availableApps != null && availableApps.size() != 0)) {
			// null, not an empty list, signals that nothing is available.
			return null;
		}
		
		// now strip off assigned apps from available apps
		if (!(assignedApps != null && assignedApps.size() > 0)) {
			// With nothing assigned, the pool is returned unfiltered, which may be the very list
			// obtained from the parent or from Resource.
			return availableApps;
		}

		ArrayList list = new ArrayList();
		// Nested linear scan keeps the pool's order; the cost grows with pool size times the
		// number of assigned apps.
		for (int i = 0; i < availableApps.size(); i++) {
			boolean found = false;
			String id = (String) availableApps.get(i);
			for (int j = 0; j < assignedApps.size(); j++) {
				if (id.equals((String) assignedApps.get(j))) {
					found = true;
					break;
				}
			} 
			if (!found) {
				list.add(id);
			}
		} 
		availableApps = list;	// strip out assigned apps from available apps

		return availableApps;
	}


	/**
	  * getAssignedApps() not really assigned, use getUsers to see who
	  * can use the role
	  */

	public ArrayList getAssignedApps() throws ConsoleException {
		ArrayList currentApps = null;

		try {
			// Builds the Roles container path, e.g.
			// "/Management/Groups/Delegate/Acme/Sales/Roles".
			StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
			buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
			String id = buf.toString();
			PDMessages msgs = new PDMessages();
			// The object built here is not kept; any PDException it raises is rethrown as
			// ConsoleException before the listing runs.
			new PDProtObject(context,id,
								(PDAttrs)null,(PDAttrs)null,msgs);
		
			ArrayList kids = PDProtObject.listProtObjects(context,id,
								(PDAttrs)null,(PDAttrs)null,msgs);
			// A null listing leaves currentApps null, so callers must handle null as well as
			// empty.
			if (kids != null) {
				// strip off the container for the kids
				int r_len = "-R".length();
				// Worked example: fullpath "Acme/Sales" gives fp_len 11; child
				// ".../Acme-Sales-Payroll-R" becomes "Acme-Sales-Payroll-R", then substring(11,
				// 18) gives "Payroll". Children not ending in "-R" are skipped.
				int fp_len = fullpath.length() + 1;
				ArrayList list = new ArrayList();
				for (int i = 0; i < kids.size(); i++) {
					id = (String) kids.get(i);
					if (id.endsWith("-R")) {
						int index = id.lastIndexOf("/");
						if (index >= 0) {
							id = id.substring(index + 1);
						}
						// strip off kids container
						id = id.substring(fp_len,id.length() - r_len);
						list.add(id);
					}
				}
				currentApps = list;
			}
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
		return currentApps;
	}


	/**
	  * addApp() - add the application to this Domain
	  */

	public void addApp(String role) throws ConsoleException {

		// The role is created for this domain first, then each current domain user is granted it
		// one at a time; getUsers() returns the cached list if one was loaded earlier.
		DomainRole.create(context,role,this);

		// add these permissions to each user in this Domain
		DomainRole app = new DomainRole(context,role,fullname);

		ArrayList users = getUsers();
		for (int i = 0; users != null && i < users.size(); i++) {
			app.addUser((String) users.get(i));
		} 
	}


	/**
	  * removeAssignedApp() - removes the privilege for usage of given application from
	  * this Domain and sudomains
	  */

	public void removeAssignedApp(String role) throws ConsoleException {
		DomainRole dr;
		try {
			// A failure to open the role is taken to mean it is already gone, and the method
			// returns without visiting subdomains.
			dr = new DomainRole(context,role,fullpath); // Check that this exist
		}
		catch (ConsoleException e) {
			// this object doesn't exist, so maybe it's already been removed partially
			return; 
		}

		// Deletes this domain's role, then repeats for every subdomain, each opened as fullpath +
		// "/" + child name, so the whole subtree loses the app.
		dr.delete();

		// need to remove app from all subdomains
		Collection kids = getSubDomains();
		if (kids != null && kids.size() > 0) {
			DelegateDomain dd;
			StringBuffer buf;
			Iterator iter = kids.iterator();
			while(iter.hasNext()) {
				buf = new StringBuffer(fullpath);
				buf.append(PATH_DELIM);
				buf.append((String)iter.next());
				dd = new DelegateDomain(context,buf.toString());
				dd.removeAssignedApp(role);
			}
		}
	}


	/**
	  * canModifyAppUsers() - checks if the given ConsoleUser can modifying the
	  * subdomain application users
	  */

	public boolean canModifyAppUsers(ConsoleUser user) {
		// These checks only consult ConsoleUser; the flag values passed to isAdmin are used as
		// they stand, and each check is made against either this domain's path or its parent's.
		return user.isAdmin(fullpath,4);
	}


	/**
	  * canAddApps() - checks if the given ConsoleUser can add apps to the parent
	  * of the domain - used for listing Parent Domain Application Link
	  */

	public boolean canAddApps(ConsoleUser user) {
		// Checked against the parent path; for an enterprise getParent returns null and that null
		// is passed to isAdmin.
		return user.isAdmin(getParent(),16);
	}


	/**
	  * canRemoveApps() - checks if the given ConsoleUser can remove apps from this domain
	  */

	public boolean canRemoveApps(ConsoleUser user) {
		// Removing apps, adding or removing users, creating subdomains and deleting the domain are
		// all gated only on isPDAdmin.
		return user.isPDAdmin();
	}


	/**
	  * canCreateUsers()
	  */

	public boolean canCreateUsers(ConsoleUser user) {
		return user.isAdmin(fullpath,8);
	}


	/**
	  * canDeleteUsers()
	  */

	public boolean canDeleteUsers(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canAddUsers()
	  */

	public boolean canAddUsers(ConsoleUser user) {
		return user.isPDAdmin();
	}


	/**
	  * canRemoveUsers()
	  */

	public boolean canRemoveUsers(ConsoleUser user) {
		return user.isPDAdmin();
	}


	/**
	  * canCreateDomainAdmin through the parent
	  */

	public boolean canCreateDomainAdmin(ConsoleUser user) {
		// Domain-admin membership is governed from the parent domain's level, so the four
		// domain-admin checks all pass getParent().
		return user.isAdmin(getParent(),16);
	}


	/**
	  * canDeleteDomainAdmin through the parent
	  */

	public boolean canDeleteDomainAdmin(ConsoleUser user) {
		return user.isAdmin(getParent(),16);
	}


	/**
	  * canAddDomainAdmins through the parent
	  */

	public boolean canAddDomainAdmins(ConsoleUser user) {
		return user.isAdmin(getParent(),16);
	}


	/**
	  * canRemoveDomainAdmins through the parent
	  */

	public boolean canRemoveDomainAdmins(ConsoleUser user) {
		return user.isAdmin(getParent(),16);
	}


	/**
	  * canCreateSeniorAdmin
	  */

	public boolean canCreateSeniorAdmin(ConsoleUser user) {
		// Senior-admin, admin and support checks are made against this domain's own path.
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canDeleteSeniorAdmin
	  */

	public boolean canDeleteSeniorAdmin(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canAddSeniorAdmins
	  */

	public boolean canAddSeniorAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canRemoveSeniorAdmins
	  */

	public boolean canRemoveSeniorAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canCreateAdmin 
	  */

	public boolean canCreateAdmin(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canDeleteAdmin
	  */

	public boolean canDeleteAdmin(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canAddAdmins 
	  */

	public boolean canAddAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath,8);
	}


	/**
	  * canRemoveAdmins 
	  */

	public boolean canRemoveAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath,8);
	}


	/**
	  * canCreateSupport
	  */

	public boolean canCreateSupport(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canDeleteSupport 
	  */

	public boolean canDeleteSupport(ConsoleUser user) {
		return user.isAdmin(fullpath,16);
	}


	/**
	  * canAddSupport
	  */

	public boolean canAddSupport(ConsoleUser user) {
		return user.isAdmin(fullpath,4);
	}


	/**
	  * canRemoveSupport
	  */

	public boolean canRemoveSupport(ConsoleUser user) {
		return user.isAdmin(fullpath,4);
	}


	/**
	  * canCreateSubDomain
	  */

	public boolean canCreateSubDomain(ConsoleUser user) {
		return user.isPDAdmin();
	}


	/**
	  * canModifyDescription
	  */

	public boolean canModifyDescription(ConsoleUser user) {
		// The description lives on this domain's all-admins group but is governed from the
		// parent's level.
		return user.isAdmin(getParent(),16);
	}


	/**
	  * canDelete
	  */

	public boolean canDelete(ConsoleUser user) {
		return user.isPDAdmin();
	}


	/**
	  * getSubDomains() - get a list of subdomains
	  */

	public Collection getSubDomains() throws ConsoleException {

		// Lists children of DOMAIN_DIR_OBJ + fullpath, keeps the last path segment of each, and
		// drops the Roles container and the name fullname + "-Users"; for fullpath "Acme", child
		// ".../Acme/Sales" yields "Sales". An empty list, never null, is returned when there are
		// no children.
		ArrayList list = new ArrayList(); 
		try {
			PDMessages msgs = new PDMessages();
			StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
			buf.append(fullpath);
			String id = buf.toString();
			ArrayList kids = PDProtObject.listProtObjects(context,id,(PDAttrs)null,(PDAttrs)null,msgs);
			if (kids != null && kids.size() > 0) {
				String usersobj = new StringBuffer(fullname).append(USERS_SUFFIX).toString();
				for (int i = 0; i < kids.size(); i++) { 
					id = (String) kids.get(i);
					int index = id.lastIndexOf("/");
					if (index >= 0) {
						id = id.substring(index + 1);
					}
					if (!id.equals(ROLES_DIR_OBJ) && !id.equals(usersobj)) {
						list.add(id);
					}
				}
				return list;
			}
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}
		return list;
	}


	/**
	  * createSubDomain() - creates a subdomain below this domain
	  */

	public DelegateDomain createSubDomain(String id, String userId, ResourceBundle bundle) throws ConsoleException {
		// check for valid name
		validateName(id,bundle);

		// validateName checks only the single new segment; checkExists then checks the combined
		// path, e.g. "Acme/Sales" + "/" + "East".
		StringBuffer buf = new StringBuffer(fullpath);
		buf.append(PATH_DELIM).append(id);
		String newfullpath = buf.toString();

		checkExists(context,newfullpath,bundle);

		// now, create the domain
		String ldapdn = this.getDN();
		createDomain(context,newfullpath,ldapdn,userId);

		// return with new object
		return new DelegateDomain(context,newfullpath);
	}


	/**
	  * delete the domain or subdomain 
	  */

	public void delete(boolean recursive) throws ConsoleException {
		// getSubDomains never returns null, so size() is safe; a non-recursive delete with
		// subdomains throws "domainHasSubs" before anything is changed.
		Collection kids = getSubDomains();
		if (kids.size() > 0) {
			if (recursive == false) {
				throw new ConsoleException("domainHasSubs");
			}
			DelegateDomain sub;
			String name;
			StringBuffer buf;
			Iterator iter = kids.iterator();
			while(iter.hasNext()) {
				name = (String) iter.next();
				// Depth-first: every subdomain is fully deleted before this domain's apps, ACLs
				// and groups.
				buf = new StringBuffer(getPath());
				buf.append(PATH_DELIM).append(name);
				sub = new DelegateDomain(context,buf.toString());
				sub.delete(true);
			}
		}

		// Delete all assigned apps
		ArrayList apps = getAssignedApps();
		if (apps != null && apps.size() > 0) {
			for (int i = 0; i < apps.size(); i++) {
				removeAssignedApp((String)apps.get(i));
			}
		}

		// ACLs are detached and deleted before the groups and containers; each of these delete
		// methods logs its own failures and carries on, so one missing object does not stop the
		// rest.
		deleteAdminGroupsAcls(context,fullpath,fullname);
		deleteRoleAcl(context,fullpath,fullname);
		deleteDomainAcl(context,fullpath,fullname);
		deleteDomainGroups(context,fullpath,fullname);
	}


	/**
	  * createEnterprise - creates a new enterprise 
	  */

	public static DelegateDomain createEnterprise(PDContext ctx, String id, 
						String ldapdn, String userId, ResourceBundle bundle) throws ConsoleException {
		// A null context is rejected before any server call.
		if (ctx == null) {
			throw new ConsoleException("contextNull");
		}
		try {
			// make sure that we have the DN
			PDMessages msgs = new PDMessages();
			// A DN is required unless the registry type is 3; for type 3 an empty or null dn makes
			// getRegistryName use the bare group name.
			if (PDUser.getUserRgy(ctx,msgs) != 3 &&
					  (ldapdn == null || ldapdn.length() == 0)) {
				throw new ConsoleException("ldapdnNull");
			}
		}
		catch (PDException pne) {
			throw new ConsoleException(pne);
		}

		// validateName forbids '-' and '/', so an enterprise id is always a single segment and
		// expandName will classify it as ENTERPRISE.
		validateName(id,bundle);
		checkExists(ctx,id,bundle);	

		// now, create the enterprise
		createDomain(ctx,id,ldapdn,userId);

		// return with new object
		return new DelegateDomain(ctx,id);
	}


	/**
	  * getEnterprises() - gets the current Enterprises 
	  */

	public static Collection getEnterprises(PDContext ctx) throws ConsoleException {
		ArrayList list = new ArrayList(); 
		try {
			PDMessages msgs = new PDMessages();
			// Trims the trailing slash to list "/Management/Groups/Delegate" itself; each child's
			// last segment is an enterprise id.
			String dir = DOMAIN_DIR_OBJ.substring(0, DOMAIN_DIR_OBJ.length()-1);
			ArrayList kids = PDProtObject.listProtObjects(ctx,dir,(PDAttrs)null,(PDAttrs)null,msgs);
			if (kids != null && kids.size() > 0) {
				for (int i = 0; i < kids.size(); i++) {
					String id = (String) kids.get(i);
					// On a PDException the message is printed and whatever was collected, usually
					// an empty list, is returned instead of throwing.
					int index = id.lastIndexOf(PATH_DELIM);
					if (index >= 0) {
						id = id.substring(index + 1);
					}
					list.add(id);
				}
				return list;
			}
		}
		catch (PDException pne) { System.out.println("getEnterprises() " + pne.getMessage()); }
		return list;
	}

	//--------------------------------------- PACKAGE / PRIVATE ------------------------------------------

	PDGroup getUserGroup() throws PDException {
		// The first call builds the handle for fullname + "-Users"; later calls return the cached
		// one until getUsers(true) clears it.
		if (userGroup == null) {
			PDMessages msgs = new PDMessages();
			this.userGroup = new PDGroup(context,new StringBuffer(fullname).append(USERS_SUFFIX).toString(),msgs);
		}
		return userGroup;
	}

	PDGroup getAllAdminGroup() throws PDException {
		if (allAdminGroup == null) {
			PDMessages msgs = new PDMessages();
			this.allAdminGroup = new PDGroup(context,new StringBuffer(fullname).append(ALL_ADMIN_SUFFIX).toString(),msgs);
		}
		return allAdminGroup;
	}


	private PDGroup getDomainAdminGroup() throws PDException {
		if (domainAdminGroup == null) {
			PDMessages msgs = new PDMessages();
			this.domainAdminGroup  = new PDGroup(context,new StringBuffer(fullname).append(DOMAIN_ADMIN_SUFFIX).toString(),msgs);
		}
		return domainAdminGroup; 
	}


	private PDGroup getSeniorAdminGroup() throws PDException {
		if (seniorAdminGroup == null) {
			PDMessages msgs = new PDMessages();
			this.seniorAdminGroup = new PDGroup(context,new StringBuffer(fullname).append(SENIOR_ADMIN_SUFFIX).toString(),msgs);
		}
		return seniorAdminGroup; 
	}


	private PDGroup getAdminGroup() throws PDException {
		if (adminGroup == null) {
			PDMessages msgs = new PDMessages();
			this.adminGroup = new PDGroup(context,new StringBuffer(fullname).append(ADMIN_SUFFIX).toString(),msgs);
		}
		return adminGroup;
	}


	private PDGroup getSupportGroup() throws PDException {
		if (supportGroup == null) {
			PDMessages msgs =	new PDMessages();
			this.supportGroup = new PDGroup(context,new StringBuffer(fullname).append(SUPPORT_SUFFIX).toString(),msgs);
		}
		return supportGroup;
	}


	/**
	  * getParent - get the parent of the domain name
	  */

	public String getParent() {
		// "Acme/Sales/East" gives "Acme/Sales"; "Acme" has no slash and gives null, the enterprise
		// case.
		int index = fullpath.lastIndexOf(PATH_DELIM);
		if (index >= 0) {
			return fullpath.substring(0,index);
		}
		return null;
	}


	/**
	  * expand the full name to give values of name and type
	  */

	private void expandName() {
		// First convert the path delim to name delim for display purposes
		fullname = fullpath.replace(PATH_DELIM,NAME_DELIM);
		// "Acme-Sales" gives name "Sales" and type DOMAIN; "Acme" has no hyphen and gives name
		// "Acme" and type ENTERPRISE.
		int index = fullname.lastIndexOf(NAME_DELIM); 
		if (index == -1) { 
			name = fullpath;
			type = ENTERPRISE;
		} 
		else {
			type = DOMAIN;
			name = fullname.substring(index + 1);
		}
	}


	//-------------------------------------------------- STATIC PRIVATE -------------------------------------------------------

	/**
	  * createDomain - create PD objects
	  */

	private static void createDomain(PDContext ctx, String fullpath, String ldapdn, String userId) 
								throws ConsoleException {

		// Same derivation as the constructor, so names built here match those an instance will
		// later look up.
		String fullname = fullpath.replace(PATH_DELIM,NAME_DELIM);

		try {
			// A failure while creating groups rolls back only groups and containers; a failure
			// while building ACLs rolls back everything. The delete methods log and continue, so
			// removing objects that were never created is harmless to the rollback.
			createDomainGroups(ctx,fullpath,fullname,ldapdn);
		}
		catch (PDException pne) {
			// back out of anything done so far if there is an error
			deleteDomainGroups(ctx,fullpath,fullname);
			throw new ConsoleException(pne);
		}

		try { 
			createDomainAcl(ctx,fullpath,fullname,userId);
			createRoleAcl(ctx,fullpath,fullname,userId);
			createAdminGroupsAcls(ctx,fullpath,fullname,userId);
		}
		catch (PDException pne) {
			// Same teardown order as delete(): ACLs first, then groups and containers.
			deleteAdminGroupsAcls(ctx,fullpath,fullname);
			deleteRoleAcl(ctx,fullpath,fullname);
			deleteDomainAcl(ctx,fullpath,fullname);
			deleteDomainGroups(ctx,fullpath,fullname);
			throw new ConsoleException(pne);
		}
	}


	private static void createDomainGroups(PDContext ctx, String fullpath, String fullname, String ldapdn) 
						throws PDException {
		PDMessages msgs = new PDMessages();
		// The domain container is created before its Roles sub-container, which is nested inside
		// it.
		String po_name = new StringBuffer(DOMAIN_DIR_OBJ).append(fullpath).toString();
		System.out.println("create prot obj == " + po_name);
		PDProtObject.createProtObject(ctx,po_name,"Delegate Domain Container",true,null,(PDAttrs)null,msgs); 
		System.out.println("Set prot obj attr");
		PDProtObject po = new PDProtObject(ctx,po_name,(PDAttrs)null,(PDAttrs)null,msgs);
		// The container is reopened so the Version attribute can be set on it.
		po.setAttributeValue(ctx,VERSION,VERSION_NUM,msgs);
		po_name = new StringBuffer(po_name).append(PATH_DELIM).append(ROLES_DIR_OBJ).toString();
		PDProtObject.createProtObject(ctx,po_name,"Delegate Domain Roles Container",true,null,(PDAttrs)null,msgs); 

		// grpCont, e.g. "/Delegate/Acme/Sales/Roles", holds the five admin groups.
		StringBuffer sb = new StringBuffer(DELEGATE_DIR_OBJ); 
		sb.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
		String grpCont = sb.toString();

		////////////////////////////////////////////////
		// create the Domain Admins groups
		String grpDN = null;

		// The registry type is read once and used for every group's registry name.
		int reg_type = PDUser.getUserRgy(ctx,msgs);
		for (int i = 0; i < adminGroups.length; i++) {

		    // For fullname "Acme-Sales" and suffix "-Admins" this gives group "Acme-Sales-Admins",
		    // described as "Acme/Sales-Admins Group".
		    String grpName = new StringBuffer(fullname).append(adminGroups[i]).toString();
			grpDN = getRegistryName(grpName,ldapdn,reg_type);

		 	// create name of group, where to place it
		    String grpDesc = new StringBuffer(fullpath).append(adminGroups[i]).append(" Group").toString();

		 	// connect group to real user registry group, if none, then local
			PDRgyGroupName rgyname = new PDRgyGroupName(grpDN);

			// If a creation throws partway through, the groups already made remain; createDomain's
			// catch deletes them.
			PDGroup.createGroup(ctx,grpName,rgyname,grpDesc,grpCont,msgs);
		}
		////////////////////////////////////////////////
		// create the Domain Users

	    String grpName = new StringBuffer(fullname).append(USERS_SUFFIX).toString();

		grpDN = getRegistryName(grpName,ldapdn,reg_type);

		// create name of group, where to place it
		String grpDesc =
				new StringBuffer(fullpath).append(USERS_SUFFIX).append(" Group").toString();

		// connect group to real user registry group, if none, then local
		PDGroup grp = null;
	    // sb is reused and reset to e.g. "/Delegate/Acme/Sales" as the container for the users
	    // group.
	    sb.setLength(0);
		sb.append(DELEGATE_DIR_OBJ).append(fullpath);
		PDRgyGroupName rgyname = new PDRgyGroupName(grpDN);

		PDGroup.createGroup(ctx,grpName,rgyname,grpDesc,sb.toString(),msgs);
	}


	/**
	 * Type 1, 2 or 4 with ("Acme-Users", "o=acme") gives "cn=Acme-Users,o=acme"; type 3 with "dir"
	 * gives "Acme-Users/dir", and with "/dir" appends it as is. Type 3 with a null or empty dn,
	 * and any other type, return the name unchanged.
	 */
	static String getRegistryName(String name, String dn, int reg_type) {

		String grpDN = name;
		if (reg_type == 1) {
			grpDN = new StringBuffer("cn=").append(name).append(",").append(dn).toString();
		} 
		else if ((reg_type == 2) || 
					(reg_type == 4)) {
			grpDN = new StringBuffer("cn=").append(name).append(",").append(dn).toString();
		}
		else if (reg_type == 3) {
			if (dn != null && dn.length() > 0) {
				if (!dn.startsWith(PATH_DELIM + "")) grpDN += PATH_DELIM;
				grpDN += dn;
			}
		}
		return grpDN;		
	}

	/**
	  * create the domain root ACL and attach it to the domain container
	  */

	private static void createDomainAcl(PDContext ctx, String fullpath,
								String fullname, String userId) throws PDException {

		try {
			PDMessages msgs = new PDMessages();
			PDAclEntryGroup groupentry = null;
			// e.g. "Acme-Sales-DomainRoot"; created empty, then reopened so its entries can be
			// set.
			String aclName = new StringBuffer(fullname).append(DOMAIN_ROOT_ACL_SUFFIX).toString();
			String aclDesc = new StringBuffer(fullname).append(" ").append(" Domain ACL").toString();

			PDAcl.createAcl(ctx,aclName,aclDesc,null,null,null,null,(PDAttrs)null,msgs);
			PDAcl acl = new PDAcl(ctx,aclName,msgs);
			groupentry = new PDAclEntryGroup(ctx,IV_ADMIN_GROUP,ADMIN_PERMS,msgs);
			acl.setPDAclEntryGroup(ctx,groupentry,msgs);
			PDAclEntryAnyOther anyentry = new PDAclEntryAnyOther(ctx,ANY_OTHER_PERMS,msgs);
			acl.setPDAclEntryAnyOther(ctx,anyentry,msgs);

			if (domainAcl.group_perms != null) {
				AttrValue[] group_perms =  domainAcl.group_perms;
				for (int i = 0; i < group_perms.length; i++) {
					groupentry = 
						new PDAclEntryGroup(ctx,new StringBuffer(fullname).append(group_perms[i].attrname).toString(),
								group_perms[i].value,msgs);
					acl.setPDAclEntryGroup(ctx,groupentry,msgs);
				}
			}
			if (domainAcl.super_group_perms != null) {
				AttrValue[] super_group_perms = domainAcl.super_group_perms;
				// Ancestor loop: fullname "Acme-Sales-East" has 3 tokens, so prefixes "Acme" and
				// "Acme-Sales" each get one entry per super_group_perms item, e.g.
				// "Acme-DomainAdmins". The last token is this domain itself, covered by
				// group_perms; an enterprise has one token and gets none.
				StringTokenizer st = new StringTokenizer(fullname, "-");
				StringBuffer grpsb = new StringBuffer();
				int count = st.countTokens();
				for (int i = 0; i < count - 1; i++) {
					grpsb.append(st.nextToken());
					for (int j = 0; j < super_group_perms.length; j++) {
						groupentry =
							new PDAclEntryGroup(ctx,new StringBuffer(grpsb.toString()).append(
									super_group_perms[j].attrname).toString(), super_group_perms[j].value,msgs);
					   acl.setPDAclEntryGroup(ctx,groupentry,msgs);
					}
					grpsb.append("-");
				}
			}
			// Removes any entry for the creating user, then attaches the finished ACL to the
			// domain container.
			acl.removePDAclEntryUser(ctx,userId,msgs);
			PDProtObject.attachAcl(ctx,new StringBuffer(DOMAIN_DIR_OBJ).append(fullpath).toString(),aclName,msgs);
		}
		catch (PDException pne) {
			// Logged and rethrown so createDomain can roll back.
			System.out.println("createDomainAcl(): " + pne.getMessage());
			throw pne;
		}

	}


	private static void createRoleAcl(PDContext ctx, String fullpath, String fullname, 
								String userId) throws PDException {

		try {
			// Role Container ACL
			PDMessages msgs = new PDMessages();
			PDAclEntryGroup groupentry = null;
			// Built the same way as the domain ACL from roleAcl, then attached to the Roles
			// container.
			String aclName = new StringBuffer(fullname).append(DOMAIN_ROLE_ACL_SUFFIX).toString();
			String aclDesc = new StringBuffer(fullname).append(" ").append(
								" Domain Role ACL").toString();
			PDAcl.createAcl(ctx,aclName,aclDesc,null,null,null,null,(PDAttrs)null,msgs);
			PDAcl acl = new PDAcl(ctx,aclName,msgs);

			// iv-admin gets the ADMIN_PERMS permissions
			groupentry = new PDAclEntryGroup(ctx,IV_ADMIN_GROUP,ADMIN_PERMS,msgs);
			acl.setPDAclEntryGroup(ctx,groupentry,msgs);
			PDAclEntryAnyOther anyentry = new PDAclEntryAnyOther(ctx,ANY_OTHER_PERMS,msgs);
			acl.setPDAclEntryAnyOther(ctx,anyentry,msgs);

			if (roleAcl.group_perms != null) {
				AttrValue[] group_perms =  roleAcl.group_perms;
				for (int i = 0; i < group_perms.length; i++) {
					groupentry = new PDAclEntryGroup(ctx,
							new StringBuffer(fullname).append(group_perms[i].attrname).toString(),
							group_perms[i].value,msgs);
					acl.setPDAclEntryGroup(ctx,groupentry,msgs);
				}
			}
			if (roleAcl.super_group_perms != null) {
				AttrValue[] super_group_perms = roleAcl.super_group_perms;
				StringTokenizer st = new StringTokenizer(fullname, "-");
				StringBuffer grpsb = new StringBuffer();
				int count = st.countTokens();
				for (int i = 0; i < count - 1; i++) {
					grpsb.append(st.nextToken());
					for (int j = 0; j < super_group_perms.length; j++) {
						groupentry =
							new PDAclEntryGroup(ctx,new StringBuffer(grpsb.toString()).append(
									super_group_perms[j].attrname).toString(), super_group_perms[j].value,msgs);
					   	acl.setPDAclEntryGroup(ctx,groupentry,msgs);
					}
					grpsb.append("-");
				}
			}
			acl.removePDAclEntryUser(ctx,userId,msgs);
			StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
			buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
			PDProtObject.attachAcl(ctx,buf.toString(),aclName,msgs);
		}
		catch (PDException pne) {
			System.out.println("createRoleAcl(): " + pne.getMessage());
			throw pne;
		}
	}


	private static void createAdminGroupsAcls(PDContext ctx, String fullpath, String fullname, 
									String userId) throws PDException {

		// Base path, e.g. "/Management/Groups/Delegate/Acme/Sales/Roles/"; each ACL is attached to
		// base + fullname + suffix, such as ".../Roles/Acme-Sales-AdminGroup".
		StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
		buf.append(fullpath);
		buf.append(PATH_DELIM).append(ROLES_DIR_OBJ).append(PATH_DELIM);
		String path = buf.toString();

		PDAclEntryGroup groupentry = null;
		String aclDesc = "Delegate Domain Acl";

		PDMessages msgs = new PDMessages();

		for (int i = 0; i < adminAcls.length; i++) {
			AclInfo aclinfo = adminAcls[i];

			String aclName = new StringBuffer(fullname).append(aclinfo.acl_suffix).toString();
			// The ACL name equals fullname + suffix, the same string used as the last segment of
			// the object it is attached to.
			PDAcl.createAcl(ctx,aclName,aclDesc,null,null,null,null,(PDAttrs)null,msgs);
			PDAcl acl = new PDAcl(ctx,aclName,msgs);

			// iv-admin gets the ADMIN_PERMS permissions
			groupentry = new PDAclEntryGroup(ctx,IV_ADMIN_GROUP,ADMIN_PERMS,msgs);
			acl.setPDAclEntryGroup(ctx,groupentry,msgs);
			PDAclEntryAnyOther anyentry = new PDAclEntryAnyOther(ctx,ANY_OTHER_PERMS,msgs);
			acl.setPDAclEntryAnyOther(ctx,anyentry,msgs);

			if (aclinfo.group_perms != null) {
				AttrValue[] group_perms =  aclinfo.group_perms;
				for (int j = 0; j < group_perms.length; j++) {
					groupentry = new PDAclEntryGroup(ctx,
							new StringBuffer(fullname).append(group_perms[j].attrname).toString(),
							group_perms[j].value,msgs);
					acl.setPDAclEntryGroup(ctx,groupentry,msgs);
				}
			}
			if (aclinfo.super_group_perms != null) {
				AttrValue[] super_group_perms = aclinfo.super_group_perms;
				StringTokenizer st = new StringTokenizer(fullname, "-");
				StringBuffer grpsb = new StringBuffer();
				int count = st.countTokens();
				for (int j = 0; j < count - 1; j++) {
					grpsb.append(st.nextToken());
					for (int k = 0; k < super_group_perms.length; k++) {
						groupentry =
							new PDAclEntryGroup(ctx,new StringBuffer(grpsb.toString()).append(
								super_group_perms[k].attrname).toString(), super_group_perms[k].value,msgs);
					   	acl.setPDAclEntryGroup(ctx,groupentry,msgs);
					}
					grpsb.append("-");
				}
			}
			// A PDException on any ACL stops the loop and propagates, leaving earlier ACLs for
			// createDomain's rollback.
			acl.removePDAclEntryUser(ctx,userId,msgs);
			PDProtObject.attachAcl(ctx,new StringBuffer(path).append(fullname).append(aclinfo.acl_suffix).toString(),aclName,msgs);
		}
	}


	/**
	 * Detach and delete each have their own try, so a failed detach still lets the delete be
	 * attempted.
	 */
	private static void deleteDomainAcl(PDContext ctx, String fullpath, String fullname) {
		PDMessages msgs = new PDMessages();
		// detach Domain ACL
		String objName = new StringBuffer(DOMAIN_DIR_OBJ).append(fullpath).toString();
		try { PDProtObject.detachAcl(ctx,objName,msgs); }
		catch (PDException e) {
			System.out.println("deleteDomainAcl(1) " + objName + ": " + e.getMessage()); 
		}
		// delete Domain ACL
		String aclName = new StringBuffer(fullname).append(DOMAIN_ROOT_ACL_SUFFIX).toString();
		try { PDAcl.deleteAcl(ctx,aclName,msgs); }
		catch (PDException e) {
			System.out.println("deleteDomainAcl(2) " + aclName + ": " + e.getMessage()); 
		}
	}


	private static void deleteRoleAcl(PDContext ctx, String fullpath, String fullname) {
		PDMessages msgs = new PDMessages();
		// detach Role ACL
		StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
		buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
		String objname = buf.toString();
		try { PDProtObject.detachAcl(ctx,objname,msgs); }
		catch (PDException e) {
			System.out.println("deleteRoleAcl(1) " + objname + ": " + e.getMessage()); 
		}
		// delete Role ACL
		String aclName = new StringBuffer(fullname).append(DOMAIN_ROLE_ACL_SUFFIX).toString();
		try { PDAcl.deleteAcl(ctx,aclName,msgs); }
		catch (PDException e) {
			System.out.println("deleteRoleAcl(2) " + aclName + ": " + e.getMessage()); 
		}

	}


	/**
	 * Detach and delete share one try per ACL: a failed detach skips that ACL's delete, but the
	 * loop continues with the next entry.
	 */
	private static void deleteAdminGroupsAcls(PDContext ctx, String fullpath, String fullname) {
		StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
		buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ).append(PATH_DELIM);
		String path = buf.toString();

		PDAcl acl = null;
		PDMessages msgs = new PDMessages();
		for (int i = 0; i < adminAcls.length; i++) {
			AclInfo aclinfo = adminAcls[i];
			try {
				String objname = 
						new StringBuffer(path).append(fullname).append(aclinfo.acl_suffix).toString();
				// detach the ACL
				PDProtObject.detachAcl(ctx,objname,msgs); 
				// delete the ACL
				PDAcl.deleteAcl(ctx,new StringBuffer(fullname).append(aclinfo.acl_suffix).toString(),msgs);
			}
			catch (PDException pne) { 
				System.out.println("deleteAdminGroupsAcls() " + pne.getMessage());
			}
		}
	}


	private static void deleteDomainGroups(PDContext ctx, String fullpath, String fullname) {
		PDMessages msgs = new PDMessages();
		////////////////////////////////////////////////
		// delete the Groups
		for (int i = 0; i < adminGroups.length; i++) {
			String grpName =  new StringBuffer(fullname).append(adminGroups[i]).toString();
			// Each group is deleted in its own try, so one missing group does not stop the others.
			try { PDGroup.deleteGroup(ctx,grpName,true,msgs); }
			catch (PDException e) {
			 	System.out.println("deleteDomainGroups(1) " + grpName + ": " + e.getMessage());
			}
		}
		String grpName =  new StringBuffer(fullname).append(USERS_SUFFIX).toString();
		try { PDGroup.deleteGroup(ctx,grpName,true,msgs); }
		catch (PDException e) { 
			System.out.println("deleteDomainGroups(2) " + grpName + ": " + e.getMessage());
		}
		////////////////////////////////////////////////
		// delete the Containers
		String po_name = new StringBuffer(DOMAIN_DIR_OBJ).append(fullpath).toString();
		try {
			// The Roles container delete shares this try, so it is not attempted if deleting the
			// domain container throws.
			PDProtObject.deleteProtObject(ctx,po_name,msgs);
			po_name = new StringBuffer(po_name).append(PATH_DELIM).append(ROLES_DIR_OBJ).toString();
			PDProtObject.deleteProtObject(ctx,po_name,msgs);
		}
		catch (PDException e) {
			System.out.println("deleteDomainGroups(3) " + po_name + ": " + e.getMessage());
		}
	}


	//--------------------------------------------- VALIDATION -----------------------------------


	/**
	  * validateName
	  */

	private static void validateName(String id, ResourceBundle bundle) throws ConsoleException {
		// check for valid name
		if (id == null || id.length() == 0) {
			throw new ConsoleException(getString(bundle,"noDelDomainNameMsg"));
		}

		// Only letters, digits and underscore pass; Character.isLetterOrDigit also accepts
		// non-ASCII letters. Rejecting '-' and '/' keeps both delimiters unambiguous: "Sales_East"
		// passes, "Sales-East" fails.
		for (int i = 0; i < id.length(); i++) {
			char ch = id.charAt(i);
			if (ch != '_' && !Character.isLetterOrDigit(ch)) {
				throw new ConsoleException(getString(bundle,"domainIDFormatError"));
			}
		}
	}


	/**
	  * checkExists
	  */

	private static void checkExists(PDContext ctx, String id, ResourceBundle bundle) throws ConsoleException {
		// check that the domain doesn't exist
		boolean alreadyExists = false;

		// A successful open means the domain exists; any ConsoleException from the constructor is
		// read as the domain being absent.
		try { new DelegateDomain(ctx,id); alreadyExists = true; }
		catch (ConsoleException e) { }

		if (alreadyExists)
			throw new ConsoleException(getString(bundle,"domainAlreadyExists"),id);
	} 


	private static String getString(ResourceBundle bundle, String res) {
		return ResourceFile.getString(bundle,res,res);
	}

}
