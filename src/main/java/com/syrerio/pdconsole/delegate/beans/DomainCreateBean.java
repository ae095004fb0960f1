/*
 * Backs a form that creates a delegate domain, either top-level (enterprise) when no parent domain
 * is given, or as a subdomain of a given domain. getBean keeps one instance in the session. create
 * reads the form parameters into fields, validates them, then builds the domain. The getters
 * redisplay the entered values and the validity flags from the last create call.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.common.beans.LoginBean;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class DomainCreateBean extends BaseBean {
    
    private final String DomainCreateBean_java_sourceCodeID = 
    	"$Id: %Z%%M%  %I% %W% %E% %U% %Z% $";
    
	private String name = null;
	private String desc = null;
	private String reg_id = null;
	
	/**
	 * Both flags start true, so a form shown before any create call shows no errors. reg_valid is
	 * only recomputed in enterprise mode and stays true for subdomains.
	 */
	private boolean name_valid = true;
	private boolean reg_valid = true;
	private boolean isEnterprise = true;
	private boolean checkDN = true;
	
	private DelegateDomain currentdomain = null;
	
	/**
	 * Constructor for DomainCreateBean.
	 * @param b the associated resource bundle
	 */
	public DomainCreateBean(DelegateDomain domain, PDContext ctx, ResourceBundle b) throws PDException {
		super(b);
		this.currentdomain = domain;
        // A null parent domain selects enterprise mode. In that mode create builds the domain
        // directly instead of calling createSubDomain on currentdomain.
        isEnterprise = domain == null;
        int reg_type = PDUser.getUserRgy(ctx, new PDMessages());
		// no DN check for user registry type 3
		checkDN = (reg_type != 3);
	}
	
	/**
	 * Creates the domain. If the bean is not valid, then an IllegalArgumentException
	 * is thrown containing the list of validation errors.
	 * 
	 * @param req request containing the parameters describing the new domain
	 * @param ctx context to create the domain
	 * @throws IllegalArgumentException 
	 * @throws ConsoleException
	 */
	public DelegateDomain create(HttpServletRequest req, PDContext ctx) throws IllegalArgumentException, ConsoleException {
		name = req.getParameter("newdomainid");
		// An empty string is treated as missing, just like an absent parameter.
		name_valid = (name!=null && name.length()>0);
        
		desc = req.getParameter("description");
		
		if (isEnterprise) {
			reg_id = req.getParameter("regid");
			reg_valid = (reg_id!=null && reg_id.length()>0);
		}
		
		// Validation happens before the login lookup and before any domain is built, so bad input
		// creates nothing. The fields and flags are already updated, so the form can redisplay the
		// entered values.
		validate();
		
		LoginBean loginbean = LoginBean.getLoginBean(req);
		String userId = loginbean.getId();
    	
        DelegateDomain newdomain = null;
		if (isEnterprise) {
            newdomain = new DelegateDomain(ctx, name, reg_id, userId, bundle);
        } else {
            // currentdomain is non-null here, because non-enterprise mode is only chosen when a
            // domain was passed in.
            newdomain = currentdomain.createSubDomain(name, userId, bundle); 
        }
        // A null description leaves the new domain's description unset.
        if (desc != null) {
            newdomain.setDescription(desc);    
        }
        return newdomain;
	}
	
	
	/**
	 * Unset fields come back as empty strings, so the form never shows null.
	 */
	public String getName() { return (name!=null)?name:""; }
	public boolean getNameValid() { return name_valid; }
	public String getDescription() { return (desc!=null)?desc:""; }
	public String getRegId() { return (reg_id!=null)?reg_id:""; }
	public boolean getRegIdValid() { return reg_valid; }
	public boolean isEnterprise() { return isEnterprise; }
	public boolean checkDN() { return checkDN; }
	
	public String getTitle() { 
        return (isEnterprise) ? getString("createEnterpriseTitle") : getString("createDomainTitle");
    }
	public String getHelpPage() { 
        return (isEnterprise) ? getString("createEnterpriseHelpPage", null) : getString("createDomainHelpPage", null);
    }
	
	
	public static DomainCreateBean getBean(HttpServletRequest req) {
		return (DomainCreateBean) req.getSession().getAttribute("domaincreatebean");
	}
	public static DomainCreateBean getBean(HttpServletRequest req,PDContext ctx,DelegateDomain domain,ResourceBundle b) throws PDException{
		DomainCreateBean bean = getBean(req);
		// create a new bean if this form was just requested
		String newpage = req.getParameter("new");
		boolean refresh = newpage != null && newpage.equals("true");
		
		// A new bean replaces the session copy when none exists, or when new=true and the request
		// is not a back navigation. Going back to a page with new=true keeps the entered values.
		if (bean==null || (refresh && !WPMHistory.isBackEvent(req))) {
				bean = new DomainCreateBean(domain, ctx, b);
				req.getSession().setAttribute("domaincreatebean",bean);
		}
		return bean;
		
	}
	
	private void validate() throws IllegalArgumentException {
	 	 // Messages are concatenated. If both fields are invalid, the result is the name message,
	 	 // then "<p>", then the registry message. If only the registry is invalid, the message
	 	 // starts with "<p>".
	 	 String msg = "";
	 	 if (!name_valid) {
	 	 	msg = getString("noDelDomainNameMsg");
	 	 }
	 	 if (!reg_valid) {
	 	 	 msg  += "<p>" + getString("noRegContainerMsg");
	 	 }

	 	 if (msg.length()>0) {
	 	 	 throw new IllegalArgumentException(msg);
	 	 }
		
	}
}
