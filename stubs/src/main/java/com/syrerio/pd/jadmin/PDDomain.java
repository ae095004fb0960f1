package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDDomain {
    /** True when the id and password are those of an administrator of the secure domain. */
    public static boolean authenticate(String domainId, String userId, char[] password) {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }

    public PDDomain(PDContext ctx, String domainId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createDomain(PDContext ctx, String domainId, String description, String adminId, char[] adminPassword, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteDomain(PDContext ctx, String domainId, boolean deleteRegistryEntries, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listDomains(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
