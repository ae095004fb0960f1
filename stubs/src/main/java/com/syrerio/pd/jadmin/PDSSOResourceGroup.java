package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDSSOResourceGroup {
    public PDSSOResourceGroup(PDContext ctx, String groupId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void addSSOResource(PDContext ctx, String groupId, String resourceId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createSSOResourceGroup(PDContext ctx, String groupId, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteSSOResourceGroup(PDContext ctx, String groupId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listSSOResourceGroups(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void addSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public ArrayList getSSOResources() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void removeSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
