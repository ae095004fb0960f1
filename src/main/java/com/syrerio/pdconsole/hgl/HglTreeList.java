package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Paged, filterable HTML table over a DataTree of HglNode objects. It keeps its paging, option and
 * filter state between requests, and handleRequest changes that state from the "hgl" and "object"
 * parameters.
 */
public class HglTreeList
{
    private final String HglTreeList_java_sourceCodeID = "$Id: @(#)84  1.4 src/pd_web_console/hgl/HglTreeList.java, pd.web_console, am610, 080214a 05/09/16 10:58:21 @(#) $";
    /**
     * Listener object that handles the DataTree nodes
     */
    HglListListener m_listener = null;
    
    /**
     * Resource bundle for this class
     */
    ResourceBundle m_bundle;

    /**
     * Name/id of this object
     */
    public String m_objectName;

    /**
     * Name of the servlet that the list's links and forms point to
     */
    String m_servlet = null;
    
    /**
     * Any extra parameters to be added to each HTTP request
     */
    AttrValue[] m_extraParams = null;

    /**
     * True if the "Select" column is showing
     */
    boolean m_showSelectColumn = true;
    
    /**
     * Comparator for nodes, if an order is specified
     */
    Comparator m_comparator = null;

    /**
     * HglList headers
     */
    Header m_headers[];
    
    /**
     * Count level 
     */
    int m_countLevel = 0;

    /*
     * Buttons related objects
     */

    /**
     * ArrayList of HglButtons
     */
    ArrayList m_buttons = new ArrayList();
    
    /**
     * ArrayList of HglButtons for the selected items
     */
    ArrayList m_selectedButtons = new ArrayList();

    /**
     * True if show options button is showing
     */
    boolean m_showOptionsButton = true;
    
    /**
     * True if the options are showing
     */
    boolean m_optionsShowing = false;

    /**
     * Number of elements to show per page
     */
    int m_pageSize = 15;

    /**
     * True if the details checkbox is being displayed
     */
    boolean m_showDetailsCheckBox = true;

    /**
     * True if the details of all the nodes is showing
     */
    boolean m_detailsShowing = false;

    /**
     * Label for the page size label
     */
    String m_pageSizeLabel;
    
    /**
     * Label for the details checkbox
     */
    String m_showDetailsLabel;

    /**
     * True if the filter button is showing
     */
    boolean m_showFilterButton = true;
    
    /**
     * True if the filter rows and all are showing
     */
    boolean m_filterShowing = false;

    /**
     * Filter by label
     */
    String m_filterLabel;
    
    /**
     * Label for the type of filter
     */
    String m_filterTypeLabel;

    /**
     * Label for when no filter is set
     */
    String m_filterNoneLabel;
    
    /**
     * ArrayList of options values (from the resource bundle)
     */
    ArrayList m_filterOptions;

    /**
     * DataTree containing all the nodes
     */
    DataTree m_fullList;

    /**
     * DataTree Containing all the filtered nodes
     */
    DataTree m_filteredList;

    /**
     * Current list; could be full list or filtered list
     */
    DataTree m_currentList;
    
    /**
     * Iterator that iterates down the current page
     */
    Iterator m_listIterator = null;

    /**
     * Current page
     */
    int m_currentPage = 1;
    
    /**
     * Total number of pages that will display this list
     */
    int m_totalPages = 1;
    
    /**
     * Minimum number of entries per page
     */
    int m_minimumEntriesPerPage = 3;

    /**
     * Array of DataTreePaths that is set selected, or that correspond to
     * the selected objects
     */
    DataTreePath[] m_selected = null;
    
    /**
     * These tokens are the option values posted as "filtertype". filter() maps them to the int
     * codes below, which Header stores.
     */
    static String S_CONTAINS = "contains";
    static String S_STARTSWITH = "startswith";
    static String S_ENDSWITH = "endswith";
    
    static int CONTAINS = 0;
    static int STARTSWITH = 1;
    static int ENDSWITH = 2;

    static String NEXTIMAGE = "images/wtable_next.gif";
    static String PREVIMAGE = "images/wtable_previous.gif";
    static String TABLEDIVIDER =
        "images/wtable_divider.gif";
    static String BLANKIMAGE = "images/epix.gif";    

    
    public HglTreeList(ResourceBundle bundle, String servlet, int countLevel)
    {
        this(bundle, servlet, null, countLevel);
    }
    
    public HglTreeList(ResourceBundle bundle,
            String servlet, HglListListener listen, int countLevel)
    {
        m_bundle = bundle;
        m_servlet = servlet;
        m_listener = listen;
        m_countLevel = countLevel;
        // Both trees start empty and the current list is the full list. Code throughout treats
        // m_currentList == m_filteredList as "a filter is active".
        m_fullList = new DataTree(m_countLevel);
        m_filteredList = new DataTree(m_countLevel);
        m_currentList = m_fullList;
        // This name identifies the list in every generated link and form, and handleRequest
        // matches it.
        m_objectName = Integer.toString(hashCode());
        
        // Initialize all the i18n options
        m_pageSizeLabel = ResourceFile.getString(m_bundle, "pageSizeLabel");
        m_showDetailsLabel = ResourceFile.getString(m_bundle,
                "showListDetailsLabel");
        m_filterLabel = ResourceFile.getString(m_bundle, "filterLabel");
        m_filterTypeLabel = ResourceFile.getString(m_bundle, "filterTypeLabel");
        m_filterNoneLabel = ResourceFile.getString(m_bundle, "filterNoneStr");
        
        // Load up the filter options
        m_filterOptions = new ArrayList(3);
        // Options are listed in the order contains, starts with, ends with, matching the codes 0,
        // 1 and 2.
        m_filterOptions.add(new AttrValue(ResourceFile.getString(bundle,
                "containsStr"), S_CONTAINS));
        m_filterOptions.add(new AttrValue(ResourceFile.getString(bundle,
                "startsWithStr"), S_STARTSWITH));
        m_filterOptions.add(new AttrValue(ResourceFile.getString(bundle,
                "endsWithStr"), S_ENDSWITH));
    }
    
    /**
     * This handles all of the requests that have "hgl" as a parameter.
     * @param req HttpServletRequest
     * @return true if the request was handled, false otherwise
     */
    static public boolean handleRequest(HttpSession session,
                                        HttpServletRequest req)
        throws Exception
    {
        // Get the object id and action and send it off the the actual handler
        String object = req.getParameter("object");
        HglTreeList list = null;
        
        // The list is looked up in the session under the "object" value, and the instance method
        // accepts only its own m_objectName. It must therefore be stored under that key for
        // requests to reach it. An absent or empty "object" parameter means the request is not for
        // a list.
        if (object != null && object.length() > 0)
        {
            list = (HglTreeList) session.getAttribute(object);
        }
        
        // If the list was found, handle the request
        if (list == null) return false;
        else return list.handleRequest(req);
    }

