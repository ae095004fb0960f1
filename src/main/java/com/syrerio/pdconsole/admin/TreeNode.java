package com.syrerio.pdconsole.admin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
*
* Class to represent a node in the tree
*
*/ 

public class TreeNode implements Comparable {

	/**
	 * parent and level are set only by addChild. A node that is never added stays at level 0 with
	 * no parent.
	 */
	TreeNode parent = null;
 	int level = 0;
	
	String name = "";
	String fullname = "";
	String url = null;
	String imageName = null;

	boolean childrenLoaded = false;

	Collection children = null;
	ArrayList extraColInfo = null;

	boolean open = false;
	boolean hidden = false;

	/**
	 * Starts true so a single child counts as last. addChild and removeChild move the flag to
	 * whichever child ends up final.
	 */
	boolean lastChild = true;  
	boolean prunedLastChild = false; 

	private Object data = null;


	/**
	*  Constructor for TreeNode 
	* 
	*  @param p_name  The name of the tree node
	*  @param p_fullname  The fully qualified name representing the path down the tree to the node
	*  @param p_url  The URL to the page when the node is clicked
	*/
	
	public TreeNode(String p_name, String p_fullname, String p_url) {
		fullname = p_fullname;
		name = p_name;
		url = p_url;
	}



	/**
	*
	*  This method is to add a child node to this node.  
	*
	*  @param node  The child node to be added
	*/

	public void addChild(TreeNode node) {
		// check if we have any children yet ...
		if (children == null) {
			// Tree.sorted is static and is read only when the collection is first created, so the
			// choice is fixed per node until removeAllChildren. A TreeSet orders children by
			// fullname and drops a node whose fullname equals an existing child's.
			if (Tree.sorted) {
				children = new TreeSet();
			}
			else {
				children = new ArrayList();
			}
		}

		if (children.size() > 0) {
			TreeNode prev_last;
			if (children instanceof TreeSet) {
				prev_last = (TreeNode)(((TreeSet)children).last());
			}
			else {
				prev_last = (TreeNode)(((ArrayList)children).get(children.size() - 1));
			}

			children.add(node);

			// In a sorted set the new node can land anywhere. The previous last child loses its
			// flag only when the new node becomes last.
			if (children instanceof TreeSet) {
				// if the node just added is the last one, then set accordingly
				TreeNode new_last = (TreeNode)(((TreeSet)children).last());

				if (node == new_last) {
					prev_last.lastChild = false;
					node.lastChild = true;
				}
				else node.lastChild = false;
			}
			else {
				// it's always appended to the end, so this is easy

				prev_last.lastChild = false;
				node.lastChild = true;
			}
		}
		else {
			children.add(node);
			node.lastChild = true;
		}

		// A child of a level-2 node becomes level 3. Nodes already below node keep their old
		// levels.
		node.level = level + 1;
		node.parent = this;
	}




	/**
	*
	*  This method is to add extra information for the specific column of the node.  
	*
	*  @param info The extra column info to be added  
	*/
	public void addExtraColumn(String info) {

		if (extraColInfo == null) {
			extraColInfo = new ArrayList();
		}

		extraColInfo.add(info);

	}


	/**
	*
	*  This method determines whether the children nodes for this node 
	*  have been loaded or not.
	*/
	
	public boolean childrenLoaded() {
		return childrenLoaded;
	}

	/**
	 * Orders by full name only, which is the ordering the TreeSet uses. A non-TreeNode argument
	 * throws ClassCastException.
	 */
	public int compareTo(Object obj) {
		return fullname.compareTo( ((TreeNode)obj).fullname);
	}


	public TreeNode getChild(String p_name) {
		if (children == null) return null;

		for (Iterator e = children.iterator(); e.hasNext(); ) {
			TreeNode node = (TreeNode)e.next();

			if (node.getName().equals(p_name)) {
				return node;
			}
		}

		return null;
	}


	/**
	 *  Returns the children to this node.
	 * 
	 *  @return  A collection of children nodes
	 */
	 
	public Collection getChildren() {
		return children;
	}

	/**
	 *  Returns an object representing the node.  This method can be used to obtain
	 *  context-specific information about the node, such as a reference to an object.
	 * 
	 *  @return  The object representing the node
	 */

	public Object getData(){
		return data;
	}

	public ArrayList getExtraColumns() {
		return extraColInfo;
	}

	/**
	 *  Returns the fully qualified node name.  This is the full path down the tree to the node,
	 *  starting from the root node.
	 * 
	 *  @return  The fullname to the tree node
	 */
	public String getFullName() {
		return fullname;
	}



	public String getImageName() {
		return imageName;
	}

	public int getLevel() {
		return level;
	}

	/**
	 *  Returns the name to be displayed in the tree.
	 * 
	 *  @return  The display name of the tree node
	 */
	public String getName() {
		return name;
	}



	public TreeNode getParent() {
		return parent;
	}


	public String getURL() {
		return url;
	}


	public boolean isLastChild() {
		return lastChild;
	}


	public boolean isLink() {
		return (url != null);
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isPrunedLastChild() {
		return prunedLastChild;
	}


	/**
	 *  Removes this node and all of its children from the tree.
	 * 
	 */

	public void remove() {
		if (parent != null)
			parent.removeChild(this);
	}



	/**
	 *  Removes this node's children from the tree.
	 * 
	 */

	public void removeAllChildren() {
		// The collection is dropped rather than cleared, so the next addChild picks ArrayList or
		// TreeSet again from Tree.sorted.
		children = null;
		childrenLoaded = false;
	}



	/**
	 *  Removes the specified child node from this node.
	 * 
	 *  @param node  The child to be removed
	 */

	public void removeChild(TreeNode node) {
		if (children == null) {
			return;
		}
		
		children.remove(node);

		// Only when the removed node carried the last-child flag does the new final element
		// inherit it.
		if (node.lastChild && children.size() > 0) {
			TreeNode new_last;
			if (children instanceof TreeSet) {
				new_last = (TreeNode)(((TreeSet)children).last());
			}
			else {
				new_last = (TreeNode)(((ArrayList)children).get(children.size() - 1));
			}

			new_last.lastChild = true;			
		}
	}



	public void setChildrenLoaded(boolean set) {
		childrenLoaded = set;
	}


	/**
	 *  Sets an object representing the node.  This method can be used to set 
	 *  additional context-specific information about the node, such as a reference to an object.
	 * 
	 *  @param obj  The object to be associated to the current node.
	 */

	public void setData(Object obj) {
		data = obj;
	}


	public void setImageName(String image) {
		imageName = image;
	}


	public void setOpen(boolean open) {
		this.open = open;
	}


	public void setPrunedLastChild(boolean prunedLastChild) {
		this.prunedLastChild = prunedLastChild;
	}
}
