package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDPolicy {
    /** Refuses a password that breaks the user's (or else the global) password rules. */
    static void checkPassword(String userId, char[] password) throws PDException {
        // STAND-IN TODO
    }

    public PDPolicy(PDContext ctx, String userId, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean acctDisableTimeEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean acctDisableTimeUnlimited() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean acctExpDateEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean acctExpDateUnlimited() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getAccessEndTime() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getAccessStartTime() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getAccessTimezone() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getAccessibleDays() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getAcctDisableTimeInterval() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public Date getAcctExpDate() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public int getMaxConcurrentWebSessions() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public int getMaxFailedLogins() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getMaxPwdAge() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public int getMaxPwdRepChars() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public int getMinPwdAlphas() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public int getMinPwdLen() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public int getMinPwdNonAlphas() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean maxConcurrentWebSessionsDisplaced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean maxConcurrentWebSessionsEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean maxConcurrentWebSessionsUnlimited() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean maxFailedLoginsEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean maxPwdAgeEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean maxPwdRepCharsEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean minPwdAlphasEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean minPwdLenEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean minPwdNonAlphasEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean pwdSpacesAllowed() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean pwdSpacesAllowedEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setAcctDisableTime(PDContext ctx, long seconds, boolean unlimited, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setAcctExpDate(PDContext ctx, Date date, boolean unlimited, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setMaxConcurrentWebSessions(PDContext ctx, int max, boolean enforced, boolean displaced, boolean unlimited, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setMaxFailedLogins(PDContext ctx, int max, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setMaxPwdAge(PDContext ctx, long seconds, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setMaxPwdRepChars(PDContext ctx, int max, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setMinPwdAlphas(PDContext ctx, int min, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setMinPwdLen(PDContext ctx, int min, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setMinPwdNonAlphas(PDContext ctx, int min, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setPwdSpacesAllowed(PDContext ctx, boolean allowed, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public void setTodAccess(PDContext ctx, long days, long startMinutes, long endMinutes, int timezone, boolean enforced, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public boolean todAccessEnforced() throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
