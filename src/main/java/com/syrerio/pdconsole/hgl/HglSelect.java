package com.syrerio.pdconsole.hgl;

import java.util.Collection;
import java.util.Iterator;

/**
 * Renders a labelled select list inside a two-row table: the label above, the select below.
 */
public class HglSelect extends HglBase {

    private final String HglSelect_java_sourceCodeID =
       "$Id: @(#)16  1.11 src/pd_web_console/hgl/HglSelect.java, pd.web_console, am610, 080214a 07/07/09 15:23:41 @(#) $";

    private String label = null;
    private String name = null;
    /**
     * Expected to hold AttrValue entries: attrname is the displayed text and value is the
     * submitted value. Other element types throw ClassCastException when rendered. The collection
     * is held by reference, not copied.
     */
    private Collection options = null;
    private int height = 0;
    private int width = 0;
    /**
     * A zero-based position in the options' iteration order. A negative value, or one of size() or
     * more, marks no option as selected.
     */
    private int numSelected = 0;
    private boolean multi_select = false;
    private String attrs = null;
    private String labelClass = null;
    private String dataClass = null;

    /**
     * Html selection list.
     *
     * @param label the label for this list.
     * @param name the form variable name for this list.
     */
    public HglSelect(String label, String name)
    {
        this(label, name, null, 0, 0, false, 0);
    }

    /**
     * Html selection list.
     *
     * @param label the label for this list.
     * @param name the form variable name for this list.
     * @param options the Collection of options ( name/value pairs) for this list.
     */
    public HglSelect(String label, String name, Collection options)
    {
        this(label, name, options, 0, 0, false, 0);
    }

    /**
     * Html selection list.
     *
     * @param label the label for this list.
     * @param name the form variable name for this list.
     * @param options the Collection of options ( name/value pairs) for this list.
     * @param height the number of lines for this list if multiple type.
     * @param width the scrolling width of the text for this list.
     * @param multi true for multiple list, false for drop down.
     * @param numSelected the id number to be selected. 0 refers to the first id number.
     */
    public HglSelect(String label, String name, Collection options,
                      int height, int width, boolean multi, int numSelected)
    {
        this.label = label;
        this.name = name;
        this.options = options;
        this.height = height;
        this.width = width;
        this.multi_select = multi;
        this.numSelected = numSelected;
    }

    //
    // Setters, getters and other helper methods
    //

    /**
     * setter
     */
    public void setName(String n)
    {
        name = n;
    }

    /**
     * getter
     */
    public Collection getOptions()
    {
        return options;
    }

    /**
     * getter
     */
    public int getOptionCount()
    {
        // A null collection counts as zero options.
        return (options != null ? options.size() : 0);
    }

    /**
     * setter
     */
    public void setOptions(Collection options)
    {
        this.options = options;
    }

    /**
     * Remove an entry from the selection options.
     */
    public void remove(String option)
    {
        if (options != null) {
            Iterator iter = options.iterator();
            // Only the first entry whose name matches is removed. The loop breaks right after the
            // removal, so the iterator is never advanced over a modified collection, which would
            // throw ConcurrentModificationException.
            while (iter.hasNext()) {
                AttrValue av = (AttrValue)iter.next();
                if (av.attrname.equals(option)) {
                    options.remove(av);
                    break;
                }
            }
            options.remove(option);
        }
    }


    /**
     * setter
     */
    public void setNumSelected(int num)
    {
        numSelected = num;
    }

    /**
     * setter
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * setter
     */
    public void setLabelClass(String labelClass)
    {
        this.labelClass = labelClass;
    }

    /**
     * setter
     */
    public void setDataClass(String dataClass)
    {
        this.dataClass = dataClass;
    }

    /**
     * setter
     */
    public void setAttrs(String s)
    {
        attrs = s;
    }

    /**
     * Build an HTML string based on member attributes.
     *
     * @return HTML string.
     */
    public String toString()
    {
        StringBuffer buf = getSelect(null, label, labelClass, dataClass, name, options,
                                     height, width, multi_select, attrs, numSelected, visible);

        return buf.toString();
    }


