package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Sorted tree built from HglNode columns: each column label adds one path element, so a node at
 * depth n has the first n labels as its path. The root is a dummy with a null path. Nodes at depth
 * m_countLevel are counted so they can be paged by offset.
 */
public class DataTree {

    private final String DataTree_java_sourceCodeID =
        "$Id: @(#)82  1.2 src/pd_web_console/hgl/DataTree.java, pd.web_console, am610, 080214a 04/10/19 01:24:21 @(#) $";

    // this is a dummy root node that should
    // not actually have any data in it.
    protected DataTreeNode  m_rootNode  = null;

    // the DataTreeComparator class will be used by default
    protected Comparator    m_comparator    = null;

    // position in node paths at which to count children
    protected int           m_countLevel;

    /**
     * This constructor will construct a DataTree whose
     * DataTreeNodes are ordered by the default
     * DataTreeComparator.
     * <p>
     */
    public DataTree(int countLevel)
    {
        m_countLevel    = countLevel;
        // The root has a null path and column, so its level is 0 and the top-level children are
        // level 1.
        m_rootNode      = new DataTreeNode(null, null, null, null, countLevel);
    }

    /**
     * This constructor will construct a DataTree that will  use
     * the supplied comparator.
     * <p>
     * @param cmp this Comparator object will be used to determine
     * where a DataTreeNode will be positioned in the tree based on
     * it's DataTreePath.
     *
     */
    public DataTree(Comparator cmp, int countLevel)
    {
        m_comparator    = cmp;
        m_countLevel    = countLevel;
        m_rootNode      = new DataTreeNode(null, null, null, m_comparator, countLevel);
    }

    /**
     * This method will add the provided HglNode to the
     * DataTree. The node will be at the level in the
     * tree specified by the node's columns. The first
     * column will have the a level of 1.
     *
     * @param node The node to be added.
     */
    public void add(HglNode node)
    {
        ArrayList       nodeCols = node.getColumns();
        DataTreePath    path = new DataTreePath();

        DataTreeNode    currNode = m_rootNode;

        // The same path object grows by one label per column, so at step idx it holds the full
        // path of idx+1 elements, which addChild requires for a direct child. Example: columns A,
        // B give nodes at [A] then [A, B].
        for(int idx=0; idx<nodeCols.size(); idx++)
        {
            HglColumn   col = (HglColumn)nodeCols.get(idx);
            // A null or empty label throws IndexOutOfBoundsException from append.
            path.append(col.label);

            // addChild returns the existing child when the path is already present, so nodes that
            // share leading labels share tree nodes.
            DataTreeNode    newNode = currNode.addChild(path, col);

            currNode = newNode;
        }

        // Attach the HglNode to the deepest tree node
        currNode.setHglNode(node);
    }

    /**
     * This method will find the HglNode at the
     * given path. The path is of the whole
     * node not just the top-level of the node,
     * i.e. the path is of all the columns.
     *
     * @param path The path to look up
     * @return Returns the HglNode, or null if no
     * node exists at the path.
     */

    public HglNode find(DataTreePath path)
    {
        // Also returns null for an intermediate node that exists but carries no HglNode, since add
        // attaches HglNodes only at the deepest node.
        HglNode retVal = null;
        DataTreeNode dtn = findDataTreeNode(path);
        if( dtn != null ) {
            retVal = dtn.getHglNode();
        }
        return retVal;
    }

    /**
     * Walks down one element at a time because getChild only accepts the full path of a direct
     * child, one element longer than its parent's. Stops with null as soon as a level is missing.
     */
    protected DataTreeNode findDataTreeNode(DataTreePath path)
    {
        DataTreeNode    currNode = m_rootNode;

        Iterator        iter = path.iterator();
        DataTreePath    currPath = new DataTreePath();
        while( currNode != null &&
            iter.hasNext() )
        {
            String      currStr = (String)iter.next();
            currPath.append(currStr);

            currNode = currNode.getChild(currPath);
        }

        // An empty path never leaves the root, and the dummy root is never returned.
        if( currNode == m_rootNode ) {
            currNode = null;
        }
        return currNode;
    }

