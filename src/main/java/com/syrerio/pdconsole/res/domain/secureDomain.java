/*
 * Supplies the English text for the Secure Domain list, properties and create screens, plus the
 * paths of their help pages. It is a ListResourceBundle, so callers fetch each string by its key.
 */
package com.syrerio.pdconsole.res.domain;

import java.util.ListResourceBundle;

public class secureDomain extends ListResourceBundle {
	/**
	 * Each row is a String key followed by its value, and keys are case-sensitive. The text of
	 * domainCreatedMsg starts with a space, so the name placed in front of it needs no separator
	 * of its own.
	 */
	static final Object[][] contents = {
		{ "domainListTitle", 			"Secure Domain List" },
		{ "domainMatchLabel",			"The following Secure Domain(s) were found:" },
        { "noDomainFound",				"No Secure Domain found" },
		{ "domainPropTitle", 			"Secure Domain Properties" },
		{ "setDescPB",					"Set Description" },
		{ "noDomainName",				"You must specify the Secure Domain name" },
		{ "domainCreatePB",				"Create" },
		{ "domainCreateTitle",			"Create Secure Domain" },
		{ "invalidMethod",				"Invalid Method" },
		{ "requiredMsg",				"* Required entry field" },
		{ "domainIdLabel",				"Secure Domain Name: " },
		{ "descriptionLabel",			"Description: " },
        { "deleteDomainPB",	    		"Delete" },
		{ "resetPB",	        		"Reset" },
		{ "domainCreatedMsg",    		" Secure Domain created successfully" }, 
        { "availDomainLabel", 			"Available Secure Domain" },
        { "deleteDomainMsg",			"Delete this Secure Domain?" },

        { "domainCreateHelpPage",		"/html/domainCreate.html" },
        { "domainListHelpPage",			"/html/domainList.html" },
        { "domainPropHelpPage",			"/html/domainProp.html" }

	};

	/**
	 * Returns the same static array on every call, and ListResourceBundle reads it once to build
	 * its lookup map.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
