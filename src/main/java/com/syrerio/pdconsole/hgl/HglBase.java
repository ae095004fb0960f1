package com.syrerio.pdconsole.hgl;

/**
 * Base for objects that render as HTML text into a StringBuffer. Both flags default to true:
 * visible and left-to-right.
 */
public class HglBase {

    private final String HglBase_java_sourceCodeID =
        "$Id: @(#)12  1.5 src/pd_web_console/hgl/HglBase.java, pd.web_console, am610, 080214a 05/05/09 13:50:19 @(#) $";

    // Buffer data used to construct the HTML object elements
    StringBuffer    buf = null;

    // 'True' if a visible entity should be rendered.
    boolean         visible = true;

    // 'True' if the entity should be rendered
    // with appropriate HTML elements that indicate
    // the display orientation.
    boolean         isLeftToRight = true;


    /**
     * HglBase Constructor. This constructor initializes
     * an HglBase object.
     */
    public HglBase()
    {
    }

    /**
     * HglBase Constructor. This constructor initializes
     * an HglBase object using the given StringBuffer object
     *
     * @param buf This parameter represents the StringBuffer
     * object that will be used to construct the HTML elements.
     */
    public HglBase(StringBuffer buf)
    {
        // The buffer is held, not copied; text appended to it elsewhere shows in toString().
        this.buf = buf;
    }

    /**
     * This method will indicate if the object
     * build be 'visible' in the final HTML result.
     * <p>
     * @param set 'true' will be set if the object
     * should be visible, and 'false' otherwise.
     **/
    public void setVisible(boolean set)
    {
        visible = set;
    }

    /**
     * This method will return an indication of whether
     * the object should be 'visible' in the final HTML result.
     * <p>
     * @return Returns 'true' if should be visible and 'false'
     * otherwise.
     */
    public boolean isVisible()
    {
        return visible;
    }

    /**
     * This method will indicate if the object
     * build should be displayed in horozontal
     * alignment with the default being in
     * left-to-right alignment.
     * <p>
     * @param set 'true' will be set if the object
     * should be left to right, and 'false' otherwise.
     **/
    public void setLeftToRight(boolean set)
    {
        isLeftToRight = set;
    }

    /**
     * This method will return an indication of whether
     * the object should be rendered as left-to-right or
     * right-to-left horozontal orientation.
     * <p>
     * @return Returns 'true' if rendered left to right
     * and 'false' if rendered right-to-left.
     */
    public boolean isLeftToRight()
    {
        return isLeftToRight;
    }

    /**
     * This method returns the HTML object as a
     * String.
     *
     *
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Renders as the empty string until a buffer is set.
        return (buf == null ? "" : buf.toString());
    }

    /**
     * This method will generate the HTML text for
     * an object. This method will set the StringBuffer
     * object that will contain the HTML text and then
     * call the toString method.
     * <p>
     * @param buf This parameter represents the StringBuffer object
     * that will be used to build the HTML text for this object.
     *
     * @return Returns a String with the HTML text for this object.
     *
     * @see HglBase#toString()
     */
    public String toString(StringBuffer buf)
    {
        // The buffer is kept, so later calls to toString() without an argument return its contents
        // too, including anything appended to it afterwards.
        this.buf = buf;
        return toString();
    }
}
