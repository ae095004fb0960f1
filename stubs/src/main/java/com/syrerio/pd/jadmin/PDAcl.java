/*
 * Stand-in for the admin API's PDAcl, backed by the in-memory policy server of stubs/: ACLs by name with
 * their description, entries (per user, per group, any-other, unauthenticated) and extended attributes.
 * The objects an ACL is attached to are kept by PDProtObject; an attached ACL cannot be deleted. The ACL
 * default-root exists from the start, attached to "/".
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every ACL lives in the static ACLS map for the life of the JVM. The PDContext and PDMessages
 * arguments are ignored, apart from the user id that createAcl takes from the context. So no
 * policy server is contacted and nothing is reported through msgs.
 */
public class PDAcl {
    /** ACL name to its record. */
    static final Map<String, Rec> ACLS = new LinkedHashMap<String, Rec>();

    /** The ACL attached to "/" from the start, as on a new policy server (PDProtObject). */
    static final String DEFAULT_ROOT = "default-root";

    static {
        Rec r = new Rec();
        r.description = "Default root ACL";
        try {
            r.groups.put("iv-admin", new PDAclEntryGroup(null, "iv-admin", "Tcmdbsva", null));
            r.anyOther = new PDAclEntryAnyOther(null, "T", null);
            r.unAuth = new PDAclEntryUnAuth(null, "T", null);
        } catch (PDException e) {
            throw new IllegalStateException(e);
        }
        ACLS.put(DEFAULT_ROOT, r);
    }

    static final class Rec {
        String description = "";
        final LinkedHashMap users = new LinkedHashMap();
        final LinkedHashMap groups = new LinkedHashMap();
        PDAclEntryAnyOther anyOther;
        PDAclEntryUnAuth unAuth;
        final ExtAttrs attrs = new ExtAttrs();
    }

    private final String id;

