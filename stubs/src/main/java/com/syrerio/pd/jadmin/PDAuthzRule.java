package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAuthzRule {
    public PDAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void createAuthzRule(PDContext ctx, String ruleId, String description, String ruleText, String failReason, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listAuthzRules(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getDescription() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getFailReason() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getRuleText() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setFailReason(PDContext ctx, String failReason, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setRuleText(PDContext ctx, String ruleText, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
