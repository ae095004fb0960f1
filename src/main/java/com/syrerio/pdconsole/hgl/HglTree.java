package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Renders an expandable tree as HTML table rows. All real nodes hang below a hidden root. Every
 * row spans maxLevel cells plus one per column.
 */
public class HglTree extends HglBase
{
	private final String sourceCodeID = "$Id: @(#)13  1.10.1.18 src/pd_web_console/hgl/HglTree.java, pd.web_console, am610, 080214a 05/05/09 13:50:30 @(#) $";
	// call-back class used to retrieve data to fill in the tree.
	HglTreeListener listener = null;

	protected ResourceBundle bundle = null;

	// this uniquely identifies a tree within the browser
	public String tree_name = "htmltree";

	// virtual root node which contains all the actual nodes.
	HglTreeNode dummyRootNode = null;

	boolean showRefreshButton = true;
	boolean showPruneButton   = true;
	ArrayList optButtons      = new ArrayList(1);
	
	String delim       = "/";

	// maxLevel is determined and set in getTree() before the table
	// is generated.
	int     maxLevel   = 0;
	
	String[] columns   = null;
	
	// URL of the servlet that handles the tree actions.
	String servletURL = null;

	// if true, then only one branch of one the tree will be opened
	// at any one time, i.e all other branches will be pruned. 
	boolean pruned = false;

	// setting sorted to true keeps the child nodes sorted.
	protected boolean sorted = false;

	// setting showLines to false, no lines are displayed between nodes.
	// just indentation is used.
	protected boolean showLines = true;

	// setting showNodeImages to true reserves an extra column
	// for node images.
	boolean showNodeImages = false;
	
	String open_image        = null;
	String open_middle_image = null;
	String open_last_image   = null;
	String closed_image        = null;
	String closed_middle_image = null;
	String closed_last_image   = null;
	String t_image           = null;
	String l_image           = null;
	String vert_image        = null;
	
	public String TABLE_CLASS     = "";
	public String TR_HEADER_CLASS = "";
	public String TD_HEADER_CLASS = "";

	private int BORDER = 0;

	/**
	 * With no resource bundle there are no button labels, so the refresh and prune buttons are
	 * switched off here, after the other constructor has run.
	 */
	public HglTree()
	{
		this(null);
		showRefreshButton = false;
		showPruneButton   = false;
	}
	public HglTree(ResourceBundle a_bundle)
	{	
		this.bundle   = a_bundle;
		// The hidden root is always open so rendering descends into the top-level nodes.
		// displayNode never writes a row for it.
		dummyRootNode = new HglTreeNode("hiddenrootnode");
		dummyRootNode.tree = this;
		dummyRootNode.setOpen(true);
	}
	
