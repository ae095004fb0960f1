/*
 * Stand-in for the admin API's PDPop (and its nested IPAuthInfo): the protected-object policies of the
 * in-memory policy server (stubs/), each with its description, warning mode, audit level bits, quality
 * of protection, time-of-day access, IP authentication entries and extended attributes. Where a POP is
 * attached is kept by the objects (PDProtObject); an attached POP cannot be deleted.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDPop {
    /** POP id to its record. */
    static final Map<String, Rec> POPS = new LinkedHashMap<String, Rec>();

    static final class Rec {
        String description;
        boolean warn;
        long auditLevel;
        String qop = "0";
        PDTodAccessInfo tod = new PDTodAccessInfo(0, 0, 0, 0, null, null);
        final ArrayList<IPAuthInfo> ipAuth = new ArrayList<IPAuthInfo>();
        final ExtAttrs attrs = new ExtAttrs();

        Rec() throws PDException {
        }
    }

    private final String id;

    public PDPop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        find(popId);
        id = popId;
    }

    static synchronized Rec find(String popId) throws PDException {
        Rec r = popId == null ? null : POPS.get(popId);
        if (r == null) {
            throw Registry.notFound("protected object policy", popId);
        }
        return r;
    }

    /**
     * The context is unused here, so no administrator's authority is checked; the admin API's
     * class sends each call through the context's policy server session and runs it as that
     * session's signed-in administrator.
     */
    public static void createPop(PDContext ctx, String popId, String description, PDAttrs attrs, PDMessages msgs) throws PDException {
        synchronized (PDPop.class) {
            if (popId == null || popId.trim().length() == 0) {
                throw new PDException(0x14c52101, "The protected object policy name is not valid.");
            }
            if (POPS.containsKey(popId)) {
                throw new PDException(0x14c52102, "The protected object policy " + popId + " already exists.");
            }
            Rec r = new Rec();
            r.description = description == null ? "" : description;
            POPS.put(popId, r);
        }
    }

    public static void deletePop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        find(popId);
        PDProtObject.refuseDeleteIfAttached(PDProtObject.listProtObjectsByPop(ctx, popId, msgs), 0x14c52103, "protected object policy " + popId);
        synchronized (PDPop.class) {
            POPS.remove(popId);
        }
    }

    public static synchronized ArrayList listPops(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(POPS.keySet());
    }

    /** Removes the entries with the same network and netmask. */
    public static void removeIPAuthInfo(PDContext ctx, String popId, ArrayList ipAuthInfos, PDMessages msgs) throws PDException {
        Rec r = find(popId);
        synchronized (PDPop.class) {
            for (Object o : ipAuthInfos) {
                int i = indexOf(r, (IPAuthInfo) o);
                if (i < 0) {
                    throw new PDException(0x14c52104, "The IP authentication entry " + ((IPAuthInfo) o).network + " / "
                        + ((IPAuthInfo) o).netmask + " of the protected object policy " + popId + " was not found.");
                }
                r.ipAuth.remove(i);
            }
        }
    }

    private static int indexOf(Rec r, IPAuthInfo info) {
        for (int i = 0; i < r.ipAuth.size(); i++) {
            IPAuthInfo e = r.ipAuth.get(i);
            if (e.network.equals(info.network) && e.netmask.equals(info.netmask)) {
                return i;
            }
        }
        return -1;
    }

    public static void setAttributeValue(PDContext ctx, String popId, String attrName, String value, PDMessages msgs) throws PDException {
        Rec r = find(popId);
        synchronized (PDPop.class) {
            r.attrs.add(attrName, value);
        }
    }

    public static void setAuditLevel(PDContext ctx, String popId, long auditLevel, PDMessages msgs) throws PDException {
        find(popId).auditLevel = auditLevel;
    }

    public static void setDescription(PDContext ctx, String popId, String description, PDMessages msgs) throws PDException {
        find(popId).description = description == null ? "" : description;
    }

    /** Sets each entry: one with the same network and netmask is replaced, another is added. */
    public static void setIPAuthInfo(PDContext ctx, String popId, ArrayList ipAuthInfos, PDMessages msgs) throws PDException {
        Rec r = find(popId);
        synchronized (PDPop.class) {
            for (Object o : ipAuthInfos) {
                int i = indexOf(r, (IPAuthInfo) o);
                if (i < 0) {
                    r.ipAuth.add((IPAuthInfo) o);
                } else {
                    r.ipAuth.set(i, (IPAuthInfo) o);
                }
            }
        }
    }

    public static void setQOP(PDContext ctx, String popId, String qop, PDMessages msgs) throws PDException {
        find(popId).qop = qop;
    }

    public static void setTodAccessInfo(PDContext ctx, String popId, PDTodAccessInfo todInfo, PDMessages msgs) throws PDException {
        find(popId).tod = todInfo;
    }

    public static void setWarningMode(PDContext ctx, String popId, boolean warn, PDMessages msgs) throws PDException {
        find(popId).warn = warn;
    }

    public void deleteAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        Rec r = find(id);
        synchronized (PDPop.class) {
            if (!r.attrs.remove(attrName, value)) {
                throw new PDException(0x14c52106, "The extended attribute " + attrName + " = " + value + " of the protected object policy " + id + " was not found.");
            }
        }
    }

    public ArrayList getAttributeNames() throws PDException {
        Rec r = find(id);
        synchronized (PDPop.class) {
            return r.attrs.names();
        }
    }

    public ArrayList getAttributeValues(String attrName) throws PDException {
        Rec r = find(id);
        synchronized (PDPop.class) {
            ArrayList values = r.attrs.values(attrName);
            return values == null ? new ArrayList() : values;
        }
    }

    public long getAuditLevel() throws PDException {
        return find(id).auditLevel;
    }

    public String getDescription() throws PDException {
        return find(id).description;
    }

    public ArrayList getIPAuthInfo() throws PDException {
        Rec r = find(id);
        synchronized (PDPop.class) {
            return new ArrayList(r.ipAuth);
        }
    }

    public String getId() throws PDException {
        return id;
    }

    public String getQOP() throws PDException {
        return find(id).qop;
    }

    public PDTodAccessInfo getTodAccessInfo() throws PDException {
        return find(id).tod;
    }

    public boolean getWarningMode() throws PDException {
        return find(id).warn;
    }

    public void setAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        setAttributeValue(ctx, id, attrName, value, msgs);
    }

    public void setAuditLevel(PDContext ctx, long auditLevel, PDMessages msgs) throws PDException {
        setAuditLevel(ctx, id, auditLevel, msgs);
    }

    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        setDescription(ctx, id, description, msgs);
    }

    public void setIPAuthInfo(PDContext ctx, ArrayList ipAuthInfos, PDMessages msgs) throws PDException {
        setIPAuthInfo(ctx, id, ipAuthInfos, msgs);
    }

    public void setQOP(PDContext ctx, String qop, PDMessages msgs) throws PDException {
        setQOP(ctx, id, qop, msgs);
    }

    public void setTodAccessInfo(PDContext ctx, PDTodAccessInfo todInfo, PDMessages msgs) throws PDException {
        setTodAccessInfo(ctx, id, todInfo, msgs);
    }

    public void setWarningMode(PDContext ctx, boolean warn, PDMessages msgs) throws PDException {
        setWarningMode(ctx, id, warn, msgs);
    }

    /** One IP authentication entry: network "0.0.0.0" is any other network; level 1000 is forbidden. */
    public static class IPAuthInfo {
        private final String network;
        private final String netmask;
        private final long authLevel;

        public IPAuthInfo(PDContext ctx, String network, String netmask, long authLevel, PDMessages msgs) throws PDException {
            this.network = network;
            this.netmask = netmask;
            this.authLevel = authLevel;
        }

        public String getIPAddr() throws PDException {
            return network;
        }

        public long getIPAuthLevel() throws PDException {
            return authLevel;
        }

        public String getNetmask() throws PDException {
            return netmask;
        }
    }
}
