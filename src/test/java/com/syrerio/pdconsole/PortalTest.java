/*
 * Checks the URLFilter in front of the running console and the ServletInvoker portlet as rendered
 * through PortletExample. The filter test depends on the order of requests in one ConsoleWeb
 * session: requests for a page are redirected to the console root until the session has loaded
 * that root.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.pdconsole.pdadmin.beans.UserPDBean;
import javax.portlet.PortletMode;
import javax.servlet.http.HttpSession;
import org.junit.Test;

/** The portal integration: the URLFilter over the running console, and the ServletInvoker portlet. */
public class PortalTest {
    @Test
    public void urlFilterSendsADirectRequestToTheConsoleRootOncePerSession() throws Exception {
        ConsoleWeb web = new ConsoleWeb();
        web.referer = null;
        // With no Referer, a request for a page is redirected (302) to the console root.
        web.get("auth?method=workframe");
        assertEquals(302, web.status);
        assertTrue(web.location, web.location.endsWith("/ibm/console"));
        web.referer = "http://localhost/portal/page";
        // Even with a Referer, the filter redirects while the session has not yet loaded the root.
        web.get("auth?method=workframe");
        assertEquals(302, web.status);

        web.referer = null;
        // Loading the root frameset marks the session, after which pages are served directly.
        String root = web.get("");
        assertTrue(root, root.contains("name=\"work\""));
        web.referer = "";
        String work = web.get("auth?method=workframe");
        assertTrue(work, work.contains("name=\"userid\""));
        web.referer = null;
        web.get("auth?method=workframe");
        assertEquals(200, web.status);
    }

    @Test
    public void portletShowsTheConsoleInAnIframeAndItsHelpTopic() throws Exception {
        HttpSession console = PortletExample.userPropertiesPage();
        String view = PortletExample.render(PortletMode.VIEW, console);
        assertTrue(view, view.contains("src=\"/ibm/console\"") && view.contains("id=\"IFRAME_WPM\""));
        assertTrue(view, view.contains("/ibm/console/scripts/iframe_resize.js"));
        String helpPage = ((UserPDBean) console.getAttribute("userpdbean")).getHelpPage();
        assertTrue(helpPage, helpPage.startsWith("/html/"));
        String help = PortletExample.render(PortletMode.HELP, console);
        // The help mode names the topic by appending the session bean's help page to the help
        // plugin prefix.
        assertTrue(help, help.contains("com.ibm.isc.help.TAMWPM" + helpPage));
    }
}
