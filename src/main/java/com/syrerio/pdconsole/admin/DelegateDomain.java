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
import java.util.StringTokenizer;

/**
 * A delegated enterprise.
 */
public class DelegateDomain {

	// GUI type definitions
	public final static int DOMAIN = 1;
	public final static int ENTERPRISE = 2;
	// Protected Objects
	final static String DOMAIN_DIR_OBJ = "/Management/Groups/Delegate/";
	final static String DELEGATE_DIR_OBJ = "/Delegate/"; 
	final static String ROLES_DIR_OBJ = "Roles";
	// Properties
	public final static String VERSION = "Version";
	public final static String VERSION_NUM = "1.0";
	// Common Suffixes
	final static String DOMAIN_ROOT_ACL_SUFFIX = "-DomainRoot";
	final static String DOMAIN_ROLE_ACL_SUFFIX = "-DomainRole";
	final static String DOMAIN_ADMIN_ACL_SUFFIX  = "-DomainAdmin";
	final static String SENIOR_ADMIN_ACL_SUFFIX = "-SeniorAdmin";
	final static String ADMIN_ACL_SUFFIX = "-Admin";
	// Administration Groups
	final static String ALL_ADMIN_SUFFIX = "-AdminGroup";
	final static String DOMAIN_ADMIN_SUFFIX = "-DomainAdmins";
	final static String SENIOR_ADMIN_SUFFIX = "-SrAdmins";
	final static String ADMIN_SUFFIX = "-Admins";
	final static String SUPPORT_SUFFIX = "-Support";
	final static String USERS_SUFFIX = "-Users";
	// Name Definitions.
	public final static char NAME_DELIM = '-';
	public final static char PATH_DELIM = '/';
	// Group List
	public final static String[] adminGroups = {
		ALL_ADMIN_SUFFIX,
		DOMAIN_ADMIN_SUFFIX,
		SENIOR_ADMIN_SUFFIX,
		ADMIN_SUFFIX,
		SUPPORT_SUFFIX
	};

