/*
 * Holds the English strings for the group screens: search, properties, create, current members and
 * add members, along with the paths of their help pages. ListResourceBundle turns the rows of
 * contents into a key lookup the first time a key is requested, so callers reach a string by its
 * key through getString or getObject. Messages that start with " : ", such as groupCreatedMsg,
 * carry their own separator, so text placed before them needs none.
 */
package com.syrerio.pdconsole.res.group;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this lowercase-named class under its fully qualified name,
 * com.syrerio.pdconsole.res.group.group. A locale-specific variant would be a class with the same
 * name plus a suffix such as _fr, and lookups that miss there fall back to this one.
 */
public class group extends ListResourceBundle {
	/**
	 * Every row must hold a String key at index 0 and a non-null value at index 1, because
	 * ListResourceBundle casts the key and rejects nulls when it builds its map. If a key were
	 * repeated, the later row would replace the earlier one. Multi-line entries such as help1Msg
	 * join their pieces with +, which Java folds into one constant string at compile time. The \"
	 * escapes put literal quote marks around examples like br*.
	 */
	static final Object[][] contents = {
		{ "delGroupErrorMsg", 			"Error deleting the group:" },
		{ "delGroupSuccessMsg", 		"The group was deleted successfully." },
		{ "createGroupTitle",			"Create Group" },
		{ "groupCreatedMsg",			" : Group created successfully" },
		{ "groupPropTitle",         	"Group Properties" },
		{ "groupMembersLink",			"Current Group Members" },
		{ "groupAddMembersLink",		"Add Group Members" },
		{ "deleteLdapEntry",			"Delete Registry Entry" },
		{ "deleteWithLdapMsg",			"Delete this group and the registry entry?" },
		{ "deleteMsg",					"Delete this group?" },
		{ "deleteGroupPB",  			"Delete" },
		{ "resetPB",        			"Reset" },
		{ "modifyGroupPB",          	"Modify" },
		{ "createGroupPB",          	"Create" },
		{ "groupIdLabel",				"Group Name:" },
		{ "descriptionLabel",			"Description:" },
		{ "ldapcnLabel",   				"Common Name:" },
		{ "ldapdnLabel",      			"Registry GID:" },
		{ "containerLabel",	   			"Object Container:" },
		{ "noMaxLoadErr",				"Enter the Maximum Results" },
		{ "maxLoadErrorMsg",			"Maximum Results must be a positive integer" },
		{ "noGroupNameErr",				"Must enter the Group Name" },
		{ "noLdapDNErr",				"Must enter the Registry GID" },
		{ "requiredMsg",				"* Required entry field" },
		{ "groupSearchTitle",			"Group Search" },
		{ "nameLabel",					"Search For:" },
		{ "maxLoadLabel",				"Maximum Results:" },
		{ "searchPB",					"Search" },
		{ "loadPB",						"Load" },
		{ "savePB",						"Save" },
		{ "noGroupFilterMsg",			"Enter the Search pattern" },
		{ "noneFoundMsg",				"No groups matched the search criteria" },
		{ "matchLabel",					"The following groups matched the search criteria:" },
		{ "help1Msg",					"Enter a simple regular expression in the Search field "
										+ "to search for groups:" },
		{ "help2Msg",					"ex: \"br*\" to search for all group names beginning "
										+ "with \"br\"." },
		{ "help3Msg",					"Or, enter a full group name and the properties of that "
										+ "group will be shown." },
		{ "groupMembersTitle",			"Current Group Members" },
		{ "selectUserMsg",				"Select users to be removed from the group" },
		{ "confirmRemoveUsersMsg",		"Remove selected users from group?" },
		{ "usersRemoveSuccessMsg",		"Users removed from group successfully" },
		{ "memberHelp1Msg",				"Search for current group members" },
		{ "memberHelp2Msg",				"Enter a simple regular expression in the Search field "
										+ "to search for users in this group" },
		{ "memberHelp3Msg",				"ex: \"br*\" to search for all user member IDs "
										+ "beginning with \"br\"." },
		{ "noUserMatchMsg",				"No user IDs in the group match the search criteria" },
		{ "totalMembersMsg",			"Total number of users in group: " },
		{ "memberMatchLabel",			"Number of members matching the search criteria: " },
		{ "noMembersMsg",				"The group has no members" },
		{ "removeMsg",					"To remove users from this group select the checkboxes "
										+ "and click \"Remove\"" },
		{ "selectAllPB",				"Select All" },
		{ "deselectAllPB",				"Deselect All" },
		{ "removePB",					"Remove Selected" },

		{ "addGroupMembersTitle",		"Add Group Members" },
		{ "addMemberHelp1Msg",			"Search for available users" },
		{ "addUsersMatchLabel", 		"Number of users matching the search criteria:" },
		{ "noAvailUserMatchMsg",		"No available users were found that match the search "
										+ "criteria" },
		{ "addMembersPB",				"Add Selected" },
		{ "userAddSuccessMsg", 			"User added to group successfully" },
		{ "usersAddSuccessMsg", 		"Users added to group successfully" },
		{ "enterIdLabel", 				"Enter user ID to add to group: " },
		{ "addPB", 						"Add" },
		{ "noUserIdMsg", 				"Enter a user ID" },

		{ "groupAddMembersHelpPage",	"/html/groupAddMembers.html" },
		{ "groupCreateHelpPage",		"/html/groupCreate.html" },
		{ "groupMembershipHelpPage",	"/html/groupMembership.html" },
		{ "groupPropHelpPage",			"/html/groupProp.html" },
		{ "groupSearchHelpPage",		"/html/groupSearch.html" }

	};

	/**
	 * Hands back the shared static array itself rather than a copy, so every bundle built from
	 * this class reads the same rows.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
