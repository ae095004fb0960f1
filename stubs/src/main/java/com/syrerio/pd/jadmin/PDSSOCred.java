/*
 * Stand-in for the admin API's PDSSOCred, backed by the in-memory policy server (stubs/): a user's
 * single sign-on credentials, each for one SSO resource ("Web Resource") or resource group
 * ("Resource Group"), holding the target user id and password.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDSSOCred {
    static final String WEB_RESOURCE = "Web Resource";
    static final String RESOURCE_GROUP = "Resource Group";

    /** "user\nresource\ntype" to its credential. */
    static final Map<String, PDSSOCred> CREDS = new LinkedHashMap<String, PDSSOCred>();

    private final String resourceId;
    private final String resourceType;
    private final String userId;
    private final String ssoUserId;
    private final char[] ssoPassword;

    private PDSSOCred(String resourceId, String resourceType, String userId, String ssoUserId, char[] ssoPassword) {
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.userId = userId;
        this.ssoUserId = ssoUserId;
        this.ssoPassword = ssoPassword;
    }

    public PDSSOCred(PDContext ctx, String resourceId, String resourceType, String userId, PDMessages msgs) throws PDException {
        PDSSOCred c = find(resourceId, resourceType, userId);
        this.resourceId = c.resourceId;
        this.resourceType = c.resourceType;
        this.userId = c.userId;
        this.ssoUserId = c.ssoUserId;
        this.ssoPassword = c.ssoPassword;
    }

    private static String key(String resourceId, String resourceType, String userId) {
        return userId + "\n" + resourceId + "\n" + resourceType;
    }

    /** Drops every credential of a deleted user. */
    static synchronized void removeUser(String userId) {
        CREDS.values().removeIf(c -> c.userId.equals(userId));
    }

    private static synchronized PDSSOCred find(String resourceId, String resourceType, String userId) throws PDException {
        PDSSOCred c = CREDS.get(key(resourceId, resourceType, userId));
        if (c == null) {
            throw new PDException(0x14c01260, "The credential for " + resourceId + " (" + resourceType + ") of the user " + userId + " was not found.");
        }
        return c;
    }

    public static void createSSOCred(PDContext ctx, String resourceId, String resourceType, String userId, String ssoUserId, char[] ssoPassword, PDMessages msgs) throws PDException {
        if (!PDUser.exists(userId)) {
            throw Registry.notFound("user", userId);
        }
        if (WEB_RESOURCE.equals(resourceType)) {
            new PDSSOResource(ctx, resourceId, msgs);
        } else if (RESOURCE_GROUP.equals(resourceType)) {
            new PDSSOResourceGroup(ctx, resourceId, msgs);
        } else {
            throw new PDException(0x14c01261, "The resource type " + resourceType + " is not valid.");
        }
        synchronized (PDSSOCred.class) {
            String k = key(resourceId, resourceType, userId);
            if (CREDS.containsKey(k)) {
                throw new PDException(0x14c01262, "The user " + userId + " already has a credential for " + resourceId + ".");
            }
            CREDS.put(k, new PDSSOCred(resourceId, resourceType, userId, ssoUserId, ssoPassword.clone()));
        }
    }

    public static void deleteSSOCred(PDContext ctx, String resourceId, String resourceType, String userId, PDMessages msgs) throws PDException {
        find(resourceId, resourceType, userId);
        synchronized (PDSSOCred.class) {
            CREDS.remove(key(resourceId, resourceType, userId));
        }
    }

    /** The user's credentials (PDSSOCred elements), in the order they were created. */
    public static synchronized ArrayList listAndShowSSOCreds(PDContext ctx, String userId, PDMessages msgs) throws PDException {
        if (!PDUser.exists(userId)) {
            throw Registry.notFound("user", userId);
        }
        ArrayList out = new ArrayList();
        for (PDSSOCred c : CREDS.values()) {
            if (c.userId.equals(userId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The SSO resource or resource group the credential is for (read by the credentials page). */
    public String getResourceId() {
        return resourceId;
    }

    /** "Web Resource" or "Resource Group" (read by the credentials page). */
    public String getResourceType() {
        return resourceType;
    }

    public String getUser() throws PDException {
        return ssoUserId;
    }
}
