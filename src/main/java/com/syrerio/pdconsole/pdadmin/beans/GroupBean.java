/*
 * Holds the form and view model for one group in the web console and keeps it in the session under
 * "groupbean". A bean is either blank, for creating or importing a group, or loaded from the
 * server through PDGroup by getInfo, which also saves the context and group handle. The static
 * getBean overloads decide whether to reuse the session bean or build a new one. create and
 * importGroup validate the input before calling PDGroup, and modify writes only a changed
 * description. addMembers, the member list and showEntries all use the saved ctx and group, so
 * they need a loaded bean.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessage;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyGroupName;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMOptions;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.common.beans.UserNodeBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class GroupBean extends BaseBean implements Comparable, HglListListener {
	
	private final String GroupBean_java_sourceCodeID = "$Id: @(#)27  1.26 src/pd_web_console/pdadmin/java/beans/GroupBean.java, pd.web_console, am610, 100519a 09/11/17 19:54:05 @(#) $";
	
	/**
	 * Set by getInfo and reused by addMembers, loadAclList and showEntries; it stays null on
	 * create and import beans.
	 */
	PDContext ctx = null;
	/**
	 * Server handle loaded by getInfo; modify, addMembers and getGroupMembershipList dereference
	 * it, and clear resets it to null.
	 */
	PDGroup group = null;
	
	// Group properties
	private String  id        = null;
	private String  desc      = null;
    /**
     * Set by setDescription when the new text differs from the stored one; modify writes the
     * description only while this is true.
     */
    private boolean desc_mod  = false;
    private String  reguid    = null;
	
	// Optional fields
	private String  container = null;
	
	// User memberships
	private HglList groupMembershipList = null;
	
	// ACL membership
	private HglList aclMembershipList = null;
	private AclBean acl_bean = null;
	
	// Valid flags
	private boolean id_valid   = true;
	/**
	 * Both flags start true and are recomputed by setId and setRegUID; validate turns any false
	 * flag into an error message.
	 */
	private boolean reguid_valid = true;
	
	// Create or create/import
	private boolean isCreate = false;
	private boolean isImport = false;
	
	// Tabs
	private HglTabs tabs = null;
	
	/**
	 * Blank bean for the create or import form; exactly one of isCreate and isImport ends up true,
	 * and tabs stays null, so getTabs returns "".
	 */
	public GroupBean(boolean isImport, ResourceBundle b) {
		super(b);
		clear();
		isCreate = !isImport;
		this.isImport = isImport;
	}

	/**
	 * Loads an existing group; isCreate and isImport both stay false, so the title, help page,
	 * button and method use the property variants.
	 */
	public GroupBean(PDContext ctx, String id, ResourceBundle b) throws PDException {
		super(b);
		// The id is encoded once and used in every tab link, for example "a b" becomes "a%20b".
		String urlId = encodeParam(id);
		boolean showAclMembership = false;
		// The "aclMembership" option, with true passed as the default, adds a third tab for ACL
		// membership.
		if (WPMOptions.getOption("aclMembership", true))
			showAclMembership = true;
		
		// Set the tabs
		if (showAclMembership) {
			String labels[] = {
					getString("generalLink"), 
					getString("membersLink"), 
					getString("aclMembershipLink") };
			String links[] =  {
					"group?method=props&id=" +urlId+"&new=true", 
					"group?method=members&id=" +urlId+"&new=true",
					"group?method=acls&id="+urlId+"&new=true" };
			tabs = new HglTabs(labels, links, 0);
		}
		else {
			String labels[] = {
					getString("generalLink"), 
					getString("membersLink") };
			String links[] =  {
					"group?method=props&id="+urlId+"&new=true", 
					"group?method=members&id="+urlId+"&new=true" };
			tabs = new HglTabs(labels, links, 0);
		}
		
		// getInfo replaces the id with the name the server returns for the group.
		getInfo(ctx, id);
	}
	
	/**
	 * Validation throws before any server call, so invalid input never reaches createGroup; the
	 * new group is then reopened by name and its description is set, with one PDMessages shared by
	 * all three calls.
	 */
	public static void create(PDContext ctx, GroupBean group) 
    throws IllegalArgumentException, PDException
    {
		// Validate
		group.validate();

		PDMessages msgs = new PDMessages();
		PDGroup.createGroup(ctx, group.getId(),
							new PDRgyGroupName(group.getRegUID()),
							group.getDescription(), group.getContainer(), msgs);
		PDGroup pdgroup = new PDGroup(ctx, group.getId(), msgs);
		pdgroup.setDescription(ctx, group.getDescription(), msgs);
    }
	
	/**
	 * importGroup takes no description, so the description is set afterwards through a freshly
	 * opened PDGroup.
	 */
	public static void importGroup(PDContext ctx, GroupBean group) throws IllegalArgumentException, PDException {
		// Validate
		group.validate();

		PDMessages msgs = new PDMessages();
		PDGroup.importGroup(ctx, group.getId(), new PDRgyGroupName(group.getRegUID()), group.getContainer(), msgs);
		PDGroup pdgroup = new PDGroup(ctx, group.getId(), msgs);
		pdgroup.setDescription(ctx, group.getDescription(), msgs);
	}
	
	/**
	 * Only the description is written back, and only when desc_mod is true; the loaded group
	 * handle must be present.
	 */
	public void modify(PDContext ctx)
    throws PDException
    {
		if (desc_mod) {
			PDMessages msgs = new PDMessages();
			group.setDescription(ctx, desc, msgs);
		}
    }

	public void setId(String tid) {
		id = tid;
		// A null or empty id is marked invalid, and validate then reports noGroupNameMsg.
		id_valid = (id!=null && id.length()>0);
	}

	public String getId() {
		return id;
	}
	
	public boolean isIdValid() {
		return id_valid;
	}
	
	/**
	 * Null becomes "", so setting null on a bean whose description is "" leaves desc_mod false;
	 * desc_mod reflects only the latest call, so setting the same text twice clears it.
	 */
	public void setDescription(String d) {
		d = (d!=null) ? d : "";
		desc_mod = !d.equals(desc);
		desc = (d!=null) ? d : "";
	}
	
	public String getDescription() {
		return desc;
	}
	
	public void setContainer(String c) {
		// A null container is stored as "", so getContainer never returns null after this call.
		container = (c!=null) ? c : "";
	}
	
	public String getContainer() {
		return container;
	}

	public void setRegUID(String uid) {
		reguid = uid;
		reguid_valid = (reguid!=null && reguid.length()>0);
	}
	
	public String getRegUID() {
		return reguid;
	}
	
	public boolean isRegUIDValid() {
		return reguid_valid;
	}

	/**
	 * Users are added one at a time through a single-element list reused with set(0, ...), so a
	 * failure can name the exact user. Users added before a failure stay in the group. Each user
	 * that is handled is removed from ubean, so those search results keep only users who are not
	 * yet members.
	 */
	public void addMembers(String users[], UserSearchBean ubean) 
	throws ConsoleException 
	{
		if (users != null && users.length > 0) {
			
	        PDMessages msgs = new PDMessages();
	        ArrayList list = new ArrayList(1);
	        list.add(users[0]);
	        for (int i=0; i<users.length; i++) {
	            String name = users[i];
	            list.set(0, name);
	            try {
	                group.addMembers(ctx, list, msgs);
	                if (ubean != null)
	                    ubean.remove(name);
	            }
	            catch (PDException e) {
	                // Any error other than the user already being in the group is reported
	                PDMessages msgs2 = e.getMessages();
	                // An exception whose messages all carry code 348133278, or that has no
	                // messages, is not thrown, and the user is removed from ubean as on success.
	                // The first other code throws a ConsoleException naming the user, and the
	                // remaining users are not attempted.
	                if (msgs2!=null && msgs2.size() >0) {
	                    for (int j=0; j<msgs2.size(); j++) {
	                        PDMessage pdmsg = (PDMessage)msgs2.elementAt(j);
	                        if (pdmsg.getMsgCode() != 348133278) {
			                    ConsoleException ce = new ConsoleException(e);
			                    ce.setName(name);
			                    throw ce;
		                    }
	                    }
		            }
	                if (ubean != null)
	                    ubean.remove(name);
	            }
	        }
	    }
	}
	
	public boolean isCreate() {
		return isCreate;
	}

	public boolean isImport() {
		return isImport;
	}
	
	/**
	 * isCreate is checked before isImport; getHelpPage, getButtonName and getNewMethod use the
	 * same order.
	 */
	public String getTitle() {
		if (isCreate)
			return getString("createGroupTitle");
		else if (isImport)
			return getString("importGroupTitle");
		else
			return getString("groupPropTitle");
	}
	
	public String getHelpPage() {
		if (isCreate)
			return getString("groupCreateHelpPage");
		else if (isImport)
			return getString("groupImportHelpPage");
		else
			return getString("groupPropHelpPage");
	}
	
	public String getButtonName() {
		if (isCreate)
			return getString("doCreatePB");
		else if (isImport)
			return getString("doImportPB");
		else
			return getString("applyPB");
	}
	
	/**
	 * Returns the method value for the form submit: "createapply", "importapply" or "modify",
	 * chosen by the same precedence as getTitle.
	 */
	public String getNewMethod() {
		if (isCreate)
			return "createapply";
		else if (isImport)
			return "importapply";
		else
			return "modify";
	}
	
	public HglTabs getHglTabs() {
		return tabs;
	}
	
	/**
	 * Create and import beans have no tabs, so both overloads yield "" for them.
	 */
	public String getTabs(String textDirection) {
		return (tabs!=null) ? tabs.toString(textDirection) : "";
	}
	
	public String getTabs() {
		return (tabs!=null) ? tabs.toString() : "";
	}
	
	public void refresh(PDContext ctx)
    throws PDException
    {
		getInfo(ctx, id);
	}
	
	/**
	 * Overwrites id, description and registry name from the server, with a null description
	 * becoming ""; container is reset to "" because it is not read back. desc_mod and the valid
	 * flags are left as they are.
	 */
	private void getInfo(PDContext ctx, String id)
	throws PDException {
		
		this.ctx = ctx;
		
		PDMessages msgs = new PDMessages();
		group = new PDGroup(ctx, id, msgs);
	
		this.id   = group.getId();
		desc      = group.getDescription();
		desc      = (desc==null) ? "" : desc;
		container = "";
		reguid    = group.getRgyName();
	}

	/**
	 * Resets the form fields and flags but not isCreate, isImport, tabs, ctx or the cached lists.
	 */
	public void clear()
	{
		group = null;
		id    = "";
		desc  = "";
	    desc_mod = false;
		container = "";
		reguid    = "";
		id_valid       = true;
		reguid_valid = true;
	}
	
	public static GroupBean getBean(HttpServletRequest req)
	{
		return (GroupBean)req.getSession().getAttribute("groupbean");
	}

	/**
	 * Returns null for an empty id before reading the session. The session bean is reused only if
	 * it is a loaded bean for the same id and the request parameter new is not "true"
	 * (case-insensitive). Otherwise a fresh bean is loaded and stored.
	 */
	public static GroupBean getBean(PDContext ctx, HttpServletRequest req, String id, ResourceBundle bundle)
	throws PDException {
	
		GroupBean group = getBean(req);

		String newpage = req.getParameter("new");
		boolean refresh = (newpage==null) ? false : newpage.equalsIgnoreCase("true");

		if (id==null || id.length()==0) {
			System.out.println("groupBean.getBean() : id == null");
			return null;
		}

		// For example, a session holding a create bean is replaced even when the id matches,
		// because create and import beans have no server data.
		if (group==null || group.isCreate() || group.isImport() || !id.equals(group.getId()) || refresh) {
			group = new GroupBean(ctx, id, bundle);
			req.getSession().setAttribute("groupbean", group);
		}
		
		return group;
	}
	
	/**
	 * The session bean is kept only when its mode matches the request and new is not "true". A
	 * loaded properties bean has isCreate false, so a create request (isImport false) replaces it.
	 */
	public static GroupBean getBean(HttpServletRequest req, boolean isImport, ResourceBundle bundle)
	{
		GroupBean group = getBean(req);

		String newpage = req.getParameter("new");
		boolean refresh = (newpage==null) ? false : newpage.equalsIgnoreCase("true");

		if (group==null || refresh || 
				(!isImport && !group.isCreate()) || 
				(isImport && !group.isImport())) {
			group = new GroupBean(isImport, bundle);
			req.getSession().setAttribute("groupbean", group);
		}

		return group;
	}

	public HglList getGroupMembershipList()
	{
		return groupMembershipList;
	}

	/**
	 * The list, its buttons and its columns are built once per bean. Members are reloaded when
	 * load is passed, when the list is first built, or when new equals "true"; this check is
	 * case-sensitive, unlike the one in getBean.
	 */
	public HglList getGroupMembershipList(HttpServletRequest req, boolean load)
    throws PDException, Exception 
    {
		if (groupMembershipList == null) {
			load = true;
            String firstName = null;
            String lastName = null;
            // Name column labels depend on the session's registryType; unknown types get the LDAP
            // labels, and a missing registryType leaves both labels null.
            String reg_type = (String)req.getSession().getAttribute("registryType");
            if (reg_type != null) {
                if (reg_type.equals("LDAP")) {
                    firstName = getString("ldapcnLabel");
                    lastName = getString("ldapsnLabel");
                }
                else if ((reg_type != null) && reg_type.equals("AD")) {
                    firstName = getString("givenNameLabel");
                    lastName = getString("ldapsnLabel");
                }
                else if (reg_type.equals("DOMINO")) {
                    firstName = getString("firstNameLabel");
                    lastName = getString("lastNameLabel");
                }
                else {
                    firstName = getString("ldapcnLabel");
                    lastName = getString("ldapsnLabel");
                }
            }
            
			HglList.Header headers[] = {
					new HglList.Header(getString("selectLabel"), true),
					new HglList.Header(getString("userIdLabel"), true),
					new HglList.Header(firstName, false),
					new HglList.Header(lastName, false),
					new HglList.Header(getString("pwdValidLabel"), false),
					new HglList.Header(getString("acctValidLabel"), false) };
			// The buttons and extra parameters capture the current id, so a later id change does
			// not update an existing list.
			groupMembershipList = new HglList(bundle, "group", this);
			groupMembershipList.setHeaders(headers);
			groupMembershipList.addButton(
					new HglButton(getString("addPB"),
					"location='group?method=adduser&new=true&id="+encodeParam(id)+"'"));
			AttrValue inputs[] = { 
					new AttrValue("method", "removeusers"),
					new AttrValue("id", id) };
			groupMembershipList.addSelectedButton(
					new HglButton(getString("removePB"), inputs));
			AttrValue params[] = { 
					new AttrValue("method", "members"), 
				    new AttrValue("id", getId()) };
			groupMembershipList.setExtraParams(params);
		}
		
		String newpage = req.getParameter("new");
        boolean refresh = (newpage==null) ? false : newpage.equals("true");

		if (load || refresh) {
			// Each member entry is a user id string and becomes a UserNodeBean linking to that
			// user's property page, with the id URL-encoded.
			ArrayList users = group.getMembers();
			String url = "user?method=props&new=true&id=";
			HglNode newlist[] = new HglNode[users.size()];
			String trueStr = getString("trueStr");
			String falseStr = getString("falseStr");
			for (int i=0; i<users.size(); i++) {
				// This local id shadows the field for the rest of the loop.
				String id = (String)users.get(i);
				newlist[i] = new UserNodeBean(id, url+encodeParam(id), trueStr, falseStr);
			}
			groupMembershipList.setList(newlist);
		}

		return groupMembershipList;
	}
	
	/**
	 * Returns "" until the member list has been built; a count of zero gives noUsersMsg.
	 */
	public String getTotalUsersMsg()
	{
		if (groupMembershipList != null) {
			int num = groupMembershipList.getTotalListSize();
			return (num==0) ? getString("noUsersMsg") :
				getParamString("numUsersMsg", Integer.toString(num));
		}
		return "";
	}
	
	/**
	 * Builds the ACL list once per bean with the saved ctx; later calls keep the first result.
	 */
	public void loadAclList(HttpServletRequest req)
    throws PDException {
		boolean load = false;
		
		if (acl_bean == null)
			acl_bean = new AclBean(bundle);
		
		if (aclMembershipList == null)
			aclMembershipList = acl_bean.getAclMemberList(id, true , null, ctx, bundle);
	}
	
	public HglList getAclList()
	{
		return aclMembershipList;
	}
	
	/**
	 * List callback: when details are shown, loads server info for at most num of the next nodes.
	 * With num=3, the post-increment lets i=0, 1 and 2 through, so three nodes load; hasNext is
	 * checked first, so no extra next() is called.
	 */
	public void showEntries(Iterator iter, int num) 
	throws Exception {
		
		if (groupMembershipList.getShowDetails()) {
			int i=0;
			while (iter.hasNext() && i++ < num) {
				UserNodeBean node = (UserNodeBean)iter.next();
				node.loadInfo(ctx);
			}
		}
	}

	/**
	 * Orders beans by id string; the argument must be a GroupBean or the cast fails.
	 */
	public int compareTo(Object o) 
	{
		return id.compareTo(((GroupBean)o).getId());
	}
	
	/**
	 * Encodes for use in a query string, e.g. "a b&c" becomes "a%20b%26c". UTF-8 is always
	 * supported, so the fallback does not run in practice.
	 */
	private static String encodeParam(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Both messages are joined with "<p>" when both flags are false; any message aborts with
	 * IllegalArgumentException.
	 */
	private void validate()
	throws IllegalArgumentException {
		String msg = "";
		if (!id_valid) {
			msg = getString("noGroupNameMsg")+"<p>";
		}
		if (!reguid_valid) {
			msg += getString("noRegGIDMsg");
		}
		if (msg.length() > 0)
			throw new IllegalArgumentException(msg);
	}
}
