package com.syrerio.pdconsole.common.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyUserName;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * The UserBean provides access to a PDUser object for jsp pages. It offers
 * methods for attribute access/modification and validation.
 */
public class UserBean extends BaseBean implements Comparable {

     private final String UserBean_java_sourceCodeID = "$Id: @(#)36  1.22 src/pd_web_console/common/java/beans/UserBean.java, pd.web_console, am700 09/10/20 10:40:05 @(#) $";

     // PD variables
     protected PDUser user = null;

     // local copies to user attributes
     protected String id = null;
     private String pwd = null;
     private String vpwd = null;
     private String desc = null;
     private String firstname = null;
     private String lastname = null;
     private String reguid = null;
     private boolean pwdvalid = false;
     private boolean accountvalid = false;
     private boolean gsouser = false;
     private boolean nopwdpolicy = false;
     private Date lastLogin = null;
     private Date lastPwdChange = null;
     private String[] groups = null;
     
     // validation status
     protected boolean id_valid = true;
     protected boolean pwd_field_valid = true;
     protected boolean vpwd_field_valid = true;
     protected boolean pwds_match = true;
     protected boolean first_valid = true;
     protected boolean last_valid = true;
     protected boolean reguid_valid = true;

     // modification status
     private boolean pwd_mod = false;
     private boolean desc_mod = false;
     private boolean accountvalid_mod = false;
     private boolean pwdvalid_mod = false;
     private boolean gsouser_mod = false;

     // create or modify
     protected boolean isCreate = false;
     protected boolean isImport = false;
     
     private String[] groupids = null;//Array of group Id that user will be added to
     private boolean showGSO = true;
     private boolean cnFirst = true;

     /**
      * HTML navigational and presentational fields.
      */
     protected String title;
     protected String helpPage;
     protected String buttonName;
     protected String newMethod;
     protected HglTabs tabs = null;

     /**
      * Creates a new UserBean using the given ResourceBundle.
      * 
      * @param bundle
      *           The resource bundle to use.
      */
     public UserBean(ResourceBundle bundle, Locale locale) {

     super(bundle);
     clear();
     isCreate = true;
     cnFirst = isCnFirst(locale);
     }
     
     /**
      * Creates a new UserBean using the given ResourceBundle.
      * 
      * @param tmpctx
      *           the current pd context
      * @param userid
      *           the user id
      * @param bundle
      *           the resource bundle to use.
      * @exception ConsoleException
      *            if there is a problem loading the user information.
      */
     public UserBean(PDContext tmpctx, String userid, ResourceBundle bundle, Locale locale)
               throws ConsoleException {

          super(bundle);
          // clear() sets id to "", so the id must be assigned after it and before load.
          clear();
          isCreate = false;
          id = userid;
          cnFirst = isCnFirst(locale);
          try {
               load(tmpctx);
          } catch (PDException tmpe) {
               throw new ConsoleException(tmpe);
          }
     }

     /**
      * Loads the user information for the user with the current id.
      * 
      * @param tmpctx
      *           the current pd context
      * @exception PDException
      *            if there is a problem loading the user information.
      */
     public void load(PDContext tmpctx) throws PDException {

          PDMessages msgs = new PDMessages();
          // The PDUser is fetched by the id held in the bean; a PDException here reaches the
          // caller unwrapped from load, but the constructor wraps it in ConsoleException.
          user = new PDUser(tmpctx, id, msgs);

          // Take the id as the registry returns it, so later compareTo and modify use that form.
          id = user.getId();
          desc = user.getDescription();
          if (desc == null) {
               desc = "";
          }
          // Password fields are blank after load, so a later setPassword with two blank fields
          // leaves the stored password unchanged.
          pwd = "";
          vpwd = "";
          pwdvalid = user.isPasswordValid();
          accountvalid = user.isAccountValid();
          gsouser = user.isSSOUser();
          firstname = user.getFirstName();
          if (firstname == null) {
               firstname = "";
          }
          lastname = user.getLastName();
          if (lastname == null) {
               lastname = "";
          }
          reguid = user.getRgyName();
          lastLogin = user.getLastLogin();
          lastPwdChange = user.getLastPwdChange();
          
          // GSO is not offered for these registry types
          int reg_type = PDUser.getUserRgy(tmpctx, new PDMessages());
          if (reg_type == 2 ||
        	  reg_type == 3 ||
        	  reg_type == 4) {
        	  showGSO = false;
          }
     }

