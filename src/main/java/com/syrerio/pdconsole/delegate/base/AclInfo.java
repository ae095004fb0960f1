/*
 * Holds an ACL suffix together with two arrays of AttrValue permission entries, one for groups and
 * one for super groups; the constructor stores all three references as given.
 */
package com.syrerio.pdconsole.delegate.base;

import com.syrerio.pdconsole.hgl.AttrValue;

public class
AclInfo {
	private final String AclInfo_java_sourceCodeID = "$Id: @(#)53  1.5 src/pd_web_console/delegate/java/base/AclInfo.java, pd.web_console, am610, 080214a 04/02/24 09:25:59 @(#) $";
	
	String acl_suffix = null;
	AttrValue[] group_perms = null;
	AttrValue[] super_group_perms = null;
	
	public
	AclInfo(String acl_suffix, AttrValue[] group_perms,
			AttrValue[] super_group_perms)
	{
		this.acl_suffix = acl_suffix;
		this.group_perms = group_perms;
		this.super_group_perms = super_group_perms;
	}
}