    /**
     * This method will find a node in
     * the DataTree.
     * <p>
     * @param node This parameter represents a
     * DataTree node. Its DataTreePath will be used
     * to find the node.
     *
     * @return Returns the DataTree node, or null if the
     * node could not be found.
     */
    protected DataTreeNode find(HglNode node)
    {
        // If any column label cannot be appended the path is empty, so the lookup yields null.
        DataTreePath    path = new DataTreePath(node);
        return findDataTreeNode(path);
    }

    /**
     * This method will remove the given node
     * from the tree. This will also remove all
     * parent nodes that become empty. Note that the path
     * of the whole node is used, not just the top-level
     * of the node, i.e. the path is of all the columns.
     *
     * @param node The node to remove
     */
    public void remove(HglNode node)
    {
        // Only a node without children is removed; a node that still has children stays, and so
        // does its HglNode.
        DataTreeNode    removeNode = find(node);
        DataTreeNode    parent = null;

        // This will remove the node and
        // then also have all nodes empty parents
        // removed.
        while( removeNode != null &&
            removeNode.getNumChildren() == 0 )
        {
            // get parent
            parent = removeNode.parent();

            // Remove this child from its parent
            if( parent != null ) {
                // Removing the child makes the parent a candidate on the next pass. The loop stops
                // at the first ancestor that still has other children or carries an HglNode, or
                // after the root, whose parent is null.
                parent.removeChild(removeNode.path());
            }

            // Remove the reference to this
            // removed node.
            removeNode = (parent != null && parent.getHglNode() != null) ? null : parent;
        }
    }

    /**
     * This method will check if the node exists in the tree.
     * <p>
     * @param node This parameter represents a
     * DataTree node. Its DataTreePath will be used
     * to determine if the node is in the tree.
     *
     * @return returns 'true' if the node is in the
     * tree, and 'false' otherwise.
     */
    public boolean contains(HglNode node)
    {
        // True for any tree node at the node's column path, whether or not an HglNode is attached
        // there.
        boolean retVal = true;

        DataTreeNode    dtn = find(node);

        if( dtn ==  null ) {
            retVal = false;
        }

        return retVal;
    }

    /**
     * This method will return the depth of the tree.
     * <p>
     * @return Returns an int representing the depth
     * of the tree.
     */
    public int getDepth()
    {
        // Follows only the first child at each level, so this equals the true depth only when
        // every branch is equally deep, that is when every added HglNode had the same number of
        // columns. An empty tree gives 0.
        DataTreeNode    currNode = m_rootNode;
        int             count = 0;

        while( currNode.getChildren().size() > 0 )
        {
            count++;
            currNode = (DataTreeNode)currNode.getChildren().get(0);
        }

        return count;
    }

    /**
     * This method will return the depth of the tree.
     * <p>
     * @param node The DataTreeNode from which the
     * depth is to be calculated.
     *
     * @return Returns an int representing the depth
     * of the node.
     */
    public int getDepth(DataTreeNode node)
    {
        // Counts the given node itself, so a leaf gives 1 and the dummy root gives one more than
        // getDepth().
        int         currMax  = 0;
        ArrayList   children = node.getChildren();

        if( children == null ) {
            return 1;
        }

        for(int idx=0; idx<children.size(); idx++)
        {
            DataTreeNode    child = (DataTreeNode)children.get(idx);

            int             curr = getDepth(child);
            if( curr > currMax ) {
                currMax = curr;
            }
        }
        return currMax+1;
    }

    /**
     * This method will return the number of nodes at a specific
     * level in the DataTree.
     * <p>
     * @param level An int representing the level in the tree.
     * A valule of 1 represents the top level of the tree, and
     * levels increase by one as you go down the tree.
     *
     * @return Returns an int representing the number of nodes
     * at that level.
     */
    public int getLevelSize(int level)
    {
        if( level < 1 )
        {
            return 0;
        }

        // The count level uses the running count kept by addChild and removeChild instead of
        // walking the level.
        if( level == m_countLevel )
        {
            return getCountLevelSize();
        }

        int count = 0;
        // A level deeper than the tree makes the level iterator throw IndexOutOfBoundsException,
        // so level must not exceed the depth.
        DataTreeLevelIterator    iter = new DataTreeLevelIterator(m_rootNode, level);
        while( iter.hasNext() )
        {
            count++;
            iter.next();
        }

        return count;
    }

