package com.syrerio.pdconsole.hgl;

/**
 * An image wrapped in a hyperlink to the action, with a CSS class swap on hover.
 */
public class HglImageButton extends HglBase {

    private final String HglImageButton_java_sourceCodeID =
       "$Id: @(#)15  1.6 src/pd_web_console/hgl/HglImageButton.java, pd.web_console, am610, 080214a 05/02/15 16:07:02 @(#) $";


    /**
     * This class name is written both as the initial class and as the mouse-out class, restoring
     * the image after hover.
     */
    private static String CLASS = "wclTableButton";
    private static String ROLL_OVER_CLASS = "wclTableButtonOver";

    private String imagePath = null;
    private String action = null;
    private String altText = null;
    private int height = 0;
    private int width = 0;

    /**
     * Nothing assigns this field, so toString always passes null and renders into a fresh buffer.
     */
    private StringBuffer buf = null;


    /**
     * Html image button. The "imagePath" will be used as the image path,
     * and the "action" as the href link.
     *
     * @param imagePath the image source to be used for this button.
     * @param action the javascript or URL to be executed.
     */
    public HglImageButton(String imagePath, String action)
    {
        this.imagePath = imagePath;
        this.action = action;
    }

    /**
     * Html image button. The "imagePath" will be used as the image path,
     * and the "action" as the href link.
     *
     * @param imagePath the image source to be used for this button.
     * @param action the javascript or URL to be executed.
     * @param alt the alternate text for when you hover over the image
     */
    public HglImageButton(String imagePath, String action, String alt)
    {
        this.imagePath = imagePath;
        this.action = action;
        this.altText = alt;
    }

    /**
     * Build an HTML string based on member attributes.
     *
     * @return HTML string.
     */
    public String getImageButton()
    {
        return getImageButton(null, imagePath, action, altText, visible).toString();
    }

    /**
     * Build an HTML string based on member attributes and given buffer.
     *
     * @param buf the string buffer where the text is to be appended.
     *
     * @return HTML string.
     */
    public String getImageButton(StringBuffer buf)
    {
        return getImageButton(buf, imagePath, action, altText, visible).toString();
    }

    /**
     * Build an HTML string based on member attributes.
     *
     * @return HTML string.
     */
    public String toString()
    {
        return getImageButton(buf, imagePath, action, altText, visible).toString();
    }

    //
    // Setters, getters and other helper methods
    //
    /**
     * setter
     */
    public void setAction(String action)
    {
        this.action = action;
    }

    //
    // statics
    //

    /**
     * Build an HTML image button, which is just a hyper link to the action.
     *
     * @param buf the string buffer where the text is to be appended.
     * @param imagePath the image path/URL.
     * @param action the URL to be executed.
     * @param alt the alternate text for when you hover over the image
     *
     * @return HTML string.
     */
    public static StringBuffer getImageButton(StringBuffer buf, String imagePath, String action,
                                              String alt, boolean visible)
    {
        // A null buffer gets a fresh one. Otherwise output is appended, and the same buffer is
        // returned.
        if (buf == null)       buf = new StringBuffer();
        if (!visible)          return buf;

        buf.append("<a href=\"");
        // The href and src go through HglUtil.encode, while the alt text below uses encodeHtml.
        buf.append(HglUtil.encode(action));
        buf.append("\"><img src=\"");
        buf.append(HglUtil.encode(imagePath));
        buf.append("\" border=\"0\" class=\"");
        buf.append(CLASS);
        buf.append("\" onmouseout=\""); buf.append("this.className='");
        buf.append(CLASS); buf.append("'\" onmouseover=\"");
        buf.append("this.className='"); buf.append(ROLL_OVER_CLASS); buf.append("'\"");
        // The alt attribute is left out when alt is null.
        if (alt != null) {
            buf.append(" alt=\"");
            buf.append(HglUtil.encodeHtml(alt));
            buf.append("\"");
        }
        buf.append("></a>");

        return buf;
    }

    //----------------------------------------------------------
    // Main
    //----------------------------------------------------------

    public static void main(String[] args)
    {
      // create the ImageButton
      System.out.println("\n" + getImageButton(null, "images/img1", "location=del", "a button", true) + "\n");
    }
}
