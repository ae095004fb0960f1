package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.common.beans.MsgBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 *
 *	class to encapsulate a user name (to use for adding a user to a domain)
 *
 */

public class AddUserToDomainBean extends BaseBean {

    private final String AddUserToDomainBean_java_sourceCodeID="\044Id: @(\043)44  1.2.1.4 src/pd_web_console/delegate/java/beans/AddUserToDomainBean.java, pd.web_console, am610, 080214a 04/02/24 09:23:06 @(\043) \044";

    private String userid = null;
    private boolean userid_valid = true;
    private MsgBean msgbean = null;
    private int type;

    /**
     *
     * constructor for the AddUserToDomainBean class
     *
     * @param bundle - locale-specific resource bundle
     *
     */

    public AddUserToDomainBean(ResourceBundle bundle, int type) {

		super(bundle);
		this.type = type;
    }

    /**
     *
     * method to set the user id string
     *
     * @param user - the user id string
     *
     */

    public void setUserId(String user) {

		userid = user;
		// The valid flag is recomputed on every set, so a null or empty id marks the bean invalid.
		// It starts true, so a fresh bean passes validate() before any id is given.
		userid_valid = (userid!=null && userid.length()>0);
    }

    /**
     *
     * method to get the user id string
     *
     * @return - the user id string
     *
     */

    public String getUserId() {

		// Never returns null, so a page can print the value directly.
		return (userid != null) ? userid : "";
    }

    /**
     *
     * method to get whether the user id is valid
     *
     * @return - true if the user id string was set (ie is not empty)
     *
     */

    public boolean getUserIdValid() {

		return userid_valid;
    }

    /**
     *
     * method to set the message bean to display in jsp
     *
     */

    public void setMsg(MsgBean msg) {

		msgbean = msg;
    }

    /**
    *
    * method to get the message bean
    *
    */

    public MsgBean getMsg() {

		return msgbean;
    }

    /**
     *
     * method to get the page title for the type of user being added
     *
     * @return the page title
     *
     */

    public String getTitle() {
		// Codes 1, 16, 8, 4 and 2 each pick their own title key. Any other code falls back to the
		// plain add-user title.
		if (type == 1)
			return getString("addUserToDomainTitle");
		else if (type == 16)
			return getString("addDomainAdminTitle");
		else if (type == 8)
			return getString("addSeniorAdminTitle");
		else if (type == 4)
			return getString("addAdminTitle");
		else if (type == 2)
			return getString("addSupportTitle");
		return getString("addUserToDomainTitle");
    }

    /**
     *
     * method to get the help page for the type of user being added
     *
     * @return the help page
     *
     */

    public String getHelpPage() {
		// Uses the same codes and fallback as getTitle; keep the two in step when a type is added.
		if (type == 1)
			return getString("addUserToDomainHelpPage");
		else if (type == 16)
			return getString("addDAToDomainHelpPage");
		else if (type == 8)
			return getString("addSRAToDomainHelpPage");
		else if (type == 4)
			return getString("addAToDomainHelpPage");
		else if (type == 2)
			return getString("addSAToDomainHelpPage");
		return getString("addUserToDomainHelpPage");
    }

    /**
     *
     * method to validate the bean inputs
     *
     * @throws IllegalArgumentException if any of the inputs are invalid
     *
     */

    public void validate() throws IllegalArgumentException {

		// Messages are concatenated so that further checks can add to the same text. An empty
		// result means the input is valid.
		String msg = "";
		if (!userid_valid) msg += getString("noUserIdMsg");
		if (msg.length() > 0)
	    	throw new IllegalArgumentException(msg);
    }

    /**
     *
     * method to get the AddUserToDomainBean instance from the request object
     *
     * @param req - the HttpServletRequest object
     * @return    - the AddUserToDomainBean object, or null if it is not found
     *
     */

    public static AddUserToDomainBean getBean(HttpServletRequest req) {

		return
        (AddUserToDomainBean)req.getSession().getAttribute("addusertodomainbean");
    }

    /**
     *
     * method to get the AddUserToDomainBean instance from the request object
     * if it is not there, creates a new one and stores it in the session
     *
     * @param req - the HttpServletRequest object
     * @return    - the AddUserToDomainBean object
     *
     */

    public static AddUserToDomainBean getBean(HttpServletRequest req,
											  ResourceBundle bundle) {

		AddUserToDomainBean bean = getBean(req);

		// if it exists and we're not explicitly creating a new one,
		// just return it

		String newpage = (String)req.getParameter("new");
		boolean refresh = newpage!=null && newpage.equalsIgnoreCase("true");

		// The session bean is replaced only when none exists, or when "new=true" (in any case) is
		// sent outside a back-navigation event. Going back keeps the id that was entered.
		if (bean==null || (refresh && !WPMHistory.isBackEvent(req))) {

	    	String type = req.getParameter("type");
			// The "type" parameter is read only when a bean is created, so later requests keep the
			// first type.
			bean = new AddUserToDomainBean(bundle,UserDelBean.getType(type));
			req.getSession().setAttribute("addusertodomainbean", bean);
		}

		return bean;
    }
}
