/*
 * Supplies a fixed table of string settings for the web console through the standard
 * ResourceBundle lookup. Keys ending in HelpPage map to site-relative help-page paths, and one
 * charSet key maps to a character encoding name. The ResourceBundle machinery calls getContents,
 * which returns the single static two-column array. The library turns that array into its key map
 * on the first lookup and answers getString and getObject from that map afterwards. All instances
 * share the array, and nothing in the class writes to it after class initialization.
 */
package com.syrerio.pdconsole.res;

import java.util.ListResourceBundle;

/**
 * This class is basically where all of website specific properties are kept
 */

public class wpmLocal extends ListResourceBundle
{
	 	/**
	 	 * Instance field holding an identification string. It is not a row in the contents table,
	 	 * so getString and getObject can never return it, and every bundle object refers to the
	 	 * same interned literal.
	 	 */
	 	private final String wpmLocal_java_sourceCodeID = "$Id: @(#)33  1.6 src/locale/C/java/pd_web_console/wpmLocal.java, pd.web_console, am610, 080214a 07/09/13 22:37:47 @(#) $";
	   /**
	    * Notice text kept as a private static constant outside the contents table. Bundle lookups
	    * never see it, and no other class can read it.
	    */
	   private static final String COPYRIGHT = "Licensed Materials - Property of Vendorco (XXXX-XXX) (C) Copyright Vendorco (2004). All Rights Reserved US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Vendorco.";

	/**
	 * Matches the simple class name only. A ResourceBundle.getBundle call needs the package prefix
	 * as well, as in com.syrerio.pdconsole.res.wpmLocal. The class has no locale suffix, so it is
	 * the base bundle and the fallback when no locale-specific wpmLocal variant has a key.
	 */
	public static final String CLASS_NAME = "wpmLocal";

