/*
 * Drives the delegate servlet as a browser would: each step usually fetches a page, checks that it
 * offers the next link or form, then posts that form. Results are checked both in the returned
 * HTML and directly through the admin API (PDGroup, PDUser, PDProtObject ACLs). The static helpers
 * (createEnterprise, createSubDomain, createRole, createUser, assignRole) are shared by the tests
 * and assert along the way, so a broken page fails the test at the step that broke. The server and
 * registry persist across tests, so every test uses its own domain, role, user and object names.
 * Group names follow patterns the assertions rely on, such as Role-R, Domain-Role-R,
 * Domain-AdminGroup, Domain-DomainAdmins and Domain-SrAdmins.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryGroup;
import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyUserName;
import java.net.URLEncoder;
import java.util.Arrays;
import org.junit.Test;

/** Delegated administration (servlet delegate): domains, their roles and users, role definitions and search, through HTTP. */
public class DelegateTest {
    private static boolean groupExists(String id) throws Exception {
        // Lists groups using the id itself and then requires that exact id in the result, so a
        // group whose name merely contains the id does not count.
        return PDGroup.listGroups(null, id, 0, false, new PDMessages()).contains(id);
    }

    /** Creates an enterprise domain from the menu's domain list as the administrator. */
    static void createEnterprise(ConsoleWeb web, String name) throws Exception {
        // Starts from the administrator's domain list, which must offer the create-enterprise
        // link.
        String page = web.get("delegate?method=domainlist&type=mydomains");
        assertTrue(page, page.contains("delegate?method=createent&new=true"));
        page = web.get("delegate?method=createent&new=true");
        assertTrue(page, page.contains("value=\"createdomainapply\"") && page.contains("name=\"regid\""));
        // An enterprise is posted with an empty domainid. Its regid sets the registry suffix for
        // its users, e.g. o=EntUsers gives cn=u4a,o=EntUsers.
        page = web.post("delegate", "method", "createdomainapply", "domainid", "", "newdomainid", name, "description", name + " desc", "regid", "o=" + name);
        // The success page must link to the new domain's properties.
        assertTrue(page, page.contains("Domain created successfully") && page.contains("domainprops&domainid=" + name));
    }

    /** Creates a sub-domain of parent from the parent's properties page. */
    static void createSubDomain(ConsoleWeb web, String parent, String name) throws Exception {
        String page = web.get("delegate?method=domainprops&domainid=" + parent);
        assertTrue(page, page.contains("delegate?method=createdomain&new=true&domainid=" + parent));
        page = web.get("delegate?method=createdomain&new=true&domainid=" + parent);
        // The sub-domain form has no regid field. Users of a sub-domain are placed under the
        // enterprise's suffix, as the EntDA/East user shows.
        assertTrue(page, page.contains("value=\"createdomainapply\"") && !page.contains("name=\"regid\""));
        page = web.post("delegate", "method", "createdomainapply", "domainid", parent, "newdomainid", name, "description", name + " desc");
        // A sub-domain's id is parent/name, with the slash encoded as %2F in links, e.g.
        // EntList%2FSales.
        assertTrue(page, page.contains("Domain created successfully") && page.contains("domainid=" + parent + "%2F" + name));
        // Done shows the parent's sub-domains
        assertTrue(page, page.contains("delegate?method=domainlist&type=subdomainlist&domainid=" + parent));
        page = web.get("delegate?method=domainlist&type=subdomainlist&domainid=" + parent);
        assertTrue(page, page.contains("domainprops&domainid=" + parent + "%2F" + name));
    }

    /** The value of the hidden field method of the page's form. */
    static String formMethod(String page) {
        // Reads the form's hidden method field, so tests can post whatever action the page itself
        // would submit.
        int i = page.indexOf("name=\"method\" value=\"");
        assertTrue(page, i >= 0);
        i += "name=\"method\" value=\"".length();
        // Takes the value up to the closing quote. For example, name="method" value="rolemodify"
        // yields rolemodify.
        return page.substring(i, page.indexOf('"', i));
    }

