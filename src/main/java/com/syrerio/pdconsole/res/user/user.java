/*
 * Supplies the English text for the user administration screens as a Java ListResourceBundle. Each
 * row of the static contents table pairs a lookup key with a value, and ResourceBundle.getBundle
 * finds the class by its fully qualified name and calls getContents to build its key lookup. Most
 * values are labels, button captions, messages and help lines, but some are not display text:
 * nameOrder holds a setting, the HelpPage keys hold paths under /html/, and a few titles hold HTML
 * such as &nbsp; or <br>. A bundle for another locale would be a sibling class with a locale
 * suffix and the same keys.
 */
package com.syrerio.pdconsole.res.user;

import java.util.ListResourceBundle;

/**
 * Class user declares all user interface, error, and help strings.
 */
public class user extends ListResourceBundle{

    /**
     * Called by ListResourceBundle when it needs its lookup table; it returns the static contents
     * array itself on every call, so the keys a caller can ask for are exactly the first elements
     * of its rows.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row must be a two-element array with a non-null String key first and a non-null value
     * second, or ListResourceBundle throws when it loads the table. Keys are matched exactly and
     * case-sensitively by getString, so renaming one here breaks every lookup that still uses the
     * old key, which then fails with MissingResourceException. Some values are fragments meant to
     * sit beside other text; for example, userCreatedMsg starts with " : " and deleteGSOCredsMsg1
     * ends with "click ", so their leading and trailing spaces are part of the value and must be
     * kept.
     */
    static final Object[][] contents = {
        {"requiredMsg", "* Required entry field"},						// label for Required
        {"unknownMethodMsg",			"Error: Unknown method"},
        {"delUserErrorMsg",		"Error deleting the user:"},
        {"delUserSuccessMsg",	"The user was deleted successfully."},
        {"deleteLdapEntry",		"Delete Registry Entry"},
        {"deleteWithLdapMsg",	"Delete this user and the registry entry?"},
        {"deleteMsg",			"Delete this user?"},
        {"noUserNameErr",			"Must enter a User ID"},
        {"noPwdErr",				"Must enter a password"},
        {"noLdapCNErr",			"Must enter a first name"},
        {"noLdapSNErr",			"Must enter a last name"},
        {"noLdapDNErr",			"Must enter a Registry UID"},
        {"userCreatedMsg",		" : User created successfully"},
        {"passwdChangedMsg",	"Password changed successfully"},

        {"createUserTitle",		"Create User"},
        {"userPropTitle",		"User Properties"},
        {"userCareTitle",		"Change My Password"},

        {"deleteUserPB",			"Delete"},
        {"changeUserPB",			"Set Password"},
        {"resetPB",					"Reset"},
        {"addGroupLabel",			"Group:"},
        {"noGrpName",			"Must enter a group name"},
        {"addPB",						"Add"},
        {"groupExists",			"The group already exists"},
        {"removePB",					"Remove"},
        {"selectGroupMsg",			"Select a group in the list"},
        {"modifyUserPB",				"Modify"},
        {"createUserPB",				"Create"},

        {"userIdLabel",			"User ID:"},
        {"passwordLabel",			"Password:"},
        {"oldPasswordLabel",		"Current Password: "},
        {"newPasswordLabel",		"New Password: "},
        {"verifyNewPwdLabel",	"Confirm New Password: "},
        {"descriptionLabel",		"Description:"},
        {"ldapcnLabel",			"First Name:"},
        {"ldapsnLabel",			"Last Name:"},
        {"ldapdnLabel",			"Registry UID:"},
        {"acctValidLabel",		"Is Account Valid:"},
        {"isGSOUserLabel",		"Is GSO User:"},
        {"passwdValidLabel",		"Is Password Valid:"},
        {"noPwdPolicyLabel",		"No Password Policy:"},
        {"grpMembersLabel",		"Group Membership"},
        {"currGrpMembersLabel",	"Current Membership"},
        {"availGroupsLabel",		"Available Groups"},
        {"searchResultsLabel",	"Search Results"},

        {"noMaxLoadErr",				"Enter the Maximum Results"},
        {"maxLoadErrorMsg",		"Maximum Results must be a positive integer"},

        {"userSearchTitle",		"User Search"},
        {"nameLabel",				"Search For:"},
        {"maxLoadLabel",				"Maximum Results:"},
        {"searchPB",					"Search"},
        {"loadPB",					"Load"},
        {"savePB",					"Save"},
        {"applyPB",					"Apply"},
        {"closePB",					"Close"},
        {"listPB",					"List..."},

        {"help1Msg",				"Enter a simple regular expression in the Search field to search for users."},
        {"help2Msg",				"Ex: \"br*\" to search for all user IDs beginning with \"br\"."},
        {"help3Msg",				"Or, enter a full user ID and the properties of that user will be shown."},
        {"member1Msg",			"Enter a simple regular expression in the Search field to search for available groups."},
        {"member2Msg",			"Ex: \"br*\" to search for all group IDs beginning with \"br\"."},
        {"member3Msg",			"Select groups from the list, then Apply to add them to the Group Membership list."},

        {"noUserFilterMsg",		"Enter the Search pattern"},
        {"matchLabel",			"The following users matched the search criteria:"},
        {"noneFoundMsg",			"No users matched the search criteria"},

        {"gsoCredsLink",			"GSO Credentials"},
        {"gsoCredsTitle",		"GSO Credentials"},

        {"gsoCredsMsg",			"User ID: "},
        {"gsoCredCreateLink",	"Create GSO Credential"},
        {"gsoGroupCredCreateLink",	"Create GSO Group Credential"},

        {"credLabel",				"GSO Credentials: "},
        {"gsoCheckboxTitle",		"&nbsp;"},
        {"gsoNameTitle",			"GSO Name"},
        {"gsoUseridTitle",		"Sign-on ID"},
        {"deleteGSOCredsPB",		"Delete"},

        {"groupCredLabel",		"GSO Group Credentials: "},
        {"gsoGroupCheckboxTitle","&nbsp;"},
        {"gsoGroupNameTitle",	"GSO Group Name"},
        {"gsoGroupUseridTitle",	"Sign-on ID"},
        {"deleteGSOGroupCredsPB",		"Delete"},

        {"credCreateTitle",			"Create GSO Credential"},
        {"groupCredCreateTitle",	"Create GSO Group Credential"},

        {"gsoIdLabel",				"GSO Name: "},
        {"gsoGroupIdLabel",		"GSO Group Name: "},
        {"ssoidLabel",				"User Sign-on ID: "},
        {"pwdLabel",					"Password: "},
        {"verifyPwdLabel",		"Confirm Password: "},
        {"credCreatePB",				"Create"},

        {"deleteCredMsg",		"Delete the selected GSO Credentials?"},
        {"deleteGSOCredsMsg1",  "To delete GSO Credentials<br>select the checkbox and click "},
        {"deleteGSOCredsMsg",		"* To delete Credentials select the checkboxes and click the \"Delete\" button"},
        {"deleteGSOGroupCredsMsg",  "To delete GSO Group Credentials<br>select the checkbox and click "},
		{"selectCredMsg",				"Select a credential"},
		
		{"noGSOUserErr",		"The User ID is not a GSO User"},
        {"noGSOId",				"Must enter the GSO Name"},
        {"noSSOUserId",			"Must enter the GSO user sign-on ID"},
        {"noOldPasswd",			"Must enter a Current Password"},
        {"noPasswd",				"Must enter a Password"},
        {"noNewPasswd",         "Must enter a New Password"},
        {"noVerifyPwd",         "Must enter the Confirm Password"},
        {"pwdNotMatchMsg",      "The Password and Confirm Password do not match"},
        {"pwdNotDifferMsg",		"The Current Password and New Password are not different"},

    /*
    * The order in which user names are presented
    */
        {"nameOrder",					"firstLast"},

    /* Help page specific
    */
        {"gsoCredCreateHelpPage",		"/html/gsoCredCreate.html"},
        {"gsoCredsHelpPage",				"/html/gsoCreds.html"},
        {"gsoGroupCredCreateHelpPage",   "/html/gsoGroupCredCreate.html"},

        {"userCareHelpPage",			"/html/userCare.html"},
        {"userCreateHelpPage",			"/html/userCreate.html"},
        {"userPropHelpPage",			"/html/userProp.html"},
        {"userSearchHelpPage",			"/html/userSearch.html"},
    };
}
