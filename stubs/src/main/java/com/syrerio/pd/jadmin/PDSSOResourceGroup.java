/*
 * Stand-in for the admin API's PDSSOResourceGroup, backed by the in-memory policy server (stubs/):
 * single sign-on resource groups with their description and member resources.
 */
package com.syrerio.pd.jadmin;

import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDSSOResourceGroup {
    /** Group id to its record. */
    static final Map<String, PDSSOResourceGroup> GROUPS = new LinkedHashMap<String, PDSSOResourceGroup>();

    private final String id;
    private String description;
    private final Set<String> members = new LinkedHashSet<String>();

    private PDSSOResourceGroup(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public PDSSOResourceGroup(PDContext ctx, String groupId, PDMessages msgs) throws PDException {
        find(groupId);
        id = groupId;
    }

    static synchronized PDSSOResourceGroup find(String groupId) throws PDException {
        PDSSOResourceGroup g = groupId == null ? null : GROUPS.get(groupId);
        if (g == null) {
            throw Registry.notFound("SSO resource group", groupId);
        }
        return g;
    }

    static synchronized void removeFromAll(String resourceId) {
        for (PDSSOResourceGroup g : GROUPS.values()) {
            g.members.remove(resourceId);
        }
    }

    public static synchronized void addSSOResource(PDContext ctx, String groupId, String resourceId, PDMessages msgs) throws PDException {
        PDSSOResourceGroup g = find(groupId);
        PDSSOResource.find(resourceId);
        if (!g.members.add(resourceId)) {
            throw new PDException(0x14c01263, "The SSO resource " + resourceId + " is already a member of the group " + groupId + ".");
        }
    }

    public static synchronized void createSSOResourceGroup(PDContext ctx, String groupId, String description, PDMessages msgs) throws PDException {
        if (groupId == null || groupId.trim().length() == 0) {
            throw new PDException(0x14c01264, "The SSO resource group name is not valid.");
        }
        if (GROUPS.containsKey(groupId)) {
            throw new PDException(0x14c01265, "The SSO resource group " + groupId + " already exists.");
        }
        GROUPS.put(groupId, new PDSSOResourceGroup(groupId, description));
    }

    public static synchronized void deleteSSOResourceGroup(PDContext ctx, String groupId, PDMessages msgs) throws PDException {
        find(groupId);
        GROUPS.remove(groupId);
    }

    public static synchronized ArrayList listSSOResourceGroups(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(GROUPS.keySet());
    }

    public void addSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        addSSOResource(ctx, id, resourceId, msgs);
    }

    public String getDescription() throws PDException {
        return find(id).description;
    }

    public ArrayList getSSOResources() throws PDException {
        PDSSOResourceGroup g = find(id);
        synchronized (PDSSOResourceGroup.class) {
            return new ArrayList(g.members);
        }
    }

    public void removeSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        PDSSOResourceGroup g = find(id);
        synchronized (PDSSOResourceGroup.class) {
            if (!g.members.remove(resourceId)) {
                throw new PDException(0x14c01266, "The SSO resource " + resourceId + " is not a member of the group " + id + ".");
            }
        }
    }
}