    /**
     * This method will return an iterator that will
     * iterator over each of the nodes in the specified
     * level in the tree.
     * <p>
     * @param level An int representing the level in the tree.
     * A valule of 1 represents the top level of the tree, and
     * levels increase by one as you go down the tree.
     *
     * @return Returns an Iterator for the specified level.
     */
    public Iterator getLevelIterator(int level)
    {
        if( level < 1 )
        {
            // Callers must handle null for levels below 1.
            return null;
        }

        DataTreeLevelNodeIterator    iter = new DataTreeLevelNodeIterator(m_rootNode, level);
        return iter;
    }

    /**
     * This method will return the size of the specified countLevel
     * as specified in a constructor. The count level returned will be
     * the node count levels that are specified in the constructor for this
     * object.
     * <p>
     * @return Returns an int representing the size of the count level.
     */
    public int getCountLevelSize() {
        // The root's count covers every node at the count level in the whole tree.
        return m_rootNode.m_countLevelCount;
    }

    /**
     * This method will return an iterator that can be used to
     * iterate over the count level. The offset represents the position to
     * begin, and the size represents the number of elements to iterate over.
     * <p>
     * @param offset An int representing the position in the sorted tree where
     * iterator will start.
     * @param size This is the number of elements that will occur in the
     * iterator returned by this method. It is possible that the size will
     * size will be smaller if the offset position doesn't have enough elements
     * after they should appear in the tree.
     *
     * @return Returns an Iterator.
     */
    public Iterator getCountLevelIterator(int offset, int size) {
        DataTreeNode dtn = null;

        try {
            // offset is zero-based in sorted order across the whole count level. An out-of-range
            // offset or a count level below 1 ends in an exception or null from findCLNode; either
            // way null is returned.
            dtn = m_rootNode.findCLNode(offset);
        } catch( Exception e ) {
            System.out.println(e.toString());
            return null;
        }

        if( dtn == null )
        {
            return null;
        }

        // A negative size makes the ArrayList constructor throw IllegalArgumentException.
        ArrayList al = new ArrayList(size);
        int count=0;
        while( count < size &&
               dtn != null )
        {
            al.add(dtn);
            // next() crosses parent boundaries, so one page can span several parents. Example:
            // count level 2 with A{a1, a2} and B{b1}; offset 1, size 5 yields only a2 and b1,
            // since next() of b1 is null.
            dtn = dtn.next();
            count++;
        }
        return al.iterator();
    }

    /**
     * This method will return an iterator that will
     * iterator over the HglNodes at the deepest level
     * of the tree.
     * <p>
     * @return Returns an Iterator for the deepest level.
     */
    public Iterator iterator()
    {
        // The depth comes from the first branch only; see getDepth().
        DataTreeLevelIterator    iter = new DataTreeLevelIterator(m_rootNode, getDepth());
        return iter;
    }


    /**
     * This method will return an iterator that can be
     * used to iterate over every node in the tree.
     * <p>
     * @return Returns an iterator that can be used to
     * iterate over every node in the tree.
     */
    public Iterator fullIterator()
    {
        // Yields DataTreeNode objects, not HglNodes, for every node except the dummy root, level
        // by level.
        return new DataTreeIterator(m_rootNode);
    }

    /**
     * This method will indicate whether any data
     * has been added to the tree.
     * <p>
     * @return Returns true if the tree doesn't
     * have any objects in it, and false otherwise.
     *
     */
    public boolean isEmpty()
    {
        // The tree is empty when the root has no children.
        boolean retVal = true;
        if(m_rootNode != null) {
            ArrayList al = m_rootNode.getChildren();
            if(al != null) {
                retVal = al.isEmpty();
            }
        }
        return retVal;
    }

    /**
     * This class will be used to iterator over each
     * level of nodes in the DataTree. This is done
     * by looking at each path element.
     */
    public static class DataTreeLevelNodeIterator implements Iterator     {
        /**
         * The nodes are collected once at construction; later changes to the tree are not seen.
         */
        ArrayList   m_levelNodes = new ArrayList();
        Iterator    m_iter = null;

