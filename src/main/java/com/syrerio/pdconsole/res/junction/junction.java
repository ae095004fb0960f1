/*
 * Supplies English strings for the WebSEAL junction screens: listing the junctions of a server,
 * creating and modifying a junction, and adding, changing or removing junction servers. It also
 * holds the labels for junction types, basic-authentication handling, client identity headers,
 * fairness limits, mutual SSL, WebSphere single sign-on and stateful junctions. Help-page paths
 * are listed per junction type and per page. ListResourceBundle builds its lookup from the
 * contents rows, and callers fetch each string by key.
 */
package com.syrerio.pdconsole.res.junction;

import java.util.ListResourceBundle;

/**
 * Loaded by ResourceBundle.getBundle under the fully qualified name
 * com.syrerio.pdconsole.res.junction.junction. As with any ListResourceBundle, getString throws
 * MissingResourceException for a key that neither this class nor a parent bundle holds, rather
 * than returning null. Key case matters, so ivUserLabel and ivUserlLabel are two separate entries.
 */
public class junction extends ListResourceBundle {
	/**
	 * Rows are String key and value pairs, and keys must stay distinct. Several keys share the
	 * same text yet are still looked up separately, so changing one leaves the others alone. For
	 * example, targetPortLabel and proxyPortLabel both read "TCP Port:", the mutual-authentication
	 * and WebSphere single sign-on password labels both read "Password:", and hardGlobalMsg
	 * matches softGlobalMsg. The rows for limitBoundsErrMsg and nullHardLimitMsg end with a comma
	 * inside their braces. Java allows this, and each row still has exactly two elements, so it
	 * loads as a normal pair.
	 */
	static final Object[][] contents = {
		{"delJunctionErrorMsg", 			"Error deleting Junction:" },
		{"delJunctionSuccessMsg", 			"The Junction was deleted successfully." },
		{"modJunctionSuccessMsg", 			"Junction modified successfully." },
		{"nullNameMsg", 					"You must specify a junction point" },
		{"nullLocalDirMsg", 				"You must specify a local directory" },
		{"nullTargetHostMsg", 				"You must specify a target host" },
		{"nullProxyHostMsg", 				"You must specify a proxy host" },
		{"nullProxyPortMsg", 				"You must specify a proxy port" },
		{ "notImplMsg",                		"Not Implmented" },
		{ "unknownMethodMsg",           	"Unknown method" },
		{ "junctionCreateSuccess",          " : Junction created successfully" },
		{ "junctionListTitle",				"Junction List" },
		{ "totalJunctionsMsg",              "Total number of junctions for WebSEAL server: " },
		{ "noJunctionFound",				"No Junctions were found" },
		{ "matchLabel",						"The following Junctions were found:" },
		{ "createJunctionTitle",	        "Create Junction" },
		{ "junctionPropTitle",	        	"Junction Properties" },
		{ "deleteJunctionPB",           	"Delete" },
		{ "deleteJxnMsg",           		"Delete this Junction?" },
		{ "resetPB",        				"Reset" },
		{ "modifyJunctionPB",        		"Modify" },
		{ "createJunctionPB",           	"Create" },
		{ "junctionIdLabel",	        	"Junction Point:" },
		{ "descriptionLabel",			    "Description:" },
		{ "targetHostLabel",			    "Target Host:" },
		{ "targetPortLabel",			    "TCP Port:" },
		{ "localDirectoryLabel",	        "Local Directory:" },
		{ "proxyHostLabel",					"Proxy Host:" },
		{ "proxyPortLabel",					"TCP Port:" },
		{ "serverLabel", 			 	 	"Server Information:" },
		{ "serverDnLabel",				    "DN:" },
		{ "serverVirtualLabel",			    "Virtual Host:" },
		{ "scriptURLLabel",			        "Query Script URL:" },
		{ "configFileLabel",				"SSO Configuration File:" },
		{ "typeLabel", 						"Type:" },
		{ "tcpTypeLabel", 			 		"TCP" },
		{ "tcpProxyTypeLabel",	 		    "TCP Proxy" },
		{ "sslTypeLabel", 			 		"SSL" },
		{ "sslProxyTypeLabel",  		    "SSL Proxy" },
		{ "localTypeLabel",				    "Local" },
		{ "delegationTypeLabel",			"Delegation" },
		{ "authLabel", 				 		"Basic Authentication:" },
		{ "filterAuthLabel",			    "Filter" },
		{ "ignoreAuthLabel",    			"Ignore" },
		{ "supplyAuthLabel",      			"Supply" },
		{ "gsoAuthLabel",          			"GSO" },
		{ "resourceLabel",          		"Resource Name:" },
		{ "headerLabel",          			"Client Identity Headers:" },
		{ "ivUserLabel",				   	"User Name (Short)"},
		{ "ivUserlLabel",				   	"User Name (Full DN)"},
		{ "ivGroupsLabel",				   	"User Groups List"},
		{ "ivCredsLabel",				   	"User Credential"},
		{ "fairnessLabel",					"Junction Fairness:" },
		{ "hardLimitLabel",					"Hard Limit:" },
		{ "softLimitLabel",					"Soft Limit:" },
		{ "percentMsg", 			        "(in percent)"},
		{ "limitBoundsErrMsg",				"The junction fairness limits must be in the range 0 to 100.", },
		{ "nullHardLimitMsg",				"The hard limit must be greater than or equal to the soft limit.", },
		{ "mutualAuthLabel",				"Mutually Authenticated SSL:" },
		{ "mutualAuthCertLabel",			"Certificate Label:" },
		{ "mutualAuthUserLabel",			"User Name:" },
		{ "mutualAuthPasswdLabel",			"Password:" },
		{ "mutualAuthPasswdConfirmLabel",	"Confirm Password:" },
		{ "mutualAuthBasicAuthLabel",		"Basic Authentication" },
		{ "mutualAuthWebAuthLabel",			"WebSEAL Certificate" },
		{ "noMutAuthCert",					"You must specify a WebSEAL certificate" },
		{ "noMutAuthUser",					"You must specify a user name" },
		{ "noMutAuthPasswd",				"Must enter a Password" },
		{ "noMutAuthVerifyPwd",				"Must enter the Confirm Password" },
		{ "mutAuthPwdNotMatchMsg",			"The Password and Confirm Password do not match" },
		{ "wasSSOLabel", 			 	 	"WebSphere Single Sign-On:" },
		{ "wasSSOKeyLabel",			        "Key file:" },
		{ "wasSSOPasswdLabel",				"Password:" },
		{ "wasSSOPasswdConfirmLabel",		"Confirm Password:" },
		{ "wasSSOLtpaCookie", 		 		"Enable LTPA Cookie" },
		{ "statefulLabel",					"Stateful Junction:" },
		{ "statefulUUIDLabel", 				"UUID:" },
		{ "statefulSupportLabel",			"Stateful Junction" },
		{ "remClntLabel",					"Insert client IP header" },
		{ "websealLabel",					"Insert WebSEAL cookies" },
		{ "caseLabel",						"URLs case insensitive" },
		{ "win32Label", 					"Disallow Win32 file system support" },
		{ "scriptLabel",	            	"Scripting support" },
		{ "requiredMsg",            		"* Required entry field" },
		{ "servNameLabel",            		"WebSEAL Server Name:" },
		{ "listPB",                 		"List" },
		{ "confirmRemoveJunctionsMsg",	"Remove selected junctions from WebSEAL server?" },
		{ "selectJunctionMsg",	"Select junctions to be removed from the WebSEAL server" },
		{ "help1Msg",					"Choose a server from the list to obtain the list of "
										+ "junctions." },
		{ "junctionServersTitle",		"Current Servers" },
		{ "selectServerMsg",			"Select servers to be removed from the junction" },
		{ "confirmRemoveServersMsg",	"Remove selected servers from junction?" },
		{ "serversRemoveSuccessMsg",	"Servers removed from junction successfully" },
		{ "totalServersMsg",			"Total number of servers for junction: " },
		{ "removePB",					"Remove Selected" },
		{ "junctionServersLink",		"Current Junction Servers" },
		{ "junctionAddServersLink",		"Add Server to Junction" },
		{ "addJunctionServersTitle",	"Add Junction Server" },
		{ "modJunctionServersTitle",	"Junction Server Properties" },
		{ "serverAddSuccessMsg",		"Server added to junction successfully" },
		{ "serverModSuccessMsg",		"Server for junction modified successfully" },
		{ "serverDelSuccessMsg",		"Server deleted from junction successfully" },
		{ "noServerNameMsg",			"Enter a server name" },
		{ "deleteMsg",					"Delete server from junction?" },
		{ "hardGlobalMsg",				"Using global value" },
		{ "softGlobalMsg",				"Using global value" },
		{ "enterServerLabel", 			"Enter server name to add to junction: " },
		{ "addPB", 						"Add"},
		{ "modPB", 						"Modify"},
		{ "deletePB", 					"Delete"},

		{ "junctionCreateTcpHelpPage",		"/html/createTCPJunc.html" },
		{ "junctionCreateTcpPrxyHelpPage",	"/html/createTCPPJunc.html" },
		{ "junctionCreateSslHelpPage",		"/html/createSSLJunc.html" },
		{ "junctionCreateSslPrxyHelpPage",	"/html/createSSLPJunc.html" },
		{ "junctionCreateLocalHelpPage",	"/html/createLocalJunc.html" },
		{ "junctionListHelpPage",			"/html/juncList.html" },
		{ "junctionPropHelpPage",			"/html/juncProp.html" },
		{ "junctionAddServersHelpPage",		"/html/juncLocalAddServ.html" },
		{ "junctionModServersHelpPage",		"/html/juncModServers.html" },
		{ "junctionServersHelpPage",		"/html/juncServers.html" }
	};

	/**
	 * Returns the same static array each time. Its rows, including the help-page path for each
	 * junction type and page, become the bundle's lookup table on the first key request.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
