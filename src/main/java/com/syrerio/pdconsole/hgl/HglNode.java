package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;

/**
 * Base class for list interface objects.
 *
 * <p>Since ArrayList contains instances of Object, Java <b>does not enforce type safety</b>.
 * There are also no run-time checks on values added (or set) to a list.</p>
 */
public class HglNode implements Comparable
{

    /**
     * Base for list rows. Nodes sort by name, and each holds an ordered list of HglColumn entries
     * plus an arbitrary data object.
     */
    private final String HglNode_java_sourceCodeID =
       "$Id: @(#)29  1.9 src/pd_web_console/hgl/HglNode.java, pd.web_console, am610, 080214a 05/02/02 12:30:13 @(#) $";

    protected String name = null;
    boolean selectable = true;
    /**
     * Initial capacity 1. The list grows as columns are added.
     */
    ArrayList columns = new ArrayList(1);
    boolean hidden = false;
    private Object data = null;

    /**
     * Creates a node with the given name.
     *
     * @param name the name of this node
     */
    public HglNode(String name)
    {
        this.name = name;
    }

    /**
     * Get the name for this tree node, can be overridden in concrete class.
     *
     * @return the name of this node.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Get all HglColumns for this node.
     *
     * @return the list of HglColumns of this node.
     */
    public ArrayList getColumns()
    {
        // Returns the live list, so changes made by callers affect this node.
        return columns;
    }

    /**
     * Add a column at the end of this tree node's info list.
     *
     * @param label the label for this tree node
     */
    public void addColumn(String label)
    {
        columns.add(new HglColumn(label));
    }

    /**
     * Add a column at the end of this tree node's info list.
     *
     * @param label the label for this tree node
     */
    public void addColumn(String label, Object object)
    {
        columns.add(new HglColumn(label, object));
    }

    /**
     * Add a column at the end of this tree node's info list.
     *
     * @param col the column to add
     */
    public void addColumn(HglColumn col)
    {
        columns.add(col);
    }

    /**
     * Replace the column at the given index of this tree node's info list with the given column.
     *
     * @param index index of the column to be replaced
     * @param col the new column
     */
    public void setColumn(int index, HglColumn col)
    {
        // ArrayList.set only replaces: an index of size() or more throws
        // IndexOutOfBoundsException, so it cannot be used to append.
        columns.set(index, col);
    }

    /**
     * Get a column from the list
     *
     * @param index the index of the column to retrieve
     */
    public HglColumn getColumn(int index)
    {
        // An index outside 0..size()-1 throws IndexOutOfBoundsException. Elements are cast, so
        // anything other than an HglColumn added through getColumns throws ClassCastException
        // here.
        return (columns!=null? (HglColumn) columns.get(index) : null);
    }

    /**
     * Clears the columns list
     */
    public void clearColumns()
    {
        columns.clear();
    }


    /**
     * Set the data for this tree node.
     *
     * @param obj the data object.
     */
    public void setData(Object obj)
    {
        this.data = obj;
    }


    /**
     * Get the data for this tree node, can be overridden in concrete class.
     *
     * @return data set for this node.
     */
    public Object getData()
    {
        return data;
    }


    //
    // setters and getters
    //

    /**
     * Gets the hidden value of this tree node.
     *
     * @return true if hidden, false otherwise.
     */
    public boolean isHidden()
    {
        return hidden;
    }

    /**
     * Set the hidden attribute for this tree node.
     *
     * @param b true if hidden, false if visible.
     */
    public void setHidden(boolean b)
    {
        hidden = b;
    }

    /**
     * Gets the selectable value of this tree node.
     *
     * @return true if selectable, false otherwise.
     */
    public boolean isSelectable()
    {
        return selectable;
    }

    /**
     * Set the selectable attribute for this tree node.
     *
     * @param b true if you can click on this node to select it.
     */
    public void setSelectable(boolean b)
    {
        selectable = b;
    }


    /**
     * Implemented to sort HglNodes by name (ascending order).
     *
     * @return 0, positive or negative depending on name order.
     */
    public int compareTo(Object o)
    {
        // Case-sensitive String order. A null name throws NullPointerException, and an argument
        // that is not an HglNode throws ClassCastException.
        return name.compareTo(((HglNode)o).name);
    }

} // end of class HglNode
