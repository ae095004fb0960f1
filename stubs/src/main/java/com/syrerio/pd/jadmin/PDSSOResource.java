/*
 * Stand-in for the admin API's PDSSOResource, backed by the in-memory policy server (stubs/): single
 * sign-on (web) resources with their description.
 */
package com.syrerio.pd.jadmin;

import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDSSOResource {
    /** Resource id to its description. */
    static final Map<String, String> RESOURCES = new LinkedHashMap<String, String>();

    private final String id;

    public PDSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        find(resourceId);
        id = resourceId;
    }

    static synchronized String find(String resourceId) throws PDException {
        if (resourceId == null || !RESOURCES.containsKey(resourceId)) {
            throw Registry.notFound("SSO resource", resourceId);
        }
        return RESOURCES.get(resourceId);
    }

    public static synchronized void createSSOResource(PDContext ctx, String resourceId, String description, PDMessages msgs) throws PDException {
        if (resourceId == null || resourceId.trim().length() == 0) {
            throw new PDException(0x14c01261, "The SSO resource name is not valid.");
        }
        if (RESOURCES.containsKey(resourceId)) {
            throw new PDException(0x14c01262, "The SSO resource " + resourceId + " already exists.");
        }
        RESOURCES.put(resourceId, description);
    }

    public static void deleteSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        synchronized (PDSSOResource.class) {
            find(resourceId);
            RESOURCES.remove(resourceId);
        }
        PDSSOResourceGroup.removeFromAll(resourceId);
    }

    public static synchronized ArrayList listSSOResources(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(RESOURCES.keySet());
    }

    public String getDescription() throws PDException {
        return find(id);
    }
}
