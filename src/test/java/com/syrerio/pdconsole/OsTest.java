/*
 * Drives the console's protected object space pages through a logged-in ConsoleWeb session:
 * browsing the tree, creating objects and object spaces, editing, attaching and detaching ACLs,
 * POPs and authorization rules, extended attributes, copy/paste, export/import and delete. Each
 * step is checked against the returned HTML. Where a step changes stored data, it is also checked
 * against the admin API through the helpers, which build objects, test whether a path exists and
 * supply an admin PDContext for the create calls that take one. Many servlet steps rely on earlier
 * requests in the same session: a form page, a props page or an opened tree node comes before the
 * post or apply that uses it.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryAnyOther;
import com.syrerio.pd.jadmin.PDAclEntryUnAuth;
import com.syrerio.pd.jadmin.PDAuthzRule;
import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDProtObjectSpace;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import org.junit.Test;

/** The protected object space (servlet os), through HTTP. */
public class OsTest {
    /**
     * An admin context for the API calls that need one: English messages, the console's admin name
     * and password, and a file URL that names stubs/pdserver.properties as a relative path.
     */
    private static PDContext ctx() throws Exception {
        return new PDContext(Locale.ENGLISH, ConsoleWeb.ADMIN, ConsoleWeb.ADMIN_PWD.toCharArray(), new URL("file", "", "stubs/pdserver.properties"));
    }

    /** A path as the console's links carry it. */
    private static String u(String path) throws Exception {
        // URLEncoder escapes slashes and encodes spaces as plus, so /osBrowse/a becomes
        // %2FosBrowse%2Fa, matching the ids in the console's links; UTF-8 is a required charset,
        // so the checked exception is never thrown.
        return URLEncoder.encode(path, "UTF-8");
    }

    /**
     * Reads an object from the API with no attribute sets passed; deleteAnObject relies on this
     * throwing PDException for a missing path.
     */
    private static PDProtObject object(String path) throws Exception {
        return new PDProtObject(null, path, (PDAttrs) null, (PDAttrs) null, new PDMessages());
    }

    private static boolean exists(String path) throws Exception {
        return PDProtObject.exists(null, path, new PDMessages());
    }

    /**
     * Loads the create form for the given type (po for an object, os for an object space) and
     * posts it; checking only for created successfully lets one helper accept the success message
     * of either kind.
     */
    private static void create(ConsoleWeb web, String type, String path) throws Exception {
        web.get("os?method=create&objtype=" + type + "&new=true");
        String page = web.post("os", "method", "createapply", "objtype", type, "id", path, "desc", "desc of " + path);
        assertTrue(page, page.contains("created successfully"));
    }

