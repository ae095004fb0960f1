/*
 * An HTML list widget, kept in the HTTP session, that pages, filters and renders a sorted set of
 * HglNode rows and reacts to request parameters. Callers load rows with setList or add; they land
 * in full_list, filters copy the matching rows into filtered_list, and current_list points at
 * whichever of the two is on display. The static handleRequest finds the instance in the session
 * by the "object" parameter, and the instance handleRequest dispatches the "hgl" action to paging,
 * option and filter code, which often ends by handing the current page to the listener.
 * toString(textDirection) recomputes the page count, positions the shared iterator and then writes
 * the table; every link and form it emits carries the object name and the extra parameters back to
 * the servlet.
 */
package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * For requests to reach an instance, it must be stored in the session under its object_name,
 * because the static handleRequest looks it up by the "object" parameter and the instance then
 * checks that parameter against object_name again.
 */
public class HglList extends HglBase {
	private final String HglList_java_sourceCodeID = "$Id: @(#)31  1.27.1.1 src/pd_web_console/hgl/HglList.java, pd.web_console, am610, 140915a 14/09/09 13:48:17 @(#) $";

	/**
	 * Receives rows through showEntries(iterator, count): either the rows of the current page, or
	 * every row of current_list just before some filters are applied.
	 */
	HglListListener listener = null;
	ResourceBundle bundle;
	
	/**
	 * Derived from hashCode() in the constructor; it is sent back as the "object" parameter by
	 * every link and form, and requests carrying another value are ignored.
	 */
	public String object_name;
	String servlet = null;
	/**
	 * Name/value pairs added to every link as query parameters and to every form as hidden inputs,
	 * so the servlet gets them back with each action.
	 */
	AttrValue[] extraParams = null;
	boolean showSelectColumn = true;
	/**
	 * Header 0 is treated as the select-checkbox column, and header i (i >= 1) describes node
	 * column i-1; this is how the body loop and passFilter line them up.
	 */
	Header[] headers = null;
	ArrayList buttons = new ArrayList();
	/**
	 * Buttons that act on checked rows; each is bound to a generated JavaScript function named by
	 * its position (dosubmita, dosubmitb, ...).
	 */
	ArrayList selectedButtons = new ArrayList();
	private boolean showButtonRow = true;
	private boolean showBottomRow = true;
	private boolean showOptionsButton = true;
	private boolean showOptions = false;

	// Options
	private int page_size = 15;
	/**
	 * The cap applies only while showDetails is on; both setPageSize and setShowDetails clamp to
	 * it.
	 */
	private static int MAX_PAGE_SIZE = 100;
	private String pageSizeLabel;

	private String showDetailsLabel;
	private boolean showDetailsCBox = true;
	private boolean showDetails = false;
	private boolean showFilterButton = true;
	private boolean showFilterRow = false;
	private String filterLabel;
	private String filterTypeLabel;
	private String filterNoneLabel;
	ArrayList options;
	
	/**
	 * Holds every node, in the order of the current comparator; filtered_list is always a subset
	 * of it.
	 */
	private TreeSet full_list = new TreeSet();
	private TreeSet filtered_list = new TreeSet();

	/**
	 * Always points at either full_list or filtered_list; the code compares by identity
	 * (current_list == filtered_list) to tell whether a filter is active.
	 */
	private TreeSet current_list = full_list; // first filter will initiate filtered list
	/**
	 * Positioned by loadIterator at the first row of current_page and consumed by the table body
	 * and by callListener.
	 */
	private Iterator current_list_iter = null;
	private Comparator comparator = null;
	/**
	 * Recomputed only by loadListInfo during rendering, so next and gotoPage check page numbers
	 * against the count from the last render.
	 */
	private int num_pages = 0;
	private int current_page = 1;
	String[] selected = null;	

	// filter options
	private static String S_CONTAINS = "contains";
	private static String S_STARTSWITH = "startswith";
	private static String S_ENDSWITH = "endswith";
	private static int CONTAINS=0;
	private static int STARTSWITH=1;
	private static int ENDSWITH=2;
	
	private static String nextImage= "images/wtable_next.gif";
	private static String previousImage= "images/wtable_previous.gif";
	private static String tableDivider = "images/wtable_divider.gif";
	private static String blankImage= "images/epix.gif";
	
	/**
	 * Describes one column: its label, whether it is shown, and its filter state; index is written
	 * by setHeaders and used by passFilter to pick node column index-1.
	 */
	public static class Header {
		String label;
		boolean visible=true;
		boolean filterable = true;
		int index=0;
		/**
		 * True while this column's filter form is open; showFilter keeps at most one header in
		 * this state.
		 */
		boolean filter_showing=false;
		String filter=null;
		int filter_type=CONTAINS;
		
		public Header(String label) {
			this(label, true);
		}
		/**
		 * The filter starts as "" and setFilter turns null into "", so getFilter never returns
		 * null and isFilterSet is false until text is entered.
		 */
		public Header(String label, boolean showing) {
			this.label = label;
			visible = showing;
			filter = "";
		}
		public void setVisible(boolean set) {
			visible = set;
		}
		public boolean isVisible() {
			return visible;
		}
		public void setFilterShowing(boolean set) {
			filter_showing = set;
		}
		public boolean isFilterShowing() {
			return filter_showing;
		}
		public void setFilterable(boolean set) {
			filterable = set;
		}
		public boolean isFilterable() {
			return filterable;
		}
		public String getLabel() {
			return label;
		}
		public void setFilter(String filter, int type) {
			this.filter = (filter==null) ? "" : filter;
			filter_type = type;
		}
		public boolean isFilterSet() {
			return (filter != null && filter.length() > 0);
		}
		public String getFilter() {
			return filter;
		}
		public int getFilterType() {
			return filter_type;
		}
	}

	
	public HglList(ResourceBundle bundle, String servlet) {
		this(bundle, servlet, null);
	}

