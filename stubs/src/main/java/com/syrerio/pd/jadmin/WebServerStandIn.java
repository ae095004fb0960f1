/*
 * Stand-in for the web servers that take the console's server tasks (PDServer.performTask): each
 * server named in stubs/pdserver.properties `servers` keeps in memory its junctions and virtual hosts
 * (options and servers) and its dynamic URL file, and answers the task strings from that state in the
 * output attributes ws-admin-errcode, azn_admin_svc_results, xml_data and file_contents.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDAttrValue;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class WebServerStandIn {
    /** Error codes of the stand-in server (ws-admin-errcode). */
    static final long BAD_TASK = 0x1, NOT_FOUND = 0x2, EXISTS = 0x3, BAD_OPTION = 0x4;
    /** The code of "no such server" (thrown as PDException). */
    static final int NO_SERVER = 0x38cf0427;

    /** Options that take a value; any other known letter is a flag. */
    private static final String VALUED = "tchpHPDquTvJSgzeLlaKbUWFZd";
    private static final String FLAGS = "rknIisRxYjCBA2wf";
    /** Options that belong to one junction server rather than the junction. */
    private static final String SERVER_OPTS = "hpHPDquviw";

    private static final Map servers = new HashMap();

    private final Map junctions = new TreeMap();
    private final Map vhosts = new TreeMap();
    private String dynurl = "";

    /** A junction or virtual host: its own options (letter to value, "" for a flag) and its servers. */
    private static class Junction {
        final Map opts = new LinkedHashMap();
        final List servers = new ArrayList();
    }

    /** One junction server: its uuid, options and state. */
    private static class Server {
        String uuid;
        final Map opts = new LinkedHashMap();
        String status = "running";
        int totreq = 0;
    }

    private static class TaskError extends Exception {
        final long code;
        TaskError(long code, String text) {
            super(text);
            this.code = code;
        }
    }

    static synchronized void performTask(String serverName, String task, PDAttrs in, PDAttrs out) throws PDException {
        if (serverName == null || !PDServer.listServers(null, null).contains(serverName)) {
            throw new PDException(NO_SERVER, "The server " + serverName + " is not known");
        }
        WebServerStandIn ws = (WebServerStandIn) servers.get(serverName);
        if (ws == null) {
            ws = new WebServerStandIn();
            servers.put(serverName, ws);
        }
        try {
            String answer = ws.run(split(task == null ? "" : task), in, out);
            out.add("ws-admin-errcode", "0x0");
            out.add("azn_admin_svc_results", answer);
        } catch (TaskError e) {
            out.add("ws-admin-errcode", "0x" + Long.toHexString(e.code));
            out.add("azn_admin_svc_results", e.getMessage());
        }
    }

    private String run(List w, PDAttrs in, PDAttrs out) throws TaskError, PDException {
        Map table = junctions;
        boolean vhost = false;
        if (w.size() > 0 && w.get(0).equals("virtualhost")) {
            table = vhosts;
            vhost = true;
            w = w.subList(1, w.size());
        }
        String what = vhost ? "virtual host" : "junction";
        String cmd = w.isEmpty() ? "" : (String) w.get(0);
        if (!vhost && w.size() == 3 && cmd.equals("file") && w.get(1).equals("dynurl")) {
            if (w.get(2).equals("read")) {
                out.add("file_contents", dynurl);
                return "";
            }
            if (w.get(2).equals("write")) {
                Iterator i = in == null ? null : in.getValues("file_contents").iterator();
                dynurl = i != null && i.hasNext() ? (String) ((PDAttrValue) i.next()).getValue() : "";
                return "";
            }
        }
        if (cmd.equals("list") && w.size() == 1) {
            return String.join(" ", table.keySet());
        }
        if (w.size() < 2) {
            throw new TaskError(BAD_TASK, "Unknown task: " + String.join(" ", w));
        }
        String id = (String) w.get(w.size() - 1);
        Junction j = (Junction) table.get(id);
        if (cmd.equals("remove")) {
            if (w.size() != 4 || !w.get(1).equals("-i")) {
                throw new TaskError(BAD_OPTION, "Usage: remove -i <server uuid> <" + what + ">");
            }
            need(j, what, id);
            for (Iterator i = j.servers.iterator(); i.hasNext();) {
                if (((Server) i.next()).uuid.equals(w.get(2))) {
                    i.remove();
                    if (j.servers.isEmpty()) {
                        table.remove(id);
                    }
                    return "";
                }
            }
            throw new TaskError(NOT_FOUND, "The " + what + " " + id + " has no server with the uuid " + w.get(2));
        }
        Map opts = options(w.subList(1, w.size() - 1), cmd.equals("add") ? SERVER_OPTS : VALUED + FLAGS);
        if ((cmd.equals("show") || cmd.equals("delete")) && opts.isEmpty()) {
            need(j, what, id);
            if (cmd.equals("delete")) {
                table.remove(id);
            } else {
                out.add("xml_data", xml(j, vhost));
                return text(j);
            }
            return "";
        }
        if (cmd.equals("create")) {
            boolean force = opts.remove("f") != null;
            if (j != null && !force) {
                throw new TaskError(EXISTS, "The " + what + " " + id + " already exists");
            }
            String type = (String) opts.get("t");
            String types = vhost ? " tcp tcpproxy ssl sslproxy localtcp localssl " : " tcp tcpproxy ssl sslproxy local ";
            if (type == null || types.indexOf(" " + type + " ") < 0) {
                throw new TaskError(BAD_OPTION, "The " + what + " type must be one of:" + types);
            }
            if (type.startsWith("local") ? !opts.containsKey("d") : !opts.containsKey("h")) {
                throw new TaskError(BAD_OPTION, type.startsWith("local") ? "A local directory (-d) is required" : "A target host (-h) is required");
            }
            Junction n = new Junction();
            Server s = new Server();
            for (Iterator i = opts.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                boolean forServer = SERVER_OPTS.indexOf((String) e.getKey()) >= 0 && !(vhost && e.getKey().equals("v"));
                (forServer ? s.opts : n.opts).put(e.getKey(), e.getValue());
            }
            if (!type.startsWith("local")) {
                n.servers.add(server(s, n));
            }
            table.put(id, n);
            return "";
        }
        if (cmd.equals("add")) {
            need(j, what, id);
            if (!opts.containsKey("h")) {
                throw new TaskError(BAD_OPTION, "A target host (-h) is required");
            }
            Server s = new Server();
            s.opts.putAll(opts);
            j.servers.add(server(s, j));
            return "";
        }
        throw new TaskError(BAD_TASK, "Unknown task: " + String.join(" ", w));
    }

    private static void need(Junction j, String what, String id) throws TaskError {
        if (j == null) {
            throw new TaskError(NOT_FOUND, "The " + what + " " + id + " does not exist");
        }
    }

    /** Checks a new server's ports and gives it its uuid (-u, or a new one). */
    private static Server server(Server s, Junction j) throws TaskError {
        if (!s.opts.containsKey("p")) {
            s.opts.put("p", ((String) j.opts.get("t") + "").startsWith("ssl") ? "443" : "80");
        }
        for (Iterator i = j.servers.iterator(); i.hasNext();) {
            Server o = (Server) i.next();
            if (o.opts.get("h").equals(s.opts.get("h")) && o.opts.get("p").equals(s.opts.get("p"))) {
                throw new TaskError(EXISTS, "The server " + s.opts.get("h") + ":" + s.opts.get("p") + " is already on the junction");
            }
        }
        s.uuid = s.opts.containsKey("u") ? (String) s.opts.remove("u") : UUID.randomUUID().toString();
        return s;
    }

    /** The options of a task (letter to value, "" for a flag), allowing the given letters. */
    private static Map options(List words, String allowed) throws TaskError {
        Map opts = new LinkedHashMap();
        for (int i = 0; i < words.size(); i++) {
            String o = (String) words.get(i);
            String letter = o.length() == 2 && o.charAt(0) == '-' ? o.substring(1) : null;
            if (letter == null || allowed.indexOf(letter) < 0) {
                throw new TaskError(BAD_OPTION, "Unknown option: " + o);
            }
            String value = "";
            if (VALUED.indexOf(letter) >= 0) {
                if (++i == words.size()) {
                    throw new TaskError(BAD_OPTION, "The option " + o + " needs a value");
                }
                value = (String) words.get(i);
                if ("pPLl".indexOf(letter) >= 0 && !value.matches("[0-9]+")) {
                    throw new TaskError(BAD_OPTION, "The option " + o + " needs a number: " + value);
                }
            }
            opts.put(letter, value);
        }
        return opts;
    }

    /** The junction as the XML document of its show task. */
    private static String xml(Junction j, boolean vhost) {
        StringBuilder b = new StringBuilder("<JUNCTION>");
        Map o = j.opts;
        String type = (String) o.get("t");
        el(b, "JUCTYPE", type);
        if (type.equals("localtcp")) {
            el(b, "LOCAL_TCP", "");
        }
        if (vhost) {
            el(b, "VIRTUALHOSTJCT", "");
        }
        if (o.containsKey("c")) {
            el(b, "CLIENTID", ((String) o.get("c")).replace("iv_user_l", "longname").replace("iv_user", "us")
                .replace("iv_groups", "gr").replace("iv_creds", "cr"));
        }
        String[][] plain = {{"r", "REMOTEADDRESS"}, {"k", "SESSIONCOOKIE"}, {"n", "PRESERVECOOKIENAMES"},
            {"I", "COOKIENAMEINCLUDEPATH"}, {"s", "STATEFUL"}, {"T", "GSOTARGET"}, {"R", "RULEREASON"},
            {"x", "TRANSPARENTPATH"}, {"Y", "TFIMJCTSSO"}, {"j", "SCRIPTCOOKIE"}, {"S", "FSSOCONFFILE"},
            {"g", "PARTNER"}, {"g", "ISPARTNER"}, {"z", "REPLICASET"}, {"e", "REQUESTENCODING"}, {"L", "HARDLIMIT"},
            {"l", "SOFTLIMIT"}, {"a", "LOCALADDRESS"}, {"C", "IVSSL"}, {"K", "MUTAUTHCERT"}, {"K", "MUTAUTHCERTLABEL"},
            {"B", "MUTAUTHBA"}, {"F", "LTPAKEYFILE"}, {"Z", "LTPAKEYFILEPASSWD"}, {"2", "LTPAVERSION2"}, {"d", "DFSLOCDIR"}};
        for (int i = 0; i < plain.length; i++) {
            if (o.containsKey(plain[i][0])) {
                el(b, plain[i][1], (String) o.get(plain[i][0]));
            }
        }
        String[][] script = {{"onfocus", "SCRIPTCOOKIEUSEFOCUS"}, {"trailer", "SCRIPTCOOKIETRAILER"},
            {"inhead", "SCRIPTCOOKIEHEAD"}, {"xhtml10", "SCRIPTCOOKIETOSPEC"}};
        for (int i = 0; i < script.length; i++) {
            if (("," + o.get("J") + ",").indexOf("," + script[i][0] + ",") >= 0) {
                el(b, script[i][1], "");
            }
        }
        if (o.containsKey("U") || o.containsKey("W")) {
            String up = (o.containsKey("U") ? o.get("U") : "") + "\n" + (o.containsKey("W") ? o.get("W") : "") + "\0";
            el(b, "MUTAUTHBAUP", Base64.getEncoder().encodeToString(up.getBytes(StandardCharsets.UTF_8)));
        }
        if (o.containsKey("b")) {
            el(b, "BASICAUTH", o.get("b").equals("gso") ? "use GSO" : (String) o.get("b"));
        }
        for (Iterator i = j.servers.iterator(); i.hasNext();) {
            Server s = (Server) i.next();
            Map so = s.opts;
            b.append("<SERVER>");
            el(b, "UUID", s.uuid);
            el(b, "HOST", (String) so.get("h"));
            el(b, "PORT", (String) so.get("p"));
            el(b, "VIRTHOSTNM", (String) so.get("v"));
            el(b, "SERVERDN", (String) so.get("D"));
            el(b, "URLQC", (String) so.get("q"));
            if (so.containsKey("i")) {
                el(b, "CASEINS", "");
            }
            if (so.containsKey("w")) {
                el(b, "WIN32SUP", "");
            }
            el(b, "TCPHOST", (String) so.get("H"));
            el(b, "TCPPORT", (String) so.get("P"));
            el(b, "STATUS", s.status);
            el(b, "TOTREQ", Integer.toString(s.totreq));
            b.append("</SERVER>");
        }
        if (o.containsKey("v")) {
            el(b, "VIRTHOSTNM", (String) o.get("v"));
        }
        return b.append("</JUNCTION>").toString();
    }

    /** The junction as the text of its show task: "Label: value" lines, each server in a numbered block. */
    private static String text(Junction j) {
        Map o = j.opts;
        String type = (String) o.get("t");
        String[][] names = {{"tcp", "TCP"}, {"tcpproxy", "TCP Proxy"}, {"ssl", "SSL"}, {"sslproxy", "SSL Proxy"}, {"local", "Local"}};
        for (int i = 0; i < names.length; i++) {
            type = type.equals(names[i][0]) ? names[i][1] : type;
        }
        StringBuilder b = new StringBuilder("Type: ").append(type).append('\n');
        if (o.containsKey("d")) {
            b.append("Root Directory: ").append(o.get("d")).append('\n');
        }
        b.append("Junction hard limit: ").append(o.containsKey("L") ? o.get("L") + " - junction value" : "0 - using global value").append('\n');
        b.append("Junction soft limit: ").append(o.containsKey("l") ? o.get("l") + " - junction value" : "0 - using global value").append('\n');
        b.append("Basic authentication mode: ").append(o.containsKey("b") ? o.get("b") : "filter").append('\n');
        b.append("Authentication HTTP header: ").append(o.containsKey("c") ? o.get("c") : "do not insert").append('\n');
        b.append("Remote Address HTTP header: ").append(o.containsKey("r") ? "iv-remote-address" : "do not insert").append('\n');
        b.append("Stateful junction: ").append(o.containsKey("s") ? "yes" : "no").append('\n');
        b.append("Scripting support: ").append(o.containsKey("j") ? "yes" : "no").append('\n');
        b.append("Mutually authenticated: ").append(o.containsKey("B") || o.containsKey("K") ? "yes" : "no").append('\n');
        if (o.containsKey("B")) {
            b.append("Basic Authentication\nWebSEAL Username: ").append(o.get("U")).append("\nPassword: ").append(o.get("W")).append('\n');
        } else if (o.containsKey("K")) {
            b.append("WebSEAL Authentication\nCertificate: ").append(o.get("K")).append('\n');
        }
        b.append("Forms based SSO: ").append(o.containsKey("S") ? o.get("S") : "disabled").append('\n');
        for (int i = 0; i < j.servers.size(); i++) {
            Server s = (Server) j.servers.get(i);
            Map so = s.opts;
            b.append("Server ").append(i + 1).append(":\nID: ").append(s.uuid).append("\nServer State: ").append(s.status)
                .append("\nHostname: ").append(so.get("h")).append("\nPort: ").append(so.get("p")).append('\n');
            String[][] more = {{"v", "Virtual hostname: "}, {"D", "Server DN: "}, {"q", "Query_contents URL: "}};
            for (int m = 0; m < more.length; m++) {
                if (so.containsKey(more[m][0])) {
                    b.append(more[m][1]).append(so.get(more[m][0])).append('\n');
                }
            }
            b.append("Case insensitive URLs: ").append(so.containsKey("i") ? "yes" : "no")
                .append("\nAllow Windows-style URLs: ").append(so.containsKey("w") ? "yes" : "no")
                .append("\nTotal requests: ").append(s.totreq).append('\n');
        }
        return b.toString();
    }

    private static void el(StringBuilder b, String name, String value) {
        b.append('<').append(name).append('>');
        if (value != null) {
            b.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        b.append("</").append(name).append('>');
    }

    /** The words of a task; a "double-quoted" part is one word. */
    private static List split(String task) {
        List words = new ArrayList();
        StringBuilder w = null;
        boolean quoted = false;
        for (int i = 0; i < task.length(); i++) {
            char c = task.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                if (w == null) {
                    w = new StringBuilder();
                }
            } else if (Character.isWhitespace(c) && !quoted) {
                if (w != null) {
                    words.add(w.toString());
                }
                w = null;
            } else {
                if (w == null) {
                    w = new StringBuilder();
                }
                w.append(c);
            }
        }
        if (w != null) {
            words.add(w.toString());
        }
        return words;
    }
}