    /** A protected object for a role to grant permissions on. */
    static String object(String path) throws Exception {
        // Creates the protected object and returns its path, so callers can build objperms strings
        // such as "/DelegTest/Role6/a - Tv".
        PDProtObject.createProtObject(null, path, "", true, null, null, new PDMessages());
        return path;
    }

    /** The permissions of the group's entry in the ACL attached to the object, or null. */
    static String entry(String object, String group) throws Exception {
        PDAcl acl = new PDProtObject(null, object, null, null, new PDMessages()).getAcl();
        // An object with no attached ACL, or an ACL without the group's entry, yields null; tests
        // use this to check that a grant was removed.
        PDAclEntryGroup e = acl == null ? null : (PDAclEntryGroup) acl.getPDAclEntriesGroup().get(group);
        return e == null ? null : e.getPermission();
    }

    /** Creates a role definition from the role list with one object and its permissions. */
    static void createRole(ConsoleWeb web, String role, String objperm) throws Exception {
        String page = web.get("delegate?method=rolelist&new=true");
        assertTrue(page, page.contains("delegate?method=createrole&new=true"));
        page = web.get("delegate?method=createrole&new=true");
        assertTrue(page, page.contains("name=\"reguid\"") && page.contains("name=\"objperms\""));
        // objperms pairs an object with its permissions as "object - perms". The reguid o=roles
        // places the role's group at cn=Role-R,o=roles.
        page = web.post("delegate", "method", formMethod(page), "roleid", role, "description", role + " desc", "reguid", "o=roles", "objperms", objperm);
        assertTrue(page, page.contains("Role created successfully") && page.contains("roleprops&roleid=" + role));
    }

    @Test
    public void roleDefinitionsAreCreatedShownChangedAndDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String a = object("/DelegTest/Role6/a");
        String b = object("/DelegTest/Role6/b");
        // Two roles are created so that deleting one can be checked against the other that
        // remains.
        createRole(web, "Role6", a + " - Tv");
        createRole(web, "Role6x", a + " - Tb");
        assertEquals("cn=Role6-R,o=roles", new PDGroup(null, "Role6-R", new PDMessages()).getRgyName());
        // Creating a role grants its permissions to the group RoleName-R on each listed object.
        assertEquals("Tv", entry(a, "Role6-R"));

        String page = web.get("delegate?method=rolelist");
        // The trailing quote keeps roleid=Role6 from also matching Role6x.
        assertTrue(page, page.contains("roleprops&roleid=Role6\"") && page.contains("roleprops&roleid=Role6x\""));
        page = web.get("delegate?method=roleprops&roleid=Role6");
        assertTrue(page, page.contains("value=\"Role6 desc\"") && page.contains(">" + a + " - Tv<") && formMethod(page).equals("rolemodify"));
        // Posting the objperms list replaces the old one: a's entry for the role group is removed
        // and b's is added.
        page = web.post("delegate", "method", "rolemodify", "roleid", "Role6", "description", "changed", "objperms", b + " - Tb");
        assertTrue(page, page.contains("value=\"changed\"") && page.contains(">" + b + " - Tb<") && !page.contains(">" + a + " - Tv<"));
        assertEquals(null, entry(a, "Role6-R"));
        assertEquals("Tb", entry(b, "Role6-R"));