    public boolean handleRequest(HttpServletRequest req) throws Exception
    {
        // Get the object id and make sure it is for this object
        String object = req.getParameter("object");
        
        // Rejects requests meant for another list.
        if (object == null || !object.equals(m_objectName)) return false;

        // If no request, return false
        String action = req.getParameter("hgl");
        if (action == null) return false;
        
        if (action.equalsIgnoreCase("next"))
        {
            next();
        }
        else if (action.equalsIgnoreCase("previous"))
        {
            previous();
        }
        else if (action.equalsIgnoreCase("gotopage"))
        {
            gotoPage(req.getParameter("gotopage"));
        }
        else if (action.equalsIgnoreCase("showoptions"))
        {
            // Opening the options closes any open filter form, and showFilter closes the options.
            // At most one of the two forms is shown at a time.
            m_optionsShowing = true;
            hideFilters();
        }
        else if (action.equalsIgnoreCase("hideoptions"))
        { 
            m_optionsShowing = false;
        }
        else if (action.equalsIgnoreCase("setoptions"))
        {
            String show = req.getParameter("showdetails");
            setPageSize(req.getParameter("pagesize"));
            // A checked HTML checkbox submits "on" and an unchecked one submits nothing, which
            // reads here as false.
            setShowDetails((show != null && show.equals("on")));
            m_optionsShowing = false;
            callListener();
        }
        else if (action.equalsIgnoreCase("showfilterrow"))
        {
            m_filterShowing = true;
        }
        else if (action.equalsIgnoreCase("hidefilterrow"))
        {
            m_filterShowing = false;
            // Hiding the filter row also closes any open filter form.
            hideFilters();
        }
        else if (action.equalsIgnoreCase("setfilter"))
        {
            filter(req);
            callListener();
        }
        else if (action.equalsIgnoreCase("showfilter"))
        {
            showFilter(req);
        }
        else if (action.equalsIgnoreCase("hidefilter"))
        {
            hideFilters();
        }
        else return false;
        
        return true;
    }

    public void setHeaders(Header[] headers)
    {
        m_headers = headers;
        if (m_headers != null)
        {
            // Set the index in the m_headers array for each m_header
            for (int idx = 0; idx < m_headers.length; ++idx)
            {
                // m_index records each header's array position, which addFilter uses to find its
                // data column.
                m_headers[idx].m_index = idx;
            }
        }
    }

    public Header[] getHeaders()
    {
        return m_headers;
    }
    
    public int getNumHeadersShowing()
    {
        int count = 0;
        if (m_headers != null)
        {
            for (int idx = 0; idx < m_headers.length; ++idx)
            {
                if (m_headers[idx].isVisible()) ++count;
            }
        }
        
        return count;
    }
    
    public void setShowSelectColumn(boolean visible)
    {
        m_showSelectColumn = visible;
        // Header 0 is the select column's header.
        if (m_headers != null && m_headers.length > 0)
            m_headers[0].setVisible(visible);
    }
    
    public void addButton(HglButton button)
    {
        m_buttons.add(button);
    }
    
    /**
     * Each selected button calls a function named after its position (dosubmita, dosubmitb, and so
     * on). getSelectButtonsScript writes those functions in the same list order, so the buttons
     * must only be appended.
     */
    public void addSelectedButton(HglButton button)
    {
        // Set the button's action
        button.setAction("dosubmit" + ((char)('a' + m_selectedButtons.size())) +
                "()");
        
        m_selectedButtons.add(button);
    }
    
    public void next() throws Exception
    {
        // The page stays on the last page at the end, and the listener is called either way.
        if (m_currentPage < m_totalPages)
            ++m_currentPage;
        callListener();
    }

    public void previous() throws Exception
    {
        if (m_currentPage > 1)
            --m_currentPage;
        callListener();
    }
    
    public void gotoPage(String pageStr) throws Exception
    {
        try
        {
            // Non-numeric, missing or out-of-range page numbers are ignored, and the listener is
            // not called.
            int page = Integer.parseInt(pageStr);
            if (page > 0 && page <= m_totalPages)
            {
                m_currentPage = page;
                callListener();
            }
        }
        catch (NumberFormatException nfe) {}
    }
    
    private DataTree newTree()
    {
        if (m_comparator != null) return new DataTree(m_comparator, m_countLevel);
        return new DataTree(m_countLevel);
    }
    
    public void clear()
    {
        m_fullList = newTree();
        m_filteredList = newTree();
        m_currentList = m_fullList;
        m_currentPage = 1;
        // The page count stays 0 until loadListInfo recomputes it at the next render, so next()
        // cannot advance before then. Header filter settings are left as they are.
        m_totalPages = 0;
    }
    
    public void setList(HglNode[] newList)
    {
        clear();
        
        if (newList != null)
        {
            for (int idx = 0; idx < newList.length; ++idx)
                m_fullList.add(newList[idx]);
        }
    }
    
    public void add(HglNode node)
    {
        m_fullList.add(node);
    }
    
    public boolean contains(HglNode node)
    {
        return m_fullList.contains(node);
    }
    
    public void remove(HglNode node)
    {
        // With no filter active, m_filteredList is not updated. addFilter restarts from the full
        // list in that case.
        m_fullList.remove(node);
        
        // If a filter is applied, also remove it from the filtered list
        if (m_currentList == m_filteredList)
        {
            m_filteredList.remove(node);
        }
        while (m_currentPage > 1 && (m_currentPage-1)*m_pageSize >= getTotalListSize())
            --m_currentPage;
    }
    
    public void remove(HglNode[] nodes)
    {
        // nodes must not be null.
        for (int idx = 0; idx < nodes.length; ++idx)
            remove(nodes[idx]);
    }
    
    public String getHtml()
    {
        return toString("ltr");
    }
    
    public String toString(String textDirection)
    {
        // Rendering order: the page iterator and page count are loaded first, then the listener
        // fills in the page, then the HTML is written. textDirection must not be null; "ltr" picks
        // the left-to-right arrow images.
        StringBuffer buf = new StringBuffer(3000);
        
        // Load the current list info and iterator
        loadIterator();
        loadListInfo();
        
        // Call the listener, which should load the DataTree
        try
        {
            callListener();
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
            e.printStackTrace(System.out);
        }
        
        // Only show the select column when there are selected buttons
        setShowSelectColumn(m_showSelectColumn && m_selectedButtons.size() > 0);
        
        // The select-column flag computed on the line above is stored back into the field. A
        // render with no selected buttons therefore leaves the column hidden for later renders.
        // The script defines the dosubmit functions that the selected buttons call.
        getSelectButtonsScript(buf);
        
        // Render the list portion
        getTableStart(buf);
        getButtonRow(buf);
        getOptionsRow(buf);
        getColumnHeaders(buf);
        getFilterRow(buf);
        getFilterTableRow(buf);
        getEntries(buf);
        getBottomRow(buf, textDirection);
        
        return buf.toString();
    }
    
