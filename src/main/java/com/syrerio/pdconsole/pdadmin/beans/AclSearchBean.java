/*
 * Keeps the state of an ACL search in the HTTP session: it validates a name filter and a maximum
 * count, lists matching ACLs through PDAcl.listAcls, and turns each returned name into a row of an
 * HglList that links to that ACL's properties page. getBean(req, rb) reuses the instance stored
 * under "aclsearchbean", or creates and stores a new one, and clears it fully when the request
 * carries new=true. search delegates to searchOnly, which resets state, stores and validates the
 * input, and then queries. The WPM token in the list's buttons and extra parameters is read once,
 * when the bean is built.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * The AclSearchBean class is used to conduct a search for acls.
 *
 * @see         com.syrerio.pdconsole.common.beans.BaseBean
 * @see         com.syrerio.pdconsole.hgl.HglListListener
 */
public class AclSearchBean extends BaseBean implements HglListListener {
    private final String AclSearchBean_java_sourceCodeID = "$Id: @(#)34  1.4 src/pd_web_console/pdadmin/java/beans/AclSearchBean.java, pd.web_console, am700 11/10/27 16:38:24 @(#) $";

    /**
     * filter and max keep the text as entered so a page can show it again; intmax is the parsed
     * count that is passed to the query.
     */
    private String filter = null;
    private String max = null;
    private int intmax = 0;
    private PDContext ctx = null;
    private HglList list = null;

    /**
     * Set by setFilter and setMax, and read by validate to decide whether to throw before any
     * query runs.
     */
    private boolean filter_valid = true;
    private boolean max_valid = true;
    /**
     * Becomes true only after listAcls returns without throwing; a full clear resets it.
     */
    private boolean showresults = false;

/**
 * AclSearchBean constructor method.
 *
 * @param bundle   properties object
 * @param req      current request
 */
    public AclSearchBean(ResourceBundle bundle, HttpServletRequest req) {
        super(bundle);

        //--------------------------------------------------
        // Create acl list
        //--------------------------------------------------
        list = new HglList(bundle, "acl", this);
        HglList.Header[] headers = new HglList.Header[2];
        headers[0] = new HglList.Header(getString("selectLabel"), true);
        headers[1] = new HglList.Header(getString("aclNameLabel"), true);
        list.setHeaders(headers);

        // The same token goes into the Delete, Export and search parameters, so every request the
        // list sends carries it.
        String wpmToken = com.syrerio.pdconsole.common.base.RequestValidation.getWPMToken(req);

        //---------------------------------------------
        // Buttons
        //---------------------------------------------
        // Create
        list.addButton(new HglButton(getString("createPB"), "location='acl?method=create&new=true'"));
        // Delete
        AttrValue attrs[] = new AttrValue[] { new AttrValue("method", "deletelist"),
                                              new AttrValue("wpmToken", wpmToken)
                                            };
        list.addSelectedButton(new HglButton(getString("deletePB"), null, attrs));
        // Export
    	AttrValue attrs2[] = new AttrValue [] {
    			new AttrValue("method", "exportlist"),
    			new AttrValue("wpmToken", wpmToken)
    	};
    	list.addSelectedButton(new HglButton(getString("exportPB"), null, attrs2));

        //---------------------------------------------
        // Other list characteristics
        //---------------------------------------------
        AttrValue attrs1[] = new AttrValue[] { new AttrValue("method", "search"),
                                               new AttrValue("wpmToken", wpmToken)
                                             };
        list.setExtraParams(attrs1);
        list.setShowDetailsCheckbox(false);
        // On a new bean, filter and max are null, so this sets them to "*" and "100".
        clear();
    }

 /**
  * Search method
  *
  * @param ctx          PDContext object
  * @param filter       search filter  (acl name filter)
  * @param max          maximum number of entries to return
  *
  * @exception IllegalArgumentException missing input parameter
  * @exception PDException                PD Java Admin API exception
  * @exception Exception                  general exception
  */
    public void search(PDContext ctx, String filter, String max) throws IllegalArgumentException,
                       PDException,
                       Exception {
        // If searchOnly throws, the list is not cleared and keeps its earlier rows.
        List acllist = searchOnly(ctx, filter, max);
        list.clear();

        if ((acllist != null) && (acllist.size() > 0)) {
            HglNode nodes[] = new HglNode[acllist.size()];
            String url = "acl?method=props&id=";

            // Each ACL name is both the node id and the linked column text; for a name "a1" the
            // link target is "acl?method=props&id=a1". The node id is the value that remove(id)
            // passes to the list.
            for (int x=0; x<acllist.size(); ++x) {
                String aclid = (String)acllist.get(x);
                HglNode node = new HglNode(aclid);
                String link = HglLink.getLink(aclid, url + aclid, "wclHyperLink").toString();
                node.addColumn(aclid, link);
                nodes[x] = node;
            }

            // When the result is null or empty, this is skipped and the list stays empty after the
            // clear above.
            list.setList(nodes);
        }
    }