	/**
	 * clear() runs before the lists are used so both sets start empty and current_list points at
	 * full_list. The options list is built in the order contains, startswith, endswith, matching
	 * the values 0, 1, 2 of CONTAINS, STARTSWITH and ENDSWITH; getFilterTable passes the header's
	 * filter type int to HglSelect together with this list.
	 */
	public HglList(ResourceBundle bundle, String servlet, HglListListener listen) {
		object_name = Integer.toString(hashCode());
		listener = listen;
		this.servlet = servlet;
		this.bundle = bundle;
		clear();
		
		pageSizeLabel = ResourceFile.getString(bundle, "pageSizeLabel");
		showDetailsLabel = ResourceFile.getString(bundle, "showListDetailsLabel");
		
		filterLabel= ResourceFile.getString(bundle, "filterLabel");
		filterTypeLabel= ResourceFile.getString(bundle, "filterTypeLabel");
		filterNoneLabel = ResourceFile.getString(bundle, "filterNoneStr");
		options = new ArrayList(3);
		options.add(new AttrValue(ResourceFile.getString(bundle, "containsStr"), S_CONTAINS));
		options.add(new AttrValue(ResourceFile.getString(bundle, "startsWithStr"), S_STARTSWITH));
		options.add(new AttrValue(ResourceFile.getString(bundle, "endsWithStr"), S_ENDSWITH));		
	}


	/**
	 * Returns false when "object" is missing or empty or no session attribute has that name, so
	 * the caller can fall through to other handling; otherwise the found list decides.
	 */
	public static boolean handleRequest(HttpSession session, HttpServletRequest req) throws Exception {
    	String object = req.getParameter("object");
    	HglList htmllist = null;
    	if ( object != null && object.length() > 0) {
    		htmllist = (HglList)session.getAttribute(object);
    	}
    	if (htmllist == null) {
    		return false;
    	}
    	return htmllist.handleRequest(req);
	}
    
    
    /**
     * Returns true only when the object name matches and the action is recognized. next, previous
     * and gotopage notify the listener themselves only when the page actually changes; setoptions
     * and setfilter notify it here after the state change. Opening the options panel and hiding
     * the filter row both close any open filter form.
     */
    public boolean handleRequest(HttpServletRequest req) throws Exception {
    	String object = req.getParameter("object");
   		if ( object == null || !object.equals(object_name)) {
   			return false;
   		}
    	String action = req.getParameter("hgl");
    	if (action==null) {
    		return false;
    	} else if (action.equalsIgnoreCase("next")) {
    		next();
    	}  else if (action.equalsIgnoreCase("previous")) {
    		previous();
    	}  else if (action.equalsIgnoreCase("gotopage")) {
    		gotoPage(req.getParameter("gotopage"));
    	} else if (action.equalsIgnoreCase("showoptions")) {
    		showOptions = true;
    		hideFilters();
    	} else if (action.equalsIgnoreCase("hideoptions")) {
    		showOptions = false;
    	} else if (action.equalsIgnoreCase("setoptions")) {
    		// set options into variables and hide:
    		String show = req.getParameter("showdetails");
    		// Order matters: setPageSize clamps with the old showDetails value, then
    		// setShowDetails clamps again with the new one. Turning details on while entering 500
    		// therefore keeps 500 in the first step and ends at MAX_PAGE_SIZE (100) in the second.
    		setPageSize(req.getParameter("pagesize"));
    		// A browser sends the checkbox value "on" only when it is checked, so a missing
    		// parameter means details off.
    		setShowDetails( (show!=null) && show.equals("on") );
    		showOptions = false;
    		callListener();
    	} else if (action.equalsIgnoreCase("showfilterrow")) {
    		showFilterRow = true;
    	} else if (action.equalsIgnoreCase("hidefilterrow")) {
    		showFilterRow = false;
    		hideFilters();
   		} else if (action.equalsIgnoreCase("setfilter")) {
    		filter(req);
    		callListener();
    	} else if (action.equalsIgnoreCase("showfilter")) {
    		showFilter(req);
   		} else if (action.equalsIgnoreCase("hidefilter")) {
    		hideFilters();
    	}  else {
    		return false;
    	}
    	return true;
    }

    
    
	/**
	 * Keeps the array reference and stamps each header with its position. setList, add and the
	 * filter code read headers without a null check, so headers must be set before rows are
	 * loaded.
	 */
	public void setHeaders(Header[] headers) {
		this.headers = headers;
		if (headers != null) {
			for (int i=0; i < headers.length; i++) {
				headers[i].index = i;
			}
		}
	}
	public Header[] getHeaders() {
		return headers;
	}
	public int getNumHeadersShowing() {
		int num = 0;
		if (headers != null) {
			for (int i=0; i < headers.length; i++) {
				if (headers[i].isVisible()) { num++; }
			}
		}
		return num;
	}
	/**
	 * Header 0 is assumed to be the select column, so its visibility follows this flag.
	 */
	public void setShowSelectColumn(boolean set) {
		showSelectColumn = set;
		if (headers != null && headers.length > 0) {
			headers[0].setVisible(set);
		}
	}
	public void addButton(HglButton button) {
		buttons.add(button);
	}
	public void addSelectedButton(HglButton button) {
		// The generated name depends on the button's position: the first gets dosubmita(), the
		// second dosubmitb(); toString emits functions in the same order, so buttons must not be
		// reordered afterwards.
		button.setAction("dosubmit"+(char)('a'+selectedButtons.size())+"()");
		selectedButtons.add(button);
	}
	/**
	 * A TreeSet fixes its order when it is built, so both sets are rebuilt with the new
	 * comparator; nodes that compare equal under cmp collapse to one. Whether a filter view was
	 * active is kept by re-pointing current_list at the matching new set.
	 */
	public void setComparator(Comparator cmp) {
		this.comparator = cmp;
		boolean filtered = (current_list == filtered_list);
		
		TreeSet tmp = full_list;
		full_list = new TreeSet(cmp);
		full_list.addAll(tmp);
		
		tmp = filtered_list;
		filtered_list = new TreeSet(cmp);
		filtered_list.addAll(tmp);
		current_list = filtered ? filtered_list : full_list;
	}
	