    /**
     * Prints out the java script which performs the redirects when buttons are
     * clicked on.
     * @param buf StringBuffer
     */
    protected void getSelectButtonsScript(StringBuffer buf)
    {
        // Each function copies the button's inputs into same-named fields of the form
        // "selectform", which getEntries writes, and then submits it. That form needs a field for
        // every input name.
        if (m_selectedButtons.size() > 0) 
        {
            buf.append("<script>");
            
            // A function has to be built for each button
            for (int buttonIdx = 0; buttonIdx < m_selectedButtons.size(); ++buttonIdx)
            {
                HglButton button = (HglButton)m_selectedButtons.get(buttonIdx);
                
                buf.append("\nfunction dosubmit");
                buf.append((char)('a'+buttonIdx));
                buf.append("() {");
                
                // Put all of the values from inputs into the form
                AttrValue inputs[] = button.getInputs();
                
                for (int inputIdx = 0; inputs != null && inputIdx < inputs.length; ++inputIdx)
                {
                    buf.append("\ndocument.selectform.");
                    buf.append(inputs[inputIdx].attrname);
                    buf.append(".value=\"");
                    buf.append(HglUtil.encodeHtml(inputs[inputIdx].value));
                    buf.append("\";");
                }

                buf.append("\ndocument.selectform.submit(); return true; \n}");
            }
            
            buf.append("\n</script>");
        }
    }
    
    /**
     * Prints out the start of the table
     * @param buf StringBuffer
     */
    protected void getTableStart(StringBuffer buf)
    {
        buf.append("\n<table name=\"listtable\" class=\"table-border\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\"");
        // An empty current list is drawn at half width.
        if (getTotalListSize() == 0)
            buf.append(" width=\"50%\"");
        buf.append(">");
    }
    
    /**
     * Prints out the button row. The button row consists of the add/remove
     * buttons, the page size button, the details checkbox, and the filter
     * button. 
     * @param buf StringBuffer
     */
    protected void getButtonRow(StringBuffer buf)
    {
        int numHeadersShowing = getNumHeadersShowing();
        
        // The button row spans every visible column.
        buf.append("\n<tr>\n<td nowrap colspan=\"");
        buf.append(numHeadersShowing);
        buf.append("\" class=\"table-buttons\">\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n<tr>\n<td>");
        
        // Print out the buttons and selected buttons
        for (int idx = 0; idx < m_buttons.size(); ++idx)
        {
            HglBase button = (HglBase)m_buttons.get(idx);
            button.toString(buf);
        }
        
        for (int idx = 0; idx < m_selectedButtons.size(); ++idx)
        {
            HglBase button = (HglBase)m_selectedButtons.get(idx);
            button.toString(buf);
        }
        
        buf.append("</td>");
        
        // Add a divider
        if ((m_buttons.size() > 0 || m_selectedButtons.size() > 0) && (m_showOptionsButton || m_showFilterButton)) {
            buf.append("</td>\n<td align=\"center\">&nbsp;\n<img border=\"0\" height=\"22\" width=\"15\" src=\"");
            buf.append(TABLEDIVIDER);
            buf.append("\">&nbsp;</td>");
        }
        
        // Print out the option button
        buf.append("<td align=\"center\">");
        // The options and filter buttons depend on the full list, not the current one. They stay
        // available when a filter matches nothing, so that filter can be changed.
        if (m_showOptionsButton && !m_fullList.isEmpty())
        {
            String label;
            String location;
            
            if (m_optionsShowing)
            {
                label = ResourceFile.getString(m_bundle, "hideOptionsPB");
                location = "location='" + m_servlet +
                    "?hgl=hideoptions&object=" + m_objectName +
                    getExtraParams() + "'";
            }
            else
            {
                label = ResourceFile.getString(m_bundle, "showOptionsPB");
                location = "location='" + m_servlet + 
                    "?hgl=showoptions&object=" + m_objectName +
                    getExtraParams() + "'";
            }
            HglButton.getButton(buf, label, location);
        }
        
        // Print out the filter btuton
        if (m_showFilterButton && !m_fullList.isEmpty())
        {
            String label, location;
            if (m_filterShowing)
            {
                label = ResourceFile.getString(m_bundle, "hideFiltersPB");
                location = "location='" + m_servlet +
                    "?hgl=hidefilterrow&object=" + m_objectName +
                    getExtraParams() + "'";
            }
            else
            {
                label = ResourceFile.getString(m_bundle, "showFiltersPB");
                location = "location='" + m_servlet +
                    "?hgl=showfilterrow&object=" + m_objectName +
                    getExtraParams() + "'";
            }
            HglButton.getButton(buf, label, location);
        }

        buf.append("</td></tr>\n</table></td></tr>");
    }
    
    /**
     * Prints out the list options, which is the number of entries to show per
     * page and a checkbox indicating whether or not the detail columns should
     * be shown.
     * @param buf StringBuffer
     */
    protected void getOptionsRow(StringBuffer buf)
    {
        if (m_optionsShowing)
        {
            int numHeadersShowing = getNumHeadersShowing();
            
            // Write out all the options
            buf.append("\n<tr class=\"wclTableColumnSelected\">\n<td colspan=\"");
            buf.append(numHeadersShowing);
            buf.append("\">");
            buf.append("\n<form name=\"optionsForm\" action=\"");
            buf.append(m_servlet);
            buf.append("\" method=\"post\">");
            buf.append(getExtraFormParams());
            // The hidden fields name the action and the list so handleRequest routes the post back
            // here. The setoptions branch reads pagesize and showdetails.
            buf.append("\n<input type=\"hidden\" name=\"hgl\" value=\"setoptions\">");
            buf.append("\n<input type=\"hidden\" name=\"object\" value=\"");
            buf.append(m_objectName);
            buf.append("\">");
            buf.append("\n<table name=\"listoptions\" cellpadding=\"2\" cellspacing=\"0\" border=\"0\">");
            buf.append("\n<tr class=\"wclTableColumnSelected\">");
            buf.append("\n<td>");
            HglTextField.getTextField(buf, HglTextField.ENTRY, m_pageSizeLabel,
                    "pagesize", Integer.toString(m_pageSize), 12);
            buf.append("</td>\n<td valign=\"bottom\">&nbsp;&nbsp;");
            if (m_showDetailsCheckBox) 
            {
                HglCheckbox.getCheckbox(buf, m_showDetailsLabel, "showdetails",
                        m_detailsShowing);
            }
            buf.append("</td></tr>\n");
            buf.append("<tr class=\"wclTableColumnSelected\">\n<td colspan=\"2\" align=\"left\">");
            HglButton.getButton(buf, ResourceFile.getString(m_bundle, "okPB"));
            String loc =
                "location='" + m_servlet + "?hgl=hideoptions&object=" +
                m_objectName + getExtraParams() + "'";
            HglButton.getButton(buf, ResourceFile.getString(m_bundle, "closePB"), loc);
            buf.append("</td></tr>");
            buf.append("</table>");
            buf.append("</form>");
            buf.append("\n</td></tr>");
        }
    }

    /**
     * Prints out the column headers (e.g. Select, column 1, column 2, etc)
     * @param buf StringBuffer
     */
    protected void getColumnHeaders(StringBuffer buf)
    {
        int numHeadersShowing = getNumHeadersShowing();
        // Column headers are left out while the list has no entries.
        if (!m_fullList.isEmpty() && numHeadersShowing > 0)
        {
            buf.append("\n<tr>");
            for (int idx = 0; idx < m_headers.length; ++idx)
            {
                Header header = m_headers[idx];
                if (header.isVisible())
                {
                    buf.append("<th class=\"");
                    buf.append(header.isFilterShowing() ? "wclTableColumnSelected" :
                                                          "wclTableColumn");
                    buf.append("\" align=\"");
                    buf.append("center");
                    buf.append("\">");
                    buf.append(header.getLabel());
                    buf.append("</th>");
                }
            }
            buf.append("</th></tr>");
        }
    }
    