     /**
      * Creates a user based on the information provided by the given UserBean.
      * 
      * @param tmpctx
      *           the current pd context
      * @param tmpbean
      *           the UserBean
      * @exception IllegalArgumentException
      *            if there is a problem in the user information.
      * @exception PDException
      *            if there is a problem creating the user.
      */
     public static void create(PDContext tmpctx, UserBean tmpbean) 
               throws IllegalArgumentException, PDException {

          // Validation runs before any registry call, so bad input throws IllegalArgumentException
          // with nothing created.
          tmpbean.validate();

          // prepare group list
          String[] groupids = tmpbean.getGroups();
          ArrayList grouplist = null;
          // grouplist stays null when no groups are selected; an empty array is not passed on as
          // an empty list.
          if (groupids != null && groupids.length > 0) {
	  		grouplist = new ArrayList(groupids.length);
	  		for (int i = 0; i < groupids.length; i++) {
              	grouplist.add(groupids[i]);
	  		}
          }
          
          PDRgyUserName rgyname = new PDRgyUserName(tmpbean.getRegUID(), 
                                                    tmpbean.getFirstName(), 
                                                    tmpbean.getLastName());
          PDMessages msgs = new PDMessages();
          PDUser.createUser(tmpctx, tmpbean.getId(), rgyname, 
                            tmpbean.getDescription(), 
                            tmpbean.getPassword().toCharArray(), 
                            grouplist, tmpbean.isGSOUser(), 
                            tmpbean.isNoPwdPolicy(), msgs);
          // Reload the new user by id so the follow-up setters act on the created entry; the same
          // msgs collects messages from every call.
          PDUser pduser = new PDUser(tmpctx, tmpbean.getId(), msgs);
          if (tmpbean.getDescription() != null) {
               pduser.setDescription(tmpctx, tmpbean.getDescription(), msgs);
          }
          // Account validity is written only when true, and password validity only when false,
          // after the user exists.
          if (tmpbean.isAccountValid()) {
               pduser.setAccountValid(tmpctx, tmpbean.isAccountValid(), msgs);
          }
          if (!tmpbean.isPasswordValid()) {
               pduser.setPasswordValid(tmpctx, tmpbean.isPasswordValid(), msgs);
          }
     }

     /**
      * Imports an existing user based on the information provided by the given UserBean.
      * 
      * @param tmpctx
      *           the current pd context
      * @param tmpbean
      *           the UserBean
      * @exception IllegalArgumentException
      *            if there is a problem in the user information.
      * @exception PDException
      *            if there is a problem creating the user.
      */
     public static void importUser(PDContext tmpctx, UserBean tmpbean) 
               throws IllegalArgumentException, PDException {

          // Import validates the id and registry name but not first and last name. Blank password
          // fields pass only if setImport ran before setPassword.
          tmpbean.validate();
          
          String groupid = null;
          // An import sends no group and no password; the registry entry must already exist under
          // this name.
          PDRgyUserName rgyname = new PDRgyUserName(tmpbean.getRegUID());
          PDMessages msgs = new PDMessages();
          PDUser.importUser(tmpctx, tmpbean.getId(), rgyname, 
                            groupid, tmpbean.isGSOUser(), msgs);
          
          PDUser pduser = new PDUser(tmpctx, tmpbean.getId(), msgs);
          pduser.setDescription(tmpctx, tmpbean.getDescription(), msgs);
          pduser.setAccountValid(tmpctx, tmpbean.isAccountValid(), msgs);
     }

