/*
 * Stand-in for the admin API's PDActionGroup, backed by the in-memory policy server of stubs/: the action
 * groups with their actions (one letter each, with a description and a type). The group "primary" holds
 * the standard letters from the start and is always listed first.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDActionGroup {
    static final String PRIMARY = "primary";

    /** Group name to its actions: letter to {description, type}. */
    static final Map<String, Map<String, String[]>> GROUPS = new LinkedHashMap<String, Map<String, String[]>>();

    static {
        Map<String, String[]> p = new LinkedHashMap<String, String[]>();
        String[][] standard = {{"T", "Traverse"}, {"c", "Control"}, {"m", "Modify"}, {"d", "Delete"}, {"b", "Browse"},
            {"s", "Server"}, {"v", "View"}, {"a", "Attach"}, {"N", "Create"}, {"W", "Password"}, {"A", "Add"}};
        for (String[] a : standard) {
            p.put(a[0], new String[] {a[1], "Base"});
        }
        GROUPS.put(PRIMARY, p);
    }

    static synchronized Map<String, String[]> find(String groupId) throws PDException {
        Map<String, String[]> g = groupId == null ? null : GROUPS.get(groupId);
        if (g == null) {
            throw Registry.notFound("action group", groupId);
        }
        return g;
    }

    /**
     * Checks a permission string (primary letters, then "[group]letters" sections of existing groups) and
     * answers it without its empty sections.
     */
    static synchronized String checkPermission(String perms) throws PDException {
        StringBuilder out = new StringBuilder();
        Map<String, String[]> g = GROUPS.get(PRIMARY);
        String section = "";
        for (int i = 0; perms != null && i < perms.length(); i++) {
            char ch = perms.charAt(i);
            if (ch == '[') {
                int end = perms.indexOf(']', i);
                if (end < 0) {
                    throw new PDException(0x1005b2c4, "The permission string " + perms + " is not valid.");
                }
                g = find(perms.substring(i + 1, end));
                section = perms.substring(i, end + 1);
                i = end;
            } else if (!g.containsKey(String.valueOf(ch))) {
                throw new PDException(0x1005b2c5, "The action " + ch + " in " + perms + " does not exist.");
            } else {
                out.append(section).append(ch);
                section = "";
            }
        }
        return out.toString();
    }

    public static void createActionGroup(PDContext ctx, String actionGroupId, PDMessages msgs) throws PDException {
        synchronized (PDActionGroup.class) {
            if (actionGroupId == null || actionGroupId.trim().length() == 0 || actionGroupId.indexOf('[') >= 0 || actionGroupId.indexOf(']') >= 0) {
                throw new PDException(0x1005b2c1, "The action group name is not valid.");
            }
            if (GROUPS.containsKey(actionGroupId)) {
                throw new PDException(0x1005b2c2, "The action group " + actionGroupId + " already exists.");
            }
            GROUPS.put(actionGroupId, new LinkedHashMap<String, String[]>());
        }
    }

    public static void deleteActionGroup(PDContext ctx, String actionGroupId, PDMessages msgs) throws PDException {
        synchronized (PDActionGroup.class) {
            find(actionGroupId);
            if (PRIMARY.equals(actionGroupId)) {
                throw new PDException(0x1005b2c3, "The primary action group cannot be deleted.");
            }
            GROUPS.remove(actionGroupId);
        }
    }

    public static synchronized ArrayList listActionGroups(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(GROUPS.keySet());
    }
}
