/*
 * Stand-in for the admin API's PDGroup, backed by the in-memory user registry of the stand-in policy
 * server (stubs/): groups with their registry entry, description and members.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyGroupName;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PDGroup {
    /** The code of "the user is already a member of the group". */
    public static final int ALREADY_MEMBER = 0x14c0179e;

    /** Group id to its record. */
    static final Map<String, PDGroup> GROUPS = new LinkedHashMap<String, PDGroup>();

    private final String id;
    private final String rgyName;
    private String description;
    private String container;
    private final Set<String> members = new LinkedHashSet<String>();

    private PDGroup(String id, String rgyName) {
        this.id = id;
        this.rgyName = rgyName;
    }

    public PDGroup(PDContext ctx, String groupId, PDMessages msgs) throws PDException {
        PDGroup g = find(groupId);
        id = g.id;
        rgyName = g.rgyName;
    }

    static synchronized PDGroup find(String groupId) throws PDException {
        PDGroup g = groupId == null ? null : GROUPS.get(groupId);
        if (g == null) {
            throw Registry.notFound("group", groupId);
        }
        return g;
    }

    static synchronized void seed(String id, String dn, String member) {
        PDGroup g = GROUPS.get(id);
        if (g == null) {
            g = new PDGroup(id, dn);
            Registry.ENTRIES.put(dn.toLowerCase(), new String[] {id, id});
            GROUPS.put(id, g);
        }
        g.members.add(member);
    }

    static void addMember(String groupId, String userId) throws PDException {
        PDGroup g = find(groupId);
        synchronized (PDGroup.class) {
            if (!PDUser.exists(userId)) {
                throw Registry.notFound("user", userId);
            }
            if (!g.members.add(userId)) {
                throw new PDException(ALREADY_MEMBER, "The user " + userId + " is already a member of the group " + groupId + ".");
            }
        }
    }

    static synchronized ArrayList groupsOf(String userId) {
        ArrayList out = new ArrayList();
        for (PDGroup g : GROUPS.values()) {
            if (g.members.contains(userId)) {
                out.add(g.id);
            }
        }
        return out;
    }

    static synchronized void removeFromAll(String userId) {
        for (PDGroup g : GROUPS.values()) {
            g.members.remove(userId);
        }
    }

    public static void addMembers(PDContext ctx, String groupId, ArrayList userIds, PDMessages msgs) throws PDException {
        for (Object u : userIds) {
            addMember(groupId, (String) u);
        }
    }

    /**
     * The context is unused here, so no administrator's authority is checked; the admin API's
     * class sends each call through the context's policy server session and runs it as that
     * session's signed-in administrator.
     */
    public static void createGroup(PDContext ctx, String groupId, PDRgyGroupName rgyName, String description, String container, PDMessages msgs) throws PDException {
        synchronized (PDGroup.class) {
            checkNew(groupId);
            Registry.addEntry(rgyName.getName(), groupId, null);
            PDGroup g = new PDGroup(groupId, rgyName.getName());
            g.description = description;
            g.container = container;
            GROUPS.put(groupId, g);
            // a group's protected object: /Management/Groups/<container>/<group id>
            PDProtObject.create(g.object(), description, true, false);
        }
    }

    /** The path of the group's protected object. */
    String object() {
        String c = container == null ? "" : container;
        return "/Management/Groups" + (c.length() == 0 || c.startsWith("/") ? "" : "/") + c + "/" + id;
    }

    private static void checkNew(String groupId) throws PDException {
        if (groupId == null || groupId.trim().length() == 0) {
            throw new PDException(0x14c01251, "The group name is not valid.");
        }
        if (GROUPS.containsKey(groupId)) {
            throw new PDException(0x14c01244, "The group " + groupId + " already exists.");
        }
    }

    public static void deleteGroup(PDContext ctx, String groupId, boolean deleteRegistryEntry, PDMessages msgs) throws PDException {
        PDGroup g = find(groupId);
        synchronized (PDGroup.class) {
            GROUPS.remove(groupId);
            if (deleteRegistryEntry) {
                Registry.removeEntry(g.rgyName);
            }
            synchronized (PDProtObject.class) {
                PDProtObject.OBJECTS.remove(g.object());
            }
        }
    }

    public static void importGroup(PDContext ctx, String groupId, PDRgyGroupName rgyName, String container, PDMessages msgs) throws PDException {
        synchronized (PDGroup.class) {
            checkNew(groupId);
            Registry.entry(rgyName.getName());
            for (PDGroup other : GROUPS.values()) {
                if (other.rgyName.equalsIgnoreCase(rgyName.getName())) {
                    throw new PDException(0x14c01243, "The registry entry " + rgyName.getName() + " is already used by " + other.id + ".");
                }
            }
            PDGroup g = new PDGroup(groupId, rgyName.getName());
            g.container = container;
            GROUPS.put(groupId, g);
        }
    }

    /** Ids matching filter; with flag true, the matches' registry names (DNs) instead. */
    public static synchronized ArrayList listGroups(PDContext ctx, String filter, int maxReturn, boolean flag, PDMessages msgs) throws PDException {
        ArrayList ids = Registry.match(GROUPS.keySet(), filter, maxReturn);
        if (flag) {
            for (int i = 0; i < ids.size(); i++) {
                ids.set(i, GROUPS.get(ids.get(i)).rgyName);
            }
        }
        return ids;
    }

    public static void removeMembers(PDContext ctx, String groupId, ArrayList userIds, PDMessages msgs) throws PDException {
        PDGroup g = find(groupId);
        synchronized (PDGroup.class) {
            for (Object u : userIds) {
                if (!g.members.remove(u)) {
                    throw new PDException(0x14c0179f, "The user " + u + " is not a member of the group " + groupId + ".");
                }
            }
        }
    }

    public void addMembers(PDContext ctx, ArrayList userIds, PDMessages msgs) throws PDException {
        addMembers(ctx, id, userIds, msgs);
    }

    public String getDescription() throws PDException {
        return find(id).description;
    }

    public String getId() throws PDException {
        return id;
    }

    public ArrayList getMembers() throws PDException {
        PDGroup g = find(id);
        synchronized (PDGroup.class) {
            return new ArrayList(g.members);
        }
    }

    public String getRgyName() throws PDException {
        return rgyName;
    }

    public void removeMembers(PDContext ctx, ArrayList userIds, PDMessages msgs) throws PDException {
        removeMembers(ctx, id, userIds, msgs);
    }

    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        find(id).description = description;
    }
}
