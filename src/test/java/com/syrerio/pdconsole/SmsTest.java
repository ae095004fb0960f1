/*
 * Drives the session management pages over HTTP as a logged-in administrator, each test starting
 * from its own ConsoleWeb login. find and count read values out of the returned HTML. Requests are
 * chained, so the checkbox values of a search result feed the terminate and refresh posts, and the
 * object number of a result page feeds the later filter posts. The expected counts, session
 * suffixes, realms and replica hosts are the answers the tests expect from the session server they
 * run against.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** Session management through the sms servlet, against the stand-in session management server (stubs/sms-server.properties). */
public class SmsTest {
    /**
     * Returns capture group 1 of the first match of regex in page, so regex must contain a group;
     * a miss fails the test with the whole page as its message.
     */
    private static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /**
     * Counts occurrences of text by splitting on its quoted form. The limit -1 keeps trailing
     * empty pieces, so a match at the very end still counts: a page holding text twice splits into
     * three pieces, giving 2, and an empty page gives 0.
     */
    private static int count(String page, String text) {
        return page.split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    public void searchTerminateAndRefreshSessions() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String menu = web.get("menu.jsp");
        // The tree is expanded at the node that AuthTest.nodeOf finds, searching from 300
        // characters before the Session Management label; the node path is URL-encoded because it
        // travels as a query value.
        menu = web.get("auth?treename=htmltree&treeaction=open&treepath=" + java.net.URLEncoder.encode(
            AuthTest.nodeOf(menu.substring(menu.indexOf("Session Management") - 300), "open"), "UTF-8"));
        // The search link may be escaped with &amp; or not, so either form is accepted.
        assertTrue(menu, menu.contains("sms?method=sessionsearch&amp;new=true") || menu.contains("sms?method=sessionsearch&new=true"));
        String page = web.get("sms?method=sessionsearch&new=true");
        assertTrue(page, page.contains("<option value=\"partners\">"));

        // The filter in realm default with at most 10 results must find two sessions and must not
        // list the other user.
        page = web.post("sms", "method", "sessionSearchApply", "filter", "alice", "realm", "default", "max", "10");
        assertTrue(page, page.contains("2 sessions of realm default"));
        assertFalse(page, page.contains(">bob<"));
        // The full checkbox values are kept because terminate and refresh take them back as the
        // selected parameter.
        String first = find(page, "name=\"selected\" value=\"([^\"]*:1b52d4f1)\"");
        String second = find(page, "name=\"selected\" value=\"([^\"]*:2c63e502)\"");

        // Terminating one session drops it from the returned page, and a fresh search confirms the
        // count going from 2 to 1.
        page = web.post("sms", "method", "sessionterminate", "realm", "default", "selected", first);
        assertFalse(page, page.contains("1b52d4f1"));
        page = web.post("sms", "method", "sessionSearchApply", "filter", "alice", "realm", "default", "max", "10");
        assertTrue(page, page.contains("1 sessions of realm default"));
        assertFalse(page, page.contains("1b52d4f1"));

        // Refreshing the remaining session keeps it listed and must produce no msgtable on the
        // page.
        page = web.post("sms", "method", "sessionrefresh", "realm", "default", "selected", second);
        assertTrue(page, page.contains(second));
        assertFalse(page, page.contains("msgtable"));
    }

    @Test
    public void searchChecksFilterAndMaxAndShowsAtMostMax() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("sms?method=sessionsearch&new=true");
        // An empty filter and a non-numeric max are each refused with their own message; max 1
        // with the wildcard shows the cap notice and exactly one checkbox.
        String page = web.post("sms", "method", "sessionSearchApply", "filter", "", "realm", "default", "max", "10");
        assertTrue(page, page.contains("Enter the Search pattern"));
        page = web.post("sms", "method", "sessionSearchApply", "filter", "*", "realm", "default", "max", "x");
        assertTrue(page, page.contains("Enter a positive integer for the Maximum Results"));
        page = web.post("sms", "method", "sessionSearchApply", "filter", "*", "realm", "default", "max", "1");
        assertTrue(page, page.contains("Only the maximum number of results, 1, is shown."));
        assertEquals(page, 1, count(page, "name=\"selected\""));
    }

    @Test
    public void showRealmsAndReplicaSet() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // The cluster page lists each realm with its replica set. The link for the default set is
        // taken from the page, so its exact query is what gets followed.
        String page = web.get("sms?method=clustershow&new=true");
        assertTrue(page, page.contains(">partners<") && page.contains(">replicas-partners<"));
        String link = find(page, "href=\"(sms\\?method=replicaSetShow&realm=default&replicaSet=replicas-east)\"");

        page = web.get(link);
        assertTrue(page, page.contains("Replica Set replicas-east"));
        // The replica set page must show both of its hosts and none from the other set.
        assertTrue(page, page.contains(">sms-east-1.example.com<") && page.contains(">sms-east-2.example.com<"));
        assertFalse(page, page.contains("sms-west-1"));
        assertTrue(page, page.contains("2024"));
    }

    @Test
    public void showAndGenerateKey() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("sms?method=clustershow&new=true");
        String page = web.get("sms?method=keyShow");
        // The current version and generation time are read now so the update can be compared
        // against them.
        int version = Integer.parseInt(find(page, "Current key version: (\\d+)"));
        String created = find(page, "Generated on: ([^<]+)<");
        assertTrue(page, page.contains("Expires on: "));

        // The update button and then the apply button are followed through the location targets in
        // their onclick text, as a click would.
        page = web.get(find(page, "location='(sms\\?method=keyUpdate)'"));
        page = web.get(find(page, "location='(sms\\?method=keyUpdateApply)'"));
        // Generating a key must raise the version by exactly one, for example 3 to 4, and change
        // the generation time.
        assertEquals(page, version + 1, Integer.parseInt(find(page, "Current key version: (\\d+)")));
        assertNotEquals(page, created, find(page, "Generated on: ([^<]+)<"));
    }

    @Test
    public void clearingTheFilterShowsEverySessionAgain() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("sms?method=sessionsearch&new=true");
        String page = web.post("sms", "method", "sessionSearchApply", "filter", "*", "realm", "default", "max", "10");
        // The wildcard search gives the object number that the following posts use to address the
        // same result.
        String object = find(page, "object=(\\d+)");
        page = web.post("sms", "method", "sessionSearch", "object", object, "hgl", "setfilter", "header", "1", "filter", "bob", "filtertype", "contains");
        assertTrue(page, page.contains(">bob<") && !page.contains(">carol<"));
        // Posting an empty contains filter for the same column must bring back every row removed
        // by the bob filter.
        page = web.post("sms", "method", "sessionSearch", "object", object, "hgl", "setfilter", "header", "1", "filter", "", "filtertype", "contains");
        assertTrue(page, page.contains(">bob<") && page.contains(">carol<"));
    }
}
