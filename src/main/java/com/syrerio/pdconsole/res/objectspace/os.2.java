/*
 * Supplies English display strings for a web console that browses and edits an object space: page
 * titles, column headers, button labels, protected-object type names, ACL and POP attach and
 * detach prompts, creation and deletion messages, extended-attribute screens, and paths to help
 * pages. The class is a ListResourceBundle, so the JDK base class calls getContents, builds its
 * own lookup table from the key/value rows on first use, and answers getString or getObject by
 * key. Nothing here is computed, since every value is a literal. The help page values are
 * site-relative paths under /help/en/html that a page can link to directly.
 */
package com.syrerio.pdconsole.res.objectspace;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its fully qualified name as the base bundle. A
 * locale-specific sibling would be named with a suffix such as os_fr and would fall back to these
 * values for any key it lacks. A key that is absent here and in every parent bundle makes
 * getString throw MissingResourceException rather than return null. Pages must therefore use keys
 * exactly as they are spelled, including objDeleletedMsg.
 */
public class os extends ListResourceBundle{

	/**
	 * Returns the rows the base class reads when it first resolves a key. Later lookups use the
	 * table it built at that point, so the array is not read again. This is the single abstract
	 * method ListResourceBundle requires a subclass to supply.
	 */
	public Object[][] getContents() {
		// Hands back the shared static array itself rather than a copy, so each call returns the
		// same object and the same rows for every instance of this bundle.
		return contents;
	}

	/**
	 * Rows are {key, value}, and a null in either place throws NullPointerException on the first
	 * lookup. descLabel and typeLabel each appear twice. The rows go into a map in order, so the
	 * later rows win, and lookups return "Description: " and "Type: ". Editing the first pair has
	 * no effect. Some values embed HTML such as <br> and &nbsp;, and translations should keep that
	 * markup. AttrsHelpPage starts with a capital letter, and lookups must match that exactly.
	 * Keep trailing spaces such as the one in "Object: ", since they separate the text from what
	 * follows it.
	 */
	static final Object[][] contents = {


            {"browseTitle", "Browse Object Space"},
            
            {"pathHeader","Path"},
            
            {"aclHeader","ACL"},
            
            {"popHeader","POP"},
            
            {"unprunePB", "Show All"},
            
            {"prunePB", "Prune Tree"},
            
            {"refreshPB", "Refresh Tree"},
            
            {"objDeleletedMsg", "Object deleted successfully"},
            
            {"protObjTitle", "Protected Object Properties"},
            
            {"protObjIdLabel","Object Name:"},
            
            {"descLabel","Description:"},
            
            {"typeLabel","Type:"},
            
            {"typeUnknownStr", "Unknown"},
            
            {"typeDomainStr", "Domain"},
            
            {"typeFileStr", "File"},            
            
            {"typeProgramStr","Program"},
            
            {"typeDirectoryStr","Directory"},
            
            {"typeJunctionStr", "Junction"},
            
            {"typeWebSEALStr","WebSEAL Server"},
            
            {"typeNetSEALStr", "NetSEAL Server"},
            
            {"typeExtAuthStr", "External Authorization Server"},
            
            {"typeHTTPStr", "HTTP Server"},
            
            {"typeNonExistObjStr", "Nonexistent Object"},
            
            {"typeContStr", "Container"},
            
            {"typeLeafStr", "Leaf"},
            
            {"typePortStr", "Port"},
            
            {"typeApplContStr", "Application Container"},
            
            {"typeApplLeafStr","Application Leaf"},
            
            {"typeMgmtObjStr", "Management Object"},
            
            {"typeNetSEALNetStr","NetSEAL Net"},
            
            {"popAttachLabel", "Can Policy be attached to this object"},
            
            {"attachAclLabel", "Attached ACL:"},
            
            {"detachAclPB", "Detach"},
            
            {"confirmDetachAcl", "Detach the ACL from this object?"},
            
            {"listAclPB", "List..."},
            
            {"attachPopLabel","Attached POP:"},
            
            {"detachPopPB", "Detach"},
            
            {"confirmDetachPop", "Detach the POP from this object?"},
            
            {"listPopPB", "List..."},
            
            {"subObjLink", "Create Child Object"},
            
            {"confirmDeleteObj","Delete this object?"},
            
            {"modObjPB", "Modify"},
            
            {"aclListTitle", "ACL List"},
            
            {"aclListLabel", "The following ACL(s) were found:"},
            
            {"applyPB", "Apply"},
            
            {"closePB", "Close"},
            
            {"popListTitle", "POP List"},
            
            {"popListLabel", "The following POP(s) were found:"},
            
            {"poCreateTitle", "Create Protected Object"},
            
            {"osCreateTitle", "Create Object Space"},
            
            {"noName","No name specified"},
            
            {"osCreateSuccess", ": created successfully"},
            
            {"nameLabel", "Path: "},
            
            {"descLabel", "Description: "},
            
            {"typeLabel", "Type: "},
            
            {"createPB", "Create"},
            
            {"listObjSpaceTitle","List Object Space"},
                        
            {"confirmDelete", "Delete the selected objects?"},
            
            {"selectObjectMsg", "Select the objects to be deleted"},
            
            {"listObjSpaceMsg", "Click the name link to view the properties of the object.<br>" +
        			              "To delete, select the objects to be deleted and click the Delete button"},

            {"resetPB", "Reset"},
            
            {"deletePB", "Delete"},
 
            {"noObjectsFound", "No Object Space found"},
            
            {"requiredMsg", "* Required entry field"},
            
            {"extAttrsLink", "Extended Attributes"},
            
            {"attrsTitle", "Extended Attributes"},
            
            {"attrsMsg", "Object: "},
            
            {"currentAttrsLabel", "Current Attributes: "},
            
            {"attrCheckboxTitle", "&nbsp;"},
            
            {"attrNameTitle", "Name"},
            
            {"attrValueTitle", "Value"},
            
            {"noExtAttrsFound", "No extended attributes found for this object"},
            
            {"attrDirections", "To delete attribute(s) select the<br>checkbox and click "},
            
            {"newAttrLink", "Create New Attribute"},
            
            {"deleteAttrsPB", "Delete"},
            
            {"attrCreateTitle", "Create Extended Attribute"},
            
            {"attrNameLabel", "Attribute Name: "},
            
            {"attrValueLabel", "Attribute Value: "},
            
            {"noAttrName", "Specify an attribute name"},
            
            {"noAttrValue", "Specify an attribute value"},
               
            {"createAttrPB", "Create"},
            
            {"selectAttrMsg", "Select an attribute"},
            
            {"deleteAttrMsg", "Delete the selected attributes?"},
            
            {"osAttrCreateHelpPage", "/help/en/html/osAttrCreate.html"},
            
            {"AttrsHelpPage", "/help/en/html/osAttrs.html"},
            
            {"poCreateHelpPage", "/help/en/html/poCreate.html"},
            
            {"osBrowseHelpPage","/help/en/html/osBrowse.html"},
            
            {"osCreateHelpPage", "/help/en/html/osCreate.html"},
            
            {"osPropHelpPage","/help/en/html/poProp.html"},

	};
}