	/**
	 * ListResourceBundle calls this, rather than application code, the first time it needs any
	 * key. The library copies each row into a hash map keyed by the first column, so later lookups
	 * do not scan the array again. A null key or value in any row makes that load throw
	 * NullPointerException.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so callers must treat it as
		// read-only. A write into a row would change the table for every instance that has not yet
		// built its lookup map.
		return contents_;
	}

	/**
	 * Each row must have exactly two elements, a String key followed by its value, which comes
	 * back unchanged; for example, getString("userPropHelpPage") yields "/html/userpropgen.html".
	 * getString casts the value to String, so every value must stay a String or that call throws
	 * ClassCastException. Keys are case-sensitive, and row order has no effect on lookup, so new
	 * rows can go anywhere. A key missing from this table and from any parent bundle makes
	 * getString throw MissingResourceException.
	 */
	private static final Object contents_[][] = {

		// resourceID, Value pair

		{"aclAttachHelpPage" , "/html/aclattach.html"},
		{"aclAttrCreateHelpPage" , "/html/aclattrcreate.html"},
		{"aclAttrsHelpPage" , "/html/aclpropext.html"},
		{"aclCloneHelpPage" , "/html/aclclone.html"},
		{"aclCreateHelpPage" , "/html/aclcreate.html"},
		{"aclEntryCreateHelpPage" , "/html/aclentrycreate.html"},
		{"aclEntryPropHelpPage" , "/html/aclentryprop.html"},
		{"aclExportHelpPage" , "/html/aclexport.html"},
		{"aclImportHelpPage" , "/html/aclimport.html"},
		{"aclListHelpPage" , "/html/aclmanage.html"},
		{"aclPropHelpPage" , "/html/aclpropgen.html"},

		{"actionCreateHelpPage" , "/html/actioncreate.html"},
		{"actionGroupCreateHelpPage" , "/html/actioncreategroup.html"},
		{"actionGroupListHelpPage" , "/html/actiongroupmanage.html"},
		{"actionGroupPropHelpPage" , "/html/actiongroupprop.html"},
		{"addAToDomainHelpPage" , "/html/domainadmin4a.html"},
		{"addDAToDomainHelpPage" , "/html/domainadmin4da.html"},
		{"addGSOHelpPage" , "/html/gsogroupaddmembers.html"},
		{"addSAToDomainHelpPage" , "/html/domainadmin4sa.html"},
		{"addSRAToDomainHelpPage" , "/html/domainadmin4sra.html"},
		{"addUserToDomainHelpPage" , "/html/domainadmin.html"},
		{"addUserToGroupHelpPage" , "/html/useraddtogrp.html"},
		{"adminHelpPage" , "/html/adminlist.html"},
		{"appActivateHelpPage" , "/html/appactivate.html"},
		{"appDeactivateHelpPage" , "/html/appdeactivate.html"},
		{"appListHelpPage" , "/html/applist.html"},
		{"appUsersHelpPage" , "/html/appusers.html"},
		{"charSet" , "UTF-8"},
		{"confirmRemoveGSOHelpPage" , "/html/gsofromgroupdelete.html"},
		{"createDomainAHelpPage" , "/html/createuser4a.html"},
		{"createDomainDAHelpPage" , "/html/createuser4da.html"},
		{"createDomainHelpPage" , "/html/createdeldomain.html"},
		{"createDomainSAHelpPage" , "/html/createuser4sa.html"},
		{"createDomainSRAHelpPage" , "/html/createuser4sra.html"},
		{"createDomainUserHelpPage" , "/html/createuser.html"},
		{"createEnterpriseHelpPage" , "/html/createenterprise.html"},
		{"createRoleHelpPage" , "/html/appcreate.html"},
		{"delDomainPropHelpPage" , "/html/deldomainprop.html"},
		{"deleteACLHelpPage" , "/html/acldelete.html"},
		{"deleteActionGroupHelpPage" , "/html/actgrpdelete.html"},
		{"deleteActionsHelpPage" , "/html/listactdelete.html"},
		{"deleteAttrsHelpPage" , "/html/attributedelete.html"},
		{"deleteDelDomainListHelpPage" , "/html/entdomaindelete.html"},
		{"deleteDomainHelpPage" , "/html/securedomaindelete.html"},
		{"deleteDomainUsersHelpPage" , "/html/userdomaindelete.html"},
		{"deleteEntryHelpPage" , "/html/aclentrydelete.html"},
		{"deleteGroupHelpPage" , "/html/grpdelete.html"},
		{"deleteGSOHelpPage" , "/html/gsodelete.html"},
		{"deleteGSOGroupHelpPage" , "/html/gsogrpdelete.html"},
		{"deleteJXNHelpPage" , "/html/juncdelete.html"},
		{"deleteObjectHelpPage" , "/html/objdelete.html"},
		{"deletePOPHelpPage" , "/html/popdelete.html"},
		{"deleteRoleHelpPage" , "/html/roledelete.html"},
		{"deleteRuleHelpPage" , "/html/authzdelete.html"},
		{"deleteUserHelpPage" , "/html/usrdelete.html"},
		{"deleteVhostJXNHelpPage" , "/html/vhostdelete.html"},
		{"delUserListHelpPage" , "/html/deluserlist.html"},
		{"delUserProp4AHelpPage" , "/html/deluserprop4a.html"},
		{"delUserProp4DAHelpPage" , "/html/deluserprop4da.html"},
		{"delUserProp4SAHelpPage" , "/html/deluserprop4sa.html"},
		{"delUserProp4SRAHelpPage" , "/html/deluserprop4sra.html"},
		{"delUserPropHelpPage" , "/html/deluserprop.html"},
		{"delUserSearchHelpPage" , "/html/domainapplist.html"},
		{"detachAclHelpPage" , "/html/ACLdetach.html"},
		{"detachPOPHelpPage" , "/html/POPdetach.html"},
		{"detachRuleHelpPage" , "/html/authzdetach.html"},
		{"domainAdminHelpPage" , "/html/adminlist4da.html"},
		{"domainListHelpPage" , "/html/domainlist.html"},
		{"domainRoleListHelpPage" , "/html/rolelist.html"},
		{"domainRolesAddHelpPage" , "/html/appassigndomain.html"},
		{"dynUrlHelpPage" , "/html/dynamicurl.html"},
		{"epriseListHelpPage" , "/html/enterpriselist.html"},
		{"groupAddUsersHelpPage" , "/html/groupadduserto.html"},
		{"groupCreateHelpPage" , "/html/groupcreate.html"},
		{"groupImportHelpPage" , "/html/groupimport.html"},
		{"groupMembershipHelpPage" , "/html/groupropmem.html"},
		{"groupPropHelpPage" , "/html/groupropgen.html"},
		{"groupSearchHelpPage" , "/html/groupsearch.html"},
		{"gsoCreateHelpPage" , "/html/gsocreate.html"},
		{"gsoCredCreateHelpPage" , "/html/userpropgsocred.html"},
		{"gsoCredsHelpPage" , "/html/userpropgso.html"},
		{"gsoGroupCreateHelpPage" , "/html/gsogroupcreate.html"},
		{"gsoGroupListHelpPage" , "/html/gsogroupmanage.html"},
		{"gsoGroupPropHelpPage" , "/html/gsogroupprop.html"},
		{"gsoListHelpPage" , "/html/gsomanage.html"},
		{"gsoPropHelpPage" , "/html/gsoprop.html"},
		{"ipauthCreateHelpPage" , "/html/popcreateipauth.html"},
		{"ipauthListHelpPage" , "/html/poppropip.html"},
		{"junctionAddServersHelpPage" , "/html/junclocaladdserv.html"},
		{"junctionCreateLocalHelpPage" , "/html/junccreate.html"},
		{"junctionCreateSslHelpPage" , "/html/junccreate.html"},
		{"junctionCreateSslPrxyHelpPage" , "/html/junccreate.html"},
		{"junctionCreateTcpHelpPage" , "/html/junccreate.html"},
		{"junctionCreateTcpPrxyHelpPage" , "/html/junccreate.html"},
		{"junctionListHelpPage" , "/html/juncmanage.html"},
		{"junctionModServersHelpPage" , "/html/juncservprop.html"},
		{"junctionPropHelpPage" , "/html/juncprop.html"},
		{"junctionServersHelpPage" , "/html/juncservprop.html"},
		{"loginHelpPage" , "/html/login.html"},
		{"noHelpAvailableHelpPage" , "/html/iscerror.html"},
		{"noPopListHelpPage" , "/html/noexportpop.html"},
		{"noRuleListHelpPage" , "/html/noexportauthz.html"},
		{"objAttrCreateHelpPage" , "/html/oscreateext.html"},
		{"objAttrsHelpPage" , "/html/ospropext.html"},
		{"osBrowseHelpPage" , "/html/osbrowse.html"},
		{"osCopyHelpPage" , "/html/oscopy.html"},
		{"osCopyPasteHelpPage" , "/html/oscopypaste.html"},
		{"osCreateHelpPage" , "/html/oscreate.html"},
		{"osImportHelpPage" , "/html/osimport.html"},
		{"osPropHelpPage" , "/html/ospropgen.html"},
		{"poCreateHelpPage" , "/html/pocreate.html"},
		{"policyHelpPage" , "/html/userglobalpolicy.html"},
		{"popAttachHelpPage" , "/html/popattach.html"},
		{"popAttachListHelpPage" , "/html/poppropattach.html"},
		{"popAttrCreateHelpPage" , "/html/popattrcreate.html"},
		{"popAttrsHelpPage" , "/html/poppropext.html"},
		{"popCloneHelpPage" , "/html/popclone.html"},
		{"popCreateHelpPage" , "/html/popcreate.html"},
		{"popExportHelpPage" , "/html/popexport.html"},
		{"popImportHelpPage" , "/html/popimport.html"},
		{"popListHelpPage" , "/html/popmanage.html"},
		{"popPropHelpPage" , "/html/poppropgen.html"},
		{"removeUserHelpPage" , "/html/grpusrdelete.html"},
		{"removeDomainUsersHelpPage" , "/html/userdomainremove.html"},
		{"removeRolesHelpPage" , "/html/roledomainremove.html"},
		{"rolePropHelpPage" , "/html/apropops.html"},
		{"ruleAttachHelpPage" , "/html/ruleattach.html"},
		{"ruleAttachListHelpPage" , "/html/rulepropattach.html"},
		{"ruleCloneHelpPage" , "/html/ruleclone.html"},
		{"ruleCreateHelpPage" , "/html/rulecreate.html"},
		{"ruleExportHelpPage" , "/html/ruleexport.html"},
		{"ruleImportHelpPage" , "/html/ruleimport.html"},
		{"ruleListHelpPage" , "/html/rulelist.html"},
		{"rulePropHelpPage" , "/html/rulepropgen.html"},
		{"secDomainCreateHelpPage" , "/html/secdomaincreate.html"},
		{"secDomainListHelpPage" , "/html/secdomainmanage.html"},
		{"secDomainPropHelpPage" , "/html/secdomainprop.html"},
		{"seniorAdminHelpPage" , "/html/adminlist4sra.html"},
		{"smsClusterHelpPage" , "/html/smscluster.html"},
		{"smsKeyHelpPage" , "/html/smskey.html"},
		{"smsReplicaHelpPage" , "/html/smsreplica.html"},
		{"smsSessionHelpPage" , "/html/smssession.html"},
		{"subDomainListHelpPage" , "/html/subdomainlist.html"},
		{"subDomainListHelpPage" , "/html/subdomainlist.html"},
		{"supportHelpPage" , "/html/adminlist4sa.html"},
		{"userCareHelpPage" , "/html/userchangepwd.html"},
		{"userCreateHelpPage" , "/html/usercreategen.html"},
		{"userImportHelpPage" , "/html/userimportgen.html"},
		{"userPolicyHelpPage" , "/html/userproppol.html"},
		{"userPropGroupsHelpPage" , "/html/userpropgrp.html"},
		{"userPropHelpPage" , "/html/userpropgen.html"},
		{"userSearchHelpPage" , "/html/usersearch.html"},
		{"virtualHostAddServersHelpPage" , "/html/vhostlocaladdserv.html"},
		{"virtualHostCreateSslHelpPage" , "/html/vhostcreate.html"},
		{"virtualHostCreateSslLocalHelpPage" , "/html/vhostcreate.html"},
		{"virtualHostCreateSslPrxyHelpPage" , "/html/vhostcreate.html"},
		{"virtualHostCreateTcpHelpPage" , "/html/vhostcreate.html"},
		{"virtualHostCreateTcpLocalHelpPage" , "/html/vhostcreate.html"},
		{"virtualHostCreateTcpPrxyHelpPage" , "/html/vhostcreate.html"},
		{"virtualHostListHelpPage" , "/html/vhostmanage.html"},
		{"virtualHostModServersHelpPage" , "/html/vhostservprop.html"},
		{"virtualHostPropHelpPage" , "/html/vhostprop.html"},

	};
}
