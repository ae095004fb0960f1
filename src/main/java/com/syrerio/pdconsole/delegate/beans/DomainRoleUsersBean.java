package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;
import com.syrerio.pdconsole.delegate.base.DomainRole;
import com.syrerio.pdconsole.hgl.HglDualList;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds a dual list for one role in a domain. Current holds the role's members; available holds
 * domain users not in the role.
 */
public class DomainRoleUsersBean extends BaseBean {

    private final String DomainRoleUsersBean_java_sourceCodeID="\044Id: @(\043)47  1.3.1.4 src/pd_web_console/delegate/java/beans/DomainRoleUsersBean.java, pd.web_console, am610, 080214a 05/09/21 10:53:14 @(\043) \044";

    private String      roleid = null;
    private String      domainid = null;
    private HglDualList duallist = null;


    /**
     *
     * constructor for the DomainRoleUsersBean class
     *
     * @param bundle - locale-specific resource bundle
     *
     */

    public DomainRoleUsersBean(String roleid, ResourceBundle bundle) {

        super(bundle);

        this.roleid = roleid;
    }

    /**
     *
     * method to load the dualist data
     *
     * @param ctx - PDContext
     * @param domain - the delegate domain
     * @param user - the console user
     *
     */

    public void load(PDContext ctx, DelegateDomain domain, ConsoleUser user) throws ConsoleException {

        // domainid comes from the domain on each load or modify call, not from the constructor, so
        // it is null until the first call.
        domainid = domain.getPath();
        DomainRole dr = new DomainRole(ctx,roleid,domainid);
        ArrayList assigned_users = new ArrayList();
        ArrayList available_users = new ArrayList();

        // Role users are copied into a separate list that the domain users are then filtered
        // against.
        ArrayList role_users = dr.getUsers();
        if (role_users != null) {
            for (int i=0;i<role_users.size();i++) {
                assigned_users.add(role_users.get(i));
            }
        }

        // current has role users (if any); available has domain users less the role users

        ArrayList domain_users = domain.getUsers();
        if (domain_users != null) {
            for (int i=0;i<domain_users.size();i++) {
                String usr = (String)domain_users.get(i);
                // A member of the role who is not a domain user still appears in the current list.
                // Each contains call is a linear scan, so cost grows with domain users times role
                // users.
                if (!assigned_users.contains(usr))
                    available_users.add(usr);
            }
        }

        // set up dual list

        duallist = new HglDualList();
        duallist.setCurrentListLabel(getString("currentUsersLabel"));
        duallist.setAvailableListLabel(getString("availUsersLabel"));
        duallist.setAddPB(getString("addToListPBLabel"));
        duallist.setRemovePB(getString("removeFromListPBLabel"));
        duallist.setCurrentList((String[])assigned_users.toArray(new String[0]));
        duallist.setAvailableList((String[])available_users.toArray(new String[0]));
        // Users without the right see the current members but get no list of users to add.
        duallist.setShowAvailableList((domain.canModifyAppUsers(user)));

    }

    /**
     *
     * method to apply the dualist data to the role's user list
     *
     * @param ctx - PDContext
     * @param currentList - the new list of role users
     * @param domain - the delegate domain
     *
     */

    public void modify(PDContext ctx, String[] currentList, DelegateDomain domain) throws ConsoleException {

        // Makes the role's members equal to currentList: names not yet in the role are added
        // first, then members missing from the list are removed. A null or empty list removes
        // every member.
        domainid = domain.getPath();
        DomainRole dr = new DomainRole(ctx,roleid,domainid);
        // Read once before any change, so a name repeated in currentList is passed to addUser each
        // time it appears.
        ArrayList role_users = dr.getUsers();
        boolean found;
        String user;

        // true if the role currently has any users
        if (role_users!=null && role_users.size() != 0) {
            // first add any entries from the new list not currently in the role
            if (currentList != null) {
                for (int i = 0; i < currentList.length; i++) {
                    user = (String)currentList[i];
                    if (!role_users.contains(user))
                        dr.addUser(user);
                }
            }      
        }
        // true if there are new entries (and no old ones)
        else
            if (currentList != null) {
                for (int i = 0; i < currentList.length; i++) {
                    dr.addUser(currentList[i]);
                }
            }   

        // now remove any old entries not in the new list

        if (currentList==null || currentList.length==0) {
            // remove all existing dmn users
            if (role_users != null) {
                for (int i = 0; i < role_users.size(); i++) {
                    dr.removeUser((String)role_users.get(i));
                }
            }
        }
        else if (role_users != null) {
            // Each old member is compared with every new entry, so cost is members times list
            // length.
            for (int i = 0; i < role_users.size(); i++) {
                user = (String)role_users.get(i);
                found = false;
                for (int j = 0; j < currentList.length; j++) {
                    if (user.equals(currentList[j])) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    dr.removeUser(user);
                }
            }
        }
    }

    public String getRoleId() {

        return roleid;
    }

    public String getDomainId() {

        return domainid;
    }


    public HglDualList getDualList() {

        return duallist;
    }


    /**
     *
     * method to get the DomainRoleUsersBean instance from the request object
     *
     * @param req - the HttpServletRequest object
     * @return    - the DomainRoleUsersBean object, or null if it is not found
     *
     */

    public static DomainRoleUsersBean getBean(HttpServletRequest req) {

        return (DomainRoleUsersBean)req.getSession().getAttribute("domainroleusersbean");
    }

    /**
     *
     * method to get the DomainRoleUsersBean instance from the request object
     * if it is not there, creates a new one and stores it in the session
     *
     * @param req - the HttpServletRequest object
     * @return    - the DomainRoleUsersBean object
     *
     */

    public static DomainRoleUsersBean getBean(HttpServletRequest req,
                                        ResourceBundle bundle) {

        DomainRoleUsersBean bean = getBean(req);

        // if it exists and we're not explicitly creating a new one,
        // just return it

        String newpage = (String)req.getParameter("new");

        // "new" must be exactly "true". A different roleid also forces a new bean; a missing
        // roleid keeps the current one.
        boolean refresh = newpage!=null && newpage.equals("true");
        String roleid = (String)req.getParameter("roleid");
        if (refresh == false && roleid != null && bean != null)
            refresh = !roleid.equals(bean.getRoleId());

        // During back navigation the old bean is kept even when a refresh was requested.
        if (bean==null || (refresh && !WPMHistory.isBackEvent(req))) {

            // The new bean holds only the role id until load() fills in the domain and the dual
            // list.
            bean = new DomainRoleUsersBean(roleid, bundle);
            req.getSession().setAttribute("domainroleusersbean", bean);
        }

        return bean;
    }
}
