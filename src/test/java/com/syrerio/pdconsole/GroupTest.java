/*
 * Drives the console's group pages over HTTP as a signed-in administrator: search, properties,
 * create, import, members, ACLs and delete. Each test checks the returned HTML and reads stored
 * groups back through PDGroup. Groups are made through createGroup, which loads the create form,
 * then posts createapply with the LDAP DN cn=<id>,o=test. Some tests open a group's properties
 * page before its members or ACL tabs. Several apply steps act on a selection posted in the
 * previous request rather than on ids in their own URL.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryGroup;
import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyUserName;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.Test;

/** Groups (servlet group): search, properties, create, import, members, ACLs and delete, through HTTP. */
public class GroupTest {
    private static boolean exists(String id) throws Exception {
        // Uses the id itself as the filter and is true only when the returned list holds that
        // exact id, so a group whose name merely contains it does not count.
        return PDGroup.listGroups(null, id, 0, false, new PDMessages()).contains(id);
    }

    private static void createGroup(ConsoleWeb web, String id, String desc) throws Exception {
        String page = web.get("group?method=create&new=true");
        assertTrue(page, page.contains("value=\"createapply\""));
        page = web.post("group", "method", "createapply", "id", id, "description", desc, "ldapdn", "cn=" + id + ",o=test", "container", "");
        // The props link may come back with escaped &amp; or plain &, so either form is accepted.
        assertTrue(page, page.contains("The group was created successfully") && page.contains("group?method=props&amp;new=true&amp;id=" + id)
            || page.contains("group?method=props&new=true&id=" + id));
    }

    @Test
    public void searchListsMatchesAndAnExactNameOpensItsProperties() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createGroup(web, "grpFind1", "");
        createGroup(web, "grpFind2", "");
        String page = web.get("group?method=search&new=true");
        assertTrue(page, page.contains("value=\"searchapply\"") && page.contains("name=\"filter\""));
        // max 1 caps the results, so of the two matches only grpFind1 is listed and the count
        // reads 1.
        page = web.post("group", "method", "searchapply", "filter", "grpFind*", "max", "1");
        assertTrue(page, page.contains("1 groups matched") && page.contains("id=grpFind1") && !page.contains("id=grpFind2"));
        // An exact name without a wildcard opens that group's properties page directly instead of
        // a result list.
        page = web.post("group", "method", "searchapply", "filter", "grpFind2", "max", "100");
        assertTrue(page, page.contains("Group Properties") && page.contains("value=\"grpFind2\""));

