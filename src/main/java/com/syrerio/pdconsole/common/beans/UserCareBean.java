/*
 * Holds the state of a password change form for one user and carries out the change. The bean
 * lives in the HTTP session under "usercarebean": getBean returns it, builds it from the servlet
 * path on first use, or clears it when the request has new=true. Setters store the entered
 * passwords with null turned into "" and set the validity flags, which validate turns into one
 * message before apply builds a context from the current password and sets the new one. Call the
 * setters before apply; after clear every flag is true, so nothing is reported missing.
 */
package com.syrerio.pdconsole.common.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMOptions;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class UserCareBean extends BaseBean {
	private final String UserCareBean_java_sourceCodeID =
		"$Id: @(#)74  1.6 src/pd_web_console/common/java/beans/UserCareBean.java, pd.web_console, am610, 080214a 06/01/05 13:07:13 @(#) $";

	private String id = null;
	private String currentpwd = null;
	private String newpwd = null;
	private String newvpwd = null;

	private String servlet = null;

	/**
	 * Flags start true and mean nothing has been reported wrong yet; only the setters and a failed
	 * apply turn them false.
	 */
	private boolean currentpwd_valid = true;
	private boolean newpwd_valid = true;
	private boolean newvpwd_valid = true;
	private boolean pwds_match = true;

	public UserCareBean(String id, String srv, ResourceBundle b) {
		super(b);
		this.id = id;
		servlet = srv;
		clear();
	}

	public void apply(PDContext ctx, Locale locale) throws ConsoleException {
		validate();
		try {
			String jrteProps = WPMOptions.getOption("jrteProps", null);
			String jrteHost = WPMOptions.getOption("jrteHost", null);

			if (jrteProps==null || jrteHost==null) {
				String msg = getString("jrtePropsNull");
				throw new ConsoleException(msg);
			}

			// Builds a file URL with jrteHost as the host and jrteProps as the path.
			URL url = new URL("file", jrteHost, jrteProps);
			PDMessages msgs = new PDMessages();

			// Context built from the user's current password in the domain signed in to; the instance itself is not kept
			new PDContext(locale, id, currentpwd.toCharArray(), ctx.getDomainid(), url);
			PDUser.setPassword(ctx, id, newpwd.toCharArray(), msgs);
		} catch(MalformedURLException e) {
			currentpwd = "";
			currentpwd_valid = false;
			throw new ConsoleException(e.getMessage());
		} catch (PDException e) {
			currentpwd = "";
			currentpwd_valid = false;
			throw new ConsoleException(e);
		}
	}

	public String getId() {
		return id;
	}

	public void setCurrentPwd(String pwd) {
		currentpwd = pwd == null ? "" : pwd;
		currentpwd_valid = currentpwd.length() > 0;
	}
	public String getCurrentPwd() {
		return currentpwd;
	}	
	public boolean isCurrentPwdValid() {
		return currentpwd_valid;
	}

	/**
	 * Example: "abc" and "abd" are both non-empty but differ, so both fields are wiped and
	 * pwds_match is false; "abc" and "" flags only the second field and leaves pwds_match true, so
	 * just the missing field is reported.
	 */
	public void setNewPwd(String pwd, String vpwd) {
		newpwd = pwd == null ? "" : pwd;
		newvpwd = vpwd == null ? "" : vpwd;
		newpwd_valid = newpwd.length() > 0;
		newvpwd_valid = newvpwd.length() > 0;

		if (newpwd_valid && newvpwd_valid) {
			if (newpwd.equals(newvpwd)) {
				pwds_match = true;
			} else {
				pwds_match = false;
				newpwd = "";
				newvpwd = "";
			}
		} else if (!newpwd_valid && !newvpwd_valid) {
			newpwd_valid = false;
			newvpwd_valid = false;
			pwds_match = true;
		} else {
			pwds_match = true;
		}
	}
	public String getNewPwd() {
		return newpwd;
	}	
	public boolean isNewPwdValid() {
		return newpwd_valid;
	}
	public String getNewVPwd() {
		return newvpwd;
	}	
	public boolean isNewVPwdValid() {
		return newvpwd_valid;
	}

	public boolean isPwdMatch() {
		return pwds_match;
	}

	public String getServlet() {
		return servlet;
	}

	public void clear() {
		currentpwd = "";
		newpwd = "";
		newvpwd = "";

		currentpwd_valid = true;
		newpwd_valid = true;
		newvpwd_valid = true;
		pwds_match = true;
	}

	public static UserCareBean getBean(HttpServletRequest req) {
		return (UserCareBean) req.getSession().getAttribute("usercarebean");
	}

	/**
	 * The id is used only when a bean is first made; an existing session bean keeps its own id. A
	 * servlet path of "/UserCare" is stored as "UserCare".
	 */
	public static UserCareBean getBean(HttpServletRequest req, String id, ResourceBundle bundle) {
		UserCareBean bean = getBean(req);
		String newpage = req.getParameter("new");
		boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));

		if (bean == null) {
			String servlet = req.getServletPath();
			if (servlet.startsWith("/")) servlet = servlet.substring(1);
			bean = new UserCareBean(id, servlet, bundle);
			req.getSession().setAttribute("usercarebean", bean);
		} else if (refresh) {
			bean.clear();
		}
		return bean;
	}

	/**
	 * Joins one localized message per failed check with "<p>" between them, so a missing current
	 * password plus a mismatch gives the noOldPwd text, "<p>", then the noPwdMatch text.
	 */
	private void validate() throws IllegalArgumentException  {
		String msg = "";
		if (!currentpwd_valid) msg += getString("noOldPwd") + "<p>";
		if (!newpwd_valid) msg += getString("noNewPwd") + "<p>";
		if (!newvpwd_valid) msg += getString("noVerifyPwd") + "<p>";
		if (!pwds_match) msg += getString("noPwdMatch");

		if (msg.length() > 0) throw new IllegalArgumentException(msg);	
	}	
}