   /**
  * SearchOnly method
  *
  * <p>Runs the search, but does not update the display lists.
  *
  * @param ctx          PDContext object
  * @param filter       search filter  (acl name filter)
  * @param max          maximum number of entries to return
  *
  * @exception IllegalArgumentException missing input parameter
  * @exception PDException                PD Java Admin API exception
  */

    protected ArrayList searchOnly(PDContext ctx, String filter, String max) throws IllegalArgumentException,
                                                                  PDException {
        // A full clear resets intmax to 0 and showresults to false first, so a search that fails
        // validation leaves showResults false.
        clear(true);
        setFilter(filter);
        setMax(max);
        // Throws before the query, so listAcls only receives a non-empty filter and an intmax
        // above zero.
        validate();
        PDMessages msgs = new PDMessages();
        ArrayList acllist = PDAcl.listAcls(ctx, filter, intmax, msgs);
        showresults = true;
        return acllist;
    }

    public HglList getList() {
        return list;
    }

    public boolean showResults() {
        return showresults;
    }

    public void remove(String id) {
        if (list != null) {
            list.remove(id);
        }
    }

    /**
     * Clear method.  Method calls overloaded clear(boolean) with default value of false.
     */
    public void clear() {
        clear(false);
    }

    /**
     * Overloaded clear method.
     *
     * @param full   - if true clears bean to default values
     *                 otherwise clears bean to user set values.
     */
    public void clear(boolean full) {
        // The filter gets the default only when it is empty or a full clear is asked for; for
        // example, "abc" survives clear(false), while clear(true) turns it into "*". The validity
        // flags are reset in both cases.
        if ((filter == null) || (filter.length() == 0) || full)  {
            filter = "*";
        }
        filter_valid = true;

        if ((max == null) || (max.length() == 0) || full) {
            max = "100";
        }
        max_valid = true;

        // A partial clear keeps intmax and showresults, so results already shown stay visible.
        if (full) {
            intmax = 0;
            showresults = false;
        }
    }

    /**
     * HglListListener implementation.
     */
    public void showEntries(Iterator it, int max) throws Exception {
        // not implemented...
    }

    public void setFilter(String tfilter) {
        filter = tfilter;
        // A null or empty filter is marked invalid but is still stored.
        filter_valid = ((filter != null) && (filter.length() > 0));
    }
    public String getFilter() {
        return filter;
    }
    public boolean isFilterValid() {
        return filter_valid;
    }

    public void setMax(String tmax) {
        max = tmax;
        try {
            // For example, "50" gives 50 and is valid, "0" parses but is invalid, and "x" or null
            // throws NumberFormatException and leaves intmax at its previous value.
            intmax = Integer.parseInt(max);
            max_valid = (intmax > 0);
        }
        catch (NumberFormatException e) {
            max_valid = false;
        }
    }
    public String getMax() {
        return max;
    }
    public boolean isMaxValid() {
        return max_valid;
    }

    public static AclSearchBean getBean(HttpServletRequest req) {
        // Returns null when no bean has been stored in this session yet.
        return (AclSearchBean)req.getSession().getAttribute("aclsearchbean");
    }

    public static AclSearchBean getBean(HttpServletRequest req, ResourceBundle rb) {
        AclSearchBean bean = AclSearchBean.getBean(req);
        String newpage = req.getParameter("new");
        // Any letter case of "true" asks for a refresh.
        boolean refresh = (newpage != null) && (newpage.equalsIgnoreCase("true"));
        if (bean == null) {
            bean = new AclSearchBean(rb, req);
            req.getSession().setAttribute("aclsearchbean", bean);
        }
        else if (refresh) {
            // A newly built bean already holds the defaults, so only a reused bean is reset.
            bean.clear(true);
        }
        return bean;
    }

    private void validate() throws IllegalArgumentException {
        String msg = null;

        // When both inputs are invalid, the two messages are joined with "<p>" into one exception
        // message.
        if (!filter_valid)          msg = getString("searchFilterMsg");
        if (!max_valid) {
            if (msg == null)        msg = getString("searchMaxMsg");
            else                    msg += "<p>" + getString("searchMaxMsg");
        }

        if (msg != null)            throw new IllegalArgumentException(msg);
    }
}