    /**
     * Prints out the filtering row. This row has "filter" links underneath each
     * of the column headers (except for the first column, if it's showing).
     * @param buf StringBuffer
     */
    protected void getFilterRow(StringBuffer buf)
    {
        if (m_filterShowing)
        {
            int numHeadersShowing = getNumHeadersShowing();
            
            if (m_headers != null && m_headers.length > 0 && numHeadersShowing > 0)
            {
                for (int idx = 0; idx < m_headers.length; ++idx)
                {
                    Header header = m_headers[idx];
                    if (header.isVisible())
                    {
                        buf.append("\n<td align=\"center\" class=\"");
                        buf.append(header.isFilterShowing() ? "wclTableColumnSelected" :
                                                              "wclTableColumn");
                        buf.append("\">");
                        // No filter link is written under the select column's header while that
                        // column is shown.
                        if (idx > 0 || !m_showSelectColumn)
                        {
                            if (header.isFilterable())
                            {
                                if (header.isFilterShowing())
                                {
                                    buf.append("&nbsp;");
                                }
                                else
                                {
                                    // The link carries the header's array index, which showFilter
                                    // uses to open that header's form.
                                    buf.append("<a class=\"filterLinks\" href=\"");
                                    buf.append(HglUtil.encode(m_servlet));
                                    buf.append("?hgl=showfilter&object=");
                                    buf.append(m_objectName);
                                    buf.append(getExtraParams());
                                    buf.append("&header=");
                                    buf.append(idx);
                                    buf.append("\">");
                                    buf.append(header.isFilterSet() ?
                                            (HglUtil.encodeHtml(header.getFilter()) + "&nbsp;") :
                                                m_filterNoneLabel);
                                    buf.append("</a>");
                                }
                            }
                            else
                            {
                                buf.append("&nbsp;");
                            }
                        }
                        else
                        {
                            buf.append("&nbsp;");
                        }
                        buf.append("</td>");
                     }
                }
                buf.append("</tr>");
            }
        }
    }

    /**
     * Prints out the view that shows when a filter is being set.
     * @param buf StringBuffer
     */
    protected void getFilterTableRow(StringBuffer buf)
    {
        // At most, only one filter can be showing at a time.  See if any
        // filter is being applied.
        int filterShowing = anyFiltersShowing();
        int numHeadersShowing = getNumHeadersShowing();

        // anyFiltersShowing returns -1 when no filter form is open.
        if (filterShowing >= 0)
        {
            Header header = m_headers[filterShowing];
            buf.append("\n<tr class=\"wclTableColumnSelected\">");
            buf.append("\n<td colspan=\"");
            buf.append(numHeadersShowing);
            buf.append("\">");
            buf.append("\n<form name=\"filterForm\" action=\"");
            buf.append(m_servlet);
            buf.append("\" method=\"post\">");
            String foo = getExtraFormParams();
            foo = getExtraParams();
            buf.append(getExtraFormParams());
            buf.append("\n<input type=\"hidden\" name=\"hgl\" value=\"setfilter\">");
            buf.append("\n<input type=\"hidden\" name=\"object\" value=\"");
            buf.append(m_objectName);
            buf.append("\">");
            // The header index is posted back so filter() applies the text to that same header.
            buf.append("\n<input type=\"hidden\" name=\"header\" value=\"");
            buf.append(filterShowing);
            buf.append("\">");
            buf.append("\n<table name=\"filter\" cellpadding=\"2\" cellspacing=\"0\" border=\"0\">");
            buf.append("\n<tr class=\"wclTableColumnSelected\">");
            buf.append("<td>");
            HglTextField.getTextField(buf, HglTextField.ENTRY, m_filterLabel,
                    "filter", header.getFilter(), 12);
            buf.append("</td>");
            buf.append("<td>");
            HglSelect.getSelect(buf, m_filterTypeLabel, "filtertype", m_filterOptions,
                                1, -1, false, header.getFilterType());
            buf.append("</td>");
            buf.append("\n<td valign=\"bottom\" colspan=\"2\">");
            HglButton.getButton(buf, ResourceFile.getString(m_bundle, "okPB"));
            String loc = "location='" + m_servlet + "?hgl=hidefilter&object=" +
                m_objectName + getExtraParams() + "'";
            HglButton.getButton(buf, ResourceFile.getString(m_bundle, "closePB"), loc);
            buf.append("</td>");
            buf.append("</tr>");
            buf.append("</table>");
            buf.append("</form>");
            buf.append("\n</tr>");
        }
    }
    
    /**
     * Prints out the contents of the page.
     * @param buf StringBuffer
     */
    protected void getEntries(StringBuffer buf)
    {
        buf.append("\n<form name=\"selectform\" action=\"");
        buf.append(m_servlet);
        buf.append("\" method=\"post\">");
        buf.append(getExtraFormParams());
  
        if (m_currentList != null && !m_currentList.isEmpty() &&
                m_headers != null && m_headers.length > 0)
        {
            int elementCount = 0;
            // Start off the multirow deal
            int[] countdown = new int[m_headers.length];
            for (int idx = 0; idx < countdown.length; ++idx)
            {
                countdown[idx] = 1;
            }
            
            ArrayList nodeList = new ArrayList();
    
            // hasNext is tested first, so elementCount grows only for elements that exist. The
            // page size caps the rows even if the iterator would run further.
            while (m_listIterator.hasNext() && elementCount++ < m_pageSize)
            {
                DataTree.DataTreeNode dtNode =
                    (DataTree.DataTreeNode) m_listIterator.next();

                // Construct the nodes
                DataTree.DataTreeLevelIterator iter =
                    new DataTree.DataTreeLevelIterator(dtNode,
                            m_currentList.getDepth());
                while (iter.hasNext())
                {
                    nodeList.add(iter.next());
                }
            }

            for (int y = 0; y < nodeList.size(); ++y)
            {
                buf.append("<tr>");
                HglNode currNode = (HglNode) nodeList.get(y);
                
                // Write out whether or not the row is selectable.
                if (m_showSelectColumn)
                {
                    buf.append("<td nowrap class=\"table-data\" align=\"center\">");
                    if (currNode.isSelectable())
                    {
                        buf.append("<input type=\"checkbox\" name=\"selected\" value=\"");
                        buf.append(currNode.getName());
                        buf.append("\">");
                    }
                    else
                    {
                        buf.append("&nbsp;");
                    }
                    buf.append("</td>");
                }
                
                // xMax counts data columns: every header except header 0, which belongs to the
                // select column.
                int xMax = m_headers.length - 1;
                
                for (int x = 0; x < xMax; ++x)
                {
                    // Header 0 belongs to the select column, so data column x is described by
                    // header x+1.
                    Header currHeader = m_headers[x+1];
                    HglColumn currCol = currNode.getColumn(x);
                    
                    --countdown[x];
                    // A cell is written only when the previous span for this column has run out.
                    // Otherwise the cell above already covers this row through its rowspan.
                    if (countdown[x] == 0)
                    {
                        // Write out a cell.
                        int count = 1;
                        // With collapse on, the following rows whose value in this column equals
                        // this row's value are merged into one cell. The column values must not be
                        // null, because equals is called on them.
                        if (currHeader.getCollapse())
                        {
                            int max = nodeList.size()-y;
                            // With cascade, a span may not run past the span of the column to its
                            // left, so a group never crosses its parent group's boundary. Example:
                            // column 0 holds A, A, B and column 1 holds X, X, X. Column 0 gets
                            // rowspan 2 then 1, and column 1 gets rowspan 2 (capped by A's span)
                            // then 1, not one span of 3.
                            if (currHeader.getCascade() && x > 0)
                                max = countdown[x-1];
                                
                            for (int yIter = y+1; yIter < nodeList.size() &&
                                                    count < max; ++count, ++yIter)
                            {
                                HglNode yIterNode = (HglNode)nodeList.get(yIter);
                                HglColumn yIterCol = yIterNode.getColumn(x);
                                currCol.getObject();
                                yIterCol.getObject();
                                if (!currCol.getObject().equals((Object)yIterCol.getObject())) break;
                            }
                        }
                        // Update the number to start counting down from
                        countdown[x] = count;
                        // A hidden header still runs its countdown, so the spans stay aligned, but
                        // it writes no cell.
                        if (currHeader.isVisible())
                        {
                            buf.append("\n<td nowrap class=\"table-data\"");
                            if (count > 1)
                            {
                                buf.append(" valign=\"center\" rowspan=\"");
                                buf.append(count);
                                buf.append("\"");
                            }
                            buf.append(">");
                            buf.append(currCol.getObject().toString());
                            buf.append("</td>");
                        }
                    }
                }
                buf.append("</tr>");
            }
            
            // Get the minimum number of entries per page
            int minVal = getMinimumEntriesPerPage();
            
            // Short pages are padded with empty rows up to the minimum, and each blank row gets
            // one cell per visible header.
            if (nodeList.size() < minVal)
            {
                int extraCount = minVal - nodeList.size();
                
                for (int i = 0; i < extraCount; ++i)
                {
                    buf.append("\n<tr>");
                    int numHeadersShowing = getNumHeadersShowing();
                    for (int j = 0; j < numHeadersShowing; ++j)
                    {
                        buf.append("<td nowrap class=\"table-data\">&nbsp;</td>");
                    }
                    buf.append("</tr>");
                }
            }

            buf.append("\n</form>");
        }
    }

