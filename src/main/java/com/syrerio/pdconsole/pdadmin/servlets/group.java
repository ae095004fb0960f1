/*
 * Administers groups through one servlet: each request names an action in its "method" parameter,
 * and doGet dispatches it to a handler. Handlers load or build beans for searching, viewing,
 * creating, importing, membership and deletion, call into PDGroup or the beans, then either
 * forward to a JSP or show a MsgBean page whose buttons link back into this servlet. Removing
 * members and deleting groups take two requests. The confirm step stores the selected names on a
 * list, and the apply step reads them back from that list rather than from the form.
 */
package com.syrerio.pdconsole.pdadmin.servlets;

import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.MsgBean;
import com.syrerio.pdconsole.common.servlets.auth;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;
import com.syrerio.pdconsole.pdadmin.beans.GroupAddUsersBean;
import com.syrerio.pdconsole.pdadmin.beans.GroupBean;
import com.syrerio.pdconsole.pdadmin.beans.GroupSearchBean;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet handles the group MVC
 */

public class group extends HttpServlet
{
private final String sourceCodeID =
"$Id: @(#)40  1.29 src/pd_web_console/pdadmin/java/servlets/group.java, pd.web_console, am610, 110120a 10/09/16 08:54:23 @(#) $";

/**
 * Static Variables containing references to different servlet methods
 */
static String BASE = "group?method=";
/**
 * Each constant is a relative URL used as a link or button target, and those ending in '=' get a
 * value appended, e.g. PROPS + "g1" gives "group?method=props&id=g1".
 */
static String SEARCH = BASE + "search";
static String CREATE = BASE + "create";
static String IMPORT = BASE + "import";
static String PROPS = BASE + "props&id=";
static String NEWPROPS = BASE + "props&new=true&id=";
static String MEMBERS = BASE + "members&id=";
static String ACLS = BASE + "acls&id=";
static String ADD_USER = BASE + "adduser&id=";
static String REMOVE_USERS = BASE + "removeusersapply&id=";
/**
 * handleDeleteList appends "false" or "true" here, so the delete flag becomes the value of delreg.
 */
static String DELETELIST = BASE + "deletelistapply&delreg=";
/**
 * Both delete URLs carry the id last, e.g. DELETE_REG + "g1" gives
 * "group?method=deleteapply&delreg=true&id=g1".
 */
static String DELETE_REG = BASE + "deleteapply&delreg=true&id=";
static String DELETE_NOREG = BASE + "deleteapply&delreg=false&id=";

/**
 * We handle POSTs as requests
 */
public void doPost(HttpServletRequest req, HttpServletResponse resp)
{
	// Routing POST through doGet lets form submissions and plain links share the same dispatch.
	doGet(req, resp);
}

/**
 * This method is called for all servlet request to the group servlet
 * The actual function requested is a parameter in the request called
 * "method"
 */
public void doGet(HttpServletRequest req, HttpServletResponse resp)
{
	// The encoding must be set before any parameter is read, otherwise parameters may already have
	// been decoded with the container's default charset.
	try
	{
		req.setCharacterEncoding("UTF-8");
	}
	catch (Exception e)
	{
		// if UTF-8 is not supported, just continue with it
	}
	resp.setContentType("text/html;charset=UTF-8");
	// A null context means the login check did not pass, and the request ends here without this
	// method writing anything further.
	PDContext ctx = auth.checkLogin(this, req,resp);
	if (ctx == null)
		return;

	// Messages and page text for every handler come from this locale-specific bundle.
	ResourceBundle bundle = ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale());

	String method = req.getParameter("method");

	if (method == null)
	{
		// A missing method parameter cannot be dispatched, so an error page with a button back to
		// the welcome page is shown instead.
		MsgBean msg = new MsgBean(bundle, "", "ERROR: user method == null");
		msg.addButton("backPB", "pdwelcome.jsp");
		msg.send(this, req, resp);
		return;
	}

