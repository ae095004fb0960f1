/*
 * Backs both the create-role and role-properties forms. The edit constructor loads the name,
 * description and object perms of an existing Resource and clears the create flag. The create
 * constructor starts with empty fields and sets checkDN from the user registry type.
 * loadRequestInfo copies the submitted form into the fields. create then validates and makes a new
 * Resource, while modifyResource writes only the changes to the loaded role. The create flag
 * selects the page title, help page and submit method. The getBean variants share the session key
 * "rolebean": one reuses the create bean, and the other always replaces it with a fresh edit bean.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.Resource;
import com.syrerio.pdconsole.hgl.AttrValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class RoleBean extends BaseBean {

  private final String RoleBean_java_sourceCodeID = "$Id: @(#)92  1.3.1.4 src/pd_web_console/delegate/java/beans/RoleBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:48 @(#) $";


  // input fields
  private String name = null;
  private String desc = null;
  private String reg_id = null;
  /**
   * AttrValue entries of object name and permissions. It is null rather than empty when none were
   * submitted.
   */
  private Collection objperms = null;

  // error fields
  private boolean name_valid = true;
  private boolean reg_valid = true;

  // miscellaneous fields
  private boolean create = true;
  // set from the user registry type
  private boolean checkDN = true;

  /**
   * Set by the edit constructor or by create. It stays null for a new role until create succeeds,
   * so canDelete is false then.
   */
  private Resource role = null;
  private ConsoleUser consoleuser = null;

  //
  // Constructor for when editing an existing role
  //
  public RoleBean(PDContext ctx,
		       String roleid,
		       ConsoleUser user,
		       ResourceBundle b) throws ConsoleException {
    super(b);
    name = roleid;
    consoleuser = user; 
    role = new Resource(ctx, roleid);
    desc = role.getDescription();
    objperms = role.getObjectPerms();
    create = false;
  }

  //
  // Constructor for when creating a new role
  //
  public RoleBean(ResourceBundle b, ConsoleUser user, PDContext ctx)
      throws PDException {
    super(b);
    name = "";
    desc = "";
    reg_id = "";
    consoleuser = user;
    int reg_type = PDUser.getUserRgy(ctx, new PDMessages());
    // checkDN is false only when the registry type reported is 3.
    checkDN = (reg_type != 3);
  }

  /**
   * Missing parameters become "" through the setters, which also recompute name_valid and
   * reg_valid.
   */
  public void loadRequestInfo(HttpServletRequest req) {
    setName(req.getParameter("roleid"));
    setDescription(req.getParameter("description"));
    setRegId(req.getParameter("reguid"));
    objperms = loadObjPerms(req.getParameterValues("objperms"));
  }

  public void create(PDContext ctx, String userId) 
  	 throws IllegalArgumentException, ConsoleException 
  {
    // Throws before anything is written if the name or registry id fails the checks.
    validate();
    role = Resource.create(ctx, name, reg_id);
    // An empty description is not written, so the new resource keeps whatever default
    // Resource.create gives it.
    if (desc != null && desc.length() > 0) {
    	role.setDescription(desc);
    }
    if ((objperms != null)) 
    {
      Iterator iter = objperms.iterator();
      while (iter.hasNext()) {
    	  role.addObjectPerm((AttrValue) iter.next(), userId, false);
      }
    }
  }
  
  /**
   * Writes only the differences to the stored role. Perms that are gone are removed first, and perms
   * that are new are added afterwards.
   */
  public void modifyResource(PDContext ctx, String userId) 
  	  throws ConsoleException {
	  // compare changed description
	  if (desc == null) desc = "";
	  if (!desc.equals(role.getDescription())) 
		  role.setDescription(desc);
	  // compare changed objperm
	  Collection objs = role.getObjectPerms();
	     
	  ArrayList removed = inList(objs, objperms);
	  for (int i = 0; i < removed.size(); i++) {
		  AttrValue av = (AttrValue) removed.get(i);
		  role.removeObjectPerm(av);
	  }

	  ArrayList added = inList(objperms, objs);
   
	  for (int i = 0; i < added.size(); i++) {
		  AttrValue av = (AttrValue)added.get(i);
		  try {
			  role.addObjectPerm(av, userId, true);
		  } catch (ConsoleException e) {
			  // Tags the error with the failing entry as "attrname-value" before rethrowing.
			  // Entries already added stay added, and the removals have already run.
			  e.setName(av.attrname + "-" + av.value);
			  throw e;
		  }
	  }
  }

  public boolean isCreate() { 
	  return create; 
  }

  public void setCreate(boolean s) { 
	  create = s; 
  }

  /**
   * Resets the form fields and error flags but keeps the create flag and any loaded role.
   */
  public void clear() {
    name = "";
    reg_id = "";
    name_valid = true;
    reg_valid = true;
    desc = "";
    objperms = null;
  }

  public void setName(String name) {
    // A null or empty name marks the field invalid. validate then reports "noRoleNameMsg" and
    // skips the character check.
    this.name = (name == null) ? "" : name;
    name_valid = (this.name.length() > 0);
  }

  public String getName() {
    return name;
  }

  public boolean isNameValid() {
    return name_valid;
  }

  public void setDescription(String d) {
    desc = (d == null) ? "" : d;
  }

  public String getDescription() {
    return desc;
  }

  public void setRegId(String reg) {
    reg_id = (reg == null) ? "" : reg;
    reg_valid = (reg_id.length() > 0);
  }

  public String getRegId() {
    return reg_id;
  }

  public boolean isRegIdValid() {
    return reg_valid;
  }

  public Collection getObjectPerms() { 
	  return objperms; 
  }

  public boolean checkDN() { 
	  return checkDN; 
  }

  /**
   * False when no role is loaded, as on the create form.
   */
  public boolean canDelete() {
	  return role != null && role.canDelete(consoleuser);
  }

  public String getTitle() {
	  if (create)
	      return getString("createRoleTitle");
	  else
	      return getString("rolePropsTitle");
  }

  public String getHelpPage() {
	  if (create)
	      return getString("createRoleHelpPage", null);
	  else
	      return getString("rolePropHelpPage", null);
  }

  /**
   * Names the delegate method the form posts to: "createroleapply" when creating, "rolemodify"
   * when editing.
   */
  public String getMethod() {
	  return create ? "createroleapply" : "rolemodify";
  }

  public static RoleBean getBean(HttpServletRequest req) {
    return (RoleBean) req.getSession().getAttribute("rolebean");
  }

  public static RoleBean getBean(HttpServletRequest req,
				 ConsoleUser user,
				 PDContext ctx,
				 ResourceBundle bundle) throws PDException {
    RoleBean bean = getBean(req);
    String new_page = req.getParameter("new");

    // Unlike RoleActivationBean, this check is case-sensitive. Only "true" exactly forces a new
    // create bean, and never on a back event.
    boolean refresh = (new_page != null && new_page.equals("true"));
    if (bean == null || (refresh && !WPMHistory.isBackEvent(req))) {
      bean = new RoleBean(bundle, user, ctx);
      req.getSession().setAttribute("rolebean", bean);
    }
    return bean;
  }

  public static RoleBean getBean(HttpServletRequest req,
				 String id,
				 PDContext ctx,
				 ConsoleUser user,
				 ResourceBundle bundle) throws ConsoleException {
    // Always rebuilds from the stored role, so edits left in an earlier session bean are
    // discarded.
    RoleBean bean = new RoleBean(ctx, id, user, bundle);
    req.getSession().setAttribute("rolebean", bean);
    return bean;
  }


  private void validate() throws IllegalArgumentException {
    String msg = "";

    // Stops at the first character that is not a letter, digit or underscore, so the message is
    // added only once. "my_role2" passes, while "my-role" fails at '-'. Character.isLetterOrDigit
    // also accepts non-ASCII letters.
    if (name_valid) {
      // check name's validity: letters, digits and underscores only
      for (int i = 0; i < name.length(); i++) {
    	  char ch = name.charAt(i);
	  if (ch == '_') // underscore is valid
	    continue;
	if (!Character.isLetterOrDigit(ch)) {
	    msg += getString("roleNameInvalid");
	    break;
	}
      }
    }
    else { 
    	msg = getString("noRoleNameMsg"); 
    }
    if (!reg_valid) {
    	// Messages build up. A bad name and a missing registry id give both texts, separated by a
    	// paragraph tag.
    	msg += "<p>" + getString("noRegContainerMsg"); 
    }

    if (msg.length() > 0) {
    	throw new IllegalArgumentException(msg);
    }
  }

  /**
   * Returns null, not an empty list, for no values. That null is what makes modifyResource remove
   * every stored perm.
   */
  private static ArrayList loadObjPerms(String[] objperms) {
    if (objperms == null || objperms.length == 0)
      return null;
    ArrayList list = new ArrayList(objperms.length);

    for (int i = 0; i < objperms.length; i++) {
    	String tmp = objperms[i];
    	// Splits at the first " - " and trims both sides. "/a/b - Tr" gives object "/a/b" with
    	// perms "Tr", and values without the separator are dropped.
    	int index = tmp.indexOf(" - ");
    	if (index != -1) {
    		String obj = tmp.substring(0, index).trim();
    		String perms = tmp.substring(index + 3).trim();
    		list.add(new AttrValue(obj, perms));
    	}
    }
    return list;
  }

  // returns the entries of list1 that are not in list2
  private static ArrayList inList(Collection list1, Collection list2) {
    ArrayList list = new ArrayList();

    if (list1 == null) {
    	return list;
    }
    
    if (list2 == null) {
        list2 = new ArrayList(0);
    }

    Iterator iter1 = list1.iterator();

    while (iter1.hasNext()) 
    {
      boolean found = false;
      AttrValue av = (AttrValue)iter1.next();
      Iterator iter2 = list2.iterator();
      while (iter2.hasNext()) 
      {
    	  if (av != null && av.equals(iter2.next()) ) 
    	  {
    		  found = true;
    		  break;
    	  }
      }
      if (!found) {
    	  list.add(av);
      }
    }
    return list;
  }

} /* RoleBean */
