/*
 * Builds the paged list of one delegated domain's members of one user type: domain users, support,
 * admins, senior admins or domain admins. The constructor has setListType fix the type-specific
 * title, help page, message and four permission flags, picks column headers by user registry type,
 * and adds the buttons the flags allow. It then starts with an empty list. setList later fills the
 * list with UserNodeBean rows that link to the user property page. As the list's listener,
 * showEntries loads detail info only for the rows about to be displayed.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.HglListBean;
import com.syrerio.pdconsole.common.beans.UserNodeBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

public class UserListBean extends HglListBean implements HglListListener
{
    private final String UserListBean_java_sourceCodeID = "$Id: @(#)95  1.16 src/pd_web_console/delegate/java/beans/UserListBean.java, pd.web_console, am610, 080214a 05/09/16 10:58:17 @(#) $";


    String listmsg;

    PDContext ctx =null;
    DelegateDomain domain = null;
    ConsoleUser consoleuser = null;
    private String textDirection = "ltr";

	/**
	 * Permission flags written by setListType for the current viewer and type; the constructor
	 * reads them to decide which buttons exist, and the buttons are not rebuilt when setList later
	 * changes the type.
	 */
	boolean canAddUsers = false;
	boolean canCreateUsers = false;
	boolean canRemoveUsers = false;
	boolean canDeleteUsers = false;

    HglList hgllist = null;
    String[] selected = null;
    int type = 1;
    String pageTitle;
    String helpPage;
    String listMsg;



    public UserListBean(PDContext ctx, DelegateDomain dd, ConsoleUser user, String type, String textDirection, ResourceBundle bundle) throws Exception
    {
        super(bundle);
        this.ctx = ctx;
        this.textDirection = textDirection;
        domain = dd;
        consoleuser = user;
        // Must run before the buttons are added below, because it sets the permission flags they
        // depend on.
        setListType(type);
        hgllist = new HglList(bundle, "delegate", this);

        String firstName = null;
        String lastName = null;

        // column labels for the name attributes depend on the user registry type
        int reg_type = PDUser.getUserRgy(ctx, (new PDMessages()));
        // Registry code 1 and unknown codes use the cn/sn labels, 2 or 4 use givenName/sn, and 3
        // uses first/last name labels.
        if (reg_type == 1) {
          firstName = getString("ldapcnLabel");
          lastName =  getString("ldapsnLabel");
        }
        else if (reg_type == 2 || reg_type == 4)
        {
            firstName = getString("givenNameLabel");
            lastName =  getString("ldapsnLabel");
        }
        else if (reg_type == 3)
        {
            firstName = getString("firstNameLabel");
            lastName = getString("lastNameLabel");
        }
        else {
        	firstName = getString("ldapcnLabel");
            lastName =  getString("ldapsnLabel");
        }

        HglList.Header[] headers = 
        {
          new HglList.Header(getString("selectLabel"), true),
          new HglList.Header(getString("userIdLabel"), true),
          new HglList.Header(firstName, false),
          new HglList.Header(lastName, false),
          new HglList.Header(getString("pwdValidLabel"), false),
          new HglList.Header(getString("acctValidLabel"), false)
        };
        hgllist.setHeaders(headers);

        // Encoded once here because both navigation buttons embed the domain path and type in a
        // JavaScript location string.
        String domainid = urlEncode(dd.getPath());
        String encType = urlEncode(type);
        // new=true on the target page asks for a fresh form bean rather than one left in the
        // session.
        if (canCreateUsers)
            hgllist.addButton(new HglButton(getString("createPB"), "location='delegate?method=usercreate&new=true&domainid="+domainid+"&type="+encType+"'"));

        if (canAddUsers)
            hgllist.addButton(new HglButton(getString("addPB"), "location='delegate?method=adduser&new=true&domainid="+domainid+"&type="+encType+"'"));

        // Remove and delete act on the checked rows and submit the given method value with the
        // selection.
        if ( canRemoveUsers )
        {
            AttrValue inputs[] = { new AttrValue("method", "removeusers") };
            hgllist.addSelectedButton(new HglButton(getString("removePB"), null, inputs));
        }

        if ( canDeleteUsers )
        {
            AttrValue inputs[] = { new AttrValue("method", "deleteusers") };
            hgllist.addSelectedButton(new HglButton(getString("deletePB"), null, inputs));
        }

        // Sent back with paging and selection requests so the handler can rebuild the same domain
        // and type view.
        AttrValue attrs[] = {
                                new AttrValue("method", "userlist"),
                                new AttrValue("domainid", dd.getPath()),
                                new AttrValue("type", type)
                            };
        hgllist.setExtraParams(attrs);

        // Starts empty; callers fill the list later through setList.
        setList(null, type);
    }

    /**
     * Clears first, so a null or empty collection leaves an empty list. It also re-derives the
     * type texts and permission flags for the new type. Each element is expected to be a user id
     * string.
     */
    public void setList(Collection newlist, String type) throws Exception
    {
      	hgllist.clear();
        setListType(type);

        if (newlist != null && newlist.size() != 0)
        {
          HglNode nodes[] = new HglNode[newlist.size()];
          Iterator iter = newlist.iterator();
          String id = null;
          // Shared prefix ending in "userid="; each row appends its own encoded id, and new=true
          // makes the property page build a bean for that user.
          String url = "delegate?method=userprops"+"&type="+urlEncode(type)+"&new=true&domainid="+urlEncode(domain.getPath())+"&userid=";
          int i=0;

          String truestring = getString("trueStr");
          String falsestring = getString("falseStr");

          while (iter.hasNext())
          {
            id = (String ) iter.next();
            nodes[i++] = new UserNodeBean(id, url+urlEncode(id), truestring, falsestring);
          }

          hgllist.setList(nodes);
        }

    }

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

    public String toString()
    {
        return hgllist.toString(textDirection);
    }

    public HglList getList()
    {
        return hgllist;
    }

    /**
     * Guards against a missing list, returning 0 instead of throwing.
     */
    public int getListLength()
    {
        return (hgllist == null ? 0 : hgllist.getTotalListSize());
    }

    public String getDomainName()
    {
        return domain.getName();
    }

    public DelegateDomain getDomain()
    {
        return domain;
    }

    public void setSelected(String[] users)
    {
        selected = users;
    }

    public String[] getSelected()
    {
        return selected;
    }

    /**
     * The numeric type always comes from UserDelBean.getType. Texts and permission flags change
     * only when the string exactly matches one of the five type names, so an unknown string keeps
     * the previous values. A null string throws NullPointerException at the first equals call.
     */
    private void setListType(String type)
    {
      this.type = UserDelBean.getType(type);

      if (type.equals(UserDelBean.USER_STR))
      {
          pageTitle = getString("delUserListTitle");
          helpPage = getString("delUserListHelpPage");
          listMsg = getString("domainUserListMsg");

          canAddUsers = domain.canAddUsers(consoleuser);
          canCreateUsers = domain.canCreateUsers(consoleuser);
          canRemoveUsers = domain.canRemoveUsers(consoleuser);
          canDeleteUsers = domain.canDeleteUsers(consoleuser);
      }
      else if (type.equals(UserDelBean.DOMAINADMIN_STR))
      {
          pageTitle = getString("domainAdminListTitle");
          helpPage = getString("domainAdminHelpPage");
          listMsg = getString("domainAdminListMsg");

          canAddUsers = domain.canAddDomainAdmins(consoleuser);
          canCreateUsers = domain.canCreateDomainAdmin(consoleuser);
          canRemoveUsers = domain.canRemoveDomainAdmins(consoleuser);
          canDeleteUsers = domain.canDeleteDomainAdmin(consoleuser);
      }
      else if (type.equals(UserDelBean.SENIORADMIN_STR))
      {
          pageTitle = getString("seniorAdminListTitle");
          helpPage = getString("seniorAdminHelpPage");
          listMsg = getString("seniorAdminListMsg");

          canAddUsers = domain.canAddSeniorAdmins(consoleuser);
          canCreateUsers = domain.canCreateSeniorAdmin(consoleuser);
          canRemoveUsers = domain.canRemoveSeniorAdmins(consoleuser);
          canDeleteUsers = domain.canDeleteSeniorAdmin(consoleuser);
      }
      else if (type.equals(UserDelBean.ADMIN_STR))
      {
          pageTitle = getString("adminListTitle");
          helpPage = getString("adminHelpPage");
          listMsg = getString("adminListMsg");

          canAddUsers = domain.canAddAdmins(consoleuser);
          canCreateUsers = domain.canCreateAdmin(consoleuser);
          canRemoveUsers = domain.canRemoveAdmins(consoleuser);
          canDeleteUsers = domain.canDeleteAdmin(consoleuser);
      }
      else if (type.equals(UserDelBean.SUPPORT_STR))
      {
          pageTitle = getString("supportListTitle");
          helpPage = getString("supportHelpPage");
          listMsg = getString("supportAdminListMsg");

          canAddUsers = domain.canAddSupport(consoleuser);
          canCreateUsers = domain.canCreateSupport(consoleuser);
          canRemoveUsers = domain.canRemoveSupport(consoleuser);
          canDeleteUsers = domain.canDeleteSupport(consoleuser);
      }
    }

    public String getPageTitle()
    {
        return pageTitle;
    }

    public String getHelpPage()
    {
        return helpPage;
    }

    public String getListMsg()
    {
        return listMsg;
    }


    public boolean canAddUsers()
    {
        return canAddUsers;
    }

	public boolean canCreateUsers()
	{
		return canCreateUsers;
	}

    public boolean canRemoveUsers()
    {
        return canRemoveUsers;
    }

    public boolean canDeleteUsers()
    {
        return canDeleteUsers;
    }


    ///////////////////// HglListListener methods ///////////////////////
    public void showEntries(java.util.Iterator iter, int num) throws Exception
    {
        // Detail loading is skipped in summary view; otherwise at most num nodes are loaded from
        // the iterator's current position, for example num 10 with 25 remaining loads 10.
        if (hgllist.getShowDetails())
        {
            int i=0;
            while (iter.hasNext() && i++<num)
            {
                UserNodeBean node = (UserNodeBean) iter.next();
                node.loadInfo(ctx);
            }
        }
    }
}