	// Matching ignores case, so "SEARCH" and "search" reach the same handler, and every handler
	// receives this servlet as srv.
	if (method.equalsIgnoreCase("search"))
		handleSearch(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("searchapply"))
		handleSearchApply(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("props"))
		handleProps(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("modify"))
		handleModify(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("create"))
		handleCreate(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("createapply"))
		handleCreateApply(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("import"))
		handleImport(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("importapply"))
		handleImportApply(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("members"))
		handleUserList(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("adduser"))
		handleAddToGroup(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("usersearchapply"))
		handleUserSearchApply(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("addusersapply"))
		handleAddUsersApply(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("removeusers"))
		handleRemoveUsers(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("removeusersapply"))
		handleRemoveUsersApply(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("acls"))
		handleShowAcls(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("delete"))
		handleDelete(this, req, resp, ctx, bundle);
	else if (method.equalsIgnoreCase("deleteapply"))
		handleDeleteApply(this, req, resp, ctx, bundle);
	else if(method.equalsIgnoreCase("deletelist"))
		handleDeleteList(this, req, resp, ctx, bundle);
	else if(method.equalsIgnoreCase("deletelistapply"))
		handleDeleteListApply(this, req, resp, ctx, bundle);
	else
	{
		// The unknown method name is echoed into the page, so it is HTML-encoded before being
		// placed in the message.
		MsgBean msg = new MsgBean(bundle, "", "ERROR: group method unknown: " + HglUtil.encodeHtml(method));
		msg.addButton("backPB", "pdwelcome.jsp");
		msg.send(this, req, resp);
		return;
	}
}

/**
 * Handles a '/group?method=search' servlet call
 */
private void handleSearch(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{

	// The search list handles its own request parameters before the JSP renders it, and any
	// failure shows an error page that links back to the search.
	GroupSearchBean search = GroupSearchBean.getBean(req, bundle);

	try{search.getList().handleRequest(req);}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupSearchTitle", e);
		msg.addButton("backPB", SEARCH);
		msg.send(this, req, resp);
		return;
	}

	WPMUtil.forward(this, req, resp, "/group/groupSearch.jsp");
}

/**
 * Handles a '/group?method=searchapply' servlet call
 */
private void handleSearchApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	try
	{
		String filter = req.getParameter("filter");
		// If there is a filter and it doesn't have a * in it, then just go straight
		// to group properties if there is a group by that name
		// Don't do this if the filter is '*' so advanced search can still be used
		// If the filter is invalid, an exception will be thrown
		if (filter != null && filter.length() > 0 && filter.indexOf("*") == -1)
		{
			// The returned bean is not kept here, and a name that cannot be loaded throws into the
			// catch below rather than reaching the properties page; e.g. filter "admins" goes to
			// properties while "adm*" goes to the search.
			GroupBean.getBean(ctx, req, filter, bundle);
			WPMUtil.forward(this, req, resp, "/group/groupProp.jsp");
			return;
		}

		// Reached when the filter is null, empty or contains '*', and max is passed on to the bean
		// as the raw parameter string.
		GroupSearchBean search = GroupSearchBean.getBean(req, bundle);
		search.search(ctx, filter, req.getParameter("max"));
		WPMUtil.forward(this, req, resp, "/group/groupSearch.jsp");
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupSearchTitle", e);
		msg.addButton("backPB", SEARCH);
		msg.send(this, req, resp);
		return;
	}
}

/**
 * Handles a '/group?method=props&id=[id]' servlet call
 */
private void handleProps(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	try
	{
		GroupBean groupBean = GroupBean.getBean(ctx, req, id, bundle);
		// Tab 0 is the properties tab, while the membership and ACL handlers open tabs 1 and 2 of
		// the same tab set.
		groupBean.getHglTabs().setOpen(0);
		WPMUtil.forward(this, req, resp, "/group/groupProp.jsp");
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupPropTitle", e);
		msg.addButton("backPB", SEARCH);
		msg.send(this, req, resp);
	}
}

/**
 * Handles a '/group?method=modify&id=[id]' servlet call
 */
