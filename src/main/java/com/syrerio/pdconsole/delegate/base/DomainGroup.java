/*
 * Pairs a domain id with one level value; ConsoleUser builds one for each level group the user
 * belongs to and reads both through the getters.
 */
package com.syrerio.pdconsole.delegate.base;

public class
DomainGroup {
	private final String DomainGroup_java_sourceCodeID = "$Id: @(#)43  1.3 src/pd_web_console/delegate/java/base/DomainGroup.java, pd.web_console, am610, 080214a 04/02/24 09:25:51 @(#) $";
	
	String domainid = null;
	int type;

	public
	DomainGroup(String domainid, int type)
	{
		this.domainid = domainid;
		this.type = type;
	}

	public int
	getType()
	{
		return type;
	}

	public String
	getId()
	{
		return domainid;
	}

}
