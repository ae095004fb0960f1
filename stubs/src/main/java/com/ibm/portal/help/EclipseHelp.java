/*
 * Stand-in for the portal's help service, which a portlet's help mode asks to show a help topic. The portal
 * is a host program that is not rebuilt: this writes the requested topic into the portlet's output.
 */
package com.ibm.portal.help;

import java.io.IOException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class EclipseHelp {
    public static void portletHelp(RenderRequest request, RenderResponse response, String topic) throws IOException {
        response.setContentType("text/html");
        response.getWriter().println("<p>Help topic: " + topic.replace("&", "&amp;").replace("<", "&lt;") + "</p>");
    }
}
