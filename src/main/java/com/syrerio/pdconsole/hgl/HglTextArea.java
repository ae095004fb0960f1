/*
 * Renders a labelled HTML textarea whose CSS class and optional marker image depend on a field
 * type (ENTRY, REQ or READONLY) and a validity flag. An instance keeps these settings, and its
 * toString hands them, together with the inherited visible flag, to the nine-argument static
 * getTextArea. Every other overload reaches that method with visible set to true. Output is
 * appended to the given buffer or to a new one.
 */
package com.syrerio.pdconsole.hgl;

public class HglTextArea extends HglBase {

	private final String
			HglTextArea_java_sourceCodeID =   
				"$Id: @(#)17  1.7 src/pd_web_console/hgl/HglTextArea.java, pd.web_console, am610, 080214a 07/07/09 15:23:41 @(#) $";
	public static String REQ_IMAGE = "images/field_required.gif";
	public static String ERR_IMAGE = "images/field_error.gif";
	static String ENTRY_CLASS = "entry-field";
	static String REQ_CLASS = "entry-field-required";
	static String REQ_ERR_CLASS = "entry-field-error";
	static String READONLY_CLASS = "info-field";
	public static int ENTRY = 0;
	public static int REQ = 1;
	public static int READONLY = 2;
	private int type = 0;
	private boolean valid = true;
	private String label = null;
	private String name = null;
	private String value = "";
	private static int DEFAULT_ROWS = 10;
	private static int DEFAULT_COLS = 50;
	private int rows = DEFAULT_ROWS;
	private int cols = DEFAULT_COLS;

	
	/**
	 * Rows and cols keep their defaults of 10 and 50, and the value stays empty until setValue is
	 * called.
	 */
	public HglTextArea(int type, boolean valid, String label, String name) {
		this.type = type;
		this.valid = valid;
		this.label = label;
		this.name = name;
		
	}
	public void setValue(String val) { value = val; }
	public String toString() { 
		return getTextArea(null,type,valid,label,name,value,rows,cols,visible)
		.toString(); }
	
	public static StringBuffer getTextArea(StringBuffer buf, int type, 
		String label, String name, String value, int rows, int cols) {
		// Treats the field as valid, so a REQ field gets the required image and class rather than
		// the error ones.
		return getTextArea(buf,type,true,label,name,value,rows,cols,true); }
	public static StringBuffer getTextArea(StringBuffer buf, boolean valid, 
		String label, String name, String value, int rows, int cols) {
		// Always renders a required field; valid chooses between required and error styling.
		return getTextArea(buf,REQ,valid,label,name,value,rows,cols,true); }
	public static StringBuffer getTextArea(StringBuffer buf, int type, boolean valid, 
		String label, String name, String value) {
		return getTextArea(buf,type,valid,label,name,value,DEFAULT_ROWS,DEFAULT_COLS,true); }
	public static StringBuffer getTextArea(StringBuffer buf, int type, boolean valid, 
		String label, String name, String value, int rows, int cols) {
		return getTextArea(buf,type,valid,label,name,value,rows,cols,true); }
	public static StringBuffer getTextArea(StringBuffer buf, int type, boolean valid, 
		String label, String name, String value, int rows, int cols,
		boolean visible) {
	if(buf == null) buf = new StringBuffer();
	if(!visible) return buf;
	// Only REQ fields get a leading image: REQ_IMAGE when valid, ERR_IMAGE otherwise.
	if(type == REQ)
		buf.append("<img src=\"").append(valid ? REQ_IMAGE : ERR_IMAGE).append("\">");
	
	// The label's for attribute matches the id written below, since both come from name.
	buf.append("<label class=\"wclLabel\" for=\"").append(name).append("\">").append(label).append("</label>");
	
	buf
		.append("\n<br>")
		.append("<textarea ")
		.append("class=\"");
	// Any type other than REQ or ENTRY gets READONLY_CLASS, but only exactly READONLY also gets
	// the readonly attribute. For example, type 5 is styled as info-field yet stays editable.
	if(type == REQ) buf.append(valid ? REQ_CLASS : REQ_ERR_CLASS);
	else if(type == ENTRY) buf.append(ENTRY_CLASS);
	else buf.append(READONLY_CLASS);
	buf.append("\"");
	
	if(type == READONLY) buf.append(" readonly");
	// Only the value goes through HglUtil.encodeHtml; label and name are appended as given.
	buf
		.append(" rows=\"").append(rows).append("\"")
		.append(" cols=\"").append(cols).append("\"")
		.append(" id=\"").append(name).append("\"")
		.append(" name=\"").append(name).append("\"")
		.append(">").append(HglUtil.encodeHtml(value))
		.append("</textarea>");
	
	return buf;
	}
}