	/**  
	 * opens and closes server-side tree nodes, switches pruning
	 * and refreshes the tree, depending on the request's
	 * "treeaction" parameter. Requests for other trees are ignored.
	 * 
	 * @param req
	 */
	public void handleRequest(HttpServletRequest req)
	throws Exception
	{
		// A missing treename parameter also fails this test, so only requests that name this tree
		// are acted on.
		if (!tree_name.equals(req.getParameter("treename"))) return;

		String action = req.getParameter("treeaction");

		if (action != null)
		{
			if (action.equals("open"))
				setNodeOpen(req.getParameter("treepath"), true);
			else if (action.equals("close"))
				setNodeOpen(req.getParameter("treepath"), false);
			else if (action.equals("prune"))
				setPrune(true);
			else if (action.equals("unprune"))
				setPrune(false);
			else if (action.equals("refresh"))
				refresh();
		}
		
	}
	/**
	 * Sets the TreeNodeListener to be used by the tree.
	 * This listener's getChildren() method is called
	 * for every node when the user clicks on the node's 
	 * open (+) button.
	 * 
	 * @param listener
	 */
	public void setTreeListener(HglTreeListener listener)
	{
		this.listener = listener;
	}	
	/**
	 * Clears the entire tree.
	 *
	 */
	public void refresh()
	throws Exception
	{
		clearTree();
	}	
	/**
	 * Removes all nodes below the hidden root node, 
	 * resetting the tree to an empty state.
	 * 
	 */
	public void clearTree()
	{
		dummyRootNode.removeAllChildren();
	}
	/**
	 * adds a node to the root of the tree.
	 * A node added this way has no parent and its
	 * full name is its own name.
	 * 
	 */
	public void addRootNode(HglTreeNode node)
	{
		// addChild sets parent, level 1 and a joined path. The lines below must follow it: they
		// undo parent and path so a top-level node gets the plain open/closed images and its path
		// is just its name.
		dummyRootNode.addChild(node);
		node.parent     = null;
		node.tree       = this;
		node.fullname   = node.name;
	}
	/** 
	 * returns the node specified by its path in the tree,
	 * i.e. the node names separated by delim's.
	 * 
	 * returns null if node not found.
	 * 
	 * @param path
	 * @return
	 */
	public HglTreeNode getNode(String path)
	{
		HglTreeNode node;
		// A leading delimiter means the path starts at a top-level node whose name is the
		// delimiter itself. For example, "/a/b" resolves to node "/", then "a", then "b".
		if (path.startsWith(delim))
		{
			node = dummyRootNode.getChild(delim);
			if (node == null) return null;
		}
		else  
			node = dummyRootNode;
			
		// Each character of delim is a separator and empty tokens are skipped, so "a//b" finds the
		// same node as "a/b".
		StringTokenizer st = new StringTokenizer(path, delim);
		while(st.hasMoreTokens())
		{
			node = node.getChild(st.nextToken());
			if (node == null) return null;
		}
		// A path with no tokens leaves the hidden root, which is never returned.
		return node == dummyRootNode ? null: node;
	}	
	public void setNodeOpen(String path, boolean open) 
	throws Exception
	{
		if (path != null && path.length() > 0)
		{
			HglTreeNode node = getNode(path);
			if (node != null)
			{
				node.setOpen(open);
				// The listener is called on every open, not only the first, and can use
				// childrenLoaded to avoid reloading. Closing keeps the children.
				if (open && listener != null)
					listener.getChildren(node, this);
			}
		}
	}	
	public void setServletURL(String url)
	{
		servletURL = url;
	}	
	public String getServletURL()
	{
		return servletURL;
	}	
	public void setDelim(String delim)
	{
		this.delim = delim;
	}	
	public String getDelim()
	{
		return delim;
	}	
	public void setColumns(String[] cols)
	{
		columns = cols;
	}	
	public String[] getColumns()
	{
		return columns;
	}	
	