    /**
     * Prints out the last row of the table. This row has the page numbers and
     * the row numbers
     * @param buf StringBuffer
     */
    protected void getBottomRow(StringBuffer buf, String textDirection)
    {
    	// In right-to-left text the images are swapped so the arrows point with the reading
    	// direction. The link targets keep their meaning.
    	boolean isLeftToRight = textDirection.equals("ltr");
        int numHeadersShowing = getNumHeadersShowing();
        
        buf.append("\n<tr valign=\"middle\">");
        buf.append("\n<td nowrap class=\"wclTableFooter\" valign=\"middle\" colspan=\"");
        buf.append(numHeadersShowing);
        buf.append("\">");
        buf.append("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
        buf.append("\n<tr valign=\"middle\">");
        buf.append("\n<td nowrap valign=\"middle\">");
        if (m_currentPage > 1)
        {
            buf.append("<a class=\"wclTableButton\" onmouseout=\"className='wclTableButton'\" onmouseover=\"className='wclTableButtonOver'\" href=\"");
            buf.append(HglUtil.encode(m_servlet));
            buf.append("?hgl=previous&object=");
            buf.append(m_objectName);
            buf.append(getExtraParams());
            buf.append("\">");
            buf.append("<img border=\"0\" valign=\"middle\" align=\"middle\" src=\"");
            if(isLeftToRight)buf.append(PREVIMAGE);
            else buf.append(NEXTIMAGE);
            buf.append("\"></a>&nbsp;");
        }
        else
        {
            buf.append("<img border=\"0\" valign=\"middle\" align=\"middle\" width=\"23px\" src=\"");
            buf.append(BLANKIMAGE);
            buf.append("\">&nbsp;");
        }
        
        buf.append(ResourceFile.getParamString(m_bundle, "currentPageLabel",
                Integer.toString(m_currentPage),
                Integer.toString(m_totalPages)));

        if (m_currentPage < m_totalPages)
        {
            buf.append("&nbsp;<a class=\"wclTableButton\" onmouseout=\"className='wclTableButton'\" onmouseover=\"className='wclTableButtonOver'\" href=\"");
            buf.append(HglUtil.encode(m_servlet));
            buf.append("?hgl=next&object=");
            buf.append(m_objectName);
            buf.append(getExtraParams());
            buf.append("\">");
            buf.append("<img border=\"0\" valign=\"middle\" align=\"middle\" src=\"");
            if(isLeftToRight)buf.append(NEXTIMAGE);
            else buf.append(PREVIMAGE);
            buf.append("\"></a>");
        }
        else
        {
            buf.append("<img border=\"0\" valign=\"middle\" align=\"middle\" width=\"23px\" src=\"");
            buf.append(BLANKIMAGE);
            buf.append("\">");
        }
        buf.append("</td>");

        // The go-to-page form appears only when there is more than one page.
        if (m_totalPages > 1)
        {
            buf.append("\n<td nowrap width=\"2\"><img border=\"0\" height=\"22\" width=\"15\" src=\"");
            buf.append(TABLEDIVIDER);
            buf.append("\"></td>");
    
            buf.append("\n<td nowrap valign=\"middle\">");
            buf.append("\n<form name=\"gotopage\" action=\"");
            buf.append(m_servlet);
            buf.append("\" method=\"post\">");
            buf.append(getExtraFormParams());
            buf.append("\n<input type=\"hidden\" name=\"hgl\" value=\"gotopage\"><input type=\"hidden\" name=\"object\" value=\"");
            buf.append(m_objectName);
            buf.append("\">");
            buf.append("\n<input type=\"text\" class=\"entry-field\" size=\"5\" name=\"gotopage\" value=\"");
            buf.append(m_currentPage);
            buf.append("\">");
            HglButton.getButton(buf, ResourceFile.getString(m_bundle, "goPB"));
            buf.append("</td></form>");
        }
        buf.append("\n<td nowrap width=\"2\"><img border=\"0\" height=\"22\" width=\"15\" src=\"");
        buf.append(TABLEDIVIDER);
        buf.append("\"></td>");
        buf.append("\n<td nowrap>");
        
        int fullListSize = getTotalSize();
        int currentListSize = getTotalListSize();
        
        buf.append(ResourceFile.getParamString(m_bundle, "totalNumStr",
                Integer.toString(fullListSize)));
        // The filtered count is shown only while the filtered view is the current one.
        if (m_currentList == m_filteredList)
        {
            buf.append(", <span class=\"filteredString\">");
            buf.append(ResourceFile.getParamString(m_bundle, "filteredNumStr",
                        Integer.toString(currentListSize)));
            buf.append("</span>");
        }
        buf.append("</tr></table></td></tr>");
        buf.append("</table>");
    }
    
    /**
     * Returns -1 if no filter is showing, otherwise returns the index of a
     * filter that is showing.
     * @return int -1 or index of the showing filter
     */
    protected int anyFiltersShowing()
    {
        if (m_headers != null)
        {
            for (int idx = 0; idx < m_headers.length; ++idx)
            {
                // Only visible headers count, and the first match is returned.
                if (m_headers[idx].isVisible() &&
                	m_headers[idx].isFilterShowing()) return idx;
            }
        }
        return -1;
    }
    
    /**
     * Returns the total size of the list
     * @return int number of elements in the full list
     */
    public int getTotalSize()
    {
        // Counts entries at the count level, not every node in the tree.
        return m_fullList.getCountLevelSize();
    }
    
    /**
     * Returns the total size of the current list
     * @return int number of elements in the current list
     */
    public int getTotalListSize()
    {
        return m_currentList.getCountLevelSize();
    }

    /**
     * This is used to set the selected paths. Currently, this does not do
     * anything automatically.
     * @param sel array of DataTreePaths that identify which objects are
     * put into a selected state
     */
    public void setSelected(DataTreePath[] sel)
    {
        m_selected = sel;
    }
    
    /**
     * Gets the paths which are selected. Currently, this only returns the
     * array that was set when setSelected was called.
     * @return array of selected DataTreePaths
     */
    public DataTreePath[] getSelected()
    {
        return m_selected;
    }
    
    /**
     * Sets whether or not the show details checkbox should be visible
     * @param set true if you wish for the checkbox to be visible
     */
    public void setShowDetailsCheckbox(boolean set)
    {
        m_showDetailsCheckBox = set;
    }
    
    /**
     * Sets whether or not the options button should be visible
     * @param set true if you wish for the button to be shown
     */
    public void setShowOptionsButton(boolean set)
    {
        m_showOptionsButton = set;
    }
    
    /**
     * Sets whether or not the filters button should be visible
     * @param set true if you wish for the button to be shown
     */
    public void setShowFiltersButton(boolean set)
    {
        m_showFilterButton = set;
    }

    /**
     * Sets the extra parameters which should be appended to all HTTP requests.
     * Typically, this is used when the list is being displayed in a dynamic
     * view, and parameters related to that view need to be passed.
     * @param attrs array of AttrValues
     */
    public void setExtraParams(AttrValue[] attrs)
    {
        m_extraParams = attrs;
    }
    
    /**
     * Sets whether or not the details of the list are shown
     * @param set true if you wish for details to be shown
     */
    public void setShowDetails(boolean set)
    {
        m_detailsShowing = set;
        if (m_headers != null)
        {
            for (int idx = 0; idx < m_headers.length; ++idx)
            {
                // Required headers stay visible. The select column's header is toggled too unless
                // it is marked required.
                if (!m_headers[idx].isRequired())
                    m_headers[idx].setVisible(set);
            }
        }
    }
    
    /**
     * Gets whether or not the details are currently showing
     * @return true if the details are showing
     */
    public boolean getShowDetails()
    {
        return m_detailsShowing;
    }
    
    /**
     * Sets the number of entries to show per page
     * @param pageSizeStr String number of entries per page
     */
    public void setPageSize(String pageSizeStr)
    {
        try
        {
            int pageSize = Integer.parseInt(pageSizeStr);
            // Non-numeric, missing, zero and negative sizes are ignored. A new size resets to page
            // 1, because the old page may lie past the new page count.
            if (pageSize > 0 && m_pageSize != pageSize)
            {
                m_pageSize = pageSize;
                m_currentPage = 1;
            }
        }
        catch (NumberFormatException nfe) {}
    }
    
    /**
     * Returns whether or not the column passes the specified filter
     * @param col Column to apply the filter to
     * @param header Header object which specifies information about how to
     * apply the filter. If the header specifies that this column should not be
     * showing, or if the filter is not set, this method will automatically
     * return true
     */
    protected boolean passFilter(HglColumn col, Header header)
    {
        // A missing column or header fails the filter. A hidden header or an unset filter passes
        // everything. Matching is case-sensitive, an unknown type fails, and the column label must
        // not be null.
        if (col != null && header != null)
        {
            boolean retVal = false;
            
            if (header.isVisible() && header.isFilterSet())
            {
                String label = col.getLabel();
                int filterType = header.getFilterType();
                String filter = header.getFilter();
                
                if (filterType == CONTAINS)
                {
                    if (label.indexOf(filter) >= 0) retVal = true;
                }
                else if (filterType == STARTSWITH)
                {
                    if (label.startsWith(filter)) retVal = true;
                }
                else if (filterType == ENDSWITH)
                {
                    if (label.endsWith(filter)) retVal = true;
                }
            }
            else retVal = true;
            
            return retVal;
        }
        
        // Default is to return false
        return false;
    }
    
    protected boolean passAllFilters(HglNode node)
    {
        // Header 0 is the select column and is skipped. Header idx filters data column idx-1, and
        // m_headers must be set.
        for (int idx = 1; idx < m_headers.length; ++idx)
        {
            if (!passFilter(node.getColumn(idx-1), m_headers[idx]))
                return false;
        }
        
        return true;
    }

    /**
     * Prints out the AttrValues as HTML URL params ("&foo=bar")
     * @return String containing HTML formatted extraParams
     */
    protected String getExtraParams()
    {
        // Each pair starts with "&" so it can follow an existing query string. Names are written
        // as given and values are HTML-encoded. The result is empty when there are no extra
        // parameters.
        String s = "";
        if (m_extraParams != null)
        {
            for (int idx = 0; idx < m_extraParams.length; ++idx)
            {
                AttrValue av = m_extraParams[idx];
                s += ("&" + av.attrname + "=" + HglUtil.encodeHtml(av.value));
            }
        }
        return s;
    }

    /**
     * Prints out the AttrValues as HTML form parameters
     * @return String containing HTML formatted extraParams
     */
    protected String getExtraFormParams()
    {
        String s = "";
        if (m_extraParams != null)
        {
            for (int idx = 0; idx < m_extraParams.length; ++idx)
            {
                AttrValue av = m_extraParams[idx];
                s += ("\n<input type=\"hidden\" name=\"" + av.attrname +
                      "\" value=\"" + HglUtil.encodeHtml(av.value) + "\">");
            }
        }
        return s;
    }
    
    /**
     * Loads up the current list information, such as the size of the current
     * list, the number of total pages, and whether or not the add/rm buttons
     * should be visible
     */
    protected void loadListInfo()
    {
        if (m_currentList != null)
        {
            // Pages are counted in count-level entries, rounding up. 31 entries at 15 per page
            // give (30 / 15) + 1 = 3 pages, 30 entries give 2, and an empty list still counts as 1
            // page. The selected-item buttons are hidden while the current list is empty.
            int currentListSize = m_currentList.getCountLevelSize();

            // Save values
            if (m_pageSize > currentListSize)
                m_totalPages = 1;
            else
                m_totalPages = ((currentListSize-1) / m_pageSize) + 1;

            // Potential set button visible state
            for (int idx = 0; idx < m_selectedButtons.size(); ++idx)
            {
                ((HglButton)m_selectedButtons.get(idx)).setVisible(currentListSize > 0);
            }
        }
    }
    
    /**
     * Loads up the DataTree iterator. You should only need to call this after
     * a new page has been selected.
     */
    protected void loadIterator()
    {
        if (m_currentList != null)
        {
            // Example: page 3 at 15 per page starts at entry 30.
            m_listIterator = m_currentList.getCountLevelIterator((m_currentPage-1) *
                    m_pageSize, m_pageSize);
        }
    }
    
    protected void showFilter(HttpServletRequest req)
    {
        try
        {
            // A negative index also passes this bound but matches no header, so every filter form
            // closes. A missing parameter ends up in the NumberFormatException handler.
            int num = Integer.parseInt(req.getParameter("header"));
            if (m_headers != null && num < m_headers.length)
            {
	            for (int idx = 0; idx < m_headers.length; ++idx)
	            {
	                m_headers[idx].setFilterShowing(idx == num);
	            }
	            m_optionsShowing = false;
            }
        }
        catch (NumberFormatException nfe) {}
    }
    
    protected void hideFilters()
    {
        // Hide all the filters
        if (m_headers != null)
        {
            for (int idx = 0; idx < m_headers.length; ++idx)
            {
                m_headers[idx].setFilterShowing(false);
            }
        }
    }

    /**
     * Calls the listener on all objects in the current list
     * @throws Exception if an exception happens while running the listener
     */
    protected void callListenerAll() throws Exception
    {
        if (m_listener != null && m_currentList != null)
        {
            Iterator iter = m_currentList.iterator();
            // The count passed is the number of nodes at the deepest level.
            int count = m_currentList.getLevelSize(m_currentList.getDepth());
            m_listener.showEntries(iter, count);
        }
    }

    /**
     * Calls the listener on the complete paged list. If multiple count
     * levels are being used, all of the items will be enumerated.
     * @throws Exception if a listener exception occurs
     */
    protected void callListener() throws Exception
    {
        if (m_listener != null)
        {
            // Refreshes m_listIterator, because the page may have changed since the last render
            // and getEntries reads this iterator.
            loadIterator();

            // You cannot simply look at the children, you have to check the
            // whole level of the iterator
            
            int currentIdx = m_pageSize * (m_currentPage-1);
            int totalElts = m_currentList.getCountLevelSize();
            int currElts = m_pageSize;

            // The last page may be partial, so the count is trimmed to the entries that remain.
            if (totalElts - currentIdx < m_pageSize)
                currElts = totalElts - currentIdx;

            Iterator iter = m_currentList.getCountLevelIterator(currentIdx,
                                                                currElts);

            // Construct all the nodes
            ArrayList tmpList = new ArrayList();

            for (int eltNum = 0; eltNum < currElts && iter.hasNext(); ++eltNum)
            {
                DataTree.DataTreeNode currNode = (DataTree.DataTreeNode)iter.next();

                // Conduct a breadth first search on the remaining nodes
                ArrayList dfsList = new ArrayList();

                // The list works as a queue, so each page entry is walked breadth first. The
                // listener receives the entry and every descendant that carries an HglNode; tree
                // nodes without one are skipped.
                dfsList.add(currNode);
                while (!dfsList.isEmpty())
                {
                    currNode = (DataTree.DataTreeNode)dfsList.remove(0);
                    if (currNode.getHglNode() != null)
                        tmpList.add(currNode.getHglNode());

                    if (currNode.getChildren() != null)
                        dfsList.addAll(currNode.getChildren());
                }
            }

            Iterator tmpIter = tmpList.iterator();
            m_listener.showEntries(tmpIter, tmpList.size());
        }
    }
    
    /**
     * Applies the filter given in the request to the header it names.
     * @param req request holding the header index, filter text and filter type
     * @throws Exception if an exception occurs while filtering
     */
    protected void filter(HttpServletRequest req) throws Exception
    {
        if (m_fullList.isEmpty())
            return;
            
        int num = 0;
        try
        {
            num = Integer.parseInt(req.getParameter("header"));
        }
        catch (NumberFormatException nfe)
        {
            // A missing or non-numeric header index leaves every filter unchanged.
            // Integer.parseInt throws NumberFormatException for null as well.
            return;
        }

        // Retrieve the header
        Header header = m_headers[num];

        // Get information about the filter
        String filter = req.getParameter("filter");

        // A missing or unrecognised type falls back to contains.
        int filterType = CONTAINS;
        String type = req.getParameter("filtertype");
        if (S_CONTAINS.equals(type))
            filterType = CONTAINS;
        else if (S_STARTSWITH.equals(type))
            filterType = STARTSWITH;
        else if (S_ENDSWITH.equals(type))
            filterType = ENDSWITH;

        // The previous settings are captured before setFilter overwrites them.
        String oldFilter = header.getFilter();
        int oldType = header.getFilterType();
        boolean oldSet = header.isFilterSet();
        
        // The new filter is stored before the checks below, because addFilter and applyAllFilters
        // read it from the header. A header with no earlier filter can only narrow the view, so
        // only the current rows are filtered again. Clearing an existing filter, or changing its
        // text or type, can let back rows it had removed, so everything is rebuilt from the full
        // list. Resubmitting an identical filter changes nothing. oldFilter is non-null whenever
        // oldSet is true.
        header.setFilter(filter, filterType);

        // Check different cases of what happened
        // First, check to see if the filter was not set, in which case we
        // can simply apply the filter to the filtered list
        if (!oldSet) addFilter(header);

        // Second, check if the filter was set to nothing.  In this case,
        // we must re-shuffle all filters
        else if (!header.isFilterSet() || !(oldFilter.equals(filter)) ||
                    oldType != filterType)
            applyAllFilters();
    }

    /**
     * Adds a filter to the filtered list.  This filter must not be modifying
     * an existing one.  This is when you need only search through the existing
     * list and filter out the ones that you do not need.
     * @param header Header that supplies information needed to filter
     * @throws Exception if a listener callback failed while applying the filter
     */
    protected void addFilter(Header header) throws Exception
    {
        String filter = header.getFilter();
        // An empty filter excludes nothing, so the current view is kept as it is.
        if (filter == null || filter.length() == 0)
            return;
        
        // With no filter active, m_filteredList is not kept in step by remove, so narrowing starts
        // from the full list instead.
        if (m_currentList == m_fullList)
        {
            m_filteredList = m_currentList;
        }

        // Header 1 is the first data column. For later columns the listener is first run over the
        // whole current list, giving it the chance to load column values before they are compared.
        if (header.m_index > 1)
        {
            // Call the listener on the current list. This may be a filtered
            // list
            callListenerAll();
        }

        // The narrowed result may have fewer pages than the old page number needs, so paging
        // restarts at page 1.
        m_currentPage = 1;
        
        // Use an iterator that only iterates through the first few items
        Iterator iter = m_filteredList.iterator();
        DataTree filteredList = newTree();
        
        while (iter.hasNext())
        {
            HglNode node = (HglNode)iter.next();
            // m_index is the header's array position, recorded by setHeaders. Column m_index - 1
            // is its data column.
            if (passFilter(node.getColumn(header.m_index - 1), header))
            {
                filteredList.add(node);
            }
        }
        
        m_filteredList = filteredList;
        m_currentList = m_filteredList;
    }
    
    /**
     * Gets the count level. If the level is set to 0, the maximum level will
     * be returned.
     * @return int count level
     */
    protected int getCountLevel()
    {
        if (m_currentList != null)
        {
            // A count level of 0 or deeper than the tree means the tree's depth. Example: depth 3
            // with count level 5 gives 3.
            int maxLevel = m_currentList.getDepth();
            if (m_countLevel <= 0 || m_countLevel > maxLevel)
                return maxLevel;
        }
        
        return m_countLevel;
    }
    
    /**
     * Returns the minimum number of entries per page; if a page does not have
     * this many entries, blank rows will be filled in (Otherwise, the size
     * of the list on that page will be a variable size).
     * @return int minimum number of entries per page
     */
    public int getMinimumEntriesPerPage()
    {
        return m_minimumEntriesPerPage;
    }
    
    /**
     * Sets the minimum number of entries per page.
     * @param min int minimum number of entries per page
     */
    public void setMinimumEntriesPerPage(int min)
    {
        // Values outside 0 to the current page size are ignored; at the default 15 per page, 20 is
        // rejected.
        if (min >= 0 && min <= m_pageSize)
            m_minimumEntriesPerPage = min;
    }
    
    /**
     * Sets the comparator for nodes. If this is called, you should do it before
     * adding elements to the list.
     * @param cmp Comparator for HglNode objects
     */
    public void setComparator(Comparator cmp)
    {
        // A null comparator, or the comparator already in use, is ignored.
        if (cmp != null && m_comparator != cmp)
        {
            DataTree newFullList = null;
            if (m_fullList != null)
            {
                // Both trees are rebuilt by re-adding each HglNode under the new comparator. Tree
                // nodes without an HglNode are not copied.
                newFullList = new DataTree(cmp, m_countLevel);
                Iterator fullIter = m_fullList.fullIterator();
                while (fullIter.hasNext())
                {
                    DataTree.DataTreeNode node =
                        (DataTree.DataTreeNode)fullIter.next();
                    if (node != null && node.getHglNode() != null)
                        newFullList.add(node.getHglNode());
                }
            }
            
            DataTree newFilteredList = null;
            if (m_filteredList != null)
            {
                newFilteredList = new DataTree(cmp, m_countLevel);
                Iterator filteredIter = m_filteredList.fullIterator();
                while (filteredIter.hasNext())
                {
                    DataTree.DataTreeNode node =
                        (DataTree.DataTreeNode) filteredIter.next();
                    if (node != null && node.getHglNode() != null)
                        newFilteredList.add(node.getHglNode());
                }
            }
            
            m_comparator = cmp;
            // This identity test reads the old references, so it must run before the fields are
            // replaced. It keeps the filtered view active if it was active.
            if (m_currentList == m_filteredList)
            {
                m_fullList = newFullList;
                m_filteredList = newFilteredList;
                m_currentList = m_filteredList;
            }
            else
            {
                m_fullList = newFullList;
                m_filteredList = newFilteredList;
                m_currentList = m_fullList;
            }
        }
    }
    
    /**
     * Applies all of the filters to the original list. It is an expensive
     * operation.
     * @throws Exception if a listener exception occurs while fully filtering
     */
    public void applyAllFilters() throws Exception
    {
        DataTree filteredList = newTree();
        
        // Check each one to see if it's set
        int set = -1;
        // Only the first header with a filter decides whether the listener runs first and at which
        // level. Every header's filter is still tested below.
        for (int idx = 0; idx < m_headers.length; ++idx)
        {
            if (m_headers[idx].isFilterSet())
            {
                set = idx;
                break;
            }
        }
        
        // No filters are set
        if (set == -1)
        {
            m_currentList = m_fullList;
            return;
        }
        
        // A filter is set, so we need to go through the full list and check
        // if all filters apply.
        
        // If we need to apply a filter to something other than the first column
        // then call the listener on all entries first.
        if (set > 1)
        {
            // Don't forget- These entries will be just what's on the level
            // corresponding with the header.
            Iterator iter = m_fullList.getLevelIterator(set-1);
            // The nodes at level set-1 are gathered and handed to the listener before matching.
            ArrayList tmpList = new ArrayList();
            while (iter.hasNext())
            {
                DataTree.DataTreeNode node = 
                    (DataTree.DataTreeNode) iter.next();
                
                tmpList.add(node.getHglNode());
            }
            
            Iterator tmpIter = tmpList.iterator();
            int num = tmpList.size();
            if (m_listener != null) m_listener.showEntries(tmpIter, num); 
        }
        
        m_fullList.getDepth();
        // The rebuild starts from the full list, so rows dropped by an earlier filter come back
        // when that filter is widened. A node is kept only if it passes every header's filter.
        Iterator iter = m_fullList.iterator();
        while (iter.hasNext())
        {
            HglNode node = (HglNode)iter.next();
            
            if (passAllFilters(node)) filteredList.add(node);
        }

        m_currentPage = 1;
        m_filteredList = filteredList;
        m_currentList = m_filteredList;
    }
    
    /**
     * Describes one table column, including the select column at index 0. It holds that column's
     * visibility, collapsing and filter settings.
     */
    public static class Header
    {
        String m_label;
        boolean m_visible = true;
        boolean m_filterable = true;
        /**
         * Set by setHeaders to the header's position in the array.
         */
        int m_index = 0;
        boolean m_collapse = false;
        boolean m_cascadeCollapse = true;
        boolean m_required = false;
        boolean m_filterShowing = false;

        // Contents of the filter
        String m_filter = null;
        
        // Type of match the filter uses
        int m_filterType = HglTreeList.CONTAINS;
        
        public Header(String label)
        {
            m_label = label;
        }
        
        public Header(String label, boolean showing)
        {
            m_label = label;
            m_visible = showing;
            // This constructor starts with an empty filter and the other starts with null.
            // isFilterSet treats both as unset.
            m_filter = "";
        }
        
        public void setRequired(boolean required)
        {
            m_required = required;
            // A required header is forced visible, and setVisible cannot hide it afterwards.
            if (m_required) m_visible = true;
        }
        
        public boolean isRequired()
        {
            return m_required;
        }
        
        public void setCollapse(boolean collapse)
        {
            m_collapse = collapse;
        }
        
        public boolean getCollapse()
        {
            return m_collapse;
        }
        
        public void setCascade(boolean cascade)
        {
            m_cascadeCollapse = cascade;
        }
        
        public boolean getCascade()
        {
            return m_cascadeCollapse;
        }
        
        public void setVisible(boolean visible)
        {
            if (!m_required)
                m_visible = visible;
        }
        
        public boolean isVisible()
        {
            return m_visible;
        }
        
        public void setFilterShowing(boolean showing)
        {
        	m_filterShowing = showing;
        }
        
        public boolean isFilterShowing()
        {
        	return m_filterShowing;
        }

        public void setFilterable(boolean filterable)
        {
            m_filterable = filterable;
        }

        public boolean isFilterable()
        {
            return m_filterable;
        }
        
        public String getLabel()
        {
            return m_label;
        }
        
        public void setFilter(String filter, int type)
        {
            // null is stored as "", so getFilter returns no null once a filter has been set.
            if (filter == null) m_filter = "";
            else m_filter = filter;
            m_filterType = type;
        }
        
        public boolean isFilterSet()
        {
            return (m_filter != null) && (m_filter.length() > 0);
        }
        
        public String getFilter()
        {
            return m_filter;
        }
        
        public int getFilterType()
        {
            return m_filterType;
        }
    }
}
