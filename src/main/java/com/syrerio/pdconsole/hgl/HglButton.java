package com.syrerio.pdconsole.hgl;

/**
 * Builds an HTML input button, with optional hidden inputs before it. With no action it is a
 * "submit" button that posts the enclosing form. With an action it is a plain "button" whose
 * onClick runs the action.
 */
public class HglButton extends HglBase {

    private final String HglButton_java_sourceCodeID =
       "$Id: @(#)13  1.11 src/pd_web_console/hgl/HglButton.java, pd.web_console, am610, 080214a 05/09/10 12:25:55 @(#) $";

    private boolean isSubmit = false;
    private String label = null;
    private String action = null;
    private String attrs = null;
    /**
     * Held by reference, not copied. getInputs hands out this same array, so changes made by a
     * caller show up in the next render.
     */
    private AttrValue[] inputs = null;

    /**
     * Html button based on the default form action. The "label" will be used as label
     * If no form action URL is specified, then a form submit button will be generated instead.
     * Refer to the form button for further information.
     *
     * @param label the button label
     */
    public HglButton(String label)
    {
        this.label = label;
    }

    /**
     * Html button. The "label" will be used as the label for the button, and the "action" as the javascript action.
     *
     * @param label the button label
     * @param action the javascript or URL to for this button.
     */
    public HglButton(String label, String action)
    {
        this.label = label;
        this.action = action;
    }

    /**
     * Html form button based on the default form action.
     * If no form action URL is specified, then a form submit button will be generated instead.
     * Refer to the form button for further information.
     *
     * @param label the button label
     * @param inputs the button hidden additional inputs.
     */
    public HglButton(String label, AttrValue[] inputs)
    {
        this.label = label;
        this.inputs = inputs;
        // The action field is still null at this point, so this constructor always marks the
        // button as a submit button.
        isSubmit = action == null;
    }

    /**
     * Html button. The "label" will be used as the label for the button, and the "action" as the action.
     * The notation is to use the "action" as the default form URL for submit.
     *  If no form action URL is specified, then a form submit button will be generated instead.
     *      This means that the inputs std NAME/VALUEs will be used for form data submission.
     *      If no form data is required, then use a submit button with no "inputs"; i.e use "inputs" as null.
     *  If an action URL is specified, then a submit button will NOT be generated.
     *      This means that the inputs std NAME/VALUEs will be used for a hidden form data submission.
     *      Will need to call the form.submit() because will not be neither a input or submit button.
     *
     * @param label the button label
     * @param action the javascript or URL to for this button.
     * @param inputs the button hidden additional inputs.
     */
    public HglButton(String label, String action, AttrValue[] inputs)
    {
        this.label = label;
        this.action = action;
        this.inputs = inputs;
        // With no action the button submits the form. With an action it only runs the onClick
        // script.
        isSubmit = action == null;
    }

    /**
     * Build a HTML button string based on member attributes.
     *
     * @return HTML button string.
     */
    public String getButton()
    {
        // The six-argument overload decides the button type from the action at render time. A
        // later setAction therefore changes the type even though the isSubmit field is not
        // updated.
        return getButton(null, label, action, inputs, visible, attrs).toString();
    }

    /**
     * Build a HTML button in the provided string buffer, based on member attributes.
     *
     * @param buf the target string buffer.
     * @return HTML button string.
     */
    public String getButton(StringBuffer buf)
    {
        return getButton(buf, label, action, inputs, visible, attrs).toString();
    }

    /**
     * Build a HTML button string based on member attributes.
     *
     * @return HTML button string.
     */
    public String toString()
    {
        return getButton(buf, label, action, inputs, visible, attrs).toString();
    }


    //
    // Setters, getters and other helper methods
    //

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
    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * setter
     */
    public void setAttrs(String attrs)
    {
        this.attrs = attrs;
    }

    /**
     * getter
     *
     * @return the list of inputs of name/value pairs as an AttrValue array. Can be modified outside this class.
     */
    public AttrValue[] getInputs()
    {
        // Returns the live array, so edits to its elements change what later renders emit.
        return inputs;
    }

    /**
     * Build a HTML button string.
     *
     * @param label the button label
     *
     * @return HTML button string.
     */
    public static StringBuffer getButton(String label)
    {
        // No action and no inputs, so this always renders a bare submit button.
        return getButton(null, label, null, null, true, null, true);
    }

    /**
     * Build a HTML button in the provided string buffer.
     *
     * @param buf the target string buffer.
     * @param label the button label
     *
     * @return HTML button string.
     */
    public static StringBuffer getButton(StringBuffer buf, String label)
    {
        return getButton(buf, label, null, null, true, null, true);
    }

    /**
     * Build a HTML button string. The notation is to use the "value" as the default form URL for submit.
     * If no form action URL is specified, then a form button will be generated.
     * This means that the std NAME/VALUEs will be used for a form submission.
     * If an action URL is specified, then a form will NOT be generated.
     * This means that the std NAME/VALUEs will be used for a hidden form submission
     * and that the default form action will be over-written.
     *
     * @param label the button label
     * @param action the URL to be submitted, this is also used as the button value/id.
     *
     * @return HTML button string.
     */
    public static StringBuffer getButton(String label, String action)
    {
        // A non-null action makes the six-argument overload emit type "button" with an onClick
        // handler instead of a submit.
        return getButton(null, label, action, null, true, null);
    }

