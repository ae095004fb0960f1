/*
 * Stand-in for the admin API's PDAuthzRule: the authorization rules of the in-memory policy server
 * (stubs/), each with its description, rule text and fail reason. Where a rule is attached is kept by
 * the objects (PDProtObject); an attached rule cannot be deleted.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDAuthzRule {
    /** Rule id to its description, rule text and fail reason. */
    static final Map<String, String[]> RULES = new LinkedHashMap<String, String[]>();

    private static final int DESC = 0;
    private static final int TEXT = 1;
    private static final int FAIL = 2;

    private final String id;

    public PDAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        find(ruleId);
        id = ruleId;
    }

    static synchronized String[] find(String ruleId) throws PDException {
        String[] r = ruleId == null ? null : RULES.get(ruleId);
        if (r == null) {
            throw Registry.notFound("authorization rule", ruleId);
        }
        return r;
    }

    /**
     * The context is unused here, so no administrator's authority is checked; the admin API's
     * class sends each call through the context's policy server session and runs it as that
     * session's signed-in administrator.
     */
    public static void createAuthzRule(PDContext ctx, String ruleId, String description, String ruleText, String failReason, PDMessages msgs) throws PDException {
        synchronized (PDAuthzRule.class) {
            if (ruleId == null || ruleId.trim().length() == 0) {
                throw new PDException(0x14c52201, "The authorization rule name is not valid.");
            }
            if (RULES.containsKey(ruleId)) {
                throw new PDException(0x14c52202, "The authorization rule " + ruleId + " already exists.");
            }
            RULES.put(ruleId, new String[] {description, ruleText, failReason});
        }
    }

    public static void deleteAuthzRule(PDContext ctx, String ruleId, PDMessages msgs) throws PDException {
        find(ruleId);
        PDProtObject.refuseDeleteIfAttached(PDProtObject.listProtObjectsByAuthzRule(ctx, ruleId, msgs), 0x14c52203, "authorization rule " + ruleId);
        synchronized (PDAuthzRule.class) {
            RULES.remove(ruleId);
        }
    }

    public static synchronized ArrayList listAuthzRules(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(RULES.keySet());
    }

    public String getDescription() throws PDException {
        return find(id)[DESC];
    }

    public String getFailReason() throws PDException {
        return find(id)[FAIL];
    }

    public String getRuleText() throws PDException {
        return find(id)[TEXT];
    }

    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        find(id)[DESC] = description;
    }

    public void setFailReason(PDContext ctx, String failReason, PDMessages msgs) throws PDException {
        find(id)[FAIL] = failReason;
    }

    public void setRuleText(PDContext ctx, String ruleText, PDMessages msgs) throws PDException {
        find(id)[TEXT] = ruleText;
    }
}
