/*
 * Drives the rule servlet over HTTP through a signed-in ConsoleWeb session and reads each
 * authorization rule back through PDAuthzRule to check the stored description, text and fail
 * reason. create opens the create form before posting, as a browser would; rule and exists read
 * the store directly. Clone, export and the delete confirmations send no id and rely on the rule
 * an earlier page placed in the session. Export carries each rule's attachments, and import
 * attaches only when asked, keeps going past rules that already exist, and stops at a rule with no
 * text after storing the rules before it.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDAuthzRule;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jutil.PDException;
import org.junit.Test;

/** The jobs of the rule servlet (authorization rules), through HTTP as the console's pages drive them. */
public class RuleTest {
    /**
     * The single quotes must come back escaped as &#39; on the props page, while the double quotes
     * and markup must be stored byte for byte.
     */
    private static final String TEXT = "<xsl:if test='azn_cred_groups = \"admins\"'>!TRUE!</xsl:if>";

    /**
     * Reads the rule straight from the store; exists treats the PDException from this lookup as
     * meaning the rule is absent.
     */
    private static PDAuthzRule rule(String id) throws PDException {
        return new PDAuthzRule(null, id, null);
    }

    private static boolean exists(String id) {
        try {
            rule(id);
            return true;
        } catch (PDException e) {
            return false;
        }
    }

    /** Menu "Create AuthzRule" and its form. */
    static String create(ConsoleWeb web, String id, String desc, String text, String fail) throws Exception {
        // The form must offer the ruletext field and the createapply action before the four fields
        // are posted.
        String form = web.get("rule?method=create&new=true");
        assertTrue(form, form.contains("value=\"createapply\"") && form.contains("name=\"ruletext\""));
        return web.post("rule", "method", "createapply", "id", id, "desc", desc, "ruletext", text, "failreason", fail);
    }

