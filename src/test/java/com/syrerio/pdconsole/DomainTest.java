/*
 * Drives the console's secure-domain pages over HTTP as a signed-in administrator and checks the
 * returned HTML, then cross-checks the stored state through direct PDDomain calls in the test
 * process. Each test makes its own domains through the create helper, which loads the create form
 * before posting it, so no test depends on another. The domains helper reads the stored list, and
 * count tallies how often a link appears in a page.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDDomain;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** Secure domains (servlet domain), through HTTP. */
public class DomainTest {
    /**
     * Lists the domain names straight from the admin API, passing null as its first argument, so
     * assertions see stored state independently of what a page rendered.
     */
    private static ArrayList domains() throws Exception {
        return PDDomain.listDomains(null, new PDMessages());
    }

    private static void create(ConsoleWeb web, String id) throws Exception {
        // The create form is fetched before the createapply post. The admin id and password derive
        // from the domain id, and the verify copy equals the password: id domSign gives
        // domSign_admin with password pwdomSign, which the sign-in test uses.
        web.get("domain?method=create&new=true");
        String page = web.post("domain", "method", "createapply", "id", id, "desc", "desc of " + id,
            "adminid", id + "_admin", "adminpwd", "pw" + id, "adminvpwd", "pw" + id);
        assertTrue(page, page.contains("Secure Domain created successfully"));
    }

    private static int count(String page, String text) {
        int n = 0;
        // Each search restarts one character past the previous hit, so overlapping occurrences are
        // counted too; text that is absent gives 0.
        for (int i = page.indexOf(text); i >= 0; i = page.indexOf(text, i + 1)) n++;
        return n;
    }

