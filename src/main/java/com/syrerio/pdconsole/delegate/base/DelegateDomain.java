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

/**
 * A DelegateDomain allows for the management of Domain Administrators
 * and Domain Users.  Each group of administrators and the users of a
 * Domain are managed as groups in the underlying registry.  There are
 * also ACLs created for each Domain to maintain the administration
 * hierarchy.
 */
public class DelegateDomain {

	private final String DelegateDomain_java_sourceCodeID ="$Id: @(#)42  1.20.1.19 src/pd_web_console/delegate/java/base/DelegateDomain.java, pd.web_console, am610, 090909a 09/07/28 02:46:51 @(#) $";
    
    public static final int DOMAIN = 1;
    public static final int ENTERPRISE = 2;

    /**
     * A domain's object is this prefix plus its path, e.g.
     * '/Management/Groups/Delegate/Acme/Sales', and it has a 'Roles' child.
     */
    static final String DOMAIN_DIR_OBJ = "/Management/Groups/Delegate/";
    /**
     * This is the prefix of the container argument given to PDGroup.createGroup.
     */
    static final String DELEGATE_DIR_OBJ = "/Delegate/";
    static final String ROLES_DIR_OBJ = "Roles";
    public static final String VERSION = "Version";
    public static final String VERSION_NUM = "1.0";

    // Explicit Acl names
    static final String DOMAIN_ROOT_ACL_SUFFIX = "-DomainRoot";
    static final String DOMAIN_ROLE_ACL_SUFFIX = "-DomainRole";
    static final String DOMAIN_ADMIN_ACL_SUFFIX = "-DomainAdmin";
    static final String SENIOR_ADMIN_ACL_SUFFIX = "-SeniorAdmin";
    static final String ADMIN_ACL_SUFFIX = "-Admin";

    // Groups
    static final String ALL_ADMIN_SUFFIX = "-AdminGroup";
    static final String DOMAIN_ADMIN_SUFFIX = "-DomainAdmins";
    static final String SENIOR_ADMIN_SUFFIX = "-SrAdmins";
    static final String ADMIN_SUFFIX = "-Admins";
    static final String SUPPORT_SUFFIX = "-Support";
    static final String USERS_SUFFIX = "-Users";

    // Used to distinguish a Domain from an Enterprise 
    public static final char NAME_DELIM = '-';
    /**
     * Domain names never contain either delimiter, because validateName rejects them. This lets
     * the '-' and '/' forms convert both ways with a plain replace, e.g. 'Acme-Sales' and the path
     * 'Acme/Sales'.
     */
    public static final char PATH_DELIM = '/';

    // Admin groups
    public static final String adminGroups[] = {
        ALL_ADMIN_SUFFIX,      
        DOMAIN_ADMIN_SUFFIX,      
        SENIOR_ADMIN_SUFFIX,      
        ADMIN_SUFFIX,      
        SUPPORT_SUFFIX,      
    };

    // Domain ACL
    private static AclInfo domainAcl;

    // Role ACL
    private static AclInfo roleAcl;

