package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDProtObject {
    public PDProtObject(PDContext ctx, String objectName, PDAttrs inAttrs, PDAttrs outAttrs, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void attachAcl(PDContext ctx, String objectName, String aclName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void attachAuthzRule(PDContext ctx, String objectName, String ruleId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void attachPop(PDContext ctx, String objectName, String popId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createProtObject(PDContext ctx, String objectName, String description, boolean policyAttachable, String arg4, PDAttrs attrs, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteProtObject(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void detachAcl(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void detachAuthzRule(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void detachPop(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static boolean exists(PDContext ctx, String objectName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listProtObjects(PDContext ctx, String parentName, PDAttrs inAttrs, PDAttrs outAttrs, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listProtObjectsByAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listProtObjectsByAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listProtObjectsByPop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setAttributeValue(PDContext ctx, String objectName, String attrName, String value, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void attachAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void attachAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void attachPop(PDContext ctx, String popId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void deleteAttribute(PDContext ctx, String attrName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void deleteAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void detachAcl(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void detachAuthzRule(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void detachPop(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public PDAcl getAcl() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getAclId() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getAttributeNames() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getAttributeValues(String attrName) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getAuthzRuleId() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getEffectiveAttributeNames() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getEffectiveAttributeObjectId() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getEffectiveAttributeValues(String attrName) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getId() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getPopId() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean isPolicyAttachable() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setPolicyAttachable(PDContext ctx, boolean attachable, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