	/**
	 * num_pages comes from the last render; on the last page nothing happens and the listener is
	 * not called.
	 */
	public void next() throws Exception {
		if (current_page < num_pages) {
			current_page++;
			callListener();
		}
	}
	public void previous() throws Exception {
		if (current_page > 1) {
			current_page--;
			callListener();
		}
	}
	/**
	 * Non-numeric input, null and numbers outside 1..num_pages are ignored without error; with 3
	 * pages, "0" or "4" leaves the page unchanged.
	 */
	public void gotoPage(String page) throws Exception {
		try {
			int num = Integer.parseInt(page);
			if (num > 0 && num <= num_pages) {
				current_page = num;
				callListener();
			}
		} catch(NumberFormatException e) {	
		}
	}
	
	/**
	 * Replaces the whole content, resets to page 1, re-applies any header filters that are still
	 * set, and then hands the first page to the listener.
	 */
	public void setList(HglNode[] newlist) throws Exception {
		clear();
		if (newlist != null) {
			for (int i=0; i<newlist.length; i++) {
				full_list.add(newlist[i]);
			}
		} 
		applyAllFilters(); // sets current_list taking into account selected headers for show
		callListener();
	}
	
	public void setList(Collection newlist) throws Exception {
		clear();
		if (newlist != null) {
			full_list.addAll(newlist);
		} 
		applyAllFilters(); // sets current_list taking into account selected headers for show
		callListener();
	}

