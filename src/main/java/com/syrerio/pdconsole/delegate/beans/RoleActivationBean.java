/*
 * Holds the state of one role activate or deactivate form in the session under
 * "roleactivationbean". getBean reuses the stored bean unless "new=true" is present or a different
 * role id is requested, and it never replaces the bean on a back-navigation event. The caller sets
 * the domain id, then calls activate or deactivate. Both run validate first, which normalises the
 * domain id, checks that the domain exists, and builds the DomainRole the action then uses.
 * Failures become ConsoleException with bundle text, and domainid_valid tells the page whether the
 * domain field caused the error.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;
import com.syrerio.pdconsole.delegate.base.DomainRole;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class RoleActivationBean extends BaseBean
{

	private final String RoleActivationBean_java_sourceCodeID = "$Id: @(#)45  1.2.1.3 src/pd_web_console/delegate/java/beans/RoleActivationBean.java, pd.web_console, am610, 080214a 05/09/21 10:53:13 @(#) $";

	private String roleid = null;
	private String domainid = null;
	/**
	 * Starts true. validate resets it and sets it false only for domain errors, so the form can
	 * flag that field.
	 */
	private boolean domainid_valid = true;
	
	private DomainRole domainrole = null;
	private boolean isActivate = true;

	private MsgBean msgbean = null;

	public RoleActivationBean(ResourceBundle bundle, String role, boolean isAct)
	{
		super(bundle);
		roleid = role;
		isActivate = isAct;
	}
	
	public void activate(PDContext ctx)
	throws IllegalArgumentException, ConsoleException
	{
		validate(ctx);
		domainrole.activate();
	}
	
	public void deactivate(PDContext ctx)
	throws IllegalArgumentException, ConsoleException
	{
		validate(ctx);
		domainrole.deactivate();
	}
	
	public String getRoleId()
	{
		return roleid;
	}
	
	public boolean isActivate()
	{
		return isActivate;
	}
	
	public void setDomainId(String domain)
	{
		this.domainid = domain;
	}

	/**
	 * Returns "" instead of null so the form field renders empty. After validate it holds the
	 * slash-trimmed value.
	 */
	public String getDomainId()
	{
		return domainid != null ? domainid : "";
	}
	
	public boolean getDomainIdValid()
	{
		return domainid_valid;
	}
	
	public void setMsg(MsgBean msg)
	{
		this.msgbean = msg;
	}
	
	public String getMsg()
	{
		return msgbean != null ? msgbean.getText() : "";
	}

	public static RoleActivationBean getBean(HttpServletRequest req)
	{
		return (RoleActivationBean) req.getSession().getAttribute(
			"roleactivationbean");
	}
	
	public static RoleActivationBean getBean(
		HttpServletRequest req,
		String role,
		boolean isActivate,
		ResourceBundle bundle)
	{
		RoleActivationBean bean = getBean(req);

		String newpage = req.getParameter("new");

		// "new" is compared case-insensitively, so "TRUE" also forces a fresh bean.
		boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));
		if (!refresh && role != null && bean != null)
		{
			// A request for another role also refreshes. For example, a session bean for role "a"
			// with role "b" requested makes refresh true.
			refresh = !role.equals(bean.getRoleId()); 
		}
		
		// Back events keep the existing bean, so its entered values survive browser back
		// navigation.
		if (bean == null || (refresh && (!WPMHistory.isBackEvent(req))))
		{
			bean = new RoleActivationBean(bundle, role, isActivate);
			req.getSession().setAttribute("roleactivationbean", bean);
		}

		return bean;
	}

	private void validate(PDContext ctx)
	throws ConsoleException, IllegalArgumentException
	{
		domainid_valid = true;
		if (domainid == null || domainid.length() == 0)
		{
			domainid_valid = false;
			String err2 = getString("noDelDomainNameMsg");
			throw new ConsoleException(err2);
		}

		// Strips one leading and one trailing slash. "/sales/" becomes "sales", but "//sales" only
		// becomes "/sales".
		if (domainid.startsWith("/"))
		{
			domainid = domainid.substring(1, domainid.length());
		}
		if (domainid.endsWith("/"))
		{
			domainid = domainid.substring(0, domainid.length() - 1);
		}
		
		// err tracks how far the try got. A failure building DelegateDomain reports the
		// invalid-domain message, and a failure building DomainRole reports that the role is not
		// assigned to the domain.
		String err = "notValidDelDomainMsg";
		try
		{
			new DelegateDomain(ctx, domainid);
			err = "roleNotAssignedToDomain";
			domainrole = new DomainRole(ctx, roleid, domainid);
		}
		catch (ConsoleException e)
		{
			domainid_valid = false;
			throw new ConsoleException(getString(err));
		}
		
	}

}