     /**
      * Modifies the user's information based on current UserBean attributes.
      * 
      * @param tmpctx
      *           the current pd context
      * @exception IllegalArgumentException
      *            if there is a problem in the user information.
      * @exception PDException
      *            if there is a problem modifying the user.
      */
     public void modify(PDContext tmpctx) throws IllegalArgumentException,
               PDException {

          // Only a bean built from an existing user (via load) has a PDUser; a bean made for
          // create or import keeps user null after clear().
          if (user == null) {
		  		System.out.println("UserBean.modify() user == null");
        	  throw new IllegalArgumentException();
          }

          // With neither isCreate nor isImport set, validate checks only the password fields, so
          // id, name and registry name are never rejected here.
          validate();

          PDMessages msgs = new PDMessages();
          // The password goes in before the validity flag, so the flag written below is the last
          // word on the stored password state.
          if (pwd_mod) {
			user.setPassword(tmpctx, pwd.toCharArray(), msgs);
          }
          if (desc_mod) {
               user.setDescription(tmpctx, desc, msgs);
          }
          // after a password change, apply the requested invalid state again
          if (pwd_mod && pwdvalid == false) {
			user.setPasswordValid(tmpctx, pwdvalid, msgs);
          } else if (pwdvalid_mod) {
               user.setPasswordValid(tmpctx, pwdvalid, msgs);
          }
          if (accountvalid_mod) {
               user.setAccountValid(tmpctx, accountvalid, msgs);

          }
          if (gsouser_mod) {
			user.setSSOUser(tmpctx, gsouser, msgs);
          }
     }

     /**
      * Loads the information provide in the HTTPServletRequest.
      * 
      * @param req
      *           a HTTPServletRequest
      */
     public void loadRequestInfo(HttpServletRequest req) {

          // Call setCreate or setImport before this method, because setPassword reads isCreate at
          // call time. Call it after load, because every _mod flag compares the submitted value
          // with the current one, so only values that differ from the loaded user get written by
          // modify.
          setId(req.getParameter("id"));
          setFirstName(req.getParameter("ldapcn"));
          setLastName(req.getParameter("ldapsn"));
          setPassword(req.getParameter("pwd"), req.getParameter("vpwd"));
          setDescription(req.getParameter("description"));
          setRegUID(req.getParameter("ldapdn"));
          // An unchecked HTML checkbox sends no parameter, so a missing value means false; a
          // checked box without a value attribute sends "on".
          setAccountValid(req.getParameter("accountvalid"));
          setPasswordValid(req.getParameter("pwdvalid"));
          setGSOUser(req.getParameter("isgsouser"));
          setNoPwdPolicy(req.getParameter("nopwdpolicy"));
     }

     /**
      * Sets the id attribute.
      * 
      * @param tid
      *           the id value
      */
     public void setId(String tid) {

          id = tid;
          // Null and "" are both rejected, but only create and import check this flag.
          id_valid = id != null && id.length() > 0;
     }

     /**
      * Returns the id attribute or "" if not set.
      * 
      * @return the id value or ""
      */
     public String getId() {

		return (id != null) ? id : "";
     }
     
     public boolean isIdValid(){
     	return id_valid;
     }

     /**
      * Sets the description attribute.
      * 
      * @param d
      *           the description
      */
     public void setDescription(String d) {
          if (d == null)
               d = "";
          // A null description counts as "", so clearing a description that was loaded as "" is
          // not a change.
          desc_mod = !d.equals(desc);
          desc = d;
     }

     /**
      * Returns the description attribute or "" if not set.
      * 
      * @return the description value or ""
      */
     public String getDescription() {

          return (desc != null) ? desc : "";
     }