    @Test
    public void listShowsRuleAndModifyStoresDescriptionTextAndFailReason() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "rulemod", "first", TEXT, "");
        String list = web.get("rule?method=list&new=true");
        assertTrue(list, list.contains("rule?method=props&id=rulemod"));
        String props = web.get("rule?method=props&id=rulemod");
        // The single quote of TEXT shows up HTML-escaped inside the echoed rule text.
        assertTrue(props, props.contains("value=\"modify\"") && props.contains("test=&#39;azn_cred_groups"));

        // The new text replaces the old completely, and the fail reason set here is echoed back as
        // a field value.
        props = web.post("rule", "method", "modify", "id", "rulemod", "desc", "changed", "ruletext", "!FALSE!", "failreason", "no way");
        assertTrue(props, props.contains("value=\"changed\"") && props.contains("value=\"no way\""));
        PDAuthzRule r = rule("rulemod");
        assertEquals("changed", r.getDescription());
        assertEquals("!FALSE!", r.getRuleText());
        assertEquals("no way", r.getFailReason());
    }

    @Test
    public void createNeedsNameAndTextAndCloneCopiesTextAndFailReason() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String page = create(web, "", "nameless", TEXT, "");
        assertTrue(page, page.contains("Enter the AuthzRule Name"));
        // A name with empty text is refused with the text prompt, and no rule is stored.
        page = create(web, "ruletextless", "", "", "");
        assertTrue(page, page.contains("Enter the Text of the AuthzRule"));
        assertFalse(exists("ruletextless"));

        page = create(web, "rulesrc", "source", TEXT, "denied");
        assertTrue(page, page.contains("The AuthzRule was created successfully"));
        web.get("rule?method=props&id=rulesrc");
        // No id is given; the clone page pre-fills cloneid with the rule opened on the props page
        // just before.
        page = web.get("rule?method=clone");
        assertTrue(page, page.contains("value=\"cloneapply\"") && page.contains("name=\"cloneid\" value=\"rulesrc\""));
        page = web.post("rule", "method", "cloneapply", "cloneid", "rulesrc", "id", "rulecopy", "desc", "the copy");
        assertTrue(page, page.contains("The AuthzRule was cloned successfully"));
        PDAuthzRule c = rule("rulecopy");
        assertEquals("the copy", c.getDescription());
        // The clone copies the text and fail reason but takes its description from the form.
        assertEquals(TEXT, c.getRuleText());
        assertEquals("denied", c.getFailReason());
    }

    @Test
    public void attachAndDetach() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "ruleatt", "", TEXT, "");
        // A protected object is created through the os servlet as the target of the attachment.
        web.post("os", "method", "createapply", "objtype", "po", "id", "/ruletest/attached", "desc", "");
        web.get("rule?method=props&id=ruleatt");
        String page = web.get("rule?method=attachlist&id=ruleatt");
        assertTrue(page, page.contains("The AuthzRule is not attached to any objects"));
        page = web.get("rule?method=attach&new=true&id=ruleatt");
        assertTrue(page, page.contains("attachapply"));
        page = web.post("rule", "method", "attachapply", "id", "ruleatt", "object", "/ruletest/attached");
        assertTrue(page, page.contains("/ruletest/attached"));
        assertEquals("[/ruletest/attached]", PDProtObject.listProtObjectsByAuthzRule(null, "ruleatt", null).toString());
        // Deleting a rule that is still attached is refused with the object named, and the rule
        // stays.
        page = web.get("rule?method=deleteapply&id=ruleatt");
        assertTrue(page, page.contains("is attached to /ruletest/attached") && exists("ruleatt"));

        // Detach confirms first; detachapply then acts on that selection using only the id.
        page = web.post("rule", "method", "detach", "id", "ruleatt", "objects", "/ruletest/attached");
        assertTrue(page, page.contains("rule?method=detachapply&id=ruleatt"));
        page = web.get("rule?method=detachapply&id=ruleatt");
        assertTrue(page, page.contains("The AuthzRule is not attached to any objects"));
        assertEquals(0, PDProtObject.listProtObjectsByAuthzRule(null, "ruleatt", null).size());
    }

    @Test
    public void exportedRulesImportBackWithAndWithoutKeyAndAttachments() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "ruleexa", "export & import", TEXT, "why");
        // The text holds a literal &lt; entity, which must come back unchanged after a keyed
        // export and import.
        String lt = "<xsl:if test=\"AMWS_hd_hour &lt; 20\">!TRUE!</xsl:if>";
        create(web, "ruleexb", "second", lt, "");
        // Attached through the API so that the export has an attachment element to carry.
        PDProtObject.createProtObject(null, "/ruletest/exported", "", true, null, null, null);
        PDProtObject.attachAuthzRule(null, "/ruletest/exported", "ruleexa", null);

        // one rule, no key; imported without attaching
        String page = web.get("rule?method=export&id=ruleexa");
        assertTrue(page, page.contains("value=\"exportapply\""));
        String xml = web.post("rule", "method", "exportapply", "key", "", "vkey", "");
        // The plain export lists each object the rule is attached to.
        assertTrue(xml, xml.contains("<rules>") && xml.contains("<attachment>/ruletest/exported</attachment>"));
        // Detached and deleted so that the import has to recreate the rule from the file.
        PDProtObject.detachAuthzRule(null, "/ruletest/exported", null);
        PDAuthzRule.deleteAuthzRule(null, "ruleexa", null);
        page = web.get("rule?method=import&new=true");
        assertTrue(page, page.contains("multipart/form-data") && page.contains("value=\"importapply\""));
        page = web.upload("rule", "file", xml, "method", "importapply", "key", "");
        assertTrue(page, page.contains("The AuthzRule was imported successfully") && page.contains("rule?method=props&id=ruleexa"));
        PDAuthzRule r = rule("ruleexa");
        assertEquals("export & import", r.getDescription());
        assertEquals(TEXT, r.getRuleText());
        assertEquals("why", r.getFailReason());
        // Without attachpo the import restores the rule but attaches it nowhere.
        assertEquals(0, PDProtObject.listProtObjectsByAuthzRule(null, "ruleexa", null).size());

        // the file again, attaching to the listed objects
        PDAuthzRule.deleteAuthzRule(null, "ruleexa", null);
        // With attachpo=on, the same file attaches the rule to the objects listed in its
        // attachment elements.
        web.upload("rule", "file", xml, "method", "importapply", "attachpo", "on", "key", "");
        assertEquals("[/ruletest/exported]", PDProtObject.listProtObjectsByAuthzRule(null, "ruleexa", null).toString());

        // the selected rules, with a key
        page = web.post("rule", "method", "exportlist", "selected", "ruleexa", "selected", "ruleexb");
        assertTrue(page, page.contains("value=\"exportlistapply\"") && page.contains("ruleexb"));
        String secret = web.post("rule", "method", "exportlistapply", "key", "secret12", "vkey", "secret12");
        assertFalse(secret, secret.contains("<rules>"));
        PDAuthzRule.deleteAuthzRule(null, "ruleexb", null);
        // ruleexa still exists and is reported as existing, while the deleted ruleexb is still
        // imported from the same file.
        page = web.upload("rule", "file", secret, "method", "importapply", "key", "secret12");
        assertTrue(page, page.contains("rule?method=props&id=ruleexb") && page.contains("The AuthzRule already exists"));
        assertEquals(lt, rule("ruleexb").getRuleText());

        // all rules
        page = web.get("rule?method=exportall&new=true");
        assertTrue(page, page.contains("value=\"exportlistapply\"") && page.contains("ruleexa") && page.contains("ruleexb"));
        xml = web.post("rule", "method", "exportlistapply", "key", "", "vkey", "");
        assertTrue(xml, xml.contains("<name>ruleexa</name>") && xml.contains("<name>ruleexb</name>"));
    }

    @Test
    public void deleteOneAndTheSelected() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "ruledel1", "", TEXT, "");
        create(web, "ruledel2", "", TEXT, "");
        create(web, "ruledel3", "", TEXT, "");
        String page = web.get("rule?method=delete&id=ruledel1");
        assertTrue(page, page.contains("Delete this AuthzRule?") && page.contains("rule?method=deleteapply&id=ruledel1"));
        page = web.get("rule?method=deleteapply&id=ruledel1");
        // Unlike the POP delete, a successful delete returns to the rule list, which no longer
        // shows the rule.
        assertTrue(page, page.contains("Manage AuthzRules") && !page.contains("ruledel1"));
        assertFalse(exists("ruledel1"));

        page = web.post("rule", "method", "deletelist", "selected", "ruledel2", "selected", "ruledel3");
        assertTrue(page, page.contains("Delete the selected AuthzRules?"));
        // The apply request has no parameters; it deletes the selection from the deletelist post.
        page = web.get("rule?method=deletelistapply");
        assertFalse(page, page.contains("ruledel2") || page.contains("ruledel3"));
        assertFalse(exists("ruledel2") || exists("ruledel3"));
    }

    @Test
    public void importRefusesARuleWithoutTextAfterACompleteOne() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // The first rule is complete; the second has a name but no text element.
        String xml = "<rules><rule><name>rulefull</name><text>!TRUE!</text></rule>"
            + "<rule><name>ruletextless2</name></rule></rules>";
        web.get("rule?method=import&new=true");
        String page = web.upload("rule", "file", xml, "method", "importapply", "key", "");
        // The import stops with the text prompt on the second rule, yet the first one has already
        // been stored.
        assertTrue(page, page.contains("Enter the Text of the AuthzRule"));
        assertTrue(exists("rulefull"));
        assertFalse(exists("ruletextless2"));
    }
}
