/*
 * Holds the form state for creating, importing or changing one registry user. The first
 * constructor starts an empty bean in create mode; the second loads an existing user through load
 * and stays in modify mode. loadRequestInfo passes request parameters through the setters, which
 * record validity flags and, for changeable attributes, whether the value differs from the stored
 * one. create and importUser validate and then write a new user from a bean; modify validates and
 * writes only what the change flags mark. compareTo orders beans by id.
 */
package com.syrerio.pdconsole.common.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyUserName;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class UserBean extends BaseBean implements Comparable {
	private final String UserBean_java_sourceCodeID =
		"$Id: @(#)36  1.21 src/pd_web_console/common/java/beans/UserBean.java, pd.web_console, am610, 080214a 07/10/12 09:30:54 @(#) $";

	/**
	 * Registry user fetched by load; null in create mode and after clear, and modify refuses to
	 * run without it.
	 */
	protected PDUser user = null;
	protected String id = null;
	
	private String pwd = null;
	private String vpwd = null;

	private String desc = null;

	private String firstname= null;
	private String lastname= null;

	private String reguid= null;

	private boolean pwdvalid = false;
	private boolean accountvalid = false;
	private boolean gsouser = false;
	private boolean nopwdpolicy = false;

	private String[] groups = null;

	protected boolean id_valid = true;

	protected boolean pwd_field_valid = true;
	protected boolean vpwd_field_valid = true;
	protected boolean pwds_match = true;
	protected boolean first_valid = true;
	protected boolean last_valid = true;

	protected boolean reguid_valid = true;

	/**
	 * Each flag is set by its setter when the new value differs from the current one; clear does
	 * not reset them.
	 */
	private boolean pwd_mod = false;
	private boolean desc_mod = false;
	private boolean accountvalid_mod = false;
	private boolean pwdvalid_mod = false;
	private boolean gsouser_mod = false;

	protected boolean isCreate = false;
	protected boolean isImport = false;
	
	private String[] groupids = null;
	
	/**
	 * load turns this off when the registry type from getUserRgy is 2, 3 or 4.
	 */
	private boolean showGSO = true;
	/**
	 * Set from the locale: false only for locales equal to Japanese, Korean, Simplified or
	 * Traditional Chinese. The match is exact, so "ja" gives false but "ja_JP" gives true.
	 */
	private boolean cnFirst = true;

	protected String title;
	protected String helpPage;
	protected String buttonName;
	protected String newMethod;

	protected HglTabs tabs = null;

	public UserBean(ResourceBundle bundle, Locale locale) {
		super(bundle);
		clear();
		isCreate = true;
		cnFirst = isCnFirst(locale);
	}
	
	public UserBean(PDContext ctx, String id, ResourceBundle bundle, Locale locale) throws ConsoleException {
		super(bundle);
		clear();
		isCreate = false;
		this.id = id;
		cnFirst = isCnFirst(locale);
		try {
			load(ctx);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}

	/**
	 * Replaces the form fields with the registry values; the id becomes the registry's own id, a
	 * null description or name becomes "", and both password fields are emptied.
	 */
	public void load(PDContext ctx) throws PDException {
		PDMessages msgs = new PDMessages();

		user = new PDUser(ctx, id, msgs);

		id = user.getId();

		desc = user.getDescription();
		if (desc == null) desc = "";

		pwd = "";
		vpwd = "";
		pwdvalid = user.isPasswordValid();
		accountvalid = user.isAccountValid();
		gsouser = user.isSSOUser();

		firstname = user.getFirstName();
		if (firstname == null) firstname = "";
		lastname = user.getLastName();
		if (lastname == null) lastname = "";

		reguid = user.getRgyName();
		
		int reg_type = PDUser.getUserRgy(ctx, new PDMessages());
		if(reg_type == 2 || reg_type == 3 || reg_type == 4)
			showGSO= false;
	}

	public static void create(PDContext ctx, UserBean user) 
		throws IllegalArgumentException, PDException {
			
		// Checks run before anything is written, so a bad form throws IllegalArgumentException
		// before any registry call.
		user.validate();
		String [] groupids = user.getGroups();
		ArrayList grouplist = null;

		// No groups, or an empty array, passes null rather than an empty list.
		if (groupids != null && groupids.length > 0) {
			grouplist = new ArrayList(groupids.length);
			for (int i = 0; i < groupids.length; i++) 
				grouplist.add(groupids[i]);
		}

		PDRgyUserName rgyname = new 
			PDRgyUserName(user.getRegUID(), user.getFirstName(), user.getLastName());

		PDMessages msgs = new PDMessages();
		PDUser.createUser(ctx, user.getId(), rgyname, user.getDescription(), 
			user.getPassword().toCharArray(), grouplist, user.isGSOUser(), user.isNoPwdPolicy(), msgs);
	
		// The new user is fetched again to set more attributes: the description always
		// (getDescription never returns null), account-valid only when true, and password-valid
		// only when false.
		PDUser pduser = new PDUser(ctx,user.getId(), msgs);

		if (user.getDescription() != null)
			pduser.setDescription(ctx,user.getDescription(), msgs);
            
		if (user.isAccountValid())
			pduser.setAccountValid(ctx,user.isAccountValid(), msgs);

		if (!user.isPasswordValid())
			pduser.setPasswordValid(ctx,user.isPasswordValid(), msgs);
	}

	/**
	 * Imports the registry entry named by the registry UID with no group; the description and
	 * account-valid state are then always written.
	 */
	public static void importUser(PDContext ctx, UserBean user) throws IllegalArgumentException, PDException {			
		user.validate();
		String groupid = null;
		PDRgyUserName rgyname = new PDRgyUserName(user.getRegUID());
		PDMessages msgs = new PDMessages();
		PDUser.importUser(ctx, user.getId(), rgyname, groupid, user.isGSOUser(), msgs);

		PDUser pduser = new PDUser(ctx,user.getId(), msgs);

		pduser.setDescription(ctx, user.getDescription(), msgs);
		pduser.setAccountValid(ctx, user.isAccountValid(), msgs);
	}

	public void modify(PDContext ctx) throws IllegalArgumentException, PDException {
		if (user == null) {
			System.out.println("UserBean.modify() user == null");
			throw new IllegalArgumentException();
		}                

		validate();

		PDMessages msgs = new PDMessages();

		if (pwd_mod) user.setPassword(ctx, pwd.toCharArray(), msgs);
		if (desc_mod) user.setDescription(ctx, desc, msgs);

		// A changed password with password-valid unchecked always writes false, even if that flag
		// did not change; otherwise the flag is written only when it changed.
		if (pwd_mod && !pwdvalid) 
			user.setPasswordValid(ctx, pwdvalid, msgs);
		else if (pwdvalid_mod) 
			user.setPasswordValid(ctx, pwdvalid, msgs);

		if (accountvalid_mod) user.setAccountValid(ctx, accountvalid, msgs);
		if (gsouser_mod) user.setSSOUser(ctx, gsouser, msgs);            
	}

	/**
	 * Checkbox parameters count as checked only when their value is "on", so an absent parameter
	 * means unchecked.
	 */
	public void loadRequestInfo(HttpServletRequest req) {
		setId(req.getParameter("id"));
		setFirstName(req.getParameter("ldapcn"));
		setLastName(req.getParameter("ldapsn"));
		setPassword(req.getParameter("pwd"), req.getParameter("vpwd"));
		setDescription(req.getParameter("description"));
		setRegUID(req.getParameter("ldapdn"));
		setAccountValid(req.getParameter("accountvalid"));
		setPasswordValid(req.getParameter("pwdvalid"));
		setGSOUser(req.getParameter("isgsouser"));
		setNoPwdPolicy(req.getParameter("nopwdpolicy"));
	}
	

	public void setId(String tid) {
		id = tid;
		id_valid = (id != null && id.length() > 0);
	}
	public String getId() {
		return id != null ? id : "";
	}   
	public boolean isIdValid() {
		return id_valid;
	}

	/**
	 * Example: a loaded description "x" submitted again as "x" leaves desc_mod false; a null
	 * submission becomes "" and marks a change from "x".
	 */
	public void setDescription(String d) {
		if (d == null) d = "";
		desc_mod = ! d.equals(desc);
		desc = d;
	}
	public String getDescription() {
		return desc != null ? desc : "";
	}

	/**
	 * In modify mode two empty fields mean keep the current password: all flags stay valid and
	 * pwd_mod is false. In create mode they fail both field checks. When only one field is empty,
	 * pwds_match is forced true so only the missing field is reported; "a" and "b" give pwds_match
	 * false.
	 */
	public void setPassword(String password, String verifypassword) {
		pwd = password == null ? "" : password;
		vpwd = verifypassword == null ? "" : verifypassword;

		pwd_mod = true;
		pwd_field_valid = pwd.length() > 0;
		vpwd_field_valid = vpwd.length() > 0;
		pwds_match = pwd.equals(vpwd);
		if (!isCreate) {
			if (!pwd_field_valid && !vpwd_field_valid) {
				pwd_field_valid = true;
				vpwd_field_valid = true;
				pwds_match = true;
				pwd_mod = false;
			};
		}
		if (!pwd_field_valid || !vpwd_field_valid) pwds_match = true;
	}
	public String getPassword() {
		return pwd != null ? pwd : "";
	}
	/**
	 * Both field getters also require pwds_match, so a mismatch marks both fields as wrong.
	 */
	public boolean isPasswordFieldValid() {
		return pwds_match && pwd_field_valid;
	}
	public String getVPassword() {
		return vpwd != null ? vpwd : "";
	}
	public boolean isVPasswordValid() {
		return pwds_match && vpwd_field_valid;
	}
	public boolean isPwdsMatch() {
		return pwds_match;
	}

	public void setFirstName(String fname) {
		firstname = fname;
		first_valid = (firstname != null && firstname.length() > 0);
	}
	public String getFirstName() {
		return firstname != null ? firstname : "";
	}
	/**
	 * Picks the label from the session's registryType: AD gives givenNameLabel, DOMINO gives
	 * firstNameLabel, and LDAP, any other value or no value gives ldapcnLabel.
	 */
	public String getFirstNameLabel(HttpServletRequest req){
		String reg_type = (String)req.getSession().getAttribute("registryType");
		if(reg_type!=null){
			if(reg_type.equals("LDAP"))
				return getString("ldapcnLabel");
			else if(reg_type!=null && reg_type.equals("AD"))
				return getString("givenNameLabel");
			else if(reg_type.equals("DOMINO"))
				return getString("firstNameLabel");
		}
		return getString("ldapcnLabel");
	}
	public boolean isFirstNameValid() {
		return first_valid;
	}

	public void setLastName(String lname) {
		lastname = lname;
		last_valid = (lastname != null && lastname.length() > 0);
	}
	public String getLastName() {
		return lastname != null ? lastname : "";
	}
	/**
	 * Only DOMINO gets lastNameLabel; LDAP, AD, other or missing registry types all get
	 * ldapsnLabel.
	 */
	public String getLastNameLabel(HttpServletRequest req){
		String reg_type = (String)req.getSession().getAttribute("registryType");
		if(reg_type!=null){
			if(reg_type.equals("LDAP"))
				return getString("ldapsnLabel");
			else if(reg_type.equals("AD"))
				return getString("ldapsnLabel");
			else if(reg_type.equals("DOMINO"))
				return getString("lastNameLabel");
		}
		return getString("ldapsnLabel");
	}
	public boolean isLastNameValid() {
		return last_valid;
	}

	public void setAccountValid(String set) {
		boolean tmp =(set != null && set.equals("on")) ? true : false;
		accountvalid_mod = tmp != accountvalid;
		accountvalid = tmp;
	}
	public boolean isAccountValid() {
		return accountvalid;
	}

	public void setPasswordValid(String set) {
		boolean tmp = (set != null && set.equals("on")) ? true : false;
		pwdvalid_mod = tmp != pwdvalid;
		pwdvalid = tmp;
	}
	public boolean isPasswordValid() {
		return pwdvalid;
	}

	public void setGSOUser(String set) {
		boolean tmp = (set != null && set.equals("on")) ? true : false;
		gsouser_mod = tmp != gsouser;
		gsouser = tmp;
	}
	public boolean isGSOUser() {
		return gsouser;
	}

	/**
	 * Unlike the other checkboxes it has no change flag; only create reads it.
	 */
	public void setNoPwdPolicy(String set) {
		nopwdpolicy = (set != null && set.equals("on")) ? true :false;
	} 

	public boolean isNoPwdPolicy() {
		return nopwdpolicy;
	}

	public void setRegUID(String uid) {
		reguid = uid;
		reguid_valid =(reguid != null && reguid.length() > 0);
	}
	public String getRegUID() {
		return reguid != null ? reguid : "";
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
	 * Create and import modes exclude each other: setting either clears the other, and both false
	 * leaves only the password checks in validate.
	 */
	public void setCreate(boolean set) {
		isCreate = set;
		isImport = false;
	}
	public boolean isCreate() {
		return isCreate;
	}
	public void setImport(boolean set) {
		isImport = set;
		isCreate = false;
	}
	public boolean isImport() {
		return isImport;
	}
	public boolean showGSO(){
		return showGSO;		
	}

	public void setTabs(HglTabs tabs) { this.tabs = tabs; }
	public HglTabs getTabs() { return tabs; }

	public void setTitle(String res) {title = getString(res);}
	public String getTitle() {return title;}

	public void setHelpPage(String res) { helpPage = getString(res); }
	public String getHelpPage() { return helpPage; }

	public PDUser getPDUser() {return user;}

	public void setCNFirst(boolean s) {cnFirst = s;}
	public boolean isCNFirst() {return cnFirst;}
	
	/**
	 * Resets the user, all fields and validity flags, with the status checkboxes defaulting to
	 * true except no-password-policy; the change flags, mode flags, groups, showGSO and cnFirst
	 * are left as they were.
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

	public void validate() throws IllegalArgumentException  {
		String msg = "";

		// Id and registry UID are required only when creating or importing, first and last names
		// only when creating; password checks apply in every mode, and messages are joined with
		// "<p>".
		if (isCreate || isImport) {
			if (!id_valid) msg += getString("noUserIdMsg") + "<p>";
			if (!reguid_valid) msg += getString("noRegUIDMsg") + "<p>";
			if (isCreate) {
				if (!first_valid) msg += getString("noFirstNameMsg") + "<p>";
				if (!last_valid) msg += getString("noLastNameMsg") + "<p>";
			}
		}

		if (!pwd_field_valid) msg += getString("noPwdMsg") + "<p>";
		if (!vpwd_field_valid) msg += getString("noVPwdMsg") + "<p>";
		if (!pwds_match) msg += getString("pwdsDontMatchMsg");

		if (msg.length() > 0) {
			throw new IllegalArgumentException(msg);	
		}
	}	
	
	private boolean isCnFirst(Locale locale){
		if (locale.equals(Locale.JAPANESE))
			return false;
		else if (locale.equals(Locale.KOREAN))
			return false;
		else if (locale.equals(Locale.SIMPLIFIED_CHINESE))
			return false;
		else if (locale.equals(Locale.TRADITIONAL_CHINESE))
			return false;
		return true;
	}
	
	/** Orders user beans by their id. */
	public int compareTo(Object o) {
		// The other bean's id comes through getId, so a null there compares as ""; an argument
		// that is not a UserBean throws ClassCastException.
		return id.compareTo(((UserBean)o).getId());
	}
}