     /**
      * Sets the password and/or vpassword attributes. If we're in modify mode,
      * then we cannot rely on the password fields being set.
      * 
      * @param password
      *           the password value
      * @param verifypassword
      *           the verify password value
      */
     public void setPassword(String password, String verifypassword) {

          pwd = (password == null) ? "" : password;
          vpwd = (verifypassword == null) ? "" : verifypassword;
          pwd_mod = true; // can become false if we're in modify mode and the
          // user didn't enter a password or vpassword
          pwd_field_valid = pwd.length() > 0;
          vpwd_field_valid = vpwd.length() > 0;
          pwds_match = pwd.equals(vpwd);

          // when modifying a user, if the user did not enter a password and
          // vpassword then don't compare values and don't change the password
          if (!isCreate && !pwd_field_valid && !vpwd_field_valid) {
               pwd_field_valid = true; // reset so that we don't get errors
               vpwd_field_valid = true;
               pwds_match = true;
               pwd_mod = false;
          }
          // don't report a mismatch when one of the fields is empty
          if (!pwd_field_valid || !vpwd_field_valid) {
               pwds_match = true;
          }
     }
     
     /**
      * Returns the password attribute or "" if not set.
      * 
      * @return the password value or ""
      */
     public String getPassword() {
     	return (pwd != null) ? pwd : "";
     }

     /**
      * True when the password field is filled and, if both fields are filled, they match.
      */
     public boolean isPasswordFieldValid() {
     	return pwds_match && pwd_field_valid;
     }

     /**
      * Returns the verify password attribute or "" if not set.
      * 
      * @return the verify password value or ""
      */
     public String getVPassword() {
     	return (vpwd != null) ? vpwd : "";
     }
     
     public boolean isVPasswordValid() {
     	return pwds_match && vpwd_field_valid;
     }
     
     public boolean isPwdsMatch() {
     	return pwds_match;
     }

     public void setFirstName(String fname) {

          firstname = fname;
          first_valid = firstname != null && firstname.length() > 0;
     }

     /**
      * Returns the firstname attribute or "" if not set.
      * 
      * @return the firstname value or ""
      */
     public String getFirstName() {
     	return (firstname != null) ? firstname : "";
     }
     
     /**
      * Provides the first name label depending on the registry type.
      * @param req
      * 	servlet request
      * @return
      * 	the firstname label
      */
     public String getFirstNameLabel(HttpServletRequest req) {
          // The label depends on the "registryType" session attribute; an unset or unknown type
          // falls back to the LDAP common-name label.
          String reg_type = (String) req.getSession().getAttribute("registryType");

          if (reg_type != null) {
               if (reg_type.equals("LDAP")) {
     			return getString("ldapcnLabel");
               } else if (reg_type != null && reg_type.equals("AD")) {
     			return getString("givenNameLabel");
               } else if (reg_type.equals("DOMINO")) {
     			return getString("firstNameLabel");
               }
          }
     return getString("ldapcnLabel");
     }

     public boolean isFirstNameValid() {
     	return first_valid;
     }

     /**
      * Sets the lastname attribute.
      * 
      * @param lname
      *           the lastname value
      */
     public void setLastName(String lname) {

          lastname = lname;
          last_valid = lastname != null && lastname.length() > 0;
     }

     /**
      * Returns the lastname attribute or "" if not set.
      * 
      * @return the lastname value or ""
      */
     public String getLastName() {
     	return (lastname != null) ? lastname : "";
     }

     public String getLastNameLabel(HttpServletRequest req) {

          // LDAP and AD share the surname label; only DOMINO uses a separate one.
          String reg_type = (String) req.getSession().getAttribute(
                    "registryType");

          if (reg_type != null) {
               if (reg_type.equals("LDAP")) {
                    return getString("ldapsnLabel");
               } else if (reg_type.equals("AD")) {
                    return getString("ldapsnLabel");
               } else if (reg_type.equals("DOMINO")) {
                    return getString("lastNameLabel");
               }
          }
     return getString("ldapsnLabel");
     }

     public boolean isLastNameValid() {
     	return last_valid;
     }

