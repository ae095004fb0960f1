package com.syrerio.pdconsole.hgl;

/**
 * Renders a check box, or a radio button when a value is given, followed by an optional label. The
 * constructors use the name as the id as well.
 */
public class HglCheckbox extends HglBase {

    private final String HglCheckbox_java_sourceCodeID =
       "$Id: @(#)14  1.11 src/pd_web_console/hgl/HglCheckbox.java, pd.web_console, am610, 080214a 07/07/09 15:23:40 @(#) $";

    private String label = null;
    private String name = null;
    private String id = null;
    /**
     * This field is private and nothing in the class assigns it, so an instance always renders a
     * check box, never a radio button.
     */
    private String value = null;
    private String onclick = null;
    private boolean checked = false;
    private boolean disabled = false;

    /**
     * HTML check box followed by a label.
     *
     * @param label the label for the check box.
     * @param name the form name/id for the check box.
     * @param checked boolean to set the selected state of this input.
     */
    public HglCheckbox(String label, String name, boolean checked)
    {
        this.label = label;
        this.name = name;
        // The id mirrors the name so that the label's for attribute points at this input.
        this.id = name;
        this.checked = checked;
    }

    /**
     * HTML check box followed by a label.
     *
     * @param label the label for the check box.
     * @param name the form name/id for the check box.
     * @param checked boolean to set the selected state of this input.
     * @param disabled boolean to set the disabled state of this input.
     */
    public HglCheckbox(String label, String name, boolean checked, boolean disabled)
    {
        this.label = label;
        this.name = name;
        this.id = name;
        this.checked = checked;
        this.disabled = disabled;
    }

    /**
     * Build an HTML string based on member attributes.
     *
     * @return HTML string.
     */
    public String toString()
    {
        // Each call renders into a new buffer, so repeated toString calls give independent
        // strings.
        StringBuffer buf = getCheckbox(null, label, name, id, value, checked, disabled, onclick, visible);
        return buf.toString();
    }

