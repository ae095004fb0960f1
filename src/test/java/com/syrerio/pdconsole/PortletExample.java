package com.syrerio.pdconsole;

import com.syrerio.pdconsole.isc.servlets.ServletInvoker;
import java.io.File;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import javax.portlet.PortletMode;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Example: does a portlet container's part for the console's portlet, which no served container here loads.
 * It creates ServletInvoker with the init parameters and title of WEB-INF/portlet.xml, opens a page of the
 * running console (a user's properties), hands that session's attributes to the portlet session as the portal
 * does, and renders the portlet's view mode (the iframe on the console) and help mode (that page's help topic).
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.syrerio.pdconsole.PortletExample
 */
public class PortletExample {
    public static void main(String[] args) throws Exception {
        HttpSession console = userPropertiesPage();
        System.out.println(render(PortletMode.VIEW, console));
        System.out.println(render(PortletMode.HELP, console));
        System.exit(0);
    }

    /** The console's session after signing in and opening the administrator's user properties. */
    static HttpSession userPropertiesPage() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        web.get("user?method=props&new=true&id=" + ConsoleWeb.ADMIN);
        return web.session();
    }

    /** The portlet's output in the mode, with the console session's attributes in its application scope. */
    static String render(PortletMode mode, HttpSession console) throws Exception {
        Element portlet = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File("src/main/webapp/WEB-INF/portlet.xml")).getElementsByTagName("portlet").item(0);
        MockPortletConfig config = new MockPortletConfig(new MockPortletContext(), text(portlet, "portlet-name"));
        NodeList params = portlet.getElementsByTagName("init-param");
        for (int i = 0; i < params.getLength(); i++) {
            config.addInitParameter(text((Element) params.item(i), "name"), text((Element) params.item(i), "value"));
        }
        final String title = text(portlet, "title");
        config.setResourceBundle(Locale.ENGLISH, new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"javax.portlet.title", title}};
            }
        });
        ServletInvoker invoker = new ServletInvoker();
        invoker.init(config);
        MockRenderRequest request = new MockRenderRequest(mode);
        request.setContextPath("/ibm/console");
        MockPortletSession session = new MockPortletSession();
        for (Enumeration names = console.getAttributeNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            session.setAttribute(name, console.getAttribute(name), PortletSession.APPLICATION_SCOPE);
        }
        request.setSession(session);
        MockRenderResponse response = new MockRenderResponse();
        invoker.render(request, response);
        return response.getContentAsString();
    }

    private static String text(Element e, String tag) {
        return e.getElementsByTagName(tag).item(0).getTextContent().trim();
    }
}
