/*
 * Supplies the English text for pages that create, find, list, show, modify, delete and attach
 * rules, plus the paths of their help pages. ResourceBundle reads the pairs through getContents,
 * and a key missing from a locale variant falls back to this class.
 */
package com.syrerio.pdconsole.res.rule;

import java.util.ListResourceBundle;

/**
 * Loaded under the base name com.syrerio.pdconsole.res.rule.rule. Locale variants such as rule_fr
 * fall back here for missing keys.
 */
public class rule extends ListResourceBundle {
    /**
     * Hands back the static array itself rather than a copy, so every lookup reads the same pairs.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * "ruleCreateSuccess" begins with " : " and so only reads correctly after other text, for
     * example "r1 : Rule created successfully". "matchLabel", "resetPB" and "requiredMsg" also
     * exist in the pop bundle, but each base name is looked up on its own, so the values do not
     * clash. The help-page values are paths beginning with "/html/", not display text, and should
     * not be translated. The trailing comma after the last row is allowed in a Java array
     * initializer.
     */
    static final Object[][] contents = {
        
        // Used for error and success messages
        {"requiredMsg", "* Required entry field"},
        {"delRuleErrorMsg", "Error deleting Rule"},
        {"delRuleSuccessMsg", "The Rule was deleted successfully."},
        {"modRuleSuccessMsg", "Rule modified successfully."},
        {"nullNameMsg", "You must specify a Rule name"},
        {"notImplMsg", "Not Implmented"},
        {"unknownMethodMsg", "Unknown method"},
        {"ruleCreateSuccess", " : Rule created successfully"},
        {"ruleFindTitle", "Rule Find Results"},
        {"ruleNotAttachedMsg", "The Rule is not attached to any objects."},
        {"ruleAttachedMsg", "The Rule is attached to the following objects:"},
        {"invalidObjectPath", "The object path format is not valid"},
        
        {"ruleAttachTitle", "Attach Rule"},
        
        {"ruleAttachNote", "Enter the full path of the Object Space object where the Rule will be attached."},
        
        {"objectPathLabel", "Object Path:"},
        {"attachPB", "Attach"},
        {"ruleListTitle", "Rule List"},
        {"noRuleFound", "No Rules were found"},
        {"matchLabel", "The following Rules were found:"},
        {"createRuleTitle", "Create Rule"},
        {"rulePropTitle", "Rule Properties"},
        {"deleteRulePB", "Delete"},
        {"deleteMsg", "Delete this Rule?"},
        {"findRule", "Find"},
        {"resetPB", "Reset"},
        {"modifyRulePB", "Modify"},
        {"createRulePB", "Create"},
        {"ruleIdLabel", "Rule Name:"},
        {"ruleTextLabel", "Rule Text:"},
        {"ruleReasonLabel", "Reason:"},
        
        // help page links
        {"ruleAttachHelpPage","/html/ruleAttach.html"},
        {"ruleCreateHelpPage","/html/ruleCreate.html"},    
        {"ruleFindHelpPage","/html/ruleFind.html"},     
        {"ruleListHelpPage","/html/ruleList.html"},     
        {"rulePropHelpPage","/html/ruleProp.html"},    
    };
}