    /**
     * Does not reset the page or notify the listener; without an active filter current_list is
     * full_list, so adding there is enough.
     */
    public void add(HglNode node) {
    	// full_list is always superset of filtered_list or equal
    	full_list.add(node);
    	if (current_list == filtered_list && passAllFilters(node)) {
    		filtered_list.add(node);
    	}
    }
	/**
	 * Removes only the first node with this name from each set. The page is then pulled back while
	 * its start offset lies at or past the end of the list: with page_size 15, page 3 and 30 rows
	 * left, offset 30 >= 30 moves to page 2, and offset 15 < 30 stops.
	 */
	public void remove(String name) {
		
		if (full_list.size()>0) {
			for (Iterator iter=full_list.iterator(); iter.hasNext();) {
				HglNode node = (HglNode)iter.next();
				if (node.getName().equals(name)) {
					iter.remove();
					break;
				}
			}
		}

		if (current_list == filtered_list && filtered_list.size()>0) {
			for (Iterator iter=filtered_list.iterator(); iter.hasNext();) {
				HglNode node = (HglNode)iter.next();
				if (node.getName().equals(name)) {
					iter.remove();
					break;
				}
			}
		}
		while (current_page > 1 && (current_page-1)*page_size >= current_list.size()) {
			current_page--;
		}
	}
	/**
	 * The break leaves only the inner name loop, so every node whose name is in names is removed,
	 * not just the first match.
	 */
	public void remove(String[] names) {
		if (names == null || names.length == 0) {
			return;
		}
		if (full_list.size()>0) {
			for (Iterator iter=full_list.iterator(); iter.hasNext();) {
				HglNode node = (HglNode)iter.next();
				for (int j=0; j<names.length; j++) {
					if (node.getName().equals(names[j])) {
						iter.remove();
						break;
					}
				}
			}
		}
		if (current_list == filtered_list && filtered_list.size()>0) {
			for (Iterator iter=filtered_list.iterator(); iter.hasNext();) {
				HglNode node = (HglNode)iter.next();
				for (int j=0; j<names.length; j++) {
					if (node.getName().equals(names[j])) {
						iter.remove();
						break;
					}
				}
			}
		}
		while (current_page > 1 && (current_page-1)*page_size >= current_list.size()) {
			current_page--;
		}
	}
	
	
	/**
	 * Header filter strings survive clear(); setList re-applies them through applyAllFilters.
	 */
	public void clear() {
		full_list.clear();
		filtered_list.clear();
		current_page=1;
		current_list = full_list;
	}
	
	
	// base class overrides
	public String getHtml() {
		return toString();
	}
	/**
	 * textDirection must not be null; any value other than "ltr" swaps the next and previous
	 * images. loadListInfo must run before loadIterator and both before the body, which consumes
	 * the iterator they prepare.
	 */
	public String toString(String textDirection) {
		if (!visible) {
			return "";
		}
		boolean isLeftToRight = textDirection.equals("ltr");
		
		loadListInfo();  // computes num_pages, hide/show select buttons
		loadIterator(); // initialize iterator & skip to correct page
		
		StringBuffer buf = new StringBuffer(3000);
		// The result is stored back into showSelectColumn, so a list rendered without selected
		// buttons keeps the checkbox column off in later renders.
		setShowSelectColumn(showSelectColumn && selectedButtons.size()>0);
		
		// Each function fills the button's named inputs in selectform with HTML-encoded values and
		// submits the form, sending the checked "selected" boxes along with them.
		if (selectedButtons.size()>0) {
			buf.append("<script>");
			for (int i=0; i<selectedButtons.size(); i++) {
				HglButton button = (HglButton)selectedButtons.get(i);
				buf.append("\nfunction dosubmit");
				buf.append((char)('a'+i));
				buf.append("() {");
				
				// inputs
				AttrValue[] inputs = button.getInputs();
				for (int j=0; inputs != null && j < inputs.length; j++) {
					buf.append("\ndocument.selectform.");
					buf.append(inputs[j].attrname);
					buf.append(".value=\"");
					buf.append(HglUtil.encodeHtml(inputs[j].value));
					buf.append("\";");
				}
				buf.append("\ndocument.selectform.submit(); return true; \n}");				
			}
			buf.append("\n</script>");
		}
		// changecolor switches a row's CSS class by its element id, which the body sets to the
		// encoded node name.
		if (showSelectColumn) {
			buf.append("\n\n<script>");
			buf.append("\nfunction changecolor(cb, id){");
			buf.append("\nvar object = document.getElementById(id);");
			buf.append("\nif ( cb.checked ) { ");
			buf.append("\nobject.className=\"table-row-selected\"; ");
			buf.append("\n} else { ");		
			buf.append("\nobject.className=\"table-row\"; ");
			buf.append("\n}");
			buf.append("\n}");
			buf.append("\n</script>\n");
		}
		
		//
		// table header
		//
		buf.append("\n<table name=\"listtable\" class=\"table-border\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\"");
		if( this.getTotalListSize() == 0){
		buf.append(" width=\"50%\""); // empty table gets a fixed width
		}
		buf.append(">");

		int numHeadersShowing =this.getNumHeadersShowing();	
		if (showButtonRow) {

			buf.append("\n<tr>\n<td nowrap colspan=\"");
			buf.append(numHeadersShowing);
			buf.append("\" class=\"table-buttons\">\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<td>"); 
			for (int i=0; i<buttons.size(); i++) {
				HglBase button = (HglBase)buttons.get(i);
				button.toString(buf);
			}
			for (int i=0; i<selectedButtons.size(); i++) {
				HglBase button = (HglBase)selectedButtons.get(i);
				button.toString(buf);
			}
			buf.append("</td>");
			
			// The divider separates the left-hand buttons from the options and filter buttons and
			// appears only when both groups can be present.
			if ( (buttons.size()>0 || selectedButtons.size()>0) && (showOptionsButton||showFilterButton) ) {
				buf.append("</td>\n<td align=\"center\">&nbsp;\n<img border=\"0\" height=\"22\" width=\"15\" src=\"");
				buf.append(tableDivider);
				buf.append("\">&nbsp;</td>");
			}
			// options & filter buttons
		    buf.append("<td align=\"center\">");
			// The options and filter toggles appear only when the list has rows; each link sends
			// the action that flips the matching panel state.
			if (full_list.size() > 0) {
				if (showOptionsButton) {
					String label;
					String location;
					if (showOptions) {
						label = ResourceFile.getString(bundle, "hideOptionsPB");
						location = "location='"+servlet+"?hgl=hideoptions&object="+object_name + getExtraParams()+"'";
					} else {
						location = "location='"+servlet+"?hgl=showoptions&object="+object_name + getExtraParams()+"'";
						label= ResourceFile.getString(bundle, "showOptionsPB");
					}
					HglButton.getButton(buf, label, location);
				}
				if (showFilterButton) {
					String label;
					String location;
					if (showFilterRow) {
						label = ResourceFile.getString(bundle, "hideFiltersPB");
						location = "location='"+servlet+"?hgl=hidefilterrow&object="+object_name + getExtraParams()+"'";
					} else {
						location = "location='"+servlet+"?hgl=showfilterrow&object="+object_name + getExtraParams()+"'";
						label= ResourceFile.getString(bundle, "showFiltersPB");
					}
					HglButton.getButton(buf, label, location);
				}
			}
			buf.append("</td></tr>\n</table></td></tr>");
		} // showButtonRow

		if (showOptions) {
			buf.append("\n<tr class=\"wclTableColumnSelected\">\n<td colspan=\"");
			buf.append(numHeadersShowing);
			buf.append("\">");
			getOptionsTable(buf);
			buf.append("\n</td></tr>");
		}
		
		if (full_list.size() > 0 && numHeadersShowing > 0) {
			buf.append("\n<tr>");
			for (int i=0; i<headers.length; i++) {
				Header header = headers[i];
				if (header.isVisible()) {
					buf.append("<th class=\"");
					buf.append(header.isFilterShowing() ? "wclTableColumnSelected" : "wclTableColumn");
					buf.append("\" align=\"");
					buf.append("center");
					buf.append("\">");
					buf.append(headers[i].getLabel());
					buf.append("</th>");
				}
			}
			buf.append("</th></tr>");
		}

		if (showFilterRow) {
			getFilterRow(buf);  // show links with filter currently set
		}

		// anyFiltersShowing gives the index of the first visible header with an open filter form,
		// or -1, so at most one filter form is drawn.
		int num = this.anyFiltersShowing();
		if (num >= 0) {  // show only one at a time
			buf.append("\n<tr class=\"wclTableColumnSelected\">\n<td colspan=\"");
			buf.append(numHeadersShowing);
			buf.append("\">");
			getFilterTable(buf, headers[num], num);
			buf.append("\n</tr>");
		}

		//
		// form
		//
		buf.append("\n<form name=\"selectform\" action=\"");
		buf.append(servlet);
		buf.append("\" method=\"post\">");
		buf.append(getExtraFormParams()); // extra
		
		//
		// body of table
		//
		if (current_list != null && current_list.size()>0) {
			int i=0;
			while (current_list_iter.hasNext() && (i++ < page_size) ) {
				HglNode node = (HglNode) current_list_iter.next();
				// create record
				buf.append("\n<tr id=\"");
				buf.append(HglUtil.encodeHtml(node.getName()));
				buf.append("\" class=\"table-row\">");

				if (showSelectColumn) {
					buf.append("\n<td nowrap class=\"table-data\" align=\"center\">");
					if ( node.isSelectable() ) {
						buf.append("<input onclick=\"changecolor(this, this.parentNode.parentNode.id)\" type=\"checkbox\" name=\"selected\" value=\"");
						buf.append(HglUtil.encodeHtml(node.getName()));
						buf.append("\"></td>");
					} else {
						buf.append("&nbsp;</td>");
					}
				}
				ArrayList cols = node.getColumns();
				if (cols != null) {
					int k=1;
					for (int j=0; j<cols.size(); j++) {
						if (headers[k++].isVisible()) {
							buf.append("\n<td nowrap class=\"table-data\">");
							// The first column's text is written as is, so any markup in it
							// renders; all later columns are HTML-encoded.
							buf.append( (j==0) ? ((HglColumn)cols.get(j)).getObject().toString() : HglUtil.encodeHtml(((HglColumn)cols.get(j)).getObject().toString()) );
							buf.append("</td>");
						}
					}
				}
				buf.append("</tr>");
			}
			// Short lists are padded to three rows: one row gets two blank rows, and two rows get
			// one.
			if (current_list.size() < 3) {
				int count = 3 - current_list.size();
				for (i=0; i<count; i++) {
					buf.append("\n<tr>");
					for (int j=0; j<numHeadersShowing; j++) {
						buf.append("<td nowrap class=\"table-data\">&nbsp;</td>");
					}
					buf.append("</tr>");
				}
			}
			buf.append("\n</form>");
			
		}
		
		//
		// bottom next, previous, numentries row
		//
		if (showBottomRow && full_list.size() > 0) {
			buf.append("\n<tr valign=\"middle\">\n<td nowrap class=\"wclTableFooter\" valign=\"middle\" colspan=\"");
			buf.append(numHeadersShowing);
			buf.append("\">\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr valign=\"middle\">\n<td nowrap valign=\"middle\">");

			// In right-to-left layouts the next and previous images swap so the arrows point along
			// the reading direction; when no link applies, a blank image keeps the width.
			if (current_page > 1) {
				buf.append("<a class=\"wclTableButton\" onmouseout=\"className='wclTableButton'\" onmouseover=\"className='wclTableButtonOver'\" href=\"");
				buf.append(HglUtil.encode(servlet));
				buf.append("?hgl=previous&object=");
				buf.append(object_name);
				buf.append(getExtraParams());
				buf.append("\"><img border=\"0\" valign=\"middle\" align=\"middle\" src=\"");
				if (isLeftToRight) {
					buf.append(previousImage);
				} else {
					buf.append(nextImage);
				}
				buf.append("\"></a>&nbsp;");
			} else {
				buf.append("<img border=\"0\" valign=\"middle\" align=\"middle\" width=\"23px\" src=\"");
				buf.append(blankImage);
				buf.append("\"></a>&nbsp;");
			}
			// The current page and page count are passed as parameters to the currentPageLabel
			// message.
			buf.append( ResourceFile.getParamString(bundle, "currentPageLabel", Integer.toString(current_page), Integer.toString(num_pages)));
			if (current_page < num_pages) {
				buf.append("&nbsp;<a class=\"wclTableButton\" onmouseout=\"className='wclTableButton'\" onmouseover=\"className='wclTableButtonOver'\" href=\"");
				buf.append(HglUtil.encode(servlet));
				buf.append("?hgl=next&object=");
				buf.append(object_name);
				buf.append(getExtraParams());
				buf.append("\"><img border=\"0\" valign=\"middle\" align=\"middle\" src=\"");
				if (isLeftToRight) {
					buf.append(nextImage);
				} else {
					buf.append(previousImage);
				}
				buf.append("\"></a>");
			} else {
				buf.append("<img border=\"0\" valign=\"middle\" align=\"middle\" width=\"23px\" src=\"");
				buf.append(blankImage);
				buf.append("\"></a>");
			}
			buf.append("</td>");

			// The go-to-page form is drawn only when there is more than one page; it posts
			// hgl=gotopage with the typed number.
			if (num_pages > 1) {
				buf.append("\n<td nowrap width=\"2\"><img border=\"0\" height=\"22\" width=\"15\" src=\"");
				buf.append(tableDivider);
				buf.append("\"></td>");
				buf.append("\n<td nowrap valign=\"middle\">");
				buf.append("\n<form name=\"gotopage\" action=\"");
				buf.append(servlet);
				buf.append("\" method=\"post\">");
				buf.append(getExtraFormParams()); // extra
				buf.append("\n<input type=\"hidden\" name=\"hgl\" value=\"gotopage\"><input type=\"hidden\" name=\"object\" value=\"");
				buf.append(object_name); 
				buf.append("\">");
				buf.append("\n<input type=\"text\" class=\"entry-field\" size=\"5\" name=\"gotopage\" value=\"");
				buf.append(current_page);
				buf.append("\">");
				HglButton.getButton(buf, ResourceFile.getString(bundle, "goPB"));
				buf.append("</td></form>");
			}
			
			buf.append("\n<td nowrap width=\"2\"><img border=\"0\" height=\"22\" width=\"15\" src=\"");
			buf.append(tableDivider);
			buf.append("\"></td>");
			buf.append("\n<td nowrap>");
			// The filtered count is the number of hidden rows: with 40 rows of which 12 pass, it
			// shows 28.
			buf.append(ResourceFile.getParamString(bundle, "totalNumStr", Integer.toString(full_list.size())));
			if (current_list == filtered_list) {
				buf.append(", <span class=\"filteredString\">");
				buf.append(ResourceFile.getParamString(bundle, "filteredNumStr", Integer.toString(full_list.size()-filtered_list.size()) ));
				buf.append("</span>");
			}
			buf.append("</tr></table></td></tr>");
		}
		buf.append("</table>");
		return buf.toString();
	}// toString

	
	
	
	public int getTotalListSize() {
		return full_list.size();
	}
	public void setSelected(String[] sel) {
		selected = sel;
	}
	public String[] getSelected() {
		return selected;
	}
	// Options
	public void setShowDetailsCheckbox(boolean set) {
		showDetailsCBox = set;
	}
	public void setShowButtonRow(boolean set) {
		showButtonRow = set;
	}
	public void setShowBottomRow(boolean set) {
		showBottomRow = set;
	}
	public void setShowOptionsButton(boolean set) {
		showOptionsButton = set;
	}
	public void setShowFiltersButton(boolean set) {
		showFilterButton = set;
	}
	
