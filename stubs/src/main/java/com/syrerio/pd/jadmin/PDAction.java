/*
 * Stand-in for the admin API's PDAction: one action (a permission letter) of an action group of the
 * in-memory policy server (stubs/); the actions are kept by PDActionGroup.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.Map;

public class PDAction {
    private final String description;
    private final String type;

    /**
     * The ctx and msgs arguments are ignored. The action is read once from PDActionGroup's
     * in-memory table under that class's lock, so this object keeps its description and type even
     * after deleteAction removes the action.
     */
    public PDAction(PDContext ctx, String actionId, String actionGroupId, PDMessages msgs) throws PDException {
        synchronized (PDActionGroup.class) {
            String[] a = PDActionGroup.find(actionGroupId).get(actionId);
            if (a == null) {
                throw Registry.notFound("action", actionId + " of the action group " + actionGroupId);
            }
            description = a[0];
            type = a[1];
        }
    }

    public static void createAction(PDContext ctx, String actionId, String description, String type, String actionGroupId, PDMessages msgs) throws PDException {
        synchronized (PDActionGroup.class) {
            Map<String, String[]> g = PDActionGroup.find(actionGroupId);
            if (actionId == null || actionId.length() != 1 || !Character.isLetter(actionId.charAt(0))) {
                throw new PDException(0x1005b2c6, "The action name " + actionId + " is not valid: it must be one letter.");
            }
            if (g.containsKey(actionId)) {
                throw new PDException(0x1005b2c7, "The action " + actionId + " already exists in the action group " + actionGroupId + ".");
            }
            g.put(actionId, new String[] {description, type});
        }
    }

    public static void deleteAction(PDContext ctx, String actionId, String actionGroupId, PDMessages msgs) throws PDException {
        synchronized (PDActionGroup.class) {
            if (PDActionGroup.find(actionGroupId).remove(actionId) == null) {
                throw Registry.notFound("action", actionId + " of the action group " + actionGroupId);
            }
        }
    }

    public static ArrayList listActions(PDContext ctx, String actionGroupId, PDMessages msgs) throws PDException {
        synchronized (PDActionGroup.class) {
            return new ArrayList(PDActionGroup.find(actionGroupId).keySet());
        }
    }

    public String getDescription() throws PDException {
        return description;
    }

    public String getType() throws PDException {
        return type;
    }
}