    /**
     * Build a HTML button string in the provided buffer. The notation is to use the "value" as the default form URL for
     * submit. If no form action URL is specified, then a form button will be generated. This means that the std
     * NAME/VALUEs will be used for a form submission. If an action URL is specified, then a form will NOT be generated.
     * This means that the std NAME/VALUEs will be used for a hidden form submission and that the default form action
     * will be over-written.
     *
     * @param buf the target string buffer.
     * @param label the button label
     * @param action the URL to be submitted, this is also used as the button value/id.
     *
     * @return HTML button string.
     */
    public static StringBuffer getButton(StringBuffer buf, String label, String action)
    {
        return getButton(buf, label, action, null, true, null);
    }

    /**
     * @see HglButton.getButton(StringBuffer buf, String label, String action, AttrValue[] inputs, boolean visible)
     */
    public static StringBuffer getButton(StringBuffer buf, String label, String action, AttrValue[] inputs)
    {
        return getButton(buf, label, action, inputs, true, null);
    }

    /**
     * @see HglButton.getButton(StringBuffer buf, String label, String action, AttrValue[] inputs, boolean visible)
     */
    public static StringBuffer getButton(StringBuffer buf, String label, String action, AttrValue[] inputs,
                                         boolean visible)
    {
        return getButton(buf, label, action, inputs, visible, null);
    }

    /**
     * Build a HTML button string in the provided buffer. If no form action URL is specified,
     * then a form submit button will be generated.
     * This means that the std NAME/VALUEs will be used for a form submission.
     * If an action URL is specified, then a form will NOT be generated.
     * This means that the std NAME/VALUEs will be used for a hidden action
     * and that the default form action will be over-written.
     * Will need to call the form.submit() because will not be neither a
     * input or submit button.
     *
     * @param buf the target string buffer.
     * @param label the button label
     * @param action the URL to be submitted, this is also used as the button value/id.
     * @param inputs the button hidden additional inputs.
     * @param visible true to generate the button, false will NOT generate the button.
     * @param attrs the button html attributes.
     *
     * @return HTML button string.
     */
    public static StringBuffer getButton(StringBuffer buf, String label, String action,
                                         AttrValue[] inputs, boolean visible, String attrs)
    {
        // The type follows from the action: null gives "submit", anything else gives "button". For
        // example, label "OK" with no action and no attrs renders <input type="submit"
        // class="wclButton" ... value="OK" >.
        return getButton(buf, label, action, inputs, visible, attrs, action == null);
    }

    /**
     * Build a HTML button string in the provided buffer. If no form action URL is specified,
     * then a form submit button will be generated.
     * This means that the std NAME/VALUEs will be used for a form submission.
     * If an action URL is specified, then a form will NOT be generated.
     * This means that the std NAME/VALUEs will be used for a hidden action
     * and that the default form action will be over-written.
     * Will need to call the form.submit() because will not be neither a
     * input or submit button.
     *
     * @param buf the target string buffer.
     * @param label the button label
     * @param action the URL to be submitted, this is also used as the button value/id.
     * @param inputs the button hidden additional inputs.
     * @param visible true to generate the button, false will NOT generate the button.
     * @param attrs the button html attributes.
     * @param isSubmit true for submit button, false for function button.
     *
     * @return HTML button string.
     */
    public static StringBuffer getButton(StringBuffer buf, String label, String action,
                                         AttrValue[] inputs, boolean visible, String attrs, boolean isSubmit)
    {
        // A null buffer gets a fresh one. Otherwise output is appended to the caller's buffer, and
        // that same buffer is returned so calls can be chained.
        if (buf == null)        buf = new StringBuffer();
        // When not visible, nothing is appended and the buffer comes back unchanged.
        if (!visible)           return buf;

        // generate inputs, name/value pairs
        if (action == null && inputs != null) {
            for (int i=0; i<inputs.length; ++i) {
                AttrValue av = inputs[i];
                buf.append("\n<input type=\"hidden\" name=\"");
                // Names and values go inside double-quoted attributes, so both are HTML-encoded.
                buf.append(HglUtil.encodeHtml(av.attrname));
                buf.append("\" value=\"");
                buf.append(HglUtil.encodeHtml(av.value));
                buf.append("\">");
            }
        }
        // generate the submit button.
        buf.append("\n<input type=\"");
        // This flag is taken as given, not checked against the action. Passing true together with
        // an action yields a submit button that also carries an onClick.
        String type = isSubmit ? "submit" : "button";
        buf.append(type);
        // The mouse handlers swap the CSS class to give the hover highlight.
        buf.append("\" class=\"wclButton\" onmouseout=\"className='wclButton'\" ");
        buf.append("onmouseover=\"className='wclButtonMouseOver'\" value=\"");
        buf.append(HglUtil.encodeHtml(label));
        buf.append("\" ");
        // attrs is appended raw, not encoded, so the caller must pass well-formed attribute text.
        // The preceding value attribute already ends with a space as separator.
        if (attrs != null) {
            buf.append(attrs);
        }
        if (action != null) {
            // The script text goes through HglUtil.encode rather than encodeHtml.
            buf.append(" onClick=\"");
            buf.append(HglUtil.encode(action));
            buf.append("\"");
        }
        buf.append(">");

        return buf;
    }

}