	public void setPrune(boolean set)
	{
		this.pruned = set;
	}	
	public boolean getPrune()
	{
		return this.pruned;
	}	
	public void setName(String name)
	{
		tree_name = name;
	}	
	public String getName()
	{
		return tree_name;
	}	
	public void setSorted(boolean set)
	{
		sorted = set;
	}	
	public boolean getSorted()
	{
		return sorted;
	}	
	public void setShowNodeImages(boolean s)
	{
		showNodeImages = s;
	}
	public void setOpenImage(String s)
	{
		open_image = s;
	}
	public void setOpenMiddleImage(String s)
	{
		open_middle_image = s;
	}
	public void setOpenLastImage(String s)
	{
		open_last_image = s;
	}
	public void setClosedImage(String s)
	{
		closed_image = s;
	}
	public void setClosedMiddleImage(String s)
	{
		closed_middle_image = s;
	}
	public void setClosedLastImage(String s)
	{
		closed_last_image = s;
	}
	public void setTImage(String s)
	{
		t_image = s;
	}
	public void setLImage(String s)
	{
		l_image = s;
	}
	public void setVertImage(String s)
	{
		vert_image = s;
	}
	public void setTableClass(String s)
	{
		// The field holds the whole attribute, spaces included, so it is appended as is. The empty
		// default adds no class attribute.
		TABLE_CLASS = " class=\"" + s + "\" ";
	}
	public void setTRHeaderClass(String s)
	{	
		TR_HEADER_CLASS = " class=\"" + s + "\" ";
	}
	public void setTDHeaderClass(String s)
	{
		TD_HEADER_CLASS = " class=\"" + s + "\" ";
	}
	public void setShowRefreshButton(boolean set)
	{
		this.showRefreshButton = set;
	}	
	public void setShowPruneButton(boolean set)
	{
		this.showPruneButton = set;
	}	
	public void addButton(HglButton b)
	{
		optButtons.add(b);
	}
	public String toString()
	{
		return getTree(null);
	}
	public String getTree()
	{
		return getTree(null);
	}	
	public String getTree(StringBuffer sb)
	{
		if (sb == null) sb = new StringBuffer(1000);
		// When not visible, nothing is appended to sb.
		if (visible == false) return "";

        sb.append("<table ");
		sb.append(TABLE_CLASS);
        sb.append(" cellspacing=\"0\" cellpadding=\"0\" border=\"").append(BORDER).append("\">");

        // Must run before any colspan below is written.
        maxLevel = findMaxLevel();	        
        
        // refresh and prune buttons are at the top of the tree
        if (showRefreshButton || showPruneButton || (optButtons != null && optButtons.size() > 0))
        {
        	// span rest of the table
			sb.append("\n<tr>\n<td nowrap colspan=\"");
			// Spans every cell of a node row: maxLevel cells for lines and toggles plus one per
			// column. For example, 3 columns at maxLevel 2 give 5. Without columns, one column is
			// counted, as for the empty cell of a node row.
			int span = getNumColumns() + (showNodeImages ? maxLevel+1: maxLevel);
			sb.append(span);			
			sb.append("\" class=\"table-buttons\">\n");

			// put buttons in a table to prevent them from being separated and stacking
			// vertically if browser window is resized too small.
			sb.append("<table width=\"100%\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n<tr>\n<td>");
			if (showRefreshButton)
			{
				HglButton.getButton(sb, ResourceFile.getString(bundle, "refreshPB"), 
									   "location='"+servletURL+"?treeaction=refresh&treename=" + tree_name +"'");
			}
			if (showPruneButton)
			{	
	        	String label = null;
				String location = "location='"+servletURL+"?treename="+tree_name+"&treeaction=";
				if (pruned)
				{
					label    = ResourceFile.getString(bundle, "unprunePB");
					location += "unprune'";
				}
				else
				{
					label    = ResourceFile.getString(bundle, "prunePB");
					location += "prune'";
				}
				HglButton.getButton(sb, label, location);
			}
			if (optButtons != null && optButtons.size() > 0)
			{	
				// Each optional button is appended through its toString().
				for (int i = 0; i < optButtons.size(); i++)
					sb.append(optButtons.get(i));
			}		
			
			
			sb.append("</td></tr></table>");
					
			sb.append("</td></tr>");
        }

        // start header row
        sb.append("\n<tr ");
		sb.append(TR_HEADER_CLASS);
		sb.append(">");
        
        if (columns != null && columns.length > 0)
        {
        	sb.append("\n<th ");
			sb.append(TD_HEADER_CLASS);
			sb.append(" colspan=\"");
			// The first header also covers the indentation cells, so maxLevel 2 gives 3.
			int span = showNodeImages ? maxLevel+2 : maxLevel+1;
			sb.append(span);			
       		sb.append("\">");
			sb.append("&nbsp;&nbsp;"+columns[0]+"&nbsp;&nbsp;");
       		sb.append("</th>");

            for (int i = 1; i < columns.length; i++)
            {
            	sb.append("\n<th ");
            	sb.append(TD_HEADER_CLASS);
            	
            	if (isLeftToRight())
                    sb.append("\" align=\"left\">&nbsp;&nbsp;");
            	else
            		sb.append("\" align=\"right\">&nbsp;&nbsp;");
            	
				sb.append(columns[i]+"&nbsp;&nbsp;");
            	sb.append("</th>");
            }
        }

		sb.append("</tr>");
		// Rendering starts at the hidden root with no indentation cells.
		showTree(dummyRootNode, sb, null);
        sb.append("</table>");

        return sb.toString();
	}
	private StringBuffer showTree(HglTreeNode node, StringBuffer sb, String preLines)
	{
    	if (node == null) return sb;
    	
		// HTML for THIS node, node is either a leaf node or a parent node
		displayNode(node, sb, preLines);

		// OK the node is open so we will show its children
		// Display the children of THIS node in the tree
		if (node.isOpen())
		{ 
			try
			{
				Collection children = node.getChildren();
				if (children == null || children.size() == 0) 
					return sb;
				
				// preLines gets one cell per level from this node up to the top. It draws a
				// vertical bar only where that ancestor still has siblings below it.
				int level = node.getLevel();
				ArrayList list = new ArrayList(level);
				HglTreeNode tn = node;
				while(tn != null && tn != dummyRootNode)
				{
					list.add(tn);
					tn = tn.getParent();
				}
				StringBuffer tmp = new StringBuffer();
				for (int i = list.size()-1; i >= 0; i--)
				{
					tn = (HglTreeNode)list.get(i);
					// In pruned mode the flagged sibling counts as last, so no bar continues past
					// it.
					if ((pruned && tn.isPrunedLastChild()) || tn.isLastChild() || !showLines)
						tmp.append("\n<td>&nbsp;</td>");
					else
						tmp.append(	"\n<td><img border=\"0\" src=\""+vert_image+"\"></td>");
				}
				preLines = tmp.toString();
				Iterator iterator = children.iterator();

				// In pruned mode, once any child is open its closed siblings are not shown, and
				// rendering stops after the last open child.
				if (pruned)
				{
					HglTreeNode node2 = null;
					HglTreeNode lastOpen = null;
					
					// Flags are reset and set before any child is rendered, because displayNode
					// reads them to pick the connector images.
					while(iterator.hasNext())
					{
						node2 = (HglTreeNode)iterator.next();
						node2.setPrunedLastChild(false);
						if (node2.isOpen())
							lastOpen = node2;
					}
					iterator = children.iterator();

					if (lastOpen == null)
					{
						// No child is open, so the final child takes the last-child image and all
						// children are shown as plain rows. node2 is non-null because children is
						// non-empty.
						node2.setPrunedLastChild(true);
						while(iterator.hasNext())
							displayNode((HglTreeNode)iterator.next(), sb, preLines); 
						
						return sb;
					}

					lastOpen.setPrunedLastChild(true);
					
					while(iterator.hasNext())
					{
						HglTreeNode tn2 = (HglTreeNode)iterator.next();
						if (tn2.isOpen())
						{
							showTree(tn2, sb, preLines);
							if (tn2.isPrunedLastChild())
								return sb; // don't go through other children
						}
					}
				}
				else // prune == false, show all open children
				{
					while(iterator.hasNext())
					{
						HglTreeNode tn2 = (HglTreeNode)iterator.next();
						if (tn2.isOpen())
							showTree(tn2, sb, preLines);
						else
							displayNode(tn2, sb, preLines);
					}
				}
			}
			catch(Exception e)
			{
				// An exception drops the remaining children of this node but keeps the rows
				// already written.
				e.printStackTrace();
			}
		}
		return sb;
	}
	private void displayNode(HglTreeNode node, StringBuffer sb, String preLines)
	{
		if (node.hidden || node == dummyRootNode)
			return;
		
		
		int level = node.getLevel();
		sb.append("\n<tr>");

		// draw '|' bars to the left
		if (preLines != null)
			sb.append(preLines);
		
		boolean lastChild = (pruned && node.isPrunedLastChild()) || node.isLastChild();

		// non-leaf nodes get an open/close link
		if (node.isLeaf() == false)
		{
			sb.append("\n<td nowrap><a name=\"");
			// The anchor name and the link fragment are the path's hash code, so after an open or
			// close the browser scrolls back to this node.
			sb.append(node.getFullName().hashCode());
			sb.append("\" class=\"opencloselink\" href=\""
								+HglUtil.encode(servletURL));
			
			sb.append("?treename="+tree_name);
			if (node.isOpen())
			{
				sb.append("&treeaction=close&treepath=");
			}
			else
			{
				sb.append("&treeaction=open&treepath=");
			}
			// A path that already contains '%' is passed through unencoded.
			sb.append(HglUtil.encodeURL(node.getFullName()));
			sb.append("#");
			sb.append(node.getFullName().hashCode());
			sb.append("\"><img border=\"0\" src=\"");
			if (node.isOpen()) 
			{
				// Top-level nodes, and trees without lines, use the plain image with no connector.
				if ((node.getParent() == null) ||
					(!showLines))
					sb.append(open_image);
				else
					sb.append(lastChild? open_last_image: open_middle_image);
			}
			else
			{
				if ((node.getParent() == null) ||
					(!showLines))
					sb.append(closed_image);
				else
					sb.append(lastChild? closed_last_image: closed_middle_image);
			}	
			sb.append("\"></a></td>");
		}
		else
		{
			// leaf nodes
			if (showLines)
			{
				if (lastChild)
					sb.append(	"<td><img border=\"0\" src=\""+l_image+"\"></td>");
				else
					sb.append(	"<td><img border=\"0\" src=\""+t_image+"\"></td>");
			}
			else
				sb.append(	"<td>&nbsp;</td>");
		}

		ArrayList cols = node.getColumns();
		
		String td_class = "table-data";
		
		if (cols != null)
		{
			for (int i = 0; i < cols.size(); i++)
			{
				HglColumn col   = (HglColumn)cols.get(i);
				// A column without its own text class inherits the class of the previous column
				// that had one, starting from "table-data".
				td_class        = (col == null || col.getTextClass()==null)? td_class:col.getTextClass();
				String text     = col != null ? col.getObject().toString(): "&nbsp;";
			
				sb.append("\n<td nowrap ");
			
				if (i == 0) // first column spans rest of table
				{			
					sb.append("colspan=\"");
					// Indentation used level cells, so the first column fills the rest up to
					// maxLevel+1. A level 2 node at maxLevel 3 gets colspan 2.
					sb.append((maxLevel-node.getLevel()) + 1);
					sb.append("\"");
				}
				sb.append(" class=\"");
				sb.append(td_class);

				if (isLeftToRight())
					sb.append("\" align=\"left\">&nbsp;&nbsp;");
				else
					sb.append("\" align=\"right\">&nbsp;&nbsp;");
				
				sb.append(text);
				sb.append("</td>");
			}
		}
		else // no columns
		{	
			// empty column
			sb.append("\n<td colspan=\"").append(getNumColumns()).append("\" class=\"");
			sb.append(td_class);
			sb.append("\">&nbsp;</td>");
		}	
		sb.append("</tr>");
		
		
	}
	
	private int getNumColumns()
	{
		return columns != null ? columns.length : 1; 
	}	
	/**
	 * Finds the deepest level that can show. Children of closed nodes and hidden subtrees are not
	 * counted, and an empty tree gives 0.
	 */
	private int findMaxLevel()
	{
		HglTreeNode node = null;

		maxLevel = 0;
		findMaxLevel(dummyRootNode);

		return maxLevel;
	}
	private void findMaxLevel(HglTreeNode node)
	{		
		if (node.hidden) return;
		
		if (node.level > maxLevel) maxLevel = node.level;
		
		if (node.isOpen())
		{
			Collection c = node.getChildren();
			if (c == null || c.size() <= 0) return;
			
			HglTreeNode n = null;
			Iterator iter = c.iterator();
			while(iter.hasNext())
			{
				n = (HglTreeNode)iter.next();
				findMaxLevel(n);
			}
		}
	}
}
