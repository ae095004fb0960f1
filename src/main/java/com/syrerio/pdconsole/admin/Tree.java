package com.syrerio.pdconsole.admin;

import com.syrerio.pdconsole.hgl.HglUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
*  This is the abstract base class for taking advantage of the Tree functionality in the Browse panels.
*  This class renders the trees as well as handling all of the responses from the interaction with the Tree on the page.  
* <P>
* Any class extending this class must define the functionality of the getChildren() and getRootNode() 
* methods thereby describing their structure.
*/
public abstract class Tree {

	String delim = "/";
	public int maxLevel = 0;
	public String [] columns = null;
	public String mainURL = null;
	boolean pruned = false;
	static boolean sorted = false;
	boolean nodesHaveGifs = false;

	String open_image = null;
	String closed_image = null;
	String t_image = null;
	String l_image = null;
	String vert_image = null;



	/**
	 * Emits one table row for a node. The row holds the ancestor connector cells (preLines), the T
	 * or L connector, the open/close toggle, an optional node image, the name cell and any extra
	 * column cells. Flips shadeColor afterwards so consecutive rows alternate between shade1 and
	 * shade2.
	 */
	private void displayNode(TreeNode p_node, StringBuffer sb,
			BooleanBuffer shadeColor, String preLines) {
		int level = p_node.getLevel();
		sb.append("\n<tr>");

		// The root (level 0) gets no connector cell. Every deeper node gets one after its
		// ancestors' prefix cells.
		if (level > 0) {
			if (preLines != null) {
				sb.append(preLines);
			}

			sb.append("\n<td><img border=\"none\" src=\"");
			// Under pruning, the last rendered sibling can differ from the structural last child,
			// so either flag selects the L image.
			if ((pruned && p_node.isPrunedLastChild())
					|| p_node.isLastChild()) {
				sb.append(l_image);
			}
			else {
				sb.append(t_image);
			}

			sb.append("\"></td>");
		}

		String bgcolor;

		if (shadeColor.getValue()) {
			bgcolor = " class=\"shade1\"";
		} else bgcolor = " class=\"shade2\"";

		// The anchor name and the #fragment both use the full name's hash code, so the page
		// returned by the open/close link scrolls back to this row.
		sb.append("\n<td nowrap><a name=\"");
		sb.append(p_node.getFullName().hashCode());
		sb.append("\" href=\"");

		sb.append(mainURL);

		// An open node links to close and a closed node links to open, so each click toggles.
		if (p_node.isOpen()) {
			sb.append("?method=browse&action=close&treepath=");
		}
		else {
			sb.append("?method=browse&action=open&treepath=");
		}
		sb.append(HglUtil.encodeURL(p_node.getFullName()));
		sb.append("#");
		sb.append(p_node.getFullName().hashCode());


		sb.append("\"><img border=\"none\" src=\""
				+ ((p_node.isOpen()) ? open_image : closed_image) + "\"></a></td>");

		if (p_node.getImageName() != null) {
			sb.append("\n<td><img src=\"");
			sb.append(p_node.getImageName());
			sb.append("\"></td>");
		}

		// the name cell spans the remaining tree levels
		sb.append("\n<td nowrap align=\"left\" colspan=\"");
		// Spans the level columns this node does not use. With maxLevel 4, a level-1 row has 1
		// connector cell, the toggle cell and 3 name cells, which is 5 and matches the header
		// colspan of maxLevel + 1.
		sb.append(maxLevel - p_node.getLevel()).append("\"");
		sb.append(bgcolor);
		sb.append(">&nbsp;&nbsp;");

		if (p_node.isLink()) {
			sb.append("<a href=\"");
			sb.append(escapeHtml(p_node.getURL()));
			sb.append("\">");
			
			sb.append(escapeHtml(p_node.getName()));
			sb.append("</a></td>");
		}
		else {
			sb.append(escapeHtml(p_node.getName()));
			sb.append("</td>");
		}


		//handle the additional columns
		int num = getNumExtraColumns();

		// num is one less than the column count because columns[0] heads the tree part.
		if (num > 0) {
			ArrayList extraCols = p_node.getExtraColumns();

			if (extraCols != null) {
				for (int i=0; i<extraCols.size(); i++) {
					String col = (String)extraCols.get(i);

					// A null value becomes a non-breaking space so the cell still renders with its
					// shading. Every other value is escaped.
					if (col == null) col = "&nbsp;";
					else col = escapeHtml(col);
					sb.append("\n<td nowrap");
					sb.append(bgcolor);
					sb.append(" align=\"left\">&nbsp;&nbsp;&nbsp;");	//make room for the tree
					sb.append(col);
					sb.append("</td>");
				}
			}
			else {
				// A node without extra values gets one cell spanning all num extra columns, so the
				// row still lines up with the header.
				sb.append("\n<td colspan=\"").append(num).append("\"");
				sb.append(bgcolor);
				sb.append(">&nbsp;</td>");
			}
		}

		sb.append("</tr>\n");

		shadeColor.setValue(!shadeColor.getValue());
	}

