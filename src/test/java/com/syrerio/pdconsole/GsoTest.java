/*
 * Drives the console's single sign-on pages through a logged-in ConsoleWeb session. Each step is
 * checked twice: once by the HTML the servlet returns and once by querying the admin API directly.
 * Resources are created, listed, viewed and deleted, singly or in bulk. Resource groups are
 * created with members, have members added and removed, and are deleted. The flows depend on
 * request order: a form or list page is loaded before its post, and bulk deletes and member
 * removals post a selection, then request a confirm or apply step that names no ids, so the
 * selection must carry over between requests.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDSSOResource;
import com.syrerio.pd.jadmin.PDSSOResourceGroup;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** Single sign-on resources and resource groups (servlet gso under both its names), through HTTP. */
public class GsoTest {
    /**
     * Reads resource names straight from the admin API rather than from a console page, so
     * assertions check what was stored; callers only use contains on the result, so its order is
     * not relied on.
     */
    private static ArrayList resources() throws Exception {
        return PDSSOResource.listSSOResources(null, new PDMessages());
    }

    /**
     * Same as resources() but for resource groups, also checked by name with contains.
     */
    private static ArrayList groups() throws Exception {
        return PDSSOResourceGroup.listSSOResourceGroups(null, new PDMessages());
    }

    /**
     * Members of one group read from the API; callers compare the result with Arrays.asList, and
     * List equality also requires the same order.
     */
    private static ArrayList members(String group) throws Exception {
        return new PDSSOResourceGroup(null, group, new PDMessages()).getSSOResources();
    }

    /**
     * Loads the blank create form, posts it, and fails the calling test unless the success message
     * comes back; the description is derived from the id (gsoRes1 gets desc of gsoRes1), which
     * later page checks look for.
     */
    private static void createResource(ConsoleWeb web, String id) throws Exception {
        web.get("gso?method=create&new=true");
        String page = web.post("gso", "method", "createapply", "id", id, "desc", "desc of " + id);
        assertTrue(page, page.contains("The GSO Resource was created successfully"));
    }