	public void setExtraParams(AttrValue[] attrs) {
		extraParams = attrs;
	}
	/**
	 * Headers from index 2 on follow the flag; header 0 (select) and header 1 keep their
	 * visibility. Turning details on also caps page_size at MAX_PAGE_SIZE.
	 */
	public void setShowDetails(boolean set) {
		showDetails = set;
		if (showDetails && page_size > MAX_PAGE_SIZE) {
			page_size = MAX_PAGE_SIZE;
		}
		if (headers != null) {
			for (int i=2; i<headers.length; i++) {
				headers[i].setVisible(set);
			}
		}
	}
	public boolean getShowDetails() {
		return showDetails;
	}
	/**
	 * Null, non-numeric, zero, negative and unchanged values are ignored; only a real change
	 * resets to page 1, and the new size is capped when details are shown.
	 */
	public void setPageSize(String psize) {
		try {
			int tmp = Integer.parseInt(psize);
			if ( tmp>0 && tmp != page_size) {
				page_size = tmp;
				if (showDetails && page_size > MAX_PAGE_SIZE) {
					page_size = MAX_PAGE_SIZE;
				}
				
				current_page = 1; 
				// now take this & display new page - done by listener
			}
		} catch(NumberFormatException e) {
		}
	}

	/**
	 * Posts hgl=setoptions with "pagesize" and "showdetails", the names handleRequest reads; the
	 * close button navigates with hideoptions instead of submitting.
	 */
	private void getOptionsTable(StringBuffer buf) {
		buf.append("\n<form name=\"optionsForm\" action=\"");
		buf.append(servlet);
		buf.append("\" method=\"post\">");
		buf.append(getExtraFormParams()); // extra
		buf.append("\n<input type=\"hidden\" name=\"hgl\" value=\"setoptions\">");
		buf.append("\n<input type=\"hidden\" name=\"object\" value=\"");
		buf.append(object_name); 
		buf.append("\">");
		buf.append("\n<table name=\"listoptions\" cellpadding=\"2\" cellspacing=\"0\" border=\"0\">");
		buf.append("\n<tr class=\"wclTableColumnSelected\">\n<td>");
		HglTextField.getTextField(buf, HglTextField.ENTRY, pageSizeLabel, "pagesize", Integer.toString(page_size), 12);
		buf.append("</td>");
		buf.append("\n<td valign=\"bottom\">&nbsp;&nbsp;");
		if (showDetailsCBox) {
			HglCheckbox.getCheckbox(buf, showDetailsLabel, "showdetails", showDetails);
		}
		buf.append("</td></tr>\n<tr class=\"wclTableColumnSelected\">");
		buf.append("\n<td colspan=\"2\" align=\"left\">");
		HglButton.getButton(buf, ResourceFile.getString(bundle, "okPB"));
		String loc = "location='"+servlet+"?hgl=hideoptions&object=" + object_name + getExtraParams()+"'";
		HglButton.getButton(buf, ResourceFile.getString(bundle, "closePB"), loc);
		buf.append("</td></tr></table>");
		buf.append("</form>");
	}
	
