package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDSSOResource {
    public PDSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createSSOResource(PDContext ctx, String resourceId, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteSSOResource(PDContext ctx, String resourceId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listSSOResources(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