     /**
      * Sets the account valid state.
      * 
      * @param set
      *           the accountvalid value
      */
     public void setAccountValid(String set) {

          // Only the exact string "on" means true; any other value, including "true", means false.
          boolean tmp = set != null && set.equals("on");
          accountvalid_mod = (tmp != accountvalid);
          accountvalid = tmp;
     }

     /**
      * Returns the account valid state.
      * 
      * @return the accountvalid value
      */
     public boolean isAccountValid() {
     	return accountvalid;
     }

     /**
      * Sets the password valid state.
      * 
      * @param set
      *           the password valid value
      */
     public void setPasswordValid(String set) {
          boolean tmp = set != null && set.equals("on");
          pwdvalid_mod = (tmp != pwdvalid);
          pwdvalid = tmp;
     }

     /**
      * Returns the password valid state.
      * 
      * @return the password valid value
      */
     public boolean isPasswordValid() {
     	return pwdvalid;
     }

     /**
      * Sets the Group Single Sign On state.
      * 
      * @param set
      *           the gsouser value
      */
     public void setGSOUser(String set) {

          boolean tmp = set != null && set.equals("on");
          gsouser_mod = (tmp != gsouser);
          gsouser = tmp;
     }

     /**
      * Returns the Group Single Sign On state.
      * 
      * @return the gsouser value
      */
     public boolean isGSOUser() {
     	return gsouser;
     }

	/**
	 * Set the noPwdPolicy attribute. The noPwdPolicy attribute determines whether or not
	 * a user is exempt from password policy. Setter and getter are for reading the corresponding
	 * JSP UI checkbox.
	 * 
	 * @param set "on" to exempt the user from password policy
	 */
     public void setNoPwdPolicy(String set) {
     	nopwdpolicy = set != null && set.equals("on");
     }
     
	/**
	 * Get the noPwdPolicy attribute. The noPwdPolicy attribute determines whether or not
	 * a user is exempt from password policy. Setter and getter are for reading the corresponding
	 * JSP UI checkbox.
	 * 
	 * @return the noPwdPolicy value
	 */
     public boolean isNoPwdPolicy() {
     	return nopwdpolicy;
     }
     
     /**
      * Sets the registry user name.
      * 
      * @param uid
      *           the registry user name
      */
     public void setRegUID(String uid) {

          reguid = uid;
          reguid_valid = reguid != null && reguid.length() > 0;
     }

     /**
      * Returns the registry user name.
      * 
      * @return the registry user name
      */
     public String getRegUID() {
     	return (reguid != null) ? reguid : "";
     }

     public boolean isRegUIDValid() {
     	return reguid_valid;
     }

     public void setGroups(String[] groups) {
     	this.groups = groups;
     }
     
     public String[] getGroups() {
     	return groups;
     }

     /**
      * Create and import exclude each other; setCreate(false) clears both and leaves the bean in
      * modify mode.
      */
     public void setCreate(boolean set) {
         isCreate = set;
         isImport = false;
     }

     public boolean isCreate() {
     	return isCreate;
     }
     
     /**
      * setImport(false) also clears isCreate, so it too leaves the bean in modify mode.
      */
     public void setImport(boolean set) {
         isImport = set;
         isCreate = false;
     }

     public boolean isImport() {
     	return isImport;
     }
     
     public boolean showGSO() {
	   return showGSO;
     }
     
