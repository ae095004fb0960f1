/*
 * Stand-in for the admin API's PDPolicy: the global account and password policy of the in-memory policy
 * server (stubs/), and each user's own policy. Every setting is kept with its enforced flag; a setting a
 * user's policy does not enforce falls back to the global one when a password is checked.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

public class PDPolicy {
    /** The settings of one policy. */
    static final class Values {
        boolean maxFailedLoginsSet;
        int maxFailedLogins;
        boolean disableTimeSet;
        boolean disableTimeUnlimited;
        long disableTime;
        boolean maxSessionsSet;
        boolean maxSessionsDisplaced;
        boolean maxSessionsUnlimited;
        int maxSessions;
        boolean minPwdLenSet;
        int minPwdLen;
        boolean maxPwdAgeSet;
        long maxPwdAge;
        boolean minPwdAlphasSet;
        int minPwdAlphas;
        boolean minPwdNonAlphasSet;
        int minPwdNonAlphas;
        boolean maxPwdRepCharsSet;
        int maxPwdRepChars;
        boolean pwdSpacesSet;
        boolean pwdSpacesAllowed;
        boolean acctExpSet;
        boolean acctExpUnlimited;
        Date acctExpDate;
        boolean todSet;
        long todDays;
        long todStart;
        long todEnd;
        long todTimezone;
    }

    /** The global policy. */
    static final Values GLOBAL = new Values();

    /** Each user's own policy, by the user's record (so a deleted user's policy goes with it). */
    static final Map<PDUser, Values> USERS = new WeakHashMap<PDUser, Values>();

    private final Values v;

    /** The policy of userId, or the global policy when userId is the angle-bracketed global name. */
    public PDPolicy(PDContext ctx, String userId, PDMessages msgs) throws PDException {
        if (userId != null && userId.startsWith("<") && userId.endsWith(">")) {
            v = GLOBAL;
        } else {
            v = of(userId);
        }
    }

    /** The user's own policy, made on first use. */
    private static Values of(String userId) throws PDException {
        PDUser u;
        synchronized (PDUser.class) {
            u = userId == null ? null : PDUser.USERS.get(userId);
        }
        if (u == null) {
            throw Registry.notFound("user", userId);
        }
        synchronized (PDPolicy.class) {
            Values own = USERS.get(u);
            if (own == null) {
                own = new Values();
                USERS.put(u, own);
            }
            return own;
        }
    }

    /** Refuses a password that breaks the user's (or else the global) password rules. */
    static void checkPassword(PDUser user, char[] password) throws PDException {
        synchronized (PDPolicy.class) {
            Values own = USERS.get(user);
            Values u = own == null ? new Values() : own;
            String pwd = new String(password);
            int alphas = 0;
            int run = 0;
            int maxRun = 0;
            for (int i = 0; i < pwd.length(); i++) {
                if (Character.isLetter(pwd.charAt(i))) {
                    alphas++;
                }
                run = i > 0 && pwd.charAt(i) == pwd.charAt(i - 1) ? run + 1 : 1;
                maxRun = Math.max(maxRun, run);
            }
            Values len = u.minPwdLenSet ? u : GLOBAL;
            if (len.minPwdLenSet && pwd.length() < len.minPwdLen) {
                throw refused("it must have at least " + len.minPwdLen + " characters");
            }
            Values al = u.minPwdAlphasSet ? u : GLOBAL;
            if (al.minPwdAlphasSet && alphas < al.minPwdAlphas) {
                throw refused("it must have at least " + al.minPwdAlphas + " alphabetic characters");
            }
            Values na = u.minPwdNonAlphasSet ? u : GLOBAL;
            if (na.minPwdNonAlphasSet && pwd.length() - alphas < na.minPwdNonAlphas) {
                throw refused("it must have at least " + na.minPwdNonAlphas + " non-alphabetic characters");
            }
            Values rep = u.maxPwdRepCharsSet ? u : GLOBAL;
            if (rep.maxPwdRepCharsSet && maxRun > rep.maxPwdRepChars) {
                throw refused("a character may appear at most " + rep.maxPwdRepChars + " times in a row");
            }
            Values sp = u.pwdSpacesSet ? u : GLOBAL;
            if (sp.pwdSpacesSet && !sp.pwdSpacesAllowed && pwd.indexOf(' ') >= 0) {
                throw refused("it must not contain spaces");
            }
        }
    }

    private static PDException refused(String why) {
        return new PDException(0x13212075, "The password is not valid: " + why + ".");
    }

    public boolean acctDisableTimeEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.disableTimeSet; }
    }
    public boolean acctDisableTimeUnlimited() throws PDException {
        synchronized (PDPolicy.class) { return v.disableTimeUnlimited; }
    }
    public boolean acctExpDateEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.acctExpSet; }
    }
    public boolean acctExpDateUnlimited() throws PDException {
        synchronized (PDPolicy.class) { return v.acctExpUnlimited; }
    }
    public long getAccessEndTime() throws PDException {
        synchronized (PDPolicy.class) { return v.todEnd; }
    }
    public long getAccessStartTime() throws PDException {
        synchronized (PDPolicy.class) { return v.todStart; }
    }
    public long getAccessTimezone() throws PDException {
        synchronized (PDPolicy.class) { return v.todTimezone; }
    }
    public long getAccessibleDays() throws PDException {
        synchronized (PDPolicy.class) { return v.todDays; }
    }
    public long getAcctDisableTimeInterval() throws PDException {
        synchronized (PDPolicy.class) { return v.disableTime; }
    }
    public Date getAcctExpDate() throws PDException {
        synchronized (PDPolicy.class) { return v.acctExpDate == null ? null : new Date(v.acctExpDate.getTime()); }
    }
    public int getMaxConcurrentWebSessions() throws PDException {
        synchronized (PDPolicy.class) { return v.maxSessions; }
    }
    public int getMaxFailedLogins() throws PDException {
        synchronized (PDPolicy.class) { return v.maxFailedLogins; }
    }
    public long getMaxPwdAge() throws PDException {
        synchronized (PDPolicy.class) { return v.maxPwdAge; }
    }
    public int getMaxPwdRepChars() throws PDException {
        synchronized (PDPolicy.class) { return v.maxPwdRepChars; }
    }
    public int getMinPwdAlphas() throws PDException {
        synchronized (PDPolicy.class) { return v.minPwdAlphas; }
    }
    public int getMinPwdLen() throws PDException {
        synchronized (PDPolicy.class) { return v.minPwdLen; }
    }
    public int getMinPwdNonAlphas() throws PDException {
        synchronized (PDPolicy.class) { return v.minPwdNonAlphas; }
    }
    public boolean maxConcurrentWebSessionsDisplaced() throws PDException {
        synchronized (PDPolicy.class) { return v.maxSessionsDisplaced; }
    }
    public boolean maxConcurrentWebSessionsEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.maxSessionsSet; }
    }
    public boolean maxConcurrentWebSessionsUnlimited() throws PDException {
        synchronized (PDPolicy.class) { return v.maxSessionsUnlimited; }
    }
    public boolean maxFailedLoginsEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.maxFailedLoginsSet; }
    }
    public boolean maxPwdAgeEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.maxPwdAgeSet; }
    }
    public boolean maxPwdRepCharsEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.maxPwdRepCharsSet; }
    }
    public boolean minPwdAlphasEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.minPwdAlphasSet; }
    }
    public boolean minPwdLenEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.minPwdLenSet; }
    }
    public boolean minPwdNonAlphasEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.minPwdNonAlphasSet; }
    }
    public boolean pwdSpacesAllowed() throws PDException {
        synchronized (PDPolicy.class) { return v.pwdSpacesAllowed; }
    }
    public boolean pwdSpacesAllowedEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.pwdSpacesSet; }
    }
    public boolean todAccessEnforced() throws PDException {
        synchronized (PDPolicy.class) { return v.todSet; }
    }

    // Each setter keeps its value only while the setting is enforced (not "unlimited"/"displaced").

    public void setAcctDisableTime(PDContext ctx, long seconds, boolean unlimited, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.disableTimeSet = enforced;
            v.disableTimeUnlimited = enforced && unlimited;
            v.disableTime = enforced && !unlimited ? seconds : 0;
        }
    }
    public void setAcctExpDate(PDContext ctx, Date date, boolean unlimited, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.acctExpSet = enforced;
            v.acctExpUnlimited = enforced && unlimited;
            v.acctExpDate = enforced && !unlimited && date != null ? new Date(date.getTime()) : null;
        }
    }
    public void setMaxConcurrentWebSessions(PDContext ctx, int max, boolean enforced, boolean displaced, boolean unlimited, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.maxSessionsSet = enforced;
            v.maxSessionsUnlimited = enforced && unlimited;
            v.maxSessionsDisplaced = enforced && !unlimited && displaced;
            v.maxSessions = enforced && !unlimited && !displaced ? max : 0;
        }
    }
    public void setMaxFailedLogins(PDContext ctx, int max, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.maxFailedLoginsSet = enforced;
            v.maxFailedLogins = enforced ? max : 0;
        }
    }
    public void setMaxPwdAge(PDContext ctx, long seconds, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.maxPwdAgeSet = enforced;
            v.maxPwdAge = enforced ? seconds : 0;
        }
    }
    public void setMaxPwdRepChars(PDContext ctx, int max, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.maxPwdRepCharsSet = enforced;
            v.maxPwdRepChars = enforced ? max : 0;
        }
    }
    public void setMinPwdAlphas(PDContext ctx, int min, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.minPwdAlphasSet = enforced;
            v.minPwdAlphas = enforced ? min : 0;
        }
    }
    public void setMinPwdLen(PDContext ctx, int min, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.minPwdLenSet = enforced;
            v.minPwdLen = enforced ? min : 0;
        }
    }
    public void setMinPwdNonAlphas(PDContext ctx, int min, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.minPwdNonAlphasSet = enforced;
            v.minPwdNonAlphas = enforced ? min : 0;
        }
    }
    public void setPwdSpacesAllowed(PDContext ctx, boolean allowed, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.pwdSpacesSet = enforced;
            v.pwdSpacesAllowed = enforced && allowed;
        }
    }
    public void setTodAccess(PDContext ctx, long days, long startMinutes, long endMinutes, int timezone, boolean enforced, PDMessages msgs) throws PDException {
        synchronized (PDPolicy.class) {
            v.todSet = enforced;
            v.todDays = enforced ? days : 0;
            v.todStart = enforced ? startMinutes : 0;
            v.todEnd = enforced ? endMinutes : 0;
            v.todTimezone = enforced ? timezone : 0;
        }
    }
}
