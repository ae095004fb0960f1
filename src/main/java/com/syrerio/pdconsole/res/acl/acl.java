/*
 * Supplies the English text for the ACL, action, action group and extended attribute pages, plus
 * the help page paths those pages link to, as key and value pairs. Pages read the values through
 * ResourceFile. getString returns the key itself when a key is absent, so a misspelled key shows
 * on the page as its own name, for example "aclNameLabel", and prints a MissingResourceException
 * line to standard output. No value here contains an apostrophe, so getJsString returns each one
 * unchanged.
 */
package com.syrerio.pdconsole.res.acl;

import java.util.ListResourceBundle;

/**
 * Language resources for ACL management.
 */
public class acl extends ListResourceBundle {

    /**
     * Every call returns the same static array, so all instances share it rather than getting a
     * copy. ListResourceBundle reads it on the first key lookup and copies the pairs into its own
     * map. Each inner array must hold a String key at index 0 and the value at index 1. The string
     * values can be read with getString. Changing the array after that first lookup does not alter
     * what an already loaded bundle returns.
     */
    public Object[][] getContents(){ return contents; }
    
    /**
     * Loaded under the base name "com.syrerio.pdconsole.res.acl.acl". Entries go into a map, so a
     * repeated key such as noGroupErr keeps only one of its values; every copy must be edited
     * together. Some values are not plain text. attrCheckboxTitle is "&nbsp;", which shows as a
     * blank only when written into HTML unescaped. entry2Msg contains double quotes, which
     * getJsString passes through unchanged because it escapes apostrophes only. The trailing space
     * in labels ending in ": " is part of the value. The *HelpPage entries are paths beginning
     * with "/", not display text.
     */
    static final Object[][] contents = {
	/* messages */
	{"nullAclNameMsg", "You must specify an ACL name"},

	{"nullEntryNameMsg", "You must specify the Entry Name for type User or Group"},

	{"notImplMsg", "Not Implmented"},

	{"unknownMethodMsg", "Unknown method"},
	
	{"aclFindTitle", "ACL Find Results"},

	{"aclNotAttachedMsg", "The ACL is not attached to any objects."},

	{"aclAttachedMsg", "The ACL is attached to the following objects:"},

	{"delAclErrorMsg", "Error deleting ACL:"},
	
	{"delAclSuccessMsg", "The ACL was deleted successfully."},
	
	{"aclListTitle", "ACL List"},

	{"matchLabel", "The following ACLs were found:"},
	
	{"invalidObjectPath", "The object path format is not valid"},
	
	{"aclAttachTitle", "Attach ACL"},
	
	{"aclAttachNote", "Enter the full path of the object where the ACL will be attached."},
	
	{"objectPathLabel", "Object Path:"},
	
	{"attachPB", "Attach"},
	
	{"createAclTitle", "Create ACL"},
	
	{"cloneAclTitle", "Clone ACL"},
		
	{"descLabel", "Description:"},
	
	{"createAclPB", "Create"},
	
	{"createAclClonePB", "Create ACL Clone"},
	
	{"aclEntryPropTitle", "ACL Entry Properties"},
	
	{"createAclEntryTitle", "Create ACL Entry"},
		
	{"userEntryType", "User"},
	
	{"groupEntryType", "Group"},
	
	{"anyEntryType", "Any-other"},
	
	{"unauthEntryType", "Unauthenticated"},
	
	{"aclLabel", "ACL:"},
	
	{"entryTypeLabel", "Entry Type:"},
	
	{"entryNameLabel", "Entry Name:"},
	
	{"permLabel", "Permissions:"},
	
	{"modPermPB", "Modify"},
	
	{"resetPB", "Reset"},
	
	{"aclPropTitle", "ACL Properties"},
	
	{"entryNameTitle", "Entry Name"},
	
	{"entryTypeTitle", "Type"},
	
	{"entryUserType", "User"},
	
	{"entryGroupType", "Group"},
	
	{"permTitle", "Permissions"},
	
	{"deleteAclMsg", "Delete this ACL?"},
	
	{"deleteAclPB", "Delete ACL"},
	
	{"deleteEntryPB", "Delete Entries"},
	
	{"cloneAcl", "Clone"},
	
	{"findAcl", "Find"},
	
	{"attachAcl", "Attach"},
	
	{"extAttrsLink", "Extended Attributes"},
	
	{"aclIdLabel", "ACL Name:"},
	
	{"aclIdCreateLabel", "New ACL Name:"},
	
	{"setDescPB", "Set Description"},
	
	{"entryLabel", "Entries:"},
	
	{"entry1Msg", "To edit an entry click the entry name link."},
	
	{"entry2Msg", "To delete an entry select its checkbox and click \"Delete Entries\""},
	
	{"createEntry", "Create New Entry"},
	
	{"createEntryPB", "Create Entry"},
	
	{"deleteEntryMsg", "Delete the selected entries"},
	
	{"anyOtherExistsMsg", "Any-other entry already exists"},
	
	{"unauthExistsMsg", "Unauthenticated entry already exists"},
	
	{"selectEntryMsg", "Select an entry"},
	
	{"actionListTitle", "Action Group Properties"},
	
	{"deleteActionMsg", "Delete selected Actions?"},
	
	{"noGroupErr", "No Action Group specified"},
	
	{"noActionsMsg", "No Actions in this Action Group"},
	
	{"noActionSelected", "Select the Actions to be deleted"},
	
	{"createActionLink", "Create New Action"},
	
	{"actionsLabel", "Actions: "},
	
	{"actionNameH", "Name"},
	
	{"actionLabelH", "Label"},
	
	{"actionTypeH", "Type"},
	
	{"deleteActionsPB", "Delete"},
	
	{"actionCreateTitle", "Create Action"},
	
	{"actionGroupCreateTitle", "Create Action Group"},
	
	{"noNameMsg", "Enter the Name"},
	
	{"noGroupErr", "No Action Group specified"},
	
	{"noLabelMsg", "Enter the Label"},
	
	{"noTypeMsg", "Enter the Type"},
	
	{"getActionGroupsError", "Error loading all Action Groups: "},
	
	{"groupLabel", "Action Group: "},
	
	{"actionIdLabel", "Action Name: "},
	
	{"actionIdLabelMsg", "(single character)"},
	
	{"actionGroupIdLabel", "Action Group Name: "},
	
	{"actionLabel", "Label: "},

        {"actionTypeLabel", "Type: "},
        
	{"actCreateSuccess", "Action created successfully"},
	
	{"actGroupCreateSuccess", "Action Group created successfully"},
	
	{"createPB", "Create"},
	
	{"actionGroupListTitle", "List Action Groups"},
	
	{"deleteAGMsg", "Delete the selected Action Groups?"},
	
	{"actionGroupsListMsg", "The following Action Groups were found:"},
	
	{"noActionGroupsMsg", "No Action Groups found"},
	
	{"noAGSelected", "Select the Action Groups to be deleted"},
	
	{"delActionGroupsPB", "Delete"},
	
	{"requiredMsg", "* Required entry field"},
	
	{"attrsTitle", "Extended Attributes"},
	
	{"currentAttrsLabel", "Attributes: "},
	
	{"attrsMsg", "ACL Name: "},

	{"attrCheckboxTitle", "&nbsp;"},
	
	{"attrNameTitle", "Name"},
	
	{"attrValueTitle", "Value"},
	
	{"noExtAttrsFound", "No extended attributes found for this ACL"},
	
	{"newAttrLink", "Create New Attribute"},
	
	{"deleteAttrsPB", "Delete"},

	{"attrCreateTitle", "Create Extended Attribute"},
	
	{"attrNameLabel", "Attribute Name: "},
	
	{"attrValueLabel", "Attribute Value: "},
	
	{"noAttrName", "Enter an attribute name"},

	{"noAttrValue", "Enter an attribute value"},
	
	{"createAttrPB", "Create"},
	
	{"selectAttrMsg", "Select an attribute"},

	{"deleteAttrMsg", "Delete the selected attributes?"},						

	/* help pages */
	{"aclAttachHelpPage", "/html/aclAttach.html"},

	{"aclAttrCreateHelpPage", "/html/aclAttrCreate.html"},

	{"AttrsHelpPage", "/html/aclAttrs.html"},

	{"aclCloneHelpPage", "/html/aclClone.html"},

	{"aclCreateHelpPage", "/html/aclCreate.html"},

	{"aclEntryCreateHelpPage", "/html/aclEntryCreate.html"},

	{"aclEntryPropHelpPage", "/html/aclEntryProp.html"},

	{"aclFindHelpPage", "/html/aclFind.html"},

	{"aclListHelpPage", "/html/aclList.html"},

	{"aclPropHelpPage", "/html/aclProp.html"},

	{"actionCreateHelpPage", "/html/actionCreate.html"},

	{"actionGroupCreateHelpPage", "/html/actionCreateGroup.html"},

	{"actionGroupListHelpPage", "/html/actionGroupList.html"},

	{"actionGroupPropHelpPage", "/html/actionGroupProp.html"}
    };
}
