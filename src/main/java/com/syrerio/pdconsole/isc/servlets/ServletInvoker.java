/*
 * Renders a portlet's view as an inline frame that points at a servlet URL, and its help view as
 * an Eclipse help topic. doView reads the frame's URL, size and id from portlet init parameters.
 * It then loads a resize script from the web app's /scripts folder and writes the iframe markup.
 * doHelp takes the help page name from an application-scoped portlet session attribute.
 */
package com.syrerio.pdconsole.isc.servlets;

import com.ibm.portal.help.EclipseHelp;

import java.io.IOException;
import java.io.PrintWriter;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class ServletInvoker extends GenericPortlet{
    private final String ServletInvoker_java_sourceCodeID = "$Id: @(#)16  1.3 src/pd_web_console/isc/java/servlets/ServletInvoker.java, pd.web_console, am610, 080214a 07/11/19 12:47:07 @(#) $";

    private static String CLASSNAME = "ServletInvoker";

    /**
     * Writes markup only, to the response writer; a missing url init parameter stops rendering
     * with a PortletException before anything is written.
     */
    public void doView(RenderRequest renderRequest, RenderResponse renderResponse) throws PortletException, IOException {
        String methodName = "doView";

        PortletSession session =  renderRequest.getPortletSession();

        String pageTitle = (String) session.getAttribute("pagetitle", PortletSession.APPLICATION_SCOPE);

        // Establish the content type.
        renderResponse.setContentType(renderRequest.getResponseContentType());

        PrintWriter pw = renderResponse.getWriter();

    	 // Declare local variables.
        String url = null,		 // Url to servlet to be invoked
       		   height = "100%",   	 // Height attribute for iframe declaration.
       		   width = "100%",    	 // Width attribute for iframe declaration.
       		   iframe_name = "IFRAME_DEMO",   // Id and name attributes for iframe.
       		   div_name = "LOADING_DIV_DEMO"; // Id and name attributes for loading div.

        // Obtain values from the portlet site definitions.
        url = getInitParameter("url");
        height = getInitParameter("height");
        width = getInitParameter("width");
   	    iframe_name = getInitParameter("iframe_name");

        if (url == null)
    		throw new PortletException("Invalid servlet URL '" + url + "'");

        // The context path plus /scripts, so with context path /pd the script is fetched from
        // /pd/scripts/iframe_resize.js.
        String resourcePath = renderRequest.getContextPath() + "/scripts";

        pw.println("<script language=\"JavaScript\" src=\"" + resourcePath + "/iframe_resize.js" + "\" type=\"text/javascript\"></script>");

        // The iframe's onLoad handler passes the frame id and div_name to adjustIFrameSize from
        // the loaded script; div_name is not read from init parameters, so it always stays
        // LOADING_DIV_DEMO.
        pw.println("<iframe ");
        pw.println("\theight=\"" + height + "\"");

        // the id of the iframe is taken from the iframe_name init parameter
        pw.println("\tid=\"" + iframe_name +"\"");

        pw.println("\tsrc=\"" + url + "\"");
        pw.println("\tscrolling=\"auto\"");
        pw.println("\tmarginheight=\"0\"");
        pw.println("\tmarginwidth=\"0\"");
        pw.println("\tframeborder=\"0\"");
        pw.println("\tvspace=\"0\"");
        pw.println("\thspace=\"0\"");
        pw.println("\tstyle=\"overflow:visible; width:" + width + "; display:block\" ");

        pw.println("\tallowtransparency=\"true\"");

        // the onload stuff
        pw.println("\tonLoad=\"adjustIFrameSize('" + iframe_name + "','" + div_name + "');\"");
        pw.println(">");

        // Fallback text, shown only by browsers that don't render iframes.
        pw.println("Sorry, your browser doesn't support inline frames.");
        pw.println("</iframe>");
    }

    // Handle the help view.
    protected void doHelp(RenderRequest request, RenderResponse response)  throws PortletException, IOException {
        String methodName =  "doHelp";
    	PortletSession session =  request.getPortletSession();
    	// helppage is looked up in application scope, so it is shared with the other portlets of
    	// the same portlet application; when it is unset the help view writes nothing.
    	String helpPage = (String) session.getAttribute("helppage", PortletSession.APPLICATION_SCOPE);

    	if (helpPage != null) {
    		String subject = getInitParameter("subject");
    		// The help page name is appended to the topic prefix with no separator, so helppage
    		// "acl" gives com.ibm.isc.help.TAMWPMacl.
    		String topic = "com.ibm.isc.help.TAMWPM" + helpPage;

    		EclipseHelp.portletHelp (request, response, topic);
    	    }
		}
}
