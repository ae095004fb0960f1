package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDPop {
    public PDPop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createPop(PDContext ctx, String popId, String description, PDAttrs attrs, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deletePop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listPops(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void removeIPAuthInfo(PDContext ctx, String popId, ArrayList ipAuthInfos, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setAttributeValue(PDContext ctx, String popId, String attrName, String value, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setAuditLevel(PDContext ctx, String popId, long auditLevel, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setDescription(PDContext ctx, String popId, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setIPAuthInfo(PDContext ctx, String popId, ArrayList ipAuthInfos, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setQOP(PDContext ctx, String popId, String qop, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setTodAccessInfo(PDContext ctx, String popId, PDTodAccessInfo todInfo, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setWarningMode(PDContext ctx, String popId, boolean warn, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void deleteAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getAttributeNames() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getAttributeValues(String attrName) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getAuditLevel() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getIPAuthInfo() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getId() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getQOP() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public PDTodAccessInfo getTodAccessInfo() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean getWarningMode() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setAuditLevel(PDContext ctx, long auditLevel, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setIPAuthInfo(PDContext ctx, ArrayList ipAuthInfos, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setQOP(PDContext ctx, String qop, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setTodAccessInfo(PDContext ctx, PDTodAccessInfo todInfo, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setWarningMode(PDContext ctx, boolean warn, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static class IPAuthInfo {
        public IPAuthInfo(PDContext ctx, String network, String netmask, long authLevel, PDMessages msgs) throws PDException {
            throw new UnsupportedOperationException("STAND-IN TODO");
        }
        public String getIPAddr() throws PDException {
            throw new UnsupportedOperationException("STAND-IN TODO");
        }
        public long getIPAuthLevel() throws PDException {
            throw new UnsupportedOperationException("STAND-IN TODO");
        }
        public String getNetmask() throws PDException {
            throw new UnsupportedOperationException("STAND-IN TODO");
        }
    }
}
