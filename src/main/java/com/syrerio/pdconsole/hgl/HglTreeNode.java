package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * A node must be attached to its tree (addRootNode or addChild) before children are added to it.
 * addChild reads tree, level and fullname from this node at that moment.
 */
public class HglTreeNode extends HglNode
{
	private final String sourceCodeID = "$Id: @(#)12  1.9.1.6 src/pd_web_console/hgl/HglTreeNode.java, pd.web_console, am610, 080214a 04/02/24 09:26:14 @(#) $";

	// the tree to which this node belongs. Used to check whether
	// child nodes are kept sorted and to get the path delimiter.
	HglTree tree;

	// full path of this node, node names separated by the tree's delimiter.
	String fullname = "";
	
	// reference to parent to determine whether on node
	// is a last child and which lines (including spaces)
	// are drawn in the parent node.
	// the root nodes' parents are set to null.
	HglTreeNode parent = null;

	/**
	 * The hidden root is 0, top-level nodes are 1, and each child is one more than its parent.
	 */
	int level = 0;
	
	// whether the HglTreeNodeListener has already loaded
	// the children of this node.
	boolean childrenLoaded = false;

	// all child nodes of this node
	Collection children = null;

	// whether this node is open or not
	boolean open = false;

	// whether this node is a leaf, i.e. it has no children.
	boolean leaf = false;

	// indicates whether this node is the last node
	// at its level. I.e. there are no sibling nodes
	// hence no vertical lines in the tree for this
	// nodes level and childrens levels until next
	// sibling is reached some where in the tree.
	boolean lastChild = true;
	
	// marks the node treated as the last child
	// at its level when the tree is pruned.
	boolean prunedLastChild = false;
	
	public HglTreeNode(String name)
	{
		super(name);
		this.name = name;
		fullname      = name;
	}
	public String getFullName()
	{
		return fullname;
	}
	public HglTreeNode getParent()
	{	
		return parent;
	}
	public int getLevel()
	{
		return level;
	}	
	public boolean isLastChild()
	{
		return lastChild;
	}
	public void setPrunedLastChild(boolean s)
	{
		prunedLastChild = s;
	}
	public boolean isPrunedLastChild()
	{	
		return prunedLastChild;
	}
	public boolean isLeaf()
	{
		return leaf;
	}
	public void setLeaf(boolean b)
	{
		leaf = b;
	}
	public void setOpen(boolean b)
	{
		open = b;
	}	
	public boolean isOpen()
	{
		return open;
	}	
	public void remove()
	{
		// Top-level nodes have no parent, so this does nothing for them.
		if (parent != null)
			parent.removeChild(this);
	}
	public void setChildrenLoaded(boolean set)
	{
		childrenLoaded = set;
	}
	public boolean childrenLoaded()
	{
		return childrenLoaded;
	}
	public Collection getChildren()
	{
		return children;
	}
	public HglTreeNode getChild(String name)
	{
		if (children != null)
		{
			HglTreeNode node = null;
			Iterator iter = children.iterator();
			
			while(iter.hasNext())
			{
				node = (HglTreeNode)iter.next();
				if (node.getName().equals(name))
					return node;
			}
		}
		return null;
	}
	public void addChild(HglTreeNode node)
	{
		node.tree = tree;
		if (children == null)
		{
			if (tree.getSorted())
				children  = new TreeSet();
			else
				children = new ArrayList();
		}
		
		if (children.size() > 0)
		{
			HglTreeNode prev_last;
			
			if (tree.getSorted())
				prev_last = (HglTreeNode)((TreeSet)children).last();
			else
				prev_last = ((HglTreeNode)((ArrayList)children).get(children.size()-1));

			children.add(node);

			// In sorted mode the new node can land anywhere. It takes the last-child flag only if
			// it sorts after all others.
			if (tree.getSorted())
			{
				HglTreeNode new_last = (HglTreeNode)((TreeSet)children).last();
				if (node == new_last)
				{
					prev_last.lastChild = false;
					node.lastChild = true;
				}
				else
					node.lastChild = false;
			}
			else
			{
				prev_last.lastChild = false;
				node.lastChild = true;
			}
		}
		else // no existing children
		{
			children.add(node);
			node.lastChild = true;
		}
		node.level      = level+1;
		node.parent     = this;
		
		// Avoids a doubled delimiter: under node "/" a child "a" gets "/a", not "//a".
		if (fullname.endsWith(tree.getDelim()))
			node.fullname = fullname + node.name;
		else
			node.fullname = fullname + tree.getDelim() + node.name;
	}
	public void removeChild(HglTreeNode node)
	{
		if (children == null) return;		
		children.remove(node);		
		
		// Only removing the last child moves the flag, to the new last child.
		if (node.lastChild)
		{
			if (children.size() > 0)
			{
				HglTreeNode new_last;
				if (tree.getSorted())
					new_last = (HglTreeNode)((TreeSet)children).last();
				else
				{	
					new_last = ((HglTreeNode)((ArrayList)children).get(children.size()-1));
				}	
				new_last.lastChild = true;
			}	
		}	
	}	
	public void removeAllChildren()
	{
		// Clearing childrenLoaded lets the listener load the children again.
		children       = null;
		childrenLoaded = false;
	}
}