    /**
     * The object keeps only the name, and each getter looks the record up again. So it sees later
     * changes, and it throws not-found once the ACL is deleted.
     */
    public PDAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        find(aclName);
        id = aclName;
    }

    static synchronized Rec find(String aclName) throws PDException {
        Rec r = aclName == null ? null : ACLS.get(aclName);
        if (r == null) {
            throw Registry.notFound("ACL", aclName);
        }
        return r;
    }

    public static void createAcl(PDContext ctx, String aclName, String description, HashMap userEntries, HashMap groupEntries, PDAclEntryAnyOther anyOther, PDAclEntryUnAuth unAuth, PDAttrs attrs, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            if (aclName == null || aclName.trim().length() == 0) {
                throw new PDException(0x1005b2a1, "The ACL name is not valid.");
            }
            if (ACLS.containsKey(aclName)) {
                throw new PDException(0x1005b2a2, "The ACL " + aclName + " already exists.");
            }
            Rec r = new Rec();
            r.description = description == null ? "" : description;
            if (userEntries != null) {
                // Entries passed here are stored as given. Their users and groups are not checked
                // to exist, and their permissions are not normalized, as the setPDAclEntry methods
                // of this class do.
                r.users.putAll(userEntries);
            }
            if (groupEntries != null) {
                r.groups.putAll(groupEntries);
            }
            r.anyOther = anyOther;
            r.unAuth = unAuth;
            // the administrator who creates an ACL gets control of it
            if (ctx.getUserid() != null && !r.users.containsKey(ctx.getUserid())) {
                r.users.put(ctx.getUserid(), new PDAclEntryUser(ctx, ctx.getUserid(), "c", msgs));
            }
            ACLS.put(aclName, r);
        }
    }

    public static void deleteAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        find(aclName);
        PDProtObject.refuseDeleteIfAttached(PDProtObject.listProtObjectsByAcl(ctx, aclName, msgs), 0x1005b2a3, "ACL " + aclName);
        synchronized (PDAcl.class) {
            ACLS.remove(aclName);
        }
    }

    public static synchronized ArrayList listAcls(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(ACLS.keySet());
    }

    public static synchronized ArrayList listAcls(PDContext ctx, String filter, int maxReturn, PDMessages msgs) throws PDException {
        return Registry.match(ACLS.keySet(), filter, maxReturn);
    }

    public static void removePDAclEntryUser(PDContext ctx, String aclName, String userId, PDMessages msgs) throws PDException {
        new PDAcl(ctx, aclName, msgs).removePDAclEntryUser(ctx, userId, msgs);
    }

    public static void setAttributeValue(PDContext ctx, String aclName, String attrName, String value, PDMessages msgs) throws PDException {
        new PDAcl(ctx, aclName, msgs).setAttributeValue(ctx, attrName, value, msgs);
    }

    public void deleteAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            Rec r = find(id);
            if (!r.attrs.remove(attrName, value)) {
                throw Registry.notFound("extended attribute value", attrName + "=" + value + " of the ACL " + id);
            }
        }
    }

    public ArrayList getAttributeNames() throws PDException {
        synchronized (PDAcl.class) {
            return find(id).attrs.names();
        }
    }

    public ArrayList getAttributeValues(String attrName) throws PDException {
        synchronized (PDAcl.class) {
            ArrayList values = find(id).attrs.values(attrName);
            return values == null ? new ArrayList() : values;
        }
    }

    public String getDescription() throws PDException {
        return find(id).description;
    }

    public String getId() throws PDException {
        return id;
    }

    public HashMap getPDAclEntriesGroup() throws PDException {
        synchronized (PDAcl.class) {
            return new LinkedHashMap(find(id).groups);
        }
    }

    public HashMap getPDAclEntriesUser() throws PDException {
        synchronized (PDAcl.class) {
            return new LinkedHashMap(find(id).users);
        }
    }

    public PDAclEntryAnyOther getPDAclEntryAnyOther() throws PDException {
        return find(id).anyOther;
    }

    public PDAclEntryUnAuth getPDAclEntryUnAuth() throws PDException {
        return find(id).unAuth;
    }

    public void removePDAclEntryAnyOther(PDContext ctx, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            Rec r = find(id);
            if (r.anyOther == null) {
                throw Registry.notFound("any-other entry", "of the ACL " + id);
            }
            r.anyOther = null;
        }
    }

    public void removePDAclEntryGroup(PDContext ctx, String groupId, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            if (find(id).groups.remove(groupId) == null) {
                throw Registry.notFound("entry", "for the group " + groupId + " in the ACL " + id);
            }
        }
    }

    public void removePDAclEntryUnAuth(PDContext ctx, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            Rec r = find(id);
            if (r.unAuth == null) {
                throw Registry.notFound("unauthenticated entry", "of the ACL " + id);
            }
            r.unAuth = null;
        }
    }

    public void removePDAclEntryUser(PDContext ctx, String userId, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            if (find(id).users.remove(userId) == null) {
                throw Registry.notFound("entry", "for the user " + userId + " in the ACL " + id);
            }
        }
    }

    public void setAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            Rec r = find(id);
            if (attrName == null || attrName.length() == 0) {
                throw new PDException(0x1005b2a4, "The extended attribute name is not valid.");
            }
            r.attrs.add(attrName, value);
        }
    }

    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        synchronized (PDAcl.class) {
            find(id).description = description == null ? "" : description;
        }
    }

    public void setPDAclEntryAnyOther(PDContext ctx, PDAclEntryAnyOther entry, PDMessages msgs) throws PDException {
        entry.permission = PDActionGroup.checkPermission(entry.getPermission());
        synchronized (PDAcl.class) {
            find(id).anyOther = entry;
        }
    }

    public void setPDAclEntryGroup(PDContext ctx, PDAclEntryGroup entry, PDMessages msgs) throws PDException {
        PDGroup.find(entry.getGroupId());
        entry.permission = PDActionGroup.checkPermission(entry.getPermission());
        synchronized (PDAcl.class) {
            find(id).groups.put(entry.getGroupId(), entry);
        }
    }

    public void setPDAclEntryUnAuth(PDContext ctx, PDAclEntryUnAuth entry, PDMessages msgs) throws PDException {
        entry.permission = PDActionGroup.checkPermission(entry.getPermission());
        synchronized (PDAcl.class) {
            find(id).unAuth = entry;
        }
    }

    public void setPDAclEntryUser(PDContext ctx, PDAclEntryUser entry, PDMessages msgs) throws PDException {
        if (!PDUser.exists(entry.getUserId())) {
            throw Registry.notFound("user", entry.getUserId());
        }
        entry.permission = PDActionGroup.checkPermission(entry.getPermission());
        synchronized (PDAcl.class) {
            find(id).users.put(entry.getUserId(), entry);
        }
    }
}
