/*
 * Provides the English text for the GSO resource and GSO resource group screens: lists,
 * properties, create forms, delete prompts and membership labels, together with help-page paths.
 * ListResourceBundle reads the rows below and serves each string by its key.
 */
package com.syrerio.pdconsole.res.gso;

import java.util.ListResourceBundle;

public class gso extends ListResourceBundle {
	/**
	 * Keys for single resources and for resource groups are kept apart, for example noGSOName and
	 * noGSOGroupName, so a caller must pick the key that matches the object it shows.
	 * gsoCreatedMsg and gsoGroupCreatedMsg begin with a space so they read on directly after a
	 * name.
	 */
	static final Object[][] contents = {
		{ "gsoListTitle", 				"GSO Resource List" },
		{ "gsoGroupListTitle",			"GSO Resource Group List" },
		{ "gsoMatchLabel",				"The following GSO resources were found:" },
		{ "groupMatchLabel",			"The following GSO Groups were found:" },
        { "noGSOFound",					"No GSO found" },
		{ "gsoPropTitle", 				"GSO Resource Properties" },
		{ "gsoGroupPropTitle", 			"GSO Resource Group Properties" },
		{ "gsoModifyPB",				"Modify" },
		{ "noGSOName",					"You must specify the GSO name" },
		{ "noGSOGroupName",				"You must specify the GSO Group name" },
		{ "gsoCreatePB",				"Create" },
		{ "gsoCreateTitle",				"Create GSO Resource" },
		{ "gsoGroupCreateTitle",		"Create GSO Resource Group" },
		{ "invalidMethod",				"Invalid Method" },
		{ "requiredMsg",				"* Required entry field" },
		{ "gsoIdLabel",					"GSO Name: " },
		{ "gsoGroupIdLabel",			"GSO Group Name: " },
		{ "descriptionLabel",			"Description: " },
        { "deleteGSOPB",	    		"Delete" },
		{ "resetPB",	        		"Reset" },
		{ "gsoCreatedMsg",    			" GSO created successfully" },
		{ "gsoGroupCreatedMsg",    		" GSO Group created successfully" },
        { "gsoMembersLabel", 			"GSO Members" },
        { "availGsosLabel", 			"Available GSO" },
        { "deleteGSOMsg",				"Delete this GSO?" },
        { "deleteGroupMsg",				"Delete this GSO Group?" },

        { "gsoGroupCreateHelpPage",		"/html/gsoGroupCreate.html" },
        { "gsoGroupListHelpPage",		"/html/gsoGroupList.html" },
        { "gsoGroupPropHelpPage",		"/html/gsoGroupProp.html" },
        { "gsoCreateHelpPage",			"/html/gsoCreate.html" },
        { "gsoListHelpPage",			"/html/gsoList.html" },
        { "gsoPropHelpPage",			"/html/gsoProp.html" }

	};

	/**
	 * Returns the static table unchanged, and ListResourceBundle loads it into its lookup map on
	 * first access.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