        // No role id is sent here; the assertions show it deletes Role6, the role last opened
        // through roleprops.
        page = web.get("delegate?method=deleterole");
        assertTrue(page, page.contains("delegate?method=deleteroleapply"));
        page = web.get("delegate?method=deleteroleapply");
        assertTrue(page, !page.contains("roleid=Role6\"") && page.contains("roleid=Role6x\""));
        // Deleting from the list takes two steps: posting the selection returns a confirmation
        // link, and fetching that link does the deletion.
        page = web.post("delegate", "method", "deleteroles", "selected", "Role6x");
        assertTrue(page, page.contains("delegate?method=deleterolesapply"));
        page = web.get("delegate?method=deleterolesapply");
        assertTrue(page, !page.contains("roleid=Role6x\""));
        // Deleting a role also removes its group from the registry.
        assertFalse(groupExists("Role6-R") || groupExists("Role6x-R"));
    }

    private static String u(String s) throws Exception {
        // Encodes domain paths for URLs, e.g. EntDA/East becomes EntDA%2FEast.
        return URLEncoder.encode(s, "UTF-8");
    }

    private static Object members(String group) throws Exception {
        return new PDGroup(null, group, new PDMessages()).getMembers();
    }

    /** Creates a user of a rank (type) in a domain from the domain's user list of that rank. */
    static void createUser(ConsoleWeb web, String domain, String type, String id, String pwd) throws Exception {
        // Goes through the domain's properties page first, following the order a user takes,
        // before opening its user list.
        web.get("delegate?method=domainprops&domainid=" + u(domain));
        String page = web.get("delegate?method=userlist&type=" + type + "&domainid=" + u(domain));
        assertTrue(page, page.contains("delegate?method=usercreate&new=true&domainid=" + u(domain) + "&type=" + type));
        page = web.get("delegate?method=usercreate&new=true&domainid=" + u(domain) + "&type=" + type);
        assertEquals("usercreateapply", formMethod(page));
        // The account and password checkboxes are sent as on; fields left out count as unchecked.
        page = web.post("delegate", "method", "usercreateapply", "domainid", domain, "type", type, "userid", id, "ldapcn", id, "ldapsn", "Test",
            "pwd", pwd, "vpwd", pwd, "description", "", "accountvalid", "on", "pwdvalid", "on");
        assertTrue(page, page.contains("The user was created successfully") && page.contains("userid=" + id));
    }

    /** Assigns an existing role definition to a domain from the domain's role list. */
    static void assignRole(ConsoleWeb web, String domain, String role) throws Exception {
        web.get("delegate?method=domainprops&domainid=" + u(domain));
        String page = web.get("delegate?method=domainroles&domainid=" + u(domain));
        assertTrue(page, page.contains("delegate?method=availableroles&domainid=" + u(domain)));
        page = web.get("delegate?method=availableroles&domainid=" + u(domain) + "&new=true");
        // The role must be offered as a selectable applist value before it can be assigned.
        assertTrue(page, page.contains("name=\"applist\" value=\"" + role + "\""));
        page = web.post("delegate", "method", "addrolesapply", "domainid", domain, "applist", role);
        // A freshly assigned role is listed as Not Activated, with a link to choose its users.
        assertTrue(page, page.contains("domainroleusers&domainid=" + domain + "&new=true&roleid=" + role) && page.contains("Not Activated"));
    }

    @Test
    public void domainPropertiesAreShownAndTheDescriptionChanged() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntProps");
        String page = web.get("delegate?method=domainprops&domainid=EntProps");
        assertTrue(page, page.contains("value=\"EntProps desc\"") && formMethod(page).equals("domainmodify"));
        page = web.post("delegate", "method", "domainmodify", "domainid", "EntProps", "description", "new words");
        assertTrue(page, page.contains("value=\"new words\""));
        assertEquals("new words", new PDGroup(null, "EntProps-AdminGroup", new PDMessages()).getDescription());
    }

    @Test
    public void rolesAreAssignedToADomainGivenUsersAndRemoved() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntRoles");
        createRole(web, "Role3", object("/DelegTest/Role3/a") + " - Tv");
        createUser(web, "EntRoles", "domainuser", "ruser3", "Secret123");
        assignRole(web, "EntRoles", "Role3");
        // the domain's users get the role
        assertEquals(Arrays.asList("ruser3"), members("EntRoles-Role3-R"));

        String page = web.get("delegate?method=domainroleusers&domainid=EntRoles&new=true&roleid=Role3");
        assertTrue(page, page.contains("value=\"domainroleusersapply\"") && page.contains("<option value=\"ruser3\""));
        // Posting without currentList empties the role's user list; posting with it puts ruser3
        // back.
        web.post("delegate", "method", "domainroleusersapply", "domainid", "EntRoles", "roleid", "Role3");
        assertEquals(Arrays.asList(), members("EntRoles-Role3-R"));
        page = web.post("delegate", "method", "domainroleusersapply", "domainid", "EntRoles", "roleid", "Role3", "currentList", "ruser3");
        assertEquals(Arrays.asList("ruser3"), members("EntRoles-Role3-R"));

        web.get("delegate?method=domainroles&domainid=EntRoles");
        page = web.post("delegate", "method", "removeroles", "domainid", "EntRoles", "selected", "Role3");
        assertTrue(page, page.contains("delegate?method=removerolesapply&domainid=EntRoles"));
        // Removing the domain's only role leaves the empty-list message and deletes the domain
        // role group.
        page = web.get("delegate?method=removerolesapply&domainid=EntRoles");
        assertTrue(page, page.contains("There are no Roles assigned to this Domain"));
        assertFalse(groupExists("EntRoles-Role3-R"));
    }

    @Test
    public void usersOfEachRankAreCreatedAddedRemovedAndDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntUsers");
        createUser(web, "EntUsers", "domainuser", "u4a", "Secret123");
        createUser(web, "EntUsers", "domainuser", "u4b", "Secret123");
        // The registry name comes from the domain's regid: user u4a in EntUsers becomes
        // cn=u4a,o=EntUsers.
        assertEquals("cn=u4a,o=EntUsers", new PDUser(null, "u4a", new PDMessages()).getRgyName());
        String page = web.get("delegate?method=userlist&type=domainuser&domainid=EntUsers");
        assertTrue(page, page.contains("userid=u4a\"") && page.contains("userid=u4b\""));

        page = web.get("delegate?method=userlist&type=domainadmin&domainid=EntUsers");
        assertTrue(page, page.contains("delegate?method=adduser&new=true&domainid=EntUsers&type=domainadmin"));
        page = web.get("delegate?method=adduser&new=true&domainid=EntUsers&type=domainadmin");
        // Adding an existing user at the domainadmin rank puts them in EntUsers-DomainAdmins.
        page = web.post("delegate", "method", formMethod(page), "domainid", "EntUsers", "type", "domainadmin", "userid", "u4a");
        assertTrue(page, page.contains("The user was added to the domain"));
        assertEquals(Arrays.asList("u4a"), members("EntUsers-DomainAdmins"));
        page = web.get("delegate?method=userlist&type=domainadmin&domainid=EntUsers");
        assertTrue(page, page.contains("userid=u4a\""));
        page = web.post("delegate", "method", "removeusers", "domainid", "EntUsers", "type", "domainadmin", "selected", "u4a");
        assertTrue(page, page.contains("delegate?method=removeusersapply&type=domainadmin&domainid=EntUsers"));
        // Removing the user from the rank empties the group but does not delete the user (u4a is
        // deleted later).
        page = web.get("delegate?method=removeusersapply&type=domainadmin&domainid=EntUsers");
        assertTrue(page, !page.contains("userid=u4a\""));
        assertEquals(Arrays.asList(), members("EntUsers-DomainAdmins"));

        web.get("delegate?method=userlist&type=domainuser&domainid=EntUsers");
        page = web.post("delegate", "method", "deleteusers", "domainid", "EntUsers", "type", "domainuser", "selected", "u4a");
        // Deletion offers two confirmations: one that keeps the registry entry and one
        // (withreg=true) that removes it.
        assertTrue(page, page.contains("delegate?method=deleteusersapply&type=domainuser&domainid=EntUsers")
            && page.contains("delegate?method=deleteusersapply&withreg=true&type=domainuser&domainid=EntUsers"));
        page = web.get("delegate?method=deleteusersapply&type=domainuser&domainid=EntUsers");
        assertTrue(page, !page.contains("userid=u4a\"") && page.contains("userid=u4b\""));
        page = web.post("delegate", "method", "deleteusers", "domainid", "EntUsers", "type", "domainuser", "selected", "u4b");
        page = web.get("delegate?method=deleteusersapply&withreg=true&type=domainuser&domainid=EntUsers");
        assertTrue(page, !page.contains("userid=u4b\""));
        assertFalse(PDUser.exists("u4a") || PDUser.exists("u4b"));
        // the registry entry stays only when the user is deleted without it
        PDUser.importUser(null, "u4a", new PDRgyUserName("cn=u4a,o=EntUsers"), null, false, new PDMessages());
        try {
            // u4b's registry entry was removed, so importing it must throw a PDException.
            PDUser.importUser(null, "u4b", new PDRgyUserName("cn=u4b,o=EntUsers"), null, false, new PDMessages());
            throw new AssertionError("registry entry of u4b kept");
        } catch (com.syrerio.pd.jutil.PDException expected) {
        }
    }

    @Test
    public void aDelegatedUsersPropertiesAndRolesAreShownAndChanged() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntUserProps");
        createRole(web, "Role5", object("/DelegTest/Role5/a") + " - Tv");
        assignRole(web, "EntUserProps", "Role5");
        createUser(web, "EntUserProps", "domainuser", "u5", "Secret123");
        String page = web.get("delegate?method=userlist&type=domainuser&domainid=EntUserProps");
        String link = "delegate?method=userprops&type=domainuser&new=true&domainid=EntUserProps&userid=u5";
        assertTrue(page, page.contains(link));
        page = web.get(link);
        // The properties page carries a link to tab 1, the user's roles.
        assertTrue(page, page.contains("value=\"u5\"") && formMethod(page).equals("usermodify") && page.contains("&tab=1&userid=u5"));
        // Empty passwords leave the password alone. pwdvalid is omitted, as an unchecked box is,
        // so the password is marked not valid.
        page = web.post("delegate", "method", "usermodify", "userid", "u5", "domainid", "EntUserProps", "type", "domainuser",
            "pwd", "", "vpwd", "", "description", "five", "accountvalid", "on");
        assertTrue(page, page.contains("value=\"five\""));
        PDUser user = new PDUser(null, "u5", new PDMessages());
        assertEquals("five", user.getDescription());
        assertFalse(user.isPasswordValid());

        page = web.get("delegate?method=userprops&domainid=EntUserProps&type=domainuser&tab=1&userid=u5");
        assertTrue(page, formMethod(page).equals("usermodifyroles") && page.contains("<option value=\"Role5\""));
        // Selecting Role5 in currentList adds u5 to EntUserProps-Role5-R; the next post, without
        // currentList, removes it again.
        page = web.post("delegate", "method", "usermodifyroles", "userid", "u5", "domainid", "EntUserProps", "type", "domainuser", "currentList", "Role5");
        assertTrue(page, page.contains("<option value=\"Role5\""));
        assertEquals(Arrays.asList("u5"), members("EntUserProps-Role5-R"));
        web.post("delegate", "method", "usermodifyroles", "userid", "u5", "domainid", "EntUserProps", "type", "domainuser");
        assertEquals(Arrays.asList(), members("EntUserProps-Role5-R"));
    }

    @Test
    public void aRoleIsActivatedAndDeactivatedInADomain() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntAct");
        String a = object("/DelegTest/Role7/a");
        createRole(web, "Role7", a + " - Tv");
        assignRole(web, "EntAct", "Role7");
        String page = web.get("delegate?method=roleprops&roleid=Role7");
        assertTrue(page, page.contains("delegate?method=roleactivate&roleid=Role7&new=true"));
        page = web.get("delegate?method=roleactivate&roleid=Role7&new=true");
        // The domain is posted as /EntAct/ on activation and as EntAct on deactivation; both forms
        // succeed.
        page = web.post("delegate", "method", formMethod(page), "roleid", "Role7", "domainid", "/EntAct/");
        assertTrue(page, page.contains("The Role was activated successfully"));
        // Activation copies the role's permissions onto the domain's role group for each of the
        // role's objects.
        assertEquals("Tv", entry(a, "EntAct-Role7-R"));
        page = web.get("delegate?method=domainroles&domainid=EntAct");
        // Accepts either markup form for the Activated status cell.
        assertTrue(page, page.contains(">Activated<") || page.contains("Activated</td>"));

        page = web.get("delegate?method=roledeactivate&roleid=Role7&new=true");
        page = web.post("delegate", "method", formMethod(page), "roleid", "Role7", "domainid", "EntAct");
        assertTrue(page, page.contains("The Role was deactivated successfully"));
        assertEquals(null, entry(a, "EntAct-Role7-R"));
    }

    @Test
    public void theObjectsOfAnActivatedRoleChangeInItsDomains() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntMod");
        String a = object("/DelegTest/RoleM/a");
        String b = object("/DelegTest/RoleM/b");
        createRole(web, "RoleM", a + " - Tv");
        assignRole(web, "EntMod", "RoleM");
        web.get("delegate?method=roleactivate&roleid=RoleM&new=true");
        web.post("delegate", "method", "roleactivateapply", "roleid", "RoleM", "domainid", "EntMod");
        web.get("delegate?method=roleprops&roleid=RoleM");
        // Repeating objperms gives the role several objects. Adding b to an activated role also
        // grants the domain group Tb on b.
        String page = web.post("delegate", "method", "rolemodify", "roleid", "RoleM", "description", "", "objperms", a + " - Tv", "objperms", b + " - Tb");
        assertTrue(page, page.contains(">" + b + " - Tb<"));
        assertEquals("Tb", entry(b, "EntMod-RoleM-R"));
        page = web.post("delegate", "method", "rolemodify", "roleid", "RoleM", "description", "", "objperms", b + " - Tb");
        assertTrue(page, page.contains(">" + b + " - Tb<") && !page.contains(">" + a + " - Tv<"));
        // Dropping a from the list also drops the domain group's entry on a.
        assertEquals(null, entry(a, "EntMod-RoleM-R"));
        // a changed permission replaces the entries, it does not drop them
        web.post("delegate", "method", "rolemodify", "roleid", "RoleM", "description", "", "objperms", b + " - Tm");
        // Changing b from Tb to Tm updates both the role group and the domain group, rather than
        // leaving the entry out.
        assertEquals("Tm", entry(b, "RoleM-R"));
        assertEquals("Tm", entry(b, "EntMod-RoleM-R"));
    }

    @Test
    public void aDomainAdministratorManagesItsDomainSearchesItsUsersAndChangesItsPassword() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntDA");
        createSubDomain(web, "EntDA", "East");
        createUser(web, "EntDA", "domainadmin", "da8", "Secret123");

        // A separate client keeps a separate session, signed in as the domain administrator.
        ConsoleWeb da = new ConsoleWeb().login("da8", "Secret123");
        String menu = da.get("menu.jsp");
        // The domain administrator's menu offers delegate domains but not the role list.
        assertTrue(menu, menu.contains("Manage Delegate Domains") && !menu.contains("method=rolelist"));
        String page = da.get("delegate?method=domainlist&type=mydomains");
        assertTrue(page, page.contains("domainprops&domainid=EntDA\""));
        // The domain administrator can create a user in a sub-domain; the registry entry uses the
        // enterprise suffix, o=EntDA.
        createUser(da, "EntDA/East", "domainuser", "u8east", "Secret123");
        assertEquals("cn=u8east,o=EntDA", new PDUser(null, "u8east", new PDMessages()).getRgyName());

        page = da.get("delegate?method=usersearch&new=true");
        assertEquals("usersearch", formMethod(page));
        page = da.post("delegate", "method", "usersearch", "dosearch", "true", "filter", "u8*", "max", "100", "subdomains", "on");
        // Searching u8* with sub-domains finds exactly one user, whose link carries the encoded
        // sub-domain path.
        assertTrue(page, page.contains("1 users matched") && page.contains("userid=u8east&domainid=EntDA%2FEast"));
        // The domain path must appear as EntDA/East, with no escaped angle brackets anywhere in
        // the page.
        assertTrue(page, page.contains("EntDA/East") && !page.contains("&lt;"));
        page = da.post("delegate", "method", "usersearch", "dosearch", "true", "filter", "u8east", "max", "100", "subdomains", "on");
        assertTrue(page, page.contains("1 users matched") && page.contains("userid=u8east&domainid=EntDA%2FEast"));

        page = da.get("delegate?method=usercare&new=true");
        assertTrue(page, page.contains("action=\"delegate\"") && formMethod(page).equals("setpwd"));
        page = da.post("delegate", "method", "setpwd", "oldpassword", "Secret123", "password", "Newer456", "verifypwd", "Newer456");
        assertTrue(page, page.contains("The password was changed successfully"));
        // login throws unless the redirect goes to the welcome page, so a successful sign-in here
        // proves the new password took effect.
        new ConsoleWeb().login("da8", "Newer456");
    }

    @Test
    public void enterpriseAndSubDomainAreCreatedListedAndDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String menu = web.get("menu.jsp");
        assertTrue(menu, menu.contains("delegate?method=domainlist&type=mydomains"));
        createEnterprise(web, "EntList");
        createSubDomain(web, "EntList", "Sales");
        // A sub-domain gets its own Users and DomainAdmins groups, named after the parent and the
        // sub-domain.
        assertTrue(groupExists("EntList-Sales-Users") && groupExists("EntList-Sales-DomainAdmins"));
        String props = web.get("delegate?method=domainprops&domainid=EntList%2FSales");
        assertTrue(props, props.contains("value=\"Sales desc\""));

        String page = web.get("delegate?method=domainlist&type=mydomains");
        assertTrue(page, page.contains("domainprops&domainid=EntList\""));

        // Sub-domains are selected for deletion by their full path, EntList/Sales.
        page = web.post("delegate", "method", "deletedomains", "type", "subdomainlist", "domainid", "EntList", "selected", "EntList/Sales");
        assertTrue(page, page.contains("deletedomainsapply&type=subdomainlist&domainid=EntList"));
        page = web.get("delegate?method=deletedomainsapply&type=subdomainlist&domainid=EntList");
        assertTrue(page, page.contains("This domain has no Sub-Domains"));
        assertFalse(groupExists("EntList-Sales-Users"));

        web.get("delegate?method=domainlist&type=mydomains");
        page = web.post("delegate", "method", "deletedomains", "type", "mydomains", "selected", "EntList");
        page = web.get("delegate?method=deletedomainsapply&type=mydomains");
        assertTrue(page, !page.contains("domainid=EntList\""));
        assertFalse(groupExists("EntList-AdminGroup"));
    }

    @Test
    public void aDomainAdministratorHasNoRightsInADomainWhoseNameOnlyBeginsLikeHis() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntPfx");
        // EntPfx2 begins with EntPfx, so the domain names share a prefix.
        createEnterprise(web, "EntPfx2");
        createUser(web, "EntPfx", "domainadmin", "da11", "Secret123");

        ConsoleWeb da = new ConsoleWeb().login("da11", "Secret123");
        da.get("delegate?method=domainprops&domainid=EntPfx");
        String page = da.get("delegate?method=userlist&type=domainuser&domainid=EntPfx");
        assertTrue(page, page.contains("delegate?method=usercreate&new=true&domainid=EntPfx&type=domainuser"));
        da.get("delegate?method=domainprops&domainid=EntPfx2");
        page = da.get("delegate?method=userlist&type=domainuser&domainid=EntPfx2");
        // The EntPfx administrator must get no create link in EntPfx2.
        assertFalse(page, page.contains("delegate?method=usercreate"));
    }

    @Test
    public void aRemovedSeniorAdministratorLeavesTheDomainsAdministratorGroup() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createEnterprise(web, "EntSr");
        createUser(web, "EntSr", "senioradmin", "sa12", "Secret123");
        // A senior administrator is placed in the domain's AdminGroup.
        assertEquals(Arrays.asList("sa12"), members("EntSr-AdminGroup"));
        web.get("delegate?method=userlist&type=senioradmin&domainid=EntSr");
        web.post("delegate", "method", "removeusers", "domainid", "EntSr", "type", "senioradmin", "selected", "sa12");
        String page = web.get("delegate?method=removeusersapply&type=senioradmin&domainid=EntSr");
        assertTrue(page, !page.contains("userid=sa12\""));
        assertEquals(Arrays.asList(), members("EntSr-SrAdmins"));
        // Removing the senior administrator empties both the SrAdmins group and the AdminGroup.
        assertEquals(Arrays.asList(), members("EntSr-AdminGroup"));
    }
}
