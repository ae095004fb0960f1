/*
 * Stand-in for the admin API's PDDomain: the secure domains of the in-memory policy server (stubs/),
 * each with its description and its own administrator, who signs in to the domain (PDContext).
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDDomain {
    /** Domain id to its record. */
    static final Map<String, PDDomain> DOMAINS = new LinkedHashMap<String, PDDomain>();

    private final String id;
    private String description;
    /** The domain's administrator, a user record of the domain itself (PDUser finds it with a context signed in to the domain). */
    private PDUser admin;

    private PDDomain(String id) {
        this.id = id;
    }

    public PDDomain(PDContext ctx, String domainId, PDMessages msgs) throws PDException {
        id = find(domainId).id;
    }

    private static synchronized PDDomain find(String domainId) throws PDException {
        PDDomain d = domainId == null ? null : DOMAINS.get(domainId);
        if (d == null) {
            throw Registry.notFound("secure domain", domainId);
        }
        return d;
    }

    /** True when the id and password are those of an administrator of the secure domain. */
    public static synchronized boolean authenticate(String domainId, String userId, char[] password) {
        PDUser u = administrator(domainId, userId);
        return u != null && u.authenticate(password);
    }

    /** The user record of the domain's administrator with that id, or null. */
    static synchronized PDUser administrator(String domainId, String userId) {
        PDDomain d = domainId == null ? null : DOMAINS.get(domainId);
        return d != null && d.admin.id.equals(userId) ? d.admin : null;
    }

    public static synchronized void createDomain(PDContext ctx, String domainId, String description, String adminId, char[] adminPassword, PDMessages msgs) throws PDException {
        if (domainId == null || domainId.trim().length() == 0) {
            throw new PDException(0x14c01251, "The secure domain name is not valid.");
        }
        if (DOMAINS.containsKey(domainId) || PDContext.MANAGEMENT_DOMAIN.equals(domainId)) {
            throw new PDException(0x14c01244, "The secure domain " + domainId + " already exists.");
        }
        PDDomain d = new PDDomain(domainId);
        d.description = description;
        d.admin = PDUser.domainAdministrator(domainId, adminId, adminPassword);
        DOMAINS.put(domainId, d);
    }

    public static synchronized void deleteDomain(PDContext ctx, String domainId, boolean deleteRegistryEntries, PDMessages msgs) throws PDException {
        PDDomain d = find(domainId);
        DOMAINS.remove(domainId);
        if (deleteRegistryEntries) {
            Registry.removeEntry(d.admin.rgyName);
        }
    }

    public static synchronized ArrayList listDomains(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(DOMAINS.keySet());
    }

    public String getDescription() throws PDException {
        return find(id).description;
    }

    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        synchronized (PDDomain.class) {
            find(id).description = description;
        }
    }
}