	/**
	 * Posts hgl=setfilter with the header index, the "filter" text and the "filtertype" value, the
	 * parameters filter() reads.
	 */
	private void getFilterTable(StringBuffer buf, Header header, int num) {
		buf.append("\n<form name=\"filterForm\" action=\"");
		buf.append(servlet);
		buf.append("\" method=\"post\">");
		buf.append(getExtraFormParams()); // extra
		buf.append("\n<input type=\"hidden\" name=\"hgl\" value=\"setfilter\">");
		buf.append("\n<input type=\"hidden\" name=\"object\" value=\"");
		buf.append(object_name); 
		buf.append("\">");
		buf.append("\n<input type=\"hidden\" name=\"header\" value=\"");
		buf.append(num);
		buf.append("\">");
		
		buf.append("\n<table name=\"filter\" cellpadding=\"2\" cellspacing=\"0\" border=\"0\">");
		buf.append("\n<tr class=\"wclTableColumnSelected\"><td>");
		HglTextField.getTextField(buf, HglTextField.ENTRY, filterLabel, "filter", header.getFilter(), 12);
		buf.append("</td>");
		buf.append("\n<td>");
		HglSelect.getSelect(buf, filterTypeLabel, "filtertype", options, 1, -1, false, header.getFilterType());
		buf.append("</td>");

		buf.append("\n<td valign=\"bottom\" colspan=\"2\">");
		HglButton.getButton(buf, ResourceFile.getString(bundle, "okPB"));
		String loc = "location='"+servlet+"?hgl=hidefilter&object=" + object_name + getExtraParams()+"'";
		HglButton.getButton(buf, ResourceFile.getString(bundle, "closePB"), loc);
		buf.append("</td></tr></table>");
		buf.append("</form>");
	}	
	