        /**
         * This constructor will iterator over the nodes
         * in the DataTree at the level specified.
         * <p>
         * @param root represents the root node from where the level should be iterated.
         * @param level Indicates what level to look at in the tree. A value of
         * 1 would return the first level of nodes beneath the rootNode, and so on.
         */
        public DataTreeLevelNodeIterator(DataTreeNode root, int level)
        {
            ArrayList       nodeList = new ArrayList();
            DataTreeNode    currentNode = root;

            // Find the position at which to start the iterator.
            while( currentNode.getLevel() != level )
            {
                // Breadth-first: children are queued in sorted order, so when the first node of
                // the wanted level is dequeued every shallower node has been expanded and the
                // queue holds exactly the rest of that level, left to right. Level 0 yields only
                // the root. If the queue runs dry first, remove(0) throws
                // IndexOutOfBoundsException.
                ArrayList al = currentNode.getChildren();
                nodeList.addAll(al);

                currentNode = (DataTreeNode)nodeList.remove(0);
            }

            // The node that ended the loop was already taken off the queue, so it goes first.
            m_levelNodes.add(currentNode);
            m_levelNodes.addAll(nodeList);

            m_iter = m_levelNodes.iterator();
        }

        /**
         * This method will answer 'true' if another
         * member of the list can be iterated.
         */
        public boolean hasNext()
        {
            return m_iter.hasNext();
        }

        /**
         * This method will return the next
         * member of the iterator.
         */
        public Object next()
        {
            return m_iter.next();
        }

        /**
         * This method will throw an UnsupportedOperationException.
         */
        public void remove() throws UnsupportedOperationException
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * This class will be used to iterator over each
     * level of the DataTree. This is done
     * by looking at each path element.
     */
    public static class DataTreeLevelIterator implements Iterator
    {
        /**
         * Visits the same nodes as DataTreeLevelNodeIterator, but next() returns each node's
         * HglNode, which is null above the deepest level because add attaches HglNodes only there.
         */
        DataTreeLevelNodeIterator   m_iter;

        /**
         * This constructor will iterator over the objects
         * in the DataTree at the level specified.
         * <p>
         * @param root represents the root node from where the level should be iterated.
         * @param level Indicates what level to look at in the tree. A value of
         * 1 would return the first level of nodes beneath the rootNode, and so on.
         */
        public DataTreeLevelIterator(DataTreeNode root, int level)
        {
            m_iter = new DataTreeLevelNodeIterator(root, level);
        }

        /**
         * This method will answer 'true' if another
         * member of the list can be iterated.
         */
        public boolean hasNext()
        {
            return m_iter.hasNext();
        }

        /**
         * This method will return the next
         * member of the list.
         */
        public Object next()
        {
            DataTreeNode    nextNode = (DataTreeNode)m_iter.next();
            return nextNode.getHglNode();
        }

        /**
         * This method will throw an UnsupportedOperationException.
         */
        public void remove() throws UnsupportedOperationException
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * This class will be used to iterator over every
     * node in the DataTree. This is done by a conventional
     * breath-first search.
     */
    protected static class DataTreeIterator implements Iterator
    {
        ArrayList   m_treeNodes = null;
        Iterator    m_iterator = null;

        /**
         * The constructor needs the root of the tree as the
         * first parameter in order to perform the iteration.
         * @param root DataTreeNode representing the root node
         * of the tree.
         */
        public DataTreeIterator(DataTreeNode root)
        {
            m_treeNodes = new ArrayList();
            ArrayList   queue = new ArrayList();

            DataTreeNode currNode = root;
            while( currNode != null )
            {
                m_treeNodes.add(currNode);
                ArrayList children = currNode.getChildren();
                if( children != null )
                {
                    for(int idx=0; idx<children.size(); idx++)
                    {
                        queue.add(children.get(idx));
                    }
                }

                // The ArrayList is used first in, first out, so every node of one level is visited
                // before the level below.
                currNode = queue.isEmpty() ? null : (DataTreeNode)queue.remove(0);
            }

            // Remove the 'dummy' root node
            m_treeNodes.remove(0);

            m_iterator = m_treeNodes.iterator();
        }

        /**
         * This method determines if another HglNode
         * object is in the iterator.
         * <p>
         * @return returns 'true' if another HglNode
         * object is actually in the iterator, and 'false'
         * otherwise.
         */
        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }

