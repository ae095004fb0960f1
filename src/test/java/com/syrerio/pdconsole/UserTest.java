/*
 * Exercises the user screens end to end. Each test logs in through ConsoleWeb, makes its own users
 * or groups under names from unique, calls the servlet methods in the order the screens do, and
 * then checks both the returned HTML and the registry state read back through PDUser, PDPolicy and
 * related classes. Many steps depend on session state left by an earlier request: a properties
 * page opened before a tab, a confirmation page before its apply, or a result object number reused
 * by paging and filter posts.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryUser;
import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDPolicy;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDSSOResource;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDRgyGroupName;
import com.syrerio.pd.jutil.PDRgyUserName;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The user jobs of the console, driven through the user servlet as the menu and its screens do. */
public class UserTest {
    /**
     * Counter appended to generated names; it is read and changed only inside the synchronized
     * unique, so each call gets its own value.
     */
    private static int count;

    /** A name no other test uses. */
    private static synchronized String unique(String prefix) {
        // The nanosecond clock in base 36 keeps names apart between runs, and the counter keeps
        // them apart within one run even if the clock repeats.
        return prefix + Long.toString(System.nanoTime(), 36) + (count++);
    }

    private static String dn(String id) {
        // Registry name under o=test for an id; creation, import and the delete checks all use it
        // so the entry can be found again.
        return "cn=" + id + ",o=test";
    }

    /** Creates a user through the create form, as the menu's Create User does. */
    private static void createUser(ConsoleWeb web, String id, String pwd, boolean gso) throws Exception {
        // The form is opened with new=true before the post, as the menu does.
        web.get("user?method=create&new=true");
        String page = web.post("user", "method", "createapply", "id", id, "ldapcn", "First", "ldapsn", "Last",
            "pwd", pwd, "vpwd", pwd, "description", "", "ldapdn", dn(id), "accountvalid", "on", "pwdvalid", "on",
            "isgsouser", gso ? "on" : "off");
        // Any refusal by the form fails the calling test here, with the page as the message.
        assertTrue(page, page.contains("The user was created successfully"));
    }

    private static void createGroup(String id) throws Exception {
        // Groups are made directly through PDGroup with a registry name under o=test, since the
        // tests only need them to exist.
        PDGroup.createGroup(null, id, new PDRgyGroupName("cn=" + id + ",o=test"), "", null, null);
    }

    /**
     * The object number identifies the stored search result that later paging and filter requests
     * address.
     */
    private static String objectOf(String page) {
        Matcher m = Pattern.compile("object=(\\d+)").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    @Test
    public void searchListsMatchesExactIdOpensPropertiesAndListPagesAndFilters() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String p = unique("us");
        for (String s : new String[] {"a", "b", "c"}) {
            createUser(web, p + s, "pw1secret", false);
        }
        String page = web.get("user?method=search&new=true");
        assertTrue(page, page.contains("name=\"filter\"") && page.contains("name=\"max\""));
        // The unique prefix plus a wildcard matches exactly the three users just made.
        page = web.post("user", "method", "searchapply", "filter", p + "*", "max", "100");
        assertTrue(page, page.contains("3 users matched the search criteria"));
        // The properties link may be escaped with &amp; or written otherwise, so the id part alone
        // is accepted as a fallback.
        assertTrue(page, page.contains("user?method=props&amp;new=true&amp;id=" + p + "a") || page.contains("id=" + p + "a"));

        String object = objectOf(page);
        // Page size 2 splits the three rows into pages of 2 and 1: the first page shows a and b,
        // next shows only c. showdetails adds the first name column checked by the next assert.
        page = web.post("user", "method", "search", "object", object, "hgl", "setoptions", "pagesize", "2", "showdetails", "on");
        assertTrue(page, page.contains(p + "a") && page.contains(p + "b") && !page.contains(">" + p + "c<"));
        assertTrue(page, page.contains("First"));
        page = web.get("user?method=search&hgl=next&object=" + object);
        assertTrue(page, page.contains(">" + p + "c<") && !page.contains(">" + p + "a<"));

        // A contains filter on header 1 leaves only b among the three.
        page = web.post("user", "method", "search", "object", object, "hgl", "setfilter", "header", "1", "filter", p + "b", "filtertype", "contains");
        assertTrue(page, page.contains(">" + p + "b<") && !page.contains(">" + p + "a<") && !page.contains(">" + p + "c<"));

        // A search matching a single id opens that user's properties instead of a list.
        page = web.post("user", "method", "searchapply", "filter", p + "b", "max", "100");
        assertTrue(page, page.contains("User Properties") && page.contains("value=\"" + dn(p + "b") + "\""));
    }