	// Internal Administration Access Definitions
	static private AclInfo domainAcl; // Enterprise Name-DomainRoot
	static private AclInfo roleAcl; // Domain Name-DomainRole
	static private AclInfo[] adminAcls = new AclInfo[4];
	static {
		// DOMAIN-DOMAINROOT Acl
		AttrValue[] domainGroupPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "TmdbvNW"),
			new AttrValue(SENIOR_ADMIN_SUFFIX, "TmbvNW"),
			new AttrValue(ADMIN_SUFFIX, "TmbvW"),
			new AttrValue(SUPPORT_SUFFIX, "TbvW")
		};
		AttrValue[] domainSuperPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "TmdbvNW"),
			new AttrValue(SENIOR_ADMIN_SUFFIX, "TmbvNW"),
			new AttrValue(ADMIN_SUFFIX, "TmbvW"),
			new AttrValue(SUPPORT_SUFFIX, "TbvW")
		};
		domainAcl = new AclInfo(DOMAIN_ROLE_ACL_SUFFIX,
			domainGroupPerms, domainSuperPerms);

		// DOMAIN-DOMAINROLE Acl
		AttrValue[] roleGroupPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "TbvA"),
			new AttrValue(SENIOR_ADMIN_SUFFIX, "TbvA"),
			new AttrValue(ADMIN_SUFFIX, "TbvA"),
			new AttrValue(SUPPORT_SUFFIX, "Tbv")
		};
		AttrValue[] roleSuperPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "TbvNA"),
			new AttrValue(SENIOR_ADMIN_SUFFIX, "TbvA"),
			new AttrValue(ADMIN_SUFFIX, "TbvA"),
			new AttrValue(SUPPORT_SUFFIX, "Tbv")
		};
		roleAcl = new AclInfo(DOMAIN_ROLE_ACL_SUFFIX,
			roleGroupPerms, roleSuperPerms);
		
		// DOMAIN-ADMINGROUP Acl
		AttrValue[] allAdminGroupPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "mdvNW"),
		};
		AttrValue[] allAdminSuperPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "mdvNW"),
		};
		adminAcls[0] = new AclInfo(ALL_ADMIN_SUFFIX,
			allAdminGroupPerms, allAdminSuperPerms);
		
		// DOMAIN-DOMAINADMIN Acl
		AttrValue[] domainAdminsSuperPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
		};
		// A null group list means that only ancestor domain admins get entries here. For an
		// enterprise, that leaves only the iv-admin and any-other entries.
		adminAcls[1]=new AclInfo(DOMAIN_ADMIN_SUFFIX, 
			null, domainAdminsSuperPerms);
		
		// DOMAIN-SENIORADMIN Acl
		AttrValue[] srAdminsGroupPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
		};
		AttrValue[] srAdminsSuperPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
		};
		adminAcls[2]=new AclInfo(SENIOR_ADMIN_SUFFIX, 
			srAdminsGroupPerms, srAdminsSuperPerms);
		
		// DOMAIN-ADMIN Acl
		AttrValue[] adminsGroupPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
			new AttrValue(SENIOR_ADMIN_SUFFIX, "vA"),
		};
		AttrValue[] adminsSuperPerms = {
			new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
			new AttrValue(SENIOR_ADMIN_SUFFIX, "vA"),
		};
		adminAcls[3]=new AclInfo(ADMIN_SUFFIX, 
			adminsGroupPerms, adminsSuperPerms);
	};
	
	// Internal Permission Definitions
	public static final String ADMIN_PERMS = "TcmdbsvaNWA";
	public static final String ANY_OTHER_PERMS = "Tbv";
	public static final String IV_ADMIN_GROUP = "iv-admin";

	// Attributes
	PDContext context = null; // PDContext
	int type = DOMAIN; // Is this an enterprise or domain (GUI type)
	String name = null; // Object Name
	String fullpath = null; // Full path including domain name
	String fullname = null; // Full name including domain name
	String[] domainAdmins = null; // List of domain administrators (User ids)
	String[] seniorAdmins = null; // List of senior administrators (User ids)
	String[] admins = null; // List of administrators (User ids)
	String[] users = null; // List of users (User ids)
	String[] support = null; // List of support users (User ids)
	PDGroup userGroup = null; // Users group
	PDGroup allAdminGroup = null; // Administration group
	PDGroup domainAdminGroup = null; // Domain administrators group
	PDGroup seniorAdminGroup = null; // Senior administrators group
	PDGroup adminGroup = null; // Administrators group
	PDGroup supportGroup = null; // Support group

	/**
	 * Constructor for an existing domain.
	 */
	 public DelegateDomain(PDContext ctx, String id) 
		throws ConsoleException {
		// Validate parameters
		if (id == null || id.length() == 0) {
			throw new ConsoleException("domainNull");
		}
		try {
			// Fill in objects attributes
			fullpath = id.replace(NAME_DELIM,PATH_DELIM);
			expandName(); // Fills in the raw name and type
			// The context must be set before getAllAdminGroup, which looks the group up through
			// it. expandName runs first because it fills fullname, and the group name is built
			// from fullname.
			context = ctx;

			// Fill in groups
			getAllAdminGroup();
		} catch (PDException e) {
			throw new ConsoleException(e, id);
		}
	}
	/**
	 * Add an administrator to this domain.
	 */
	public void addAdmin(String userid) 
		throws ConsoleException {
		try {
			getAdminGroup();
			adminGroup.addMember(userid);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Adds an application to this domain.
	 */
	public void addApp(String role) 
		throws ConsoleException {
		DomainRole app;
		// Create application role
		DomainRole.create(context, role, this);
						
		// Assign all of the users in this domain to this application
		app = new DomainRole(context, role, fullname );
		// Every user currently in the domain is copied into the new application role.
		String[] users = getUsers();
		for(int i=0; i<users.length; i++) {
			app.addUser(users[i]);
		}
	}
	/**
	 * Add a domain administrator to this domain.
	 */
	public void addDomainAdmin(String userid) 
		throws ConsoleException {
		try {
			getDomainAdminGroup();
			domainAdminGroup.addMember(userid);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Add a senior administrator to this domain.
	 */
	public void addSeniorAdmin(String userid) 
		throws ConsoleException {
		try {
			getSeniorAdminGroup();
			seniorAdminGroup.addMember(userid);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Add an support administrator to this domain.
	 */
	public void addSupport(String userid) 
		throws ConsoleException {
		try {
			getSupportGroup();
			supportGroup.addMember(userid);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Add an user to this domain.
	 */
	public void addUser(String userid) 
		throws ConsoleException {
		try {
			// First add to the user group
			getUserGroup();
			userGroup.addMember(userid);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Check if an administrator can be added to this domain.
	 */
	public boolean canAddAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath, 
			8);
	}
	/**
	 * Check if an application can be added to this domain.
	 */
	public boolean canAddApps(ConsoleUser user) {
		// For an enterprise getParent() returns null, and that null is passed to isAdmin
		// unchanged.
		return user.isAdmin(getParent(), 
			16);
	}
	/**
	 * Check if an domain administrator can be added to this domain.
	 */
	public boolean canAddDomainAdmins(ConsoleUser user) {
		return user.isAdmin(getParent(), 
			16);
	}
	/**
	 * Check if an senior administrator can be added to this domain.
	 */
	public boolean canAddSeniorAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath, 
			16);
	}
	/**
	 * Check if an support administrator can be added to this domain.
	 */
	public boolean canAddSupport(ConsoleUser user) {
		return user.isAdmin(fullpath, 
			4);
	}
	/**
	 * Check if an user can be added to this domain.
	 */
	public boolean canAddUsers(ConsoleUser user) {
		// Only the general administrator check applies here, whatever the domain path.
		return user.isPDAdmin();
	}
	/**
	 * Check if a domain administrator can be created for this domain.
	 */
	public boolean canCreateDomainAdmin(ConsoleUser user) {
		return user.isAdmin(getParent(), 
			16);
	}
	/**
	 * Check if senior administrators and administrators can be created for this domain.
	 */
	public boolean canCreateLowerAdmin(ConsoleUser user) {
		return user.isAdmin(fullpath, 
			16);
	}
	/**
	 * Check if a subdomain can be created for this domain.
	 */
	public boolean canCreateSubDomain(ConsoleUser user) {
		return user.isPDAdmin();
	}
	/**
	 * Check if this domain can create a new user for this domain.
	 */
	public boolean canCreateUser(ConsoleUser user) {
		return user.isAdmin(fullpath, 8);
	}
	/**
	 * Check if this domain can be deleted by a user.
	 */
	public boolean canDelete(ConsoleUser user) {
		return user.isPDAdmin();
	}
	/**
	 * Check if this domain can modify the application user group.
	 */
	public boolean canModifyAppUsers(ConsoleUser user) {
		return user.isAdmin(fullpath, 4);
	}
	/**
	 * Check if the description of this domain can be modified.
	 */
	public boolean canModifyDescription(ConsoleUser user) {
		return user.isAdmin(getParent(), 
			16);
	}
	/**
	 * Check if an administrator can be removed to this domain.
	 */
	public boolean canRemoveAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath, 8);
	}
	/**
	 * Check if an application can be removed from this domain.
	 */
	public boolean canRemoveApps(ConsoleUser user) {
		return user.isPDAdmin();
	}
	/**
	 * Check if an domain administrator can be removed to this domain.
	 */
	public boolean canRemoveDomainAdmins(ConsoleUser user) {
		return user.isAdmin(getParent(), 
			16);
	}
	/**
	 * Check if an senior administrator can be removed to this domain.
	 */
	public boolean canRemoveSeniorAdmins(ConsoleUser user) {
		return user.isAdmin(fullpath, 
			16);
	}
	/**
	 * Check if an support administrator can be removed to this domain.
	 */
	public boolean canRemoveSupport(ConsoleUser user) {
		return user.isAdmin(fullpath, 
			4);
	}
	/**
	 * Check if an user can be removed to this domain.
	 */
	public boolean canRemoveUsers(ConsoleUser user) {
		return user.isPDAdmin();
	}
	/**
	 * Checks whether a domain already exists with that name.
	 * Returns if it does not, throws an exception if it does.
	 */
	private static void checkExists(PDContext ctx, String id) 
		throws ConsoleException {
		boolean alreadyExists = false;
		try {
			// Existence is judged only by whether the constructor succeeds. Any ConsoleException,
			// whatever its cause, is read as "does not exist".
			new DelegateDomain(ctx, id);
			alreadyExists = true;
		} catch (ConsoleException e) {
		}
		if (alreadyExists ) {
			throw new ConsoleException("domainAlreadyExists", id);
		}
	}
	/**
	 * Internal routine for creates the Administration group acls..
	 */
	private static void createAdminGroupsAcls(PDContext ctx, 
		String fullpath, String fullname) throws PDException {
		// Find tree location
		StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
		buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ)
			.append(PATH_DELIM);
		String path = buf.toString();
		// Create Acl	
		PDAcl acl = null;
		String aclName, aclDesc = "Delegate Domain Acl";
			
		// There is one ACL for each of the four adminAcls entries. The -Support group has no ACL
		// of its own.
		for(int i=0; i<adminAcls.length; i++ ){
			AclInfo aclinfo = adminAcls[i];
			aclName = fullname + aclinfo.acl_suffix;
			acl = PDAcl.create(ctx, aclName);

			// Add standard permissions
			try {
				acl.setGroupEntry(IV_ADMIN_GROUP,
					ADMIN_PERMS);
			} catch (PDMsgException e) {
			}
			try { 
				acl.setAnyOtherEntry(ANY_OTHER_PERMS);
			} catch (PDMsgException e) {
			}
			acl.setDescription(aclDesc);

			// Add the specific admin groups
			if (aclinfo.group_perms != null) {
				AttrValue[] group_perms = aclinfo.group_perms;
				for( int j=0; j<group_perms.length; j++ ) {
					try {
						// Errors for a single entry, such as a group not yet present, are
						// swallowed so that the remaining entries and the attach still happen.
						acl.setGroupEntry(fullname+ group_perms[j].attrname,
							group_perms[j].value);
					} catch (PDMsgException e) {
					}
				}
			}
			if (aclinfo.super_group_perms != null) {
				// Add the all top level admin groups
				AttrValue[] super_group_perms = aclinfo.super_group_perms;
				// StringTokenizer skips empty tokens. This loop therefore relies on validateName
				// having kept '-' out of each segment.
				StringTokenizer st = new StringTokenizer(fullname, NAME_DELIM+"");
				StringBuffer grpsb = new StringBuffer();
				int count = st.countTokens();
				// The loop runs count-1 times, so only ancestor prefixes get entries and the
				// domain itself does not. For "A-B-C" the prefixes are "A" and then "A-B". An
				// enterprise has one token, so it gets no super entries at all.
				for( int j=0; j<count-1; j++ ) {
					grpsb.append( st.nextToken() );
					for( int k=0; k<super_group_perms.length; k++ ) {
						try {
							acl.setGroupEntry(grpsb.toString()+
								super_group_perms[k].attrname, 
									super_group_perms[k].value);
						} catch (PDMsgException e) {
						}
					}
					grpsb.append(NAME_DELIM);
				}

			}
			// remove enterprise admin if there
			try {
				// Any entry for the context's own login name is dropped, so access comes only
				// through the group entries. A missing entry is ignored.
				acl.removeUserEntry(ctx.getName());
			} catch( PDMsgException e) {
			}

			// For example, with fullpath "A/B" and the -Admins entry, the ACL "A-B-Admins" is
			// attached to "/Management/Groups/Delegate/A/B/Roles/A-B-Admins".
			String domainObj = path + fullname + aclinfo.acl_suffix;
			acl.attach(domainObj);
		}
	}
	/**
	 * Internal routine for creating the domain.
	 */
	private static void createDomain(PDContext ctx, String fullpath,
		String ldapdn) throws ConsoleException {
		String fullname = fullpath.replace(PATH_DELIM, NAME_DELIM);
		try {
			// Create domain groups
			createDomainGroups(ctx, fullpath, fullname, ldapdn);
		} catch (PDException e) {
			// Exception, needs to remove any groups created
			deleteDomainGroups(ctx, fullpath, fullname);
			throw new ConsoleException(e);
		}
		
		try {
			// On failure, clean up the groups and acls created so far.
			createDomainAcl(ctx, fullpath, fullname);
			createRoleAcl(ctx, fullpath, fullname);
			createAdminGroupsAcls(ctx, fullpath, fullname);
		} catch (PDException e) {
			// Cleanup runs in the reverse order of creation. Because every delete step swallows
			// its own errors, it is harmless to call for ACLs that were never made.
			deleteAdminGroupsAcls(ctx, fullpath, fullname);	
			deleteRoleAcl(ctx, fullpath, fullname);	
			deleteDomainAcl(ctx, fullpath, fullname);	
			deleteDomainGroups(ctx, fullpath, fullname);	
			throw new ConsoleException(e);
		}
	}
	/**
	 * Internal routine for creating the domain base acl.
	 */
	private static void createDomainAcl(PDContext ctx, String fullpath,
		String fullname) throws PDException {
		try {
			// Setup parameters
			String aclName = fullname + DOMAIN_ROOT_ACL_SUFFIX;
			String aclDesc = fullname + " " + " Domain ACL";
			PDAcl acl = null;
			
			// Try to create it
			acl = PDAcl.create(ctx, aclName);
			try {
				acl.setGroupEntry(IV_ADMIN_GROUP, ADMIN_PERMS);
			} catch (PDMsgException e) {
			}
			try { 
				acl.setAnyOtherEntry(ANY_OTHER_PERMS);
			} catch (PDMsgException e) {
			}

			acl.setDescription(aclDesc);
			// Add the specific group permissions
			if (domainAcl.group_perms != null) {
				AttrValue[] group_perms = domainAcl.group_perms;
				for( int i=0; i<group_perms.length; i++ ) {
					try {
						acl.setGroupEntry(fullname+ group_perms[i].attrname, 
							group_perms[i].value);
					} catch (PDMsgException e) {
					}
				}
			}
			if (domainAcl.super_group_perms != null) {
				// Add the all top level admin groups
				AttrValue[] super_group_perms = domainAcl.super_group_perms;
				StringTokenizer st = new StringTokenizer(fullname, NAME_DELIM+"");
				StringBuffer grpsb = new StringBuffer();
				int count = st.countTokens();
				for( int i=0; i<count-1; i++ ) {
					grpsb.append( st.nextToken() );
					for( int j=0; j<super_group_perms.length; j++ ) {
						try {
							acl.setGroupEntry(grpsb.toString()+
								super_group_perms[j].attrname, 
									super_group_perms[j].value);
						} catch (PDMsgException e) {
						}
					}
					grpsb.append(NAME_DELIM);
				}
			}
			try {
				acl.removeUserEntry(ctx.getName());
			} catch( PDMsgException e) {
			}

			// Attach the acl
			String domainObj = DOMAIN_DIR_OBJ + fullpath;
			acl.attach(domainObj);
		} catch (PDException e) {
			System.out.println( "createDomainAcl(): "+e.getMessage() );
			throw e;
		}
	}
	/**
	 * Internal routine for creating the domain groups.
	 */
	private static void createDomainGroups(PDContext ctx, String fullpath,
		String fullname, String ldapdn) throws PDException {
		// PO container for the enterprise
		String po_name = DOMAIN_DIR_OBJ + fullpath;
		String po_desc = "Delegate Domain Container";
		ProtectedObject po;
		po = ProtectedObject.create(ctx, po_name, po_desc, 
			ProtectedObject.IVADMIN_PROTOBJ_TYPE_APP_CONTAINER);
		// The version attribute is set only on the domain container and not on the Roles
		// container.
		po.setAttrValue( VERSION, VERSION_NUM );

		// PO container for the roles
		po_name = po_name + PATH_DELIM + ROLES_DIR_OBJ;
		po_desc = "Delegate Domain Roles Container";
		po = ProtectedObject.create(ctx, po_name, po_desc, 
			ProtectedObject.IVADMIN_PROTOBJ_TYPE_APP_CONTAINER);
		
		// Create domain groups
		StringBuffer sb = new StringBuffer( DELEGATE_DIR_OBJ );
		sb.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
		String grpCont = sb.toString();
		String grpDN = null;
		// Get local registry type
		int reg_type = ctx.getRegistryType();
		String grpName, grpDesc;
		for( int i=0; i<adminGroups.length; i++ ) {
			grpName = fullname + adminGroups[i];
			grpDN = getRegistryName(grpName, ldapdn, reg_type );
			grpDesc = fullpath + adminGroups[i] + " Group";
			PDGroup grp = null;
			// The admin groups go in the container "/Delegate/<fullpath>/Roles". With registry
			// type 1, fullpath "A/B" and dn "o=example,c=us", the -Admins group gets
			// "cn=A-B-Admins,o=example,c=us".
			grp = PDGroup.create( ctx, grpName, grpDN, grpName, grpCont );
			grp.setDescription(grpDesc);
		}
		grpName = fullname + USERS_SUFFIX;
		grpDN = getRegistryName(grpName, ldapdn, reg_type );
		grpDesc = fullpath + USERS_SUFFIX + " Group";
		PDGroup grp = null;
		sb.setLength(0);
		// The users group sits one level higher, in "/Delegate/<fullpath>", and not under Roles.
		sb.append(DELEGATE_DIR_OBJ).append(fullpath);
		grp = PDGroup.create( ctx, grpName, grpDN, grpName, sb.toString() );
		grp.setDescription(grpDesc);
	}
	/**
	 * Creates the enterprise which is a delegate domain without a parent.
	 *
	 * A domain name is required, and a DN unless the registry type is 3.
	 */
	public static DelegateDomain createEnterprise(
		PDContext ctx, String id, String ldapdn) throws ConsoleException {
		// Validate parameters
		if (ctx==null) {
			throw new ConsoleException("contextNull");
		}
		// Registry type 3 builds group names without a DN, which is why the DN is required only
		// for the other types.
		if (ctx.getRegistryType()!= 3 && (ldapdn==null||ldapdn.length()==0)) {
			throw new ConsoleException("ldapdnNull");
		}
		// Name validation
		validateName(id);

		// Check if the enterprise already exists
		checkExists(ctx, id);

		// Create the enterprise groups, container and acl
		createDomain(ctx, id, ldapdn);
		
		return new DelegateDomain(ctx, id);
	}
	/**
	 * Internal routine for creating the role parent protected object
	 */
	 private static void createRoleAcl(PDContext ctx, String fullpath,
		String fullname) throws PDException {
		try {
			// Setup parameters
			PDAcl acl = null;
			String aclName = fullname + DOMAIN_ROLE_ACL_SUFFIX;
			String aclDesc = fullname + " " + " Domain Role ACL";
			
			// Try to create it
			acl = PDAcl.create(ctx, aclName);
			try {
				acl.setGroupEntry(IV_ADMIN_GROUP, ADMIN_PERMS);
			} catch (PDMsgException e) {
			}
			try { 
				acl.setAnyOtherEntry(ANY_OTHER_PERMS);
			} catch (PDMsgException e) {
			}

			acl.setDescription(aclDesc);
			// Add the specific group permissions
			if (roleAcl.group_perms != null) {
				AttrValue[] group_perms = roleAcl.group_perms;
				for( int i=0; i<group_perms.length; i++ ) {
					try {
						acl.setGroupEntry(fullname+ group_perms[i].attrname, 
							group_perms[i].value);
					} catch (PDMsgException e) {
					}
				}
			}
			if (roleAcl.super_group_perms != null) {
				// Add the all top level admin groups
				AttrValue[] super_group_perms = roleAcl.super_group_perms;
				StringTokenizer st = new StringTokenizer(fullname, NAME_DELIM+"");
				StringBuffer grpsb = new StringBuffer();
				int count = st.countTokens();
				for( int i=0; i<count-1; i++ ) {
					grpsb.append( st.nextToken() );
					for( int j=0; j<super_group_perms.length; j++ ) {
						try {
							acl.setGroupEntry(grpsb.toString()+
								super_group_perms[j].attrname, 
									super_group_perms[j].value);
						} catch (PDMsgException e) {
						}
					}
					grpsb.append(NAME_DELIM);
				}
			}
			try {
				acl.removeUserEntry(ctx.getName());
			} catch( PDMsgException e) {
			}

			// Attach the acl
			StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
			buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);

			acl.attach(buf.toString() );
		} catch (PDException e) {
			System.out.println( "createRoleAcl(): "+e.getMessage() );
			throw e;
		}
	}
	/**
	 * Creates a subdomain for this enterprise with this name.
	 *
	 * A subdomain is nothing more than a domain with a parent.
	 */
	public DelegateDomain createSubDomain(String id) throws ConsoleException {
		// Name validation
		validateName(id);

		// Generate new fullpath
		StringBuffer buf = new StringBuffer(fullpath);
		buf.append(PATH_DELIM).append(id);
		String newfullpath = buf.toString();

		// Check if the enterprise already exists
		checkExists(context, newfullpath);

		// Parent objects LDAP registry name
		String ldapdn = getDN();
		// Create the enterprise groups, container and acl
		createDomain(context, newfullpath, ldapdn);

		return new DelegateDomain(context, newfullpath);
	}
	/**
	 * Delete this enterprise.  
	 *
	 * Removes its groups containers and acls.
	 *
	 * Fails if the enterprise has subdomains, unless recursive is set,
	 * in which case all subdomains are removed first.
	 *
	 * Catches exceptions internal to continue the deletion.
	 */
	public void delete( boolean recursive ) throws ConsoleException {
		// Check if there are any subdomains
		Collection kids = getSubDomains();
		// Without recursive, deletion stops before anything is removed. With recursive, the walk
		// is depth-first, so every child is gone before this domain's own objects are deleted.
		if( kids.size() > 0 ) {
			if( !recursive ) {
				throw new ConsoleException( "domainHasSubs" );
			} else {
				Iterator iter = kids.iterator();
				while( iter.hasNext() ) {
					String name = (String)iter.next();
					StringBuffer buf = new StringBuffer( this.getPath() );
					buf.append(PATH_DELIM).append(name);
					DelegateDomain sub = new DelegateDomain( this.context,
						buf.toString() );
					sub.delete(true);
				}
			}
		}

		System.out.println("Deleting the domain: "+fullname);
		// Remove the assigned applications
		String[] apps = getAssignedApps();
		if ( apps != null && apps.length > 0 ) {
			for( int i=0; i<apps.length; i++ ) {
				// Remove this application role
				removeAssignedApp(apps[i]);
			}
		}
		// Deletion follows the reverse order of creation: ACLs are detached and deleted first,
		// then groups and containers. Each step logs its errors and continues.
		deleteAdminGroupsAcls(context, fullpath, fullname);	
		deleteRoleAcl(context, fullpath, fullname);	
		deleteDomainAcl(context, fullpath, fullname);	
		deleteDomainGroups(context, fullpath, fullname);	
	}
	/**
	 * Internal routine for deleting the Acls.
	 */
	private static void deleteAdminGroupsAcls(PDContext ctx, 
		String fullpath, String fullname) {
		// Path name
		StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
		buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ)
			.append(PATH_DELIM);
		String path = buf.toString();

		// Get Acl
		PDAcl acl = null;

		// Delete detach Acls
		for (int i=0; i<adminAcls.length; i++) {
			AclInfo aclinfo = adminAcls[i];
			// A failure on one ACL is logged, and the loop moves on to the next.
			try {
				// Detach the acl
				ProtectedObject domainObj;
				domainObj = new ProtectedObject( ctx, path + 
					fullname + aclinfo.acl_suffix );
				domainObj.detachAcl();
				// Delete the acl
				acl = new PDAcl( ctx, 
					fullname + aclinfo.acl_suffix );
				acl.delete();
			} catch (PDException e) {
				// Continue on with the exception
				System.out.println( "deleteAdminGroupsAcls() "+e.getMessage() );
			}
		}
	}
	/**
	 * Internal routine for deleting the domain acls.
	 */
	private static void deleteDomainAcl(PDContext ctx, String fullpath,
		String fullname) {
		// Detach the Acl
		String objName = DOMAIN_DIR_OBJ + fullpath;
		// Detach and delete are in separate try blocks, so the ACL is still deleted even when the
		// detach fails.
		try {
			ProtectedObject domainObj;
			domainObj = new ProtectedObject( ctx, objName );
			domainObj.detachAcl();
		} catch (PDException e) {
			// Continue to delete
			System.out.println( "deleteDomainAcl(1) "+objName+": "+
				e.getMessage() );
		}
		// Delete the acl
		String aclName = fullname + DOMAIN_ROOT_ACL_SUFFIX;
		try {
			PDAcl acl;
			acl = new PDAcl( ctx, aclName );
			acl.delete();
		} catch (PDException e) {
			// Continue to delete
			System.out.println( "deleteDomainAcl(2) "+aclName+": "+
				e.getMessage() );
		}
	}
	/**
	 * Internal routine for deleting the domain groups
	 */
	private static void deleteDomainGroups(PDContext ctx, String fullpath,
		String fullname) {
		// Get domain admin group
		String grpName;
		PDGroup grp;
		for (int i=0; i<adminGroups.length; i++) {
			grpName = fullname + adminGroups[i];
			try {
				grp = new PDGroup( ctx, grpName );
				// Each group is deleted on its own, so one missing group does not stop the rest.
				grp.delete(true);
			} catch (PDException e) {
				System.out.println("deleteDomainGroups(1) "+grpName+": "+
					e.getMessage());
			}
		}
		grpName = fullname + USERS_SUFFIX;
		try {
			grp = new PDGroup( ctx, grpName );
			grp.delete(true);
		} catch (PDException e) {
			System.out.println("deleteDomainGroups(2) "+grpName+": "+
				e.getMessage());
		}
		
		// PO container for the enterprise
		String po_name = DOMAIN_DIR_OBJ+fullpath;
		ProtectedObject po;
		try {
			// Both containers share one try block, so if the first delete fails, the Roles
			// container is not attempted.
			po = new ProtectedObject(ctx, po_name);
			po.delete();
			po_name = po_name + PATH_DELIM + ROLES_DIR_OBJ;
			po = new ProtectedObject(ctx, po_name);
			po.delete();
		} catch (PDException e) {
			System.out.println("deleteDomainGroups(3) "+po_name+": "+
				e.getMessage());
		}
	}
	/**
	 * Internal routine for deleting the Acls.
	 */
	private static void deleteRoleAcl(PDContext ctx, String fullpath,
		String fullname) {
		// Detach the Acl
		StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
		buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
		String objname = buf.toString();

		// Detach and delete are in separate try blocks, so the ACL is still deleted even when the
		// detach fails.
		try {
			ProtectedObject domainObj;
			domainObj = new ProtectedObject(ctx, objname);
			domainObj.detachAcl();
		} catch (PDException e) {
			// Continue to delete
			System.out.println( "deleteRoleAcl(1) "+objname+": "+
				e.getMessage() );
		}
		// Delete the acl
		String aclName = fullname + DOMAIN_ROLE_ACL_SUFFIX;
		try {
			PDAcl acl;
			acl = new PDAcl( ctx, aclName );
			acl.delete();
		} catch (PDException e) {
			// Continue to delete
			System.out.println( "deleteRoleAcl(2) "+aclName+": "+
				e.getMessage() );
		}
	}
	/**
	 * Internal routine for filling in the name and type.
	 */
	private void expandName() {
		fullname = fullpath.replace(PATH_DELIM, NAME_DELIM);

		int index = fullname.lastIndexOf(NAME_DELIM);
		if( index == -1 ) {
			name = fullpath;
			type = ENTERPRISE;
		} else {
			type = DOMAIN;
			name = fullname.substring(index + 1);
		}
	}
	/**
	 * Returns the administrator's group.
	 */
	private PDGroup getAdminGroup() throws PDException {
		if (adminGroup == null) {
			adminGroup = new PDGroup(context, fullname + ADMIN_SUFFIX);
		}
		return adminGroup;
	}
	/**
	 * Returns the administrators for this domain.
	 *
	 * Get's the memebers of the administrator group.  If the
	 * group does not exist a configuration error has occured
	 */
	public String[] getAdmins() throws ConsoleException {
		// The member list is read once and then cached on this instance. Adds and removes through
		// this object do not refresh it.
		if (admins == null) {
			try {
				getAdminGroup();
				admins = adminGroup.getMembers();
			} catch (PDException e) { 
				throw new ConsoleException(e);
			}
		}
		return admins;
	}
	/**
	 * Returns the domain administration group.
	 */
	PDGroup getAllAdminGroup() throws PDException {
		if (allAdminGroup == null) {
			allAdminGroup = new PDGroup(context, fullname + ALL_ADMIN_SUFFIX);
		} 
		return allAdminGroup;
	}
	/**
	 * Returns the assigned applications.
	 *
	 * The assigned applications are the children of the Roles
	 * container protected object, whose names end in -R.
	 */
	public String[] getAssignedApps() throws ConsoleException {
		String[] currentApps = null;
		try {
			String id = DOMAIN_DIR_OBJ + fullpath +
				PATH_DELIM+ROLES_DIR_OBJ;
			ProtectedObject po = new ProtectedObject( context, id );
			String[] kids = po.getChildren();
			if (kids != null) {
				int r_len = "-R".length();
				// This relies on fullname having the same length as fullpath, since only the
				// delimiter differs. The prefix "<fullname>-" is therefore fullpath.length()+1
				// characters long. For example, with fullpath "A/B", the child
				// ".../A/B/Roles/A-B-App-R" gives "A-B-App-R", and cutting 4 characters from the
				// front and 2 from the back gives "App".
				int fp_len = fullpath.length() + 1;
				ArrayList list = new ArrayList();
				for( int i=0; i<kids.length; i++ ) {
					id = kids[i];
					// Each child ending in -R is taken to be named "<fullname>-<app>-R". The
					// substring below assumes the name is at least fp_len+2 characters long.
					if( id.endsWith("-R") ) {
						int index = id.lastIndexOf("/");
						if( index >= 0) {
							id = id.substring(index+1);
						}
						id = id.substring(fp_len, id.length()-r_len);
						list.add( id );
					}
				}
				// When there are no children the result is null, not an empty array. When no child
				// ends in -R it is an empty array.
				currentApps = (String[])list.toArray(new String[0]);
			}
		} catch( PDException e ) {
			throw new ConsoleException( e );
		}
		return currentApps;
	}
	/**
	 * Gets additional applications which can be assigned to this
	 * enterprise.
	 *
	 * Returns ones under our parent which is not already
	 * assigned to yourself.
	 */
	public String[] getAvailableApps() throws ConsoleException {
			String[] availableApps = null;
			String parent = getParent();
			String[] assignedApps = getAssignedApps();
			// An enterprise offers every application from Resource.getApps. A subdomain may only
			// offer what its parent already has.
			if (parent==null) {
				availableApps = Resource.getApps(context);
			} else {
				DelegateDomain dd = new DelegateDomain(context,
					parent);
				availableApps = dd.getAssignedApps();
			}
			if (availableApps ==null || availableApps.length==0) {
				// No candidates gives null. If everything is already assigned, the result is an
				// empty array instead.
				availableApps = null;
			} else {
				// Check againsts the assigned apps
				if (assignedApps!=null && assignedApps.length>0) {
					ArrayList list = new ArrayList();
					for(int i=0; i<availableApps.length; i++) {
						boolean found = false;
						String id = availableApps[i];
						for(int j=0; j<assignedApps.length; j++) {
							if (id.equals(assignedApps[j])){
								found = true;
								break;
							}
						}
						if (!found) {
							list.add(id);
						}	
					}
					availableApps = (String[]) list.toArray( new String[0] );
				}
			}
			return availableApps;
	}
	/*
	 * Gets the LDAP DN we are added to.
	 */
	public String getDN() throws ConsoleException {
		try {
			PDGroup g = getUserGroup();
			int reg_type = context.getRegistryType();
			if ( reg_type == 1  ) {
				// For registry types 1 and 2 the group DN has the form "cn=<name>,<dn>", as built
				// by getRegistryName, so skipping the name length plus 4 drops "cn=" and the
				// comma. For example, "cn=A-Users,o=example,c=us" with the 7-character name
				// "A-Users" gives substring(11), which is "o=example,c=us".
				return g.getDN().substring(g.getName().length()+4);
			} else if (reg_type == 2) {
				return g.getDN().substring(g.getName().length()+4);
			} else if (reg_type == 3) {
				// Type 3 names are built as name, then '/', then dn, so cutting the name and then
				// the leading slash gives back the dn. An empty result means the group was created
				// with no dn.
				String dn = g.getDN().substring(g.getName().length());
				// Remove leading '/'
				if (dn.length()>0 && dn.startsWith("/")){
					dn = dn.substring(1, dn.length());
				}
				return dn;
			} else {
				// Any other registry type has no container part, and this returns an empty string
				// rather than throwing.
				return "";
			}
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Gets the description of the administrator group.
	 */
	public String getDescription() {
		// allAdminGroup is always set once the constructor has returned, so this cannot be null on
		// a built instance.
		return allAdminGroup.getDescription();
	}
	/**
	 * Returns the domain administrator's group.
	 */
	private PDGroup getDomainAdminGroup() throws PDException {
		if (domainAdminGroup == null) {
			domainAdminGroup = new PDGroup(context, fullname + DOMAIN_ADMIN_SUFFIX);
		} 
		return domainAdminGroup;
	}
	/**
	 * Returns the domain administrators.
	 *
	 * Get's the memebers of the domain administrator group.  If the
	 * group does not exist a configuration error has occured
	 */
	public String[] getDomainAdmins() throws ConsoleException {
		if (domainAdmins == null) {
			try {
				getDomainAdminGroup();
				domainAdmins = domainAdminGroup.getMembers();
			} catch (PDException e) {
				throw new ConsoleException(e);
			}
		}
		return domainAdmins;
	}
	/**
	 * Gets a list of enterprises.
	 *
	 * Returns a collection of the names of the children
	 * of the domain base.
	 */
	public static Collection getEnterprises(PDContext ctx) 
		throws ConsoleException {
		ArrayList list = new ArrayList();
		try {
			ProtectedObject po = 
				new ProtectedObject(ctx,DOMAIN_DIR_OBJ);
			String[] kids = po.getChildren();
			if (kids != null && kids.length > 0) {
				for( int i=0; i<kids.length; i++ ) {
					String id = kids[i];
					int index = id.lastIndexOf("/");
					if( index >= 0) {
						id = id.substring(index+1);
					}
					list.add( id );
				}
			}
		} catch (PDException e ) {
			// Unlike getSubDomains, a lookup failure here is logged and reported as an empty list,
			// not thrown.
			System.out.println( "getEnterprises() "+e.getMessage() );
		}
		return list;
	}
	/**
	 * Gets the name of this enterprise.
	 */
	public String getName() {
		return name;
	}
	/**
	 * Gets the parent path of this enterprise.
	 */
	public String getParent() {
		// Only the last '/' is used, so "A/B/C" has the parent "A/B". An enterprise has no '/' and
		// returns null.
		int index = fullpath.lastIndexOf(PATH_DELIM);
		if( index >= 0 ) {
			return fullpath.substring(0, index);
		} else {
			return null;
		}
	}
	/**
	 * Get's the full path of this enterprise.
	 */
	public String getPath() {
		return fullpath;
	}
	/**
	 * Gets the registry name. 
	 */
	 static String getRegistryName(String name, String dn, int reg_type) {
		// For type 3 with an empty or null dn, the plain name is returned.
		String grpDN = name;
		if ( reg_type ==  1 ) {
			grpDN = "cn="+name+","+dn;
		} else if (reg_type == 2) {
			grpDN = "cn="+name+","+dn;
		} else if (reg_type == 3 ) {
			// Make sure DN is properly formatted
			if ( dn!=null && dn.length()>0) {
				// A slash is added only when dn lacks one, so name and dn are always joined by
				// exactly one '/'.
				if (!dn.startsWith("/")) {
					grpDN = grpDN + "/";
				}
				grpDN = grpDN + dn;
			}
		}
		return grpDN;
	 }
	/**
	 * Returns the senior administrator's group.
	 */
	private PDGroup getSeniorAdminGroup() throws PDException {
		if (seniorAdminGroup == null) {
			seniorAdminGroup = new PDGroup(context, fullname + SENIOR_ADMIN_SUFFIX);
		} 
		return seniorAdminGroup;
	}
	/**
	 * Returns the senior administrators.
	 *
	 * Get's the memebers of the senior administrator group.  If the
	 * group does not exist a configuration error has occured
	 */
	public String[] getSeniorAdmins() throws ConsoleException {
		if (seniorAdmins == null) {
			try {
				getSeniorAdminGroup();
				seniorAdmins = seniorAdminGroup.getMembers();
			} catch (PDException e) {
				throw new ConsoleException(e);
			}
		}
		return seniorAdmins;
	}
	/**
	 * Gets a list of subdomains this domain has.
	 *
	 * Returns a collection of the names of the children of our own
	 * basedir, without the Roles container and the users object.
	 */
	public Collection getSubDomains() throws ConsoleException {
		ArrayList list = new ArrayList();
		try {
			ProtectedObject po = 
				new ProtectedObject(context,
					DOMAIN_DIR_OBJ+fullpath);
			String[] kids = po.getChildren();
			if (kids != null && kids.length > 0) {
				String usersobj = fullname + USERS_SUFFIX;
				for( int i=0; i<kids.length; i++ ) {
					String id = kids[i];
					int index = id.lastIndexOf("/");
					if( index >= 0) {
						id = id.substring(index+1);
					}
					// The Roles container and an object named "<fullname>-Users" are not
					// subdomains. Every other child name is returned.
					if (id.equals(ROLES_DIR_OBJ) || 
					    id.equals(usersobj)) {
						continue;
					}
					list.add( id );
				}
			}
		} catch (PDException e ) {
			throw new ConsoleException(e);
		}
		return list;
	}
	/**
	 * Returns the domain support users.
	 *
	 * Get's the memebers of the support group.  If the
	 * group does not exist a configuration error has occured
	 */
	public String[] getSupport() throws ConsoleException {
		if (support == null) {
			try {
				getSupportGroup();
				support = supportGroup.getMembers();
			} catch (PDException e) {
				throw new ConsoleException(e);
			}
		}
		return support;
	}
	/**
	 * Returns the support group.
	 */
	private PDGroup getSupportGroup() throws PDException {
		if (supportGroup == null) {
			supportGroup = new PDGroup(context, fullname + SUPPORT_SUFFIX);
		} 
		return supportGroup;
	}
	/**
	 * Gets the enterprise type.
	 */
	public int getType() {
		return type;
	}
	/**
	 * Returns the domain user group.
	 */
	PDGroup getUserGroup() throws PDException {
		if (userGroup == null) {
			userGroup = new PDGroup(context, fullname + USERS_SUFFIX);
		} 
		return userGroup;
	}
	/**
	 * Returns the users for the this domain.
	 */
	public String[] getUsers() throws ConsoleException {
		// This is cached like the admin lists. addApp reads this cache, so users added after the
		// first read are not assigned.
		if (users == null) {
			try {
				getUserGroup();
				users = userGroup.getMembers();
			} catch (PDException e) {
				throw new ConsoleException(e);
			}
		}
		return users;
	}
	/**
	 * Tests if this is a domain.
	 */
	public boolean isDomain() {
		return type == DOMAIN;
	}
	/**
	 * Tests if this is an enterprise.
	 */
	public boolean isEnterprise() {
		return type == ENTERPRISE;
	}
	/*
 	 * Main class for testing
 	 */
	public static void main(String[] args) {
		System.out.println("\n\n\n");
		// Exactly five arguments are required, even for commands that do not use subDomain.
		if (args.length != 5) {
			System.out.println("usage: java com.syrerio.pdconsole.admin.DelegateDomain id pwd "+
				"command domain subDomain");
			System.out.println("\nCommand = [create_ent create_dom delete_dom "+
				"delete_dom_rec delete_all]");
			return;
		}
		String id = args[0];
		String pwd = args[1];
		String command = args[2];
		String domain  = args[3];
		String subDomain = args[4];
		
		// This DN is used only when creating an enterprise, and is ignored on registry type 3.
		String default_dn = "o=example,c=us";
		String desc = "Test Enterprise";
		try {
			// Create the enterprise
			PDContext context = new PDContext(id, pwd);
			DelegateDomain test = null;
			if (command.equals("create_ent")) {
				test = DelegateDomain.createEnterprise(context, domain, default_dn);
				test.setDescription(desc);
			} else if (command.equals("create_dom")) {
				test = new DelegateDomain(context, domain);
				test = test.createSubDomain(subDomain);
				test.setDescription("Test sub");
			} else if (command.equals("delete_dom")) {
				test = new DelegateDomain(context, domain);
				test.delete(false);
			} else if (command.equals("delete_dom_rec")) {
				test = new DelegateDomain(context, domain);
				test.delete(true);
			} else if (command.equals("delete_all")) {
				Collection kids = getEnterprises(context);
				if( kids.size() > 0 ) {
					Iterator iter = kids.iterator();
					while( iter.hasNext() ) {
						String name = (String)iter.next();
						try {
							test = new DelegateDomain(context, name);
							System.out.println("Deleted enterprise: "+name);
							test.delete(true);
						} catch (ConsoleException e) {
							System.out.println("Enterprise not found: "+name);
						}
					}
				}
			}
		} catch (ConsoleException ce) {
			ce.printStackTrace();
		} catch (PDException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes an administrator from this enterprise.
	 */
	public void removeAdmin(String userid) 
		throws ConsoleException {
		try {
			getAdminGroup();
			adminGroup.removeMember(userid);
			ConsoleUser user = 
				new ConsoleUser(context, userid);
			// The user is dropped from the all-admin group only when getType for this path reports
			// at most 1, i.e. no admin rank is left here.
			if (user.getType(this.fullpath, true) <= 1) {
				getAllAdminGroup();
				allAdminGroup.removeMember(userid);
			}
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	* Removes an assigned application from this domain
	* and then from all of its subdomains.
	*/
	public void removeAssignedApp(String role) 
		throws ConsoleException {
		DomainRole dr;
		try {
			// If the role cannot be opened, this returns at once, and the subdomains are not
			// visited for this role.
			dr = new DomainRole(context, role, fullpath);
		} catch (ConsoleException e) {
			return;
		}
		// Remove this application role
		dr.delete();

		// Iterated through all of our subdomains
		// removing this application if it exists
		Collection kids = getSubDomains();
		if( kids != null && kids.size() > 0 ) {
			Iterator iter = kids.iterator();
			while( iter.hasNext() ) {
				DelegateDomain dd = new DelegateDomain(
					context, 
					this.fullpath+PATH_DELIM+(String)iter.next() );
				dd.removeAssignedApp(role);
			}
		}
	}
	/**
	 * Removes a domain administrator from this domain.
	 */
	public void removeDomainAdmin(String userid) 
		throws ConsoleException {
		try {
			getDomainAdminGroup();
			domainAdminGroup.removeMember(userid);
			ConsoleUser user = 
				new ConsoleUser(context, userid);
			// This uses the same rule as removeAdmin: removal from the all-admin group depends on
			// getType being at most 1.
			if (user.getType(this.fullpath, true) <= 1) {
				getAllAdminGroup();
				allAdminGroup.removeMember(userid);
			}
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Removes a senior administrator from this domain.
	 */
	public void removeSeniorAdmin(String userid) 
		throws ConsoleException {
		try {
			getSeniorAdminGroup();
			seniorAdminGroup.removeMember(userid);
			ConsoleUser user = 
				new ConsoleUser(context, userid);
			// This uses the same rule as removeAdmin: removal from the all-admin group depends on
			// getType being at most 1.
			if (user.getType(this.fullpath, true) <= 1) {
				getAllAdminGroup();
				allAdminGroup.removeMember(userid);
			}
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Removes an support administrator from this domain.
	 */
	public void removeSupport(String userid) 
		throws ConsoleException {
		try {
			getSupportGroup();
			supportGroup.removeMember(userid);
			ConsoleUser user = 
				new ConsoleUser(context, userid);
			// This uses the same rule as removeAdmin: removal from the all-admin group depends on
			// getType being at most 1.
			if (user.getType(this.fullpath, true) <= 1) {
				getAllAdminGroup();
				allAdminGroup.removeMember(userid);
			}
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Removes a user from this domain.
	 */
	public void removeUser(String userid) 
		throws ConsoleException {
		try {
			getUserGroup();
			userGroup.removeMember(userid);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	public void setDescription(String desc)
		throws ConsoleException {
		try {
			getAllAdminGroup();
			allAdminGroup.setDescription(desc);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	/**
	 * Validates the name for the domain.
	 */
	 private static void validateName(String id) 
		throws ConsoleException {
		// A null or empty name is reported as domainNull, the same key the constructor uses.
		if ( id != null && id.length()!=0 ) {
			// Terminate on first bad character
			for(int i=0; i<id.length(); i++) {
				char ch = id.charAt(i);
				// Character.isLetterOrDigit accepts any Unicode letter or digit, not only ASCII.
				// '-' and '/' are rejected, which keeps the name-to-path mapping reversible.
				if (ch!= '_' && !Character.isLetterOrDigit(ch)) {
					throw new ConsoleException("domainInvalid");
				}
			}
		} else {
			throw new ConsoleException("domainNull");
		}
	}
	
}