	/**
	 * Escapes the five HTML-special characters so names, URLs and column values cannot alter the
	 * markup. Null passes through as null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) return null;
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Returns the number of level columns: the deepest level reachable through open, non-hidden
	 * nodes, plus one. Returns 0 when getRootNode throws.
	 */
	private int findMaxLevel() {
		TreeNode node = null;

		try {
			node = getRootNode();
		}
		catch (Exception e) {
			return 0;
		}

		maxLevel = 0;

		findMaxLevel(node);

		// Levels start at 0, so a tree showing levels 0 to 2 needs 3 columns.
		maxLevel++;

		return maxLevel;
	}

	/**
	 * Only open nodes are descended, so collapsed subtrees do not widen the table. A hidden node
	 * is skipped together with everything beneath it.
	 */
	private void findMaxLevel(TreeNode node) {
		if (node == null || node.hidden) return;

		if (node.level > maxLevel) maxLevel = node.level;

		if (node.isOpen()) {
			Collection c = node.getChildren();

			if (c != null && c.size() > 0)
			for (Iterator iter = c.iterator(); iter.hasNext(); ) {
				TreeNode n = (TreeNode)iter.next();


				findMaxLevel(n);
			}
		}
	}

	/**
	*  Returns a Collection of the children (TreeNodes) of the specified node
	* 
	*  @param node   The node whose children you want
	*  @return  A collection of children TreeNodes
	*  @exception Exception;  
	*/
	public abstract Collection getChildren(TreeNode node) throws Exception ;

	/**
	*  Returns the names of the columns (used in the header)
	* 
	*  
	*  @return String[]   The array of names of the columns
	*  
	*/

	public String [] getColumns() {
		return columns;
	}

	/**
	*  Returns the delimiter between nodes in the tree. Default value is "/".
	* 
	*  
	*  @return String   The delimiter
	*  
	*/
	
	public String getDelim() {
		return delim;
	}
	
	/**
	*  Returns the URL to the main page (used to open or close nodes)
	* 
	*  
	*  @return String   The URL to the main page
	*  
	*/

	public String getMainURL() {
		return mainURL;
	}