	/**
	 * Header 0 gets an empty cell while it is the select column. Headers that cannot be filtered
	 * or whose form is already open get a blank, and the others get a showfilter link labelled
	 * with the current filter text or filterNoneLabel.
	 */
	private void getFilterRow(StringBuffer buf) {
		if ( headers != null && headers.length>0) {
			// create table row, links with filter column title, or "no filter"
			for (int i=0; i<headers.length; i++) {
				Header header = headers[i];
				if (header.isVisible()) {
					buf.append("\n<td align=\"center\" class=\"");
					buf.append( header.isFilterShowing()? "wclTableColumnSelected\">" : "wclTableColumn\">" );
					if (i > 0 || !showSelectColumn) {
						if ( !header.isFilterable() || header.isFilterShowing()) {
							buf.append("&nbsp;");
						} else {
							buf.append("<a class=\"filterLinks\" href=\"");
							buf.append(HglUtil.encode(servlet));
							buf.append("?hgl=showfilter&object=");
							buf.append(object_name);
							buf.append(getExtraParams());
							buf.append("&header=");
							buf.append(i);
							buf.append("\">");
							buf.append( header.isFilterSet() ? HglUtil.encodeHtml(header.getFilter())+"&nbsp;" : filterNoneLabel);
							buf.append("</a>");
						}
					} else {
						buf.append("&nbsp;");
					}
					buf.append("</td>");
				}
			}
			buf.append("\n</tr>");
		}		
	}
	
	/**
	 * num_pages is the ceiling of size / page_size, with a minimum of 1: 31 rows at 15 per page
	 * give 2 with remainder 1, so 3 pages; 15 rows give exactly 1; an empty list also gives 1. The
	 * selected buttons are hidden while the displayed list is empty.
	 */
	private void loadListInfo() {
		if (current_list != null) {
			if (page_size > current_list.size()) {
				num_pages = 1;
			} else {
				num_pages = current_list.size() / page_size;
				// add last one if there is a remainder
				if ( (current_list.size() % page_size) > 0 ) {
					num_pages++;
				} 
			}
		}
		// select buttons
		boolean showSelectedButtons = (current_list.size()>0);
		for (int i=0; i<selectedButtons.size(); i++) {
			((HglButton)selectedButtons.get(i)).setVisible(showSelectedButtons);
		}
	}
	
	/**
	 * Skips (current_page-1)*page_size entries; page 3 at 15 per page skips 30, leaving the
	 * iterator at the 31st row.
	 */
	private void loadIterator() {
		if (current_list != null) {
			current_list_iter =  current_list.iterator();
			if (current_page > 1) {
				int i=0;
				int count = ((current_page-1)*page_size);
				while (current_list_iter.hasNext() && (i++ < count) ) {
					current_list_iter.next();
				}
			}
		}
	}
	
	/**
	 * Opens the filter form for the given header and closes all others; a non-numeric value is
	 * ignored, and a negative one closes every form. Opening a form also closes the options panel.
	 */
	private void showFilter(HttpServletRequest req) {
		try {
			int num = Integer.parseInt(req.getParameter("header"));
			if (headers != null && num < headers.length) {
				boolean show=false;
				for (int i=0; i<headers.length; i++) {
					if (i == num) {
						show=true;
					}
					headers[i].setFilterShowing(i == num);
				}
				if (show) { // turn off options if filter is shown
					showOptions=false;
				}
			}
		} catch(NumberFormatException e) { return; }		
	}
	private void hideFilters() {
		if (headers != null) {
			for (int i=0; i<headers.length; i++) {
				headers[i].setFilterShowing(false);
			}
		}		
	}
	/**
	 * Hands the listener every row of current_list as it stands at the call; applyAllFilters
	 * resets it to full_list first, while addFilter may call this with a filter already active.
	 */
	private void callListenerAll() throws Exception {
		// add all unfiltered elements
		if (listener != null && current_list != null) {
			Iterator current_list_iter =  current_list.iterator();  // full list by contract, must be set as current_list
			listener.showEntries(current_list_iter, current_list.size());
		}
	}
	/**
	 * Re-positions the shared iterator and sends min(page_size, rows left): 31 rows, page 3,
	 * page_size 15 gives start index 30 and a count of 1.
	 */
	private void callListener() throws Exception {
		// call only with visible elements
		if (listener != null) {
			loadIterator();
			int current_index = page_size*(current_page-1);
			int num = page_size;
			if ( (current_list.size()-current_index) < page_size) {
				num = current_list.size()-current_index;
			}
			listener.showEntries(current_list_iter, num);
		}
	}
	