        /**
         * This method return the next HglNode
         * object in the iterator.
         * <p>
         * @return returns an Object that is actually the next
         * HglNode object in the iterator.
         */
        public Object next()
        {
            // Returns a DataTreeNode, not an HglNode.
            return m_iterator.next();
        }

        /**
         * This method will throw UnsupportedOperationException
         * since the Object's being iterator are generated from a
         * list.
         */
        public void remove() throws UnsupportedOperationException
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * This class will be used to compare two DataTreePath
     * instances, or DataTreeNode instances. This class is
     * also used as the default comparator to manage the
     * position of nodes in the tree.
     */
    public static class DataTreeComparator implements Comparator
    {
        /**
         * This method will compare to objects that
         * should either be DataTreePath instances,
         * or DataTreeNode instances.
         * <p>
         * @param o1 The first object to compare.
         * This is expected to be either a DataTreePath
         * or a DataTreeNode object.
         * @param o2 The second object to compare.
         * This is expected to be either a DataTreePath
         * or a DataTreeNode object.
         * @return Returns an int that indicates the
         * relationship between the two objects. This int
         * represents a negative value, zero, or a positive value to
         * indicate if the first object is less than, equal, or greater
         * than the second object.
         *
         * @throws ClassCastException This method will throw a
         * ClassCastException if the objects aren't of the correct
         * type.
         */
        public int compare(Object o1, Object o2)
        {
            // Accepting both paths and nodes is what lets Collections.binarySearch look up a
            // DataTreePath key in a list of DataTreeNode children; a replacement comparator must
            // accept the same mix.
            DataTreePath    o1Path = null;
            DataTreePath    o2Path = null;

            if( o1 == null &&
                o2 == null )
            {
                return 0;
            }
            // Null objects sort after all non-null ones.
            if( o1 == null ) {
                return 1;
            }
            if( o2 == null ) {
                return -1;
            }

            if( o1 instanceof DataTreePath ) {
                o1Path = (DataTreePath)o1;
            } else if( o1 instanceof DataTreeNode ) {
                DataTreeNode    n1 = (DataTreeNode)o1;
                o1Path = n1.path();
            }
            if( o2 instanceof DataTreePath ) {
                o2Path = (DataTreePath)o2;
            } else if( o2 instanceof DataTreeNode ) {
                DataTreeNode    n2 = (DataTreeNode)o2;
                o2Path = n2.path();
            }

            if( o1Path != null &&
                o2Path != null )
            {
                return o1Path.compareTo(o2Path);
            }

            // Reached when either argument is neither a path nor a node.
            throw new ClassCastException();
        }

        /**
         * This method will return true if the object
         * is equal to this one.
         * <p>
         * @param cmp The object to compare to.
         * <p>
         * @return This method will return 'true' if
         * the two comparators are equal, and 'false'
         * otherwise.
         */
        public boolean equals(Comparator cmp)
        {
            // This overloads rather than overrides Object.equals, so it is chosen only when the
            // argument's static type is Comparator; any DataTreeComparator counts as equal.
            return (cmp instanceof DataTreeComparator);
        }
    }

    /**
     * This class represents a node in the
     * DataTree.
     * <p>
     */
    public static class DataTreeNode
    {
        /**
         * Full path from the root, not relative to the parent; null only for the root.
         */
        DataTreePath        m_path = null;
        DataTreeNode        m_parent = null;
        HglColumn           m_data = null;
        // represents an ArrayList of DataTreeNode's.
        ArrayList           m_subEntries = null;
        /**
         * Orders m_subEntries; every binarySearch on the children relies on the list being sorted
         * by it.
         */
        Comparator          m_comparator = null;
        // This nodes HglNode
        HglNode             m_node = null;

        // The prescribed count level
        int                 m_countLevel;
        /**
         * Number of nodes at depth m_countLevel in this node's subtree; for the root it is the
         * tree-wide total.
         */
        int                 m_countLevelCount = 0;

