/*
 * Drives the junction, virtual host and dynamic URL screens of the servlet for two web server
 * instances as a logged-in administrator. create and props wrap the request sequences the screens
 * use; each test builds its own junctions, then checks the list, property and confirmation pages.
 * Deletes and server removals are two-step: a first request shows a confirmation, and a following
 * apply request carrying only objtype acts on what the session holds from it. Most checks also
 * confirm that changes on one server do not show up on the other.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Junctions, virtual hosts and the dynamic URL file of the web servers, through the webseal servlet. */
public class WebsealTest {
    /**
     * The two web server instances; several asserts check that work on one does not appear on the
     * other.
     */
    static final String WS1 = "default-webseald-host1";
    static final String WS2 = "second-webseald-host1";

    /**
     * URL-encodes a query value in UTF-8, so /srv-a becomes %2Fsrv-a.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Opens the create form of the menu, picks the type and server as the selects do, and posts the form. */
    static String create(ConsoleWeb web, String objtype, String server, String type, String id, String... fields) throws Exception {
        // The form is opened with new=true and then reloaded with type and server, as the selects
        // do; the reloaded form must offer the apply method.
        web.get("webseal?method=junctioncreate&objtype=" + objtype + "&new=true");
        String form = web.get("webseal?method=junctioncreate&objtype=" + objtype + "&type=" + type + "&websealservername=" + server);
        assertTrue(form, form.contains("value=\"junctioncreateapply\""));
        // Fixed fields give filter basic authentication and utf8_uri encoding; the caller's name
        // and value pairs are appended after them.
        List<String> f = new ArrayList<>(Arrays.asList("method", "junctioncreateapply", "objtype", objtype,
            "websealservername", server, "type", type, "junctionid", id, "basicauth", "filter", "reqencoding", "utf8_uri"));
        f.addAll(Arrays.asList(fields));
        return web.post("webseal", f.toArray(new String[0]));
    }

    /**
     * The id is encoded because junction ids begin with a slash.
     */
    static String props(ConsoleWeb web, String objtype, String server, String id) throws Exception {
        return web.get("webseal?method=junctionprops&junctionid=" + enc(id) + "&websealservername=" + server + "&objtype=" + objtype);
    }

