package com.syrerio.pdconsole;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import javax.servlet.http.HttpSession;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The console started in-process as `mvn jetty:run` serves it (web.xml, JSPs, settings), once per test run,
 * and a browser-like client: one cookie session, relative URLs, forms posted as the pages post them.
 */
public class ConsoleWeb {
    public static final String ADMIN = "sec_master";
    public static final String ADMIN_PWD = "Passw0rd";

    private static String base;
    private static WebAppContext context;

    private final CookieManager cookies = new CookieManager();
    /** The status of the last answer. */
    public int status;
    /** The Referer sent, relative to the context root (the root page by default) unless absolute; null sends none. */
    public String referer = "";
    /** The Location header of the last answer, if it redirected. */
    public String location;

    public static synchronized String base() throws Exception {
        if (base == null) {
            Server server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            connector.setPort(0);
            server.addConnector(connector);
            WebAppContext web = new WebAppContext("src/main/webapp", "/ibm/console");
            web.setParentLoaderPriority(true);
            web.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
            web.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            web.addBean(new ServletContainerInitializersStarter(web), true);
            server.setHandler(web);
            server.start();
            context = web;
            base = "http://127.0.0.1:" + connector.getLocalPort() + "/ibm/console/";
        }
        return base;
    }

    /** The server side of this client's session: the console's session that a portal hands to its portlets. */
    public HttpSession session() throws Exception {
        for (HttpCookie c : cookies.getCookieStore().get(new java.net.URI(base()))) {
            if (c.getName().equals("JSESSIONID")) {
                return context.getSessionHandler().getSession(context.getSessionHandler().getSessionIdManager().getId(c.getValue()));
            }
        }
        return null;
    }

    /** GET of a URL relative to the context root; answers the page. */
    public String get(String path) throws Exception {
        return send("GET", path, null, null);
    }

    /** POST of name, value pairs as a form does. */
    public String post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
                .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return send("POST", path, "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** POST of a multipart form with one file field (the others as plain fields). */
    public String upload(String path, String fileField, String fileText, String... fields) throws Exception {
        String boundary = "----consoletest" + System.nanoTime();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            b.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        b.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fileField)
            .append("\"; filename=\"export.xml\"\r\nContent-Type: text/xml\r\n\r\n").append(fileText).append("\r\n--")
            .append(boundary).append("--\r\n");
        return send("POST", path, "multipart/form-data; boundary=" + boundary, b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a request with the session's cookies and the given headers (name, value pairs); answers the body. */
    public String send(String method, String path, String type, byte[] body, String... headers) throws Exception {
        URL url = new URL(base() + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        for (java.util.Map.Entry<String, java.util.List<String>> e : cookies.get(url.toURI(), Collections.<String, java.util.List<String>>emptyMap()).entrySet()) {
            for (String v : e.getValue()) {
                c.addRequestProperty(e.getKey(), v);
            }
        }
        c.setRequestProperty("Accept-Language", "en-US");
        if (referer != null) {
            c.setRequestProperty("Referer", referer.startsWith("http:") ? referer : base() + referer);
        }
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        cookies.put(url.toURI(), c.getHeaderFields());
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        return in == null ? "" : read(in);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in with the login form as the administrator. */
    public ConsoleWeb login() throws Exception {
        return login(ADMIN, ADMIN_PWD);
    }

    public ConsoleWeb login(String id, String pwd) throws Exception {
        get("login.jsp");
        post("auth", "method", "login", "userid", id, "password", pwd, "domain", "");
        if (location == null || !location.endsWith("pdwelcome.jsp")) {
            throw new AssertionError("sign-in failed: " + status);
        }
        return this;
    }
}