        // a name with a space: the list link, the tabs and the members' Add button open it
        web.post("group", "method", "createapply", "id", "night shift", "description", "", "ldapdn", "cn=night shift,o=test", "container", "");
        page = web.post("group", "method", "searchapply", "filter", "night*", "max", "100");
        // Every link must carry the space as %20: in the search list, on the ACL tab and on the
        // members' Add button.
        assertTrue(page, page.contains("group?method=props&new=true&id=night%20shift"));
        page = web.get("group?method=props&new=true&id=night%20shift");
        assertTrue(page, page.contains("value=\"night shift\"") && page.contains("group?method=acls&id=night%20shift&new=true"));
        page = web.get("group?method=members&id=night%20shift&new=true");
        assertTrue(page, page.contains("group?method=adduser&new=true&id=night%20shift"));
        page = web.get("group?method=adduser&new=true&id=night%20shift");
        assertTrue(page, page.contains("value=\"usersearchapply\""));
    }

    @Test
    public void descriptionIsShownAndChanged() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createGroup(web, "grpDesc", "old text");
        String page = web.get("group?method=props&new=true&id=grpDesc");
        assertTrue(page, page.contains("value=\"old text\"") && page.contains("value=\"modify\""));
        page = web.post("group", "method", "modify", "id", "grpDesc", "description", "new text");
        assertTrue(page, page.contains("value=\"new text\""));
        // Reads the group back through the admin API to confirm the modify post was stored, not
        // just echoed on the page.
        assertEquals("new text", new PDGroup(null, "grpDesc", new PDMessages()).getDescription());
    }

    @Test
    public void createStoresTheGroupAndAnEmptyNameShowsTheError() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createGroup(web, "grpNew", "made here");
        PDGroup g = new PDGroup(null, "grpNew", new PDMessages());
        assertEquals("made here", g.getDescription());
        // The stored registry name is the DN that createGroup posted as ldapdn.
        assertEquals("cn=grpNew,o=test", g.getRgyName());

        web.get("group?method=create&new=true");
        // An empty id must give an error naming the group name and return to the create form. The
        // next get of the form shows the field error.
        String page = web.post("group", "method", "createapply", "id", "", "description", "", "ldapdn", "cn=x,o=test", "container", "");
        assertTrue(page, page.contains("group name") && page.contains("group?method=create"));
        page = web.get("group?method=create");
        assertTrue(page, page.contains("entry-field-error"));
    }

    @Test
    public void importTakesARegistryEntryLeftByADelete() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createGroup(web, "grpImp", "");
        // The delete passes delreg=false, which leaves the entry cn=grpImp,o=test for the import
        // below. The import takes that entry under the new id grpImp2.
        String page = web.get("group?method=deleteapply&delreg=false&id=grpImp");
        assertTrue(page, page.contains("The group was deleted successfully."));
        page = web.get("group?method=import&new=true");
        assertTrue(page, page.contains("value=\"importapply\"") && page.contains("name=\"ldapdn\""));
        page = web.post("group", "method", "importapply", "id", "grpImp2", "ldapdn", "cn=grpImp,o=test", "container", "");
        assertTrue(page, page.contains("The group was imported successfully"));
        assertEquals("cn=grpImp,o=test", new PDGroup(null, "grpImp2", new PDMessages()).getRgyName());
    }

    @Test
    public void membersAreAddedFromASearchAndSelectedOnesRemoved() throws Exception {
        for (String u : new String[] {"grpMemU1", "grpMemU2"}) {
            // Users are created directly through PDUser, each with DN cn=<id>,o=test, so the group
            // page's user search has entries to find.
            PDUser.createUser(null, u, new PDRgyUserName("cn=" + u + ",o=test", u, u), "", "Passw0rd1".toCharArray(), null, false, true, new PDMessages());
        }
        ConsoleWeb web = new ConsoleWeb().login();
        createGroup(web, "grpMem", "");
        // The properties page is visited before the members tab, as in the other tab tests.
        web.get("group?method=props&new=true&id=grpMem");
        String page = web.get("group?method=members&id=grpMem&new=true");
        assertTrue(page, page.contains("The group has no members") && page.contains("group?method=adduser&new=true&id=grpMem"));
        page = web.get("group?method=adduser&new=true&id=grpMem");
        assertTrue(page, page.contains("value=\"usersearchapply\""));
        // The user search posts the group id and a wildcard filter. The result must offer a
        // userlist field naming both users.
        page = web.post("group", "method", "usersearchapply", "id", "grpMem", "filter", "grpMemU*", "max", "100");
        assertTrue(page, page.contains("name=\"userlist\"") && page.contains("grpMemU1") && page.contains("grpMemU2"));
        page = web.post("group", "method", "addusersapply", "id", "grpMem", "userlist", "grpMemU1");
        assertTrue(page, page.contains("The users were added to the group successfully"));
        // a user who is already a member is not an error
        page = web.post("group", "method", "addusersapply", "id", "grpMem", "userlist", "grpMemU1", "userlist", "grpMemU2");
        assertTrue(page, page.contains("The users were added to the group successfully"));
        // Members come back as grpMemU1 then grpMemU2, and grpMemU1 is listed once although it was
        // added twice.
        assertEquals(Arrays.asList("grpMemU1", "grpMemU2"), new PDGroup(null, "grpMem", new PDMessages()).getMembers());

        page = web.get("group?method=members&id=grpMem&new=true");
        assertTrue(page, page.contains("The group has 2 members"));
        // removeusers only asks for confirmation. Its apply link names no user, so the removal
        // uses the selection posted here.
        page = web.post("group", "method", "removeusers", "id", "grpMem", "selected", "grpMemU1");
        assertTrue(page, page.contains("Remove selected users from group?") && page.contains("group?method=removeusersapply&id=grpMem"));
        page = web.get("group?method=removeusersapply&id=grpMem");
        // Two members minus the one selected leaves 1.
        assertTrue(page, page.contains("The group has 1 members"));
        assertEquals(Arrays.asList("grpMemU2"), new PDGroup(null, "grpMem", new PDMessages()).getMembers());
    }

    @Test
    public void aclsTabListsTheAclsWithAnEntryForTheGroup() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createGroup(web, "grpAcl", "");
        // The ACL API calls need a PDContext, built from the stub server properties and the
        // console's admin credentials.
        PDContext ctx = new PDContext(ConsoleWeb.ADMIN, ConsoleWeb.ADMIN_PWD.toCharArray(), new File("stubs/pdserver.properties").toURI().toURL());
        HashMap entries = new HashMap();
        // grpAclWith gets an entry for grpAcl with the value Tr, while grpAclWithout gets no
        // entries, so the ACL tab must list only the first.
        entries.put("grpAcl", new PDAclEntryGroup(ctx, "grpAcl", "Tr", new PDMessages()));
        PDAcl.createAcl(ctx, "grpAclWith", "", null, entries, null, null, null, new PDMessages());
        PDAcl.createAcl(ctx, "grpAclWithout", "", null, null, null, null, null, new PDMessages());
        web.get("group?method=props&new=true&id=grpAcl");
        String page = web.get("group?method=acls&id=grpAcl&new=true");
        // The page must also not contain a double-escaped non-breaking space.
        assertTrue(page, page.contains("grpAclWith") && !page.contains("grpAclWithout") && !page.contains("&amp;nbsp;"));
    }

    @Test
    public void deleteOneGroupAndTheSelectedOnes() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createGroup(web, "grpDel1", "");
        createGroup(web, "grpDel2", "");
        createGroup(web, "grpDel3", "");
        String page = web.get("group?method=props&new=true&id=grpDel1");
        assertTrue(page, page.contains("group?method=delete&id=grpDel1"));
        page = web.get("group?method=delete&id=grpDel1");
        // The single delete uses delreg=true, unlike the list delete below, which uses
        // delreg=false.
        assertTrue(page, page.contains("Delete this group?") && page.contains("group?method=deleteapply&delreg=true&id=grpDel1"));
        page = web.get("group?method=deleteapply&delreg=true&id=grpDel1");
        assertTrue(page, page.contains("The group was deleted successfully."));
        assertFalse(exists("grpDel1"));
        // the search form asks for a fresh group, so the deleted one is not found by its exact name
        page = web.get("group?method=search&new=true");
        assertTrue(page, page.contains("name=\"new\" value=\"true\""));
        // The post repeats new=true, the value the form carries in its hidden field.
        page = web.post("group", "method", "searchapply", "new", "true", "filter", "grpDel1", "max", "100");
        assertTrue(page, page.contains("not found") && !page.contains("Group Properties"));

        web.get("group?method=search&new=true");
        // The wildcard search runs before deletelist, whose selected ids the later apply step
        // removes.
        web.post("group", "method", "searchapply", "filter", "grpDel*", "max", "100");
        page = web.post("group", "method", "deletelist", "selected", "grpDel2", "selected", "grpDel3");
        assertTrue(page, page.contains("Delete the selected groups?") && page.contains("group?method=deletelistapply&delreg=false"));
        page = web.get("group?method=deletelistapply&delreg=false");
        // Neither deleted group may appear in the resulting page or be found by exists.
        assertFalse(page, page.contains("id=grpDel2") || page.contains("id=grpDel3"));
        assertFalse(exists("grpDel2") || exists("grpDel3"));
    }
}