    @Test
    public void resourceCreateListViewAndDelete() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String page = web.get("gso?method=create&new=true");
        // The form must offer both the id and desc inputs that the createapply post fills.
        assertTrue(page, page.contains("name=\"id\"") && page.contains("name=\"desc\""));
        createResource(web, "gsoRes1");
        page = web.get("gso?method=list&new=true");
        assertTrue(page, page.contains("gso?method=props&id=gsoRes1"));
        page = web.get("gso?method=props&id=gsoRes1");
        assertTrue(page, page.contains("desc of gsoRes1") && page.contains("gso?method=delete&id=gsoRes1"));
        page = web.get("gso?method=delete&id=gsoRes1");
        assertTrue(page, page.contains("Delete the GSO Resource?") && page.contains("gso?method=deleteapply&id=gsoRes1"));
        page = web.get("gso?method=deleteapply&id=gsoRes1");
        assertTrue(page, page.contains("The GSO Resource was deleted successfully"));
        // Confirms that the delete reached the store, not only the message page.
        assertFalse(resources().contains("gsoRes1"));
        web.get("gso?method=create&new=true");
        // An id with a space checks encoding: team site must come back in links as team%20site.
        page = web.post("gso", "method", "createapply", "id", "team site", "desc", "desc of team site");
        assertTrue(page, page.contains("gso?method=props&id=team%20site"));
        page = web.get("gso?method=props&id=team%20site");
        assertTrue(page, page.contains("desc of team site"));
    }

    @Test
    public void resourceWithEmptyNameShowsTheErrorOnTheForm() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("gso?method=create&new=true");
        // An empty id is refused, and the reply carries the message and a link back to the create
        // form.
        String page = web.post("gso", "method", "createapply", "id", "", "desc", "x");
        assertTrue(page, page.contains("Enter the GSO Name") && page.contains("gso?method=create"));
        // Loading the form again without new=true is expected to keep the failed field marked with
        // entry-field-error.
        page = web.get("gso?method=create");
        assertTrue(page, page.contains("entry-field-error"));
    }

    @Test
    public void selectedResourcesAreDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createResource(web, "gsoSel1");
        createResource(web, "gsoSel2");
        createResource(web, "gsoSel3");
        web.get("gso?method=list&new=true");
        // The post takes name/value pairs; repeating selected sends two values, so only gsoSel1
        // and gsoSel2 are picked and gsoSel3 must survive.
        String page = web.post("gso", "method", "deletelist", "selected", "gsoSel1", "selected", "gsoSel2");
        assertTrue(page, page.contains("Delete the selected GSO Resources?") && page.contains("gso?method=deletelistapply"));
        // The apply request names no ids, so it acts on the selection from the deletelist post;
        // its reply must still list gsoSel3.
        page = web.get("gso?method=deletelistapply");
        assertFalse(page, page.contains("id=gsoSel1") || page.contains("id=gsoSel2"));
        assertTrue(page, page.contains("id=gsoSel3"));
        assertFalse(resources().contains("gsoSel1") || resources().contains("gsoSel2"));
    }

    @Test
    public void resourceGroupCreateWithMembersListViewAndDelete() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createResource(web, "gsoGrpA");
        createResource(web, "gsoGrpB");
        String page = web.get("gsogroup?method=create&new=true");
        // The group form lists existing resources as choice values, so both resources just created
        // must appear.
        assertTrue(page, page.contains("value=\"gsoGrpA\"") && page.contains("value=\"gsoGrpB\""));
        // Only gsoGrpB is chosen, so the group must end up with exactly that one member.
        page = web.post("gsogroup", "method", "createapply", "id", "gsoGroup1", "desc", "group one", "gsoids", "gsoGrpB");
        assertTrue(page, page.contains("The GSO Resource Group was created successfully"));
        assertEquals(Arrays.asList("gsoGrpB"), members("gsoGroup1"));
        page = web.get("gsogroup?method=list&new=true");
        assertTrue(page, page.contains("gsogroup?method=props&id=gsoGroup1"));
        page = web.get("gsogroup?method=props&id=gsoGroup1");
        // The group's properties show its member as a gsoids input, the same field name the create
        // post used.
        assertTrue(page, page.contains("group one") && page.contains("name=\"gsoids\" value=\"gsoGrpB\""));
        page = web.get("gsogroup?method=delete&id=gsoGroup1");
        assertTrue(page, page.contains("gsogroup?method=deleteapply&id=gsoGroup1"));
        page = web.get("gsogroup?method=deleteapply&id=gsoGroup1");
        assertTrue(page, page.contains("The group was deleted successfully."));
        assertFalse(groups().contains("gsoGroup1"));
    }

    @Test
    public void selectedResourceGroupsAreDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // Two groups with empty descriptions and no members; the create replies are not checked
        // here.
        for (String g : new String[] {"gsoGroupS1", "gsoGroupS2"}) {
            web.get("gsogroup?method=create&new=true");
            web.post("gsogroup", "method", "createapply", "id", g, "desc", "");
        }
        web.get("gsogroup?method=list&new=true");
        String page = web.post("gsogroup", "method", "deletelist", "selected", "gsoGroupS1", "selected", "gsoGroupS2");
        assertTrue(page, page.contains("gsogroup?method=deletelistapply"));
        page = web.get("gsogroup?method=deletelistapply");
        assertFalse(page, page.contains("id=gsoGroupS1") || page.contains("id=gsoGroupS2"));
        assertFalse(groups().contains("gsoGroupS1") || groups().contains("gsoGroupS2"));
    }

    @Test
    public void groupMembersAreAddedAndSelectedOnesRemoved() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        createResource(web, "gsoMemA");
        createResource(web, "gsoMemB");
        web.get("gsogroup?method=create&new=true");
        web.post("gsogroup", "method", "createapply", "id", "gsoGroupM", "desc", "");
        String page = web.get("gsogroup?method=props&id=gsoGroupM");
        assertTrue(page, page.contains("gsogroup?method=addmembers&id=gsoGroupM"));
        page = web.get("gsogroup?method=addmembers&id=gsoGroupM");
        // The add-members form offers resources as gsoids choices and submits to addmembersapply.
        assertTrue(page, page.contains("name=\"gsoids\" value=\"gsoMemA\"") && page.contains("value=\"addmembersapply\""));
        // Both names go in one post, and the API check after it expects them in this order.
        page = web.post("gsogroup", "method", "addmembersapply", "id", "gsoGroupM", "gsoids", "gsoMemA", "gsoids", "gsoMemB");
        assertTrue(page, page.contains("name=\"gsoids\" value=\"gsoMemA\"") && page.contains("name=\"gsoids\" value=\"gsoMemB\""));
        assertEquals(Arrays.asList("gsoMemA", "gsoMemB"), members("gsoGroupM"));
        // Removal is a two-step flow like bulk delete: this post records gsoMemA and returns a
        // confirm page whose apply link carries only the group id.
        page = web.post("gsogroup", "method", "removemembers", "id", "gsoGroupM", "gsoids", "gsoMemA");
        assertTrue(page, page.contains("Remove the selected GSO from the group?") && page.contains("gsogroup?method=removemembersapply&id=gsoGroupM"));
        page = web.get("gsogroup?method=removemembersapply&id=gsoGroupM");
        // gsoMemA must be gone from the page and from the store, while gsoMemB stays.
        assertFalse(page, page.contains("value=\"gsoMemA\""));
        assertEquals(Arrays.asList("gsoMemB"), members("gsoGroupM"));
    }
}
