/*
 * Holds the form state for creating a secure domain or viewing and editing an existing one, kept
 * in the HTTP session under "securedomainbean". Setters store each input and set its validity
 * flag, validate gathers messages for every bad field and throws them together, and create or
 * modify then passes the values to PDDomain. The bundle-only constructor prepares an empty create
 * form; the (ctx, id, bundle) constructor loads the domain's description and switches to
 * properties mode. modify needs a bean from the second constructor whenever the description
 * changed, since domain and ctx are set only there.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDDomain;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Manage a request from the client to manipulate a secure domain.
 * 
 */
public class SecureDomainBean extends BaseBean  {

	/**
	 * CVS ID
	 */
	private final String SecureDomainBean_java_sourceCodeID =
	"$Id: @(#)73  1.5 src/pd_web_console/pdadmin/java/beans/SecureDomainBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:19 @(#) $";

	/**
	 * Set only by the properties constructor; modify uses both to write the description.
	 */
	private PDDomain domain         = null;
	private PDContext ctx			= null;

	private String id			    = null;
	private String desc				= null;

	private String admin_id      	= null;
	private String admin_pwd		= null;
	private String admin_vpwd		= null;

	/**
	 * Start true so a fresh form shows no errors until a setter judges the input.
	 */
	private boolean id_valid		= true;
	private boolean admin_id_valid	= true;
	private boolean admin_pwd_valid	= true;
	private boolean admin_vpwd_valid= true;
	private boolean pwds_match		= true;

	/**
	 * True when the last setDescription value differed from the stored one; modify writes the
	 * description only then, so an unchanged form sends no update.
	 */
	private boolean desc_mod		= false;
	
	/**
	 * Chooses create or properties mode for the title, help page, posted method and button label.
	 */
	private boolean    create            = true;

	/**
	 * constructor
	 */
	public SecureDomainBean(ResourceBundle bundle) {
		super(bundle);

		id	= "";
		desc	= "";

		admin_id	= "";
		admin_pwd	= "";
		admin_vpwd	= "";
	}

	/**
	 * constructor for detailed properties view.
	 * @param id : name of secure domain to view props
	 * @throws PDException 
	 */
	public SecureDomainBean(PDContext ctx, String id, ResourceBundle b) throws PDException {
		super(b);

		create = false;

		this.ctx = ctx;

		PDMessages msgs = new PDMessages();
		domain = new PDDomain(ctx, id, msgs);
		
		this.id = id;
		desc = domain.getDescription();
	}
	
	
	/**
	 * create a new domain.
	 */
	public static void create(PDContext ctx, SecureDomainBean domainbean) throws IllegalArgumentException, PDException {

		// validate input data
		domainbean.validate();

		// validate runs first and throws IllegalArgumentException before any domain is created if
		// an input is bad.
		PDMessages msgs = new PDMessages();
		PDDomain.createDomain(ctx, domainbean.id, domainbean.desc,
							  domainbean.admin_id, domainbean.admin_pwd.toCharArray(),
							  msgs);

	}
	
	public void setId(String id) {
		this.id = id;
		this.id_valid = (    (id != null) && (id.length() > 0) );
	}

	public void setDescription(String description) {
		if ( description == null ) description = "";
		// Compared before assigning; e.g. a loaded description "web" set again to "web" leaves
		// desc_mod false.
		desc_mod = ! description.equals(desc);
		desc = description;
	}
	
	public void setAdminId(String id) {
		if ( id == null ) id = "";
		admin_id = id;

		admin_id_valid = (    (id != null) && (id.length() > 0) );
	}

	public void setAdminPwd(String pwd, String vpwd) {

		this.admin_pwd = (    (pwd == null)  ? "" : pwd   );
		this.admin_vpwd= (    (vpwd == null) ? "" : vpwd  );

		// validate pw
		admin_pwd_valid = (  admin_pwd.length() > 0  );
		admin_vpwd_valid= (  admin_vpwd.length() > 0 );

		// only if both pwds are valid, check if they match..
		if ( admin_pwd_valid && admin_vpwd_valid ) {
			pwds_match = admin_pwd.equals(admin_vpwd);
		}
		else {
			pwds_match = true;
		}
	}
	
	public void modify() throws PDException {
		PDMessages msgs = new PDMessages();
		
		if ( desc_mod ) {
			domain.setDescription(ctx, desc, msgs);
		}
		
	}

	public String getId() { return id; }
	public boolean isIdValid() { return id_valid; }
	public String getDescription() { return desc; }
	public String getAdminId() { return admin_id; }
	public boolean isAdminIdValid() { return admin_id_valid; }
	public String getAdminPwd() { return admin_pwd; }
	public boolean isAdminPwdValid() { return admin_pwd_valid; }
	public String getAdminVPwd() { return admin_vpwd; }
	public boolean isAdminVPwdValid() { return admin_vpwd_valid; }
	public boolean pwdsMatch() { return pwds_match;    }
	

	// for JSP
	public void setCreate(boolean create) { this.create = create; }
	public boolean isCreate() { return this.create; }

	public String getTitle() {
		return ( create )	? getString("secDomainCreateTitle")
							: getString("secDomainPropTitle");
	}
	
	public String getHelpPage() {
		return ( create )	? getString("secDomainCreateHelpPage", null)
							: getString("secDomainPropHelpPage", null);
	}

	/**
	 * Method name the form posts back, chosen by mode.
	 */
	public String getNewMethod() {
		return ( create )	? "createapply"
							: "modify";
	}

	public String getButtonName() { return ( create )	? getString("doCreatePB")
			: getString("applyPB");
	}

	/**
	 * get the SecureDomainBean out of the session
	 */
	public static SecureDomainBean getBean(HttpServletRequest req) {
		// Returns null when no bean is stored under this key.
		return (SecureDomainBean) req.getSession().getAttribute("securedomainbean");
	}


	/**
	 * validate input data:  check for empty text fields and that passwords match...
	 */
	private void validate() throws IllegalArgumentException {

		// Messages are joined with "<p>" only between entries, e.g. a missing id and admin id
		// yield noDomainNameMsg, then "<p>", then noAdminIdMsg.
		String msg = "";

		// check for empty fields
		if ( ! id_valid )
			msg += (String)  getString("noDomainNameMsg");

		if ( ! admin_id_valid )
			msg += (msg.length() > 0)        ? ("<p>" + (String) getString("noAdminIdMsg"))
	                                             : (String) getString("noAdminIdMsg");

		if ( ! admin_pwd_valid )
			msg += (msg.length() > 0)        ? ("<p>" + (String) getString("noAdminPwdMsg"))
	                                             : (String) getString("noAdminPwdMsg");
		
		if ( ! admin_vpwd_valid )
			msg += (msg.length() > 0)        ? ("<p>" + (String) getString("noAdminVPwdMsg"))
	                                             : (String) getString("noAdminVPwdMsg");
		

		// On a mismatch both passwords are reset to "", which also sets both password flags false
		// and pwds_match true, so the redisplayed form shows empty password fields.
		if ( ! pwds_match ) {
			msg += (msg.length() > 0)        ? ("<p>" + (String) getString("pwdsDontMatchMsg"))
                                                     : (String) getString("pwdsDontMatchMsg");

			// clear passwords..
			setAdminPwd("", "");
		}
			
		// if we have a message, throw it
		if ( msg.length() > 0 ) {
			throw new IllegalArgumentException( msg );
		}
	}
}
