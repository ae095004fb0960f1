/*
 * Builds the delegate console's table of domains: either the top-level list or the sub-domains of
 * one domain. The table has select and name columns, create and delete buttons, and one link per
 * name. The constructor fixes the mode from the request's "type" parameter and sets headers,
 * buttons, title and help page. setList then fills the rows and picks the message for that mode.
 * Only the top-level mode stores the bean in the session, where getBean finds it.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pdconsole.common.beans.HglListBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Bean to encapsulate domain list and realm list data.
 *
 */

public class DomainListBean
       extends HglListBean
       implements HglListListener {

    private final String DomainListBean_java_sourceCodeID="\044Id: @(\043)88  1.12 src/pd_web_console/delegate/java/beans/DomainListBean.java, pd.web_console, am610, 080214a 04/10/06 15:28:39 @(\043) \044";

    /**
     * True only for the top-level list viewed by a PD admin; it decides title, help page, create
     * action and list messages.
     */
    boolean isEnterprise = false;
    /**
     * Set only in sub-domain mode; it prefixes row paths in setList and goes into the create link
     * and the extra parameters.
     */
    String domainid = null;

    /**
     *
     * constructor for the DomainListBean class
     *
     * @param bundle - locale-specific resource bundle
     *
     */

    public DomainListBean(HttpServletRequest req, ConsoleUser user,
                            ResourceBundle bundle) {

        super(bundle);

        // There are three modes. An empty or missing type leaves both flags false and domainid
        // null. "subdomainlist" reads domainid. Any other value registers this bean in the session
        // and, for a PD admin, makes it the enterprise list.
        String type = (String)req.getParameter("type");
        boolean isSubDomain = false;

        if (type==null || type.length()==0) {
            System.out.println("DomainListBean() : type not set");
        }
        else if (type.equals("subdomainlist")) {
            isSubDomain = true;
            domainid = req.getParameter("domainid");
            if (domainid==null || domainid.length()==0) {
                System.out.println("DomainListBean() : domainid not set");
            }
        }
        else {
            req.getSession().setAttribute("domainlistbean", this);
            isEnterprise = (user.isPDAdmin())?true:false;
        }

        list = new HglList(bundle, "delegate");

        HglList.Header[] headers = {
            new HglList.Header(getString("selectLabel")),
            new HglList.Header(getString("delDomainNameLabel"))
        };

        list.setHeaders(headers);

        if (isEnterprise) {
            pageTitle = getString("epriseListTitle");
            helpPage = getString("epriseListHelpPage", null);
            // create button
            if (user.isPDAdmin()) {
                list.addButton(new HglButton(getString("createPB"),
                "location='delegate?method=createent&new=true'"));
            }
        }
        else {
            pageTitle = getString("domainListTitle");
            helpPage = (isSubDomain)?getString("subDomainListHelpPage"):
                                        getString("domainListHelpPage");

            // create button
            if (user.isPDAdmin()) {
                // domainid passes through encodeParam, so a null id becomes the text "null" in the
                // link.
                list.addButton(new HglButton(getString("createPB"),
                "location='delegate?method=createdomain&new=true&domainid="+
                encodeParam(domainid)+"'"));
            }
        }

        // Delete acts on the selected rows and posts method=deletedomains; it is shown to PD
        // admins only.
        if (user.isPDAdmin()) {
            AttrValue[] inputs = {new AttrValue("method","deletedomains")};
            list.addSelectedButton(new HglButton(getString("deletePB"),null,
            inputs));
        }

        AttrValue[] attrs = null;
        // The request's method and type, plus domainid when present, become the list's extra
        // parameters: three entries in sub-domain mode, two otherwise.
        if (domainid!=null) {
            attrs = new AttrValue[3];
            attrs[0] = new AttrValue("method",(String)req.getParameter("method"));
            attrs[1] = new AttrValue("domainid",domainid);
            attrs[2] = new AttrValue("type",(String)req.getParameter("type"));
        }
        else {
            attrs = new AttrValue[2];
            attrs[0] = new AttrValue("method",(String)req.getParameter("method"));
            attrs[1] = new AttrValue("type",(String)req.getParameter("type"));
        }

        list.setExtraParams(attrs);
        list.setShowDetailsCheckbox(false);
    }

    /**
     *
     * method to set the list contents
     *
     * @param newlist - the new list contents
     * @param isSubDomains - true if the names are subdomains of domainid
     *
     */

    public void setList(Collection newlist, boolean isSubDomains)
    throws Exception {

        // Rows are replaced, not appended; a null or empty collection leaves the list empty.
        list.clear();

        if (newlist != null && newlist.size() > 0) {

            HglNode[] nodes = new HglNode[newlist.size()];
            Iterator iter = newlist.iterator();
            String name;
            String pathname;
            String tmp;
            String url = "delegate?method=domainprops&domainid=";
            // For sub-domains each row path is domainid/name. For example, domainid "corp" and
            // name "east" give the key "corp/east" and a link ending domainid=corp%2Feast, while
            // the column shows "east".
            String fullname = (isSubDomains)?(domainid+"/"):"";
            int i=0;

            while (iter.hasNext()) {

                name = (String)iter.next();
                pathname = fullname+name;
                HglNode node = new HglNode(pathname);
                tmp = HglLink.getLink(name, url+encodeParam(pathname), "wclHyperLink").toString();
                node.addColumn(name, tmp);
                nodes[i++] = node;
            }

            list.setList(nodes);
        }

        // Top-level and sub-domain lists choose between an empty and a non-empty message; any
        // other list shows domainListLabel whatever its size.
        if (isEnterprise) {
            if (list.getTotalListSize() == 0) {
                listMsg = getString("noEpriseMsg");
            }
            else {
                listMsg = getString("epriseListMsg");
            }
        }
        else {
            if (isSubDomains) {
                listMsg = (list.getTotalListSize()==0)? getString("noSubDomainsMsg")
                                        : getString("subDomainListMsg");
            }
            else
                listMsg = getString("domainListLabel");
        }
    }

    public boolean isEnterpriseList() {

        return isEnterprise;
    }

    /**
     * Encodes as UTF-8 form data; every Java platform supports UTF-8, so the empty-string fallback
     * is not reached in practice.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public String getDomainId() {

        return domainid;
    }


    /**
     *
     * dummy method -
     * only needed to satisfy c'tor of autochecking and autosorting list
     *
     * @param iter - iterator
     */

    public void showEntries(Iterator iter, int sortField)
    throws Exception {

    }

    /**
     *
     * Gets the DomainListBean instance from the request object.
     * @param req - the HttpServletRequest object
     * @return    - the DomainListBean obj, or null if it is not found
     *
     */

    public static DomainListBean getBean(HttpServletRequest req) {
        // Finds a bean only if a constructor stored one, which happens for a type other than empty
        // or "subdomainlist"; otherwise this returns null or an older instance.
        return (DomainListBean)req.getSession().getAttribute("domainlistbean");
    }

}
