package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Ordered list of non-empty string elements. The separator is used only when converting to and
 * from a delimited string; it plays no part in comparison or equality.
 */
public class DataTreePath implements Comparable {

    private final String DataTreePath_java_sourceCodeID =
        "$Id: @(#)83  1.1 src/pd_web_console/hgl/DataTreePath.java, pd.web_console, am610, 080214a 04/09/14 18:34:13 @(#) $";

    ArrayList   m_path = null;
    /**
     * Default separator; constructors that take a separator replace it.
     */
    String      m_separator = "/";

    /**
     * DataTreePath Constructor. This constructor initializes
     * a DataTreePath object.
     */
    public DataTreePath()
    {
        m_path = new ArrayList();
    }

    /**
     * DataTreePath Constructor. This constructor initializes
     * a DataTreePath object using the given String array.
     *
     * @param path This parameter represents each path entry as
     * a member of the array.
     */
    public DataTreePath(String path[])
    {
        m_path = new ArrayList(path.length);
        append( path );
    }

    /**
     * DataTreePath Constructor. This constructor initializes
     * a DataTreePath object using the given String array,
     * using the provided separator character.
     *
     * @param path This parameter represents each path entry as
     * a member of the array.
     */
    public DataTreePath(String path[], String separator)
    {
        m_path = new ArrayList(path.length);
        m_separator = separator;

        append( path );
    }

    /**
     * DataTreePath Constructor. This constructor initializes
     * a DataTreePath object using the given separator
     * string.
     *
     * @param separator This parameter represents the separator
     * string to use.
     */
    public DataTreePath(String separator)
    {
        m_separator = separator;
        m_path = new ArrayList();
    }

    /**
     * DataTreePath Constructor. This constructor initializes
     * a DataTreePath object using the columns provided in the
     * HglNode. Note that if an exception occurs during the appending
     * of the path, then the DataTreePath is cleared.
     *
     * @param node This parameter represents an HglNode, from which the
     * path will be built.
     */
    public DataTreePath(HglNode node)
    {
        // This will always be at least enough
        // space to handle the node.
        int nodeColumnsSize = node.getColumns().size();
        m_path = new ArrayList(nodeColumnsSize);
        // A failed append can leave some labels in place, so the path is cleared; an empty path
        // finds nothing in DataTree.
        if( !append(node) )
            m_path.clear();
    }

    /**
     * DataTreePath Constructor. This constructor initializes
     * a DataTreePath object using the columns provided in the
     * HglNode, and using the specified separator string. Note that if an
     * exception occurs during the appending
     * of the path, then the DataTreePath is cleared.
     *
     * @param node This parameter represents an HglNode, from which the
     * path will be built.
     * @param separator This parameter represents the separator
     * string to use.
     */
    public DataTreePath(HglNode node, String separator)
    {
        m_separator = separator;
        m_path = new ArrayList(node.getColumns().size());
        if( !append(node) )
            m_path.clear();
    }

    /**
     * DataTreePath Constructor. This constructor initializes
     * a DataTreePath object using the supplied DataTreePath
     *
     * @param path This parameter represents an existing DataTreePath
     * that is being copied.
     */
    public DataTreePath(DataTreePath path)
    {
        // Copies the elements and path's separator, and clone() inherits this.
        m_separator = path.m_separator;
        m_path = new ArrayList(path.m_path.size());
        m_path.addAll(path.m_path);
    }

    /**
     * This method will create a clone of this
     * object.
     */
    public Object clone()
    {
        return (Object)new DataTreePath(this);
    }

    /**
     * This method will append the provided node
     * path to the existing DataTreePath.
     *
     * @param node This parameter represents an HglNode object that
     * represents the DataTreePath elements.
     */
    public boolean append(HglNode node)
    {
        int nodeColumnsSize = node.getColumns().size();
        for(int idx=0; idx<nodeColumnsSize; idx++)
        {
            try
            {
                HglColumn col = node.getColumn(idx);
                String colStr = col.getLabel();
                append(colStr);
            } catch(Exception e)
            {
                // Returning false leaves any labels already appended in this path; callers clear
                // it when they need all or nothing. A null or empty label throws from
                // append(String) and lands here.
                return false;
            }
        }
        return true;
    }

    /**
     * This method will add a new path element to
     * the existing DataTreePath.
     *
     * @param path This parameter represents another element in the
     * path.
     */
    public void append(String path)
    {
        // Null and empty elements are rejected with IndexOutOfBoundsException, so every element
        // has at least one character.
        if( path == null ||
            path.length() < 1 )
        {
            throw new IndexOutOfBoundsException();
        }

        m_path.add(path);
    }

    /**
     * This method will add the given String array
     * to the existing DataTreePath object.
     *
     * @param path This parameter represents each path entry as
     * a member of the array.
     */
    public void append(String path[])
    {
        for(int idx=0; idx<path.length; idx++)
        {
            append(path[idx]);
        }
    }