    //
    // statics
    //

    /**
     * Build an HTML string based on passed in values.
     *
     * @param buf the string buffer where the select list is appended to.
     * @param label the label for this list.
     * @param name the form variable name for this list.
     * @param options the Collection of options for this list.
     * @param height the number of lines for this list if multiple type.
     * @param width the length of the text for this list.
     * @param multi true for multiple list, false for drop down.
     * @param numSelected the id number to be selected. 0 refers to the first id number.
     *
     * @return HTML string.
     */
    public static StringBuffer getSelect(StringBuffer buf, String label, String name, Collection options,
                                         int height, int width, boolean multi, int numSelected)
    {
        return getSelect(buf, label, null, null, name, options,
                         height, width, multi, null, numSelected, true);
    }

    /**
     * Build an HTML string based on passed in values.
     *
     * @param buf the string buffer where the select list is appended to.
     * @param label the label for this list.
     * @param labelClass the label html attribute class name.
     * @param dataClass the select html attribute class name.
     * @param name the form variable name for this list.
     * @param options the Collection of options for this list.
     * @param height the number of lines for this list if multiple type.
     * @param width the length of the text for this list.
     * @param multi true for multiple list, false for drop down.
     * @param attrs the html attributes for the select component, ex: "onChange=\"nodeMonitor()\"" or null.
     * @param numSelected the id number to be selected. 0 refers to the first id number.
     * @param visible true to generate the select list.
     *
     * @return HTML string.
     */
    public static StringBuffer getSelect(StringBuffer buf, String label, String labelClass, String dataClass, String name,
                                         Collection options, int height, int width, boolean multi, String attrs, int numSelected,
                                         boolean visible)

    {
        if (buf == null)        buf = new StringBuffer();
        if (!visible)           return buf;

        buf.append("<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\"><tr><td");
        // The class names are written raw, not encoded.
        if (null != labelClass){
            buf.append(" class=\"");
            buf.append(labelClass);
            buf.append("\"");
        }
        buf.append(">");
        buf.append("<label class=\"wclLabel\" for=\"");
        // The label's for attribute and the select's id both come from the name, so the label
        // targets this select.
        buf.append(HglUtil.encodeHtml(name));
        buf.append("\">");
        buf.append(HglUtil.encodeHtml(label));
        buf.append("</label></td></tr><tr><td");
        if (null != dataClass){
            buf.append(" class=\"");
            buf.append(dataClass);
            buf.append("\"");
        }
        buf.append(">\n<select id=\"");
        buf.append(HglUtil.encodeHtml(name));
        buf.append("\" name=\"");
        buf.append(HglUtil.encodeHtml(name));
        buf.append("\"");
        // size and width are written only for multi-selects, and only when positive. A drop-down
        // ignores both.
        if (multi) {
            buf.append(" multiple");
            if (height > 0) {
                buf.append(" size=\"");
                buf.append(height);
                buf.append("\"");
            }
            if (width > 0) {
                buf.append(" width=\"");
                buf.append(width);
                buf.append("\"");
            }
        }
        // attrs is appended raw after a separating space, for example onChange="nodeMonitor()".
        if (attrs != null) {
            buf.append(" ");
            buf.append(attrs);
        }
        buf.append(">");
        if (options != null) {
            Iterator iter = options.iterator();
            // i counts iteration position. For options ("a","1"),("b","2") with numSelected 1, the
            // option showing "b" with value "2" is the one selected.
            for (int i=0; iter.hasNext(); ++i)
            {
                AttrValue av = (AttrValue)iter.next();
                buf.append("\n<option value=\"");
                buf.append(HglUtil.encodeHtml(av.value));
                buf.append("\"");
                if (i == numSelected)
                    buf.append(" selected");
                buf.append(">");
                // The displayed text comes from attrname, while the submitted value above comes
                // from value.
                buf.append(HglUtil.encodeHtml(av.attrname));
                buf.append("</option>");
            }
        }
        buf.append("</select></td></tr></table>");

        return buf;
    }

}
