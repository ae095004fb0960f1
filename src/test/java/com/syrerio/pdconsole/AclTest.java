/*
 * Drives the console's acl servlet over HTTP through ConsoleWeb, then checks both the HTML it
 * returns and the state read back through the jadmin API (PDAcl, PDAction, PDActionGroup,
 * PDProtObject, PDGroup). Every test logs in afresh and names its objects with unique, so tests
 * and repeated runs do not collide on leftover ACLs or groups. Most flows open a form with a GET
 * carrying new=true and then POST the matching apply method. Removals POST a selection, get back a
 * confirmation page linking to the apply URL, and then GET that URL. Several steps send no ACL id,
 * so they rely on state kept from earlier requests in the same ConsoleWeb session.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntry;
import com.syrerio.pd.jadmin.PDAction;
import com.syrerio.pd.jadmin.PDActionGroup;
import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDProtObject;
import org.junit.Test;

/** The ACL jobs of the acl servlet, through HTTP as the console's pages drive them. */
public class AclTest {
    /**
     * Shared counter for unique, only touched while holding the class lock.
     */
    private static int seq;

    private static synchronized String unique(String prefix) {
        // The time part varies between runs and seq keeps calls within a run apart even when two
        // land on the same remainder: nanoTime 123456789012 gives 89012, so the first call with
        // prefix aclList yields aclList89012_1.
        return prefix + System.nanoTime() % 100000 + "_" + (++seq);
    }

    /** Creates an ACL through the create form. */
    private static void create(ConsoleWeb web, String name, String desc) throws Exception {
        // Opens the empty create form first, as the console's page does, before posting the apply.
        web.get("acl?method=create&new=true");
        String page = web.post("acl", "method", "createapply", "id", name, "desc", desc);
        // The page is passed as the message so a failed check shows the whole returned HTML.
        assertTrue(page, page.contains("The ACL was created successfully"));
    }

    private static PDAcl acl(String name) throws Exception {
        // A wrapper read straight from the API, so assertions check what was stored, not what the
        // page shows.
        return new PDAcl(null, name, null);
    }

    private static boolean exists(String name) throws Exception {
        // Existence is judged by whether the name appears in the full list of ACL names.
        return PDAcl.listAcls(null, null).contains(name);
    }

