/*
 * Stand-in for the admin API's PDProtObject: the protected object space of the in-memory policy server
 * (stubs/). Objects are kept by full path; a path is in the tree when it is "/", a stored object or an
 * ancestor of one. A stored object is either created (exists() is true) or holds only what was set on a
 * path that was never created (an attached ACL/POP/rule or extended attributes). Extended attributes are
 * inherited from the nearest ancestor that has any.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class PDProtObject {
    static final class Rec {
        boolean exists;
        boolean space;
        String description;
        boolean attachable = true;
        String acl;
        String pop;
        String rule;
        final ExtAttrs attrs = new ExtAttrs();

        boolean empty() {
            return !exists && description == null && attachable && acl == null && pop == null && rule == null && attrs.isEmpty();
        }
    }

    /** Full path to its record, sorted so that a subtree is one run of keys. */
    static final TreeMap<String, Rec> OBJECTS = new TreeMap<String, Rec>();

    static {
        // "/" has the ACL default-root attached from the start, so every object has an ACL in effect.
        Rec root = new Rec();
        root.acl = PDAcl.DEFAULT_ROOT;
        OBJECTS.put("/", root);
        // Delegated administration keeps its objects under /Management/Groups.
        Rec m = new Rec();
        m.exists = true;
        m.space = true;
        m.description = "Management Object Space";
        OBJECTS.put("/Management", m);
        Rec g = new Rec();
        g.exists = true;
        g.description = "Management Groups";
        OBJECTS.put("/Management/Groups", g);
    }

    private final PDContext ctx;
    private final String id;

    public PDProtObject(PDContext ctx, String objectName, PDAttrs inAttrs, PDAttrs outAttrs, PDMessages msgs) throws PDException {
        synchronized (PDProtObject.class) {
            check(objectName);
            if (!inTree(objectName)) {
                throw notFound(objectName);
            }
        }
        this.ctx = ctx;
        this.id = objectName;
    }

    static void check(String path) throws PDException {
        if (path == null || !path.startsWith("/") || (path.length() > 1 && path.endsWith("/")) || path.indexOf("//") >= 0) {
            throw new PDException(0x14c52251, "The protected object name " + path + " is not valid.");
        }
    }

    static PDException notFound(String path) {
        return Registry.notFound("protected object", path);
    }

    static boolean inTree(String path) {
        if (path.equals("/") || OBJECTS.containsKey(path)) {
            return true;
        }
        String k = OBJECTS.ceilingKey(path + "/");
        return k != null && k.startsWith(path + "/");
    }

    /** The record at path; with create, a record that only holds what is set on it is added. */
    static Rec rec(String path, boolean create) throws PDException {
        check(path);
        Rec r = OBJECTS.get(path);
        if (r == null && create) {
            r = new Rec();
            OBJECTS.put(path, r);
        }
        return r;
    }

    static void drop(String path) {
        Rec r = OBJECTS.get(path);
        if (r != null && r.empty()) {
            OBJECTS.remove(path);
        }
    }

    static synchronized void create(String path, String description, boolean attachable, boolean space) throws PDException {
        Rec r = rec(path, false);
        if (path.equals("/") || (r != null && r.exists)) {
            throw new PDException(0x14c52253, "The protected object " + path + " already exists.");
        }
        r = rec(path, true);
        r.exists = true;
        r.space = space;
        r.description = description;
        r.attachable = attachable;
    }

    /** Direct children of parent, by full path. */
    static synchronized ArrayList children(String parent) throws PDException {
        check(parent);
        String prefix = parent.equals("/") ? "/" : parent + "/";
        ArrayList out = new ArrayList();
        for (String k : OBJECTS.tailMap(prefix, true).keySet()) {
            if (!k.startsWith(prefix)) {
                break;
            }
            int end = k.indexOf('/', prefix.length());
            String child = end < 0 ? k : k.substring(0, end);
            if (child.length() > prefix.length() && !out.contains(child)) {
                out.add(child);
            }
        }
        return out;
    }

    static synchronized ArrayList spaces() {
        ArrayList out = new ArrayList();
        for (Map.Entry<String, Rec> e : OBJECTS.entrySet()) {
            if (e.getValue().space) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    static synchronized void deleteSpace(String path) throws PDException {
        Rec r = rec(path, false);
        if (r == null || !r.space) {
            throw Registry.notFound("object space", path);
        }
        OBJECTS.remove(path);
        OBJECTS.subMap(path + "/", path + "0").clear();
    }

    private static final int ACL = 0;
    private static final int POP = 1;
    private static final int RULE = 2;

    private static void attach(PDContext ctx, String path, int kind, String id) throws PDException {
        PDMessages msgs = new PDMessages();
        if (kind == ACL) {
            new PDAcl(ctx, id, msgs);
        } else if (kind == POP) {
            new PDPop(ctx, id, msgs);
        } else {
            new PDAuthzRule(ctx, id, msgs);
        }
        synchronized (PDProtObject.class) {
            Rec r = rec(path, false);
            if (r != null && !r.attachable) {
                throw new PDException(0x14c52255, "Policy cannot be attached to the protected object " + path + ".");
            }
            r = rec(path, true);
            if (kind == ACL) {
                r.acl = id;
            } else if (kind == POP) {
                r.pop = id;
            } else {
                r.rule = id;
            }
        }
    }

    private static synchronized void detach(String path, int kind) throws PDException {
        Rec r = rec(path, false);
        if (r == null) {
            if (!inTree(path)) {
                throw notFound(path);
            }
            return;
        }
        if (kind == ACL) {
            r.acl = null;
        } else if (kind == POP) {
            r.pop = null;
        } else {
            r.rule = null;
        }
        drop(path);
    }

    private static synchronized ArrayList listBy(int kind, String id) {
        ArrayList out = new ArrayList();
        for (Map.Entry<String, Rec> e : OBJECTS.entrySet()) {
            Rec r = e.getValue();
            String v = kind == ACL ? r.acl : kind == POP ? r.pop : r.rule;
            if (v != null && v.equals(id)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** Refuses to delete a policy (named as "the <policy>" in the message) while objects still have it attached. */
    static void refuseDeleteIfAttached(ArrayList objects, int code, String policy) throws PDException {
        if (objects != null && objects.size() > 0) {
            throw new PDException(code, "The " + policy + " is attached to " + objects.get(0) + " and cannot be deleted.");
        }
    }

    static synchronized void addValue(String path, String attrName, String value) throws PDException {
        rec(path, true).attrs.add(attrName, value);
    }

    public static void attachAcl(PDContext ctx, String objectName, String aclName, PDMessages msgs) throws PDException {
        attach(ctx, objectName, ACL, aclName);
    }

    public static void attachAuthzRule(PDContext ctx, String objectName, String ruleId, PDMessages msgs) throws PDException {
        attach(ctx, objectName, RULE, ruleId);
    }

    public static void attachPop(PDContext ctx, String objectName, String popId, PDMessages msgs) throws PDException {
        attach(ctx, objectName, POP, popId);
    }

    public static void createProtObject(PDContext ctx, String objectName, String description, boolean policyAttachable, String arg4, PDAttrs attrs, PDMessages msgs) throws PDException {
        create(objectName, description, policyAttachable, false);
    }

    public static void deleteProtObject(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        synchronized (PDProtObject.class) {
            if (rec(objectName, false) == null) {
                throw notFound(objectName);
            }
            OBJECTS.remove(objectName);
        }
    }

    public static void detachAcl(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        detach(objectName, ACL);
    }

    public static void detachAuthzRule(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        detach(objectName, RULE);
    }

    public static void detachPop(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        detach(objectName, POP);
    }

    public static boolean exists(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        synchronized (PDProtObject.class) {
            Rec r = rec(objectName, false);
            return r != null && r.exists;
        }
    }

    public static ArrayList listProtObjects(PDContext ctx, String parentName, PDAttrs inAttrs, PDAttrs outAttrs, PDMessages msgs) throws PDException {
        return children(parentName);
    }

    public static ArrayList listProtObjectsByAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        return listBy(ACL, aclName);
    }

    public static ArrayList listProtObjectsByAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        return listBy(RULE, ruleId);
    }

    public static ArrayList listProtObjectsByPop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        return listBy(POP, popId);
    }

    public static void setAttributeValue(PDContext ctx, String objectName, String attrName, String value, PDMessages msgs) throws PDException {
        addValue(objectName, attrName, value);
    }

    public void attachAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        attach(ctx, id, ACL, aclName);
    }

    public void attachAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        attach(ctx, id, RULE, ruleId);
    }

    public void attachPop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        attach(ctx, id, POP, popId);
    }

    public void deleteAttribute(PDContext ctx, String attrName, PDMessages msgs) throws PDException {
        synchronized (PDProtObject.class) {
            Rec r = rec(id, false);
            if (r == null || !r.attrs.removeAll(attrName)) {
                throw Registry.notFound("extended attribute", attrName);
            }
            drop(id);
        }
    }

    public void deleteAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        synchronized (PDProtObject.class) {
            Rec r = rec(id, false);
            if (r == null || !r.attrs.remove(attrName, value)) {
                throw Registry.notFound("extended attribute value", attrName + "=" + value);
            }
            drop(id);
        }
    }

    public void detachAcl(PDContext ctx, PDMessages msgs) throws PDException {
        detach(id, ACL);
    }

    public void detachAuthzRule(PDContext ctx, PDMessages msgs) throws PDException {
        detach(id, RULE);
    }

    public void detachPop(PDContext ctx, PDMessages msgs) throws PDException {
        detach(id, POP);
    }

    private Rec mine() {
        synchronized (PDProtObject.class) {
            return OBJECTS.get(id);
        }
    }

    public PDAcl getAcl() throws PDException {
        String acl = getAclId();
        return acl == null ? null : new PDAcl(ctx, acl, new PDMessages());
    }

    public String getAclId() throws PDException {
        Rec r = mine();
        return r == null ? null : r.acl;
    }

    public ArrayList getAttributeNames() throws PDException {
        synchronized (PDProtObject.class) {
            Rec r = OBJECTS.get(id);
            return r == null ? new ArrayList() : r.attrs.names();
        }
    }

    public ArrayList getAttributeValues(String attrName) throws PDException {
        synchronized (PDProtObject.class) {
            Rec r = OBJECTS.get(id);
            return r == null ? null : r.attrs.values(attrName);
        }
    }

    public String getAuthzRuleId() throws PDException {
        Rec r = mine();
        return r == null ? null : r.rule;
    }

    public String getDescription() throws PDException {
        Rec r = mine();
        return r == null ? null : r.description;
    }

    public ArrayList getEffectiveAttributeNames() throws PDException {
        String from = getEffectiveAttributeObjectId();
        if (from == null) {
            return new ArrayList();
        }
        synchronized (PDProtObject.class) {
            Rec r = OBJECTS.get(from);
            return r == null ? new ArrayList() : r.attrs.names();
        }
    }

    public String getEffectiveAttributeObjectId() throws PDException {
        synchronized (PDProtObject.class) {
            String path = id;
            while (true) {
                Rec r = OBJECTS.get(path);
                if (r != null && !r.attrs.isEmpty()) {
                    return path;
                }
                if (path.equals("/")) {
                    return null;
                }
                int i = path.lastIndexOf('/');
                path = i == 0 ? "/" : path.substring(0, i);
            }
        }
    }

    public ArrayList getEffectiveAttributeValues(String attrName) throws PDException {
        String from = getEffectiveAttributeObjectId();
        synchronized (PDProtObject.class) {
            Rec r = from == null ? null : OBJECTS.get(from);
            return r == null ? null : r.attrs.values(attrName);
        }
    }

    public String getId() throws PDException {
        return id;
    }

    public String getPopId() throws PDException {
        Rec r = mine();
        return r == null ? null : r.pop;
    }

    public boolean isPolicyAttachable() throws PDException {
        Rec r = mine();
        return r == null || r.attachable;
    }

    public void setAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        addValue(id, attrName, value);
    }

    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        synchronized (PDProtObject.class) {
            rec(id, true).description = description;
        }
    }

    public void setPolicyAttachable(PDContext ctx, boolean attachable, PDMessages msgs) throws PDException {
        synchronized (PDProtObject.class) {
            rec(id, true).attachable = attachable;
        }
    }
}
