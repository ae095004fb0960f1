package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class IPAuthBean extends BaseBean {
	private final String IPAuthBean_java_sourceCodeID = "$Id: @(#)69  1.5 src/pd_web_console/pdadmin/java/beans/IPAuthBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:18 @(#) $";
	
	private String popid = null;
	// network and netmask definition
	String  network     = null;
	boolean network_valid = true;
	String  netmask     = null;
	boolean netmask_valid = true;
	// IP authentication level
	long authLevel = 0;
	/**
	 * All three valid flags start true and change only through their setters.
	 */
	boolean authLevel_valid = true;
	// Address standing for all the other networks
	public static String ANYOTHERNW = "0.0.0.0";  
	// Creating the entry.
	private boolean create = false;
	
	// Constructor for a new, empty entry
	public IPAuthBean(String popid, ResourceBundle b) 
	{
		super(b);
		this.popid   = popid;
		// A blank entry has empty network and netmask strings and level 0.
		this.network = "";
		this.netmask = "";
		this.authLevel = 0;
	}
	
	// Constructor for getting info from pdadmin
	public IPAuthBean(String popid,
				      PDPop.IPAuthInfo info, ResourceBundle b) 
	throws PDException
	{
		super(b);
		this.popid   = popid;
		// Copies the server's address, netmask and level; the valid flags stay true.
		this.network = info.getIPAddr();
		this.netmask = info.getNetmask();
		this.authLevel = info.getIPAuthLevel();
	}
	
	public String getPopId() {
		return popid;
	}
	
	/**
	 * A null or empty value keeps the previous network and marks it invalid.
	 */
	public void setNetwork(String val) {
		if (val == null || val.length()==0) {
			val = "";
			network_valid = false;
		}
		else {
			network_valid = true;
			network = val;
		}
	}
	
	public String getNetwork(boolean showstring) {
		if (ANYOTHERNW.equals(network))
			return showstring ? getString("ipauthAnyOtherNWLabel") : "";
		return network;
	}
	
	public boolean isNetworkValid() {
		return network_valid;
	}
	
	public boolean isAnyOtherNW() {
		return ANYOTHERNW.equals(network);
	}
	
	public void setNetmask(String val) {
		if (val == null || val.length()==0) {
			val = "";
			netmask_valid = false;
		}
		else {
			netmask_valid = true;
			netmask = val;
		}
	}
	
	public String getNetmask()
	{
		if (ANYOTHERNW.equals(netmask))
			return "&nbsp;";
		return netmask;
	}
	
	public boolean isNetmaskValid() {
		return netmask_valid;
	}
	
	public void setAuthLevel(long val) {
		authLevel = val;
		authLevel_valid = true;
	}
	
	/**
	 * For example, "Forbidden" gives 1000, "15" gives 15, and "x" gives 0 and is marked invalid;
	 * an empty value keeps the old level but marks it invalid.
	 */
	public void setAuthLevel(String val) {
		if (val == null || val.length()==0) {
			val = "";
			authLevel_valid = false;
		}
		else if (val.equalsIgnoreCase("forbidden")) {
			authLevel = 1000L;
			authLevel_valid = true;
		}
		else {
			try {
				authLevel = Long.parseLong(val);
				authLevel_valid = true;
			} catch (NumberFormatException e) {
				authLevel = 0;
				authLevel_valid = false;
			}
		}
	}
	
	public long getAuthLevel() {
		return authLevel;
	}
	
	/**
	 * Level 1000 shows as the forbidden label, or as "" when showstring is false; other levels
	 * show as decimal.
	 */
	public String getAuthLevelStr(boolean showstring)
	{
		if (authLevel==1000L)
			return showstring ? getString("forbiddenLabel") : "";
		else
			return Long.toString(authLevel);
	}
	
	public boolean isForbidden() {
		return (authLevel==1000L);
	}
	
	public boolean isAuthLevelValid() {
		return authLevel_valid;
	}
	
	public boolean isCreate()	{ return create; }
	public void setCreate(boolean s)  { create = s; }
	
	/**
	 * The title and help page are always the creation variants, whatever the create flag holds.
	 */
	public String getTitle() {
		return getString("ipauthCreateTitle");
	}
	
	public String getHelpPage() {
		return getString("ipauthCreateHelpPage");
	}
	
	/**
	 * Returns null when no entry bean is stored in the session.
	 */
	public static IPAuthBean getBean(HttpServletRequest req)
	{
		return (IPAuthBean)req.getSession().getAttribute("ipauthbean");
	}
}
