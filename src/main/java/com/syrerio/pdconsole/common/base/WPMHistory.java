package com.syrerio.pdconsole.common.base;

import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Encapsulates the WPM History feature
 *
 */
public class WPMHistory
{
    private final String WPMHistory__sourceCodeID = "$Id: @(#)30  1.3.1.2 src/pd_web_console/common/java/base/WPMHistory.java, pd.web_console, am610, 080214a 04/02/24 09:22:44 @(#) $";

    /**
     * Session attribute key; one history per session.
     */
    private static String HISTORY = "wpmhistory";

    Stack<String> history = null;
    String defaultPage = null;

    /**
     * Create an empty history and store it in the session.
     *
     * @param session
     */
    private WPMHistory(HttpSession session)
    {
        // Registers itself in the session, so getHistory finds this instance on later requests.
        history = new Stack<String>();
        session.setAttribute(HISTORY, this);
    }

    /**
     * Get the HISTORY object from the session
     *
     * @param req
     */
    public static WPMHistory getHistory(HttpServletRequest req)
    {
        WPMHistory h = (WPMHistory)req.getSession().getAttribute(HISTORY);
        if ( h == null )
        {
            h = new WPMHistory(req.getSession());
        }
        return h;
    }

    /**
     * Writes to the history of the request's session, which need not be this instance.
     */
    public void setDefaultPage(HttpServletRequest req, String page)
    {
        getHistory(req).defaultPage = page;
    }

    /**
     * Remember the current URL.
     *
     * @param req
     */
    public static void put(HttpServletRequest req)
    {
        WPMHistory h = getHistory(req);
        // Every stored URL ends in backevent=true, so following it makes handleRequest pop that
        // entry, e.g. "/ctx/app?x=1&backevent=true".
        String url = req.getContextPath() + req.getServletPath()
            + "?" + (req.getQueryString() != null ? req.getQueryString() + "&" : "") + "backevent=true";
        // A repeated request, such as a reload, does not push a duplicate on top.
        if ( h.history.empty() || !url.equals(h.history.peek()) )
        {
            h.history.push(url);
        }
    }

    /**
     * Get the URL of the page that we came from.
     *
     * @param req
     */
    public static String get(HttpServletRequest req)
    {
        WPMHistory h = getHistory(req);
        String tmp = null;
        if ( ! h.history.empty() )
        {
            tmp = h.history.peek();
        }
        // When the stack is empty the default page is used, which is null if none was set.
        return (tmp != null ? tmp : h.defaultPage);
    }

    /**
     * Remove the URL of the page that we are leaving
     *
     * @param req
     */
    public static void handleRequest(HttpServletRequest req)
    {
        // Only back requests pop, so after returning to a page get yields the page before it.
        if ( isBackEvent(req) )
        {
            WPMHistory h = getHistory(req);
            if ( ! h.history.empty() )
            {
                h.history.pop();
            }
        }
    }

    /**
     * Check if the request is a BACK request
     *
     * @param req
     */
    public static boolean isBackEvent(HttpServletRequest req)
    {
        String back = req.getParameter("backevent");
        return (back != null && back.equals("true"));
    }

}