private void handleModify(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	// Unlike the membership, ACL and add-user handlers, this id is used as received without
	// decodeHtml.
	String id = req.getParameter("id");

	try
	{
		GroupBean groupBean = GroupBean.getBean(ctx, req, id, bundle);
		// Without a loaded bean there is nothing to modify, so the properties handler is left to
		// load or report on the id.
		if(groupBean == null)
		{
			handleProps(srv, req, resp, ctx, bundle);
			return;
		}

		groupBean.setDescription(req.getParameter("description"));

		// After a successful modify, control falls through to handleProps below so the updated
		// properties are shown again.
		groupBean.modify(ctx);
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupPropTitle", e);
		// The error page's back button returns to this group's properties, with the id encoded
		// because it is placed into a link.
		msg.addButton("backPB", PROPS + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
		return;
	}
	handleProps(srv, req, resp, ctx, bundle);
}

/**
 * Handles a '/group?method=create' servlet call
 */
private void handleCreate(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	// The false flag is what separates creation from handleImport, which asks for the same bean
	// with true and forwards to the same JSP.
	GroupBean.getBean(req, false, bundle);
	WPMUtil.forward(this, req, resp, "/group/groupProp.jsp");
}

/**
 * Handles a '/group?method=createapply&id=[id]' servlet call
 */
private void handleCreateApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	GroupBean groupBean = GroupBean.getBean(req, false, bundle);

	groupBean.setId(req.getParameter("id"));
	groupBean.setDescription(req.getParameter("description"));
	// The form's ldapdn field becomes the registry UID of the new group.
	groupBean.setRegUID(req.getParameter("ldapdn"));
	groupBean.setContainer(req.getParameter("container"));

	try
	{
		// On success, the result page links to the new group through NEWPROPS, which adds new=true
		// to the properties URL, and offers to create another.
		GroupBean.create(ctx, groupBean);
		MsgBean msg = new MsgBean(bundle, "createGroupTitle", "groupCreatedMsg", MsgBean.SUCCESS);
		msg.addLink(groupBean.getId(), NEWPROPS + HglUtil.encodeHtml(groupBean.getId()), true);
		msg.addButton("createAnotherPB", CREATE);
		msg.addButton("donePB", SEARCH);
		msg.send(this, req, resp);
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "createGroupTitle", e);
		msg.addButton("backPB", CREATE);
		msg.send(this, req, resp);
	}
}

/**
 * Handles a '/group?method=import' servlet call
 */
private void handleImport(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	GroupBean.getBean(req, true, bundle);
	WPMUtil.forward(this, req, resp, "/group/groupProp.jsp");
}

/**
 * Handles a '/group?method=importapply&id=[id]' servlet call
 */
private void handleImportApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	// Importing reads id, ldapdn and container from the form but, unlike creation, no description.
	GroupBean groupBean = GroupBean.getBean(req, true, bundle);

	groupBean.setId(req.getParameter("id"));
	groupBean.setRegUID(req.getParameter("ldapdn"));
	groupBean.setContainer(req.getParameter("container"));

	try
	{
		GroupBean.importGroup(ctx, groupBean);
		MsgBean msg = new MsgBean(bundle, "importGroupTitle", "groupImportedMsg", MsgBean.SUCCESS);
		msg.addLink(groupBean.getId(), NEWPROPS + HglUtil.encodeHtml(groupBean.getId()), true);
		msg.addButton("importAnotherPB", IMPORT);
		msg.addButton("donePB", SEARCH);
		msg.send(this, req, resp);
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "importGroupTitle", e);
		msg.addButton("backPB", IMPORT);
		msg.send(this, req, resp);
	}
}

/**
 * Handles a '/group?method=members&id=[id]' servlet call
 */
