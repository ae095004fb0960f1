/*
 * Builds the role list page and keeps one instance per session under "rolelistbean", created on
 * first getBean. The constructor sets the page title, help page and columns (select, role name), a
 * Create button that goes to the create form, a Delete button that posts the selected rows with
 * method=deleteroles, and the extra parameter method=rolelist for the list's own requests. setList
 * rebuilds the rows from a collection of role names, each linking to its properties page.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pdconsole.common.beans.HglListBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class RoleListBean extends HglListBean implements HglListListener 
{

  private final String RoleListBean_java_sourceCodeID = "$Id: @(#)93  1.4.1.7 src/pd_web_console/delegate/java/beans/RoleListBean.java, pd.web_console, am610, 080214a 04/10/06 15:28:40 @(#) $";

  public RoleListBean(HttpSession session, ResourceBundle bundle)
  {
    super(bundle);

    pageTitle = getString("roleListTitle");
    helpPage = getString("appListHelpPage", null);
    listMsg = getString("noRolesFoundMsg");

    // The delegate servlet is the list's target.
    list = new HglList(bundle, "delegate");

    HglList.Header[] headers = { new HglList.Header(getString("selectLabel")),
		         new HglList.Header(getString("roleNameLabel"))};
    list.setHeaders(headers);
    list.addButton(new HglButton(getString("createPB"),
			"location='delegate?method=createrole&new=true'"));

    AttrValue[] inputs = {new AttrValue("method", "deleteroles")};
    list.addSelectedButton(new HglButton(getString("deletePB"), null, inputs));

    AttrValue[] attrs = {new AttrValue("method", "rolelist") };
    list.setExtraParams(attrs);
    list.setShowDetailsCheckbox(false);
  }

  public void setList(Collection newlist) throws Exception
  {
	// The list is cleared first, so a null or empty collection leaves no stale rows behind, only
	// the no-roles message.
	list.clear();
    if (newlist == null || newlist.size() == 0)
    {
		listMsg = getString("noRolesFoundMsg");
		return;
    }

	HglNode[] nodes = new HglNode[newlist.size()];
	String role;
	int i = 0;

	Iterator iter = newlist.iterator();

	String url = "delegate?method=roleprops&roleid=";
	String tmp;

	while (iter.hasNext())
	{
		// Elements must be Strings, or the cast throws.
		role = (String) iter.next();

	    HglNode node = new HglNode(role);
		// The role name is URL-encoded as UTF-8 for the query. "my role" becomes
		// "delegate?method=roleprops&roleid=my+role", while the link text shows the raw name.
		tmp = HglLink.getLink(role, url + URLEncoder.encode(role, "UTF-8"), "wclHyperLink").toString();
		node.addColumn(role, tmp);
		nodes[i++] = node;
	}

	list.setList(nodes);
	// The message depends on the list's total size after setList, not on the collection size.
	listMsg =
			list.getTotalListSize() > 0
				? getString("roleListMsg")
				: getString("noRolesFoundMsg");
  	
  }

  public void showEntries(Iterator iter, int num) throws Exception
  {
  
  }

  public static RoleListBean getBean(HttpServletRequest req) {
    return (RoleListBean) req.getSession().getAttribute("rolelistbean");
  }

  public static RoleListBean getBean(HttpServletRequest req, ResourceBundle bundle) {
    RoleListBean bean = getBean(req);

    if (bean == null) {
      bean = new RoleListBean(req.getSession(), bundle);
      req.getSession().setAttribute("rolelistbean", bean);
    }

    return bean;
  }

}
