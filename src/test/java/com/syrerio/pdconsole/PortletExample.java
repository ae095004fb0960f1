package com.syrerio.pdconsole;

import com.syrerio.pdconsole.isc.servlets.ServletInvoker;
import java.util.ListResourceBundle;
import java.util.Locale;
import javax.portlet.PortletMode;
import javax.portlet.PortletSession;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

/**
 * Example: does a portlet container's part for the console's portlet, which no served container here loads.
 * It creates ServletInvoker with the init parameters of WEB-INF/portlet.xml and renders its view mode (the
 * iframe on the console) and its help mode (with the help page set in the portlet session), printing both.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.syrerio.pdconsole.PortletExample
 */
public class PortletExample {
    public static void main(String[] args) throws Exception {
        System.out.println(render(PortletMode.VIEW));
        System.out.println(render(PortletMode.HELP));
    }

    /** The portlet's output in the mode, with the help page /html/usermanage.html in its session. */
    static String render(PortletMode mode) throws Exception {
        MockPortletConfig config = new MockPortletConfig(new MockPortletContext(), "ServletInvoker");
        config.addInitParameter("url", "/ibm/console");
        config.addInitParameter("height", "100%");
        config.addInitParameter("width", "100%");
        config.addInitParameter("iframe_name", "IFRAME_WPM");
        config.setResourceBundle(Locale.ENGLISH, new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"javax.portlet.title", "Policy server web console"}};
            }
        });
        ServletInvoker portlet = new ServletInvoker();
        portlet.init(config);
        MockRenderRequest request = new MockRenderRequest(mode);
        request.setContextPath("/pdconsole");
        MockPortletSession session = new MockPortletSession();
        session.setAttribute("helppage", "/html/usermanage.html", PortletSession.APPLICATION_SCOPE);
        request.setSession(session);
        MockRenderResponse response = new MockRenderResponse();
        portlet.render(request, response);
        return response.getContentAsString();
    }
}
