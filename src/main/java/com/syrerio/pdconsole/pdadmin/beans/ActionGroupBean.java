package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDAction;
import com.syrerio.pd.jadmin.PDActionGroup;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/** 
 * This bean represents an action group, comprised of the group id
 * and the actions that belong to it.
*/
public class ActionGroupBean extends BaseBean {   
    /**
     * Only setId clears id_valid; it starts true, so a bean whose id was never set passes this
     * check.
     */
    private final String ActionGroupBean_java_sourceCodeID = "$Id: @(#)24  1.6 src/pd_web_console/pdadmin/java/beans/ActionGroupBean.java, pd.web_console, am610, 080214a 04/02/24 09:26:30 @(#) $";

    String id = null;
    /**
     * Only setId clears id_valid; it starts true, so a bean whose id was never set passes this
     * check.
     */
    boolean id_valid = true;
    ActionBean actions[] = null;
    /**
     * True only for beans built for creation; clear() resets the id only on these, so a group
     * loaded from the server keeps its id.
     */
    boolean isCreate = false;

    /** 
     * Constructor used to create objects.
     */
    public ActionGroupBean(ResourceBundle b) {
        super(b);
        id = "";
        isCreate = true;
    }

    /** 
     * Constructor used to get objects from policy server.
     */
    public ActionGroupBean(PDContext ctx,
                           String groupid,
                           boolean loadActionInfo, 
                           ResourceBundle b)
           throws PDException {
        super(b);
        id = groupid;
        PDMessages msgs = new PDMessages();
        ArrayList actionList = PDAction.listActions(ctx, groupid, msgs);
        // actions stays null, not an empty array, when the group has no actions, so every reader
        // checks for null.
        if (actionList != null && actionList.size() > 0) {
            actions = new ActionBean[actionList.size()];
            for (int i = 0; i < actionList.size(); i++) {
                actions[i] = new ActionBean((String)actionList.get(i), groupid, bundle);
                // When requested, each action loads its own details in list order; a PDException
                // stops the loop and escapes the constructor.
                if (loadActionInfo) {
                    actions[i].loadInfo(ctx);
                }
            }
        }
    }

    public static void create(PDContext ctx, ActionGroupBean group) 
            throws IllegalArgumentException, PDException {
        if (group.id_valid == false) {
            String msg = group.getString("noAGroupNameMsg");
            throw new IllegalArgumentException(msg);
        }

        PDMessages msgs = new PDMessages();
        PDActionGroup.createActionGroup(ctx, group.id, msgs);
    }

    public void loadActionInfo(PDContext ctx) throws PDException {
        if (actions != null) {
            for (int i = 0; i < actions.length; i++) {
                actions[i].loadInfo(ctx);
            }
        }
    }

    /**
     * Sets the action group identifier.
     * @param t_id Action group id.
     */
    public void setId(String t_id) {
        id = (t_id == null) ? "" : t_id;
        id_valid = (id.length() > 0);
    }

    /**
     * Return the Action Group id.
     * @return Group Id.
     */
    public String getId() {
        return id;
    }

    public boolean isIdValid() {
        return id_valid;
    }

    /**
     * Return the list of actions.
     */
    public ActionBean[] getActions() {
        return actions;
    }

    /**
     * Convert the selected permissions in this object into an
     * action string. If full is set, unselected actions appear as '-'.
     * @return Permission string.
     */
    public String getPermString(boolean full) {
        // With full set, actions a, b, c where only b is selected give "-b-"; without it they give
        // "b".
        if ((actions == null) || (actions.length == 0)) return "";
        StringBuffer perms = new StringBuffer(actions.length);
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].isSelected()) {
                perms.append(actions[i].getId());
            } else {
                if (full) perms.append("-");
            }
        }
        return perms.toString();
    }

    /**
     * Set the permissions based on the action string. It will set the bean
     * for the current group.
     * @param perms Permission string.
     */
    public void setPerms(String perms) {
        if ((perms == null) || (perms.length() == 0)) {
            return;
        }
        // For "primary" the actions are the text before the first "[", so "rx[grp:ab]" gives "rx".
        // A string that starts with "[" selects nothing.
        if (id.equals("primary")) {
            int index = perms.indexOf("[");
            if (index == -1) {
                setActions(perms);
            } else if (index > 0) {
                setActions(perms.substring(0,index));
            }
        } else {
            // Other groups are found by "[" + id + "]", and the actions run from
            // one character past the id to the next "[" or the end. For "rx[grp]ab[g2]c" and id "grp":
            // index 3, start 3+3+1=7, end 9, actions "ab".
            int index = perms.indexOf("[" + id + "]") + 1;
            if ((index != 0) && (index > 0)) {
                int start = index + id.length() + 1;
                int end = perms.indexOf("[", start);
                if (end == -1) {
                    setActions(perms.substring(start));
                } else {
                    setActions(perms.substring(start, end));
                }
            }
        }
    }

    /**
     * Selects or unselects a permission in the list of permissions.
     * @param perm     Permission.
     * @param set      True if the permission should be enabled.
     */
    public void setAction(String perm, boolean set) {
        // This matches the whole action id, unlike setActions, which compares only the first
        // character. Every action with that id is updated.
        if ((actions == null) || (actions.length == 0)) return;
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].getId().equals(perm)) {
                actions[i].setSelected(set);
            }
        }
    }

    /** 
     * Clears the permissions in this action group.
     */
    public void clear() {
        if (actions != null) {
            for (int i = 0; i < actions.length; i++) {
                actions[i].setSelected(false);
            }
        }
        if (isCreate)
            id = "";
    }

    /** 
     * Gets the ActionGroupBean bean cached in the session.
     * @return	The ActionGroupBean bean, null if not yet created.
     */
    public static ActionGroupBean getBean(HttpServletRequest req) {
        return (ActionGroupBean)req.getSession().getAttribute("actiongroupbean");
    }

    /** 
     * Gets the ActionGroupBean bean cached in the session, creating a new
     * one if none exists or a new page is requested.
     * @return	The ActionGroupBean bean.
     */
    public static ActionGroupBean getBean(HttpServletRequest req, 
                                          ResourceBundle bundle) {
        ActionGroupBean group = getBean(req);
        String newpage = req.getParameter("new");
        boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));
        // A "new=true" request parameter replaces the session bean even when one exists, which
        // drops any half-entered data.
        if ((group == null) || refresh) {
            group = new ActionGroupBean(bundle);
            req.getSession().setAttribute("actiongroupbean", group);
        }
        return group;
    }

    /**
     * Sets the actions based on the list of actions passed in.
     * @param myperms    List of actions.
     */
    private void setActions(String myperms) {
        // Empty input returns before the reset below, so the current selection is kept.
        if ((myperms == null) || (myperms.length() == 0)) return;
        if ((actions == null) || (actions.length == 0)) return;
        // All actions are cleared first, so the string replaces the selection rather than adding
        // to it.
        for (int i = 0; i < actions.length; i++) {
            actions[i].setSelected(false);
        }
        boolean found = false;
        // Each character selects the first action whose id starts with it. Characters that match
        // no action are ignored, and repeats have no further effect.
        for (int i = 0; i < myperms.length(); i++) {
            for (int j = 0; j < actions.length; j++) {
                if (myperms.charAt(i) == actions[j].getId().charAt(0)) {
                    actions[j].setSelected(true);
                    break;
                }
            }
        }
    }
}
