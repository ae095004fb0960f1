/*
 * Wraps one delegated domain and the console user viewing it for the console's pages. Name and
 * description are copied from the domain when the bean is built, and each can* check asks the
 * domain about that user. The user, sub-domain and role list beans are made on first request and
 * kept for later calls. Without a domain, every can* check and isEnterprise are false. getBean
 * only reads the session attribute "domainbean" and never creates a bean.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Bean to encapsulate domain data
 *
 */

public class DomainBean extends BaseBean {

    private final String DomainBean_java_sourceCodeID="\044Id: @(\043)87  1.5.1.5 src/pd_web_console/delegate/java/beans/DomainBean.java, pd.web_console, am610, 080214a 05/09/16 10:58:16 @(\043) \044";

    /**
     * Path and description are captured once at construction and not re-read from the domain
     * afterwards; getName and getDescription turn null into an empty string.
     */
    private String          name			= null;
    private String          desc			= null;
    private String          reg_id			= null;
    /**
     * Overwritten in the constructor: true only when a domain was supplied.
     */
    private boolean 		isEnterprise 	= true;
    private DelegateDomain  domain 			= null;
    private ConsoleUser 	consoleuser 	= null;
    /**
     * Per-type user list caches filled lazily by getUserList; each stays null until its type is
     * first requested.
     */
    private UserListBean 	user_list 		= null;
    private UserListBean 	domainadmin_list  = null;
    private UserListBean 	senioradmin_list  = null;
    private UserListBean 	admin_list  	= null;
    private UserListBean 	support_list    = null;
    private DomainListBean  subdomain_list  = null;
    private DomainRoleListBean  role_list	= null;

    /**
     *
     * constructor for the DomainBean class
     *
     * @param bundle - locale-specific resource bundle
     *
     */

    public DomainBean(DelegateDomain domain, ConsoleUser user, ResourceBundle bundle) {

		super(bundle);
		this.domain = domain;
		this.consoleuser = user;

		this.name = (domain != null) ? domain.getPath() : null;
		this.desc = (domain != null) ? domain.getDescription() : null;

		this.isEnterprise = (domain!=null);
    }

    /**
     * Needs a non-null domain: unlike the can* methods there is no null check, so a bean built
     * without a domain throws NullPointerException here.
     */
    public void addUser(String user) throws ConsoleException {

		domain.addUser(user);
    }

    public void removeUser(String user) throws ConsoleException {

		domain.removeUser(user);
    }

    public String getName() {
		return (name != null) ? name : "";
    }

    public String getDescription() {
		return (desc != null) ? desc : "";
    }

    public boolean isEnterprise() {
		return isEnterprise;
    }

    public DelegateDomain getDelegateDomain() {
		return domain;
    }

    public ConsoleUser getConsoleUser() {
		return consoleuser;
    }

    /**
     * Each permission check below asks the domain whether consoleuser may act, and answers false
     * when there is no domain.
     */
    public boolean canModifyDescription() {
		return (domain!=null) ? domain.canModifyDescription(consoleuser) : false;
    }

    public boolean canCreateUser() {
		return (domain!=null) ? domain.canCreateUsers(consoleuser) : false;
    }

    public boolean canCreateSubDomain() {
		return (domain!=null) ? domain.canCreateSubDomain(consoleuser) : false;
    }

    public boolean canDelete() {
		return (domain!=null) ? domain.canDelete(consoleuser) : false;
    }

    public boolean canAddRoles() {
		return (domain!=null) ? domain.canAddApps(consoleuser) : false;
    }

    public boolean canRemoveRoles() {
		return (domain!=null) ? domain.canRemoveApps(consoleuser) : false;
    }

    /**
     * Chooses the list by the request's "type" parameter, matched against the five UserDelBean
     * string constants. The list for a type is built once, with the ctx and text direction of that
     * first call, and returned as is afterwards, so later ctx values are ignored for it. A null or
     * unmatched type is logged and yields null.
     */
    public UserListBean getUserList(HttpServletRequest req, PDContext ctx)
	throws Exception {
		String type = req.getParameter("type");
	
		// Text direction comes from the session and defaults to "ltr" when unset.
		String textDirection = (String)req.getSession().getAttribute("textDirection");
		if (textDirection == null)
			textDirection = "ltr";
		
		if (type==null) {
	    	System.out.println("DomainBean.getUserList() : req param \"type\" == null");
		} else if (type.equals(UserDelBean.USER_STR)) {
		    	if (user_list == null)
                    user_list = new UserListBean(
                                            ctx,
                                            getDelegateDomain(), 
                                            consoleuser,
                                            UserDelBean.USER_STR ,
                                            textDirection,
                                            bundle);
	    	return user_list;
		} else if (type.equals(UserDelBean.DOMAINADMIN_STR)) {
		    	if (domainadmin_list == null)
                    domainadmin_list =  new UserListBean(
                                                ctx,
                                                getDelegateDomain(), 
                                                consoleuser,
                                                UserDelBean.DOMAINADMIN_STR ,
                                                textDirection,
                                                bundle);
	    	return domainadmin_list;
		} else if (type.equals(UserDelBean.SENIORADMIN_STR)) {
		    	if (senioradmin_list == null)
                    senioradmin_list =  new UserListBean(
                                                    ctx,
                                                    getDelegateDomain(), 
                                                    consoleuser,
                                                    UserDelBean.SENIORADMIN_STR ,
                                                    textDirection,
                                                    bundle);
	    	return senioradmin_list;
		} else if (type.equals(UserDelBean.ADMIN_STR)) {
		    	if (admin_list == null)
                    admin_list =  new UserListBean(
                                            ctx,
                                            getDelegateDomain(), 
                                            consoleuser,
                                            UserDelBean.ADMIN_STR ,
                                            textDirection,
                                            bundle);
		    	return admin_list;
		} else if (type.equals(UserDelBean.SUPPORT_STR)) {
	    	if (support_list == null)
                support_list =  new UserListBean(
                                        ctx,
                                        getDelegateDomain(), 
                                        consoleuser,
                                        UserDelBean.SUPPORT_STR ,
                                        textDirection,
                                        bundle);
			return support_list;
			
		} else {
	    	System.out.println("DomainBean.getUserList() : req param \"type\" unknown: " + type);
		}

		return null;
    }

    /**
     * Built once from the first request; the DomainListBean constructor reads that request's
     * "type" and "domainid" parameters, so they fix the list's mode for the life of this bean.
     */
    public DomainListBean getSubDomainList(HttpServletRequest req) {

		if (subdomain_list == null)
	    	subdomain_list = new DomainListBean(req, consoleuser, bundle);

		return subdomain_list;
    }
    
    public DomainRoleListBean getRoleList() {
    	
    	// The DomainRoleListBean constructor calls the domain directly, so this needs a non-null
    	// domain.
    	if (role_list == null)
    		role_list = new DomainRoleListBean(domain, consoleuser, bundle);
    			
    	return role_list;
    }

    /**
     *
     * method to get the DomainBean instance from the request object
     *
     * @param req - the HttpServletRequest object
     * @return    - the DomainBean object, or null if it is not found
     *
     */

    public static DomainBean getBean(HttpServletRequest req) {

		// Only looks up the session attribute; returns null when no DomainBean was stored there.
		return (DomainBean)req.getSession().getAttribute("domainbean");
    }
}