    public String getLastLogin(Locale locale) {
	 	if (lastLogin == null) {
			return getString("notAvailableLabel");
		}
		// Medium date style with long time style; when no date is known, the "notAvailableLabel"
		// text is shown instead.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.LONG,
				locale);
    	return df.format(lastLogin);
    }

    public String getLastPasswordChange(Locale locale) {
    	if (lastPwdChange == null) {
			return getString("notAvailableLabel");
		}
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
		DateFormat.LONG,
		locale);
    	return df.format(lastPwdChange);
    }

    /**
      * Sets the hgl tabs to use.
      * 
      * @param tabs  the tabs
      */
     	public void setTabs(HglTabs tabs) {
  		this.tabs = tabs;
     }
     
     /**
      * Gets the tabs object.
      * 
      * @return the tabs
      */
     public HglTabs getTabs() {
  		return tabs;
     }
    
     /**
      * Takes a resource key, not display text; the resolved string is stored.
      */
     public void setTitle(String res) {
  		this.title = getString(res);
     }
     
     public String getTitle() {
     	return title;
	}
     
    /**
     * Takes a resource key, not a page name; the resolved string is stored.
     */
    public void setHelpPage(String res) {
  		this.helpPage = getString(res);
     }
     
     public String getHelpPage() {
     	return helpPage;
	}
	
	public PDUser getPDUser() {
		return user;
	}
	
	public void setCNFirst(boolean s) {
		cnFirst = s;
	}
	
	/**
	* Test if using the user full name order with 'CommonName = 
	* First Name + Space + Last Name'    
	*/
	public boolean isCNFirst() {
		return cnFirst;
	}
	/**
	 * Clears the bean to initial settings.
	 */
     public void clear() {

          user = null;
          id = "";
          desc = "";
          pwd = "";
          vpwd = "";
          firstname = "";
          lastname = "";
          reguid = "";

          // New users default to valid password, valid account and GSO on, matching a form whose
          // boxes start checked.
          pwdvalid = true;
          accountvalid = true;
          gsouser = true;
          nopwdpolicy = false;

          id_valid = true;
          pwd_field_valid = true;
          vpwd_field_valid = true;
          pwds_match = true;
          first_valid = true;
          last_valid = true;
          reguid_valid = true;
     }

     /**
      * Validates the current bean information.
      * 
      * @exception IllegalArgumentException
      *            if there is a problem with the validation of the current bean
      *            information.
      */
     public void validate() throws IllegalArgumentException {

          // Messages are joined with "<p>" for HTML display. For example, a missing id and first
          // name in create mode gives "noUserIdMsg text<p>noFirstNameMsg text<p>".
          String msg = "";
          if (isCreate || isImport) {
               if (!id_valid)
			msg += getString("noUserIdMsg") + "<p>";
               if (!reguid_valid)
			msg += getString("noRegUIDMsg") + "<p>";
               // Only create needs first and last name; import takes the names from the registry
               // entry.
               if (isCreate) {
                    if (!first_valid) {
				msg += getString("noFirstNameMsg") +
                         "<p>";
                    }
                    if (!last_valid) {
				msg += getString("noLastNameMsg") +
                         "<p>";
                    }
               }
          }

          if (!pwd_field_valid) {
		msg += getString("noPwdMsg") + "<p>";
          }
          if (!vpwd_field_valid) {
		msg += getString("noVPwdMsg") + "<p>";
          }
          if (!pwds_match) {
		msg += getString("pwdsDontMatchMsg");
          }

          if (msg.length() > 0) {
               throw new IllegalArgumentException(msg);
          }
     }
    
	private boolean isCnFirst(Locale locale){
		// Equality is on the whole Locale, so the locale passed in must equal one of these four
		// constants exactly to get false.
		if (locale.equals(Locale.JAPANESE))
			return false;
		if (locale.equals(Locale.KOREAN))
			return false;
		if (locale.equals(Locale.SIMPLIFIED_CHINESE))
			return false;
		if (locale.equals(Locale.TRADITIONAL_CHINESE))
			return false;
		return true;
		
   }
	
	/**
	    * Implementation of the Comparable interface.
	    * 
	    * @param tmpobj
	    *           the object to compare to
	    * @return <0 if this bean's user id is less than other, >0 if this bean's user
	    *         id is greater than other, 0 if this bean's user id
	    *         equals other.
	    */
	   public int compareTo(Object tmpobj) {
	        // Orders beans by user id in case-sensitive String order. The argument must be a
	        // UserBean or a ClassCastException is thrown.
	        return this.id.compareTo(((UserBean) tmpobj).getId());
	   }
}