    @Test
    public void listShowsTheJunctionsAndVirtualHostsOfTheChosenServer() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "junction", WS2, "tcp", "/list-a", "targethost", "a.example.com");
        create(web, "virthost", WS2, "tcp", "list-vh", "targethost", "b.example.com", "servervirtual", "vh.example.com");

        // Before a server is chosen the list page offers the server select and no junctions.
        String page = web.get("webseal?method=junctionlist&objtype=junction");
        assertTrue(page, page.contains("name=\"websealservername\"") && page.contains(WS1) && page.contains(WS2));
        assertFalse(page, page.contains("/list-a"));
        // Junctions and virtual hosts are listed apart and per server: WS2's junction list has the
        // encoded /list-a but not the virtual host, and WS1 has neither.
        page = web.post("webseal", "method", "junctionlist", "objtype", "junction", "websealservername", WS2);
        assertTrue(page, page.contains("junctionid=%2Flist-a") && !page.contains("list-vh"));
        page = web.post("webseal", "method", "junctionlist", "objtype", "virthost", "websealservername", WS2);
        assertTrue(page, page.contains("junctionid=list-vh") && !page.contains("/list-a"));
        page = web.post("webseal", "method", "junctionlist", "objtype", "junction", "websealservername", WS1);
        assertFalse(page, page.contains("/list-a"));
    }

    @Test
    public void createOfEachTypeStoresItsFirstServerAndExistingIdOrMissingFieldShowsTheError() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // Each row is object type, junction type, id, then field pairs; element 4 is the target
        // host or local directory checked on the properties page.
        String[][] cases = {
            {"junction", "tcp", "/cr-tcp", "targethost", "t.example.com"},
            {"junction", "tcpproxy", "/cr-tcpproxy", "targethost", "tp.example.com", "proxyhost", "px.example.com", "proxyport", "3128"},
            {"junction", "ssl", "/cr-ssl", "targethost", "s.example.com", "serverdn", "cn=s, o=example"},
            {"junction", "sslproxy", "/cr-sslproxy", "targethost", "sp.example.com", "proxyhost", "px.example.com", "proxyport", "3128"},
            {"junction", "local", "/cr-local", "localdir", "/var/pages"},
            {"virthost", "tcp", "cr-vtcp", "targethost", "vt.example.com", "servervirtual", "vt.example.org"},
            {"virthost", "tcpproxy", "cr-vtcpproxy", "targethost", "vtp.example.com", "servervirtual", "vtp.example.org", "proxyhost", "px.example.com", "proxyport", "3128"},
            {"virthost", "ssl", "cr-vssl", "targethost", "vs.example.com", "servervirtual", "vs.example.org"},
            {"virthost", "sslproxy", "cr-vsslproxy", "targethost", "vsp.example.com", "servervirtual", "vsp.example.org", "proxyhost", "px.example.com", "proxyport", "3128"},
            {"virthost", "localtcp", "cr-vlocaltcp", "localdir", "/var/vt", "servervirtual", "vlt.example.org"},
            {"virthost", "localssl", "cr-vlocalssl", "localdir", "/var/vs", "servervirtual", "vls.example.org"},
        };
        for (String[] c : cases) {
            // copyOfRange passes everything after the id as the extra fields.
            String page = create(web, c[0], WS1, c[1], c[2], Arrays.copyOfRange(c, 3, c.length));
            assertTrue(c[2] + page, page.contains("created successfully"));
            page = props(web, c[0], WS1, c[2]);
            assertTrue(c[2] + page, page.contains("name=\"type\" value=\"" + c[1] + "\""));
            if (c[1].startsWith("local")) {
                assertTrue(c[2] + page, page.contains("value=\"" + c[4] + "\""));
            } else {
                // No port is sent, so the first server is expected on 443 for types starting with
                // ssl and 80 otherwise; sslproxy gives 443 and tcpproxy gives 80.
                assertTrue(c[2] + page, page.contains("server=" + c[4]) && page.contains(">" + (c[1].startsWith("ssl") ? 443 : 80) + "<"));
            }
        }
        // Reusing an existing id is refused for both object types, and an empty target host or
        // virtual host name gives its own message.
        String page = create(web, "junction", WS1, "tcp", "/cr-tcp", "targethost", "other.example.com");
        assertTrue(page, page.contains("already exists"));
        page = create(web, "virthost", WS1, "tcp", "cr-vtcp", "targethost", "other.example.com");
        assertTrue(page, page.contains("already exists"));
        page = create(web, "junction", WS1, "tcp", "/cr-nohost", "targethost", "");
        assertTrue(page, page.contains("Enter a target host"));
        page = create(web, "virthost", WS1, "localtcp", "cr-novhost", "localdir", "/var/x", "servervirtual", "");
        assertTrue(page, page.contains("Enter a virtual host name"));
    }

    @Test
    public void propsShowTheOptionsAndModifyChangesThem() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        for (String objtype : new String[] {"junction", "virthost"}) {
            String id = objtype.equals("junction") ? "/mod-a" : "mod-vh";
            // The same field list serves both object types, so servervirtual is sent for the
            // junction as well.
            create(web, objtype, WS1, "tcp", id, "targethost", "m.example.com", "servervirtual", "mv.example.org", "ivuser", "on", "stateful", "on");
            String page = props(web, objtype, WS1, id);
            // A checked box renders with checked after its value and an unchecked one closes right
            // after value="on", which is how the asserts tell them apart.
            assertTrue(page, page.contains("name=\"ivuser\" value=\"on\" checked") && page.contains("name=\"stateful\" value=\"on\" checked"));
            assertTrue(page, page.contains("name=\"remoteclient\" value=\"on\">") && page.contains("value=\"junctionmodify\""));

            // The modify post leaves out ivuser and stateful, which the next properties page
            // expects to be off, and adds ivgroups and remoteclient.
            page = web.post("webseal", "method", "junctionmodify", "objtype", objtype, "websealservername", WS1, "type", "tcp",
                "junctionid", id, "basicauth", "supply", "reqencoding", "utf8_bin", "ivgroups", "on", "remoteclient", "on",
                "hardlimit", "60", "softlimit", "40", "servervirtual", "mv.example.org");
            assertTrue(page, page.contains("modified successfully"));
            page = props(web, objtype, WS1, id);
            assertTrue(page, page.contains("name=\"ivgroups\" value=\"on\" checked") && page.contains("name=\"ivuser\" value=\"on\">"));
            assertTrue(page, page.contains("name=\"remoteclient\" value=\"on\" checked") && page.contains("name=\"stateful\" value=\"on\">"));
            assertTrue(page, page.contains("value=\"supply\" selected") && page.contains("value=\"utf8_bin\" selected"));
            // The first server is still listed after the modify.
            assertTrue(page, page.contains("name=\"hardlimit\" value=\"60\"") && page.contains("server=m.example.com"));
        }
    }

    @Test
    public void junctionServersAreAddedShownModifiedAndRemoved() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        create(web, "junction", WS2, "tcp", "/srv-a", "targethost", "one.example.com");
        // Query suffix shared by the server requests on /srv-a.
        String q = "&junctionid=" + enc("/srv-a") + "&websealservername=" + WS2 + "&objtype=junction";

        String page = web.get("webseal?method=junctionaddserver" + q);
        assertTrue(page, page.contains("value=\"junctionaddserverapply\""));
        page = web.post("webseal", "method", "junctionaddserverapply", "objtype", "junction", "junctionid", "/srv-a",
            "websealservername", WS2, "type", "tcp", "targethost", "two.example.com", "targetport", "8080", "scripturl", "");
        assertTrue(page, page.contains("added to junction successfully"));
        page = web.get("webseal?method=junctionaddserver" + q);
        web.post("webseal", "method", "junctionaddserverapply", "objtype", "junction", "junctionid", "/srv-a",
            "websealservername", WS2, "type", "tcp", "targethost", "three.example.com", "targetport", "80");
        page = props(web, "junction", WS2, "/srv-a");
        assertTrue(page, page.contains("server=two.example.com") && page.contains("server=three.example.com") && page.contains(">8080<"));

        // The server's own properties show its port 8080; the modify changes it to 9090 and turns
        // case insensitivity on.
        page = web.get("webseal?method=junctionserverprops" + q + "&server=two.example.com");
        assertTrue(page, page.contains("value=\"junctionservermodify\"") && page.contains("name=\"targetport\" value=\"8080\""));
        page = web.post("webseal", "method", "junctionservermodify", "objtype", "junction", "junctionid", "/srv-a",
            "websealservername", WS2, "server", "two.example.com", "type", "tcp", "targethost", "two.example.com",
            "targetport", "9090", "caseinsensitive", "on");
        assertTrue(page, page.contains("modified successfully"));
        page = web.get("webseal?method=junctionserverprops" + q + "&server=two.example.com");
        assertTrue(page, page.contains("name=\"targetport\" value=\"9090\"") && page.contains("name=\"caseinsensitive\" value=\"on\" checked"));

        // Three's properties are opened first, and the delete of two that follows must still
        // remove two and leave three.
        web.get("webseal?method=junctionserverprops" + q + "&server=three.example.com");
        page = web.get("webseal?method=junctiondeleteserver" + q + "&server=two.example.com");
        assertTrue(page, page.contains("junctiondeleteserverapply"));
        // The apply names no server and acts on the one chosen in the confirmation request just
        // before.
        page = web.get("webseal?method=junctiondeleteserverapply&objtype=junction");
        assertTrue(page, !page.contains("server=two.example.com") && page.contains("server=three.example.com"));

        // A list delete through servers removes three and leaves the original server.
        page = web.post("webseal", "method", "junctiondeleteserver", "objtype", "junction", "junctionid", "/srv-a",
            "websealservername", WS2, "servers", "three.example.com");
        assertTrue(page, page.contains("junctiondeleteserverapply"));
        page = web.get("webseal?method=junctiondeleteserverapply&objtype=junction");
        assertTrue(page, !page.contains("server=three.example.com") && page.contains("server=one.example.com"));

        // removing the last server removes the junction, and the list is shown
        web.post("webseal", "method", "junctiondeleteserver", "objtype", "junction", "junctionid", "/srv-a",
            "websealservername", WS2, "servers", "one.example.com");
        page = web.get("webseal?method=junctiondeleteserverapply&objtype=junction");
        assertTrue(page, page.contains("value=\"junctionlist\""));
        page = web.post("webseal", "method", "junctionlist", "objtype", "junction", "websealservername", WS2);
        assertFalse(page, page.contains("%2Fsrv-a"));
    }

    @Test
    public void deleteRemovesTheJunctionAndTheSelectedJunctions() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        for (String id : new String[] {"/del-a", "/del-b", "/del-c"}) {
            create(web, "junction", WS2, "tcp", id, "targethost", "d.example.com");
        }
        create(web, "virthost", WS2, "tcp", "del-vh", "targethost", "d.example.com", "servervirtual", "d.example.org");

        // A single delete asks to confirm, and its apply removes /del-a while /del-b stays.
        String page = web.get("webseal?method=junctiondelete&junctionid=" + enc("/del-a") + "&websealservername=" + WS2 + "&objtype=junction");
        assertTrue(page, page.contains("junctiondeleteapply"));
        web.get("webseal?method=junctiondeleteapply&objtype=junction");
        page = web.post("webseal", "method", "junctionlist", "objtype", "junction", "websealservername", WS2);
        assertTrue(page, !page.contains("%2Fdel-a") && page.contains("%2Fdel-b"));

        // The junctions parameter is repeated once per selected junction.
        page = web.post("webseal", "method", "junctiondeletelist", "objtype", "junction", "websealservername", WS2,
            "junctions", "/del-b", "junctions", "/del-c");
        assertTrue(page, page.contains("junctiondeletelistapply"));
        web.get("webseal?method=junctiondeletelistapply&objtype=junction");
        page = web.post("webseal", "method", "junctionlist", "objtype", "junction", "websealservername", WS2);
        assertTrue(page, !page.contains("%2Fdel-b") && !page.contains("%2Fdel-c"));

        // Virtual hosts are deleted the same way under objtype virthost, after which their
        // properties page reports that the host does not exist.
        web.post("webseal", "method", "junctiondeletelist", "objtype", "virthost", "websealservername", WS2, "junctions", "del-vh");
        web.get("webseal?method=junctiondeletelistapply&objtype=virthost");
        page = web.post("webseal", "method", "junctionlist", "objtype", "virthost", "websealservername", WS2);
        assertFalse(page, page.contains("del-vh"));
        page = props(web, "virthost", WS2, "del-vh");
        assertTrue(page, page.contains("does not exist"));
    }

    @Test
    public void dynUrlFileIsReadAndSavedPerServer() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String page = web.get("webseal?method=dynurl&new=true");
        // Before a server is chosen the page offers only the server select, with no text area.
        assertTrue(page, page.contains("name=\"servername\"") && !page.contains("dynurltext"));
        page = web.post("webseal", "method", "dynurl", "servername", WS2);
        assertTrue(page, page.contains("name=\"dynurltext\""));
        // The saved text comes back in the text area with CRLF turned into LF and < escaped as
        // &lt;, while > is expected unescaped.
        page = web.post("webseal", "method", "dynurlapply", "servername", WS2, "dynurltext", "/app/a.cgi /app/*\r\n/app/b <q>");
        assertTrue(page, page.contains(">/app/a.cgi /app/*\n/app/b &lt;q></textarea>"));
        // WS1 does not get the text, and WS2 still has it when reopened.
        page = web.post("webseal", "method", "dynurl", "servername", WS1);
        assertFalse(page, page.contains("/app/a.cgi"));
        page = web.post("webseal", "method", "dynurl", "servername", WS2);
        assertTrue(page, page.contains("/app/a.cgi /app/*\n/app/b"));
    }

    @Test
    public void onlyTheServerMadeCaseInsensitiveIsShownSo() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        // Only the second server is added with caseinsensitive on; its properties show the box
        // checked, and the first server's show it unchecked.
        create(web, "junction", WS2, "tcp", "/srv-ci", "targethost", "ci1.example.com");
        String q = "&junctionid=" + enc("/srv-ci") + "&websealservername=" + WS2 + "&objtype=junction";
        web.get("webseal?method=junctionaddserver" + q);
        String page = web.post("webseal", "method", "junctionaddserverapply", "objtype", "junction", "junctionid", "/srv-ci",
            "websealservername", WS2, "type", "tcp", "targethost", "ci2.example.com", "targetport", "80", "caseinsensitive", "on");
        assertTrue(page, page.contains("added to junction successfully"));
        // The junction properties are opened before the server properties, following the order of
        // the screens.
        props(web, "junction", WS2, "/srv-ci");
        page = web.get("webseal?method=junctionserverprops" + q + "&server=ci2.example.com");
        assertTrue(page, page.contains("name=\"caseinsensitive\" value=\"on\" checked"));
        page = web.get("webseal?method=junctionserverprops" + q + "&server=ci1.example.com");
        assertTrue(page, page.contains("name=\"caseinsensitive\" value=\"on\">"));
    }
}
