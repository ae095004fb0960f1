package com.syrerio.pdconsole.hgl;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Two multi-select lists side by side, with add and remove buttons between them. The buttons move
 * selected entries from one list to the other in the browser.
 */
public class HglDualList extends HglBase {

    private final String HglDualList_java_sourceCodeID =
       "$Id: @(#)21  1.7 src/pd_web_console/hgl/HglDualList.java, pd.web_console, am610, 080214a 05/02/15 16:07:04 @(#) $";

    private HglSelect currentSelect = null;
    private HglSelect availableSelect = null;
    private HglButton addButton = null;
    private HglButton removeButton = null;

    boolean showCurrentList = true;
    boolean showAvailableList = true;

    /** Default height of scrolling selection list */
    private int height = 9;
    /** Default width of scrolling selection list */
    private int width  = 120;

    /**
     * Html Dual select list. This component has two scrolling selection lists side by side,
     * and add and remove buttons between the two lists to allow items to be
     * moved back and forth between the lists.
     */
    public HglDualList()
    {
        // setList(box1, box2) moves selected options out of box2 into box1. Add therefore moves
        // from availableList into currentList. These form field names must match the select names
        // given below.
        addButton = new HglButton("addToListPBLabel", "setList(this.form.currentList,this.form.availableList)");
        addButton.setAttrs("style=\"width:12ex;\"");

        // The arguments are reversed from the add button, so remove moves entries from currentList
        // back to availableList.
        removeButton = new HglButton("removeFromListPBLabel", "setList(this.form.availableList, this.form.currentList)");
        removeButton.setAttrs("style=\"width:12ex;\"");

        // Height 9 and width 120 are copied from the fields here, at construction. multi is true,
        // and numSelected 0 preselects the first option.
        currentSelect = new HglSelect("currentListLabel", "currentList", null, height, width, true, 0);
        currentSelect.setLabelClass("wclTableColumn");
        currentSelect.setDataClass("table-data");

        availableSelect = new HglSelect("availableListLabel", "availableList", null, height, width, true, 0);
        availableSelect.setLabelClass("wclTableColumn");
        availableSelect.setDataClass("table-data");
    }


    /**
     * Build an HTML dual select list.
     *
     * @return HTML string.
     */
    public String toString()
    {
        return getDualList(null).toString();
    }

    // getters and setters

    /**
     * setter
     */
    public void setCurrentList(String[] list)
    {
        // clear info first then sort.
        currentSelect.setOptions(null);

        if (list != null) {
            // This sorts the caller's array in place, in case-sensitive String order. The script's
            // "<" comparison uses the same kind of ordering, so moved items land in the right
            // spot.
            Arrays.sort(list);                          // sort the array.
            ArrayList alist = new ArrayList(list.length);
            for (int i=0; i<list.length; ++i)
            {
                // Each string serves as both the option value and its displayed text.
                alist.add(new AttrValue(list[i], list[i]));
            }
            currentSelect.setOptions(alist);
        }
    }

    /**
     * getter
     */
    public HglSelect getCurrentList()
    {
        return currentSelect;
    }

    /**
     * setter
     */
    public void setAvailableList(String[] list)
    {
        // A null list leaves the select with no options.
        availableSelect.setOptions(null);

        if (list != null) {
            Arrays.sort(list);                          // sort the array.
            ArrayList alist = new ArrayList(list.length);
            for (int i=0; i<list.length; ++i)
            {
                alist.add(new AttrValue(list[i], list[i]));
            }
            availableSelect.setOptions(alist);
        }
    }

    /**
     * getter
     */
    public HglSelect getAvailableList()
    {
        return availableSelect;
    }

    /**
     * setter
     */
    public void setCurrentListLabel(String label)
    {
        currentSelect.setLabel(label);
    }

    /**
     * setter
     */
    public void setAvailableListLabel(String label)
    {
        availableSelect.setLabel(label);
    }

    /**
     * setter
     */
    public void setAddPB(String label)
    {
        addButton.setLabel(label);
    }

    /**
     * setter
     */
    public void setRemovePB(String label)
    {
        removeButton.setLabel(label);
    }

    /**
     * setter
     */
    public void setShowCurrentList(boolean set)
    {
        showCurrentList = set;
    }

    /**
     * setter
     */
    public void setShowAvailableList(boolean set)
    {
        showAvailableList = set;
    }

    /**
     * Build an HTML dual select list in the provided buffer. When both lists are shown,
     * the javascript to move items between them and the add/remove buttons are included.
     */
    public StringBuffer getDualList(StringBuffer buf)
    {
        if (buf == null)    buf = new StringBuffer();
        if (!visible)       return buf;

        // generate the javascript function to move items between list(s)
        if (showCurrentList && showAvailableList) {
            buf.append("\n<script>\n");
            buf.append("function setList(box1, box2) {\n");
            buf.append("var i;\n");
            buf.append("for ( i=0; i < box2.length; i++ ) {\n");
            buf.append("if ( box2.options[i].selected ) {\n");
            buf.append("box1.options[box1.length] = new Option(box2.options[i].text, ");
            buf.append("box2.options[i].value);\n");
            buf.append("// Move up to where the string should go\n");
            // The newly appended option bubbles left, swapping text and value, while its text is
            // less than its neighbour's. This keeps box1 sorted if it was sorted before.
            buf.append("if ( box1.length >= 2 ) {\n");
            buf.append("var str = box2.options[i].text;\n");
            buf.append("var temp = new Object();\n");
            buf.append("for ( var j = box1.length-2; j >= 0; j-- ) {\n");
            buf.append("if ( str < box1[j].text ) {\n");
            buf.append("temp = box1[j].text; ");
            buf.append("box1[j].text = box1[j+1].text;\n");
            buf.append("box1[j+1].text = temp; ");
            buf.append("temp = box1[j].value;\n");
            buf.append("box1[j].value = box1[j+1].value;\n");
            buf.append("box1[j+1].value = temp;\n");
            buf.append("} else {\n");
            buf.append("break;\n");
            buf.append("}\n");
            buf.append("}\n");
            buf.append("}\n");
            buf.append("box2.options[i] = null;\n");
            // Removing an option shifts the later ones down by one, so the index steps back to
            // avoid skipping the next entry.
            buf.append("i--;\n");
            buf.append("}\n");
            buf.append("}\n");
            buf.append("}\n");
            // Only selected options of a multi-select are posted, so preSubmit selects every entry
            // to post the whole list.
            buf.append("function preSubmit(list_obj) {\n");
            buf.append("for ( var i=0; i < list_obj.length; i++ ) {\n");
            buf.append("list_obj.options[i].selected = true;\n");
            buf.append("}\n");
            buf.append("}");
            buf.append("</script>\n");
        }

        // initiate header, paddings and alignment
        buf.append("<table cellpadding=\"10\" cellspacing=\"0\" border=\"0\">\n<tr>");

        if (showCurrentList) {
            buf.append("\n<td>");
            // StringBuffer.append(Object) uses HglSelect.toString to render the list.
            buf.append(currentSelect);                      // generate list 1
            buf.append("</td>");
        }

        if (showCurrentList && showAvailableList) {
            buf.append("\n<td>");
            buf.append(addButton);                          // generate operator buttons
            buf.append("<br><br>");
            buf.append(removeButton);
            buf.append("</td>");
        }

        if (showAvailableList) {
            buf.append("\n<td>");
            buf.append(availableSelect);                    // generate list 2
            buf.append("</td>");
        }

        buf.append("</tr></table>");                    // finish header

        return buf;
    }

}
