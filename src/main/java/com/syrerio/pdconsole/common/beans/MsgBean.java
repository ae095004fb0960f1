package com.syrerio.pdconsole.common.beans;

import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglUtil;

import java.util.ResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Bean class for error/warning/information messages.  This is presented
 * with a special page, and can have multiple messages added to it.
 *
 */
public class MsgBean extends BaseBean {

    private final String MsgBean_java_sourceCodeID =
	"$Id: @(#)52  1.20 src/pd_web_console/common/java/beans/MsgBean.java, " +
	"pd.web_console, am610, 080214a 07/09/13 22:37:40 @(#) $";

    StringBuffer text = null;
    String title = null;
    String helppage = null;

    // User-discernable message types.
    public static int INFO = 1;
    public static int SUCCESS = 2;
    public static int ERROR = 3;
    public static int WARNING = 4;
    public static int QUESTION = 5;

    int type = ERROR;

    /**
     * Main constructor.
     */
    public MsgBean(ResourceBundle bundle) {
	this(bundle, null, null, ERROR, null, null);
    }

    /**
     * Secondary constructor that takes just a page title.
     */
    public MsgBean(ResourceBundle bundle, String pageTitle) {
	this(bundle, pageTitle, null, ERROR, null, null);
    }

    /**
     * Constructor with title and error from an exception.
     */
    public MsgBean(ResourceBundle bundle, String pageTitle, Exception e) {
	this(bundle, pageTitle, null, ERROR, null, null);
	addMessage(e);
    }

    /**
     * Secondary constructor that takes just a string, and defaults to
     * message type of Error.
     */
    public MsgBean(ResourceBundle bundle, String pageTitle, String msg) {
	this(bundle, pageTitle, msg, ERROR, null, null);

    }

    /**
     * Main constructor.
     *
     * @param pageTitle  The English/NLS string from the resource bundle
     *                   to be used as the page title.
     * @param msg        The English/NLS string from the resource bundle
     *                   for the first message.
     *                   Can be null.
     * @param type       The type of message (INFO, SUCCESS, ERROR, etc).
     */
    public MsgBean(ResourceBundle bundle, String pageTitle, String msg, int type) {
	this(bundle, pageTitle, msg, type, null, null);
    }

    /**
     * Main constructor.
     *
     * @param pageTitle  The English/NLS string from the resource bundle
     *                   to be used as the page title.
     * @param msg        The English/NLS string from the resource bundle
     *                   for the first message.
     *                   Can be null.
     * @param type       The type of message (INFO, SUCCESS, ERROR, etc).
     * @param req        The HTTP request, or null
     * @param context    The servlet context, or null
     */
    public MsgBean(ResourceBundle bundle,
		   String pageTitle, String msg, int type,
		   HttpServletRequest req, ServletContext context) {
	super(bundle);

	this.type = type;

	text = new StringBuffer(
"<form>\n<table class=\"msgtable\" border=\"0\" cellpadding=\"0\" cellspacing=\"1\">\n" +
"<tr>\n<td class=\"msgdata\" width=\"50\" align=\"center\" valign=\"top\">\n" +
"<img alt=\"\" src=\"");

	if (type == ERROR) {
	    text.append("images/message_error.gif");
	} else if (type == INFO) {
	    text.append("images/message_information.gif");
	} else if (type == SUCCESS) {
	    text.append("images/message_information.gif");
	} else if (type == WARNING) {
	    text.append("images/message_warning.gif");
	} else if (type == QUESTION) {
	    text.append("images/message_warning.gif");
	}

	text.append(
"\"></td>\n<td style=\"padding-top:8px;padding-bottom:5px\" valign=\"top\">" +
"<p>");

	this.title = getString(pageTitle);
	addMessage(msg);
    }

    /**
     * Sends the message for immediate viewing.
     */
    public void send(HttpServlet srv, HttpServletRequest req, HttpServletResponse res) {
	req.setAttribute("msgbean", this);
	WPMUtil.msg(srv, req, res);
    }

    /**
     * Returns the HTML for the bean.
     */
    @Override
    public String toString()
    {
	return getText();
    }

    /**
     * Returns the text body of the message.
     */
    public String getText()
    {
	return text.toString() + "</td></tr></table></form>";
    }

    /**
     * Returns the message page title.
     */
    public String getPageTitle()
    {
	return title;
    }

    /**
     * Returns the help page for the message, or null if there is none.
     */
    public String getHelpPage()
    {
	if(helppage == null) {
	    helppage = getString("noHelpAvailableHelpPage", null);
	}
	return helppage;
    }

    /**
     * Sets an NLS help page for the message.
     */
    public void setHelpPage(String help)
    {
	String defaultHelppage = getString("noHelpAvailableHelpPage", null);
	helppage = getString(help, defaultHelppage);
    }

    /**
     * Adds a message to the message bean, extracting it from the
     * resource bundle as well.
     *
     * @param msg  The NLS string.
     */
    public void addMessage(String msg) {
	if (msg == null) {
	    return;
	}
	text.append(getString(msg));
	text.append("<p>");
    }

    /**
     * Adds a message to the message bean, extracting it from a
     * caught exception or a ConsoleException.
     *
     * @param e  The exception.
     */
    public void addMessage(Exception e) {
	if (WPMUtil.debug) {
	    e.printStackTrace();
	}
	ConsoleException exc = null;
	if (!(e instanceof ConsoleException)) {
	    exc = new ConsoleException(e);
	} else {
	    exc = (ConsoleException)e;
	}
	if (exc.getName() != null) {
	    text.append(HglUtil.encodeHtml(exc.getName())).append("<br>");
	}
	text.append(exc.getMessage());
	text.append("<p>");
    }

    /**
     * Adds a button to the message bean.
     *
     * @param label  The NLS button label.
     * @param url    The URL to link to when pressed.
     */
    public void addButton(String label, String url) {
	addButton(label, url, false);
    }

    /**
     * Adds a button to the message bean.
     *
     * @param label  The NLS button label.
     * @param url    The URL to link to when pressed.
     * @param addReturn  Should be usually be false, but true if
     *               this is the last component added to the bean.
     */
    public void addButton(String label, String url, boolean addReturn) {
	text.append("<input type=\"button\" class=\"button\" value=\"");
	text.append(getString(label));
	text.append("\" onClick=\"location='");
	text.append(HglUtil.encode(url));
	text.append("'\">");
	if (addReturn) {
	    text.append("<p>");
	} else {
	    text.append("&nbsp;&nbsp;");
	}
    }


    /**
     * Adds a link to the message bean.
     *
     * @param label  The NLS text of the link.
     * @param url    The URL to link to when pressed.
     * @param addReturn  Should be usually be false, but true if
     *               this is the last component added to the bean.
     */
    public void addLink(String label, String url, boolean addReturn) {
	text.append(HglLink.getLink(label, url).toString());
	if (addReturn) {
	    text.append("<p>");
	} else {
	    text.append("&nbsp;&nbsp;");
	}
    }
}
