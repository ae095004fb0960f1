package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAcl {
    public PDAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createAcl(PDContext ctx, String aclName, String description, HashMap userEntries, HashMap groupEntries, PDAclEntryAnyOther anyOther, PDAclEntryUnAuth unAuth, PDAttrs attrs, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteAcl(PDContext ctx, String aclName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listAcls(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listAcls(PDContext ctx, String filter, int maxReturn, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void removePDAclEntryUser(PDContext ctx, String aclName, String userId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void setAttributeValue(PDContext ctx, String aclName, String attrName, String value, PDMessages msgs) throws PDException {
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
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getId() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public HashMap getPDAclEntriesGroup() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public HashMap getPDAclEntriesUser() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public PDAclEntryAnyOther getPDAclEntryAnyOther() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public PDAclEntryUnAuth getPDAclEntryUnAuth() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void removePDAclEntryAnyOther(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void removePDAclEntryGroup(PDContext ctx, String groupId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void removePDAclEntryUnAuth(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void removePDAclEntryUser(PDContext ctx, String userId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setAttributeValue(PDContext ctx, String attrName, String value, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setPDAclEntryAnyOther(PDContext ctx, PDAclEntryAnyOther entry, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setPDAclEntryGroup(PDContext ctx, PDAclEntryGroup entry, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setPDAclEntryUnAuth(PDContext ctx, PDAclEntryUnAuth entry, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setPDAclEntryUser(PDContext ctx, PDAclEntryUser entry, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