    /**
     * This method will add the given DataTreePath
     * object to the existing one.
     *
     * @param path DataTreePath object to be merged
     * with this one.
     */
    public void append(DataTreePath path)
    {
        // Copies elements directly, without the null or empty check of append(String).
        m_path.addAll(path.m_path);
    }

    /**
     * This method will add the given elements of
     * the ArrayList to the existing DataTreePath object. The
     * ArrayList should only contain Strings. Note that no
     * check will occur to ensure that the ArrayList only
     * contains Strings.
     *
     * @param path ArrayList to be appended.
     */
    public void append(ArrayList path)
    {
        Iterator    iter = path.iterator();
        while( iter.hasNext() )
        {
            // A non-String element throws ClassCastException; earlier elements stay appended.
            String    currPath = (String)iter.next();
            append(currPath);
        }
    }

    /**
     * This method will indicate how the current DataTreePath
     * object compares to another.
     *
     * @param o DataTreePath object that is being compared to the
     * current one.
     *
     * @return This method will return an int, with the result of
     * a String's compareTo method called upon the ArrayList elements,
     * the elements starting with the first entry of the ArrayList.
     */
    public int compareTo(Object o) throws ClassCastException
    {
        // A non-DataTreePath throws ClassCastException, which equals turns into false.
        DataTreePath  path = (DataTreePath)o;

        Iterator thisIter = m_path.iterator();
        Iterator thatIter = path.m_path.iterator();
        while( thisIter.hasNext() &&
               thatIter.hasNext() )
        {
            String  thisObj = (String)thisIter.next();
            String  thatObj = (String)thatIter.next();
            // Case-sensitive String order, element by element.
            int     compVal = thisObj.compareTo(thatObj);
            if( compVal != 0 )
                return compVal;
        }

        // When one path is a prefix of the other, the shorter sorts first. Example: [A] < [A, B] <
        // [B].
        if(!thisIter.hasNext() &&
            !thatIter.hasNext() )
        {
            return 0;
        }

        if( thisIter.hasNext() ) {
            return 1;
        }

        return -1;
    }

    /**
     * This method will identify if the current
     * DataTreePath object is a prefix of the
     * one given in the parameter. So you
     * pass in a DataTreePath representing
     * "LEVEL_1/LEVEL_2" and a DataTreePath of
     * "LEVEL_1/LEVEL_2/LEVEL_3" then this method
     * would return true since the prefix has matched
     * the other path.
     * <p>
     * If the prefix represents a greater number of path
     * elements than the other path parameter, then
     * this call will return false. Also if the elements
     * of the prefix don't match those of the corresponding
     * other path objects, then this method will return false.
     * <p>
     * Note that if the two path objects are actually equal to
     * each other, then 'true' will be returned as well.
     *
     * @param path The DataTreePath in question as to whether the
     * current one is a prefix of it.
     *
     * @return Returns 'true' if the current object is in fact
     * a prefix for the given path parameter, and 'false'
     * otherwise.
     */
    public boolean isPrefixOf(DataTreePath path)
    {
        try
        {
            if( m_path.size() > path.m_path.size() )
            {
                return false;
            }

            Iterator thisIter = m_path.iterator();
            Iterator thatIter = path.m_path.iterator();
            while( thisIter.hasNext() &&
                   thatIter.hasNext() )
            {
                String  thisObj = (String)thisIter.next();
                String  thatObj = (String)thatIter.next();
                int     compVal = thisObj.compareTo(thatObj);
                if( compVal != 0 ) {
                    return false;
                }
            }

            if( thisIter.hasNext() ) {
                return false;
            }
        } catch (Exception e ) {
            // A null argument ends here as false.
            return false;
        }
        return true;
    }

    /**
     * This method will remove a prefix from the current
     * object. The prefix specified must actually be a prefix
     * for the current object and the prefix can <b>not</b>
     * be equal to the current object. Note that the prefix
     * specified will be removed exactly, that is, if the
     * prefix contains N number of elements, then exactly
     * N elements will be removed from this object.
     *
     * @param prefix Prefix to be removed.
     *
     * @return Returns 'true' if the prefix was
     * successfully removed from the current object,
     * and 'false' otherwise.
     */
    public boolean removePrefix(DataTreePath prefix)
    {
        // A path equal to this one is refused, so at least one element always remains. Example:
        // removing [A] from [A, B, C] leaves [B, C].
        if( prefix.isPrefixOf(this) &&
            !prefix.equals(this) )
        {
            for(int idx=0; idx<prefix.m_path.size(); idx++)
            {
                m_path.remove(0);
            }
            return true;
        }
        return false;
    }

