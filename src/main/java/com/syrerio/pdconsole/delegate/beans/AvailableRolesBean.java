package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds the roles a domain can still be given, plus the domain id used to decide when the session
 * copy is stale.
 */
public class AvailableRolesBean extends BaseBean {

    private final String AvailableRolesBean_java_sourceCodeID="\044Id: @(\043)46  1.2.1.3 src/pd_web_console/delegate/java/beans/AvailableRolesBean.java, pd.web_console, am610, 080214a 05/09/21 10:53:14 @(\043) \044";

    private String domainid = null;
    private ArrayList roles = null;
    private String pageTitle = null;
    private String helpPage = null;

    /**
     *
     * constructor for the AvailableRolesBean class
     *
     * @param domainid - id of the domain this applies to
     * @param bundle   - locale-specific resource bundle
     *
     */

    public AvailableRolesBean(String domainid, ResourceBundle bundle) {

        super(bundle);
        this.domainid = domainid;
        this.pageTitle = getString("availableRolesTitle");
        this.helpPage = "???";
    }

    /**
     *
     * method to load the role data
     *
     * @param ctx - PDContext
     * @param domain - the delegate domain
     *
     */

    public void loadList(PDContext ctx, DelegateDomain domain) throws ConsoleException {

        // A null or empty result is an error, so the page never offers an empty choice. roles
        // still holds the fetched value when the exception is thrown.
        roles = domain.getAvailableApps();

        if (roles==null || roles.size()==0) {
            throw new ConsoleException(getString("noAvailRolesFound"));
        }
    }

    /**
     *
     * method to get the list of roles
     *
     * @return list of available roles
     *
     */

    public ArrayList getList() {

        return roles;
    }

    /**
     *
     * method to get the domainid
     *
     * @return domainid
     *
     */

    public String getDomainId() {

        return domainid;
    }

    /**
     *
     * method to get the AvailableRolesBean instance from the request object
     *
     * @param req - the HttpServletRequest object
     * @return    - the AvailableRolesBean object, or null if it is not found
     *
     */

    public static AvailableRolesBean getBean(HttpServletRequest req) {

        return (AvailableRolesBean)req.getSession().getAttribute("availablerolesbean");
    }

    /**
     *
     * method to get the AvailableRolesBean instance from the request object
     * if it is not there, creates a new one and stores it in the session
     *
     * @param req - the HttpServletRequest object
     * @return    - the AvailableRolesBean object
     *
     */

    public static AvailableRolesBean getBean(HttpServletRequest req,
                                        ResourceBundle bundle) {

        AvailableRolesBean bean = getBean(req);

        // if it exists and we're not explicitly creating a new one,
        // just return it

        String newpage = (String)req.getParameter("new");

        // Unlike AddUserToDomainBean, "new" must be exactly "true", lower case.
        boolean refresh = newpage!=null && newpage.equals("true");
        String domainid = (String)req.getParameter("domainid");
        // A different domainid also forces a new bean, so one domain's roles are never shown for
        // another. A missing domainid keeps the current bean.
        if (refresh == false && domainid != null && bean != null)
            refresh = !domainid.equals(bean.getDomainId());

        // During back navigation the old bean is kept even when a refresh was requested.
        if (bean==null || (refresh && !WPMHistory.isBackEvent(req))) {

            bean = new AvailableRolesBean(domainid, bundle);
            req.getSession().setAttribute("availablerolesbean", bean);
        }

        return bean;
    }
}
