/*
 * Session-scoped bean behind the user search page. getBean keeps one instance per HTTP session,
 * and handleRequest reads and validates the search form before running doSearch. doSearch walks
 * domain groups, or enterprise domains for PD admins, through the recursive searchDomain. That
 * recursion collects matching user ids as HglNode rows into one shared list, capped at max. The
 * list is handed to the lazily built HglList, whose output the getters render along with the
 * current form values.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * This bean contains all the logic and variables to support the user search page.
 */
public class UserDomainSearchBean
extends BaseBean
{
  /**
   * Holds Id for the java file.
   */
  private final String UserDomainSearchBean_java_sourceCodeID = "$Id: %Z%%M%  %I% %W% %E% %U% %Z% $"; //$NON-NLS-1$

  /**
   * Form state is kept between requests so the page can redisplay it; filter, max and maxstring
   * start at the same defaults that the "new" request restores.
   */
  String filter = "*"; //$NON-NLS-1$
  int max = 100;
  String maxstring = "100"; //$NON-NLS-1$
  boolean searchsubs = true;
  boolean filter_valid = true;
  boolean max_valid = true;
  /**
   * Stays null until the first search reaches doSearch; until then getList and getListMsg return
   * empty strings.
   */
  HglList hgllist = null;
  
  /**
   * searchDomain appends the user id and "&domainid=" plus the domain path to build each user's
   * link.
   */
  String USER_URL = "delegate?method=userprops&new=true&type=domainuser&userid="; //$NON-NLS-1$

  String truestring = null;
  String falsestring = null;
  private String textDirection = "ltr"; //$NON-NLS-1$


  public UserDomainSearchBean (ResourceBundle b)
  {
    super (b);

    truestring = getString("trueStr"); //$NON-NLS-1$
    falsestring = getString("falseStr"); //$NON-NLS-1$

  }


  
  public void handleRequest (HttpServletRequest req, PDContext ctx, 
  		ConsoleUser user) 
  		throws Exception
  {

    // The existing result list gets the request first; if it handles the request, the form fields
    // and results are left untouched.
    if (hgllist != null && hgllist.handleRequest (req))
    	return;

    // Parameters only set for search.

    String dosearch = req.getParameter("dosearch"); //$NON-NLS-1$
    boolean search = (dosearch != null && dosearch.length() > 0);

    if (search)
    {
    	filter = req.getParameter ("filter"); //$NON-NLS-1$
    	filter_valid = filter != null && filter.length() > 0;
    	
    	// A missing "max" gives null, which parseInt rejects, so it falls back like any
    	// non-number: "abc" or "0" both leave max_valid false and max 100.
    	maxstring = req.getParameter ("max"); //$NON-NLS-1$
    	try
    	{
    		max = Integer.parseInt(maxstring);
    		max_valid = (max > 0);
    		if (! max_valid)
    		{
    			maxstring = "100"; //$NON-NLS-1$
    			max = 100;
    		}
    	}
    	catch (NumberFormatException e)
    	{
    		max_valid = false;
    		maxstring = "100"; //$NON-NLS-1$
    		max = 100;
    	}

    	// Throws IllegalArgumentException when either check failed, so searchsubs and the previous
    	// results stay unchanged. The already-updated fields are still kept, and getFilter shows
    	// "*" for a bad filter.
    	validate();
    	
    	String subs = req.getParameter ("subdomains"); //$NON-NLS-1$
    	searchsubs = (subs != null && subs.equalsIgnoreCase("on")); //$NON-NLS-1$
    	
    	doSearch (ctx, user);
  	}
   	else
    {
       	// A "new" request restores the default filter and max but leaves the validity flags,
       	// searchsubs and any earlier results as they are.
       	String newpage = req.getParameter ("new"); //$NON-NLS-1$
       	boolean refresh = (newpage != null && newpage.length() > 0);
       	if (refresh)
       	{
       		filter = "*"; //$NON-NLS-1$
       		maxstring = "100"; //$NON-NLS-1$
       		max = 100;
       	}
    }
  }

  public String getList ()
  {
    return(hgllist == null ? "" : hgllist.toString(textDirection));  //$NON-NLS-1$
  }

  public String getListMsg ()
  {
    return (hgllist != null ? 
    			getParamString("userSearchResultsLabel",  //$NON-NLS-1$
    						Integer.toString(hgllist.getTotalListSize())) : "");  //$NON-NLS-1$
  }

  public String getFilter ()
  {
    return(filter_valid ? filter : "*"); //$NON-NLS-1$
  }

  public boolean isFilterValid ()
  {
    return(filter_valid);
  }

  public String getMax ()
  {
    return(maxstring);
  }

  public boolean isMaxValid ()
  {
    return(max_valid);
  }

  public boolean isSubDomainSearch()
  {
    return(searchsubs);
  }


  private void doSearch (PDContext ctx, ConsoleUser consoleuser) 
  		throws Exception
  {
  	getHglList();

    // Clear the list out.

    hgllist.clear();
		
    Search search = new Search (filter);
    ArrayList list = new ArrayList ();
		
    // For a PD admin with sub-domain search on, the recursive enterprise search covers everything
    // and the group loop below never runs. Without sub-domain search, enterprise domains and then
    // each group's domain are searched. Non-admins search only their groups.
    if (consoleuser.isPDAdmin())
		{
			searchAllEnterpriseDomains (ctx, list, search);
		}
		
		Collection domains = consoleuser.getDomains ();
		Iterator iter = domains.iterator ();
		while (!(consoleuser.isPDAdmin() && searchsubs) && iter.hasNext ())
		{
			DomainGroup dg = (DomainGroup) iter.next ();
			searchDomain (ctx, dg.getId(), list, search);
		}

    // The list is not sorted here; ordering comes from the comparator that getHglList installs.
    hgllist.setList (list);
  }



	/**
	 * Each enterprise id is searched with searchDomain, so the shared max cap and the searchsubs
	 * flag apply exactly as for group domains.
	 */
	private void searchAllEnterpriseDomains (PDContext ctx, ArrayList list, 
			Search search) 
		throws ConsoleException
	{
		Collection domains = DelegateDomain.getEnterprises (ctx);
		if (domains != null && domains.size() > 0)
		{
			Iterator iter = domains.iterator ();
		
			while (iter.hasNext ())
			{
		    String domainid = (String ) iter.next ();
		    searchDomain (ctx, domainid, list, search);
		  }
	  }
	}




  
  /**
   * Appends matches into the list shared across every domain searched, stopping once it holds max
   * entries. With max 100 and 60 hits from an earlier domain, this one adds at most 40.
   * Sub-domains are still visited after the cap is reached, but they add nothing.
   */
  private void searchDomain (PDContext ctx, String domainid, ArrayList list, 
  		Search search) 
  	throws ConsoleException
  {
    DelegateDomain dd = new DelegateDomain(ctx, domainid);

    ArrayList users = dd.getUsers();	// ArrayList of String
    String domain_path = dd.getPath();
    String domain_url = HglLink.getLink(domain_path, 
    										"delegate?method=domainprops&domainid="+domain_path,  //$NON-NLS-1$
    										"wclHyperLink").toString(); //$NON-NLS-1$
 
    for (int i=0; i<users.size() && list.size()<max; i++)
    {
      String id = (String) users.get(i);

      if (search.matches(id)) 
      {
        // Each row has two columns, the linked user id and the linked domain path; the comparator
        // depends on the domain path being at index 1.
        HglNode node = new HglNode (id);

        String url = USER_URL + id + "&domainid="+domain_path;  //$NON-NLS-1$
        String tmp = HglLink.getLink(id, url, "wclHyperLink").toString(); //$NON-NLS-1$
        node.addColumn(id, tmp);
        node.addColumn(domain_path, domain_url);
        list.add(node);
      }
    }

    // If searching sub-domains, then do them.

    if (searchsubs)
    {
      Collection subs = dd.getSubDomains();
      Iterator iter = subs.iterator();
      // Sub-domain ids are built from the parent path, so parent "a" with sub-domain "b" is
      // searched as "a/b".
      StringBuffer sb = new StringBuffer(dd.getPath());
      String path = sb.append('/').toString();

      while (iter.hasNext())
      {
        searchDomain (ctx, path + (String) iter.next(),
          		list, search);
      }
    }
  }


  /**
   * Builds and configures the list once per bean and reuses it afterwards; doSearch clears its
   * rows before each search.
   */
  private HglList getHglList ()
  {
    if (hgllist == null)
    {
      hgllist = new HglList (bundle, "delegate"); //$NON-NLS-1$
      hgllist.setShowSelectColumn (false);
      hgllist.setShowDetailsCheckbox (false);

      // Orders rows by user id, then by the label of the second column (the domain path), so one
      // user found in several domains is listed by domain.
      hgllist.setComparator (new Comparator()
        {
          public int compare (Object o1, Object o2)
          {
            int cmp = ((HglNode) o1).getName().compareTo( ((HglNode) o2).getName());
            if (cmp == 0)
            {
            	ArrayList list1 = ((HglNode) o1).getColumns();
            	ArrayList list2 = ((HglNode) o2).getColumns();
            	
            	HglColumn c1 = (HglColumn) list1.get(1);
            	HglColumn c2 = (HglColumn) list2.get(1);
            	
            	return(c1.getLabel().compareTo(c2.getLabel()));
            }
            else
            	return(cmp);
          }

          public boolean equals (Object obj)
          {
            return(true);
          }
        });

      HglList.Header[] headers = {
        new HglList.Header (getString("selectLabel")),	//$NON-NLS-1$
        new HglList.Header (getString("userIdLabel")),	//$NON-NLS-1$
        new HglList.Header (getString("memberOfDomainsLabel")) };	//$NON-NLS-1$
      hgllist.setHeaders (headers);

      // Adds method=usersearch as an extra parameter for the list.
      AttrValue[] attrs = { new AttrValue("method", "usersearch") };	//$NON-NLS-1$ //$NON-NLS-2$
      hgllist.setExtraParams (attrs);

    }
    return(hgllist);
  }



  /**
   * Joins both messages with "<p>" when the filter and max are both invalid.
   */
  private void validate ()
  	throws IllegalArgumentException
  {
  	 String msg = null;
  	 
    if (! filter_valid)
    {
    	msg = getString ("noUserFilterMsg"); //$NON-NLS-1$
    }
    
    if (! max_valid)
    {
			if (msg != null)
				msg = msg + "<p>" + getString ("invalidMaxCountMsg"); //$NON-NLS-1$ //$NON-NLS-2$
			else
				msg = getString ("invalidMaxCountMsg"); //$NON-NLS-1$
    }
    
    if (msg != null)
    {
    	throw new IllegalArgumentException (msg);
    }
  }



  /**
   * Returns null if this session has no bean yet.
   */
  public static UserDomainSearchBean getBean (HttpServletRequest req)
  {
    return((UserDomainSearchBean) req.getSession().getAttribute("userdomainsearchbean")); //$NON-NLS-1$
  }

  /**
   * Creates and stores the bean on first use, so later requests in the session reuse its search
   * state and results.
   */
  public static UserDomainSearchBean getBean (HttpServletRequest req,
    ResourceBundle bundle)
  {
  	UserDomainSearchBean bean = getBean(req);
    if (bean == null)
    {
      bean = new UserDomainSearchBean (bundle);
      req.getSession().setAttribute("userdomainsearchbean", bean); //$NON-NLS-1$
	      // The direction is read from the session only when a bean is first created. Because the
	      // field is per bean, it applies to this session's instance only.
	      bean.textDirection = (String) req.getSession().getAttribute("textDirection");	//$NON-NLS-1$
      	if (bean.textDirection == null)
      		bean.textDirection = "ltr"; //$NON-NLS-1$
    }
    return(bean);
  }



}