    public boolean equals(Object o)
    {
        try
        {
            // Equality follows compareTo: the same elements in the same order, separator ignored.
            if( o == null )
                return false;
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

    public int hashCode()
    {
        return m_path.hashCode();
    }

    /**
     * This method will create a string representing
     * the path. By default, the '/' character is used
     * to separate elements in the path.
     * <p>
     * @return Returns a String representing the path.
     */
    public String toString()
    {
        StringBuffer    buf = new StringBuffer(200);

        // Marshal the strings
        Iterator    iter = m_path.iterator();
        while( iter.hasNext() ) {
            String  currStr = (String)iter.next();

            int currIdx = 0;
            // A separator inside an element is doubled so it can be told apart from the separator
            // between elements. Example: elements "a/b" and "c" give "a//b/c", which
            // parseDelimitedPath reads back.
            int nextSep = currStr.indexOf(m_separator);

            while( nextSep != -1 )
            {
                buf.append(currStr.substring(currIdx, nextSep));
                buf.append(m_separator);
                buf.append(m_separator);
                currIdx = nextSep+m_separator.length();
                nextSep = currStr.indexOf(m_separator, currIdx);
            }
            buf.append(currStr.substring(currIdx));
            if( iter.hasNext() ) {
                buf.append(m_separator);
            }
        }

        return buf.toString();
    }

    /**
     * This method will parse a delimited path and build
     * a suitable DataTreePath out of it.
     *
     * @params newPath String representing a path delimited
     * by the DataTreePath separator character. That is if the
     * separator character is set to the default of '/' then
     * newPath could contain 'ONE/TWO/THREE/FOUR'. However
     * a String like 'ONE//FOUR' would produce a single
     * path element "ONE/FOUR" containing a single '/'
     * character.
     *
     * @return Returns 'true' if the string was successfully
     * parsed, and 'false' otherwise.
     */
    public boolean parseDelimitedPath(String newPath)
    {
        // Elements are appended to any already present; the path is not reset first.
        if( newPath == null ||
            newPath.length() < 1 ) {
            return false;
        }

        // Create the separator
        String  dblSeparator = m_separator + m_separator;

        if( newPath.startsWith(m_separator) &&
            !newPath.startsWith(dblSeparator) ) {
            return false;
        }

        // Now parse the path.
        int     currIdx = 0;
        int     nextDblSep;

        String  currStr = "";
        // A leading single separator would produce an empty element, so it is refused above.
        int nextSep = newPath.indexOf(m_separator, currIdx);

        nextDblSep = newPath.indexOf(dblSeparator, currIdx);

        // If there is a double separator,
        // then parse scenario is a bit more complex.
        while( nextDblSep != -1 )
        {
            // Each single separator before the next double one ends an element.
            while( nextSep != nextDblSep )
            {
                currStr += newPath.substring(currIdx, nextSep);

                append(currStr);
                currStr = "";

                currIdx = nextSep+m_separator.length();
                nextSep = newPath.indexOf(m_separator, currIdx);
            }

            // At this point nextSep represents the double separator found.
            currStr += newPath.substring(currIdx, nextSep);
            // A double separator stands for one literal separator; it is added to the element in
            // progress, which continues after it. Example: "ONE//FOUR/X" gives "ONE/FOUR" and "X".
            currStr += m_separator;

            currIdx = nextDblSep+dblSeparator.length();
            nextSep = newPath.indexOf(m_separator, currIdx);

            nextDblSep = newPath.indexOf(dblSeparator, currIdx);
        }

        // At this point there aren't any more double separators,
        // so iterated over the remaining single separators.
        while( nextSep != -1 )
        {
            currStr += newPath.substring(currIdx, nextSep);

            append(currStr);
            currStr = "";

            currIdx = nextSep+m_separator.length();
            nextSep = newPath.indexOf(m_separator, currIdx);
        }

        // A trailing separator returns false, but elements parsed before it stay appended.
        if( currIdx >= newPath.length() ) {
            return false;
        }

        currStr += newPath.substring(currIdx);
        append(currStr);

        return true;
    }

    /**
     * This method will return the number of
     * elements in the path.
     * <p>
     * @return returns the number of elements
     * in the path.
     */
    public int size()
    {
        return m_path.size();
    }

    /**
     * This method will return the specified
     * element in the path.
     * <p>
     * @param idx This parameter is the index
     * within the path.
     * <p>
     * @return returns the element in the path at
     * the specified index.
     */
    public String get(int idx) throws java.lang.IndexOutOfBoundsException {
        // Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
        return (String)m_path.get(idx);
    }

    /**
     * This method will return an iterator
     * that can be used to iterate over
     * the path elements in turn.
     * <p>
     * @return returns an Iterator
     * that can be used to iterate over
     * the path elements in turn.
     */
    public Iterator iterator()
    {
        // The iterator runs over the live list, so its remove() changes this path.
        return m_path.iterator();
    }
}
