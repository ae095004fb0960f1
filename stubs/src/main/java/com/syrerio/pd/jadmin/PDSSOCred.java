package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDSSOCred {
    public PDSSOCred(PDContext ctx, String resourceId, String resourceType, String userId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createSSOCred(PDContext ctx, String resourceId, String resourceType, String userId, String ssoUserId, char[] ssoPassword, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteSSOCred(PDContext ctx, String resourceId, String resourceType, String userId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listAndShowSSOCreds(PDContext ctx, String userId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getUser() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