    /**
     * Build an HTML check box followed by a label.
     *
     * @param buf the string buffer where the text is appended to.
     * @param label the label for the check box.
     * @param name the form name/id for the check box.
     * @param checked boolean to set the selected state of this input.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(StringBuffer buf, String label,
                                           String name, boolean checked)
    {
        return getCheckbox(buf, label, name, name, null, checked, false, null, true);
    }

    /**
     * Build an HTML check box followed by a label.
     *
     * @param buf the string buffer where the text is appended to.
     * @param label the label for the check box.
     * @param name the form name/id for the check box.
     * @param checked boolean to set the selected state of this input.
     * @param disabled boolean to set the disabled state of this input.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(StringBuffer buf, String label,
                                           String name, boolean checked, boolean disabled)
    {
        return getCheckbox(buf, label, name, name, null, checked, disabled, null, true);
    }

    /**
     * Build an HTML check box followed by a label.
     *
     * @param label the label for the check box.
     * @param name the form name/id for the check box.
     * @param checked boolean to set the selected state of this input.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(String label, String name, boolean checked)
    {
        return getCheckbox(null, label, name, name, null, checked, false, null, true);
    }

    /**
     * Build an HTML check box followed by a label.
     *
     * @param label the label for the check box.
     * @param name the form name/id for the check box.
     * @param checked boolean to set the selected state of this input.
     * @param onclick the action to take when the button is pressed.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(String label, String name, boolean checked, String onclick)
    {
        return getCheckbox(null, label, name, name, null, checked, false, onclick, true);
    }

    /**
     * Build an HTML check box followed by a label.
     *
     * @param label the label for the check box.
     * @param name the form name/id for the check box.
     * @param checked boolean to set the selected state of this input.
     * @param disabled boolean to set the disabled state of this input.
     * @param onclick the action to take when the button is pressed.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(String label, String name, boolean checked,
                                           boolean disabled, String onclick)
    {
        return getCheckbox(null, label, name, name, null, checked, disabled, onclick, true);
    }

    /**
     * Build an HTML radio button followed by a label.
     *
     * @param buf the string buffer where the text is appended to.
     * @param label the label for the radio button.
     * @param name the form name/id for the radio button.
     * @param value   the value for the radio button.
     * @param checked boolean to set the selected state of this input.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(StringBuffer buf, String label,
                                           String name, String value, boolean checked)
    {
        // A non-null value turns the output into a radio button that shares the given name as its
        // group.
        return getCheckbox(buf, label, name, name, value, checked, false, null, true);
    }

    /**
     * Build an HTML radio button followed by a label.
     *
     * @param buf the string buffer where the text is appended to.
     * @param label the label for the radio button.
     * @param name the form name/id for the radio button.
     * @param value the value for the radio button.
     * @param checked boolean to set the selected state of this input.
     * @param onclick the action to take when the button is pressed.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(StringBuffer buf, String label,
                                           String name, String value, boolean checked,
                                           String onclick)
    {
        return getCheckbox(buf, label, name, name, value, checked, false, onclick, true);
    }

    /**
     * Build an HTML radio button followed by a label.
     *
     * @param buf the string buffer where the text is appended to.
     * @param label the label for the radio button.
     * @param name the form name to group radio button.
     * @param id the form id for the radio button.
     * @param value the value for the radio button.
     * @param checked boolean to set the selected state of this input.
     * @param disabled boolean to set the disabled state of this input.
     * @param onclick the action to take when the button is pressed.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(StringBuffer buf, String label,
                                           String name, String id, String value,
                                           boolean checked, boolean disabled,
                                           String onclick)
    {
        return getCheckbox(buf, label, name, id, value, checked, disabled, onclick, true);
    }

    /**
     * Build an HTML radio button (when a value is given) or check box, followed by a label.
     *
     * @param buf the string buffer where the text is appended to.
     * @param label the label for the radio button.
     * @param name the form name to group radio button.
     * @param id the form id for the radio button.
     * @param value the value for the radio button.
     * @param checked boolean to set the selected state of this input.
     * @param disabled boolean to set the disabled state of this input.
     * @param onclick the action to take when the button is pressed.
     * @param visible true to generate the input.
     *
     * @return HTML string.
     */
    public static StringBuffer getCheckbox(StringBuffer buf, String label,
                                           String name, String id, String value,
                                           boolean checked, boolean disabled,
                                           String onclick, boolean visible)
    {
        // A null buffer gets a fresh one. Otherwise output is appended, and the same buffer is
        // returned.
        if (buf == null)       buf = new StringBuffer();
        // When not visible, nothing is appended.
        if (!visible)          return buf;

        // The input type depends only on whether a value is present. Radios in one group share a
        // name, so each one needs its own id to keep the label for links distinct.
        if (value != null)     buf.append("<input type=\"radio\" id=\"");
        else                   buf.append("<input type=\"checkbox\" id=\"");

        buf.append(HglUtil.encodeHtml(id));
        buf.append("\" name=\"");
        buf.append(HglUtil.encodeHtml(name));
        buf.append("\"");

        if (value != null) {
            buf.append(" value=\"");
            buf.append(HglUtil.encodeHtml(value));
            buf.append("\"");
        }

        // These are HTML boolean attributes: their presence alone turns the state on.
        if (checked) buf.append(" checked");
        if (disabled) buf.append(" disabled");

        if (onclick != null) {
            buf.append(" onClick=\"");
            // The handler text goes through HglUtil.encode rather than encodeHtml.
            buf.append(HglUtil.encode(onclick));
            buf.append("\"");
        }
        buf.append(">");
        // No label element is written for a null label. When there is one, its for attribute uses
        // the id so that clicking the label toggles the input.
        if (label != null) {
            buf.append("<label class=\"wclLabel\" for=\"");
            buf.append(HglUtil.encodeHtml(id));
            buf.append("\">");
            buf.append(HglUtil.encodeHtml(label));
            buf.append("</label>");
        }
        return buf;
    }


}
