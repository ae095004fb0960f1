/*
 * Servlet filter that passes a request on only when its session is already marked as coming from
 * the console, or when its Referer header contains /ibm/console. Any other request is redirected
 * to the console root on the same scheme, host and port. Each accepted request marks the session
 * with isfromConsole="true", so later requests in that session skip the Referer check.
 */
package com.syrerio.pdconsole.isc.servlets;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class URLFilter  implements Filter {
    private final String URLFilter_java_sourceCodeID = "$Id: @(#)17  1.1 src/pd_web_console/isc/java/servlets/URLFilter.java, pd.web_console, am610, 080214a 07/04/30 10:30:48 @(#) $";

    private static String CLASSNAME = "URLFilter";
    private static Logger logger = Logger.getLogger(URLFilter.class.getName());
    /**
     * Held from init until destroy clears it; doFilter does not read it.
     */
    private FilterConfig config;
    private static final String ISC_CONSOLE_WEB_CONTEXT = "/ibm/console";
    private static final String ISC_IS_FROM_CONSOLE = "isfromConsole" ;
	public void init(FilterConfig filterConfig) throws ServletException {
	    String methodName = "init";
	    if (logger.isLoggable(Level.FINE))
				logger.entering(CLASSNAME, methodName);

	    	config = filterConfig;

	    if (logger.isLoggable(Level.FINE))
	    	logger.exiting(CLASSNAME, methodName);
	}

	public FilterConfig getFilterConfig() {
		return config;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		String methodName = "doFilter";

		if (logger.isLoggable(Level.FINE))
		    logger.entering(CLASSNAME, methodName);
		HttpServletResponse httpservletresponse = (HttpServletResponse) response;
		HttpServletRequest httpservletrequest = (HttpServletRequest)request;

		// With create set to true, an existing session is reused or a new one is started, so a
		// first visit arrives with no isfromConsole mark and goes through the Referer check.
		HttpSession httpSession  = httpservletrequest.getSession(true);

		logger.log(Level.FINE, "RequestURI: " +httpservletrequest.getRequestURI());

		if(httpSession != null)
		{
			String isFromConsole = (String)httpSession.getAttribute(ISC_IS_FROM_CONSOLE) ;

			boolean redirectToConsole = false;

			if (logger.isLoggable(Level.FINE))
			    logger.log(Level.FINE,"isFromConsole: " +isFromConsole);

			// Compared case-insensitively, so "TRUE" also counts; any other value, or null, leaves
			// the decision to the Referer.
			if(!"true".equalsIgnoreCase(isFromConsole))
			{
				String referer = httpservletrequest.getHeader("referer");

				if (logger.isLoggable(Level.FINE))
				    logger.log(Level.FINE, "Referer: " +httpservletrequest.getHeader("referer"));

				// If the request is direct access, i.e. the referer is null,
				// redirect to the console URL page.
				if(referer == null)
					redirectToConsole = true;
				// The user accessed from any other portal.
				else if(referer.indexOf(ISC_CONSOLE_WEB_CONTEXT)<0)
					redirectToConsole = true;
				else
					redirectToConsole = false;
			}
			if(redirectToConsole)
			{
				// Returns without calling the chain, so the requested resource is not served and
				// the session stays unmarked.
				httpservletresponse.sendRedirect(getconsoleLoginURL(httpservletrequest));
				return ;
			}
			else
			{
				// Set on every accepted request, including ones already marked, before the chain
				// continues.
				httpSession.setAttribute(ISC_IS_FROM_CONSOLE, "true");
				chain.doFilter(request, response);
			}
		}
		else
		{
			// In this branch the request is neither forwarded nor redirected; only the log entry
			// is written.
			if (logger.isLoggable(Level.SEVERE))
			    logger.log(Level.SEVERE,"Error: HttpSession is Null..");
		}
	}
	/**
	 * @param request
	 * @return redirectURL
	 */
	private String getconsoleLoginURL(HttpServletRequest request)
	{
		String methodName = "getRedirectURL";
		if (logger.isLoggable(Level.FINE))
	     logger.entering(CLASSNAME, methodName);
	     String redirectURL =  request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + ISC_CONSOLE_WEB_CONTEXT ;

		 if (logger.isLoggable(Level.FINE))
		 	 logger.log(Level.FINE,"RedirectURL: "+redirectURL);

		 return redirectURL;
	}

    /* (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {
        config = null;
    }

}
