/*
 * Builds the delegate console's navigation tree: one open root, with leaf items that are anchor
 * links opening delegate pages in the "work" frame. The constructor picks the items from the
 * user's admin status and the change-password option. getBean first checks the session attribute
 * "menudelbean". If none is there, it builds a new tree only when a login bean, a resolved console
 * user and a valid login context all exist, and otherwise returns null. addRoot and addItem read
 * display text from the bundle field, so the constructor must store the bundle before calling
 * them.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMOptions;
import com.syrerio.pdconsole.common.beans.LoginBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.hgl.HglColumn;
import com.syrerio.pdconsole.hgl.HglTree;
import com.syrerio.pdconsole.hgl.HglTreeNode;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MenuDelBean extends HglTree
{

	private final String MenuDelBean_java_sourceCodeID = "$Id: @(#)91  1.11 src/pd_web_console/delegate/java/beans/MenuDelBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:48 @(#) $";

	ResourceBundle bundle;

	/**
	 * Every menu URL is this prefix plus a method name and its parameters, so all links go to the
	 * same delegate dispatcher.
	 */
	static String BASE = "delegate?method=";

	static String DOMAIN_LIST_URL = BASE + "domainlist&type=mydomains";

	static String ENTERPRISE_CREATE_URL = BASE + "createent&new=true";

	static String APP_LIST_URL = BASE + "rolelist&new=true";

	static String APP_CREATE_URL = BASE + "createrole&new=true";

	static String USER_SEARCH_URL = BASE + "usersearch&new=true";

	static String SET_PWD_URL = BASE + "usercare&new=true";

	/**
	 * CSS text class used for the root node's label column.
	 */
	private static String MENU1 = "menu1";

	private static String MENU2 = "menu2";

	public MenuDelBean(ConsoleUser user, ResourceBundle bundle)
	{
		super();
		// A null user gives an empty tree with no root and no bundle, so later addItem calls would
		// resolve labels against a null bundle.
		if (user == null)
			return;
		this.bundle = bundle;

		sorted = false;
		showLines = false;

		setOpenImage("images/portfolio_twistie_expanded.gif");
		setClosedImage("images/portfolio_twistie_collapsed.gif");

		setServletURL("auth");

		// The root's label is the bundle text for "delegateMI". It is opened right away, so its
		// items show without a click.
		HglTreeNode root = addRoot("delegateMI");
		root.setOpen(true);

		// Admins and other users both get DOMAIN_LIST_URL. For admins it is labelled as the
		// enterprise list, and they also get the application list.
		if (user.isPDAdmin())
		{
			addItem(root, "enterpriseListMI", DOMAIN_LIST_URL);
			addItem(root, "appListMI", APP_LIST_URL);
		}
		else
			addItem(root, "domainListMI", DOMAIN_LIST_URL);

		addItem(root, "domainUserSearchMI", USER_SEARCH_URL);
		// The change-password item is added only when this option lookup returns true.
		if (WPMOptions.getOption("changePassword", true))
		{
			addItem(root, "changePwdMI", SET_PWD_URL);
		}

	}

	public static MenuDelBean getBean(
		HttpServletRequest req,
		HttpServletResponse resp,
		ResourceBundle bundle)
		throws ConsoleException
	{
		MenuDelBean bean =
			(MenuDelBean) req.getSession().getAttribute("menudelbean");
		// A bean already in the session is returned as is. This method never writes the new bean
		// back to the session.
		if (bean == null)
		{
			LoginBean loginbean = LoginBean.getLoginBean(req, resp);
			ConsoleUser user = (loginbean == null) ? null :
				ConsoleUser.getBean(
					req,
					loginbean.getContext(),
					loginbean.getId());
			// Requires both a user and a login with a valid context. If either is missing, the
			// method returns null and the caller gets no menu.
			if (user != null && loginbean != null && loginbean.isContextValid())
				bean = new MenuDelBean(user, bundle);
		}
		return bean;
	}

	/**
	 * Adds a root node with the given name.
	 * @return the root that was added
	 * @param name the name for the new root
	 */
	public HglTreeNode addRoot(String name)
	{
		HglTreeNode root = new HglTreeNode(name);
		HglColumn col = new HglColumn(ResourceFile.getString(bundle, name));
		col.setTextClass(MENU1);
		root.addColumn(col);
		addRootNode(root);

		return root;
	}

	/**
	 * The name is both the node's id and the bundle key for its label. The label text and url are
	 * put into the anchor markup unescaped.
	 */
	public void addItem(HglTreeNode parent, String name, String url)
	{
		HglTreeNode n = new HglTreeNode(name);
		StringBuffer sb = new StringBuffer();
		sb.append("<a class=\"nodelink\" target=\"work\" href=\"");
		sb.append(url);
		sb.append("\">");
		sb.append(ResourceFile.getString(bundle, name));
		sb.append("</a>");
		n.addColumn(name, sb.toString());
		// Items are leaves, so they render as plain links with no twistie.
		n.setLeaf(true);
		parent.addChild(n);
	}
}
