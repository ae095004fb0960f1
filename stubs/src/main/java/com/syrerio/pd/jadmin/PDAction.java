package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAction {
    public PDAction(PDContext ctx, String actionId, String actionGroupId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createAction(PDContext ctx, String actionId, String description, String type, String actionGroupId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteAction(PDContext ctx, String actionId, String actionGroupId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listActions(PDContext ctx, String actionGroupId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getType() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