private void handleUserList(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	// Ids arrive HTML-encoded from links built with encodeHtml, so they are decoded here before
	// use.
	if (id != null)
		id = HglUtil.decodeHtml(id);

	try
	{
		// This lookup takes only the request, unlike the other handlers, which pass the context,
		// id and bundle.
		GroupBean groupBean = GroupBean.getBean(req);
		if(groupBean == null)
		{
			handleProps(srv, req, resp, ctx, bundle);
			return;
		}

		HglList list = groupBean.getGroupMembershipList(req, false);
		// When the list consumes the request itself, the page is forwarded at once, without
		// resetting column visibility or the open tab.
		if(list.handleRequest(req))
		{
			WPMUtil.forward(this, req, resp, "/group/groupMembership.jsp");
			return;
		}

		/*
		 * set global vars based on details or not
		 * these are used for the table display
		 */
		HglList.Header[] headers = list.getHeaders();
		boolean show = list.getShowDetails();
		// Columns 2 to 5 are shown only in detail mode, so the list must have at least six headers
		// or this throws into the catch.
		headers[2].setVisible(show);
		headers[3].setVisible(show);
		headers[4].setVisible(show);
		headers[5].setVisible(show);

		groupBean.getHglTabs().setOpen(1);
		WPMUtil.forward(this, req, resp, "/group/groupMembership.jsp");
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupPropTitle", e);
		msg.addButton("backPB", PROPS + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
	}
}

/**
 * Handles a '/group?method=adduser&id=[id]' servlet call
 */
private void handleAddToGroup(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	if (id != null)
		id = HglUtil.decodeHtml(id);

	// The add-users bean for this group is fetched or prepared before the add-user page renders
	// it.
	GroupAddUsersBean.getBean(ctx, req, id, bundle);
	WPMUtil.forward(this, req, resp, "/group/addUserToGroup.jsp");
}

/**
 * Handles a '/group?method=usersearchapply&id=[id]' servlet call
 */
private void handleUserSearchApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	if (id != null)
		id = HglUtil.decodeHtml(id);

    String filter = req.getParameter("filter");
    String max = req.getParameter("max");

	// Creates the session if none exists yet, before the bean lookup below.
	req.getSession();

	/*
	 * We must get the bean from the session cause it should exist, since the
	 * add member list might already exist
	 */
	GroupAddUsersBean bean = GroupAddUsersBean.getBean(ctx, req, id, bundle);
	// Without an add-users bean, the request falls back to showing the add-user page for this id.
	if(bean == null)
	{
		handleAddToGroup(srv, req, resp, ctx, bundle);
		return;
	}

	try
	{
		GroupBean groupBean = GroupBean.getBean(ctx, req, id, bundle);
		if(groupBean == null)
		{
			// A group that cannot be loaded sends the user back to the group search instead of
			// running the user search.
			handleSearch(srv, req, resp, ctx, bundle);
			return;
		}

		// Results of the user search land on the add-users bean, and the add-user page then shows
		// them.
		bean.search(ctx, filter, max);
		WPMUtil.forward(this, req, resp, "/group/addUserToGroup.jsp");
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "addUsersToGroupTitle", e);
		msg.addButton("backPB", ADD_USER + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
	}
}

/**
 * Handles a '/group?method=addusersapply&id=[id]' servlet call
 */
private void handleAddUsersApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	if (id != null)
		id = HglUtil.decodeHtml(id);

	String name = null;
	try
	{
		GroupBean groupBean = GroupBean.getBean(ctx, req, id, bundle);
		if(groupBean == null)
		{
			handleAddToGroup(srv, req, resp, ctx, bundle);
			return;
		}

        // Users are chosen as several values of the userlist parameter, and none chosen gives a
        // prompt with a button back to the add page.
        String[] users = req.getParameterValues("userlist");
        if(users == null || users.length == 0)
        {
			MsgBean msg = new MsgBean(bundle, "addUsersToGroupTitle", "selectAddUsers");
			msg.addButton("backPB", ADD_USER + HglUtil.encodeHtml(id));
			msg.send(this, req,resp);
        	return;
        }

		GroupAddUsersBean bean = GroupAddUsersBean.getBean(ctx, req, id, bundle);
		// The selected users are added through the group bean, which is also given the add-users
		// bean.
		groupBean.addMembers(users, bean);

		// The success message is stored on the add-users bean rather than sent, so the add page
		// shown next can display it.
		bean.setMsgBean(new MsgBean(bundle, "addUsersToGroupTitle", "addUsersToGroupSuccess", MsgBean.SUCCESS));

		// Refreshing after the change keeps the group bean in step with the new membership before
		// the add page is shown again.
		groupBean.refresh(ctx);
		handleAddToGroup(srv, req, resp, ctx, bundle);
	}
	catch (Exception e)
	{
		ConsoleException ce = new ConsoleException(e);
		ce.setName(name);
		MsgBean msg = new MsgBean(bundle, "addUsersToGroupTitle", ce);
		msg.addButton("backPB", ADD_USER + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
		return;
	}
}

/**
 * Handles a '/group?method=removeusers&id=[id]' servlet call
 */