    // Admin Acl's
    private static AclInfo adminAcls[] = new AclInfo[4];
    static {
        // Domain ACL
        AttrValue g1[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "TmdbvNW"),
            new AttrValue(SENIOR_ADMIN_SUFFIX, "TmbvNW"),
            new AttrValue(ADMIN_SUFFIX, "TmbvW"),
            new AttrValue(SUPPORT_SUFFIX, "TbvW")
        };
        // The s_ arrays hold entries for the same suffixes at each ancestor level. The ACL
        // creators apply them to every proper prefix of the domain's fullname, while the
        // unprefixed arrays apply to the domain's own groups.
        AttrValue s_g1[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "TmdbvNW"),
            new AttrValue(SENIOR_ADMIN_SUFFIX, "TmbvNW"),
            new AttrValue(ADMIN_SUFFIX, "TmbvW"),
            new AttrValue(SUPPORT_SUFFIX, "TbvW")
        };
        // Each AclInfo pairs an ACL suffix with entries for this domain's groups and entries for
        // its ancestors' groups. A null array adds no entries of that kind.
        domainAcl =
            new AclInfo(DOMAIN_ROLE_ACL_SUFFIX, g1, s_g1);

        // Role ACL
        AttrValue g2[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "TbvA"),
            new AttrValue(SENIOR_ADMIN_SUFFIX, "TbvA"),
            new AttrValue(ADMIN_SUFFIX, "TbvA"),
            new AttrValue(SUPPORT_SUFFIX, "Tbv")
        };
        AttrValue s_g2[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "TbvNA"),
            new AttrValue(SENIOR_ADMIN_SUFFIX, "TbvA"),
            new AttrValue(ADMIN_SUFFIX, "TbvA"),
            new AttrValue(SUPPORT_SUFFIX, "Tbv")
        };
        roleAcl =
            new AclInfo(DOMAIN_ROLE_ACL_SUFFIX, g2, s_g2);

        // All-Admins Group Acl
        AttrValue g3[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "mdvNW"),
        };
        AttrValue s_g3[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "mdvNW"),
        };
        // adminAcls has exactly four slots, and each is filled here. createAdminGroupsAcls and
        // deleteAdminGroupsAcls walk the whole array.
        adminAcls[0] =
            new AclInfo(ALL_ADMIN_SUFFIX, g3, s_g3);

        // Domain Accounts Group Acl
        AttrValue s_g4[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA")
        };
        // group_perms is null, so this ACL gets only ancestor-level entries and none for this
        // domain's own groups.
        adminAcls[1] =
            new AclInfo(DOMAIN_ADMIN_SUFFIX, null, s_g4);

        // Senior Accounts Group Acl
        AttrValue g5[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
        };
        AttrValue s_g5[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
        };
        adminAcls[2] =
            new AclInfo(SENIOR_ADMIN_SUFFIX, g5, s_g5);

        // Accounts Group Acl
        AttrValue g6[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
            new AttrValue(SENIOR_ADMIN_SUFFIX, "vA"),
        };
        AttrValue s_g6[] =
        {
            new AttrValue(DOMAIN_ADMIN_SUFFIX, "vA"),
            new AttrValue(SENIOR_ADMIN_SUFFIX, "vA"),
        };
        adminAcls[3] =
            new AclInfo(ADMIN_SUFFIX, g6, s_g6);
    }
    public static final String ADMIN_PERMS = "TcmdbsvaNWA";
    public static final String ANY_OTHER_PERMS = "Tbv";

    public static final String IV_ADMIN_GROUP = "iv-admin";

    PDContext context   = null;
    int type            = DOMAIN;
    String id           = null;
    String name        = null;
    /**
     * fullpath uses '/' and fullname uses '-'. They always have the same length, which
     * getAssignedApps relies on.
     */
    String fullpath     = null;
    String fullname        = null;
    String ldapdn     = null;
    /**
     * Both constructors replace this default with the value read from the registry.
     */
    int reg_type      = 1;

    /**
     * The member lists are null until first read. They are not updated by the add and remove
     * methods, so a refresh is needed to see changes.
     */
    ArrayList domainAdmins    = null;
    ArrayList seniorAdmins    = null;
    ArrayList admins        = null;
    ArrayList users         = null;
    ArrayList support       = null;

    /**
     * The group handles are loaded on first use and cleared by a refresh.
     */
    PDGroup userGroup   = null;
    PDGroup allAdminGroup   = null;
    PDGroup domainAdminGroup = null;
    PDGroup seniorAdminGroup = null;
    PDGroup adminGroup = null;
    PDGroup supportGroup = null;
    String userGroupName   = null;
    String allAdminGroupName   = null;

    /**
     * Constructor.  Creates a reference to an exising DelegateDomain.  The 
     * DelegateDomain is specified by the fully qualified id of the
     * domain.
     *
     * @param      ctx PDContext for interacting with the PD runtime
     * @param      id Identifier of the PDGroup
     * @exception  ConsoleException if any errors occur
     * @see        PDContext
     */
    public DelegateDomain(PDContext ctx, String id)
    throws ConsoleException {

        if (id == null || id.length() == 0)
            throw new ConsoleException("noDelDomainNameMsg");
        this.id = id;

        try {
            // Both '-' and '/' forms of the id are accepted here, since the replace maps '-' to
            // '/' and leaves '/' alone. 'Acme-Sales' and 'Acme/Sales' give the same fullpath.
            fullpath = id.replace(NAME_DELIM, PATH_DELIM);
            expandName();
            context = ctx;

            // Get the registry type
            PDMessages msgs = new PDMessages();
            reg_type = PDUser.getUserRgy(ctx, msgs);

            // Get the ldap base dn by searching on the admin group name
            String searchName = null;
            // The admin group searched for is the enterprise's, taken from the first component of
            // fullname. For 'Acme-Sales-East' the pattern is 'Acme-AdminGroup*', so every domain
            // in one enterprise resolves the same base DN.
            int index = fullname.indexOf(NAME_DELIM);
            if (index == -1)
                searchName = fullname + ALL_ADMIN_SUFFIX + "*";
            else
                searchName = fullname.substring(0, index) +
                    ALL_ADMIN_SUFFIX + "*";
            ArrayList groups = null;
            // The listing is retried up to 60 times, one second apart, so a group that appears
            // shortly after creation is still found. The sleep also runs before the first attempt,
            // so this constructor always waits at least one second. An interrupted sleep is
            // ignored.
            int retryCount = 60;
            while ((groups == null || groups.size() == 0) &&
                    retryCount > 0) {

                try {
                    Thread.sleep(1000);
                }
                catch (Throwable t) {
                }
                groups = PDGroup.listGroups(ctx,
                        searchName,
                        1,
                        true,
                        msgs);
                retryCount--;
            }
            if (groups == null || groups.size() == 0)
                throw new ConsoleException("ldapdnNull");
            String groupId = (String)groups.get(0);
            // Everything after the first comma of the first match becomes ldapdn. For example,
            // 'cn=Acme-AdminGroup,ou=groups' gives 'ou=groups'.
            index = groupId.indexOf(",");
            ldapdn = groupId.substring(index+1);

            // Make sure we eventually get the admin group
            getAllAdminGroup();

        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Constructor.  This constructor actually creates a DelegateDomain with
     * the specified values.
     * The 'id' is the fully qualified name of the Domain.
     * The 'ldapdn' is the root of the ldap directory DN where new groups
     * for the Domain will be created.
     *
     * @param      ctx PDContext for interacting with the PD runtime
     * @param      id Fully qualified identifier of the Domain
     * @param      ldapdn The DN used as the basis for new groups
     * @param      defAdminId The user whose entry is removed from the new ACLs
     * @param      bundle The resource bundle for error messages
     * @exception  ConsoleException if any errors occur
     * @see        PDContext
     */
    public DelegateDomain(PDContext ctx, 
                          String id, 
                          String ldapdn,
                          String defAdminId,
                          ResourceBundle bundle)
    throws ConsoleException {

        if (ctx == null)
            throw new ConsoleException("contextNull");
        context = ctx;

        try {
            PDMessages msgs = new PDMessages();
            reg_type = PDUser.getUserRgy(ctx, msgs);
            // Registry type 3 is the only type allowed to go without an ldapdn. For that type
            // getRegistryName leaves the group name unchanged when the dn is empty.
            if (reg_type != 3 &&
                    (ldapdn == null || ldapdn.length() == 0))
                throw new ConsoleException("ldapdnNull");
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
        this.ldapdn = ldapdn;

        // validateName allows only letters, digits and '_', so the id is a single component here
        // and the domain created is top-level.
        validateName(id, bundle);
        this.id = id;
        fullpath = id.replace(NAME_DELIM, PATH_DELIM);
        expandName();
        // createDomain reads this instance's ldapdn and reg_type, so both must be set before this
        // call.
        createDomain(ctx, id, defAdminId);
    }

    /**
     * Gets the full name of the Domain
     *
     * @return     id the fully qualified name of the Domain
     * @see        #getName
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the abbreviated name of the Domain
     *
     * @return     name the name of the Domain
     * @see        #getId
     */
    public String getName() {
        return name;
    }

    /**
     * Get the path of this item.  For example, a Domain with id of
     * 'Domain1-Domain2-Domain3' will have a path of
     * 'Domain1/Domain2/Domain3'.
     *
     * @return     the path of this entry.
     */
    public String getPath() {
        return fullpath;
    }

    /**
     * Returns the description of the DelegateDomain
     *
     * @return the description or null if none exists 
     * @see   #setDescription()
     */
    public String getDescription()
    {
        try
        {
            // The description is stored on the all-admin group. Any PDException is reported as
            // null.
            getAllAdminGroup();
            return allAdminGroup.getDescription();
        }
        catch (PDException e)
        {
            return null;
        }
    }

    /**
     * Set the description of the DelegateDomain
     *
     * @param desc The new description for the DelegateDomain
     * @exception ConsoleException if any errors occur
     * @see   #getDescription()
     */
    public void setDescription(String desc)
        throws ConsoleException
    {
        try
        {
            // get the administrator group
            getAllAdminGroup();
            PDMessages msgs = new PDMessages();
            // Writes go to the same all-admin group that getDescription reads.
            allAdminGroup.setDescription( context, desc, msgs);
        }
        catch (PDException e)
        {
            throw new ConsoleException(e);
        }
        
    }

    /**
     * Returns true if this domain is an enterprise.  An enterprise is a top 
     * level container that is used to create related sets of domains below
     * the root.
     *
     * @return true if this is an enterprise
     * @see        #DelegateDomain.isDomain
     */
    public boolean isEnterprise() {
        return type == ENTERPRISE;
    }

    /**
     * Returns true if this is a domain.
     *
     * @return true if this is a domain
     * @see        #DelegateDomain.isEnterprise
     */
    public boolean isDomain() {
        return type == DOMAIN;
    }

    /**
     * Returns the type of DelegateDomain.  This can be one of DOMAIN or 
     * ENTERPRISE
     *
     * @return     type Type of Domain.
     * @see        #ENTERPRISE
     * @see        #DOMAIN
     */
    public int getType() {
        return type;
    }

    /**
     * Gets the LDAP dn of the DelegateDomain.
     *
     * @return     the LDAP dn of the DelegateDomain.
     * @exception  ConsoleException if any errors occur
     */
    public String getDN()
        throws ConsoleException {

        try {
            // Example for type 1: with id 'Acme-Users' (10 characters) and registry name
            // 'cn=Acme-Users,ou=groups', substring(14) returns 'ou=groups'.
            PDGroup g = getUserGroup();
            PDMessages msgs = new PDMessages();

            // Skip the 'cn=' prefix and the ',' after the name
            if (reg_type == 1)
                return g.getRgyName().substring(g.getId().length() + 4);

            if (reg_type == 2) {
                return g.getRgyName().substring(g.getId().length() + 4);
            }

            if (reg_type == 4) {
                String gid = g.getId();
                gid = gid.substring(0, gid.indexOf("@"));
                return g.getRgyName().substring(gid.length() + 4);
            }

            // Types other than 1 to 4 have no DN and get an empty string.
            if (reg_type != 3)
                return "";

            String dn = g.getRgyName().substring(g.getId().length());
            if (dn.length() > 0 && dn.startsWith("/"))
                dn = dn.substring(1,dn.length());
            return dn;
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Gets the User's for the DelegateDomain.  A list of the User's fully
     * qualified id's is returned.
     *
     * @return     A list of fully qualified user id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addUser
     * @see        #removeUser
     */
    public ArrayList getUsers()
        throws ConsoleException {

        return getUsers(false);
    }

    /**
     * Gets the User's for the DelegateDomain.  A list of the User's fully
     * qualified id's is returned.
     *
     * @param      refresh if true then get the latest list of users
     * @return     A list of fully qualified user id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addUser
     * @see        #removeUser
     */
    public ArrayList getUsers(boolean refresh)
        throws ConsoleException {

        // A refresh also clears the cached group, so both the handle and its members are read
        // again.
        if (refresh || users == null) {
            userGroup = null;
            try {
                getUserGroup();
                users = userGroup.getMembers();
            }
            catch (PDException e) 
            {
                throw new ConsoleException(e);
            }
        }
        return users;
    }

    /**
     * Adds a user to the DelegateDomain of users.
     *
     * @param      userid identifier of user to add
     * @exception  ConsoleException if any errors occur
     * @see        #removeUser
     * @see        #getUsers
     */
    public void addUser(String userid)
        throws ConsoleException {

        try {
            getUserGroup();
            PDMessages msgs = new PDMessages();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            userGroup.addMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Removes a user from the DelegateDomain of users.
     *
     * @param      userid identifier of user to remove
     * @exception  ConsoleException if any errors occur
     * @see        #addUser
     * @see        #getUsers
     */
    public void removeUser(String userid)
        throws ConsoleException {

        try {
            getUserGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            userGroup.removeMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Gets the DomainAdmins for the DelegateDomain.<BR>
     * A list of the DomainAdmins fully
     * qualified id's is returned.
     *
     * @return     A list of fully qualified admin id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addDomainAdmin
     * @see        #removeDomainAdmin
     */
    public ArrayList getDomainAdmins()
        throws ConsoleException {

        return getDomainAdmins(false);
    }

    /**
     * Gets the DomainAdmins for the DelegateDomain.<BR>
     * A list of the DomainAdmins fully
     * qualified id's is returned.
     *
     * @param      refresh if true then get the latest list of users
     * @return     A list of fully qualified admin id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addDomainAdmin
     * @see        #removeDomainAdmin
     */
    public ArrayList getDomainAdmins(boolean refresh)
        throws ConsoleException {

        // Same caching rule as getUsers: the cached list is returned until a refresh is requested.
        if (refresh || domainAdmins == null) {
            domainAdminGroup = null;
            try {
                getDomainAdminGroup();
                domainAdmins = domainAdminGroup.getMembers();
            }
            catch (PDException e) 
            {
                throw new ConsoleException(e);
            }
        }
        return domainAdmins;
    }

    /**
     * Adds a DomainAdmin to the DelegateDomain of Admins.
     *
     * @param      userid identifier of DomainAdmins to add
     * @exception  ConsoleException if any errors occur
     * @see        #removeDomainAdmin
     * @see        #getDomainAdmins
     */
    public void addDomainAdmin(String userid)
        throws ConsoleException {

        try {
            getDomainAdminGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            domainAdminGroup.addMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Removes an DomainAdmin from the DelegateDomain of DomainAdmins.
     *
     * @param      userid identifier of Admin to remove
     * @exception  ConsoleException if any errors occur
     * @see        #addDomainAdmin
     * @see        #getDomainAdmins
     */
    public void removeDomainAdmin(String userid)
        throws ConsoleException {

        try {
            getDomainAdminGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            domainAdminGroup.removeMembers(context, list, msgs);

            // See if user is an admin in other hierarchies
            ConsoleUser user = new ConsoleUser(context, userid);

            if (user.getType(fullpath, true) <= 1) 
            {
                // Not an admin, remove from enterprise group
                getAllAdminGroup();
                try {
                    allAdminGroup.removeMembers(context, list, msgs);
                }
                catch (PDException e) {
                }
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Gets the SeniorAdmins for the DelegateDomain.<BR>
     * A list of the SeniorAdmins fully
     * qualified id's is returned.
     *
     * @return     A list of fully qualified admin id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addSeniorAdmin
     * @see        #removeSeniorAdmin
     */
    public ArrayList getSeniorAdmins()
        throws ConsoleException {

        return getSeniorAdmins(false);
    }

    /**
     * Gets the SeniorAdmins for the DelegateDomain.<BR>
     * A list of the SeniorAdmins fully
     * qualified id's is returned.
     *
     * @param      refresh if true then get the latest list of users
     * @return     A list of fully qualified admin id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addSeniorAdmin
     * @see        #removeSeniorAdmin
     */
    public ArrayList getSeniorAdmins(boolean refresh)
        throws ConsoleException {

        // Same caching rule as getUsers.
        if (refresh || seniorAdmins == null) {
            seniorAdminGroup = null;
            try {
                getSeniorAdminGroup();
                seniorAdmins = seniorAdminGroup.getMembers();
            }
            catch (PDException e) 
            {
                throw new ConsoleException(e);
            }
        }
        return seniorAdmins;
    }

    /**
     * Adds a SeniorAdmin to the DelegateDomain of Admins.
     *
     * @param      userid identifier of SeniorAdmins to add
     * @exception  ConsoleException if any errors occur
     * @see        #removeSeniorAdmin
     * @see        #getSeniorAdmins
     */
    public void addSeniorAdmin(String userid)
        throws ConsoleException {

        try {
            getSeniorAdminGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            seniorAdminGroup.addMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Removes an SeniorAdmin from the DelegateDomain of SeniorAdmins.
     *
     * @param      userid identifier of Admin to remove
     * @exception  ConsoleException if any errors occur
     * @see        #addSeniorAdmin
     * @see        #getSeniorAdmins
     */
    public void removeSeniorAdmin(String userid)
        throws ConsoleException {

        try {
            getSeniorAdminGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            seniorAdminGroup.removeMembers(context, list, msgs);

            // See if user is an admin in other hierarchies
            ConsoleUser user = new ConsoleUser(context, userid);
            if (user.getType(fullpath, true) <= 1) {
                getAllAdminGroup();
                try {
                    allAdminGroup.removeMembers(context, list, msgs);
                }
                catch (PDException e) {
                }
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Gets the Admins for the DelegateDomain.<BR>
     * A list of the Admins fully
     * qualified id's is returned.
     *
     * @return     A list of fully qualified admin id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addAdmin
     * @see        #removeAdmin
     */
    public ArrayList getAdmins()
        throws ConsoleException {

        return getAdmins(false);
    }

    /**
     * Gets the Admins for the DelegateDomain.<BR>
     * A list of the Admins fully
     * qualified id's is returned.
     *
     * @param      refresh if true then get the latest list of users
     * @return     A list of fully qualified admin id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addAdmin
     * @see        #removeAdmin
     */
    public ArrayList getAdmins(boolean refresh)
        throws ConsoleException {

        // Same caching rule as getUsers.
        if (refresh || admins == null) {
            adminGroup = null;
            try {
                getAdminGroup();
                admins = adminGroup.getMembers();
            }
            catch (PDException e) 
            {
                throw new ConsoleException(e);
            }
        }
        return admins;
    }

    /**
     * Adds a Admin to the DelegateDomain of Admins.
     *
     * @param      userid identifier of Admins to add
     * @exception  ConsoleException if any errors occur
     * @see        #removeAdmin
     * @see        #getAdmins
     */
    public void addAdmin(String userid)
        throws ConsoleException {

        try {
            getAdminGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            adminGroup.addMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Removes an Admin from the DelegateDomain of Admins.
     *
     * @param      userid identifier of Admin to remove
     * @exception  ConsoleException if any errors occur
     * @see        #addAdmin
     * @see        #getAdmins
     */
    public void removeAdmin(String userid)
        throws ConsoleException {

        try {
            getAdminGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            adminGroup.removeMembers(context, list, msgs);

            // See if user is an admin in other hierarchies
            ConsoleUser user = new ConsoleUser(context, userid);
            if (user.getType(fullpath, true) <= 1) {
                getAllAdminGroup();
                try {
                    allAdminGroup.removeMembers(context, list, msgs);
                }
                catch (PDException e) {
                }
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Gets the Support users for the DelegateDomain.<BR>
     * A list of the Support fully
     * qualified id's is returned.
     *
     * @return     A list of fully qualified support id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addSupport
     * @see        #removeSupport
     */
    public ArrayList getSupport()
        throws ConsoleException {

        return getSupport(false);
    }

    /**
     * Gets the Support users for the DelegateDomain.<BR>
     * A list of the Support fully
     * qualified id's is returned.
     *
     * @param      refresh if true then get the latest list of users
     * @return     A list of fully qualified support id's.
     * @exception  ConsoleException if any errors occur
     * @see        #addSupport
     * @see        #removeSupport
     */
    public ArrayList getSupport(boolean refresh)
        throws ConsoleException {

        // Same caching rule as getUsers.
        if (refresh || support == null) {
            supportGroup = null;
            try {
                getSupportGroup();
                support = supportGroup.getMembers();
            }
            catch (PDException e) 
            {
                throw new ConsoleException(e);
            }
        }
        return support;
    }

    /**
     * Adds a Support to the DelegateDomain of Support.
     *
     * @param      userid identifier of Support to add
     * @exception  ConsoleException if any errors occur
     * @see        #removeSupport
     * @see        #getSupport
     */
    public void addSupport(String userid)
        throws ConsoleException {

        try {
            getSupportGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            supportGroup.addMembers(context, list, msgs);
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Removes a Support from the DelegateDomain of Admins.
     *
     * @param      userid identifier of Support to remove
     * @exception  ConsoleException if any errors occur
     * @see        #addSupport
     * @see        #getSupport
     */
    public void removeSupport(String userid)
        throws ConsoleException {

        try {
            getSupportGroup();
            ArrayList list = new ArrayList(1);
            list.add(userid);
            PDMessages msgs = new PDMessages();
            supportGroup.removeMembers(context, list, msgs);
        
            // See if user is an admin in other hierarchies
            ConsoleUser user = new ConsoleUser(context, userid);
            if (user.getType(fullpath, true) <= 1) {
                getAllAdminGroup();
                try {
                    allAdminGroup.removeMembers(context, list, msgs);
                }
                catch (PDException e) {
                }
            }
        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Gets the available web applications that can be associated with users
     * in this domain.
     *
     * @return     availableApps A list of available web applications.
     * @exception  ConsoleException if any errors occur
     * @see        #addApp
     * @see        #removeAssignedApp
     * @see        #getAssignedApps
     */
    public ArrayList getAvailableApps()
        throws ConsoleException {

        // Apps flow down the hierarchy. An enterprise draws from every app Resource knows, while a
        // domain draws only from its parent's assigned apps.
        ArrayList availableApps = null;

        // Get assigned apps for this domain
        ArrayList assignedApps = getAssignedApps();
        
        // Get apps from parent domain
        String parent = getParent();

        // Get apps from resource manger and remove apps already in domain
        if (parent == null)
            availableApps = Resource.getApps(context);
        else {
            DelegateDomain dd = new DelegateDomain(context, parent);
            availableApps = dd.getAssignedApps();
        }

        // Null, not an empty list, means nothing is available.
        if (availableApps == null || availableApps.size() == 0)
            return null;

        // Remove assigned apps
        if (assignedApps == null || assignedApps.size() <= 0)
            return availableApps;

        // Nothing is assigned, so the source list itself is returned.
        ArrayList list = new ArrayList();
        // This compares every available id against every assigned id, which costs available times
        // assigned comparisons.
        for (int i = 0; i < availableApps.size(); ++i) {

            boolean found = false;
            String id = (String)availableApps.get(i);
            for (int j = 0; j < assignedApps.size(); ++j) {
                if (id.equals(((String)assignedApps.get(j)))) {
                    found = true;
                    break;
                }
            }
            if (found == false)
                list.add(id);
        }
        return list;
    }

    /**
     * Gets the assigned web applications.
     *
     * @return     currentApps A list of assigned web applications.
     * @exception  ConsoleException if any errors occur
     * @see        #addApp
     * @see        #removeAssignedApp
     * @see        #getAvailableApps
     */
    public ArrayList getAssignedApps()
        throws ConsoleException {

        ArrayList currentApps = null;
        try {
            String id = DOMAIN_DIR_OBJ + fullpath + 
                PATH_DELIM + ROLES_DIR_OBJ;

            PDMessages msgs = new PDMessages();
            // The object built here is discarded. A PDException from it propagates as a
            // ConsoleException before the listing is done.
            new PDProtObject(context, 
                             id, 
                             (PDAttrs) null, 
                             (PDAttrs) null, 
                             msgs);
            ArrayList kids = PDProtObject.listProtObjects(context, 
                    id, 
                    (PDAttrs) null, 
                    (PDAttrs) null, 
                    msgs);

            if (kids != null) {
                // fullpath and fullname have the same length, so this skips fullname plus the dash
                // after it. For 'Acme-Sales-Payroll-Role' under 'Acme/Sales', fp_len is 11, the
                // last '-R' is at 18, and the result is 'Payroll'.
                int fp_len = fullpath.length() + 1;
                ArrayList list = new ArrayList();
                for (int i = 0; i < kids.size(); ++i) {
                    id = (String)kids.get(i);
                    // Children whose names do not contain '-R' are ignored.
                    int index = id.lastIndexOf("-R");
                    if (index != -1) {
                        // Strip the object path
                        index = id.lastIndexOf("/");
                        if (index >= 0)
                            id = id.substring(index + 1);

                        // Take the text between the domain name and the role suffix
                        index = id.lastIndexOf("-R");

                        // The child name must start with fullname and one more character, and its
                        // last '-R' must come after that point, or substring throws.
                        id = id.substring(fp_len, index);
                        list.add(id);
                    }
                }
                currentApps = list;
            }
            return currentApps;

        }
        catch (PDException e) {
            throw new ConsoleException(e);
        }
    }

    /**
     * Adds a web application to the the Domain.
     *
     * @param      role The name of the web application to associate with the 
     * Domain.
     * @exception  ConsoleException if any errors occur
     * @see        #removeAssignedApp
     * @see        #getAvailableApps
     * @see        #getAssignedApps
     */
    public void addApp(String role)
        throws ConsoleException {

        // Create a Role for the new application
        DomainRole.create(context, role, this);

        // Add all current users to the Role
        DomainRole app = new DomainRole(context, role, fullname);
        // The cached user list is used, so users added since the last refresh are not added to the
        // new role.
        ArrayList users = getUsers();
        for (int i = 0; users != null && i < users.size(); ++i)
            app.addUser((String)users.get(i));
    }

    /**
     * Removes a web application from the list of associated app's in the 
     * domain.  This ensures that the user's of the domain do not have access
     * to the web application.  This routine also removes the web applications
     * from container domains.
     *
     * @param      role the name of the web application to remove
     * @exception  ConsoleException if any errors occur
     * @see        #addApp
     * @see        #getAvailableApps
     * @see        #getAssignedApps
     */
    public void removeAssignedApp(String role)
        throws ConsoleException {

        // Remove from this domain
        DomainRole dr = null; 
        // When the role cannot be found in this domain, the method returns without looking at any
        // subdomain.
        try {
            dr = new DomainRole(context, role, fullpath);
        }
        catch(ConsoleException e) {
            return;
        }
        dr.delete();

        // Remove from domains within this domain
        Collection kids = getSubDomains();
        // Each subdomain is handled by a recursive call, so the app is removed at every depth
        // below this one.
        if (kids != null && kids.size() > 0) {
            Iterator iter = kids.iterator();
            while (iter.hasNext()) {
                String name = (String)iter.next();
                DelegateDomain dd = 
                    new DelegateDomain(context, fullpath + PATH_DELIM + name);
                ArrayList currentApps = dd.getAssignedApps();
                for (int i = 0; currentApps != null && i < currentApps.size(); ++i) {
                    if (role.equals(currentApps.get(i).toString()))
                        dd.removeAssignedApp(role);
                }
            }
        }
    }

    /**
     * Indicates whether a user can add/remove users to a ConsoleUser.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can add/remove users for a ConsoleUser
     * @see        #getUsers
     * @see        #removeUser
     * @see        #addUser
     */
    public boolean canModifyAppUsers(ConsoleUser user) {

        return user.isAdmin(fullpath, 4);
    }

    /**
     * Indicates whether a user can add a web application to the Domain.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can add apps to a DelegateDomain
     * @see        #getAvailableApps
     * @see        #getAssignedApps
     * @see        #removeAssignedApp
     * @see        #addApp
     */
    public boolean canAddApps(ConsoleUser user) {

        String parent = getParent();
        // Adding apps is checked at the parent level, so rights come from the level above. For an
        // enterprise, getParent() is null, and that null is passed on.
        return user.isAdmin(parent, 16);
    }

    /**
     * Indicates whether a user can remove web applications from the Domain.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can remove apps from a DelegateDomain
     * @see        #getAvailableApps
     * @see        #getAssignedApps
     * @see        #removeAssignedApp
     * @see        #addApp
     */
    public boolean canRemoveApps(ConsoleUser user) {

        return user.isPDAdmin();
    }

    /**
     * Indicates whether a user can create Users.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can create users for a DelegateDomain
     */
    public boolean canCreateUsers(ConsoleUser user) {

        return user.isAdmin(fullpath, 8);
    }

    /**
     * Indicates whether a user can delete users.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can delete users from a DelegateDomain
     */
    public boolean canDeleteUsers(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can add a user to the DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can add a user to the DelegateDomain
     */
    public boolean canAddUsers(ConsoleUser user) {

        // TODO: Create a separate action for adding users to domain
        return user.isPDAdmin();
    }

    /**
     * Indicates whether a user can remove a user to the DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can remove users from the DelegateDomain
     */
    public boolean canRemoveUsers(ConsoleUser user) {

        // TODO: Create a separate action for removing users from domain
        return user.isPDAdmin();
    }

    /**
     * Indicates whether a user can create DomainAdmins's.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can create DomainAdmins for a DelegateDomain
     */
    public boolean canCreateDomainAdmin(ConsoleUser user) {

        String parent = getParent();
        // Rights over a domain's DomainAdmins are checked at the parent level, not at this domain.
        return user.isAdmin(parent, 16);
    }

    /**
     * Indicates whether a user can delete Domain Admins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can delete DomainAdmins from a DelegateDomain
     */
    public boolean canDeleteDomainAdmin(ConsoleUser user) {

        String parent = getParent();
        return user.isAdmin(parent, 16);
    }

    /**
     * Indicates whether a user can add DomainAdmins to the DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can add DomainAdmins to the DelegateDomain
     */
    public boolean canAddDomainAdmins(ConsoleUser user) {

        String parent = getParent();
        return user.isAdmin(parent, 16);
    }

    /**
     * Indicates whether a user can remove DomainAdmins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can remove DomainAdmins from a DelegateDomain
     */
    public boolean canRemoveDomainAdmins(ConsoleUser user) {

        String parent = getParent();
        return user.isAdmin(parent, 16);
    }

    /**
     * Indicates whether a user can create senior admins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can create senior admins for the DelegateDomain
     */
    public boolean canCreateSeniorAdmin(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can delete DelegateDomain senior admins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user delete DelegateDomain senior admins
     */
    public boolean canDeleteSeniorAdmin(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can add senior admins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can create senior admins for a DelegateDomain
     */
    public boolean canAddSeniorAdmins(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can remove senior admins from a DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can remove senior admins
     */
    public boolean canRemoveSeniorAdmins(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can create admins for a DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can create DelegateDomain admins
     */
    public boolean canCreateAdmin(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can delete admins from a DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can delete DelegateDomain admins
     */
    public boolean canDeleteAdmin(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can add admins to a DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can add DelegateDomain admins
     */
    public boolean canAddAdmins(ConsoleUser user) {

        return user.isAdmin(fullpath, 8);
    }

    /**
     * Indicates whether a user can remove admins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can remove DelegateDomain admins
     */
    public boolean canRemoveAdmins(ConsoleUser user) {

        return user.isAdmin(fullpath, 8);
    }

    /**
     * Indicates whether a user can create support admins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can create support users for a DelegateDomain
     */
    public boolean canCreateSupport(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can delete DelegateDomain support admins.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can delete DelegateDomain support users
     */
    public boolean canDeleteSupport(ConsoleUser user) {

        return user.isAdmin(fullpath, 16);
    }

    /**
     * Indicates whether a user can add support users to a DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can add DelegateDomain support users
     */
    public boolean canAddSupport(ConsoleUser user) {

        return user.isAdmin(fullpath, 4);
    }

    /**
     * Indicates whether a user can remove support users.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can remove DelegateDomain support users
     */
    public boolean canRemoveSupport(ConsoleUser user) {

        return user.isAdmin(fullpath, 4);
    }

    /**
     * Indicates whether a user can create Sub Domain.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can create Delegate Sub Domain
     * @see        DelegateDomain#createSubDomain(String, String, ResourceBundle)
     */
    public boolean canCreateSubDomain(ConsoleUser user) {

        return user.isPDAdmin();
    }

    /**
     * Indicates whether a user can modify the DelegateDomain description.
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can modify the description of Delegate Domain
     * @see        #setDescription
     */
    public boolean canModifyDescription(ConsoleUser user) {

        // The description is checked at the parent level like the DomainAdmin rights.
        return user.isAdmin(getParent(), 16);
    }
    
    /**
     * Indicates whether a user can delete the DelegateDomain
     *
     * @param      user A ConsoleUser for the user to check.
     * @return     true if user can delete the Delegate Domain
     * @see        DelegateDomain#delete(boolean)
     */
    public boolean canDelete(ConsoleUser user) {

        return user.isPDAdmin();
    }
    
    /**
     * Gets the SubDomains under this DelegateDomain
     *
     * @return     List of subdomains
     * @exception  ConsoleException if any errors occur
     * @see        #createSubDomain
     */
    public Collection getSubDomains()
    throws ConsoleException {

        ArrayList list = new ArrayList();

        try {
            PDMessages msgs = new PDMessages();
            String id = DOMAIN_DIR_OBJ + fullpath;
            ArrayList kids = PDProtObject.listProtObjects(context, 
                                                          id, 
                                                          (PDAttrs) null, 
                                                          (PDAttrs) null, 
                                                          msgs);

            if (kids != null && kids.size() > 0) {
                // The users group object, e.g. 'Acme-Sales-Users', and the 'Roles' container are
                // children of the domain object. Both are skipped so that only subdomain names
                // remain.
                String usersobj = fullname + USERS_SUFFIX;
                int i = 0;
                for (i = 0; i < kids.size(); ++i) {
                    id = (String)kids.get(i);
                    int index = id.lastIndexOf("/");
                    if (index >= 0)
                        id = id.substring(index + 1);

                    if (id.equals(ROLES_DIR_OBJ) || id.startsWith(usersobj))
                        continue;
                    // Only the last path component is kept, e.g. 'East' for
                    // '/Management/Groups/Delegate/Acme/Sales/East'.
                    list.add(id);
                }
            }
        }
        catch (PDException e) 
        {
            throw new ConsoleException(e);
        }
        return list;
    }

    /**
     * Creates a new Domain under this Domain.
     *
     * @param      id The name of the new Domain
     * @param      defAdminId The user whose entry is removed from the new ACLs
     * @param      bundle The resource bundle for error messages
     * @return     The new Domain
     * @exception  ConsoleException if any errors occur
     */
    public DelegateDomain createSubDomain( String id, 
                                           String defAdminId,
                                           ResourceBundle bundle)
    throws ConsoleException {

        // First validate the name
        validateName(id, bundle);

        // The subdomain's groups are built from this instance's ldapdn and reg_type, so they land
        // under the same base DN as the parent's.
        StringBuffer buf = new StringBuffer(fullpath);
        buf.append('/').append(id);
        String newfullpath = buf.toString();

        // Check existence of Domain
        checkExists(context, newfullpath, bundle);

        // Finally, create the domain
        createDomain(context, newfullpath, defAdminId);

        // The returned object is looked up again from the registry, which includes the retry wait
        // of the lookup constructor.
        return new DelegateDomain(context, newfullpath);
    }

    /**
     * Deletes a DelegateDomain.
     * If the recursive flag is true, then all subdomains and 
     * associated ACL's, object's, and groups are deleted.
     *
     * @param      recursive If true then recursively delete all subdomains
     * @exception  ConsoleException if any errors occur
     * @see        #createSubDomain
     */
    public void delete(boolean recursive)
    throws ConsoleException {

        // Subdomains are removed depth first, before this domain's own ACLs and groups. Without
        // the recursive flag, any subdomain stops the delete before anything is changed.
        Collection kids = getSubDomains();

        if (kids.size() > 0) {
            if (!recursive)
                throw new ConsoleException("domainHasSubs");

            // Recursively delete subobjects
            Iterator iter = kids.iterator();
            while (iter.hasNext()) {
                String name = (String)iter.next();
                StringBuffer buf = new StringBuffer(getPath());
                buf.append('/').append(name);
                DelegateDomain sub = new DelegateDomain(context, buf.toString());
                sub.delete(true);
            }
        }

        // Assigned apps are removed next; removeAssignedApp also clears the same app from any
        // remaining subdomains.
        ArrayList apps = this.getAssignedApps();
        if (apps != null && apps.size() > 0) {
            for (int i = 0; i < apps.size(); ++i ) {
                removeAssignedApp((String)apps.get(i));
            }
        }

        // Detach and delete acl's and delete groups
        PDMessages msgs = new PDMessages();
        try {
            // The registry type is read again for the group names built below. On failure, the
            // value read earlier is kept.
            reg_type = PDUser.getUserRgy(context, msgs);
        }
        catch (PDException e) {
        }

        // ACLs are detached and deleted before the groups and objects they reference. Each helper
        // logs its failures and continues, so one missing item does not stop the rest.
        deleteAdminGroupsAcls(context, fullpath, fullname);
        deleteRoleAcl(context, fullpath, fullname);
        deleteDomainAcl(context, fullpath, fullname);
        deleteDomainGroups(context, fullpath, fullname);
    }

    /**
     * Returns a list of the enterprises.
     *
     * @param      ctx A PDContext for interacting with the PD runtime
     * @return     A list of enterprise name's
     * @exception  ConsoleException if any errors occur
     * @see        PDContext
     */
    static public Collection getEnterprises(PDContext ctx)
    throws ConsoleException {

        ArrayList list = new ArrayList();

        try {
            // The top-level container without its trailing '/' is '/Management/Groups/Delegate'.
            // Each child there is an enterprise.
            PDMessages msgs = new PDMessages();

            // Chop off the '/' for the top-level container
            String dir = DOMAIN_DIR_OBJ.substring(0, 
                DOMAIN_DIR_OBJ.length() - 1);

            ArrayList kids = PDProtObject.listProtObjects(ctx, 
                                                          dir, 
                                                          (PDAttrs) null, 
                                                          (PDAttrs) null, 
                                                          msgs);

            if (kids != null && kids.size() > 0) {
                int i = 0;
                for (i = 0; i < kids.size(); ++i) {
                    String id = (String)kids.get(i);
                    int index = id.lastIndexOf("/");
                    if (index >= 0)
                        id = id.substring(index + 1);
                    list.add(id);
                }
            }
        }
        catch (PDException e) 
        {
            // A failure is printed and the names gathered so far are returned, possibly none;
            // nothing is thrown.
            System.out.println("getEnterprises() " + e.getMessage());
        }
        return list;
    }

    public PDGroup getUserGroup()
    throws PDException {

        if (userGroup == null) {
            PDMessages msgs = new PDMessages();
            String grpName = getGroupName(fullname + USERS_SUFFIX, 
                                          ldapdn, 
                                          context);
            // The name passed here follows getGroupName, so under registry type 4 it carries the
            // '@' suffix.
            userGroup = new PDGroup(context, grpName, msgs);
        }
        return userGroup;
    }

    public PDGroup getAllAdminGroup()
    throws PDException {

        if (allAdminGroup == null) {
            PDMessages msgs = new PDMessages();
            String grpName = getGroupName(fullname + ALL_ADMIN_SUFFIX, 
                                          ldapdn, 
                                          context);

            allAdminGroup = new PDGroup(context, grpName, msgs);
        }
        return allAdminGroup;
    }

    public String getUserGroupName() {
        // The name is computed once and kept. Only under registry type 4 does that involve a
        // registry call.
        if (userGroupName == null) {
            userGroupName = getGroupName(fullname + USERS_SUFFIX, 
                                         ldapdn, 
                                         context);
        }
        return userGroupName;
    }

    public String getAllAdminGroupName() {
        if (allAdminGroupName == null) {
            allAdminGroupName = getGroupName(fullname + ALL_ADMIN_SUFFIX,
                                             ldapdn,
                                             context);
        }
        return allAdminGroupName;
    }

    private PDGroup getDomainAdminGroup()
    throws PDException {

        if (domainAdminGroup == null) {
            PDMessages msgs = new PDMessages();
            String grpName = getGroupName(fullname + DOMAIN_ADMIN_SUFFIX, 
                                          ldapdn, 
                                          context);
            domainAdminGroup = new PDGroup(context, grpName, msgs);
        }
        return domainAdminGroup;
    }

    private PDGroup getSeniorAdminGroup()
    throws PDException {

        if (seniorAdminGroup == null) {
            PDMessages msgs = new PDMessages();
            String grpName = getGroupName(fullname + SENIOR_ADMIN_SUFFIX,
                                          ldapdn, 
                                          context);
            seniorAdminGroup = new PDGroup(context, grpName, msgs);
        }
        return seniorAdminGroup;
    }

    private PDGroup getAdminGroup()
    throws PDException {

        if (adminGroup == null) {
            PDMessages msgs = new PDMessages();
            String grpName = getGroupName(fullname + ADMIN_SUFFIX, 
                                          ldapdn, 
                                          context);
            adminGroup = new PDGroup(context, grpName, msgs);
        }
        return adminGroup;
    }

    private PDGroup getSupportGroup()
    throws PDException {

        if (supportGroup == null) {
            PDMessages msgs = new PDMessages();
            String grpName = getGroupName(fullname + SUPPORT_SUFFIX, 
                                          ldapdn, 
                                          context);
            supportGroup = new PDGroup(context, grpName, msgs);
        }
        return supportGroup;
    }

    /**
     * Get the parent container for this Domain.  For example, a Domain with 
     * an id of 'Domain1-Domain2-Domain3' will have a parent of 
     * 'Domain1/Domain2'.  A enterprise container will return null for
     * a parent since is the root.
     *
     * @return     The parent container name
     */
    public String getParent() {
        // 'Acme/Sales/East' has the parent 'Acme/Sales'. An enterprise such as 'Acme' has none and
        // gets null.
        int index = fullpath.lastIndexOf(PATH_DELIM);
        if (index >= 0)
            return fullpath.substring(0, index);
        return null;
    }

    //
    // Generates the Domain name from the fully qualified Domain id
    // by finding the last occurance of the NAME_DELIM character
    // and taking just the text after it.
    //
    private void expandName() {

        // Convert the path to a '-' separated name
        fullname = fullpath.replace(PATH_DELIM,NAME_DELIM);
        // 'Acme/Sales/East' gives fullname 'Acme-Sales-East', name 'East' and type DOMAIN. 'Acme'
        // has no delimiter, so it is an ENTERPRISE named 'Acme'.
        int index = fullname.lastIndexOf(NAME_DELIM);
        if (index == -1 ) {
            name = fullpath;
            type = ENTERPRISE;
        }
        else {
            type = DOMAIN;
            name = fullname.substring(index + 1);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Creates a Domain and all associated ACL's, object's, and groups
    //
    ////////////////////////////////////////////////////////////////////////
    private void createDomain(PDContext ctx, String fullpath, String defAdminId)
        throws ConsoleException {

        // Get fullpath with separaters changed to '-'
        String fullname = fullpath.replace(PATH_DELIM,NAME_DELIM);

        // If group creation fails, whatever part of the groups and objects was already made is
        // removed. The delete helpers log and continue on each missing item.
        try {
            // Create groups
            createDomainGroups(ctx, fullpath, fullname);
        }
        catch (PDException e) {
            deleteDomainGroups(ctx, fullpath, fullname);
            throw new ConsoleException(e);
        }

        // The ACLs are created only after the groups exist, because their entries name those
        // groups. On failure, the ACLs are removed in the reverse order of creation and then the
        // groups, so the registry is left as it was before the call.
        try {
            // Create acl's
            createDomainAcl(ctx, fullpath, fullname, defAdminId);
            createRoleAcl(ctx, fullpath, fullname, defAdminId);
            createAdminGroupsAcls(ctx, fullpath, fullname, defAdminId);
        }
        catch (PDException e) {
            deleteAdminGroupsAcls(ctx, fullpath, fullname);
            deleteRoleAcl(ctx, fullpath, fullname);
            deleteDomainAcl(ctx, fullpath, fullname);
            deleteDomainGroups(ctx, fullpath, fullname);
            throw new ConsoleException(e);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Creates the Domain and Role groups
    //
    ////////////////////////////////////////////////////////////////////////
    private void createDomainGroups(PDContext ctx,
                                    String fullpath,
                                    String fullname)
        throws PDException {

        PDMessages msgs = new PDMessages();

        // The container is created first, because the Version attribute and the Roles child both
        // need it.
        String po_name = DOMAIN_DIR_OBJ + fullpath;
        PDProtObject.createProtObject(ctx,
                                      po_name, 
                                      "Delegate Domain Container",
                                      true,
                                      null, 
                                      (PDAttrs) null,
                                      msgs);


        PDProtObject po = new PDProtObject(ctx, po_name, (PDAttrs) null, (PDAttrs) null, msgs);
        po.setAttributeValue(ctx, VERSION, VERSION_NUM, msgs);

        // po_name now names the Roles child, e.g. '/Management/Groups/Delegate/Acme/Sales/Roles'.
        po_name += PATH_DELIM + ROLES_DIR_OBJ;

        PDProtObject.createProtObject(ctx,
                                      po_name, 
                                      "Delegate Domain Roles Container",
                                      true,
                                      null, 
                                      (PDAttrs) null,
                                      msgs);

        // The admin groups are created in the container '/Delegate/<fullpath>/Roles', while the
        // users group goes one level up in '/Delegate/<fullpath>'.
        StringBuffer sb = new StringBuffer(DELEGATE_DIR_OBJ);
        sb.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
        String grpCont = sb.toString();
        String grpDN = null;
        // Groups are created in adminGroups order, and deleteDomainGroups walks the same array.
        for (int i = 0; i < adminGroups.length; ++i) {

            String grpName = fullname + adminGroups[i];
            grpDN = getRegistryName(grpName, ldapdn, reg_type);
            // For example, 'Acme/Sales-Admins Group'.
            String grpDesc = fullpath + adminGroups[i] + " Group";
            PDRgyGroupName rgyname = new PDRgyGroupName(grpDN);
            grpName = getGroupName(grpName, ldapdn, ctx);
            PDGroup.createGroup(ctx, 
                                grpName, 
                                rgyname, 
                                grpDesc, 
                                grpCont, 
                                msgs);
        }           

        // Create users group
        String grpName = fullname + USERS_SUFFIX;
        grpDN = getRegistryName(grpName, ldapdn, reg_type);

        String grpDesc = fullpath + USERS_SUFFIX + " Group";

        PDGroup grp = null;
        // The buffer is reused for the users group's container, which is the domain level without
        // '/Roles'.
        sb.setLength(0);
        sb.append(DELEGATE_DIR_OBJ).append(fullpath);
        PDRgyGroupName rgyname = new PDRgyGroupName(grpDN);
        grpName = getGroupName(grpName, ldapdn, ctx);
        PDGroup.createGroup(ctx, 
                            grpName, 
                            rgyname, 
                            grpDesc, 
                            sb.toString(), 
                            msgs);
    }

    static String getRegistryName( String name, String dn, int reg_type) {

        // Examples for name 'Acme-Users' and dn 'ou=groups'. Type 1 gives
        // 'cn=Acme-Users,ou=groups'. Types 2 and 4 first cut the name at '@'. Type 3 gives
        // 'Acme-Users/ou=groups', with no extra '/' when the dn already starts with one. Any other
        // type, or type 3 with an empty dn, returns the name as it is.
        String grpDN = name;
        if (reg_type == 1)
            grpDN = "cn=" + name + "," + dn;

        else if (reg_type == 2 ||
                reg_type == 4) {
            int index = name.indexOf("@");
            if (index != -1)
                name = name.substring(0,index);
            grpDN = "cn=" + name + "," + dn;
        }

        else if (reg_type == 3 &&
                dn != null && dn.length() > 0) {
            if (dn.startsWith("/") == false)
                grpDN += "/";
            grpDN += dn;
        }

        return grpDN;
    }

    static String getGroupName( String name, String dn, PDContext ctx) {

        // See if registry type is AD, if not just return the name
        try {
            PDMessages msgs = new PDMessages();
            // Only registry type 4 rewrites names. Every other type uses the plain name, e.g.
            // 'Acme-Users'. If the type cannot be read, the exception is swallowed and the type-4
            // handling runs.
            if (PDUser.getUserRgy(ctx, msgs) != 4)
                return name;
        }
        catch (PDException e) {
        }

        // Since we couldn't figure out the ldapdn, lets try to search for it
        //
        // This should never happen
        if (dn == null) {
            // With no dn, the name is looked up instead. The loop makes up to 60 attempts and
            // sleeps one second before each, so it can take about a minute. Any Throwable from the
            // sleep or the listing ends the retries at once.
            PDMessages msgs = new PDMessages();
            ArrayList groups = null;
            int retryCount = 60;
            while ((groups == null || groups.size() == 0) && retryCount > 0) {

                try {
                    Thread.sleep(1000);
                    groups = PDGroup.listGroups(ctx,
                            name + "*",
                            50,
                            false,
                            msgs);
                    retryCount--;
                }
                catch (Throwable t) {
                    retryCount = 0;
                }
            }
            for (int i = 0; groups != null && i < groups.size(); ++i) {
                String groupId = (String)groups.get(i);
                int index = groupId.indexOf("@");
                // AD groups will have a '@' in them
                if (index != -1 && groupId.startsWith(name + "@"))
                    return groupId;
            }
            // We could not find a valid ldap groupid
            return(null);
        }

        // Convert dn of format 'cn=name,cn=users,dc=example,dc=com'
        // to 'name@example.com'

        StringBuffer sb = new StringBuffer(name);
        sb.append("@");
        // Only the text from the first 'dc=' onward is kept. The index is found on the lower-cased
        // copy and applied to the original, which works because lower-casing these ASCII keys
        // keeps the length. For example, 'cn=Acme-Users,cn=users,dc=example,dc=com' becomes
        // 'dc=example,dc=com'.
        int index = dn.toLowerCase().indexOf("dc=");
        if ( index != -1)
            dn = dn.substring(index);

        // With a single component such as 'dc=corp', the result is 'Acme-Users@corp'.
        if (dn.indexOf(',') == -1) {
            // If only one dc then add it to the suffix
            StringTokenizer st = new StringTokenizer(dn, "=");
            st.nextToken();
            sb.append(st.nextToken());

            return sb.toString();
        }

        StringTokenizer st = new StringTokenizer(dn, ",");
        while (st.hasMoreTokens()) {
            StringTokenizer dc = new StringTokenizer(st.nextToken(), "=");
            dc.nextToken();
            sb.append(dc.nextToken()).append('.');
        }
        String grpName = sb.toString();
        // There is always at least one dot here, because this branch is reached only when the dn
        // holds a comma.
        index = grpName.lastIndexOf(".");

        // Chop off the last dot
        return grpName.substring(0, index);
    }

    //
    // Gets the iv-admin group in the correct format.
    // (i.e. iv-admin may be iv-admin@domain depending
    // on the registry type).
    //
    static String getIvAdminGroup(PDContext ctx) {

        // See if registry type is AD, if not just return the name
        try {
            PDMessages msgs = new PDMessages();
            if (PDUser.getUserRgy(ctx, msgs) != 4)
                return IV_ADMIN_GROUP;
        }
        catch (PDException e) {
        }

        // The iv-admin group is looked up with the same retry loop as getGroupName: up to 60
        // one-second attempts, stopped by any Throwable.
        PDMessages msgs = new PDMessages();
        ArrayList groups = null;
        int retryCount = 60;
        while ((groups == null || groups.size() == 0) && retryCount > 0) {

            try {
                Thread.sleep(1000);
                groups = PDGroup.listGroups(ctx,
                        IV_ADMIN_GROUP + "*",
                        50,
                        false,
                        msgs);
                retryCount--;
            }
            catch (Throwable t) {
                retryCount = 0;
            }
        }
        // Only a name starting with 'iv-admin@' is accepted. Null is returned when there is none,
        // and that null is then used for the iv-admin ACL entry.
        for (int i = 0; groups != null && i < groups.size(); ++i) {
            String groupId = (String)groups.get(i);
            int index = groupId.indexOf("@");
            // AD groups will have a '@' in them
            if (index != -1 && groupId.startsWith(IV_ADMIN_GROUP + "@"))
                return groupId;
        }
        return null;
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Creates the ACL described by the fullpath, fullname, and aclinfo
    //
    ////////////////////////////////////////////////////////////////////////
    private void createDomainAcl(PDContext ctx, 
                                 String fullpath, 
                                 String fullname, 
                                 String defAdminId)
    throws PDException {

        try {
            // Domain ACL
            PDMessages msgs = new PDMessages();
            String aclName = fullname + DOMAIN_ROOT_ACL_SUFFIX;
            String aclDesc = fullname + " " + " Domain ACL";
            PDAcl.createAcl(ctx, aclName, aclDesc, null, null, null, null, (PDAttrs) null, msgs);

            PDAcl acl = new PDAcl(ctx, aclName, msgs);

            // Always add iv-admin group with full access
            String adminGrpName = getIvAdminGroup(ctx);
            // Every ACL created here gets the iv-admin group with ADMIN_PERMS and the any-other
            // entry, in addition to the domain's own groups.
            PDAclEntryGroup groupentry = new PDAclEntryGroup(ctx, adminGrpName, ADMIN_PERMS, msgs);
            acl.setPDAclEntryGroup(ctx, groupentry, msgs);

            // Set the group entry for anyother to 'Tbv'
            PDAclEntryAnyOther anyentry = new PDAclEntryAnyOther(ctx, "Tbv", msgs);
            acl.setPDAclEntryAnyOther(ctx, anyentry, msgs);

            if (domainAcl.group_perms != null) {

                AttrValue group_perms[] = domainAcl.group_perms;
                for (int i = 0; i < group_perms.length; ++i) {

                    // This lookup passes a null dn, so under registry type 4 each name is found by
                    // searching with retries rather than derived from ldapdn.
                    String grpName = getGroupName(fullname + group_perms[i].attrname,
                                                  null,
                                                  ctx);
                    groupentry = new PDAclEntryGroup(ctx,
                            grpName,
                            group_perms[i].value,
                            msgs);
                    acl.setPDAclEntryGroup(ctx, groupentry, msgs);
                }
            }

            if (domainAcl.super_group_perms != null) {
                AttrValue super_group_perms[] = domainAcl.super_group_perms;

                // For each group within the domain add entries to ACL
                StringTokenizer st = new StringTokenizer(fullname, "-");
                StringBuffer grpsb = new StringBuffer();
                // Entries go to the groups of every ancestor level and never to this level's own.
                // For fullname 'Acme-Sales-East', count is 3 and the loop runs twice. The prefixes
                // 'Acme' and then 'Acme-Sales' give groups such as 'Acme-DomainAdmins' and
                // 'Acme-Sales-SrAdmins'. An enterprise has a single token, so it gets no ancestor
                // entries.
                int count = st.countTokens();

                // Don't add the lowest group entries to subdomains
                for (int i = 0; i < count-1; ++i) {

                    grpsb.append(st.nextToken());
                    for (int j = 0; j < super_group_perms.length; ++j) {

                        String grpName = getGroupName(grpsb.toString() + super_group_perms[j].attrname,
                                                      ldapdn,
                                                      ctx);
                        groupentry = new PDAclEntryGroup(ctx,
                                grpName,
                                super_group_perms[j].value,
                                msgs);
                        acl.setPDAclEntryGroup(ctx, groupentry, msgs);
                    }
                    // The dash is appended after this level's entries so that the next token
                    // extends the prefix, giving 'Acme' and then 'Acme-Sales'.
                    grpsb.append('-');
                }
            }

            // Remove the entry for the given user
            acl.removePDAclEntryUser(ctx, defAdminId, msgs);

            String poName = DOMAIN_DIR_OBJ + fullpath;
            // The ACL is attached only after all its entries are in place and the named user's
            // entry is removed.
            PDProtObject.attachAcl(ctx, poName, aclName, msgs);

        }
        catch (PDException e) {
            System.out.println("createDomainAcl(): " + e.getMessage());
            throw e;
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Creates the ACL for the roles of this Domain
    //
    ////////////////////////////////////////////////////////////////////////
    private void createRoleAcl(PDContext ctx, 
                               String fullpath, 
                               String fullname,
                               String defAdminId)
    throws PDException {

        try {
            // Role ACL
            PDMessages msgs = new PDMessages();
            String aclName = fullname + DOMAIN_ROLE_ACL_SUFFIX;
            String aclDesc = fullname + " " + " Domain Role ACL";
            PDAcl.createAcl(ctx, aclName, aclDesc, null, null, null, null, (PDAttrs) null, msgs);

            PDAcl acl = new PDAcl(ctx, aclName, msgs);

            // Always add iv-admin group with full access
            String adminGrpName = getIvAdminGroup(ctx);
            PDAclEntryGroup groupentry = new PDAclEntryGroup(ctx, adminGrpName, ADMIN_PERMS, msgs);
            acl.setPDAclEntryGroup(ctx, groupentry, msgs);

            // Set the group entry for anyother to 'Tbv'
            PDAclEntryAnyOther anyentry = new PDAclEntryAnyOther(ctx, "Tbv", msgs);
            acl.setPDAclEntryAnyOther(ctx, anyentry, msgs);

            if (roleAcl.group_perms != null) {
                AttrValue group_perms[] = roleAcl.group_perms;
                for (int i = 0; i < group_perms.length; ++i) {

                    String grpName = getGroupName(fullname + group_perms[i].attrname,
                                                  ldapdn,
                                                  ctx);
                    groupentry = new PDAclEntryGroup(ctx,
                            grpName,
                            group_perms[i].value,
                            msgs);
                    acl.setPDAclEntryGroup(ctx, groupentry, msgs);
                }
            }

            if (roleAcl.super_group_perms != null) {
                AttrValue super_group_perms[] = roleAcl.super_group_perms;

                // For each group within the domain add entries to ACL
                StringTokenizer st = new StringTokenizer(fullname, "-");
                StringBuffer grpsb = new StringBuffer();
                // Same ancestor walk as in createDomainAcl: for 'Acme-Sales-East' only the 'Acme'
                // and 'Acme-Sales' levels get entries.
                int count = st.countTokens();

                // Don't add the lowest group entries to subdomains
                for (int i = 0; i < count-1; ++i) {

                    grpsb.append(st.nextToken());
                    for (int j = 0; j < super_group_perms.length; ++j) {

                        String grpName = getGroupName(grpsb.toString() + super_group_perms[j].attrname,
                                                      ldapdn,
                                                      ctx);
                        groupentry = new PDAclEntryGroup(ctx,
                                grpName,
                                super_group_perms[j].value,
                                msgs);
                        acl.setPDAclEntryGroup(ctx, groupentry, msgs);
                    }
                    grpsb.append('-');
                }
            }

            // Remove the entry for the given user
            acl.removePDAclEntryUser(ctx, defAdminId, msgs);

            StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
            buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
            // The role ACL guards the Roles container, not the domain object.
            PDProtObject.attachAcl(ctx, buf.toString(), aclName, msgs);

        }
        catch (PDException e) {
            System.out.println("createRoleAcl(): " + e.getMessage());
            throw e;
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Creates all the ACL's for the various administror groups
    //
    ////////////////////////////////////////////////////////////////////////
    private void createAdminGroupsAcls(PDContext ctx,
                                       String fullpath,
                                       String fullname,
                                       String defAdminId)
        throws PDException {

        StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
        buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
        buf.append(PATH_DELIM);
        String path = buf.toString();

        // All acl's share the same description
        String aclDesc = "Delegate Domain Acl";
        PDMessages msgs = new PDMessages();
        for (int i = 0; i < adminAcls.length; ++i) {

            AclInfo aclinfo = adminAcls[i];

            String aclName = fullname + aclinfo.acl_suffix;
            PDAcl.createAcl(ctx, aclName, aclDesc, null, null, null, null, (PDAttrs) null, msgs);

            PDAcl acl = new PDAcl(ctx, aclName, msgs);

            // Always add iv-admin group with full access
            String adminGrpName = getIvAdminGroup(ctx);
            PDAclEntryGroup groupentry = new PDAclEntryGroup(ctx, adminGrpName, ADMIN_PERMS, msgs);
            acl.setPDAclEntryGroup(ctx, groupentry, msgs);

            // Set the group entry for anyother to 'Tbv'
            PDAclEntryAnyOther anyentry = new PDAclEntryAnyOther(ctx, "Tbv", msgs);
            acl.setPDAclEntryAnyOther(ctx, anyentry, msgs);

            if (aclinfo.group_perms != null) {
                AttrValue group_perms[] = aclinfo.group_perms;
                for (int j = 0; j < group_perms.length; ++j) {

                    String grpName = getGroupName(fullname + group_perms[j].attrname,
                                                  ldapdn,
                                                  ctx);
                    groupentry = new PDAclEntryGroup(ctx,
                            grpName, 
                            group_perms[j].value, 
                            msgs);
                    acl.setPDAclEntryGroup(ctx, groupentry, msgs);
                }
            }
             
            if (aclinfo.super_group_perms != null) {
                AttrValue super_group_perms[] = aclinfo.super_group_perms;

                // For each group within the domain add entries to ACL
                StringTokenizer st = new StringTokenizer(fullname, "-");
                StringBuffer grpsb = new StringBuffer();
                // Same ancestor walk as in createDomainAcl. It runs once per ACL in adminAcls, so
                // every admin ACL gets its own ancestor entries.
                int count = st.countTokens();

                // Don't add the lowest group entries to subdomains
                for (int j = 0; j < count-1; ++j) {

                    grpsb.append(st.nextToken());
                    for (int k = 0; k < super_group_perms.length; ++k) {

                        String grpName = getGroupName(grpsb.toString() + super_group_perms[k].attrname,
                                                      ldapdn,
                                                      ctx);
                        groupentry = new PDAclEntryGroup(ctx,
                                grpName,
                                super_group_perms[k].value,
                                msgs);
                        acl.setPDAclEntryGroup(ctx, groupentry, msgs);
                    }
                    grpsb.append('-');
                }
            }

            // Remove the entry for the given user
            acl.removePDAclEntryUser(ctx, defAdminId, msgs);

            // Attach acl
            String poName = getGroupName(path + fullname + aclinfo.acl_suffix, ldapdn, ctx);
            // Each admin ACL is attached to the object under the Roles container that carries its
            // own name. An example is
            // '/Management/Groups/Delegate/Acme/Sales/Roles/Acme-Sales-AdminGroup'.
            PDProtObject.attachAcl(ctx, poName, aclName, msgs);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Deletes the Domain ACL's
    //
    ////////////////////////////////////////////////////////////////////////
    private void deleteDomainAcl(PDContext ctx, 
                                 String fullpath, 
                                 String fullname) {
        PDMessages msgs = new PDMessages();

        // Detach acl
        String objName = DOMAIN_DIR_OBJ + fullpath;
        try {
            PDProtObject.detachAcl(ctx, objName, msgs);
        }
        catch (PDException e) {
            System.out.println("deleteDomainAcl(1) " + objName + ": " + e.getMessage());
        }

        // Delete acl
        String aclName = fullname + DOMAIN_ROOT_ACL_SUFFIX;
        try {
            PDAcl.deleteAcl(ctx, aclName, msgs);
        }
        catch (PDException e) {
            System.out.println("deleteDomainAcl(2) " + aclName + ": " + e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Deletes the Role ACL's
    //
    ////////////////////////////////////////////////////////////////////////
    private void deleteRoleAcl(PDContext ctx, 
                               String fullpath, 
                               String fullname) {
        PDMessages msgs = new PDMessages();

        // Detach acl
        StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
        buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
        String objname = buf.toString();
        try {
            PDProtObject.detachAcl(ctx, objname, msgs);
        }
        catch (PDException e) {
            System.out.println("deleteRoleAcl(1) " + objname + ": " + e.getMessage());
        }

        // Delete acl's
        String aclName = fullname + DOMAIN_ROLE_ACL_SUFFIX;
        try {
            PDAcl.deleteAcl(ctx, aclName, msgs);
        }
        catch (PDException e) {
            System.out.println("deleteRoleAcl(2) " + aclName + ": " + e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Deletes the administrator group ACL's
    //
    ////////////////////////////////////////////////////////////////////////
    private void deleteAdminGroupsAcls(PDContext ctx, 
                                       String fullpath,
                                       String fullname) {
        StringBuffer buf = new StringBuffer(DOMAIN_DIR_OBJ);
        buf.append(fullpath).append(PATH_DELIM).append(ROLES_DIR_OBJ);
        buf.append(PATH_DELIM);
        String path = buf.toString();

        PDAcl acl = null;
        PDMessages msgs = new PDMessages();
        for (int i = 0; i < adminAcls.length; ++i) {

            AclInfo aclinfo = adminAcls[i];

            // Detach acl's
            try {
                // The object name is built the same way as at attach time, so detach reaches the
                // same object.
                String grpName = getGroupName(fullname + aclinfo.acl_suffix,
                                              ldapdn,
                                              ctx);
                String objname = path + grpName;
                PDProtObject.detachAcl(ctx, objname, msgs);
            }
            catch (PDException e) {
                System.out.println("deleteAdminGroupsAcls(1) " + e.getMessage());
            }

            // Delete acl's
            try {
                // The ACL itself is deleted by its plain name, fullname plus suffix, as it was
                // created.
                PDAcl.deleteAcl(ctx, fullname + aclinfo.acl_suffix, msgs);
            }
            catch (PDException e) {
                System.out.println("deleteAdminGroupsAcls(2) " + e.getMessage());
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////
    //
    // Deletes Domain groups
    //
    ////////////////////////////////////////////////////////////////////////
    private void deleteDomainGroups(PDContext ctx, 
                                    String fullpath,
                                    String fullname) {
        PDMessages msgs = new PDMessages();

        // A group that fails to delete is logged and skipped, so the remaining groups are still
        // tried.
        for (int i = 0; i < adminGroups.length; ++i) {
            String grpName = getGroupName(fullname + adminGroups[i],ldapdn,ctx);
            try {
                PDGroup.deleteGroup(ctx, grpName, true, msgs);
            }
            catch (PDException e) {
                System.out.println("deleteDomainGroups(1) " + grpName + ": " + e.getMessage());
            }
        }           

        // Delete users group
        String grpName = getGroupName(fullname + USERS_SUFFIX,ldapdn,ctx);
        try {
            PDGroup.deleteGroup(ctx, grpName, true, msgs);
        }
        catch (PDException e) {
            System.out.println("deleteDomainGroups(2) " + grpName + ": " + e.getMessage());
        }

        // Delete objects
        String po_name = DOMAIN_DIR_OBJ + fullpath;
        // If deleting the domain object fails, the Roles object is not attempted.
        try {
            PDProtObject.deleteProtObject(ctx, po_name, msgs);
            po_name += PATH_DELIM + ROLES_DIR_OBJ;
            PDProtObject.deleteProtObject(ctx, po_name, msgs);
        }
        catch (PDException e) {
            System.out.println("deleteDomainGroups(3) " + po_name + ": " + e.getMessage());
        }
    }


    private void validateName(String id, ResourceBundle bundle)
    throws ConsoleException {

        if (id  == null || id.length() == 0)
            throw new ConsoleException(getString(bundle, 
                        "noDelDomainNameMsg"));

        // Character.isLetterOrDigit also accepts non-ASCII letters and digits. Every other
        // character, including '-', '/' and spaces, is rejected.
        for (int i = 0; i < id.length(); ++i) {
            char ch = id.charAt(i);
            if (ch != '_' && !Character.isLetterOrDigit(ch))
                throw new ConsoleException(getString(bundle, 
                            "domainIDFormatError"));
        }
    }

    private void checkExists(PDContext ctx, String id, ResourceBundle bundle)
    throws ConsoleException {

        boolean alreadyExists = false;
        // The domain counts as existing whenever the lookup constructor completes. Any
        // ConsoleException from it counts as absent.
        try {
            new DelegateDomain(ctx, id);
            alreadyExists = true;
        }
        catch(ConsoleException e) {
        }
        if (alreadyExists)
            throw new ConsoleException(getString(bundle, "domainAlreadyExists"), id);
    }

    private String getString(ResourceBundle bundle, String res) {
        // The resource key is passed as both the key and the third argument of
        // ResourceFile.getString.
        return ResourceFile.getString(bundle, res, res);
    }
}
