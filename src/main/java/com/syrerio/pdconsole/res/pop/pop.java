package com.syrerio.pdconsole.res.pop;

import java.util.ListResourceBundle;

/**
 * Loaded under the base name com.syrerio.pdconsole.res.pop.pop. Locale variants such as pop_de fall
 * back here for any missing key.
 */
public class pop extends ListResourceBundle {
    /**
     * Returns the shared static array, not a copy. It is read once per bundle instance, so it
     * should not be modified.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * "popCreateSuccess" starts with " : ", so it only reads correctly after other text, for
     * example "p1 : POP created successfully". Translations should keep the leading space. Keys
     * such as "AttrsHelpPage", "requiredMsg" and "resetPB" also appear in other bundles with
     * different values. Bundles with different base names are looked up independently, so these
     * keys do not clash. Values containing <br> or &nbsp; are HTML and must keep that markup.
     */
    static final Object[][] contents = {
        
        // Used for error and success messages
        {"delPopErrorMsg", "Error deleting POP:"},
        {"delPopSuccessMsg", "The POP was deleted successfully."},
        {"modPopSuccessMsg", "POP modified successfully."},
        {"nullNameMsg", "You must specify a POP name"},
        {"notImplMsg", "Not Implmented"},
        {"unknownMethodMsg", "Unknown method"},
        {"popCreateSuccess", " : POP created successfully"},
        {"popFindTitle", "POP Find Results"},
        {"popNotAttachedMsg", "The POP is not attached to any objects."},
        {"popAttachedMsg", "The POP is attached to the following objects:"},
        {"invalidObjectPath", "The object path format is not valid"},
        
        {"popAttachTitle", "Attach POP"},
        
        {"popAttachNote", "Enter the full path of the Object Space object where the POP will be attached."},
        
        {"objectPathLabel", "Object Path:"},
        {"attachPB", "Attach"},
        {"extAttrsLink", "Extended Attributes"},
        {"popListTitle", "POP List"},
        {"noPopFound", "No POPs were found"},
        {"matchLabel", "The following POPs were found:"},
        {"createPopTitle", "Create POP"},
        {"popPropTitle", "POP Properties"},
        {"deletePopPB", "Delete"},
        {"deleteMsg", "Delete this POP?"},
        {"findPop", "Find"},
        {"resetPB", "Reset"},
        {"modifyPopPB", "Modify"},
        {"createPopPB", "Create"},
        {"popIdLabel", "POP Name:"},
        {"auditLabel", "Audit Level:"},
        {"descriptionLabel", "Description:"},
        {"permitLabel", "Permit"},
        {"denyLabel", "Deny"},
        {"errorLabel", "Error"},
        {"adminLabel", "Admin"},
        {"qualityLabel", "Quality of Protection:"},
        {"noneLabel", "None"},
        {"integrityLabel", "Integrity"},
        {"privacyLabel", "Privacy"},
        {"warnPolViolLabel", "Warn Only On Policy Violation"},
        {"todAccessLabel", "Time of Day Access:"},
        {"sundayLabel", "Sunday"},
        {"mondayLabel", "Monday"},
        {"tuesdayLabel", "Tuesday"},
        {"wednesdayLabel", "Wednesday"},
        {"thursdayLabel", "Thursday"},
        {"fridayLabel", "Friday"},
        {"saturdayLabel", "Saturday"},
        {"allDayLabel", "All Day"},
        {"hoursBetwLabel", "Between hours of:"}, 
        {"startTimeLabel", "Start Time:"},
        {"endTimeLabel", "End Time:"},
        {"localTimeLabel", "Local Time"}, 
        {"utcTimeLabel", "UTC Time"},
        {"amLabel", "am"},
        {"pmLabel", "pm"},
        {"invalidTimeMsg", "The End Time is before the Start Time"},
        {"requiredMsg", "* Required entry field"},
        {"attrsTitle", "Extended Attributes"},
        {"currentAttrsLabel", "Current Attributes: "},
        {"attrsMsg", "POP Name: "},
        {"attrCheckboxTitle", "&nbsp;"},
        {"attrNameTitle", "Name"},
        {"attrValueTitle", "Value"},
        {"noExtAttrsFound", "No extended attributes found for this POP"},
        {"attrDirections", "To delete attributes select the<br>checkbox and click"},
        {"newAttrLink",  "Create New Attribute"},
        {"deleteAttrsPB", "Delete"},
        {"attrCreateTitle", "Create Extended Attribute"},
        {"attrNameLabel", "Attribute Name: "},
        {"attrValueLabel", "Attribute Value: "},
        {"noAttrName", "Specify an attribute name"},
        {"noAttrValue", "Specify an attribute value"},
        {"createAttrPB", "Create"},
        {"selectAttrMsg", "Select an attribute"},
        {"deleteAttrMsg", "Delete the selected attributes?"},                
        
        // help page links
        {"popAttachHelpPage","/html/popAttach.html"},
        {"popAttrCreateHelpPage","/html/popAttrCreate.html"},
        {"AttrsHelpPage","/html/popAttrs.html"},
        {"popCreateHelpPage","/html/popCreate.html"},    
        {"popFindHelpPage","/html/popFind.html"},     
        {"popListHelpPage","/html/popList.html"},     
        {"popPropHelpPage","/html/popProp.html"},

    };
}