	/**
	* Returns the node in the tree at the given path.
	* (The path is the full path down the tree to the node, separated by the delimiter.)
	* <P>
	* 
   	*  @return TreeNode The node found, or null if there is none
	*/
	public TreeNode getNode(String p_nodeName) {

		TreeNode node = null;

		try {
			node = getRootNode();
		}
		catch (Exception e) {
			return null;
		}

		if (node != null) {
			if ( node.getFullName().equals(p_nodeName)) {
				return node;
			}

			// Each character of delim separates tokens on its own, and StringTokenizer skips empty
			// tokens, so doubled or leading delimiters are ignored.
			StringTokenizer st = new StringTokenizer(p_nodeName, delim);

			// throw out root ...
			// Check for an absolute path
			String NodeName;
			// When the root's name does not start with the delimiter, the first token must equal
			// that name. For example, with root "Root", the path "Root/a/b" looks up "a" and then
			// "b". A root whose name starts with the delimiter is implied, so the path begins at
			// its children.
			if ( !node.getName().startsWith(delim) ) {
				NodeName = st.nextToken();
				// check if the root node is the right root node ...
				if (!NodeName.equals(node.getName())) {
					return null;
				}
			}

			// follow path down ...
			while (st.hasMoreTokens()) {
				NodeName = st.nextToken();

				// Children are matched by display name, so the first match wins if names repeat.
				node = node.getChild(NodeName);
				if (node == null) {
					return null;
				}
			}

		}

		return node;
	}


	/**
	* Returns whether this tree has a separate column in the tree for the node image (the little folder) or whether the image 
	* is set in the TreeNode itself. 
	* <P>
	* 
   	*  @return boolean  Whether the GIFs are a separate column or not
	*  
	*/

	public boolean getNodeGifs(){
		return nodesHaveGifs;
	 }

	private int getNumExtraColumns() {
		// For example, {"Name","Type","Owner"} gives 2 extra columns.
		if (columns != null && columns.length > 0) return columns.length - 1;
		else return 0;
	}


	/**
	* Returns whether this tree prunes itself. (That is, whether only one branch of the tree can be opened)
	* <P>
	* 
   	*  @return boolean  Whether the tree prunes itself.
	*  
	*/

	public boolean getPrune() {
		return pruned;
	}

	/**
	*  Returns the TreeNode that is the root of the tree
	* 
	*  @return TreeNode The root node of the tree
	*  @exception Exception  
	*/
	
	public abstract TreeNode getRootNode() throws Exception;


	/**
	* This is the main method which invokes all the operations needed to 
	* display the tree. 
	* <P>
	*  Note:  Use this method in the JSP to retrieve the tree.
	*  
	*  @return String  A string representing the HTML code for the tree.
	*  
	*  @exception Exception 
	*  
	*/

	public String getTree() throws Exception {
		// Must run before any markup is written, because the header colspan and every name cell's
		// colspan depend on maxLevel.
		maxLevel = findMaxLevel();
		StringBuffer sb = new StringBuffer(1000);

		sb.append("<table class=\"tree\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\n"
							+ "<tr class=\"treeheader\">");

		if (columns != null && columns.length > 0) {
			// The first header spans all level columns plus the toggle column, and one more when
			// nodesHaveGifs is set. For example, maxLevel 3 without gifs gives colspan 4.
			int num = (nodesHaveGifs) ? 2 : 1;

			sb.append("\n<th class=\"header0\" colspan=\"");
			sb.append(maxLevel + num);
			sb.append("\">");
			sb.append(columns[0]);
			sb.append("</th>");
			
			for (int i=1; i<columns.length; i++) {
				sb.append("\n<th class=\"header");
				sb.append(i);
				sb.append("\" align=\"left\">&nbsp;&nbsp;&nbsp;");

				sb.append(columns[i]);
				sb.append("</th>");
			}
		}

		sb.append("</tr>");

		// Shading starts with shade1 on the root row.
		showTree(getRootNode(), sb, new BooleanBuffer(true), null);

		sb.append("</table>");

		return sb.toString();

	}


	/**
	*  Method to cause a refresh of the root node.
	*  This method is invoked when the tree needs to be refreshed. 
	*/

	public void refresh() throws Exception {
		// Collapses the tree to a closed, childless root.
		TreeNode root = getRootNode();
		if (root != null) {
			root.removeAllChildren();

			root.setOpen(false);
		}
	}


