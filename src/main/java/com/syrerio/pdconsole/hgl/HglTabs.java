/*
 * Builds the HTML for a row of tabs: a divider strip, then a row with three cells per label (left
 * edge image, text, right edge image), then a one-pixel row beneath them. Instances hold the
 * labels, links and open index and pass them to the static getTabs, which does all of the
 * rendering into a StringBuffer. The static overloads let callers append into a shared buffer
 * without an instance. The open tab is drawn on a white background without a link, and its strip
 * in the bottom row is also white, while every other tab becomes a linkbar anchor.
 */
package com.syrerio.pdconsole.hgl;

public class HglTabs extends HglBase {
	
	private final String
			HglTabs_java_sourceCodeID =   
				"$Id: @(#)19  1.8 src/pd_web_console/hgl/HglTabs.java, pd.web_console, am610, 080214a 05/05/09 13:50:20 @(#) $";
	private String[] labels = null;
	private String[] links = null;
	/**
	 * Index of the tab drawn as open; a value outside 0..labels.length-1 leaves every tab as a
	 * link.
	 */
	private int num_open = 0;
	private static String DIVIDER_IMAGE = "images/dividerLine.gif";
	private static String TAB_LEFT_IMAGE = "images/tab_left.gif";
	private static String TAB_RIGHT_IMAGE = "images/tab_right.gif";
	/**
	 * Opens the first tab by default.
	 */
	public HglTabs(String[] labels, String[] links) { this(labels,links,0); }
	public HglTabs(String[] labels, String[] links, int num_open) {
		this.labels = labels;
		this.links = links;
		this.num_open = num_open;
	}
	/**
	 * @param textDirection - "rtl" or "ltr", horizontal reading order
	 */
	public String toString(String textDirection) {
		// The inherited visible flag decides whether anything is written at all.
		return getTabs(null,labels,links,num_open,visible,textDirection).toString();
	}
	public String toString() {
		return getTabs(null,labels,links,num_open,visible,"ltr").toString();
	}
	public void setOpen(int num) {
		// Ignores indexes at or beyond labels.length and any call while labels is null; a negative
		// index is stored and then matches no tab.
		if(labels != null && num < labels.length) num_open = num;
	}
	public static StringBuffer getTabs(StringBuffer buf, String[] labels, String[] links, int num_open, boolean visible) {
		return getTabs(buf,labels,links,num_open,visible,"ltr");
	}
	public static StringBuffer getTabs(StringBuffer buf, String[] labels, String[] links,
			int num_open, boolean visible, String textDirection) {
		// Any value other than exactly "ltr" is treated as right-to-left; textDirection must not
		// be null because equals is called on it.
		boolean isLeftToRight = textDirection.equals("ltr") ? true : false;
		if(buf == null) buf = new StringBuffer();
		// Hidden or empty input still returns the buffer, which may be new, so callers can keep
		// appending to it.
		if(!visible) return buf;
		if(labels == null || labels.length == 0 || links == null || links.length == 0)
			return buf;
		buf.append("<table width=\"95%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n<tr>")
		   .append("\n<td height=\"2\" background=\"").append(DIVIDER_IMAGE).append("\">")
		   .append("<img src=\"").append(DIVIDER_IMAGE).append("\" width=\"1\" height=\"2\"></td></tr>")
		   .append("\n<tr>")
		   .append("\n<td class=\"divider\">")
		   .append("\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\">")
		   .append("\n<tr>");
		// Each tab adds four cells: a 2px divider spacer plus three tab cells. links[i] is read
		// for every tab that is not open, so links needs at least as many entries as labels.
		for(int i=0; i < labels.length; i++) {
			
			buf.append("\n<td class=\"divider\" width=\"2px\"></td>");
			if(i != num_open) {
				buf.append("<td class=\"linkbar\" valign=\"top\" width=\"8px\"><img src=\"");
				// With "rtl" the edge images are swapped, so a tab's first cell gets
				// TAB_RIGHT_IMAGE and its last cell gets TAB_LEFT_IMAGE.
				if(isLeftToRight)
					buf.append(TAB_LEFT_IMAGE);
				else
					buf.append(TAB_RIGHT_IMAGE);
				buf.append("\" width=\"8px\" valign=\"top\"></td>")   
					.append("\n<td class=\"linkbar\" align=\"center\" nowrap><a href=\"")
					.append(HglUtil.encode(links[i])).append("\" class=\"linkbar\">").append(labels[i]).append("</a></td>")
					.append("\n<td class=\"linkbar\" valign=\"top\" width=\"8px\"><img src=\"");
				if(isLeftToRight)
					buf.append(TAB_RIGHT_IMAGE);
				else
					buf.append(TAB_LEFT_IMAGE);
				buf.append("\" width=\"8px\" valign=\"top\"></td>");
			} else {
				// The open tab has no anchor and uses a white background instead of the linkbar
				// class.
				buf.append("\n<td bgcolor=\"#FFFFFF\" valign=\"top\" width=\"8px\"><img src=\"");
				if(isLeftToRight)
					buf.append(TAB_LEFT_IMAGE);
				else
					buf.append(TAB_RIGHT_IMAGE);
				buf.append("\" width=\"8px\" valign=\"top\"></td>")
					.append("\n<td bgcolor=\"#FFFFFF\" align=\"center\" nowrap>").append(labels[i]).append("</td>")
					.append("\n<td bgcolor=\"#FFFFFF\" valign=\"top\" width=\"8px\"><img src=\"");
						if(isLeftToRight)
							buf.append(TAB_RIGHT_IMAGE);
						else
							buf.append(TAB_LEFT_IMAGE);
						buf.append("\" width=\"8px\" valign=\"top\"></td>");
			}							
		}
		buf.append("<td class=\"divider\" width=\"2px\"></td></tr>")
		   .append("\n<tr>");
		// The bottom row mirrors the cell layout above, with one 2px divider cell plus a colspan=3
		// cell per tab, so its columns line up with the tab cells. Only the open tab's strip is
		// white.
		for(int i=0; i < labels.length; i++) {
			buf.append("<td class=\"divider\" height=\"1px\" width=\"2px\"></td>");
			if(i != num_open)  {
				buf.append("<td class=\"divider\" colspan=\"3\" height=\"1px\"></td>");
			} else {
				buf.append("<td bgcolor=\"#FFFFFF\" colspan=\"3\" height=\"1px\"></td>");
			} 
		}
		// Closes the inner table, then the outer table it sits in.
		buf.append("</tr></table></td></tr></table>");
		
		return buf;
	}
}