	private int anyFiltersShowing() {
		// only show 1 at a time
		if (headers != null) {
			for (int i=0; i<headers.length; i++) {
				if (headers[i].isVisible() && headers[i].isFilterShowing()) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Does nothing on an empty list or a non-numeric header. A first filter on a column narrows
	 * the current set incrementally; clearing or changing an existing filter (for example contains
	 * "ab" to contains "abc") rebuilds from full_list; the same text and type change nothing.
	 */
	private void filter(HttpServletRequest req) throws Exception {
		if (full_list.size() == 0) {
			return;
		}
		
		int num=0;
		try {
			num = Integer.parseInt(req.getParameter("header"));
		} catch(NumberFormatException e) { return; }		
		Header header = headers[num];  // save this index
		String filter = req.getParameter("filter");
		int filtertype=CONTAINS;

		String type = req.getParameter("filtertype");
		if (S_CONTAINS.equals(type)) {
			filtertype = CONTAINS;
		} else if (S_STARTSWITH.equals(type)) {
			filtertype= STARTSWITH;
		} else if (S_ENDSWITH.equals(type)) {
			filtertype= ENDSWITH;
		}
		// should always set filter for last one used.
		String old_filter = header.getFilter();
		int old_type = header.getFilterType();
		boolean old_set = header.isFilterSet();
		header.setFilter(filter, filtertype);

		if (old_set == false) { // easier case, we're creating first filter on this column
			addFilter( header);
		} else if (header.isFilterSet() == false || // removing Filter
				   (!old_filter.equals(filter) ||  // changing criteria
					old_type != filtertype)) { // changing criteria
			applyAllFilters();
		} // else nothing changed
	}

	// add 1 filter (most common), to currently filtered list
	private void addFilter(Header header) throws Exception {
		String filter = header.getFilter();
		if (filter == null || filter.length()==0) {
			return;
		} 
		if (current_list == full_list) {
			filtered_list = current_list;
		}

		if (header.index > 1) {
			callListenerAll(); // add back all elements here, optimize later.
		}
		current_page=1;
		TreeSet list;
		if (comparator == null) {
			list = new TreeSet();
		} else {
			list = new TreeSet(comparator);
		}
		Iterator iter = filtered_list.iterator();
		while (iter.hasNext()) {
			HglNode node = (HglNode)iter.next();
			if (passFilter(node, header)) {
				list.add(node);
			}
		}
		filtered_list = list;
		current_list = filtered_list;
	}	
	
	// Removes all filters, then if any of the headers are set, applies them
	private void applyAllFilters() throws Exception {
		current_list = full_list;
		filtered_list.clear();
		current_page=1;
		
		int set=-1;
		// Only the first header with a filter is found; its index decides whether the listener
		// first receives all rows (index above 1, the detail columns).
		for (int i=0; i<headers.length; i++) {
			if (headers[i].isFilterSet()) {
				set=i;
				break;
			}
		}
		if (set==-1) {
			return; // no changes
		} 
		if (set>1) {
			callListenerAll(); // add back all elements here, optimize later.
		}
		
		Iterator iter = full_list.iterator();
		while (iter.hasNext()) {
			HglNode node = (HglNode)iter.next();
			if (passAllFilters(node)) {
				filtered_list.add(node);
			}
		}
		current_list = filtered_list;
		
	}
	/**
	 * A node passes only if every header's filter accepts it; headers that are hidden or have no
	 * filter always accept.
	 */
	private final boolean passAllFilters(HglNode node) {
		for (int i=0; i<headers.length; i++) {
			if (!passFilter(node, headers[i])) {
				return false;
			}
		}
		return true;
	}
	/**
	 * The match uses the label of node column index-1 and is case-sensitive. A node with too few
	 * columns passes, and an unknown filter type rejects every node that has the column.
	 */
	private final boolean passFilter(HglNode node, Header header) {
		if (header.isVisible() && header.isFilterSet()) {
			ArrayList cols = node.getColumns();
			String info ="";
			if ( (header.index-1) < cols.size()) {
				info = ((HglColumn)cols.get(header.index-1)).getLabel();
				int filter_type = header.getFilterType();
				String filter = header.getFilter();
				if ( filter_type==CONTAINS ) {
					if (info.indexOf(filter) >= 0) {
						return true;
					}
				} else if ( filter_type==STARTSWITH ) {
					if (info.startsWith(filter)) {
						return true;
					}
				} else if (filter_type==ENDSWITH) {
					if (info.endsWith(filter)) {
						return true;
					}
				}
			} else {
				// no such column: node passes
				return true;
			}
			return false;
		}
		return true;
	}
	/**
	 * Builds a query-string suffix of "&name=value" pairs, in array order, with each value
	 * HTML-encoded; the result is empty when no extra parameters are set.
	 */
	private String getExtraParams() {
		String s="";
		if (extraParams != null) {
			for (int i=0; i<extraParams.length; i++) {
				AttrValue av = extraParams[i];
				s+= ("&"+av.attrname+"="+HglUtil.encodeHtml(av.value));
			}
		}
		return s;
	}
	/**
	 * Gives the same pairs as hidden form inputs, so posted forms carry the values that links
	 * carry in the query string.
	 */
	private String getExtraFormParams() {
		String s="";
		if (extraParams != null) {
			for (int i=0; i<extraParams.length; i++) {
				AttrValue av = extraParams[i];
				s+= "\n<input type=\"hidden\" name=\""+av.attrname+"\" value=\""+HglUtil.encodeHtml(av.value)+"\">";
			}
		}
		return s;
	}

}
