/*
 * Drives the pop servlet over HTTP through a signed-in ConsoleWeb session, posting the same fields
 * its pages post, then reads the stored POP back through PDPop to check what the servlet wrote.
 * The helpers pop and exists look a POP up directly, while create and addIPAuth first GET the
 * form, as a browser would, and then POST it. Several requests carry no id and depend on the POP
 * an earlier page put in the session: the props page before clone, export before exportapply, and
 * each confirmation page before its apply step. Checkbox fields are posted only when on, so
 * leaving one out switches that setting off.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDTodAccessInfo;
import com.syrerio.pd.jutil.PDException;
import java.util.ArrayList;
import org.junit.Test;

/** The jobs of the pop servlet (protected-object policies), through HTTP as the console's pages drive them. */
public class PopTest {
    /**
     * Reads the POP straight from the store; exists treats the PDException from this lookup as
     * meaning the POP is absent.
     */
    private static PDPop pop(String id) throws PDException {
        return new PDPop(null, id, null);
    }

    /**
     * Used after deletes and refused creates to check the store itself, not just the page text.
     */
    private static boolean exists(String id) {
        try {
            pop(id);
            return true;
        } catch (PDException e) {
            return false;
        }
    }

    /** Menu "Create POP" and its form, with the fields the page always posts. */
    static String create(ConsoleWeb web, String id, String desc) throws Exception {
        // Fetching the form first checks that the page offers the qop field and the createapply
        // action; the post then sends every field the page sends, with all-day, local-time
        // defaults.
        String form = web.get("pop?method=create&new=true");
        assertTrue(form, form.contains("name=\"qop\"") && form.contains("value=\"createapply\""));
        return web.post("pop", "method", "createapply", "id", id, "desc", desc, "qop", "0", "daytimes", "allday",
            "starthour", "0", "startminute", "0", "endhour", "0", "endminute", "0", "utc_time", "local");
    }

    /** IP-auth create form of the POP the session shows, posted as the page does. */
    private static String addIPAuth(ConsoleWeb web, String id, String... fields) throws Exception {
        // The form is opened with new=true and the POP id, as the IP-auth page link does, before
        // its fields are posted.
        String form = web.get("pop?method=ipauthcreate&new=true&id=" + id);
        assertTrue(form, form.contains("value=\"ipauthcreateapply\""));
        // Four fixed entries (method, its value, id, its value) come before the caller's
        // name/value pairs; for example, six caller fields give an array of ten.
        String[] all = new String[fields.length + 4];
        all[0] = "method";
        all[1] = "ipauthcreateapply";
        all[2] = "id";
        all[3] = id;
        // Appends the caller's pairs after the fixed four, so web.post still receives names and
        // values alternating.
        System.arraycopy(fields, 0, all, 4, fields.length);
        return web.post("pop", all);
    }

