package com.syrerio.pdconsole.hgl;

/**
 * Main class for HGL link objects.
 */

public class HglLink {
	private String label = null;
	private String url = null;
	private String html_class = null;
	private String target = null;

	/**
	 * Constructor.
	 */
	public HglLink(String label, String url) {
		this.label = label;
		this.url = url;
	}	

	/**
	 * toString method.
	 */
	public String toString() {
		return getLink(null, label, url, html_class, target).toString();
	}
	
	/**
	 *	Print out link.
	 */
	public static StringBuffer getLink(StringBuffer buf, String label, String url) {
		return getLink(buf, label, url, null, null);
	}
	
	/**
	 *	Print out link.
	 */
	public static StringBuffer getLink(String label, String url) {
		return getLink(null, label, url, null, null);
	}
	
	/**
	 *	Print out link.
	 */
	public static StringBuffer getLink(String label, String url, String html_class) {
		return getLink(null, label, url, html_class, null);
	}
	
	/**
	 *	Print out link.
	 */
	public static StringBuffer getLink(String label, String url, String html_class, String target) {
		return getLink(null, label, url, html_class, target);
	}

	/**
	 *	Print out link.
	 */
	public static StringBuffer getLink(StringBuffer buf, String label, String url, String html_class, String target) {
		if(buf == null)
			buf = new StringBuffer();	// no buffer was given, create new one
		// The class and target attributes are written only when given; otherwise the tag carries
		// href alone.
		if(html_class != null) {
			buf.append("<a class=\"");	// uses a class
			buf.append(html_class);
			buf.append("\" ");
		} else {
			buf.append("<a ");			// uses no class
		}
		if(target != null) {
			buf.append("target=\"");
			buf.append(target);
			buf.append("\" ");
		}
		buf.append("href=\"");
		// The url goes through HglUtil.encode, but label is appended as given, so a label may
		// carry markup.
		buf.append(HglUtil.encode(url));
		buf.append("\">");
		buf.append(label);
		buf.append("</a>");
		return buf;
	}
}
