/*
 * Holds the group search form and its result list in the session under "groupsearchbean". The
 * constructor builds the list with Create and Delete buttons. search calls searchOnly, which
 * resets state, applies and validates the filter and maximum, then queries PDGroup.listGroups.
 * search turns each returned name into a row linking to that group's property page. getBean
 * creates the bean on first use and resets the inputs when the request carries new=true.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDGroup;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class GroupSearchBean extends BaseBean implements HglListListener
{
	private final String GroupSearchBean_java_sourceCodeID = "$Id: @(#)28  1.14 src/pd_web_console/pdadmin/java/beans/GroupSearchBean.java, pd.web_console, am610, 080214a 07/08/23 15:28:09 @(#) $";
	// Search input fields
	private String filter = null;
	private String max  = null;
	/**
	 * Parsed by setMax and passed to listGroups as the result limit; a full clear resets it to 0.
	 */
	private int intmax = 0;
	
	// List returned from search
	private PDContext ctx = null;
	private HglList list = null;
	
	// Does the search returned result need to be displayed
	private boolean showresults = false;
	
	// Valid flags
	private boolean filter_valid  = true;
	private boolean max_valid     = true;
	
	public GroupSearchBean(ResourceBundle b) {
		super(b);
		list = new HglList(b, "group", this);
		HglList.Header headers[] = {
				new HglList.Header(getString("selectLabel"), true),
				new HglList.Header(getString("groupNameLabel"), true) };
		list.setHeaders(headers);
		list.addButton(new HglButton(getString("createPB"),
				"location='group?method=create&new=true'"));
		AttrValue inputs[] = {
				new AttrValue("method", "deletelist") };
		list.addSelectedButton(
				new HglButton(getString("deletePB"), null, inputs));
		AttrValue attrs[] = { new AttrValue("method", "search") };
		list.setExtraParams(attrs);
        list.setShowDetailsCheckbox(false);
		// Fields are still null here, so clear fills in the defaults "*" and "100".
		clear();
	}
	
	/**
	 * searchOnly runs before list.clear, so a validation or server error leaves the previous rows
	 * in place; an empty result leaves the list empty.
	 */
	public void search(PDContext ctx,
			           String filter,
                       String max)
	throws IllegalArgumentException, PDException, Exception {
		
		ArrayList grouplist = searchOnly(ctx, filter, max);
		list.clear();
		
		if (grouplist!=null && grouplist.size() > 0) {
			HglNode nodes[] = new HglNode[grouplist.size()];
			String url = "group?method=props&new=true&id=";
			for (int i=0; i<grouplist.size(); i++) {
				String id = (String)grouplist.get(i);
				HglNode node = new HglNode(id);
				// The cell shows the group name as a link to its property page, with the id
				// URL-encoded in the URL.
				String link = HglLink.getLink(id, url+encodeParam(id), "wclHyperLink").toString();
				node.addColumn(id, link);
				nodes[i] = node;
			}
			list.setList(nodes);
		}
	}
	
	protected ArrayList searchOnly(PDContext ctx,
						           String filter,
					               String max)
	throws IllegalArgumentException, PDException {
        // A full reset comes before the new inputs are applied, so stale results are hidden even
        // if validation then throws.
        this.clear(true);
		setFilter(filter);
		setMax(max);
		validate();
		PDMessages msgs = new PDMessages();
		ArrayList groups = PDGroup.listGroups(ctx, filter, intmax, false, msgs);
		showresults = true;
		return groups;
	}
	
	/**
	 * No per-row details are loaded for groups, and the details checkbox is turned off in the
	 * constructor.
	 */
	public void showEntries(Iterator iter, int num)
	throws Exception 
	{}
	
	public HglList getList() {
		return list;
	}
	
	public boolean showResults() {
		return showresults;
	}
	
	public void remove(String n) {
		if (list != null)
			list.remove(n);
	}

	public void clear()
	{
		clear(false);
	}
	
	/**
	 * clear(false) fills only empty fields with "*" and "100"; clear(true) forces both defaults
	 * and also resets intmax and showresults. Each valid-flag assignment follows its if on the
	 * same line, so both flags are set true on every call.
	 */
	public void clear(boolean full)
	{
		if (filter==null || filter.length()==0 || full)        filter = "*";  filter_valid = true;
		if (max==null    || max.length()==0 || full)          max  = "100";  max_valid = true;
		if (full) {
            intmax = 0;
            showresults = false;
        }
	}

	public void setFilter(String tfilter) {
		filter = tfilter;
		filter_valid = (filter!=null && filter.length()>0);
	}
	
	public String getFilter() {
		return filter;
	}
	
	public boolean isFilterValid() {
		return filter_valid;
	}

	/**
	 * For example, "25" gives 25 and is valid, "0" or "-5" is invalid, and "abc" is invalid while
	 * intmax keeps its previous value.
	 */
	public void setMax(String tmax) {
		max = tmax;
		try {
			intmax = Integer.parseInt(max);
			max_valid  = intmax > 0;
		} catch (NumberFormatException e) {
			max_valid = false;
		}
	}
	
	public String getMax() {
		return max;
	}
	
	public boolean isMaxValid() {
		return max_valid;
	}
	
	public static GroupSearchBean getBean(HttpServletRequest req)
	{
		return (GroupSearchBean)req.getSession().getAttribute("groupsearchbean");
	}
	
	/**
	 * A refresh resets the inputs and hides results through clear(true), but the rows already in
	 * the list are kept.
	 */
	public static GroupSearchBean getBean(HttpServletRequest req, ResourceBundle bundle)
	{
		GroupSearchBean bean = getBean(req);

		String newpage = req.getParameter("new");
		boolean refresh = (newpage==null) ? false : newpage.equalsIgnoreCase("true");

		if (bean == null) {
			bean = new GroupSearchBean(bundle);
			req.getSession().setAttribute("groupsearchbean", bean);
		}
		else {
			if (refresh)
				bean.clear(true);
		}

		return bean;
	}

	private static String encodeParam(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * When both inputs are invalid, the two messages are joined with "<p>".
	 */
	private void validate()
	throws IllegalArgumentException {
		String msg = null;
		
		if (!filter_valid) {
			msg = getString("searchFilterMsg");
		}
		
		if (!max_valid) {
			if (msg == null) 
				msg = getString("searchMaxMsg");
			else
				msg += ("<p>"+getString("searchMaxMsg"));
		}
		
		if (msg != null)
			throw new IllegalArgumentException(msg);
	}
}