private void handleRemoveUsers(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	if (id != null)
		id = HglUtil.decodeHtml(id);

	HglList list = null;
	try
	{
		GroupBean groupBean = GroupBean.getBean(ctx, req, id, bundle);
		if(groupBean == null)
		{
			handleProps(srv, req, resp, ctx, bundle);
			return;
		}

		// The membership list is fetched only so the selection can be stored on it for the apply
		// step.
		list = groupBean.getGroupMembershipList(req, false);
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupPropTitle", e);
		msg.addButton("backPB", PROPS + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
		return;
	}

    // Members to remove come from the selected checkboxes, and an empty selection returns to the
    // membership page with a prompt.
    String[] users = req.getParameterValues("selected");
    if(users == null || users.length == 0)
    {
		MsgBean msg = new MsgBean(bundle, "removeUserListTitle", "selectUsersMsg");
		msg.addButton("backPB", MEMBERS + HglUtil.encodeHtml(id));
		msg.send(this, req,resp);
    	return;
    }

    // The apply request reads this stored selection back, not the form, so the confirmation page
    // does not need to repost the names.
    list.setSelected(users);

	MsgBean msg = new MsgBean(bundle, "removeUserListTitle", "removeUsersConfirm",
		MsgBean.QUESTION, req, srv.getServletContext());
	// Remove confirms by calling removeusersapply with the same id, while cancel returns to the
	// membership list.
	msg.addButton("removePB", REMOVE_USERS + HglUtil.encodeHtml(id));
	msg.addButton("cancelPB", MEMBERS + HglUtil.encodeHtml(id));
	msg.setHelpPage("removeUserHelpPage");
	msg.send(this, req, resp);
}

/**
 * Handles a '/group?method=removeusersapply&id=[id]' servlet call
 */
private void handleRemoveUsersApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	// As in handleModify, this id is not decoded before use.
	String id = req.getParameter("id");

	try
	{
		GroupBean groupBean = GroupBean.getBean(ctx, req, id, bundle);
		if(groupBean == null)
		{
			handleProps(srv, req, resp, ctx, bundle);
			return;
		}

		HglList list = groupBean.getGroupMembershipList(req, false);
        // An empty or missing stored selection skips the removal, and the membership page is
        // simply shown again.
        String[] users = list.getSelected();
        if(users != null && users.length > 0)
        {
		    // The names are copied into a list because PDGroup.removeMembers takes a list rather
		    // than the array.
		    ArrayList userlist = new ArrayList(users.length);
		    for(int i=0;i<users.length;i++)
			    userlist.add(users[i]);

		    PDMessages msgs = new PDMessages();
		    PDGroup.removeMembers(ctx, id, userlist, msgs);
		    // After removal the bean is refreshed and the membership list is fetched again with
		    // the true flag, unlike the false used elsewhere in this class.
		    groupBean.refresh(ctx);
		    list = groupBean.getGroupMembershipList(req, true);
        }
		WPMUtil.forward(this, req, resp, "/group/groupMembership.jsp");
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupPropTitle", e);
		msg.addButton("backPB", MEMBERS + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
		return;
	}
}

/**
 * Handles a '/group?method=acls&id=[id]' servlet call
 */
private void handleShowAcls(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	if (id != null)
		id = HglUtil.decodeHtml(id);

	try
	{
		GroupBean groupBean = GroupBean.getBean(ctx, req, id, bundle);
		if(groupBean == null)
		{
			handleProps(srv, req, resp, ctx, bundle);
			return;
		}

		groupBean.getHglTabs().setOpen(2);

		// The ACL list is loaded before it handles the request, so paging or sorting parameters
		// act on current entries.
		groupBean.loadAclList(req);
		groupBean.getAclList().handleRequest(req);
		// The shared ACL JSP under /common finds the bean through this session attribute.
		req.getSession().setAttribute("aclmembersbean", groupBean);
		WPMUtil.forward(this, req, resp, "/common/aclMembership.jsp");
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "groupPropTitle", e);
		msg.addButton("backPB", ACLS + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
		return;
	}
}

/**
 * Handles a '/group?method=delete&id=[id]' servlet call
 */
private void handleDelete(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");

	// Confirmation offers two deletes: the first button keeps the registry entry (delreg=false)
	// and the second also removes it (delreg=true).
	MsgBean msg = new MsgBean(bundle, "deleteGroupTitle", "deleteGroupConfirm",
		MsgBean.QUESTION, req, srv.getServletContext());
	msg.addButton("deleteGroupPB", DELETE_NOREG + HglUtil.encodeHtml(id));
	msg.addButton("deleteGroupWithRegPB", DELETE_REG + HglUtil.encodeHtml(id), true);
	msg.addButton("cancelPB", PROPS + HglUtil.encodeHtml(id));
	msg.setHelpPage("deleteGroupHelpPage");
	msg.send(this, req, resp);
}

/**
 * Handles a '/group?method=deleteapply&delreg=[true|false]&id=[id]' servlet call
 */
private void handleDeleteApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	String id = req.getParameter("id");
	if (id != null)
		id = HglUtil.decodeHtml(id);

	String delreg = req.getParameter("delreg");
	// Only the exact value "true" enables registry deletion, so "TRUE" or a missing parameter
	// gives false.
	boolean delete_reg_entry = delreg != null && delreg.equals("true");

	try
	{
		PDMessages msgs = new PDMessages();
		PDGroup.deleteGroup(ctx, id, delete_reg_entry, msgs);

		// The deleted group is dropped from the cached search results, if any, so the search page
		// no longer lists it.
		GroupSearchBean search = (GroupSearchBean)req.getSession().getAttribute("groupsearchbean");
		if (search != null)
			search.remove(id);

		MsgBean msg = new MsgBean(bundle, "deleteGroupTitle", "groupDeletedMsg", MsgBean.SUCCESS);
		msg.addButton("backPB", SEARCH);
		msg.send(this, req, resp);
	}
	catch (Exception e)
	{
		MsgBean msg = new MsgBean(bundle, "deleteGroupTitle", e);
		msg.addButton("backPB", PROPS + HglUtil.encodeHtml(id));
		msg.send(this, req, resp);
		return;
	}
}