    @Test
    public void browseOpensClosesPrunesAndRefreshes() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // Creating a two-level path is expected to make /osBrowse appear as a child of the root
        // below.
        create(web, "po", "/osBrowse/a");
        // The menu page is loaded before one of its tree nodes is opened in the same session.
        web.get("menu.jsp");
        String menu = web.get("auth?treename=htmltree&treeaction=open&treepath=objSpaceMI");
        assertTrue(menu, menu.contains("os?method=browse&new=true"));
        String page = web.get("os?method=browse&new=true");
        assertTrue(page, page.contains("Browse Object Space") && page.contains("os?treename=pdbrowse&treeaction=prune"));
        page = web.get("os?treename=pdbrowse&treeaction=open&treepath=/");
        // Opening the root lists each child as a props link with its id encoded as u() does;
        // /Management is also expected there, alongside the test's own node.
        assertTrue(page, page.contains("os?method=props&id=" + u("/osBrowse") + "&treename=pdbrowse")
            && page.contains("os?method=props&id=" + u("/Management") + "&treename=pdbrowse"));
        // The root's ACL shows as a link to default-root, and no link may carry an empty id
        // followed by a non-breaking space.
        assertTrue(page, page.contains("acl?method=props&id=default-root") && !page.contains("id=&nbsp"));
        page = web.get("os?treename=pdbrowse&treeaction=open&treepath=/osBrowse");
        assertTrue(page, page.contains("os?method=props&id=" + u("/osBrowse/a") + "&treename=pdbrowse"));
        create(web, "po", "/osBrowse/b");
        // refresh re-reads the open nodes, so /osBrowse/b, created after /osBrowse was opened, now
        // appears without reopening it.
        page = web.get("os?treename=pdbrowse&treeaction=refresh");
        assertTrue(page, page.contains("os?method=props&id=" + u("/osBrowse/b") + "&treename=pdbrowse"));
        page = web.get("os?treename=pdbrowse&treeaction=close&treepath=/osBrowse");
        // The trailing & ties the match to the whole id parameter; after the close, the child's
        // link must be absent.
        assertFalse(page, page.contains("id=" + u("/osBrowse/a") + "&"));
        page = web.get("os?treename=pdbrowse&treeaction=prune");
        // Prune and unprune toggle, and each reply offers the opposite action.
        assertTrue(page, page.contains("treeaction=unprune"));
        page = web.get("os?treename=pdbrowse&treeaction=unprune");
        assertTrue(page, page.contains("treeaction=prune"));
    }

    @Test
    public void viewAndModifyAnObject() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "po", "/osModify/obj");
        // The id is passed unencoded here; the page must show the helper's description, and a new
        // object's policy-attachable box must be checked.
        String page = web.get("os?method=props&id=/osModify/obj&treename=pdbrowse");
        assertTrue(page, page.contains("desc of /osModify/obj") && page.contains("name=\"ispolicyattachable\" checked"));
        // The modify post leaves out ispolicyattachable, as an unchecked box would, so the flag is
        // expected to turn off; aclid and popid are sent empty.
        page = web.post("os", "method", "modify", "id", "/osModify/obj", "desc", "changed", "aclid", "", "popid", "");
        assertTrue(page, page.contains("value=\"changed\"") && !page.contains("name=\"ispolicyattachable\" checked"));
        assertEquals("changed", object("/osModify/obj").getDescription());
        assertFalse(object("/osModify/obj").isPolicyAttachable());
    }

    @Test
    public void createAnObjectSpaceAndAnObjectUnderIt() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // Type os creates an object space, which the API's space list must then include.
        create(web, "os", "/osSpace");
        assertTrue(PDProtObjectSpace.listProtObjectSpaces(null, new PDMessages()).contains("/osSpace"));
        // Passing id pre-fills the new object's parent path in the form.
        String page = web.get("os?method=create&objtype=po&new=true&id=/osSpace");
        assertTrue(page, page.contains("value=\"/osSpace\""));
        page = web.post("os", "method", "createapply", "objtype", "po", "id", "/osSpace/obj", "desc", "d");
        // The success page offers to create another object under the same space, with the space
        // path encoded.
        assertTrue(page, page.contains("The Protected Object was created successfully")
            && page.contains("os?method=create&objtype=po&id=" + u("/osSpace")));
        assertTrue(exists("/osSpace/obj"));
        // An empty name is refused, and reloading the form without new=true keeps the field marked
        // as an error.
        page = web.post("os", "method", "createapply", "objtype", "po", "id", "", "desc", "d");
        assertTrue(page, page.contains("Enter the new Object Name"));
        assertTrue(web.get("os?method=create&objtype=po").contains("entry-field-error"));
        // A path without a leading slash is rejected.
        page = web.post("os", "method", "createapply", "objtype", "po", "id", "osSpace/noslash", "desc", "d");
        assertTrue(page, page.contains("is not valid"));
    }

    @Test
    public void attachAndDetachAclPopAndRule() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "po", "/osAttach/obj");
        // An ACL with no entries or attributes, so the POP and rule pickers can be checked for not
        // listing ACL names.
        PDAcl.createAcl(ctx(), "osAcl", "d", (HashMap) null, (HashMap) null, (PDAclEntryAnyOther) null, (PDAclEntryUnAuth) null, (PDAttrs) null, new PDMessages());
        // with no POPs or rules, their pickers offer nothing (not the ACLs of the picker before)
        for (Object p : PDPop.listPops(null, null)) {
            for (Object o : PDProtObject.listProtObjectsByPop(null, (String) p, null)) {
                PDProtObject.detachPop(null, (String) o, null);
            }
            PDPop.deletePop(null, (String) p, null);
        }
        for (Object r : PDAuthzRule.listAuthzRules(null, null)) {
            for (Object o : PDProtObject.listProtObjectsByAuthzRule(null, (String) r, null)) {
                PDProtObject.detachAuthzRule(null, (String) o, null);
            }
            PDAuthzRule.deleteAuthzRule(null, (String) r, null);
        }
        web.get("os?method=attachacl&id=%2FosAttach%2Fobj");
        assertFalse(web.get("os?method=attachpop&id=%2FosAttach%2Fobj").contains("value=\"osAcl\""));
        web.get("os?method=attachacl&id=%2FosAttach%2Fobj");
        assertFalse(web.get("os?method=attachrule&id=%2FosAttach%2Fobj").contains("value=\"osAcl\""));
        PDPop.createPop(ctx(), "osPop", "d", (PDAttrs) null, new PDMessages());
        // The POP and rule are created only after the empty-picker checks, so that the loop below
        // finds them.
        PDAuthzRule.createAuthzRule(ctx(), "osRule", "d", "<xsl:if test='true'>!TRUE!</xsl:if>", "", new PDMessages());
        // Each row pairs the kind used in method names and servlet paths with the item to attach;
        // for pop, the loop requests attachpop, posts attachpopapply with attachid osPop and
        // expects a link to pop?method=props&id=osPop.
        String[][] kinds = { { "acl", "osAcl" }, { "pop", "osPop" }, { "rule", "osRule" } };
        // The object's props page is loaded before the attach pages that follow.
        web.get("os?method=props&id=/osAttach/obj");
        for (String[] k : kinds) {
            String page = web.get("os?method=attach" + k[0] + "&id=%2FosAttach%2Fobj");
            assertTrue(page, page.contains("value=\"" + k[1] + "\"") && page.contains("value=\"attach" + k[0] + "apply\""));
            page = web.post("os", "method", "attach" + k[0] + "apply", "id", "/osAttach/obj", "attachid", k[1]);
            assertTrue(page, page.contains(k[0] + "?method=props&id=" + k[1]));
        }
        PDProtObject o = object("/osAttach/obj");
        // A fresh read from the API shows all three attachments stored on the object.
        assertEquals("osAcl", o.getAclId());
        assertEquals("osPop", o.getPopId());
        assertEquals("osRule", o.getAuthzRuleId());
        for (String[] k : kinds) {
            String page = web.get("os?method=detach" + k[0] + "&id=%2FosAttach%2Fobj");
            // Each detach goes through a confirm page whose apply link carries the encoded id;
            // after the apply, the reply must no longer link to the detached item.
            assertTrue(page, page.contains("os?method=detach" + k[0] + "apply&id=" + u("/osAttach/obj")));
            page = web.get("os?method=detach" + k[0] + "apply&id=%2FosAttach%2Fobj");
            assertFalse(page, page.contains(k[0] + "?method=props&id=" + k[1]));
        }
        assertNull(o.getAclId());
        assertNull(o.getPopId());
        assertNull(o.getAuthzRuleId());
    }

    @Test
    public void extendedAttributesAddInheritAndDelete() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "po", "/osAttr");
        create(web, "po", "/osAttr/child");
        web.get("os?method=props&id=/osAttr");
        // The object's props page is loaded first, and new=true opens a blank attribute form.
        String page = web.get("os?method=attrcreate&new=true&id=/osAttr");
        assertTrue(page, page.contains("attrcreateapply"));
        page = web.post("os", "method", "attrcreateapply", "id", "/osAttr", "attrname", "color", "attrvalue", "red");
        // Each attribute value is listed as a name::value choice, so color red appears as
        // color::red next to a delete action.
        assertTrue(page, page.contains("value=\"color::red\"") && page.contains("attrdelete"));
        // getAttributeValues returns the values as a list, and the first is the one just set.
        assertEquals("red", object("/osAttr").getAttributeValues("color").get(0));
        web.get("os?method=props&id=/osAttr/child");
        page = web.get("os?method=attrs&id=/osAttr/child");
        // The child shows the parent's value red, but with no selection boxes and no delete
        // action, so the value cannot be deleted from the child.
        assertTrue(page, page.contains(">red<") && !page.contains("name=\"selected\"") && !page.contains("attrdelete"));
        // The attrdelete post carries no id, so the parent's props and attrs pages are loaded
        // first, making /osAttr the object it acts on.
        web.get("os?method=props&id=/osAttr");
        web.get("os?method=attrs&id=/osAttr");
        page = web.post("os", "method", "attrdelete", "loadattrs", "false", "selected", "color::red");
        assertTrue(page, page.contains("Delete the selected attributes?"));
        page = web.get("os?method=attrdeleteapply&id=/osAttr");
        assertFalse(page, page.contains(">red<"));
        // Once the only value is deleted, the API reports null for the name, not an empty list.
        assertNull(object("/osAttr").getAttributeValues("color"));
    }

    @Test
    public void copyASubtreeAndPasteItUnderAnotherPath() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // The source tree holds an attribute on the outer object and an ACL on the inner one, so
        // the copy can be checked for both.
        create(web, "po", "/osCopy/src/a");
        create(web, "po", "/osCopy/src/a/b");
        create(web, "os", "/osPaste");
        PDAcl.createAcl(ctx(), "osCopyAcl", "d", (HashMap) null, (HashMap) null, (PDAclEntryAnyOther) null, (PDAclEntryUnAuth) null, (PDAttrs) null, new PDMessages());
        PDProtObject.attachAcl(null, "/osCopy/src/a/b", "osCopyAcl", new PDMessages());
        PDProtObject.setAttributeValue(null, "/osCopy/src/a", "owner", "me", new PDMessages());
        String page = web.get("os?method=copypaste&new=true");
        assertTrue(page, page.contains("Copy/Paste Object Space") && page.contains("copypasteapply"));
        // Copying /osCopy/src/a under /osPaste keeps the last segment, giving /osPaste/a and
        // /osPaste/a/b.
        page = web.post("os", "method", "copypasteapply", "copy", "/osCopy/src/a", "paste", "/osPaste");
        assertTrue(page, page.contains("imported successfully") && page.contains("os?method=props&id=" + u("/osPaste/a/b")));
        assertTrue(exists("/osPaste/a") && exists("/osPaste/a/b"));
        assertEquals("osCopyAcl", object("/osPaste/a/b").getAclId());
        assertEquals("me", object("/osPaste/a").getAttributeValues("owner").get(0));
        // The source is still there, so copy/paste duplicates rather than moves.
        assertTrue(exists("/osCopy/src/a/b"));
    }

    @Test
    public void exportAndImportObjectsWithAndWithoutAKey() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "po", "/osExport/x");
        create(web, "po", "/osExport/x/y");
        String page = web.get("os?method=export&id=/osExport/x");
        assertTrue(page, page.contains("name=\"recursive\""));
        // Without recursive, only the named object is exported, so the child's path must be
        // missing; empty key and vkey give readable XML.
        String flat = web.post("os", "method", "exportapply", "id", "/osExport/x", "key", "", "vkey", "");
        assertTrue(flat, flat.contains("<name>/osExport/x</name>") && !flat.contains("/osExport/x/y"));
        String plain = web.post("os", "method", "exportapply", "id", "/osExport/x", "recursive", "on", "key", "", "vkey", "");
        assertTrue(plain, plain.contains("<name>/osExport/x/y</name>"));
        // With matching key and vkey, the output is not plain XML, so no object element shows.
        String secret = web.post("os", "method", "exportapply", "id", "/osExport/x", "recursive", "on", "key", "secret12", "vkey", "secret12");
        assertFalse(secret, secret.contains("<object>"));

        // The exported tree is removed, child before parent, before it is imported back.
        PDProtObject.deleteProtObject(null, "/osExport/x/y", new PDMessages());
        PDProtObject.deleteProtObject(null, "/osExport/x", new PDMessages());
        web.get("os?method=import&objtype=po&new=true");
        // The plain export is uploaded as the file field along with the other form fields, and the
        // reply links to the restored child.
        page = web.upload("os", "file", plain, "method", "importapply", "regcont", "", "key", "");
        assertTrue(page, page.contains("imported successfully") && page.contains("os?method=props&id=" + u("/osExport/x/y")));
        assertTrue(exists("/osExport/x/y"));

        PDProtObject.deleteProtObject(null, "/osExport/x/y", new PDMessages());
        web.get("os?method=import&objtype=po&new=true");
        // The keyed export imports when the same key is given again.
        page = web.upload("os", "file", secret, "method", "importapply", "regcont", "", "key", "secret12");
        assertTrue(page, page.contains("os?method=props&id=" + u("/osExport/x/y")));
        assertTrue(exists("/osExport/x/y"));
    }

    @Test
    public void deleteAnObject() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "po", "/osDelete/obj");
        web.get("os?method=browse&new=true");
        web.get("os?treename=pdbrowse&treeaction=open&treepath=/");
        String page = web.get("os?method=delete&id=/osDelete/obj&treename=pdbrowse");
        // The tree is opened first, and the delete confirm carries treename through to its apply
        // link.
        assertTrue(page, page.contains("Delete the Object?") && page.contains("os?method=deleteapply&id=" + u("/osDelete/obj") + "&treename=pdbrowse"));
        page = web.get("os?method=deleteapply&id=" + u("/osDelete/obj") + "&treename=pdbrowse");
        assertTrue(page, page.contains("The object was deleted successfully"));
        assertFalse(exists("/osDelete/obj"));
        // Constructing the object for a deleted path must throw PDException; if it does not, the
        // AssertionError fires, and because it is not a PDException the catch lets it through.
        try {
            object("/osDelete/obj");
            throw new AssertionError("still there");
        } catch (PDException expected) {
        }
    }

    @Test
    public void wrongInputOnExportImportAndCopyShowsTheError() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "po", "/osWrong");
        web.get("os?method=export&id=/osWrong");
        // key and vkey differ, so the export form comes back with no object output.
        String page = web.post("os", "method", "exportapply", "id", "/osWrong", "key", "secret12", "vkey", "other123");
        assertTrue(page, page.contains("Export Object to File") && !page.contains("<object>"));
        String secret = web.post("os", "method", "exportapply", "id", "/osWrong", "key", "secret12", "vkey", "secret12");
        web.get("os?method=import&objtype=po&new=true");
        // Importing the keyed export with a different key fails, and the reply links back to the
        // import form.
        page = web.upload("os", "file", secret, "method", "importapply", "regcont", "", "key", "wrongkey");
        assertTrue(page, page.contains("os?method=import&objtype=po'"));
        web.get("os?method=copypaste&new=true");
        // Copying an object onto itself is refused with this message.
        page = web.post("os", "method", "copypasteapply", "copy", "/osWrong", "paste", "/osWrong");
        assertTrue(page, page.contains("ERROR: copy/paste from == to"));
    }

    @Test
    public void copyLeavesTheAttachmentsOfASiblingWhoseNameItPrefixes() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // /osPre/ab shares the text prefix /osPre/a but is not below it in the tree.
        create(web, "po", "/osPre/a");
        create(web, "po", "/osPre/ab");
        create(web, "os", "/osPreTo");
        PDAcl.createAcl(ctx(), "osPreAcl", "d", (HashMap) null, (HashMap) null, (PDAclEntryAnyOther) null, (PDAclEntryUnAuth) null, (PDAttrs) null, new PDMessages());
        PDProtObject.attachAcl(null, "/osPre/ab", "osPreAcl", new PDMessages());
        web.get("os?method=copypaste&new=true");
        String page = web.post("os", "method", "copypasteapply", "copy", "/osPre/a", "paste", "/osPreTo");
        assertTrue(page, page.contains("imported successfully"));
        // Copying /osPre/a must not take /osPre/ab along, and the ACL must stay attached to the
        // sibling alone, so the list's string form must be exactly [/osPre/ab].
        assertFalse(exists("/osPreTo/ab"));
        assertEquals("[/osPre/ab]", PDProtObject.listProtObjectsByAcl(null, "osPreAcl", null).toString());
    }
}