	/**
	*
	*  This method sets the path to the image to be displayed when the node is closed.
	*  The value should be a relative reference to the page.
	*  
	* @param image String
	*/

	public void setClosedImage(String image) {
		closed_image = image;
	}


	/**
	*
	*  This method sets the columns to be used in the table.
	*  The array is expected to have the name of each column to be displayed.
	*  (Note: If <CODE>setNodeGifs(true)</CODE> is set, an additional heading column will automatically be displayed.)
	*  
	* @param cols   An array of names of columns
	*/

	public void setColumns(String [] cols) {
		columns = cols;
	}



	/**
	*
	*  This method sets the delimiter between node names.  
	*  
	* @param delim   The delimiter. The default value is "/".
	*/

	public void setDelim(String delim) {
		this.delim = delim;
	}


	/**
	*
	*  This method sets the path to the image to be used when a node is the last child.
	*  The value should be a relative reference to the page.
	*  
	* @param image String, a relative reference to the page
	*/

	public void setLImage(String image) {
		l_image = image;
	}

	
	/**
	*
	*  This method sets the URL to the main JSP page.
	*  
	* @param url  The URL to the main JSP page
	*/
	
	public void setMainURL(String url) {
		mainURL = url;
	}


	/**
	*
	*  This method sets whether the tree will have GIFs for each node.
	*  (The default value is <B>false</B>.) 
	*  <P>
	*  If this method is set to true, the node name and the GIF are in separate columns.
	*  Otherwise the GIF is to the left of the name.
	*  
	* @param nodeGifs  Whether there will be gifs for each node or not.
	*/

	public void setNodeGifs (boolean nodeGifs) {
		nodesHaveGifs = nodeGifs;
	}


	/**
	*
	*  This method allows nodes in the page to be opened or closed.
	*  The parameters are the full pathname to the node to be opened or closed,
	*  and a boolean value to determine whether to open or close the node.
	*  
	* @param path   The full pathname to the node to be opened or closed
	* @param open   Whether to open or close the node
	* @exception Exception  
	*/

	public void setNodeOpen(String path, boolean open) throws Exception {
		if (path == null || path.length() == 0) return;

		// Called first so an exception from getRootNode reaches the caller. getNode would catch it
		// and return null.
		getRootNode();

		TreeNode node = getNode(path);
		
		if (node != null) {
			if (node.isOpen()) {
				// if opening, do nothing ... it's opened already
				if (!open) {
					// if closing, close
					node.setOpen(false);
				}
			}
			else {
				// if closing, do nothing ... it's closed already
				if (open) {
					// if opening, open & load children
					
					node.setOpen(true);
					// The returned collection is not used. Rendering reads node.getChildren(), so
					// the children have to end up attached to node.
					getChildren(node);
				}
			}
		}
	}


	/**
	*
	*  This method sets the path to the image to be used when a node is open.
	*  The value should be a relative reference to the page.
	*  
	* @param image  The relative reference to the open image on the page
	*/

	public void setOpenImage(String image) {
		open_image = image;
	}


	/**
	*
	*  This method sets whether to have the tree self-prune.
	*  If set to <B>true</B> the tree will only display one branch (node) deep.
	*  The default value is <B>false</B>.
	*  
	* @param set   Prune the tree or not
	*/

	public void setPrune(boolean set) {
		pruned = set;
	}


	/**
	*
	*  This method sets the path to the image to be used when a node
	*  has at least one other node at the same level after it.
	*  The value should be a relative reference to the page.
	*  
	* @param image  The relative reference to the t_image on the page
	*/

	public void setTImage(String image) {
		t_image = image;
	}
	

	/**
	*
	*  This method sets the path to the vertical bar image drawn in front of nodes
	*  whose ancestors have further nodes at the same level after them.
	*  The value should be a relative reference to the page.
	*  
	* @param image  The relative reference to the vertical bar image on the page.
	*/
	public void setVertImage(String image) {
		vert_image = image;
	}


