package com.syrerio.pdconsole.res.objectspace;

import java.util.ListResourceBundle;

/**
 * Loaded by ResourceBundle under the base name com.syrerio.pdconsole.res.objectspace.os. A
 * translation goes in a sibling class such as os_fr with the same keys, and any key it lacks falls
 * back to this class.
 */
public class os extends ListResourceBundle {
	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle reads it once into
	 * its lookup table, so the array should not be modified.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys are case-sensitive, and no key or value may be null. A duplicate key does not fail: the
	 * later pair replaces the earlier, so "descLabel" resolves to "Description: " with a trailing
	 * space, and "typeLabel" likewise. Values holding &nbsp; or <br> are HTML and must keep that
	 * markup when translated. The help-page values are paths rather than display text.
	 */
	static final Object[][] contents = {
		// LOCALIZE THIS
		{"browseTitle","Browse Object Space"},
		{"pathHeader","Path" },
		{"aclHeader" , "ACL" },
		{"popHeader" , "POP" },
		{"unprunePB",  "Show All" },
		{"prunePB",  "Prune Tree" },
		{"refreshPB",  "Refresh Tree" },
		{"objDeleletedMsg", "Object deleted successfully" },

		{"protObjTitle", "Protected Object Properties" },
		{"protObjIdLabel", "Object Name:" },
		{"descLabel", "Description:" },
		{"typeLabel", "Type:" },
                {"typeUnknownStr", "Unknown" },
		{"typeDomainStr", "Domain" },
		{"typeFileStr", "File" },
		{"typeProgramStr", "Program" },
		{"typeDirectoryStr", "Directory" },
		{"typeJunctionStr", "Junction" },
		{"typeWebSEALStr", "WebSEAL Server" },
		{"typeNetSEALStr", "NetSEAL Server" },
		{"typeExtAuthStr", "External Authorization Server" },
		{"typeHTTPStr", "HTTP Server" },
		{"typeNonExistObjStr", "Nonexistent Object" },
		
		{"typeContStr", "Container" },
		{"typeLeafStr", "Leaf" },
		{"typePortStr", "Port" },
		{"typeApplContStr", "Application Container" },
		{"typeApplLeafStr", "Application Leaf" },
		{"typeMgmtObjStr", "Management Object" },
		{"typeNetSEALNetStr", "NetSEAL Net" },
										
		{"popAttachLabel", "Can Policy be attached to this object" },
		{"attachAclLabel", "Attached ACL:" },
		{"detachAclPB", "Detach" },
		{"confirmDetachAcl", "Detach the ACL from this object?" },
		{"listAclPB", "List..." },
		{"attachPopLabel", "Attached POP:" },
		{"detachPopPB", "Detach" },
		{"confirmDetachPop", "Detach the POP from this object?" },
		{"listPopPB", "List..." },
		{"subObjLink", "Create Child Object" },
		{"confirmDeleteObj", "Delete this object?" },
		{"modObjPB", "Modify" },

		{"aclListTitle", "ACL List" },
		{"aclListLabel", "The following ACL(s) were found:" },
		{"applyPB", "Apply" },
		{"closePB", "Close" },
		{"popListTitle", "POP List" },
		{"popListLabel", "The following POP(s) were found:" },
		// END LOCALIZE THIS


		{"poCreateTitle", "Create Protected Object" },
		{"osCreateTitle", "Create Object Space" },
		{"noName", "No name specified" },
		{"osCreateSuccess", ": created successfully" },
		{"nameLabel", "Path: " },
		{"descLabel", "Description: " },
		{"typeLabel", "Type: " },
		{"createPB", "Create" },
		{"listObjSpaceTitle", "List Object Space" },
		{"confirmDelete", "Delete the selected objects?" },
		{"selectObjectMsg", "Select the objects to be deleted" },
		{"listObjSpaceMsg", "Click the name link to view the properties of the object.<br>To delete, select the objects to be deleted and click the Delete button" },
		{"resetPB", "Reset" },
		{"deletePB", "Delete" },
		{"noObjectsFound", "No Object Space found" },
		{"requiredMsg", "* Required entry field" },
		{"extAttrsLink", "Extended Attributes" },
		{"attrsTitle", "Extended Attributes" },
		{"attrsMsg", "Object: " },
		{"currentAttrsLabel", "Current Attributes: " },
		{"attrCheckboxTitle", "&nbsp;" },
		{"attrNameTitle", "Name" },
		{"attrValueTitle", "Value" },
		{"noExtAttrsFound", "No extended attributes found for this object" },
		{"attrDirections", "To delete attribute(s) select the<br>checkbox and click " },
		{"newAttrLink", "Create New Attribute" },
		{"deleteAttrsPB", "Delete" },
		{"attrCreateTitle", "Create Extended Attribute" },
		{"attrNameLabel", "Attribute Name: " },
		{"attrValueLabel", "Attribute Value: " },
		{"noAttrName", "Specify an attribute name" },
		{"noAttrValue", "Specify an attribute value" },
		{"createAttrPB", "Create" },
		{"selectAttrMsg", "Select an attribute" },
		{"deleteAttrMsg", "Delete the selected attributes?" },

        {"osAttrCreateHelpPage", "/html/osAttrCreate.html"},
        {"AttrsHelpPage", "/html/osAttrs.html"},
        {"poCreateHelpPage", "/html/poCreate.html"},
        {"osBrowseHelpPage", "/html/osBrowse.html"},
        {"osCreateHelpPage", "/html/osCreate.html"},
        {"osPropHelpPage", "/html/poProp.html"},
	};
}
