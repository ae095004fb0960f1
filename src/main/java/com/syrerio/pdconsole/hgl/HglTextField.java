/*
 * Renders a labelled HTML input element whose type (text, password or file), CSS class and
 * readonly or disabled attribute follow from a field type code, a validity flag and two booleans.
 * Instances hold settings changed through setters. Their toString passes these, with the inherited
 * visible flag, to the twelve-argument static getTextField, which every overload calls. The
 * instance path never produces password or file inputs. Unset options fall back to fixed defaults:
 * size 30, no maxlength and no key handler.
 */
package com.syrerio.pdconsole.hgl;

public class HglTextField extends HglBase {

	private final String
			HglTextField_java_sourceCodeID =   
				"$Id: @(#)18  1.13 src/pd_web_console/hgl/HglTextField.java, pd.web_console, am610, 080214a 07/07/09 15:23:42 @(#) $";
	public static String REQ_IMAGE = "images/field_required.gif";
	public static String ERR_IMAGE = "images/field_error.gif";
	static String ENTRY_CLASS = "entry-field";
	static String FILE_CLASS = "entry-field-file";
	static String REQ_CLASS = "entry-field-required";
	static String REQ_ERR_CLASS = "entry-field-error";
	static String READONLY_CLASS = "info-field";
	public static int ENTRY = 0;
	public static int REQ = 1;
	public static int READONLY = 2;
	/**
	 * DISABLED renders with READONLY_CLASS styling plus a disabled attribute.
	 */
	public static int DISABLED = 3;
	private int type = 0;
	private boolean valid = true;
	private String label = null;
	private String name = null;
	private String value = "";
	private int size = 30;
	/**
	 * Zero means no maxlength attribute is written.
	 */
	private int maxLength = 0;
	/**
	 * Script text written verbatim into onKeyPress; null leaves the attribute out.
	 */
	private String onKeyPress = null;
	
	public HglTextField(int type, boolean valid, String label, String name) {
		// Starts the field with an empty value.
		this(type,valid,label,name,"");
	}
	
	public HglTextField(int type, boolean valid, String label, String name, String value) {
		this.type = type;
		this.valid = valid;
		this.label = label;
		this.name = name;
		this.value = value;
	}
	public void setName(String n) { name=n; }
	public void setValue(String val) { value = val; }
	public void setValid(boolean val) { valid = val; }
	public void setSize(int val) { size = val; }
	public void setMaxLength(int val) { maxLength = val; }
	public void setOnKeyPress(String s) { onKeyPress = s; }	
	public String toString() { 
		return getTextField(null,type,valid,label,name,value,size,maxLength,
				onKeyPress,false,false,visible).toString();
	}
	
	public static StringBuffer getTextField(StringBuffer buf, int type, 
			String label, String name, String value, int size) {
		// These shorter overloads fix maxLength at 0 and onKeyPress at null, so neither attribute
		// is written, and they always render.
		return getTextField(buf,type,true,label,name,value,size,0,null,false,false,true);
	}
	public static StringBuffer getTextField(StringBuffer buf, boolean valid, 
			String label, String name, String value, int size) {
		return getTextField(buf,REQ,valid,label,name,value,size,0,null,false,false,true);
	}
	public static StringBuffer getTextField(StringBuffer buf, int type, boolean valid, 
			String label, String name, String value, int size) {
		return getTextField(buf,type,valid,label,name,value,size,0,null,false,false,true);
	}
	public static StringBuffer getTextField(StringBuffer buf, int type, boolean valid, 
			String label, String name, String value, int size, boolean isPwd) {
		return getTextField(buf,type,valid,label,name,value,size,0,null,isPwd,false,true);
	}
	public static StringBuffer getTextField(StringBuffer buf, int type, boolean valid, 
			String label, String name, String value, int size, boolean isPwd, boolean isFile) {
		return getTextField(buf,type,valid,label,name,value,size,0,null,isPwd,isFile,true);
	}
	public static StringBuffer getTextField(StringBuffer buf, int type, boolean valid, 
			String label, String name, String value, int size, int maxLength, String onKeyPress, 
			boolean isPwd, boolean isFile) {
		return getTextField(buf,type,valid,label,name,value,size,maxLength,onKeyPress,isPwd,isFile, true);
	}
	public static StringBuffer getTextField(StringBuffer buf, int type, boolean valid, 
			String label, String name, String value, int size, int maxLength, String onKeyPress, 
			boolean isPwd, boolean isFile, boolean visible) {
		if(buf == null) buf = new StringBuffer();
		if(!visible) return buf;
		// Only REQ fields get a leading image: REQ_IMAGE when valid, ERR_IMAGE otherwise.
		if(type == REQ)
			buf.append("<img src=\"").append(valid ? REQ_IMAGE : ERR_IMAGE).append("\">");
		
		// The label's for attribute matches the id written below, since both come from name.
		buf.append("<label class=\"wclLabel\" for=\"").append(name).append("\">").append(label).append("</label>");
		buf.append("<br>")
			.append("<input type=\"");
		// isPwd takes precedence over isFile for the input type. With both true the element is a
		// password field, yet it still gets FILE_CLASS below.
		if(isPwd)
			buf.append("password\" class=\"");
		else if(isFile)
			buf.append("file\" class=\"");
		else
			buf.append("text\" class=\"");
		// isFile picks FILE_CLASS before any type check, so a file input never shows required or
		// error styling. Types other than REQ and ENTRY fall through to READONLY_CLASS.
		if(isFile)
			buf.append(FILE_CLASS);
		else if(type == REQ)
			buf.append(valid ? REQ_CLASS : REQ_ERR_CLASS);
		else if(type == ENTRY)
			buf.append(ENTRY_CLASS);
		else
			buf.append(READONLY_CLASS);
		buf.append("\"");
		
		// The READONLY and DISABLED attributes are added independently of the class chosen above.
		if(type == READONLY) buf.append(" readonly");
		if(type == DISABLED) buf.append(" disabled");
		buf
			.append(" size=\"").append(size).append("\"");
		// For example, maxLength 0 or -1 leaves the attribute out, while maxLength 64 writes
		// maxlength="64".
		if(maxLength > 0) {
			buf
				.append(" maxlength=\"").append(maxLength).append("\"");
		}
		// Only value goes through HglUtil.encodeHtml; name, label and onKeyPress are written as
		// given.
		buf
			.append(" id=\"").append(name).append("\"")
			.append(" name=\"").append(name).append("\"")
			.append(" value=\"").append(HglUtil.encodeHtml(value)).append("\"");
		if(onKeyPress != null) {
			buf
				.append(" onKeyPress=\"").append(onKeyPress).append("\"");
		}
		// The tag ends with a plain > and no closing slash.
		buf.append(">");
		
		return buf;
	}
}
