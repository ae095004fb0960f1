/*
 * Exercises sign-in, the welcome page, the menu tree, sign-out and basic sign-in by driving the
 * running console over HTTP through ConsoleWeb. ConsoleWeb does not follow redirects, so each step
 * reads the page body, the status or the Location header and asserts on marker text in it. Each
 * test builds its own ConsoleWeb, which gives it its own cookie session against the one shared
 * server. The colon test creates its user directly through PDUser before signing in over HTTP.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDRgyUserName;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;

/** Sign-in, the welcome page, the menu tree, sign-out and basic sign-in, through HTTP. */
public class AuthTest {
    @Test
    public void formSignInShowsWelcomeAndWrongPasswordShowsMessage() throws Exception {
        ConsoleWeb web = new ConsoleWeb();
        // Redirects are not followed, so a wrong password is answered with the page itself, which
        // must carry the failure message and a way back to login.jsp.
        String page = web.post("auth", "method", "login", "userid", ConsoleWeb.ADMIN, "password", "wrong", "domain", "");
        assertTrue(page, page.contains("Authentication failed"));
        assertTrue(page, page.contains("login.jsp"));

        web.login();
        page = web.get("pdwelcome.jsp");
        assertTrue(page, page.contains(ConsoleWeb.ADMIN));
        // Once signed in, the work frame must offer the sign-out link.
        page = web.get("auth?method=workframe");
        assertTrue(page, page.contains("auth?method=logout"));
    }

    @Test
    public void rootIsTheFramesetAndWorkframeShowsLoginWhenSignedOut() throws Exception {
        ConsoleWeb web = new ConsoleWeb();
        String page = web.get("");
        // The root page is the frameset: a frame named work loads the work frame and another loads
        // menu.jsp.
        assertTrue(page, page.contains("name=\"work\"") && page.contains("/auth?method=workframe") && page.contains("/menu.jsp"));
        page = web.get("auth?method=workframe");
        // Signed out, the work frame shows the login form, recognised by its userid field.
        assertTrue(page, page.contains("name=\"userid\""));
    }

    @Test
    public void menuTreeOpensAndClosesWithLinksToTheAreas() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String menu = web.get("menu.jsp");
        assertTrue(menu, menu.contains("treeaction=open"));
        // The tree starts closed, so no new-user-search link appears in either raw or HTML-escaped
        // form.
        assertTrue(menu, !menu.contains("user?method=search&amp;new=true") && !menu.contains("user?method=search&new=true"));
        // The treepath is decoded by nodeOf and encoded again here because it travels as a query
        // value.
        String open = web.get("auth?treename=htmltree&treeaction=open&treepath=" + java.net.URLEncoder.encode(nodeOf(menu, "open"), "UTF-8"));
        assertTrue(open, open.contains("method=search"));
        assertTrue(open, open.contains("treeaction=close"));
        String node = nodeOf(open, "close");
        String closed = web.get("auth?treename=htmltree&treeaction=close&treepath=" + java.net.URLEncoder.encode(node, "UTF-8"));
        assertTrue(closed, !closed.contains("method=search"));
        // Closing a node must bring back an open link for that same node.
        assertEquals(node, nodeOf(closed, "open"));
        assertTrue(closed, closed.contains("method=usersearch"));
        String acl = web.get("auth?treename=htmltree&treeaction=open&treepath=aclMI");
        // The ACL node shows the Import ACL label, but the page must not expose the importAclMI
        // node id.
        assertTrue(acl, acl.contains(">Import ACL<") && !acl.contains("importAclMI"));
        closed = web.get("auth?treename=htmltree&treeaction=close&treepath=delegateMI");
        // Closing delegateMI hides its user search link but keeps the node's own link, so it can
        // be opened again.
        assertTrue(closed, !closed.contains("method=usersearch") && closed.contains("treepath=delegateMI"));
    }

    /** The treepath of the first node link with the given action. */
    static String nodeOf(String page, String action) throws Exception {
        // Finds the first link with the given action and reads its treepath from that point on, so
        // the path belongs to that link.
        int i = page.indexOf("treeaction=" + action + "&");
        if (i < 0) i = page.indexOf("treeaction=" + action + "&amp;");
        int p = page.indexOf("treepath=", i) + "treepath=".length();
        int end = p;
        while ("\"'#&".indexOf(page.charAt(end)) < 0) end++;
        return java.net.URLDecoder.decode(page.substring(p, end), "UTF-8");
    }

    @Test
    public void signOutReturnsToLoginAndNextRequestNeedsSignIn() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("auth?method=logout");
        // Sign-out answers with a redirect to the login page.
        assertTrue(web.location, web.location.endsWith("login.jsp"));
        // A protected page requested after sign-out must redirect (302) to login.jsp rather than
        // serve content.
        web.get("user?method=search&new=true");
        assertEquals(302, web.status);
        assertTrue(web.location, web.location.endsWith("login.jsp"));
        // Signs in again with the login page as Referer, as a browser would send after that
        // redirect, and expects a redirect to the welcome page.
        web.referer = "login.jsp";
        web.post("auth", "method", "login", "userid", ConsoleWeb.ADMIN, "password", ConsoleWeb.ADMIN_PWD, "domain", "");
        assertTrue(String.valueOf(web.location), web.location != null && web.location.endsWith("pdwelcome.jsp"));
    }

    @Test
    public void basicSignInNeedsTheAuthorizationHeader() throws Exception {
        ConsoleWeb web = new ConsoleWeb();
        web.get("auth?method=ba");
        // Without an Authorization header, basic sign-in answers 401.
        assertEquals(401, web.status);
        String header = "Basic " + Base64.getEncoder().encodeToString((ConsoleWeb.ADMIN + ":" + ConsoleWeb.ADMIN_PWD).getBytes(StandardCharsets.UTF_8));
        String page = web.send("GET", "auth?method=ba", null, null, "Authorization", header);
        assertTrue("status " + web.status, web.status < 400);
        assertTrue(page, page.contains(ConsoleWeb.ADMIN) && page.contains("auth?method=logout"));
    }

    @Test
    public void basicSignInTakesAPasswordWithAColon() throws Exception {
        // A base-36 nanoTime suffix gives a fresh user id each run, so repeated runs against the
        // same registry do not collide.
        String id = "bac" + Long.toString(System.nanoTime(), 36);
        PDUser.createUser(null, id, new PDRgyUserName("cn=" + id + ",o=test", "Ba", "Colon"), "", "pw1:secret".toCharArray(),
            null, false, false, null);
        // The new account is marked valid so that sign-in can succeed.
        new PDUser(null, id, null).setAccountValid(null, true, null);
        ConsoleWeb web = new ConsoleWeb();
        // The credential is id:pw1:secret. The password comes out as pw1:secret only if the value
        // is split at the first colon.
        String header = "Basic " + Base64.getEncoder().encodeToString((id + ":pw1:secret").getBytes(StandardCharsets.UTF_8));
        String page = web.send("GET", "auth?method=ba", null, null, "Authorization", header);
        assertTrue("status " + web.status, web.status < 400);
        assertTrue(page, page.contains(id) && page.contains("auth?method=logout"));
    }
}