    @Test
    public void searchErrorsShowTheirMessage() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("user?method=search&new=true");
        // A filter with a fresh unique suffix matches nobody, max 0 is refused as not positive,
        // and deletelist with nothing selected asks for a selection.
        String page = web.post("user", "method", "searchapply", "filter", "nosuch" + unique("x"), "max", "100");
        assertTrue(page, page.contains("was not found"));
        page = web.post("user", "method", "searchapply", "filter", "*", "max", "0");
        assertTrue(page, page.contains("Enter a positive integer for the Maximum Results"));
        page = web.post("user", "method", "deletelist");
        assertTrue(page, page.contains("Select one or more users to be deleted"));
    }

    @Test
    public void editChangesDescriptionPasswordAndFlags() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String id = unique("ue");
        createUser(web, id, "pw1secret", false);
        String page = web.get("user?method=props&new=true&id=" + id);
        // A new user has no login yet, which the page shows as Not Available.
        assertTrue(page, page.contains("name=\"description\"") && page.contains("Last Login") && page.contains("Not Available"));

        // Mismatched passwords refuse the whole modify, so the description stays empty in the
        // registry.
        page = web.post("user", "method", "modify", "id", id, "pwd", "new1", "vpwd", "new2", "description", "x", "accountvalid", "on", "pwdvalid", "on");
        assertTrue(page, page.contains("don't match"));
        assertEquals("", new PDUser(null, id, null).getDescription());

        // accountvalid is left out of this post, and the checks below expect the account to become
        // invalid as a result; isgsouser on makes the user a GSO user.
        page = web.post("user", "method", "modify", "id", id, "pwd", "new1pass", "vpwd", "new1pass", "description", "changed",
            "pwdvalid", "on", "isgsouser", "on");
        assertTrue(page, page.contains("value=\"changed\""));
        PDUser u = new PDUser(null, id, null);
        assertEquals("changed", u.getDescription());
        assertFalse(u.isAccountValid());
        assertTrue(u.isSSOUser());
        // The account is made valid again before the password is checked through authenticate.
        u.setAccountValid(null, true, null);
        assertTrue(PDUser.authenticate(id, "new1pass".toCharArray()));
    }

    @Test
    public void createChoosesGroupsAndShowsFieldErrorsOnTheForm() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String g = unique("ucg");
        createGroup(g + "1");
        createGroup(g + "2");
        String id = unique("uc");
        String page = web.get("user?method=create&new=true");
        assertTrue(page, page.contains("value=\"createapply\"") && page.contains("name=\"ldapcn\""));

        // selectgroups carries the entered fields along, and the value Ann on the page returned by
        // selectgroupsdone shows they were kept.
        page = web.post("user", "method", "selectgroups", "id", id, "ldapcn", "Ann", "ldapsn", "Lee", "pwd", "pw1secret",
            "vpwd", "pw1secret", "description", "d", "ldapdn", dn(id), "accountvalid", "on", "pwdvalid", "on");
        assertTrue(page, page.contains("value=\"groupsearchapply\""));
        page = web.post("user", "method", "groupsearchapply", "filter", g + "*", "max", "10");
        assertTrue(page, page.contains("name=\"availableList\"") && page.contains(g + "1") && page.contains(g + "2"));
        // Only the second group is in currentList, so the user must end up in that group alone.
        page = web.post("user", "method", "selectgroupsdone", "currentList", g + "2");
        assertTrue(page, page.contains(g + "2") && page.contains("value=\"Ann\""));

        // An empty last name and mismatched passwords are reported together; reopening the form
        // without new=true shows the field error marks with the entered id kept.
        page = web.post("user", "method", "createapply", "id", id, "ldapcn", "Ann", "ldapsn", "", "pwd", "a1b", "vpwd", "a1c",
            "description", "d", "ldapdn", dn(id), "accountvalid", "on", "pwdvalid", "on");
        assertTrue(page, page.contains("Enter a last name") && page.contains("don't match"));
        page = web.get("user?method=create");
        assertTrue(page, page.contains("entry-field-error") && page.contains("value=\"" + id + "\""));

        page = web.post("user", "method", "createapply", "id", id, "ldapcn", "Ann", "ldapsn", "Lee", "pwd", "pw1secret",
            "vpwd", "pw1secret", "description", "d", "ldapdn", dn(id), "accountvalid", "on", "pwdvalid", "on");
        assertTrue(page, page.contains("The user was created successfully"));
        PDUser u = new PDUser(null, id, null);
        // Group membership, last name and validity are read back from the registry after the
        // successful create.
        assertEquals(Arrays.asList(g + "2"), u.getGroups());
        assertEquals("Lee", u.getLastName());
        assertTrue(u.isAccountValid());
    }

    @Test
    public void importTakesAnExistingRegistryEntry() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String old = unique("uio");
        // The user is created and deleted with false as the third argument; the import below
        // relies on the registry entry still being there.
        PDUser.createUser(null, old, new PDRgyUserName(dn(old), "Ima", "Port"), "", "pw1secret".toCharArray(), null, false, false, null);
        PDUser.deleteUser(null, old, false, null);
        String id = unique("ui");
        String page = web.get("user?method=import&new=true");
        // The import form offers no description field.
        assertTrue(page, page.contains("value=\"importapply\"") && !page.contains("name=\"description\""));
        page = web.post("user", "method", "importapply", "id", id, "ldapdn", dn(old), "accountvalid", "on", "pwdvalid", "on");
        assertTrue(page, page.contains("The user was imported successfully"));
        PDUser u = new PDUser(null, id, null);
        // The imported user points at the old registry entry and takes the last name stored there.
        assertEquals(dn(old), u.getRgyName());
        assertEquals("Port", u.getLastName());
        assertTrue(u.isAccountValid());
    }

    @Test
    public void deleteOneUserAndTheSelectedUsers() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String p = unique("ud");
        for (String s : new String[] {"b", "c"}) {
            createUser(web, p + s, "pw1secret", false);
        }
        // An id containing a space checks that the delete link and the confirm button carry it
        // encoded.
        String spaced = p + " d";
        createUser(web, spaced, "pw1secret", false);
        web.get("user?method=props&new=true&id=" + URLEncoder.encode(spaced, "UTF-8"));
        String page = web.get("user?method=delete&id=" + URLEncoder.encode(spaced, "UTF-8"));
        // The confirm target with delreg=true is taken from the page, so the registry entry is
        // removed too.
        Matcher button = Pattern.compile("location='(user\\?method=deleteapply&delreg=true&[^']*)'").matcher(page);
        assertTrue(page, button.find());
        page = web.get(button.group(1));
        assertTrue(page, page.contains("The user was deleted successfully"));
        assertFalse(PDUser.exists(spaced));
        // Importing the removed registry name must throw PDException, which shows the entry is
        // gone.
        try {
            PDUser.importUser(null, p + "x", new PDRgyUserName(dn(spaced)), null, false, null);
            fail("the registry entry was kept");
        } catch (PDException expected) {
        }

        web.get("user?method=search&new=true");
        web.post("user", "method", "searchapply", "filter", p + "*", "max", "100");
        // The list delete asks to confirm; the apply with delreg=false removes both users but
        // keeps their registry entries, which the import of b's entry at the end depends on.
        page = web.post("user", "method", "deletelist", "selected", p + "b", "selected", p + "c");
        assertTrue(page, page.contains("Delete the selected users?") && page.contains("method=deletelistapply"));
        page = web.get("user?method=deletelistapply&delreg=false");
        assertTrue(page, page.contains("User Search") && !page.contains(">" + p + "b<"));
        assertFalse(PDUser.exists(p + "b") || PDUser.exists(p + "c"));
        PDUser.importUser(null, p + "y", new PDRgyUserName(dn(p + "b")), null, false, null);
    }

    @Test
    public void groupMembershipsListRemoveAndAdd() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String g = unique("ugg");
        createGroup(g + "1");
        createGroup(g + "2");
        String id = unique("ug");
        createUser(web, id, "pw1secret", false);
        web.get("user?method=props&new=true&id=" + id);
        String page = web.get("user?method=addgroup&new=true&id=" + id);
        assertTrue(page, page.contains("Add User to Groups"));
        // The wildcard group search lists both groups, and adding both in one post must succeed.
        page = web.post("user", "method", "groupsearchapply", "id", id, "filter", g + "*", "max", "10");
        assertTrue(page, page.contains("name=\"grouplist\"") && page.contains(g + "1") && page.contains(g + "2"));
        page = web.post("user", "method", "addtogroupsapply", "id", id, "grouplist", g + "1", "grouplist", g + "2");
        assertTrue(page, page.contains("The user was added to the groups successfully"));

        page = web.get("user?method=groups&id=" + id);
        assertTrue(page, page.contains("value=\"" + g + "1\"") && page.contains("value=\"" + g + "2\""));
        // Removal is a two-step: removegroups asks to confirm, and removegroupsapply acts without
        // naming the group again, so the choice is held between the requests.
        page = web.post("user", "method", "removegroups", "id", id, "groups", g + "1");
        assertTrue(page, page.contains("Remove the user from the selected groups?"));
        page = web.get("user?method=removegroupsapply&id=" + id);
        assertTrue(page, !page.contains("value=\"" + g + "1\"") && page.contains("value=\"" + g + "2\""));
        assertEquals(Arrays.asList(g + "2"), new PDUser(null, id, null).getGroups());
    }

    @Test
    public void gsoCredentialsCreateListAndDelete() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String res = unique("ures");
        // A GSO resource must exist for the credential, and the user is created with the GSO flag
        // on.
        PDSSOResource.createSSOResource(null, res, "", null);
        String id = unique("us");
        createUser(web, id, "pw1secret", true);
        web.get("user?method=props&new=true&id=" + id);
        String page = web.get("user?method=creds&id=" + id);
        assertTrue(page, page.contains("The user has no GSO Credentials"));
        page = web.get("user?method=credcreate&new=true&id=" + id);
        assertTrue(page, page.contains("value=\"credcreateapply\""));
        // Mismatched passwords refuse the credential; the matching post then lists the resource
        // with the user id.
        page = web.post("user", "method", "credcreateapply", "id", id, "gsotype", "gso", "gsoid", res, "ssouserid", "jdoe", "pwd", "s1", "vpwd", "s2");
        assertTrue(page, page.contains("don't match"));
        page = web.post("user", "method", "credcreateapply", "id", id, "gsotype", "gso", "gsoid", res, "ssouserid", "jdoe", "pwd", "s1", "vpwd", "s1");
        assertTrue(page, page.contains(res) && page.contains("jdoe"));

        // A credential is selected as its resource name followed by " :: Web Resource".
        page = web.post("user", "method", "credsdelete", "id", id, "creds", res + " :: Web Resource");
        assertTrue(page, page.contains("Delete the selected GSO Credentials?"));
        page = web.get("user?method=credsdeleteapply&id=" + id);
        assertTrue(page, page.contains("The user has no GSO Credentials"));
    }

    @Test
    public void policyIsShownAndSet() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String id = unique("up");
        createUser(web, id, "pw1secret", false);
        web.get("user?method=props&new=true&id=" + id);
        String page = web.get("user?method=policy&id=" + id);
        assertTrue(page, page.contains("name=\"maxloginfailnum\"") && page.contains("value=\"setpolicy\""));
        // Only max failed logins is set, to 5; every other policy field is sent as unset.
        page = web.post("user", "method", "setpolicy", "id", id, "maxloginfail", "set", "maxloginfailnum", "5",
            "disabletime", "unset", "maxconcwebsession", "unset", "minpwdlength", "unset", "maxpwdage", "unset",
            "minpwdalphas", "unset", "minpwdnonalphas", "unset", "maxpwdrepeat", "unset", "pwdspacesallowed", "unset",
            "acctexpiry", "unset", "tod", "unset");
        assertTrue(page, page.contains("name=\"maxloginfailnum\" value=\"5\""));
        PDPolicy policy = new PDPolicy(null, id, null);
        assertTrue(policy.maxFailedLoginsEnforced());
        assertEquals(5, policy.getMaxFailedLogins());
    }

    @Test
    public void aclMembershipListsTheAclsWithTheirObjects() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String id = unique("ua");
        createUser(web, id, "pw1secret", false);
        // A separate admin context reads the same server configuration file; it makes an ACL with
        // a Tr entry for the new user and attaches it to two objects.
        PDContext ctx = new PDContext(Locale.US, ConsoleWeb.ADMIN, ConsoleWeb.ADMIN_PWD.toCharArray(), new URL("file", "", "stubs/pdserver.properties"));
        String acl = unique("uacl");
        HashMap users = new HashMap();
        users.put(id, new PDAclEntryUser(ctx, id, "Tr", null));
        PDAcl.createAcl(ctx, acl, "", users, null, null, null, null, null);
        PDProtObject.attachAcl(ctx, "/Management/" + acl, acl, null);
        PDProtObject.attachAcl(ctx, "/Management/" + acl + "/two", acl, null);

        web.get("user?method=props&new=true&id=" + id);
        String page = web.get("user?method=acls&id=" + id);
        assertTrue(page, page.contains("acl?method=props&id=" + acl) || page.contains(">" + acl + "<"));
        // The ACL row lists both objects joined by a comma and a space, and no doubly escaped
        // space entity appears.
        assertTrue(page, page.contains("/Management/" + acl + ", /Management/" + acl + "/two") && !page.contains("&amp;nbsp;"));
    }

    @Test
    public void changeOwnPasswordRefusesAWrongCurrentPassword() throws Exception {
        String id = unique("uo");
        createUser(new ConsoleWeb().login(), id, "pw1secret", false);
        // The new user logs in as itself to reach its own password page.
        ConsoleWeb web = new ConsoleWeb().login(id, "pw1secret");
        String page = web.get("user?method=usercare&new=true");
        assertTrue(page, page.contains("name=\"oldpassword\"") && page.contains("value=\"setpwd\""));
        // A wrong current password is refused and the old password still authenticates.
        page = web.post("user", "method", "setpwd", "oldpassword", "wrong", "password", "pw2secret", "verifypwd", "pw2secret");
        assertTrue(page, page.contains("Authentication failed"));
        assertTrue(PDUser.authenticate(id, "pw1secret".toCharArray()));
        page = web.post("user", "method", "setpwd", "oldpassword", "pw1secret", "password", "pw2secret", "verifypwd", "pw2secret");
        assertTrue(page, page.contains("The password was changed successfully"));
        assertTrue(PDUser.authenticate(id, "pw2secret".toCharArray()));
    }

    @Test
    public void changeOwnPasswordNeedsTheNewPassword() throws Exception {
        String id = unique("un");
        createUser(new ConsoleWeb().login(), id, "pw1secret", false);
        ConsoleWeb web = new ConsoleWeb().login(id, "pw1secret");
        web.get("user?method=usercare&new=true");
        // An empty new password is refused and the old one keeps working.
        String page = web.post("user", "method", "setpwd", "oldpassword", "pw1secret", "password", "", "verifypwd", "");
        assertTrue(page, page.contains("Enter the new password"));
        assertTrue(PDUser.authenticate(id, "pw1secret".toCharArray()));
    }

    @Test
    public void deletingTheLastPagesUsersShowsTheRemainingPage() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String p = unique("ul");
        for (String s : new String[] {"a", "b", "c"}) {
            createUser(web, p + s, "pw1secret", false);
        }
        web.get("user?method=search&new=true");
        String object = objectOf(web.post("user", "method", "searchapply", "filter", p + "*", "max", "100"));
        // With page size 2, c is alone on page 2; deleting it must show page 1, now the only page,
        // with a still listed.
        web.post("user", "method", "search", "object", object, "hgl", "setoptions", "pagesize", "2");
        String page = web.get("user?method=search&hgl=next&object=" + object);
        assertTrue(page, page.contains(">" + p + "c<"));
        web.post("user", "method", "deletelist", "selected", p + "c");
        page = web.get("user?method=deletelistapply&delreg=false");
        assertTrue(page, page.contains(">" + p + "a<") && page.contains("Page 1 of 1"));
    }

    @Test
    public void propertyTabsOpenTheUserWhoseIdHasASpaceOrAnAmpersand() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String p = unique("ut");
        // A space and an ampersand each test that the id stays encoded in the tab links.
        for (String id : new String[] {p + " a", p + "&b"}) {
            createUser(web, id, "pw1secret", false);
            web.get("user?method=props&new=true&id=" + URLEncoder.encode(id, "UTF-8"));
            String page = web.get("user?method=groups&id=" + URLEncoder.encode(id, "UTF-8"));
            // The properties tab link taken from the groups tab must reopen the same user, shown
            // by the delete link carrying the encoded id.
            Matcher tab = Pattern.compile("href=\"(user\\?method=props&id=[^\"]*)\"").matcher(page);
            assertTrue(page, tab.find());
            page = web.get(tab.group(1));
            assertTrue(page, page.contains("user?method=delete&id=" + URLEncoder.encode(id, "UTF-8")));
        }
    }
}