        /**
         * DataTreeNode Constructor. This constructor
         * will build a DataTreeNode using the
         * supplied comparator, or the default
         * comparator if none is given, to compare
         * the data.
         */
        public DataTreeNode(DataTreePath path, DataTreeNode parent, HglColumn column,
                    Comparator cmp, int countLevel)
        {
            if( cmp == null )
            {
                // Children get this node's comparator through addChild, so one comparator orders
                // the whole tree.
                m_comparator = new DataTreeComparator();
            }
            else
            {
                m_comparator = cmp;
            }

            if( path != null )
            {
                // Copied because DataTree.add keeps appending to the same path object; without the
                // copy every stored key would grow with it and the sort order would break.
                m_path = (DataTreePath)path.clone();
            }

            m_parent = parent;
            m_data = column;
            m_countLevel = countLevel;
            m_subEntries = new ArrayList();
        }

        /**
         * This method will create a clone of the
         * DataTreeNode, referencing the same data
         * and child list as the current object.
         *
         * @return Returns a clone of this object.
         */
        public Object clone()
        {
            // The clone shares the child list, so adding or removing children through either node
            // changes both, while the count is copied and then maintained separately.
            DataTreeNode    newNode = new DataTreeNode(m_path, m_parent,
                                    m_data, m_comparator, m_countLevel);
            newNode.m_countLevelCount = m_countLevelCount;
            newNode.m_subEntries = m_subEntries;

            return newNode;
        }

        /**
         * This method will return the ordering of two
         * DataTreeNode's within the DataTree.
         * <p>
         * @param o This Object represents either
         * a DataTreeNode, or a DataTreePath.
         *
         * @return Returns. Throws ClassCastException.
         */
        public int compareTo(Object o) throws ClassCastException
        {
            DataTreePath    path = null;

            if( o instanceof DataTreeNode ) {
                if( o == null ) {
                    return 1;
                }
                DataTreeNode    node = (DataTreeNode)o;
                path = node.m_path;
            } else if( o instanceof DataTreePath) {
                path = (DataTreePath)o;
            } else {
                throw new ClassCastException("Expecting DataTreeNode or DataTreePath");
            }

            // A null path, as on the root, sorts before every other path.
            if( m_path == null &&
                path == null ) {
                return 0;
            }
            if( m_path == null ) {
                return -1;
            }
            if( path == null ) {
                return 1;
            }

            return m_path.compareTo(path);
        }

        /**
         * This method will indicate if two objects are equal.
         * This is done by simply using the compareTo(Object)
         * method, and returning 'true' if the returned value
         * was equal to zero.
         * <p>
         * @param o The object to compare to the current object.
         * @return Returns 'true' if the two objects are equal.
         *
         */
        public boolean equals(Object o)
        {
            try
            {
                // Equality follows compareTo, so two nodes with the same path are equal regardless
                // of data or HglNode; anything else is unequal.
                int val = compareTo(o);
                if( val != 0 )
                    return false;

                return true;
            }
            catch (ClassCastException e)
            {
            }
            return false;
        }

        /**
         * This method will check if the node's child array
         * contains the specific DataTreePath.
         * <p>
         * @param path This path represents the DataTreePath to look for
         * amongst the children for the DataTreeNode.
         *
         * @return Returns true if the child was found, and 'false' otherwise.
         */
        public boolean hasChild(DataTreePath path)
        {
            // Only direct children can match: the path must be the full path, exactly one element
            // longer than this node's.
            if( path.size() != pathSize()+1 ) {
                return false;
            }

            int     posn = Collections.binarySearch(m_subEntries, path, m_comparator);
            if( posn >= 0 )
            {
                return true;
            }

            return false;
        }

        /**
         * This method will return the DataTreeNode
         * object for the child node represented
         * by the path given.
         * <p>
         * @param path This represents the position
         * of the child relative to the parent. The
         * path must contain the same elements as the
         * parents and one more.
         *
         * @return returns the DataTreeNode, or null
         * if no such node exists.
         */
        public DataTreeNode getChild(DataTreePath path)
        {
            // A path of any other length yields null without searching.
            if( path.size() != pathSize()+1 ) {
                return null;
            }

            int     posn = Collections.binarySearch(m_subEntries, path, m_comparator);
            if( posn >= 0 )
            {
                return (DataTreeNode)m_subEntries.get(posn);
            }

            return null;
        }

        /**
         * This method will return the list of
         * children that the DataTreeNode has.
         * <p>
         * @return Returns the list of children.
         */
        public ArrayList getChildren()
        {
            return m_subEntries;
        }

