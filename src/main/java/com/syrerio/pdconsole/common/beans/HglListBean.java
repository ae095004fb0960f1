package com.syrerio.pdconsole.common.beans;

import com.syrerio.pdconsole.hgl.HglList;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Bean for an HglList.
 *
 */
public class HglListBean extends BaseBean {

    private final String HglListBean_java_sourceCodeID =
	"$Id: @(#)32  1.6 src/pd_web_console/common/java/beans/HglListBean.java, " +
	"pd.web_console, am610, 080214a 05/09/16 10:58:15 @(#) $";

    protected String listMsg;
    protected String pageTitle;
    protected String helpPage;
    protected String textDirection = "ltr";
    protected HglList list = null;
    protected String[] selected = null;

    /**
     * Main constructor.
     */
    public HglListBean(ResourceBundle b) {
	super(b);
    }

    /**
     * Secondary constructor where list is known.
     *
     * @param list     An HglList object.
     */
    public HglListBean(ResourceBundle b, HglList list) {
	super(b);
	this.list = list;
    }

    public void setTextDirection(String textDirection) {
	this.textDirection = textDirection;
    }

    /**
     * Returns the list rendered for the current text direction.
     */
    @Override
    public String toString() {
	return list.toString(textDirection);
    }

    /**
     * Returns the underlying HglList object.
     */
    public HglList getList() {
	return list;
    }

    /**
     * Sets the list of selected items.
     */
    public void setSelectedList(String[] list) {
	selected = list;
    }

    /**
     * Returns the list of selected items.
     */
    public String[] getSelectedList() {
	return selected;
    }

    /**
     * Sets the message to display in the list.
     */
    public void setListMsg(String s) {
	listMsg = s;
    }

    /**
     * Returns the message to display in the list.
     */
    public String getListMsg() {
	return listMsg;
    }

    /**
     * Sets the page title to use when the user selects
     * something in the list and a new page is displayed.
     */
    public void setPageTitle(String s) {
	pageTitle = s;
    }

    /**
     * Returns the page title to use when the user selects
     * something in the list and a new page is displayed.
     */
    public String getPageTitle() {
	return pageTitle;
    }

    /**
     * Sets the help page URL to use when the user selects
     * something in the list and a new page is displayed.
     */
    public void setHelpPage(String s) {
	helpPage = s;
    }

    /**
     * Returns the help page URL to use when the user selects
     * something in the list and a new page is displayed.
     */
    public String getHelpPage() {
	return helpPage;
    }

    /**
     * Saves an HglListBean in the request.
     */
    public static void setRequestBean(HttpServletRequest req, HglListBean bean) {
	req.setAttribute("hgllistbean", bean);
	String textDirection = (String)req.getSession().getAttribute("textDirection");
	if (textDirection == null) {
	    textDirection = "ltr";
	}
	if (bean != null) {
	    bean.setTextDirection(textDirection);
	}
    }

    /**
     * Retrieves an HglListBean from the request.
     */
    public static HglListBean getRequestBean(HttpServletRequest req) {
	return (HglListBean)req.getAttribute("hgllistbean");
    }
}