    @Test
    public void listShowsPopAndModifyStoresGeneralSettings() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "popmod", "first");
        // new=true starts a fresh list, which must link to the props page of the POP just created.
        String list = web.get("pop?method=list&new=true");
        assertTrue(list, list.contains("pop?method=props&id=popmod"));
        String props = web.get("pop?method=props&id=popmod");
        assertTrue(props, props.contains("value=\"modify\"") && props.contains("value=\"first\""));

        // permit and error are checked and warnonly is on, with only Monday and Friday and a timed
        // window in UTC.
        props = web.post("pop", "method", "modify", "id", "popmod", "desc", "it's changed", "warnonly", "on",
            "permit", "on", "error", "on", "qop", "2", "monday", "on", "friday", "on", "daytimes", "timed",
            "starthour", "8", "startminute", "30", "endhour", "17", "endminute", "15", "utc_time", "utc");
        // The apostrophe comes back HTML-escaped as &#39; inside the echoed value attribute.
        assertTrue(props, props.contains("value=\"it&#39;s changed\""));
        PDPop p = pop("popmod");
        assertEquals("it's changed", p.getDescription());
        assertTrue(p.getWarningMode());
        // Audit bits as these tests show them: permit 1, deny 2, error 4, admin 8; permit plus
        // error gives 5.
        assertEquals(1 | 4, p.getAuditLevel());
        assertEquals("2", p.getQOP());
        PDTodAccessInfo tod = p.getTodAccessInfo();
        // Day bits count up from Sunday as 1, so Monday is 2 and Friday is 32, giving 34.
        assertEquals(2 | 32, tod.getDays());
        // Times are stored as minutes after midnight: 8:30 gives 510 and 17:15 gives 1035.
        assertEquals(8 * 60 + 30, tod.getStartTime());
        assertEquals(17 * 60 + 15, tod.getEndTime());
        // utc_time=utc is stored as timezone 1; local is stored as 0, as checked below.
        assertEquals(1, tod.getTimezone());

        // back to every day, all day, local time
        web.post("pop", "method", "modify", "id", "popmod", "desc", "changed", "qop", "0", "sunday", "on", "monday", "on",
            "tuesday", "on", "wednesday", "on", "thursday", "on", "friday", "on", "saturday", "on", "daytimes", "allday",
            "starthour", "8", "startminute", "30", "endhour", "17", "endminute", "15", "utc_time", "local");
        // All seven days with allday are stored as days 0, and the posted hours are dropped, so
        // "every day, all day" is kept as no time restriction at all.
        tod = pop("popmod").getTodAccessInfo();
        assertEquals(0, tod.getDays());
        assertEquals(0, tod.getStartTime() + tod.getEndTime() + tod.getTimezone());
        // warnonly and the audit boxes were left out of this post, so the servlet cleared them.
        assertFalse(pop("popmod").getWarningMode());
        assertEquals(0, pop("popmod").getAuditLevel());
    }

    @Test
    public void createNeedsNameAndCloneCopiesSettings() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // An empty id gives the name prompt back instead of creating a POP.
        String page = create(web, "", "nameless");
        assertTrue(page, page.contains("Enter the new POP name"));

        page = create(web, "popsrc", "source");
        assertTrue(page, page.contains("The POP was created successfully") && page.contains("pop?method=props&id=popsrc"));
        // deny on its own sets audit level 2, which the clone must carry over (checked below).
        web.post("pop", "method", "modify", "id", "popsrc", "desc", "source", "deny", "on", "qop", "1", "daytimes", "allday",
            "starthour", "0", "startminute", "0", "endhour", "0", "endminute", "0", "utc_time", "local");
        // Gives the source POP one IP-auth entry, so the clone can be checked for copying entries
        // too.
        addIPAuth(web, "popsrc", "network", "10.1.0.0", "netmask", "255.255.0.0", "authlevel", "1");

        // Opening props records popsrc in the session; the clone page, requested without an id,
        // pre-fills it as cloneid.
        web.get("pop?method=props&id=popsrc");
        page = web.get("pop?method=clone");
        assertTrue(page, page.contains("value=\"cloneapply\"") && page.contains("name=\"cloneid\" value=\"popsrc\""));
        // The clone takes its description from the form but copies the audit level, the QOP and
        // the IP-auth entries from the source.
        page = web.post("pop", "method", "cloneapply", "cloneid", "popsrc", "id", "popcopy", "desc", "the copy");
        assertTrue(page, page.contains("The POP was cloned successfully"));
        PDPop c = pop("popcopy");
        assertEquals("the copy", c.getDescription());
        assertEquals(2, c.getAuditLevel());
        assertEquals("1", c.getQOP());
        assertEquals(1, c.getIPAuthInfo().size());
        // getIPAuthInfo gives an untyped list, hence the cast to PDPop.IPAuthInfo.
        assertEquals("10.1.0.0", ((PDPop.IPAuthInfo) c.getIPAuthInfo().get(0)).getIPAddr());
    }

    @Test
    public void ipAuthEntriesAreListedAddedAndDeleted() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // An empty description is accepted on create.
        create(web, "popip", "");
        web.get("pop?method=props&id=popip");
        // The IP-auth list of a new POP is empty, and the page says so.
        String page = web.get("pop?method=ipauth&id=popip");
        assertTrue(page, page.contains("There are no IP Auth"));

        page = addIPAuth(web, "popip", "network", "9.0.0.0", "netmask", "255.0.0.0", "authlevel", "2");
        assertTrue(page, page.contains("9.0.0.0") && page.contains("255.0.0.0"));
        // anyothernw stands in for network and netmask, so the blank network and netmask fields
        // are accepted; forbidden makes an authlevel unnecessary.
        page = addIPAuth(web, "popip", "network", "", "netmask", "", "anyothernw", "on", "authlevel", "", "forbidden", "on");
        assertTrue(page, page.contains("Any Other Network") && page.contains("Forbidden"));
        // With neither a network nor anyothernw, and no authlevel, both prompts appear and nothing
        // is stored, so the count stays at the two entries added above.
        page = addIPAuth(web, "popip", "network", "", "netmask", "", "authlevel", "");
        assertTrue(page, page.contains("Enter a Network") && page.contains("Enter an Authentication Level"));
        assertEquals(2, pop("popip").getIPAuthInfo().size());

        // Each selected entry is keyed as network!netmask!authlevel; the second key picks the
        // any-other-network entry, so both entries go.
        page = web.post("pop", "method", "ipauthdelete", "id", "popip", "auths", "9.0.0.0!255.0.0.0!2",
            "auths", "0.0.0.0!0.0.0.0!1000");
        // The delete post only confirms; the selection stays in the session, and the apply request
        // carries just the id.
        assertTrue(page, page.contains("pop?method=ipauthdeleteapply&id=popip"));
        page = web.get("pop?method=ipauthdeleteapply&id=popip");
        assertTrue(page, page.contains("There are no IP Auth"));
        assertEquals(0, pop("popip").getIPAuthInfo().size());
    }

    @Test
    public void attachDetachAndExtendedAttributes() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "popatt", "");
        // Creates a protected object through the os servlet, so there is something to attach the
        // POP to.
        web.post("os", "method", "createapply", "objtype", "po", "id", "/poptest/attached", "desc", "");
        web.get("pop?method=props&id=popatt");
        String page = web.get("pop?method=attachlist&id=popatt");
        assertTrue(page, page.contains("The POP is not attached to any objects"));
        page = web.get("pop?method=attach&new=true&id=popatt");
        assertTrue(page, page.contains("attachapply"));
        page = web.post("pop", "method", "attachapply", "id", "popatt", "object", "/poptest/attached");
        assertTrue(page, page.contains("/poptest/attached"));
        // Confirms the attachment in the store, not only on the page.
        assertEquals("[/poptest/attached]", PDProtObject.listProtObjectsByPop(null, "popatt", null).toString());
        // Deleting a POP that is still attached is refused with the object named, and the POP
        // stays.
        page = web.get("pop?method=deleteapply&id=popatt");
        assertTrue(page, page.contains("is attached to /poptest/attached") && exists("popatt"));

        // Detach also confirms first and then applies with a GET that carries only the id.
        page = web.post("pop", "method", "detach", "id", "popatt", "objects", "/poptest/attached");
        assertTrue(page, page.contains("pop?method=detachapply&id=popatt"));
        page = web.get("pop?method=detachapply&id=popatt");
        assertTrue(page, page.contains("The POP is not attached to any objects"));
        assertEquals(0, PDProtObject.listProtObjectsByPop(null, "popatt", null).size());

        // The attrs page must offer attrcreate for a POP with no attributes.
        page = web.get("pop?method=attrs&id=popatt");
        assertTrue(page, page.contains("attrcreate"));
        page = web.get("pop?method=attrcreate&new=true&id=popatt");
        assertTrue(page, page.contains("attrcreateapply"));
        page = web.post("pop", "method", "attrcreateapply", "id", "popatt", "attrname", "color", "attrvalue", "blue");
        assertTrue(page, page.contains("color") && page.contains("blue"));
        assertEquals("[blue]", pop("popatt").getAttributeValues("color").toString());
        // A selected attribute is encoded as name::value; no id is posted, so the servlet uses the
        // POP the attrs pages put in the session.
        page = web.post("pop", "method", "attrdelete", "loadattrs", "false", "selected", "color::blue");
        assertTrue(page, page.contains("pop?method=attrdeleteapply"));
        web.get("pop?method=attrdeleteapply&id=popatt");
        // Removing the only value of color removes the name too.
        assertEquals(0, pop("popatt").getAttributeNames().size());
    }

    @Test
    public void exportedPopsImportBackWithAndWithoutKey() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "popexa", "export me");
        // permit and admin give audit 9, and Saturday and Sunday give days 65; 6:05 is 365 minutes
        // and 20:00 is 1200.
        web.post("pop", "method", "modify", "id", "popexa", "desc", "export me", "permit", "on", "admin", "on",
            "qop", "2", "warnonly", "on", "saturday", "on", "sunday", "on", "daytimes", "timed", "starthour", "6",
            "startminute", "5", "endhour", "20", "endminute", "0", "utc_time", "utc");
        addIPAuth(web, "popexa", "network", "192.168.0.0", "netmask", "255.255.0.0", "authlevel", "3");
        // Set through the API so the export can be checked for attributes as well.
        PDPop.setAttributeValue(null, "popexa", "owner", "ops", null);
        // The description holds a literal &lt; that must survive export and import unchanged.
        create(web, "popexb", "a &lt; b");

        // one POP, no key
        String page = web.get("pop?method=export&id=popexa");
        assertTrue(page, page.contains("value=\"exportapply\""));
        // exportapply sends no id and exports the POP from the export page; empty key and vkey
        // give plain XML.
        String xml = web.post("pop", "method", "exportapply", "key", "", "vkey", "");
        assertTrue(xml, xml.contains("<pops>") && xml.contains("<name>popexa</name>"));
        // Deleted so that the import must recreate it from the XML alone.
        PDPop.deletePop(null, "popexa", null);
        page = web.get("pop?method=import&new=true");
        assertTrue(page, page.contains("multipart/form-data") && page.contains("value=\"importapply\""));
        // Sent as a multipart upload with the XML as the file field, matching the import form's
        // encoding.
        page = web.upload("pop", "file", xml, "method", "importapply", "key", "");
        assertTrue(page, page.contains("The POP was imported successfully") && page.contains("pop?method=props&id=popexa"));
        PDPop p = pop("popexa");
        assertEquals("export me", p.getDescription());
        assertEquals(1 | 8, p.getAuditLevel());
        assertEquals("2", p.getQOP());
        assertTrue(p.getWarningMode());
        assertEquals(1 | 64, p.getTodAccessInfo().getDays());
        assertEquals(6 * 60 + 5, p.getTodAccessInfo().getStartTime());
        assertEquals(20 * 60, p.getTodAccessInfo().getEndTime());
        assertEquals(1, p.getTodAccessInfo().getTimezone());
        assertEquals("[ops]", p.getAttributeValues("owner").toString());
        assertEquals(1, p.getIPAuthInfo().size());

        // the selected POPs, with a key
        page = web.post("pop", "method", "exportlist", "selected", "popexa", "selected", "popexb");
        assertTrue(page, page.contains("value=\"exportlistapply\"") && page.contains("popexb"));
        // With a key, the output no longer contains the plain <pops> element, and importing it
        // needs the same key.
        String secret = web.post("pop", "method", "exportlistapply", "key", "secret12", "vkey", "secret12");
        assertFalse(secret, secret.contains("<pops>"));
        PDPop.deletePop(null, "popexa", null);
        PDPop.deletePop(null, "popexb", null);
        page = web.upload("pop", "file", secret, "method", "importapply", "key", "secret12");
        assertTrue(page, page.contains("pop?method=props&id=popexa") && page.contains("pop?method=props&id=popexb"));
        assertEquals("a &lt; b", pop("popexb").getDescription());
        // A second import of the same file, with both POPs now present, reports that the POP
        // already exists.
        page = web.upload("pop", "file", secret, "method", "importapply", "key", "secret12");
        assertTrue(page, page.contains("The POP already exists"));

        // all POPs
        page = web.get("pop?method=exportall&new=true");
        assertTrue(page, page.contains("value=\"exportlistapply\"") && page.contains("popexa") && page.contains("popexb"));
        xml = web.post("pop", "method", "exportlistapply", "key", "", "vkey", "");
        assertTrue(xml, xml.contains("<name>popexa</name>") && xml.contains("<name>popexb</name>"));
    }

    @Test
    public void exportKeysMustMatchAndBeLongEnough() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "popkey", "");
        web.get("pop?method=export&id=popkey");
        // A key and vkey that differ are refused.
        String page = web.post("pop", "method", "exportapply", "key", "secret12", "vkey", "other123");
        assertTrue(page, page.contains("do not match"));
        // A five-character key is refused; eight characters, as with secret12, are accepted.
        page = web.post("pop", "method", "exportapply", "key", "short", "vkey", "short");
        assertTrue(page, page.contains("at least 8 characters"));
    }

    @Test
    public void deleteOneAndTheSelected() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "popdel1", "");
        create(web, "popdel2", "");
        create(web, "popdel3", "");
        String page = web.get("pop?method=delete&id=popdel1");
        assertTrue(page, page.contains("Delete this POP?") && page.contains("pop?method=deleteapply&id=popdel1"));
        // Deleting one POP shows a success message, and the POP is gone from the store.
        page = web.get("pop?method=deleteapply&id=popdel1");
        assertTrue(page, page.contains("The POP was deleted successfully"));
        assertFalse(exists("popdel1"));

        web.get("pop?method=list&new=true");
        page = web.post("pop", "method", "deletelist", "selected", "popdel2", "selected", "popdel3");
        assertTrue(page, page.contains("Delete the selected POPs?"));
        // The apply request has no parameters; it deletes the POPs selected in the deletelist post
        // and lists the POPs that remain.
        page = web.get("pop?method=deletelistapply");
        assertFalse(page, page.contains("popdel2") || page.contains("popdel3"));
        assertFalse(exists("popdel2") || exists("popdel3"));
    }
}