        /**
         * This method will return an int
         * representing the level in the tree
         * for the current DataTreeNode.
         * For example, a DataTreeNode that represented
         * data at the third level of the tree would return
         * a value of 3. As was intended, this does not
         * include the root element.
         * <p>
         * @return This method will return an int
         * that represents the relative position in
         * the DataTree
         */
        public int getLevel()
        {
            return pathSize();
        }

        /**
         * This method will return the number of
         * children that the DataTreeNode has.
         * <p>
         * @return Returns the number of children.
         */
        public int getNumChildren()
        {
            return m_subEntries.size();
        }

        /**
         * This method will add the specified DataTreeNode
         * child to the node, if the node doesn't exist
         * and the path object is the same size as the
         * current path size plus one. The path object
         * represents the path to the child node not
         * the child's relative path to this node.
         * <p>
         * @param path The path of the child node to add.
         * @param col The data to be associated with
         * this child.
         *
         */
        public DataTreeNode addChild(DataTreePath path, HglColumn col)
        {
            if( path == null ||
                col == null )
            {
                return null;
            }

            // Only a direct child can be added; a path of the wrong length returns null.
            if( path.size() != pathSize()+1 ) {
                return null;
            }

            DataTreeNode    retVal = null;

            int  posn = Collections.binarySearch(m_subEntries, path, m_comparator);
            if( posn < 0 )
            {
                // binarySearch returned -(insertion point) - 1; adding one and negating recovers
                // the insertion point. Example: -3 becomes -2, then 2, so the node goes at index 2
                // and the list stays sorted.
                posn++;
                posn *= -1;

                DataTreeNode newNode = new DataTreeNode(path, this, col,
                            m_comparator, m_countLevel);

                m_subEntries.add(posn, newNode);

                // A new node at the count level raises the count of this node and every ancestor
                // up to the root, which getCountLevelSize and findCLNode rely on.
                if( path.size() == m_countLevel )
                {
                    // Adjust the child counts
                    DataTreeNode    currNode = this;
                    while( currNode != null )
                    {
                        currNode.m_countLevelCount++;
                        currNode = currNode.m_parent;
                    }
                }
                retVal = newNode;
            }
            else
            {
                // An existing child is returned unchanged; col does not replace its data.
                retVal = (DataTreeNode)m_subEntries.get(posn);
            }

            return retVal;
        }


        /**
         * This method will remove the DataTreeNode
         * child node specified by the path input
         * that represents the path to the child.
         * <p>
         * @param path This path represents the relative
         * path from the parent to the child. The child's
         * path must be one element more than the parent's
         * path.
         *
         */
        public DataTreeNode removeChild(DataTreePath path)
        {
            DataTreeNode    retVal = null;

            // path must be the child's full path, as the comparator matches it against the
            // children's stored paths.
            int posn = Collections.binarySearch(m_subEntries, path, m_comparator);
            if( posn >= 0 )
            {
                DataTreeNode child = (DataTreeNode)m_subEntries.get(posn);
                // Only a child without children of its own is removed; otherwise null is returned
                // and the tree is unchanged.
                if( child.getNumChildren() == 0 )
                {
                    retVal = (DataTreeNode)m_subEntries.remove(posn);

                    // Mirrors the increment in addChild so the counts up to the root stay exact.
                    if( path.size() == m_countLevel )
                    {
                        // Adjust the child counts
                        DataTreeNode    currNode = this;
                        while( currNode != null )
                        {
                            currNode.m_countLevelCount--;
                            currNode = currNode.m_parent;
                        }
                    }
                }
            }

            return retVal;
        }

        /**
         * This method will get the data associated
         * with the DataTreeNode.
         * <p>
         * @return returns the data associated with
         * this DataTreeNode, or null if no data
         * has been set.
         */
        public HglColumn data()
        {
            return m_data;
        }

        /**
         * This method will return the parent
         * of the DataTreeNode, or null if the
         * node doesn't have a parent.
         * <p>
         * @return returns the parent
         * of the DataTreeNode, or null if the
         * node doesn't have a parent.
         */
        public DataTreeNode parent()
        {
            return m_parent;
        }

        /**
         * This method will return the DataTreePath
         * associated with the DataTreeNode.
         * <p>
         * @return returns the DataTreePath object associated
         * with the DataTreeNode, or null if one wasn't set.
         *
         * <p>
         * @see DataTreePath
         */
        public DataTreePath path()
        {
            return m_path;
        }

