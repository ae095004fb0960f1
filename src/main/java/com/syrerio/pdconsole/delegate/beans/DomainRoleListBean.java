/*
 * Builds the table of roles assigned to a delegated domain, with select, name and state columns.
 * The constructor sets headers, the add and remove buttons the console user is allowed, and the
 * domain path as an extra parameter. loadList then turns each assigned role id into a row linking
 * to that role's user page. Buttons come from the constructor's domain and rows from the domain
 * passed to loadList.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.HglListBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;
import com.syrerio.pdconsole.delegate.base.DomainRole;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

public class DomainRoleListBean extends HglListBean implements HglListListener {

    private final String DomainRoleListBean_java_sourceCodeID="\044Id: @(\043)89  1.12 src/pd_web_console/delegate/java/beans/DomainRoleListBean.java, pd.web_console, am610, 080214a 05/07/12 11:37:38 @(\043) \044";

    /**
     *
     * constructor for the DomainRoleListBean class
     *
     * @param bundle - locale-specific resource bundle
     *
     */

    public DomainRoleListBean(DelegateDomain domain, ConsoleUser consoleuser, ResourceBundle bundle) {

        super(bundle);

        pageTitle = getString("domainRoleListTitle");
        
        helpPage = getString("domainRoleListHelpPage", null);

        list = new HglList(bundle, "delegate");

        HglList.Header[] headers = {
            new HglList.Header(getString("selectLabel")),
            new HglList.Header(getString("roleNameLabel")),
            new HglList.Header(getString("roleStateLabel"))
        };

        list.setHeaders(headers);

        // put on buttons for add/remove roles

        if (domain.canAddApps(consoleuser)) {
            // Add opens the available-roles page for this domain when the user may add roles;
            // remove acts on the selected rows with method=removeroles when the user may remove
            // them.
            list.addButton(new HglButton(getString("addPB"),
                "location='delegate?method=availableroles&domainid="+encodeParam(domain.getPath())+"'"));
        }
        if (domain.canRemoveApps(consoleuser)) {
            AttrValue[] inputs = {new AttrValue("method","removeroles")};
            list.addSelectedButton(new HglButton(getString("removePB"),null,inputs));
        }

        // need an extra parm here = domain name

        AttrValue[] attrs = new AttrValue[2];
        // Two extra parameters: method=domainroles and the domain path as returned by getPath.
        attrs[0] = new AttrValue("method","domainroles");
        attrs[1] = new AttrValue("domainid",domain.getPath());
        list.setExtraParams(attrs);
        list.setShowDetailsCheckbox(false);
    }

    /**
     *
     * method to load the role data
     *
     * @param ctx - PDContext
     * @param domain - the delegate domain
     *
     */

    public void loadList(PDContext ctx, DelegateDomain domain) throws ConsoleException,Exception {

        // Clears first, so a reload with no assigned roles leaves an empty list.
        list.clear();

        ArrayList role_ids = domain.getAssignedApps();

        if (role_ids != null && role_ids.size() > 0) {

            HglNode[] nodes = new HglNode[role_ids.size()];
            DomainRole dr = null;
            String tmp;
            String st;
            String activatedMsg = getString("activatedMsg");
            String notActivatedMsg = getString("notActivatedMsg");
            // Each row links to domainroleusers with new=true, which makes
            // DomainRoleUsersBean.getBean build a fresh bean for the role unless the request is a
            // back event.
            String url = "delegate?method=domainroleusers&domainid="+encodeParam(domain.getPath())+
            				"&new=true&roleid=";

            try {
                for (int i=0; i<role_ids.size(); i++) {

                    // A DomainRole is built for each id to read its activation state; the row key,
                    // link text and first column are all the role id.
                    dr = new DomainRole(ctx,(String)role_ids.get(i),domain.getPath());

                    HglNode node = new HglNode(dr.getRoleId());

                    tmp = HglLink.getLink(dr.getRoleId(), url+dr.getRoleId(), "wclHyperLink").toString();
                    node.addColumn(dr.getRoleId(), tmp);
                    st = (dr.isActivated())?activatedMsg:notActivatedMsg;
                    node.addColumn(st);
                    nodes[i] = node;
                }
                // Rows are set only after every role loads. A PDException from any role is
                // rethrown as ConsoleException and leaves the list cleared.
                list.setList(nodes);
            }
            catch (PDException e) {
                throw new ConsoleException(e);
            }			
        }

        // The message depends only on whether the list ended up with any rows.
        listMsg=(list.getTotalListSize() > 0)
                ?getString("domainRolesListMsg")
                :getString("domainNoRolesListMsg");
    }


    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     *
     * dummy method -
     * needed to satisfy constructor of autochecking and autosorting list
     *
     * @param iter - iterator
     */

    public void showEntries(Iterator iter, int sortField)
    throws Exception {

    }
}
