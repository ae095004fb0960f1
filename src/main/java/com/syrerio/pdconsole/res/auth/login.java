package com.syrerio.pdconsole.res.auth;

import java.util.ListResourceBundle;

/**
 * Language resources for the WebUI login page.
 */
public class login extends ListResourceBundle {
	
    public Object[][] getContents(){ return contents; }
    
    /**
     * charset and textDirection are kept per locale, so other locale versions of this bundle may
     * set them differently. loginMsg is two literals joined together. The leading space in " your"
     * keeps it apart from "exit", and the value carries HTML markup.
     */
    static final Object[][] contents = {
	/* charset */
	{"charset", "UTF-8"},

	/* text direction */
	{"textDirection", "ltr"},

	/* product logo */
	{"pdProductImage", "Product Image"}, // product image resource name
		
	/* PD Login Banner */
	{"loginTitle", "Access Manager Login"},

	/* button labels */
	{"loginPB", "Login"},

	/* User Id TextField  labels */
	{"userIdLabel", "User ID:"},

	/* Password Field labels */
	{"passwordLabel", "Password:"},

	/* Domain Combo Box */
	{"domainLabel", "Domain:"},
	
	{"loginError", "Must enter a User ID and Password"},
	
	/* realm name */
	{"realm", "Access Manager WPM"},
				
	/* message when logging out */
	{"loginMsg", "You have logged out successfully.<br>You may need to exit"
	+ " your browser to remove login information saved by your browser."}	
    };
}
