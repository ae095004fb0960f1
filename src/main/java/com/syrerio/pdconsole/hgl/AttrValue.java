/*
 * Pairs an attribute name with a value, and compares and hashes instances by both strings so they
 * can act as keys in hash-based collections.
 */
package com.syrerio.pdconsole.hgl;

public class AttrValue {
	
	private final String AttrValue_java_sourceCodeID =
		"$Id: @(#)39  1.4 src/pd_web_console/hgl/AttrValue.java, pd.web_console, am610, 080214a 04/02/24 09:25:49 @(#) $";
	
	public String attrname;
	public String value;
	
	public AttrValue(String attrname, String value) {
		this.attrname = attrname;
		this.value = value;
	}
	
	public boolean equals(Object o) {
		if(!(o instanceof AttrValue))
			return false;
		
		AttrValue av = (AttrValue)o;
		return av.attrname.equals(this.attrname) && av.value.equals(this.value);
	}
	
	public int hashCode() {
		int h = (attrname == null) ? 0 : attrname.hashCode();
		// Combines the two hashes as 31 times the name hash plus the value hash, so name hash 5
		// and value hash 7 give 162.
		return 31 * h + ((value == null) ? 0 : value.hashCode());
	}
}