        /**
         * This method will return the first
         * child for this node, or null
         * if there are no children.
         *
         * @return returns the first child for this node,
         * or null if there are no children.
         */
        public DataTreeNode getFirstChild()
        {
            if( m_subEntries.size() > 0 )
            {
                return (DataTreeNode)m_subEntries.get(0);
            }

            return null;
        }

        /**
         * This method will return the next
         * DataTreeNode at the same level in
         * the tree's sorted order.
         * <p>
         * @return returns the next node at the same
         * level in the DataTree, or null if there
         * is no such node.
         *
         */
        public DataTreeNode next()
        {
            // level records how many parents were climbed, as a negative number.
            int level = 0;

            DataTreeNode    parent = m_parent;
            DataTreeNode    child = this;

            boolean         found = false;
            while( !found &&
                   parent != null )
            {
                // Find this node among its parent's children; if it is the last one, retry one
                // level up from the parent.
                int posn = Collections.binarySearch(parent.m_subEntries, child.m_path, child.m_comparator);
                if( posn >= 0 )
                {
                    int nextPosn = posn+1;
                    if( nextPosn < parent.m_subEntries.size() )
                    {
                          child = (DataTreeNode)parent.m_subEntries.get(nextPosn);
                          found = true;
                    }
                    else
                    {
                        child = parent;
                        parent = child.m_parent;
                        level--;
                    }
                }
            }
            if( parent != null )
            {
                // Descend by first children as many levels as were climbed, landing on the next
                // node at the original depth. Example: under A{a1, a2} and B{b1}, next of a2
                // climbs to A, moves to B, then descends to b1. Every branch passed on the way
                // must reach that depth, or get(0) throws IndexOutOfBoundsException.
                while( level<0 )
                {
                    child = (DataTreeNode)child.m_subEntries.get(0);
                    level++;
                }
            }
            else
            {
                // Climbed past the root, so this was the last node at its depth.
                child = null;
            }

            return child;
        }

        /**
         * This method will return the HglNode
         * object associated with the DataTreeNode.
         * <p>
         * @return returns the HglNode object associated
         * with the DataTreeNode, or null if one wasn't
         * set.
         */
        public HglNode getHglNode()
        {
            return m_node;
        }

        /**
         * This method will set the HglNode
         * object associated with the DataTreeNode.
         * <p>
         * @param node HglNode object to be associated
         * with the DataTreeNode.
         */
        public void setHglNode(HglNode node)
        {
            m_node = node;
        }

        /**
         * Finds the node at the given position among the
         * count level nodes beneath this node.
         */
        public DataTreeNode findCLNode(int offset) throws Exception
        {
            // Only a node above the count level can index into it; the root qualifies only when
            // m_countLevel is at least 1.
            if( pathSize() >= m_countLevel )
            {
                throw new Exception();
            }
            // offset is zero-based among the count-level nodes under this node.
            if( offset < 0 ||
                offset > m_countLevelCount )
            {
                throw new Exception();
            }

            // The children are the count-level nodes themselves, so offset indexes them directly.
            if( m_countLevel == pathSize()+1 )
            {
                return (DataTreeNode)m_subEntries.get(offset);
            }

            int currOffset = 0;
            for(int idx=0; idx<m_subEntries.size(); idx++)
            {
                DataTreeNode dtn = (DataTreeNode)m_subEntries.get(idx);

                // Whole children are skipped by their counts. Example: child counts 3, 2, 4 and
                // offset 4: the first covers 0 to 2, the second 3 to 4, so recurse into the second
                // with 4 - 3 = 1.
                int nextOffset = currOffset + dtn.m_countLevelCount;
                if( nextOffset > offset )
                {
                    int diff = offset - currOffset;
                    return dtn.findCLNode(diff);
                }
                currOffset = nextOffset;
            }
            // Reached when offset equals this node's count, one past the last node.
            return null;
        }

        /**
         * This method will determine the
         * number of elements in this nodes
         * path.
         */
        protected int pathSize()
        {
            // The root has a null path, so its size is 0.
            if( m_path != null )
            {
                return m_path.size();
            }
            return 0;
        }
    }

}
