package com.syrerio.pdconsole.res;

import java.util.ListResourceBundle;

/**
 * Language resources for the menu frame.
 */
public class menu extends ListResourceBundle {

    /**
     * ListResourceBundle builds its lookup from this array. Each row is {key, value}, and neither
     * may be null.
     */
    public Object[][] getContents(){ return contents; }
    
    /**
     * Loaded under the base name "com.syrerio.pdconsole.res.menu". Locale versions are classes such
     * as menu_fr in this package that supply the same keys. Keys are case-sensitive.
     * ResourceFile.getString(resource, key) returns the key text itself when a key is missing
     * here.
     */
    static final Object[][] contents = {
	
    	/* topBanner */
	{"pdProductImage", "Product Image"}, // image resource name
	{"PDTitle", "Access Manager Web Portal Manager"},
	{"topBannerFrameTitle", "Top Banner Image"},
	
	/* menuTabs */
	{"menuFrameTitle", "Command Menu"},

	/* work page */
	{"workFrameTitle", "Work Area"},

	/* title image */
	{"titleFrameTitle", "Page Title"},
	
	/* border image */
	{"borderFrameTitle", "Border Image"},

	/* bottomTaskBar */
	{"bottomFrameTitle", "Login Information"},
	
	/* menu labels & status bar messages */
	{"portfolioMI", "Task List"},
	{"helpStatusMsg", "Help"},
	{"helpTitle", "Help"},
	{"userMI", "User"},
	{"searchMI", "Search"},
	{"createMI", "Create"},
	{"careMI", "Change My Password"},
	{"groupMI", "Group"},
	{"objSpaceMI", "Object Space"},
	{"createPOMI", "Create Object"},
	{"createOSMI", "Create Object Space"},
	{"browseMI", "Browse"},
	{"aclMI", "ACL"},
	{"aclDef", "Access Control List"},
	{"listAclMI", "List ACL"},
	{"createAclMI", "Create ACL"},
	{"actionCreateMI", "Create Action"},
	{"aGroupListMI", "List Action Groups"},
	{"aGroupCreateMI", "Create Action Group"},
	{"popMI", "POP"},
	{"popDef", "Protected Object Policy"},
	{"listPopMI", "List"},
	{"createPopMI", "Create"},
	{"ruleMI", "Rule"},
	{"ruleDef", "Rule"},
	{"listRuleMI", "List Rule"},
	{"createRuleMI", "Create Rule"},
	{"gsoMI", "GSO Resource"},
	{"gsoDef", "Global Sign-on"},
	{"listGSOMI", "List GSO"},
	{"createGSOMI", "Create GSO"},
	{"listGSOGroupMI", "List GSO Groups"},
	{"createGSOGroupMI", "Create GSO Group"},
	{"domainMI", "Secure Domain"},
	{"domainDef", "Secure Domain"},
	{"listDomainMI", "List Secure Domain"},
	{"createDomainMI", "Create Secure Domain"},
	{"junctionMI", "WebSEAL Junction"},
	{"junctionDef", "WebSEAL Junction"},
	{"listJunctionMI", "List"},
	{"createJunctionMI", "Create"},
	{"delegateMI", "Delegate Administration"},
	{"enterpriseListMI", "List Enterprise Domains"},
	{"enterpriseCreateMI", "Create Enterprise Domain"},
	{"appCreateMI", "Create Role"},
	{"appListMI", "List Roles"},
	{"domainListMI", "Domain List"},
	{"domainUserSearchMI", "Domain User Search"},
	{"delUserCareMI", "Change My Password"},
	{"signedOnLabel", "Signed On User:"},
	{"domainLabel", "Secure Domain:"},
	{"logoutLabel", "Sign Off"},
	{"bottomTaskBar", "Task Bar"},
    };
}
