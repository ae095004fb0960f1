/*
 * Backs the delegate console pages that create a user in a domain, or that show an existing user's
 * properties and domain roles, and keeps one instance in the HTTP session under "userdelbean". The
 * getBean overloads decide whether to reuse that session instance or build a new one. For a blank
 * creation form they use the creation constructor. For an existing user they use the loading
 * constructor, which wraps the user in a ConsoleUser and builds General/Roles tabs. getType maps a
 * user type string to a bit value (1, 2, 4, 8, 16) that picks titles and help pages. loadRoles
 * fills a dual list of current and assignable roles, and modifyRoles reconciles the user's
 * memberships in a domain with a submitted set.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMHistory;
import com.syrerio.pdconsole.common.beans.UserBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;
import com.syrerio.pdconsole.delegate.base.DomainRole;
import com.syrerio.pdconsole.hgl.HglDualList;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class UserDelBean extends UserBean
{
    private final String UserDelBean_java_sourceCodeID = "$Id: @(#)94  1.4.2.1 src/pd_web_console/delegate/java/beans/UserDelBean.java, pd.web_console, am610, 090415a 09/02/26 00:35:29 @(#) $";


    /**
     * Set only by the loading constructor and null after the creation constructor, so getDomains,
     * getRoles, loadRoles and modifyRoles need a bean built for an existing user.
     */
    ConsoleUser consoleuser = null;
    DelegateDomain domain = null;
    HglDualList duallist = null;
    /**
     * Null until loadRoles runs for an admin allowed to modify roles; loadRoles treats a non-null
     * value as "already loaded", so when modification is not allowed the dual list is rebuilt on
     * every call.
     */
    Collection available_roles = null;
    boolean canModifyRoles = false;

    // 1 = domain user, 2 = support, 4 = admin, 8 = senior admin, 16 = domain admin
    int type = 1;

    public static String USER_STR = "domainuser";
    public static String DOMAINADMIN_STR = "domainadmin";
    public static String SENIORADMIN_STR = "senioradmin";
    public static String ADMIN_STR = "domainjradmin";
    public static String SUPPORT_STR = "domainsupport";


    /**
     * Creation form: clear() resets the inherited form fields before the title and help page are
     * chosen from the mapped type; a type string outside the five known ones maps to 1 and gets
     * the domain user texts.
     */
    public UserDelBean(ResourceBundle bundle, String type, Locale locale)
    {
        super(bundle, locale);
        clear();

        this.type = getType(type);
        if (this.type == 1)
        {
            helpPage = getString("createDomainUserHelpPage", null);
            title = getString("createDomainUserTitle");
        }
        else if (this.type == 16)
        {
            helpPage = getString("createDomainDAHelpPage", null);
            title = getString("createDomainAdminTitle");
        }
        else if (this.type == 8)
        {
            helpPage = getString("createDomainSRAHelpPage", null);
            title = getString("createSeniorAdminTitle");
        }
        else if (this.type == 4)
        {
            helpPage = getString("createDomainAHelpPage", null);
            title = getString("createAdminTitle");
        }
        else if (this.type == 2)
        {
            helpPage = getString("createDomainSAHelpPage", null);
            title = getString("createSupportTitle");
        }
    }

    /**
     * The help page follows the viewing admin's strongest standing in domainid, tested in order:
     * PD admin, then domain admin (16) down to help desk (2), with the general page for anyone
     * else.
     */
    public UserDelBean(PDContext ctx, String id, String domainid, String type, ConsoleUser adminuser, ResourceBundle bundle, Locale locale) throws ConsoleException
    {
        super(ctx, id, bundle, locale);
        consoleuser = new ConsoleUser(ctx, user);

        this.type = getType(type);

        title = getString("delUserPropTitle");

        if (adminuser.isPDAdmin())
            helpPage = getString("delUserPropHelpPage", null);
        else if (adminuser.isAdmin(domainid, 16)) // if current user is domain admin
            helpPage = getString("delUserProp4DAHelpPage", null);
        else if (adminuser.isAdmin(domainid, 8)) // if current user is senior admin
            helpPage = getString("delUserProp4SRAHelpPage", null);
        else if (adminuser.isAdmin(domainid, 4)) // if current user is admin
            helpPage = getString("delUserProp4AHelpPage", null);
        else if (adminuser.isAdmin(domainid, 2)) // if current user is help desk
            helpPage = getString("delUserProp4SAHelpPage", null);
        else
            helpPage = getString("delUserPropHelpPage", null);

        // Tabs are built only for a non-empty domain id; otherwise getTabsString shows nothing
        // unless the superclass set tabs.
        if (domainid != null && domainid.length() > 0)
        {
            String tab_names[] = {getString("generalLink"), getString("rolesLink")};
            String encDomainid = urlEncode(domainid);
            String encType = urlEncode(type);
            String encId = urlEncode(id);
            // The two links differ only in the tab index; each parameter is URL-encoded so that,
            // for example, an id containing "&" cannot split the query string.
            String tab_links[] = {"delegate?method=userprops&domainid="+encDomainid+"&type="+encType+"&tab=0&userid="+encId,
                                  "delegate?method=userprops&domainid="+encDomainid+"&type="+encType+"&tab=1&userid="+encId };

            tabs = new HglTabs(tab_names, tab_links, 0);
        }
    }

    /**
     * Null passes through unchanged; UTF-8 support is required of every Java platform, so the
     * checked exception is only rewrapped as an unchecked one.
     */
    private static String urlEncode(String value)
    {
        if (value == null)
            return null;
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * validate() runs first, so bad form input throws IllegalArgumentException before anything is
     * created in the registry. The account-valid flag is pushed only when true and the
     * password-valid flag only when false, so otherwise the new user keeps whatever
     * ConsoleUser.create gave it.
     */
    public static void create(PDContext ctx, UserDelBean user, String domain) throws IllegalArgumentException, ConsoleException
    {
        user.validate();
        ConsoleUser newuser = ConsoleUser.create(ctx, user.getId(), user.getPassword(), user.getFirstName(), user.getLastName(), user.getType(), domain, user.isGSOUser(), user.isNoPwdPolicy());
        newuser.setDescription(user.getDescription());

        if (user.isAccountValid())
        {
            PDMessages msgs = new PDMessages();
            newuser.setAccountValid(true);
        }
        if (! user.isPasswordValid())
        {
            newuser.setPasswordValid(user.isPasswordValid());
        }
    }

    /**
     * Two passes: first add the user to each submitted role not already held, then remove the user
     * from each held role not submitted. For example, current {A,B} and new {B,C} adds C, leaves B
     * and removes A.
     */
    public void modifyRoles(PDContext ctx, DelegateDomain domain, String newroles[]) throws ConsoleException
    {
        Collection current_roles = DomainRole.getUsersRoles(ctx, consoleuser, domain); // current user roles
        DomainRole dr = null;

        if (current_roles == null || current_roles.size() == 0)
        {
            if (newroles != null)
            {
                for (int i=0; i<newroles.length; ++i)
                {
                    dr = new DomainRole(ctx, newroles[i], domain.getPath());
                    dr.addUser(getId());
                }
            }
        }
        else
        {
            if (newroles != null)
            {
                for (int i=0; i<newroles.length; ++i)
                {
                    String role = newroles[i];
                    if (!current_roles.contains(role))
                    {
                        dr = new DomainRole(ctx, newroles[i], domain.getPath());
                        dr.addUser(getId());
                    }
                }
            }
        }

        // A null or empty submission means the user should hold no roles in this domain, so every
        // current role is dropped.
        if (newroles == null || newroles.length == 0)
        {
            if (current_roles != null)
            {
                Iterator iter = current_roles.iterator();
                while (iter.hasNext())
                {
                    String role = (String) iter.next();

                    dr = new DomainRole(ctx, role, domain.getPath());
                    dr.removeUser(getId());
                }
            }
        }
        else if (current_roles != null)
        {
            // Linear search of newroles for each held role; matching is exact and case-sensitive.
            Iterator iter = current_roles.iterator();
            while (iter.hasNext())
            {
                String role = (String) iter.next();
                boolean found = false;
                for (int j=0; j<newroles.length; ++j)
                {
                    if (role.equals(newroles[j]))
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    dr = new DomainRole(ctx, role, domain.getPath());
                    dr.removeUser(getId());
                }
            }
        }
    }


    //******************** methods to return user infomation ******************
    public Collection getDomains()
    {
        return consoleuser.getDomains();
    }

    public Collection getRoles()
    {
        return consoleuser.getRoles();
    }

    public String getDualListString()
    {
        return (duallist != null ? duallist.toString() : "");
    }

    //******************** methods to load/modify roles ******************
    public void loadRoles(DelegateDomain domain, ConsoleUser admin) throws ConsoleException
    {
        // The lists are assembled once per bean, provided the admin may modify roles; the
        // available list is shown only in that case.
        if (available_roles == null)
        {
            duallist = new HglDualList();
            duallist.setCurrentListLabel(getString("currentRolesLabel"));
            duallist.setAvailableListLabel(getString("availableRolesLabel"));
            duallist.setAddPB(getString("addToListPBLabel"));
            duallist.setRemovePB(getString("removeFromListPBLabel"));
            canModifyRoles = consoleuser.canModifyApps(admin);
            duallist.setShowAvailableList(canModifyRoles);

            Collection user_apps = getRoles();
            duallist.setCurrentList((String[]) user_apps.toArray(new String[0]));

            if (canModifyRoles)
            {
                ArrayList allapps = domain.getAssignedApps();

                available_roles = new ArrayList();
                // Available roles are the domain's assigned apps minus the user's current ones;
                // assigned {A,B,C} with user roles {B} gives {A,C}.
                for (int i=0; i<allapps.size(); ++i)
                {
                    if (! user_apps.contains(allapps.get(i)))
                       available_roles.add(allapps.get(i));
                }

                duallist.setAvailableList((String[]) available_roles.toArray(new String[0]));
            }
        }
    }

    public Collection getAvailableRoles()
    {
        return available_roles;
    }

    public String getTabsString()
    {
        return ( tabs != null ? tabs.toString() : "" );
    }

    /**
     * Returns null for any value other than the five type bits.
     */
    public String getMemberTypeString(int uType)
    {
        if (uType == 1)
            return getString("domainUser");
        else if (uType == 2)
            return getString("support");
        else if (uType == 4)
            return getString("jrAdmin");
        else if (uType == 8)
            return getString("srAdmin");
        else if (uType == 16)
            return getString("domainAdmin");

        return null;
    }

    public int getType()
    {
        return type;
    }
    public void setType(String stype)
    {
        this.type = getType(stype);
    }


    /**
     * Null and unrecognised strings both map to 1, so callers can pass a missing request parameter
     * directly.
     */
    static public int getType(String stype)
    {
        if (stype == null)
            return 1;

        if (stype.equals(USER_STR))
            return 1;
        if (stype.equals(DOMAINADMIN_STR))
            return 16;
        if (stype.equals(SENIORADMIN_STR))
            return 8;
        if (stype.equals(ADMIN_STR))
            return 4;
        if (stype.equals(SUPPORT_STR))
            return 2;

        return 1;
    }

    public boolean canModifyRoles()
    {
        return canModifyRoles;
    }

    public ConsoleUser getConsoleUser()
    {
        return consoleuser;
    }

//***************************** hgl bean methods ***********************************
    static public void removeBean(HttpServletRequest req)
    {
       req.getSession().removeAttribute("userdelbean");
    }

    /**
     * Rebuilds the bean when the session holds none, when new=true arrives outside a browser back
     * event (as judged by WPMHistory), or when the cached bean belongs to a different user id; the
     * new bean replaces the old one in the session.
     */
    static public UserDelBean getBean(PDContext ctx, HttpServletRequest req, String id, ConsoleUser consoleuser, ResourceBundle bundle) throws ConsoleException
    {
        UserDelBean user = getBean(req);

        String newpage = (String) req.getParameter("new");
        boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));

        if (user == null || (refresh && !WPMHistory.isBackEvent(req)) || !user.getId().equals(id) )
        {
            // An empty id yields null and leaves the session bean untouched.
            if (id == null || id.length() == 0)
            {
                System.out.println("UserDelBean.getBean() : id == null");
                return null;
            }

            String domainid = (String) req.getParameter("domainid");
            String type = (String) req.getParameter("type");
            user = new UserDelBean(ctx, id, domainid, type, consoleuser, bundle, req.getLocale());
            req.getSession().setAttribute("userdelbean", user);
        }

        return user;
    }

    /**
     * Creation-form variant: a session bean is reused regardless of its user id, and is replaced
     * only when there is none or when new=true arrives outside a back event.
     */
    static public UserDelBean getBean(HttpServletRequest req, ResourceBundle bundle)
    {
        UserDelBean user = getBean(req);

        String newpage = (String) req.getParameter("new");
        boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));

        if (user == null || (refresh && !WPMHistory.isBackEvent(req)) )
        {
            String type = (String) req.getParameter("type");
            user = new UserDelBean(bundle, type, req.getLocale());
            req.getSession().setAttribute("userdelbean", user);
        }

        return user;
    }

    static public UserDelBean getBean(HttpServletRequest req)
    {
        // Null when no bean of this kind is stored in the session.
        return (UserDelBean) req.getSession().getAttribute("userdelbean");
    }
}