    @Test
    public void listPagesThroughTheDomains() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String menu = web.get("menu.jsp");
        // lastIndexOf searches backwards from the Secure Domain label to the nearest
        // treeaction=open. The node path read from there by AuthTest.nodeOf is URL-encoded into
        // treepath to open that tree node.
        menu = web.get("auth?treename=htmltree&treeaction=open&treepath=" + java.net.URLEncoder.encode(
            AuthTest.nodeOf(menu.substring(menu.lastIndexOf("treeaction=open", menu.indexOf("Secure Domain"))), "open"), "UTF-8"));
        assertTrue(menu, menu.contains("domain?method=list&amp;new=true") || menu.contains("domain?method=list&new=true"));
        create(web, "domList1");
        create(web, "domList2");
        String page = web.get("domain?method=list&new=true");
        assertTrue(page, page.contains("List of all Secure Domains"));
        assertTrue(page, page.contains("domain?method=props&id=domList1") && page.contains("domain?method=props&id=domList2"));
        // The list page carries a numeric object id. Its first match is reused both for the
        // page-size post and for the next-page request.
        Matcher m = Pattern.compile("object=(\\d+)").matcher(page);
        assertTrue(page, m.find());
        // With page size 1, exactly one props link must appear, even though at least two domains
        // exist.
        page = web.post("domain", "method", "list", "object", m.group(1), "hgl", "setoptions", "pagesize", "1");
        assertEquals(page, 1, count(page, "domain?method=props&id="));
        // The text from the first props link up to its closing quote must not appear on the next
        // page, which shows the pager moved on.
        String first = page.substring(page.indexOf("domain?method=props&id="));
        page = web.get("domain?method=list&hgl=next&object=" + m.group(1));
        assertEquals(page, 1, count(page, "domain?method=props&id="));
        assertFalse(page, page.contains(first.substring(0, first.indexOf('"'))));
    }

    @Test
    public void viewAndEditTheDescription() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "domEdit");
        String page = web.get("domain?method=props&id=domEdit");
        assertTrue(page, page.contains("Secure Domain Properties") && page.contains("desc of domEdit"));
        page = web.post("domain", "method", "modify", "id", "domEdit", "desc", "changed text");
        assertTrue(page, page.contains("value=\"changed text\""));
        assertEquals("changed text", new PDDomain(null, "domEdit", new PDMessages()).getDescription());
        // A domain id containing a space checks that list links encode it as %20 and that the
        // encoded id opens the right properties page.
        create(web, "dom edit");
        page = web.get("domain?method=list&new=true");
        assertTrue(page, page.contains("domain?method=props&id=dom%20edit"));
        page = web.get("domain?method=props&id=dom%20edit");
        assertTrue(page, page.contains("desc of dom edit"));
    }

    @Test
    public void createWithItsAdministratorWhoSignsInToTheDomain() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String page = web.get("domain?method=create&new=true");
        assertTrue(page, page.contains("name=\"adminid\"") && page.contains("name=\"adminvpwd\""));
        // When the password and its verify copy differ, the form must come back with an error and
        // no domain may be stored. The next get of the form must show the field error.
        page = web.post("domain", "method", "createapply", "id", "domBad", "desc", "", "adminid", "a", "adminpwd", "x1", "adminvpwd", "x2");
        assertTrue(page, page.contains("don't match") && page.contains("domain?method=create"));
        assertFalse(domains().contains("domBad"));
        page = web.get("domain?method=create");
        assertTrue(page, page.contains("entry-field-error"));

        create(web, "domSign");
        ConsoleWeb admin = new ConsoleWeb();
        admin.post("auth", "method", "login", "userid", "domSign_admin", "password", "wrong", "domain", "domSign");
        // With a wrong password there must be no redirect to the welcome page: location is either
        // unset or points elsewhere.
        assertTrue(admin.location == null || !admin.location.endsWith("pdwelcome.jsp"));
        admin.post("auth", "method", "login", "userid", "domSign_admin", "password", "pwdomSign", "domain", "domSign");
        assertTrue(String.valueOf(admin.location), admin.location != null && admin.location.endsWith("pdwelcome.jsp"));
        page = admin.get("pdwelcome.jsp");
        assertTrue(page, page.contains("<b>domSign_admin</b>") && page.contains("<b>domSign</b>"));
        page = admin.get("menu.jsp");
        assertTrue(admin.status + page, admin.status == 200 && page.contains("auth?method=logout"));
        // The user care page is loaded before the setpwd post, which needs the old password.
        admin.get("user?method=usercare");
        page = admin.post("user", "method", "setpwd", "oldpassword", "pwdomSign", "password", "newdomSign1", "verifypwd", "newdomSign1");
        assertTrue(page, page.contains("The password was changed successfully"));
        // A fresh client signing in with the new password proves the change was stored.
        admin = new ConsoleWeb();
        admin.post("auth", "method", "login", "userid", "domSign_admin", "password", "newdomSign1", "domain", "domSign");
        assertTrue(String.valueOf(admin.location), admin.location != null && admin.location.endsWith("pdwelcome.jsp"));
    }

    @Test
    public void deleteOneAndTheSelectedOnes() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "domDel1");
        create(web, "domDel2");
        create(web, "domDel3");
        String page = web.get("domain?method=delete&id=domDel1");
        assertTrue(page, page.contains("Delete this Secure Domain?") && page.contains("domain?method=deleteapply&delreg=false&id=domDel1"));
        // Uses delreg=false, the same value as the link the confirm page offered.
        page = web.get("domain?method=deleteapply&delreg=false&id=domDel1");
        assertTrue(page, page.contains("The secure domain was deleted successfully"));
        assertFalse(domains().contains("domDel1"));

        // The list page is loaded before the deletelist post, which sends repeated selected
        // parameters.
        web.get("domain?method=list&new=true");
        page = web.post("domain", "method", "deletelist", "selected", "domDel2", "selected", "domDel3");
        assertTrue(page, page.contains("Delete the selected Secure Domains?") && page.contains("domain?method=deletelistapply&delreg=false"));
        // The apply URL names no ids; it acts on the selection posted just before. Afterwards
        // neither domain may appear in the page or in the stored list.
        page = web.get("domain?method=deletelistapply&delreg=false");
        assertFalse(page, page.contains("id=domDel2") || page.contains("id=domDel3"));
        assertFalse(domains().contains("domDel2") || domains().contains("domDel3"));
    }
}
