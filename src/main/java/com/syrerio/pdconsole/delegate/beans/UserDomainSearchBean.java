/*
 * Session-held bean behind a user search page. It reads the search form, checks the filter and
 * maximum count, gathers matching users into an HglList and renders that list. handleRequest first
 * lets an existing list consume its own request. Otherwise it either runs a search or restores
 * defaults for a new page. A filter containing '*' walks domains and, optionally, their subdomain
 * trees through recursive searchDomain calls, while a plain filter looks up one user's domains.
 * getBean keeps one instance per session, so filter, max and the list persist between requests.
 */
package com.syrerio.pdconsole.delegate.beans;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.delegate.base.ConsoleUser;
import com.syrerio.pdconsole.delegate.base.DelegateDomain;
import com.syrerio.pdconsole.delegate.base.DomainGroup;
import com.syrerio.pdconsole.delegate.base.Search;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglColumn;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class UserDomainSearchBean extends BaseBean
{
  /**
   * Default filter matches everything; max and maxstring are kept in step, and maxstring is what
   * the page echoes back.
   */
  String filter = "*";
  int max = 100;
  String maxstring = "100";
  boolean searchsubs = true;

  /**
   * Set in handleRequest, read by the getters and by validate.
   */
  boolean filter_valid = true;
  boolean max_valid = true;

  HglList hgllist = null;
  String textDirection = "ltr";

  /**
   * createListUser appends the URL-encoded user id, then a domainid parameter.
   */
  String USER_URL = "delegate?method=userprops&new=true&type=domainuser&userid=";

  String truestring = null;
  String falsestring = null;

  /**
   * Constructor
   * @param bundle
   */
  public UserDomainSearchBean(ResourceBundle bundle)
  {
    super(bundle);

    truestring = getString("trueStr");
    falsestring = getString("falseStr");
  }

  /**
   * Handles events.
   * @param req
   * @param ctx
   * @param user
   * @throws Exception
   */
  public void handleRequest(HttpServletRequest req, PDContext ctx,
                            ConsoleUser user)
    throws Exception
  {
    // The list is null until the first search; when it handles the request itself, no search or
    // reset happens.
    if ((hgllist != null) && hgllist.handleRequest(req)) return;

    String dosearch = req.getParameter("dosearch");
    boolean search = ((dosearch != null) && (dosearch.length() > 0)) ? true :
                     false;

    if (search)
    {
      // A missing or empty filter marks it invalid, and getFilter then reports "*" to the page.
      filter = req.getParameter("filter");
      filter_valid = ((filter != null) && (filter.length() > 0)) ? true : false;

      maxstring = req.getParameter("max");
      try
      {
        // A null or non-numeric value throws NumberFormatException, and "0" or "-5" parse but fail
        // the check; each case restores 100 and leaves max_valid false.
        max = Integer.parseInt(maxstring);
        max_valid = max > 0;
        if (max_valid == false)
        {
          maxstring = "100";
          max = 100;
        }
      }
      catch (NumberFormatException e)
      {
        max_valid = false;
        maxstring = "100";
        max = 100;
      }

      // Throws IllegalArgumentException when either input is invalid, so the subdomain flag and
      // search are skipped and the previous results remain.
      validate();

      String subs = req.getParameter("subdomains");
      // Only the checkbox value "on" enables subdomain search; an absent parameter disables it.
      searchsubs = ((subs!=null) && subs.equalsIgnoreCase("on")) ? true : false;

      doSearch(ctx, user);
    }
    else
    {
      String newpage = req.getParameter("new");
      boolean refresh = ((newpage != null) && (newpage.length() > 0)) ? true :
                        false;
      if (refresh)
      {
        // Resets filter and max only; validity flags, subdomain flag and list keep their last
        // values.
        filter = "*";
        maxstring = "100";
        max = 100;
      }
    }
  }

  public String getList()
  {
    // Empty before the first search.
    return hgllist == null ? "" : hgllist.toString(textDirection);
  }

  public String getListMsg()
  {
    return hgllist != null ? getParamString("userSearchResultsLabel",
      Integer.toString(hgllist.getTotalListSize())) : "";
  }

  public String getFilter()
  {
    return filter_valid ? filter : "*";
  }

  public boolean isFilterValid()
  {
    return filter_valid;
  }

  public String getMax()
  {
    return maxstring;
  }

  public boolean isMaxValid()
  {
    return max_valid;
  }

  public boolean isSubDomainSearch()
  {
    return searchsubs;
  }

  /**
   * Perform the user search.
   * @param ctx
   * @param consoleuser the entity making the request
   * @throws Exception
   */
  private void doSearch(PDContext ctx, ConsoleUser consoleuser)
    throws Exception
  {
    HglList list = getHglList();
    // The same list object is reused, so earlier results are cleared first.
    list.clear();

    ArrayList user_list = new ArrayList();

    // Any '*' in the filter selects the domain walk; without one the filter is treated as an exact
    // user id.
    if (filter.indexOf("*") != -1)
    {
      Search search = new Search(filter);

      // PD admins also search from every enterprise domain. The requester's administered domains
      // are searched too, unless the enterprise search already covered every subdomain.
      if (consoleuser.isPDAdmin())
      {
        //search the entire tree
        searchAllEnterpriseDomains(ctx, user_list, search);
      }

      //search administered domains
      Collection domains = consoleuser.getDomains();
      Iterator iter = domains.iterator();
      // Results are not deduplicated, so a user reached through both enterprise and administered
      // domains can appear more than once.
      while (!(consoleuser.isPDAdmin() && searchsubs) && iter.hasNext())
      {
        DomainGroup dg = (DomainGroup)iter.next();
        searchDomain(ctx, dg.getId(), user_list, search);
      }
    }
    else
    {
      //wildcard not used, just get user entry
      loadSingleUserInfo(ctx, user_list);
    }

    list.setList(user_list);
  }

  /**
   * Search the entire domain tree starting at the enterprise level.
   * @param ctx
   * @param user_list
   * @param search
   * @throws ConsoleException
   */
  private void searchAllEnterpriseDomains(PDContext ctx, ArrayList user_list,
                                          Search search)
    throws ConsoleException
  {
    Collection domains = DelegateDomain.getEnterprises(ctx);
    if ((domains != null) && (domains.size() > 0))
    {
      Iterator iter = domains.iterator();
      while (iter.hasNext())
      {
        searchDomain(ctx, (String)iter.next(), user_list, search);
      }
    }
  }

  /**
   * Searches the given domain and possibly its subdomains.
   * @param ctx
   * @param domainid domain to search
   * @param user_list output list
   * @param search
   * @throws ConsoleException
   */
  private void searchDomain(PDContext ctx, String domainid,
                            ArrayList user_list, Search search)
    throws ConsoleException
  {
    DelegateDomain dd = null;

    //search this domain
    ArrayList users = null;
    dd = new DelegateDomain(ctx, domainid);
    users = dd.getUsers();

    // The cap counts the whole shared result list, not this domain: with max 100 and 98 already
    // collected, at most 2 are added here; subdomains are still visited.
    for (int i=0; (i < users.size()) && (user_list.size() < max); i++)
    {
      String id = (String)users.get(i);
      if (search.matches(id))
            user_list.add(createListUser(id, domainid));
    }

    //search subdomains if necessary
    if (searchsubs)
    {
      if (dd == null) dd = new DelegateDomain(ctx, domainid);
      Collection subs = dd.getSubDomains();
      Iterator iter = subs.iterator();

      // Child ids are the parent path plus '/' plus the subdomain name, for example "a/b" and "c"
      // give "a/b/c"; recursion is depth-first into the same result list.
      StringBuffer sb = new StringBuffer(dd.getPath());
      String path = sb.append('/').toString();
      while (iter.hasNext())
      {
        searchDomain(ctx, new StringBuffer().append(path).
                          append((String)iter.next()).toString(),
                          user_list, search);
      }
    }
  }

  /**
   * Returns information about one user.
   * @param ctx
   * @param user_list output list
   */
  private void loadSingleUserInfo(PDContext ctx, ArrayList user_list)
  {
    try
    {
      // A ConsoleException from this lookup is swallowed, so an unknown user yields an empty list
      // rather than an error.
      ConsoleUser consoleUser = new ConsoleUser(ctx, filter);
      Collection userDomains = consoleUser.getDomains();
      if ((userDomains != null) && (userDomains.size() > 0))
      {
        Iterator iter = userDomains.iterator();
        while (iter.hasNext())
        {
          DomainGroup dg = (DomainGroup)iter.next();
          user_list.add(createListUser(filter, dg.getId()));
        }
      }
    }
    catch (ConsoleException e) {}
  }

  /**
   * Creates an HGL node for the given object.
   * @param userid
   * @param domainid domain user can be administered in
   * @return HGL node
   */
  private HglNode createListUser(String userid, String domainid)
  {
    // The node name (user id) is the primary sort key; the column at index 1 holds the domain id
    // that the comparator uses for ties.
    HglNode node = new HglNode(userid);

    // Both ids are URL-encoded as UTF-8 so characters such as '&' or spaces cannot break the query
    // string.
    String url = new StringBuffer().
                 append(USER_URL).append(encodeParam(userid)).
                 append("&domainid=").append(encodeParam(domainid)).toString();
    String link = HglLink.getLink(userid, url, "wclHyperLink").toString();

    node.addColumn(userid, link);

    node.addColumn(domainid);

    return node;
  }

  /**
   * Gets HGL list, creates it if necessary.
   * @return HGL list
   */
  private HglList getHglList()
  {
    if (hgllist == null)
    {
      // Built once per bean; later searches refill this same instance.
      hgllist = new HglList(bundle, "delegate");
      hgllist.setShowSelectColumn(false);
      hgllist.setShowDetailsCheckbox(false);

      hgllist.setComparator(new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
	      // Orders by user id, then by domain id for the same user, relying on createListUser
	      // putting the domain in the second column.
	      int cmp = ((HglNode)o1).getName().compareTo(((HglNode)o2).getName());
	      if (cmp == 0)
	      {
		    ArrayList list1 = ((HglNode)o1).getColumns();
		    ArrayList list2 = ((HglNode)o2).getColumns();
		    //same user id, order by the domain column
		    HglColumn c1 = (HglColumn)list1.get(1);
		    HglColumn c2 = (HglColumn)list2.get(1);
		    return c1.getLabel().compareTo(c2.getLabel());
	      }

	      return cmp;
        }

        public boolean equals(Object obj)
        {
          return true;
        }
      });

      HglList.Header[] headers =
      {
        new HglList.Header(getString("selectLabel")),
        new HglList.Header(getString("userIdLabel")),
        new HglList.Header(getString("memberOfDomainsLabel"))
      };
      hgllist.setHeaders(headers);

      // The list is given method=usersearch as an extra parameter.
      AttrValue[] attrs =
      {
        new AttrValue("method", "usersearch")
      };
      hgllist.setExtraParams(attrs);
    }

    return hgllist;
  }

  /**
   * Validates the input data.
   * @throws IllegalArgumentException if any data is invalid
   */
  private void validate()
    throws IllegalArgumentException
  {
    String msg = null;

    if (filter_valid == false) msg = getString("noUserFilterMsg");

    if (max_valid == false)
    {
      // When both checks fail, the two localized messages are joined with a "<p>" separator into
      // one exception message.
      if (msg != null) msg = new StringBuffer().append(msg).append("<p>").
                             append(getString("invalidMaxCountMsg")).toString();
      else msg = getString("invalidMaxCountMsg");
    }

    if (msg != null)
      throw new IllegalArgumentException(msg);
  }

  public static UserDomainSearchBean getBean(HttpServletRequest req)
  {
    // Returns null when no bean has been stored in this session yet.
    return (UserDomainSearchBean)req.getSession().
           getAttribute("userdomainsearchbean");
  }

  private static String encodeParam(String value)
  {
    // Null passes through unencoded; UTF-8 is a charset every Java platform must support.
    if (value == null) return null;
    try
    {
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  public static UserDomainSearchBean getBean(HttpServletRequest req,
                                             ResourceBundle bundle)
  {
    // Creates and stores the bean on first use in a session; later calls return the stored one.
    UserDomainSearchBean bean = getBean(req);

    if (bean == null)
    {
      bean = new UserDomainSearchBean(bundle);
      req.getSession().setAttribute("userdomainsearchbean", bean);
    }
    // Text direction is refreshed from the session on every call; without the attribute the bean
    // keeps its current value, "ltr" by default.
    String dir = (String)req.getSession().getAttribute("textDirection");
    if (dir != null) bean.textDirection = dir;

    return bean;
  }
}