/**
 * Handles a '/group?method=deletelist' servlet call
 */
private void handleDeleteList(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
    // Bulk delete takes the group names ticked on the search page.
    String[] groupids = req.getParameterValues("selected");
    if(groupids == null || groupids.length == 0)
    {
		MsgBean msg = new MsgBean(bundle, "deleteGroupListTitle", "selectDeleteGroup");
		msg.addButton("backPB", SEARCH);
		msg.send(this, req,resp);
    	return;
    }

    // The selection is kept on the session's search bean, creating that bean if absent, so the
    // apply step can read it back.
    GroupSearchBean search = (GroupSearchBean)req.getSession().getAttribute("groupsearchbean");
    if(search == null)
    {
    	search = new GroupSearchBean(bundle);
       	req.getSession().setAttribute("groupsearchbean",search);
    }

    search.getList().setSelected(groupids);

	MsgBean msg = new MsgBean(bundle, "deleteGroupListTitle", "deleteGroupListConfirm",
		MsgBean.QUESTION, req, srv.getServletContext());
	// Each button appends its delreg flag to DELETELIST, e.g. DELETELIST + "true" gives
	// "group?method=deletelistapply&delreg=true".
	msg.addButton("deleteGroupsPB", DELETELIST+"false");
	msg.addButton("deleteGroupsWithRegPB", DELETELIST+"true", true);
	msg.addButton("cancelPB", SEARCH);
	msg.setHelpPage("deleteGroupHelpPage");
	msg.send(this, req, resp);
}

/**
 * Handles a '/group?method=deletelistapply&delreg=[true|false]' servlet call
 */
private void handleDeleteListApply(HttpServlet srv, HttpServletRequest req,
	HttpServletResponse resp, PDContext ctx, ResourceBundle bundle)
{
	GroupSearchBean search = (GroupSearchBean)req.getSession().getAttribute("groupsearchbean");
    // Names come from the selection stored by handleDeleteList, and with no bean or no selection
    // the search page is simply shown.
    String[] groupids = search != null ? search.getList().getSelected() : null;
    if(groupids == null || groupids.length == 0)
    {
    	handleSearch(this, req, resp, ctx, bundle);
    	return;
    }

    req.getSession().removeAttribute("groupids");

	String delreg = req.getParameter("delreg");
	boolean delete_reg_entry = delreg != null && delreg.equals("true");

	String name = null;
	try
	{
		PDMessages msgs = new PDMessages();
		// Groups are deleted one at a time, and name records the current one so the error page can
		// report it; e.g. with a, b, c selected and b failing, a stays deleted and out of the
		// cached results, the error names b, and c is not attempted.
		for (int i=0; i<groupids.length; i++)
		{
			name = groupids[i];
			PDGroup.deleteGroup(ctx, name, delete_reg_entry, msgs);
			if(search != null)
				search.remove(name);
		}

		// Once every selected group is deleted, the search page is shown with the deleted names
		// already removed from its results.
		handleSearch(this, req, resp, ctx, bundle);
	}
	catch (Exception e)
	{
		ConsoleException ce = new ConsoleException(e);
		ce.setName(name);
		MsgBean msg = new MsgBean(bundle, "deleteGroupListTitle", ce);
		msg.addButton("backPB", SEARCH);
		msg.send(this, req, resp);
		return;
	}
}
}