	/**
	 * Renders p_node and then, if it is open, its visible descendants depth first. An exception
	 * while rendering children is printed, and the rows already appended stay in sb.
	 */
	private StringBuffer showTree(TreeNode p_node, StringBuffer sb,
		BooleanBuffer shadeColor, String preLines) {

		if (p_node == null) return sb;

		displayNode(p_node, sb, shadeColor, preLines);

		if (p_node.isOpen()) {
			try {
				Collection children = p_node.getChildren();

				if (children == null || children.size() == 0) return sb;

				int level = p_node.getLevel();
				String prefix = preLines; // set the same as previous

				// Builds one cell per ancestor, from p_node up to but excluding the root,
				// outermost first. An ancestor that is the last (or pruned last) child gets a
				// blank cell, and one with later siblings gets a vertical bar. For example,
				// children of a level-2 node get 2 cells.
				if (level > 0) { // if < 1, then it's the root node, so no pre-lines needed ...
					// make the buffer into a more manageable form
					ArrayList prevNodes = new ArrayList(level);

					TreeNode tn = p_node;
					TreeNode root = getRootNode();

					// The walk stops on identity with getRootNode(), so that method has to return
					// the same instance each time it is called.
					for ( ; tn != root; tn = tn.getParent()) {
						prevNodes.add(tn);
					}

					StringBuffer tmp = new StringBuffer();

					for (int i=prevNodes.size()-1; i >=0; i--) {
						tn = (TreeNode)prevNodes.get(i);

						if ( (pruned && tn.isPrunedLastChild()) || tn.isLastChild()) {
							tmp.append("\n<td>&nbsp;</td>");
						}
						else {
							tmp.append("\n<td><img border=\"none\" src=\"");
							tmp.append(vert_image);
							tmp.append("\"></td>");
						}
					}

					prefix = tmp.toString();
				}			

				Iterator iterator = children.iterator();

				// With pruning, only the open children are drawn when any child is open. When none
				// is open, all children are drawn without descending.
				if (pruned) {
					TreeNode lastOpenO = null;
					TreeNode child = null;

					// ok - if pruning, the children are pruned on the display 
					// if the child is opened, then show only that child and continue, otherwise set it to be the last child and don't go deeper


					// we're going to find the last child that is showing ... set that one to have the pruned label
					while (iterator.hasNext()) {
						child = (TreeNode)iterator.next();

						// Marks from an earlier render are cleared so at most one child carries
						// the pruned-last flag.
						child.setPrunedLastChild(false); // make sure it's cleared!

						// only want to set one of them
						if (child.isOpen()) {
							// Ends on the last open child in iteration order.
							lastOpenO = child;
						}
					}

					// now loop through each, showing only the open ones
					int max = maxLevel-1;

					iterator = children.iterator();

					// child still holds the final element from the loop above, so that element
					// receives the mark.
					if (lastOpenO == null) {
						// set the last one in the list to be the  child
						child.setPrunedLastChild(true);

						while (iterator.hasNext()) {
							child = (TreeNode)iterator.next();

							displayNode( child, sb, shadeColor, prefix);
						}
					}
					else {
						// set the last one that's open to be the prunedLastChild
						lastOpenO.setPrunedLastChild(true);

						while (iterator.hasNext()) {
							child = (TreeNode)iterator.next();

							if (child.isOpen()) {
								showTree(child, sb, shadeColor, prefix);

								// The marked child is the last open one, so nothing is drawn after
								// it.
								if (child.isPrunedLastChild()) return sb;
							}
						}
					}
				}
				else {
					// otherwise put them all up there

					while (iterator.hasNext()) {
						TreeNode child = (TreeNode)iterator.next();

						if (child.isOpen()) {
							showTree(child, sb, shadeColor, prefix);
						}
						else {
							displayNode(child, sb, shadeColor, prefix);
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return sb;
	}

}