    @Test
    public void listShowsTheAclAndThePropertiesPageChangesItsDescription() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String name = unique("aclList");
        create(web, name, "first");
        // The list page links each ACL to its props page by id, which is what this looks for.
        String page = web.get("acl?method=list&new=true");
        assertTrue(page, page.contains("acl?method=props&id=" + name));
        page = web.get("acl?method=props&id=" + name);
        assertTrue(page, page.contains("name=\"description\"") && page.contains("value=\"first\""));
        // The modify reply re-renders the props page, so the new value shows in the form and is
        // also checked in storage below.
        page = web.post("acl", "method", "modify", "id", name, "description", "second");
        assertTrue(page, page.contains("value=\"second\""));
        assertEquals("second", acl(name).getDescription());
    }

    @Test
    public void createNeedsANameAndCloneCopiesEntriesAndAttributes() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("acl?method=create&new=true");
        // An empty name must be refused with a message and a link back to the create form.
        String page = web.post("acl", "method", "createapply", "id", "", "desc", "");
        assertTrue(page, page.contains("Enter the ACL Name") && page.contains("acl?method=create"));
        // Opening the form again without new=true keeps the earlier error, shown through the
        // entry-field-error marker.
        page = web.get("acl?method=create");
        assertTrue(page, page.contains("entry-field-error"));

        String source = unique("aclSrc");
        create(web, source, "src");
        web.get("acl?method=entrycreate&new=true&id=" + source);
        // Each action value is "<action> <group>", here two primary actions; the any-other entry
        // has no name, so entryid is empty.
        web.post("acl", "method", "entrycreateapply", "id", source, "entrytype", "anyotherStr", "entryid", "", "actions", "T primary", "actions", "v primary");
        PDAcl.setAttributeValue(null, source, "color", "red", null);
        // Viewing props selects the source, so the clone form that follows is prefilled with its
        // name.
        web.get("acl?method=props&id=" + source);
        page = web.get("acl?method=clone");
        assertTrue(page, page.contains("name=\"cloneid\" value=\"" + source + "\""));
        String copy = unique("aclCopy");
        page = web.post("acl", "method", "cloneapply", "cloneid", source, "id", copy, "desc", "copied");
        assertTrue(page, page.contains("acl?method=props&id=" + copy));
        PDAcl c = acl(copy);
        assertEquals("copied", c.getDescription());
        // Primary actions are joined without separators, so T and v come back as "Tv".
        assertEquals("Tv", c.getPDAclEntryAnyOther().getPermission());
        // The source was never given this user entry here, so the clone also copies entries the
        // source got when it was created through the form.
        assertTrue(c.getPDAclEntriesUser().containsKey(ConsoleWeb.ADMIN));
        // The attribute was set through the API, not the form, so this shows the clone copies
        // attributes too.
        assertEquals("[red]", c.getAttributeValues("color").toString());
    }

    @Test
    public void entriesOfEveryKindAreCreatedChangedAndRemoved() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String name = unique("aclEnt");
        String group = unique("ag");
        create(web, name, "");
        // Makes a custom action group with one action x, so the entry form offers an action
        // outside primary.
        web.post("acl", "method", "actiongroupcreateapply", "groupid", group);
        web.get("acl?method=actioncreate&new=true&groupid=" + group);
        web.post("acl", "method", "actioncreateapply", "groupid", group, "name", "x", "label", "Execute", "type", "Custom");

        String page = web.get("acl?method=entrycreate&new=true&id=" + name);
        // The form lists primary actions as "T primary" and custom ones as "x <group>".
        assertTrue(page, page.contains("typeSelected") && page.contains("value=\"T primary\"") && page.contains("value=\"x " + group + "\""));
        // A group entry without a name is refused.
        page = web.post("acl", "method", "entrycreateapply", "id", name, "entrytype", "groupStr", "entryid", "");
        assertTrue(page, page.contains("Enter an Entry Name"));
        web.get("acl?method=entrycreate&new=true&id=" + name);
        page = web.post("acl", "method", "entrycreateapply", "id", name, "entrytype", "groupStr", "entryid", "iv-admin",
            "actions", "T primary", "actions", "x " + group);
        assertTrue(page, page.contains("The ACL Entry was created successfully"));
        web.post("acl", "method", "entrycreateapply", "id", name, "entrytype", "userStr", "entryid", ConsoleWeb.ADMIN, "actions", "c primary");
        web.post("acl", "method", "entrycreateapply", "id", name, "entrytype", "anyotherStr", "entryid", "", "actions", "b primary");
        // the page disables the name box for these two kinds, so no entryid is posted; Create Another shows it empty
        web.post("acl", "method", "entrycreateapply", "id", name, "entrytype", "unauthStr");
        page = web.get("acl?method=entrycreate&id=" + name);
        assertTrue(page, page.contains("name=\"entryid\" value=\"\""));
        // Custom-group actions come back as "[group]action" after the primary ones, so T plus x in
        // the group reads "T[group]x".
        assertEquals("T[" + group + "]x", ((PDAclEntry) acl(name).getPDAclEntriesGroup().get("iv-admin")).getPermission());
        // An unauthenticated entry posted with no actions exists with an empty permission, which
        // differs from a missing entry.
        assertEquals("", acl(name).getPDAclEntryUnAuth().getPermission());

        page = web.get("acl?method=props&id=" + name);
        // The unauthenticated row has no name, so its checkbox value uses the text "&nbsp;",
        // escaped once more in the HTML.
        assertTrue(page, page.contains("entrytype=groupStr&amp;entryid=iv-admin") && page.contains("value=\"unauthStr &amp;nbsp;\""));
        page = web.get("acl?method=entryprops&id=" + name + "&entrytype=groupStr&entryid=iv-admin");
        assertTrue(page, page.contains("value=\"x " + group + "\" checked") && page.contains("entrymodify"));
        // No entry type or id is posted, so the entry opened by entryprops just before is the one
        // modified; its actions are replaced by m and x.
        page = web.post("acl", "method", "entrymodify", "id", name, "actions", "m primary", "actions", "x " + group);
        assertTrue(page, page.contains("m[" + group + "]x"));

        // Each selected entry is "<type> <id>", with the raw "&nbsp;" standing in for the
        // unauthenticated entry's id.
        page = web.post("acl", "method", "entryremove", "id", name, "entries", "groupStr iv-admin", "entries", "unauthStr &nbsp;");
        assertTrue(page, page.contains("acl?method=entryremoveapply&id=" + name));
        web.get("acl?method=entryremoveapply&id=" + name);
        assertFalse(acl(name).getPDAclEntriesGroup().containsKey("iv-admin"));
        // Once removed, the unauthenticated entry reads back as null, not as an empty permission.
        assertEquals(null, acl(name).getPDAclEntryUnAuth());
        // The any-other entry was not selected, so its single primary action b survives.
        assertEquals("b", acl(name).getPDAclEntryAnyOther().getPermission());
    }

    @Test
    public void actionGroupsAndTheirActionsAreListedCreatedAndDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String group = unique("grp");
        String page = web.get("acl?method=actiongrouplist");
        // The built-in primary group always appears in the list.
        assertTrue(page, page.contains("acl?method=actiongroupprops&groupid=primary"));
        web.get("acl?method=actiongroupcreate&new=true");
        page = web.post("acl", "method", "actiongroupcreateapply", "groupid", group);
        assertTrue(page, page.contains("The Action Group was created successfully"));
        page = web.get("acl?method=actiongroupprops&groupid=" + group);
        assertTrue(page, page.contains("No Actions in this Action Group"));
        page = web.get("acl?method=actioncreate&new=true&groupid=" + group);
        // The groupid in the URL preselects that group in the action form.
        assertTrue(page, page.contains("<option value=\"" + group + "\" selected"));
        page = web.post("acl", "method", "actioncreateapply", "groupid", group, "name", "q", "label", "Query", "type", "Custom");
        assertTrue(page, page.contains("Query") && page.contains("Custom"));
        // The label posted for the action is what the API reports as its description.
        assertEquals("Query", new PDAction(null, "q", group, null).getDescription());

        page = web.post("acl", "method", "actiondeletelist", "groupid", group, "actions", "q");
        // Deleting actions first shows a confirmation linking to the apply URL for that group.
        assertTrue(page, page.contains("acl?method=actiondeletelistapply&groupid=" + group));
        page = web.get("acl?method=actiondeletelistapply&groupid=" + group);
        assertTrue(page, page.contains("No Actions in this Action Group"));

        page = web.post("acl", "method", "agdeletelist", "selected", group);
        assertTrue(page, page.contains("acl?method=agdeletelistapply"));
        page = web.get("acl?method=agdeletelistapply");
        // After deletion the list page must no longer link to the group, and the API list must not
        // hold it.
        assertFalse(page, page.contains("groupid=" + group));
        assertFalse(PDActionGroup.listActionGroups(null, null).contains(group));
    }

    @Test
    public void aclIsAttachedToAnObjectListedThereAndDetached() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String name = unique("aclAtt");
        // A fresh top-level space per run keeps the object path from clashing with earlier runs.
        String obj = "/" + unique("AclTestSpace") + "/doc";
        PDProtObject.createProtObject(null, obj, "", true, null, null, null);
        create(web, name, "");
        // Viewing props first selects the ACL, as the console's pages do before the attach list.
        web.get("acl?method=props&id=" + name);
        String page = web.get("acl?method=attachlist&id=" + name);
        assertTrue(page, page.contains("The ACL is not attached to any objects."));
        page = web.get("acl?method=attach&new=true&id=" + name);
        assertTrue(page, page.contains("name=\"object\""));
        // An empty object path is refused with a prompt for the full path.
        page = web.post("acl", "method", "attachapply", "id", name, "object", "");
        assertTrue(page, page.contains("Enter the full path to the Protected Object"));
        page = web.post("acl", "method", "attachapply", "id", name, "object", obj);
        assertTrue(page, page.contains("The ACL is attached to these objects") && page.contains("value=\"" + obj + "\""));
        // The API must report exactly this one object attached to the ACL.
        assertEquals("[" + obj + "]", PDProtObject.listProtObjectsByAcl(null, name, null).toString());

        // Detach confirms first; the attach list is empty again only after the apply GET.
        page = web.post("acl", "method", "detach", "id", name, "objects", obj);
        assertTrue(page, page.contains("acl?method=detachapply&id=" + name));
        page = web.get("acl?method=detachapply&id=" + name);
        assertTrue(page, page.contains("The ACL is not attached to any objects."));
    }

    @Test
    public void extendedAttributesAreAddedListedAndDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String name = unique("aclAttr");
        create(web, name, "");
        web.get("acl?method=props&id=" + name);
        String page = web.get("acl?method=attrs&id=" + name);
        // The attrs page links to attrcreate with the literal id ACL rather than the ACL's name;
        // the ACL name is posted with the values.
        assertTrue(page, page.contains("acl?method=attrcreate&new=true&id=ACL"));
        page = web.get("acl?method=attrcreate&new=true&id=ACL");
        assertTrue(page, page.contains("name=\"attrname\"") && page.contains("name=\"attrvalue\""));
        // An empty value is refused even though a name was given.
        page = web.post("acl", "method", "attrcreateapply", "id", name, "attrname", "level", "attrvalue", "");
        assertTrue(page, page.contains("Enter an Attribute Value"));
        web.post("acl", "method", "attrcreateapply", "id", name, "attrname", "level", "attrvalue", "low");
        // Posting the same name twice adds a second value; the page lists each as "name::value".
        page = web.post("acl", "method", "attrcreateapply", "id", name, "attrname", "level", "attrvalue", "high");
        assertTrue(page, page.contains("value=\"level::low\"") && page.contains("value=\"level::high\""));

        // No ACL id is sent and the selection is "name::value", so only the low value of level is
        // chosen.
        page = web.post("acl", "method", "attrdelete", "loadattrs", "false", "selected", "level::low");
        assertTrue(page, page.contains("acl?method=attrdeleteapply"));
        // The id is the literal text null, so the ACL comes from the earlier requests of this
        // session.
        page = web.get("acl?method=attrdeleteapply&id=null");
        assertTrue(page, !page.contains("level::low") && page.contains("level::high"));
        assertEquals("[high]", acl(name).getAttributeValues("level").toString());
    }

    @Test
    public void exportedAclsImportBackWithAndWithoutAKey() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String name = unique("aclExp");
        create(web, name, "exported");
        web.get("acl?method=entrycreate&new=true&id=" + name);
        web.post("acl", "method", "entrycreateapply", "id", name, "entrytype", "groupStr", "entryid", "iv-admin", "actions", "T primary");
        PDAcl.setAttributeValue(null, name, "owner", "ops", null);

        String page = web.get("acl?method=export&id=" + name);
        assertTrue(page, page.contains("value=\"exportapply\""));
        // With no key the export is plain XML holding the ACL's name and attribute values.
        String plain = web.post("acl", "method", "exportapply", "key", "", "vkey", "");
        assertTrue(plain, plain.contains("<acls>") && plain.contains("<name>" + name + "</name>") && plain.contains("<value>ops</value>"));
        // A key under 8 characters is refused.
        page = web.post("acl", "method", "exportapply", "key", "short", "vkey", "short");
        assertTrue(page, page.contains("at least 8 characters"));
        // The key and its repeat must match.
        page = web.post("acl", "method", "exportapply", "key", "12345678", "vkey", "87654321");
        assertTrue(page, page.contains("do not match"));
        // With a valid key the output no longer contains the plain XML, and this text is uploaded
        // again below with the same key.
        String sealed = web.post("acl", "method", "exportapply", "key", "12345678", "vkey", "12345678");
        assertFalse(sealed, sealed.contains("<acls>"));

        // The ACL is deleted so the import that follows has to recreate it.
        web.get("acl?method=delete&id=" + name);
        page = web.get("acl?method=deleteapply&id=" + name);
        assertTrue(page, page.contains("The ACL was deleted successfully"));
        assertFalse(exists(name));
        page = web.get("acl?method=import&new=true");
        assertTrue(page, page.contains("multipart/form-data") && page.contains("name=\"method\" value=\"importapply\""));
        // Upload of the keyed export with the same key; success replies with a link to the
        // recreated ACL.
        page = web.upload("acl", "file", sealed, "method", "importapply", "regcont", "", "key", "12345678");
        assertTrue(page, page.contains("acl?method=props&id=" + name));
        PDAcl a = acl(name);
        assertEquals("exported", a.getDescription());
        assertEquals("T", ((PDAclEntry) a.getPDAclEntriesGroup().get("iv-admin")).getPermission());
        // The admin user entry came back from the export, not from a form create.
        assertTrue(a.getPDAclEntriesUser().containsKey(ConsoleWeb.ADMIN));
        assertEquals("[ops]", a.getAttributeValues("owner").toString());

        // The plain export names the ACL the keyed import has just recreated, so it is refused as
        // a duplicate.
        page = web.upload("acl", "file", plain, "method", "importapply", "regcont", "", "key", "");
        assertTrue(page, page.contains("The ACL already exists"));
    }

    @Test
    public void selectedAndAllAclsExportTogether() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String a = unique("aclSelA");
        String b = unique("aclSelB");
        create(web, a, "");
        create(web, b, "");
        web.get("acl?method=list&new=true");
        // Selecting two ACLs shows a confirmation listing each name before anything is exported.
        String page = web.post("acl", "method", "exportlist", "selected", a, "selected", b);
        assertTrue(page, page.contains("value=\"exportlistapply\"") && page.contains("<li>" + b + "</li>"));
        // exportlistapply exports the set chosen on the page before, here a and b.
        String xml = web.post("acl", "method", "exportlistapply", "key", "", "vkey", "");
        assertTrue(xml, xml.contains("<name>" + a + "</name>") && xml.contains("<name>" + b + "</name>"));
        // Export all lists every ACL, so the same apply call below exports the full set, which
        // holds b among others.
        page = web.get("acl?method=exportall&new=true");
        assertTrue(page, page.contains("<li>" + a + "</li>") && page.contains("<li>" + b + "</li>"));
        xml = web.post("acl", "method", "exportlistapply", "key", "", "vkey", "");
        assertTrue(xml, xml.contains("<name>" + b + "</name>"));
    }

    @Test
    public void importCreatesMissingGroupsOnlyWhenAsked() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String name = unique("aclGrp");
        String group = unique("impgrp");
        // Hand-written XML whose only entry names a group that does not exist yet.
        String xml = "<acls><acl><name>" + name + "</name><entries><entry><name>" + group + "</name><type>Group</type>"
            + "<permissions>Tv</permissions></entry></entries></acl></acls>";
        web.get("acl?method=import&new=true");
        // Without creategrp the import stops, names the missing group and links back to the import
        // form; the ACL is not made.
        String page = web.upload("acl", "file", xml, "method", "importapply", "regcont", "", "key", "");
        assertTrue(page, page.contains(group) && page.contains("acl?method=import"));
        assertFalse(exists(name));
        // With creategrp on, missing groups are created in the given registry container and the
        // import goes through.
        page = web.upload("acl", "file", xml, "method", "importapply", "regcont", "o=example", "creategrp", "on", "key", "");
        assertTrue(page, page.contains("acl?method=props&id=" + name));
        // Looks up the new group; the test relies on this lookup to show the import created it.
        new PDGroup(null, group, null);
        assertEquals("Tv", ((PDAclEntry) acl(name).getPDAclEntriesGroup().get(group)).getPermission());
        // An imported ACL holds only the file's entries, unlike one created through the form,
        // which gets the admin user entry.
        assertFalse(acl(name).getPDAclEntriesUser().containsKey(ConsoleWeb.ADMIN));
    }

    @Test
    public void oneAclAndTheSelectedAclsAreDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String one = unique("aclDel");
        String a = unique("aclDelA");
        String b = unique("aclDelB");
        create(web, one, "");
        create(web, a, "");
        create(web, b, "");
        String page = web.get("acl?method=delete&id=" + one);
        // Single delete confirms first and removes the ACL only on the apply GET.
        assertTrue(page, page.contains("acl?method=deleteapply&id=" + one));
        web.get("acl?method=deleteapply&id=" + one);
        assertFalse(exists(one));

        web.get("acl?method=list&new=true");
        page = web.post("acl", "method", "deletelist", "selected", a, "selected", b);
        assertTrue(page, page.contains("acl?method=deletelistapply"));
        page = web.get("acl?method=deletelistapply");
        // The id is matched up to its closing quote, so a longer name that starts with a's name
        // cannot satisfy the check.
        assertFalse(page, page.contains("id=" + a + "'") || page.contains("id=" + a + "\""));
        assertFalse(exists(a) || exists(b));
    }

    @Test
    public void anEntryShowsTheActionsOfAGroupWhoseNameBeginsAnotherGroupsName() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String name = unique("aclPfx");
        String group = unique("pg");
        create(web, name, "");
        // The group named with a trailing b is created first, so the other group's name is a
        // prefix of it.
        web.post("acl", "method", "actiongroupcreateapply", "groupid", group + "b");
        web.post("acl", "method", "actiongroupcreateapply", "groupid", group);
        // Each pair is group and action: x and p go in the b group, y in the shorter-named one.
        for (String[] a : new String[][] {{group + "b", "x"}, {group + "b", "p"}, {group, "y"}}) {
            web.get("acl?method=actioncreate&new=true&groupid=" + a[0]);
            web.post("acl", "method", "actioncreateapply", "groupid", a[0], "name", a[1], "label", "L" + a[1], "type", "Custom");
        }
        web.get("acl?method=entrycreate&new=true&id=" + name);
        web.post("acl", "method", "entrycreateapply", "id", name, "entrytype", "groupStr", "entryid", "iv-admin",
            "actions", "x " + group + "b", "actions", "y " + group);
        // Each custom group's actions follow its own bracketed name, so the entry reads
        // "[<group>b]x[<group>]y".
        assertEquals("[" + group + "b]x[" + group + "]y", ((PDAclEntry) acl(name).getPDAclEntriesGroup().get("iv-admin")).getPermission());
        web.get("acl?method=props&id=" + name);
        String page = web.get("acl?method=entryprops&id=" + name + "&entrytype=groupStr&entryid=iv-admin");
        // The props page must tick y under the shorter group and leave p of the b group unticked;
        // matching on the group name's prefix alone would confuse the two groups.
        assertTrue(page, page.contains("value=\"y " + group + "\" checked") && !page.contains("value=\"p " + group + "b\" checked"));
    }
}
