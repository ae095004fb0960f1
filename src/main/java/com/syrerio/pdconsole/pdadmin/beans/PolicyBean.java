/*
 * Loads one account policy, either the global policy or a single user's, into per-setting fields.
 * It exposes those settings to an HTML form as text values, "checked"/"selected" markers and CSS
 * class strings, and writes back only the settings the user changed. getPolicy fills each current
 * value and copies it into an _orig field. modify passes request parameters through the set
 * methods, runs validate, then compares each value with its _orig copy and calls the matching
 * PDPolicy setter. Numeric settings share one scheme: a _set flag, a value that may hold a
 * negative sentinel, and a _valid flag.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDPolicy;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Form-backing bean for the policy pages; one instance holds the loaded policy and the user's
 * pending edits between rendering and submission.
 */
public class PolicyBean extends BaseBean {

    
    private final String PolicyBean_java_sourceCodeID  = "$Id: @(#)71  1.9 src/pd_web_console/pdadmin/java/beans/PolicyBean.java, pd.web_console, am610, 080214a 07/10/12 14:44:57 @(#) $";

    /**
     * Back-end policy object built by getPolicy; modify writes changes through it using the same
     * ctx.
     */
    private PDPolicy policy = null;

    private String title;   // for HTML

    private String helpPage; // for HTML

    /**
     * Either "user" or "policy", chosen by the constructor and returned by getServlet.
     */
    private String servlet;  // for errors, etc

    /**
     * Stays null for the global policy, so getId then returns null.
     */
    private String userid   = null;
    
    /**
     * Selects which policy getPolicy loads: the fixed global policy name when true, otherwise the
     * policy of userid.
     */
    private boolean global  = true;
    
    private PDContext ctx;

    private HglTabs tabs    = null;

    /**
     * The sentinels are negative so they never collide with real counts, because every set method
     * marks a negative number invalid; they share the same int/long value fields as the real
     * numbers.
     */
    private static int SET       = -1;

    /**
     * Stored when a setting is not enforced; modify passes the matching _set flag as false
     * alongside it.
     */
    private static int UNSET     = -2;
    
    /**
     * Stands for "unlimited" in disableTime, maxConcWebSession and acctExpiry; modify turns it
     * into the disabled flag of the PDPolicy setter.
     */
    private static int DISABLED  = -3;

    /**
     * Used only by maxConcWebSession, for the "displace" radio choice.
     */
    private static int DISPLACED = -4;

    /**
     * TRUE and FALSE are positive so that, with UNSET, pwdSpacesAllowed can hold three distinct
     * states.
     */
    private static int TRUE      = 1;

    private static int FALSE     = 2;

    /**
     * Each numeric setting uses four fields: _set mirrors the form's radio button, the value, the
     * _orig snapshot taken by getPolicy for change detection in modify, and _valid for error
     * display and validate.
     */
    private boolean maxLoginFail_set = false;

    private int maxLoginFail = 0;

    private int maxLoginFail_orig = 0;

    private boolean maxLoginFail_valid = true;

    private boolean disableTime_set = false;

    /**
     * Holds the interval read from the policy, or DISABLED for unlimited, or UNSET.
     */
    private long disableTime = 0;

    private long disableTime_orig = 0;

    private boolean disableTime_valid = true;

    private boolean maxConcWebSession_set = false;

    private int maxConcWebSession = 0;

    private int maxConcWebSession_orig = 0;

    private boolean maxConcWebSession_valid = true;

    private boolean acctExpiry_set = false;

    /**
     * Milliseconds since the epoch as given by Date.getTime, or DISABLED/UNSET.
     */
    private long acctExpiry = 0;

    private long acctExpiry_orig = 0;

    /**
     * Broken-down form of acctExpiry used by the date select getters; it stays null until a date
     * is read or parsed, which is why those getters test it for null.
     */
    private Calendar acctExpiry_cal = null;

    private boolean acctExpiry_valid = true;

    private boolean maxPwdAge_set = false;

    /**
     * Total age in seconds, built from days, hours, minutes and seconds in setMaxPwdAge.
     */
    private long maxPwdAge = 0;

    private long maxPwdAge_orig = 0;

    private boolean maxPwdAge_valid = true;

    /**
     * The four parts below are always recomputed from maxPwdAge, so entries such as 90 minutes are
     * shown back normalised as 1 hour 30 minutes.
     */
    private long maxPwdAgeDays = 0;

    private long maxPwdAgeHours = 0;

    private long maxPwdAgeMins = 0;

    private long maxPwdAgeSecs = 0;

    private boolean maxPwdRepeat_set = false;

    private int maxPwdRepeat = 0;

    private int maxPwdRepeat_orig = 0;

    private boolean maxPwdRepeat_valid = true;

    private boolean minPwdAlphas_set = false;

    private int minPwdAlphas = 0;

    private int minPwdAlphas_orig = 0;

    private boolean minPwdAlphas_valid = true;

    private boolean minPwdNonAlphas_set = false;

    private int minPwdNonAlphas = 0;

    private int minPwdNonAlphas_orig = 0;

    private boolean minPwdNonAlphas_valid = true;

    /**
     * Three-state value: TRUE, FALSE or UNSET, with no separate _set flag.
     */
    private int pwdSpacesAllowed = TRUE;

    private int pwdSpacesAllowed_orig = TRUE;

    private boolean minPwdLength_set = false;

    private int minPwdLength = 0;

    private int minPwdLength_orig = 0;

    private boolean minPwdLength_valid = true;

    /**
     * Overwritten by getPolicy before any use; the initial value only matters before loading.
     */
    private boolean todAccess_set = true;

    private boolean todAccess_set_orig = true;

    /**
     * Bit mask built from the SUN..SAT constants; 0 means no day restriction.
     */
    private long todAccess_days = 0;

    private long todAccess_days_orig = 0;

    /**
     * Start and end are minutes after midnight; both 0 encodes all-day access.
     */
    private long todAccess_start_mins = 0;

    private long todAccess_start_mins_orig = 0;

    private long todAccess_end_mins = 0;

    private long todAccess_end_mins_orig = 0;

    /**
     * 0 selects local time, 1 selects UTC, as written by setTodAccess.
     */
    private int todAccess_timezone = 0;

    private long todAccess_timezone_orig = 0;

    private boolean todAccess_valid = true;

    // html class for a valid required field: class="entry-field-required"
    private static String REQ_CLASS = "\"entry-field-required\"";

    /**
     * Like REQ_CLASS, the value carries its own quotes so it can be appended straight after class=
     * in the generated HTML.
     */
    private static String ERR_CLASS = "\"entry-field-error\"";
    
    /**
     * One bit per weekday, so a set of days is a sum: MON|WED|FRI = 2 + 8 + 32 = 42.
     */
    public static final long SUN = 1;

    public static final long MON = 2;

    public static final long TUE = 4;

    public static final long WED = 8;

    public static final long THU = 16;

    public static final long FRI = 32;

    public static final long SAT = 64;

    /**
     * Zero means any day; getTODDaySelected shows every box checked for it, and setTodAccess
     * stores 0 when all seven boxes are ticked.
     */
    public static final long ANY = 0;

    public static final long ALL = SUN | MON | TUE | WED | THU | FRI | SAT; // 127

    // options for date order
    private final int YEAR = 1;
    /**
     * These are constant variables, which lets them serve as case labels in the switch statements
     * of getDateLabelsHtml and getDateFieldsHtml.
     */
    private final int MONTH = 2;
    private final int DAY = 3;

    /**
     * Default order is month, day, year; setDateOrder replaces all three entries only when the
     * locale pattern parses fully.
     */
    private int[] dateOrder = {MONTH, DAY, YEAR};


    // <p><b>PolicyBean(PDContext ctx, String userid,
    //                  HglTabs tabs, ResourceBundle bundle) </b>
    // <p>The PolicyBean constructor sets several class variables, calls
    // <code>getPolicy()</code> and sets several other class variables based on
    // its result.
     
    public PolicyBean(PDContext ctx, String userid,
                      HglTabs tabs, ResourceBundle bundle) throws PDException
    {
        // The bundle handed to the base class is later read for strings and for its locale when
        // acctExpiry_cal is built, so it must be set before getPolicy runs.
        super(bundle);
        this.ctx = ctx;
        this.userid = userid;
        this.tabs = tabs;
        this.servlet = "user";
        // global must be false before getPolicy so the per-user policy for userid is loaded, not
        // the global one.
        this.global = false;
        // A PDException while loading propagates out of the constructor, so no half-loaded bean is
        // returned.
        getPolicy();
    }

    /**
     * Global-policy constructor: userid and tabs remain null.
     */
    public PolicyBean(PDContext ctx, ResourceBundle bundle) throws PDException
    {
        super(bundle);
        this.servlet = "policy";
        this.ctx = ctx;
        this.global = true;
        getPolicy();
    }


    /**
     * Reloads every setting from the back end, resets each _valid flag to true and copies each
     * value into its _orig field, so directly afterwards modify would detect no changes.
     */
    public void getPolicy() throws PDException {

        PDMessages msgs = new PDMessages();

        if (global) {
            // The global policy is addressed by this fixed name instead of a user id.
            policy = new PDPolicy(ctx, "<Policy Director global policy>", msgs);
        }
        else {
            policy = new PDPolicy(ctx, userid, msgs);
        }

        maxLoginFail_valid = true;
        maxLoginFail_set = policy.maxFailedLoginsEnforced();
        // Example: enforced with a limit of 5 stores 5; not enforced stores UNSET (-2).
        maxLoginFail = maxLoginFail_set ? policy.getMaxFailedLogins() : UNSET;
        maxLoginFail_orig = maxLoginFail;

        disableTime_valid = true;
        disableTime_set = policy.acctDisableTimeEnforced();
        if (disableTime_set) {
            // An enforced but unlimited disable time is stored as DISABLED, not as a number.
            disableTime = (policy.acctDisableTimeUnlimited()) ? DISABLED
                    : policy.getAcctDisableTimeInterval();
        }
        else {
            disableTime = UNSET;
        }
        disableTime_orig = disableTime;


        maxConcWebSession_valid = true;
        maxConcWebSession_set = policy.maxConcurrentWebSessionsEnforced();
        if (maxConcWebSession_set) {
            // Unlimited is tested before displaced, so if the policy reports both, DISABLED is
            // stored.
            if (policy.maxConcurrentWebSessionsUnlimited()) {
                maxConcWebSession = DISABLED;
            }
            else if (policy.maxConcurrentWebSessionsDisplaced())
            {
                maxConcWebSession = DISPLACED;
            }
            else
            {
                maxConcWebSession = policy.getMaxConcurrentWebSessions();
            }
        }
        else
        {
            maxConcWebSession = UNSET;
        }
        maxConcWebSession_orig = maxConcWebSession;

        minPwdLength_valid = true;
        minPwdLength_set = policy.minPwdLenEnforced();
        minPwdLength = minPwdLength_set ? policy.getMinPwdLen() : UNSET;
        minPwdLength_orig = minPwdLength;

        maxPwdAge_valid = true;
        maxPwdAge_set = policy.maxPwdAgeEnforced();
        maxPwdAge = maxPwdAge_set ? policy.getMaxPwdAge() : UNSET;
        maxPwdAge_orig = maxPwdAge;
        // Splits total seconds into parts, e.g. 100000 s gives 1 day (86400), then 13600 s gives 3
        // hours (10800), then 2800 s gives 46 minutes (2760), leaving 40 seconds.
        if (maxPwdAge_set) {
            // break down into parts
            maxPwdAgeDays = maxPwdAge / (60 * 60 * 24);
            long rem_sec = maxPwdAge - (maxPwdAgeDays * (60 * 60 * 24));
            maxPwdAgeHours = (rem_sec) / (60 * 60);
            rem_sec -= maxPwdAgeHours * (60 * 60);
            maxPwdAgeMins = (rem_sec) / 60;
            rem_sec -= maxPwdAgeMins * 60;
            maxPwdAgeSecs = (rem_sec);
        }

        minPwdAlphas_valid = true;
        minPwdAlphas_set = policy.minPwdAlphasEnforced();
        minPwdAlphas = minPwdAlphas_set ? policy.getMinPwdAlphas() : UNSET;
        minPwdAlphas_orig = minPwdAlphas;

        minPwdNonAlphas_valid = true;
        minPwdNonAlphas_set = policy.minPwdNonAlphasEnforced();
        minPwdNonAlphas = (minPwdNonAlphas_set) ? policy.getMinPwdNonAlphas()
                : UNSET;
        minPwdNonAlphas_orig = minPwdNonAlphas;

        acctExpiry_valid = true;
        acctExpiry_set = policy.acctExpDateEnforced();
        if (acctExpiry_set) {
            if (policy.acctExpDateUnlimited()) {
                acctExpiry = DISABLED;
            }
            else {
                // The instant is kept both as milliseconds for change detection and as a Calendar
                // in the bundle's locale for the year/month/day/hour/minute/second getters.
                acctExpiry = policy.getAcctExpDate().getTime();
                acctExpiry_cal = Calendar.getInstance(bundle.getLocale());
                acctExpiry_cal.setTime(policy.getAcctExpDate());
            }
        }
        else {
            acctExpiry = UNSET;
        }
        acctExpiry_orig = acctExpiry;

        maxPwdRepeat_valid = true;
        maxPwdRepeat_set = policy.maxPwdRepCharsEnforced();
        maxPwdRepeat = maxPwdRepeat_set ? policy.getMaxPwdRepChars() : UNSET;
        maxPwdRepeat_orig = maxPwdRepeat;

        if (policy.pwdSpacesAllowedEnforced()) {
            // Only enforced settings get TRUE or FALSE; otherwise UNSET selects the "unset" radio.
            pwdSpacesAllowed = (policy.pwdSpacesAllowed() ? TRUE : FALSE);
        }
        else {
            pwdSpacesAllowed = UNSET;
        }
        pwdSpacesAllowed_orig = pwdSpacesAllowed;

        todAccess_valid = true;
        todAccess_set = policy.todAccessEnforced();
        // When not enforced, the form shows every day and all-day access, so turning the setting
        // on starts from an unrestricted window.
        if (todAccess_set) {
            todAccess_days = policy.getAccessibleDays();
            todAccess_start_mins = policy.getAccessStartTime();
            todAccess_end_mins = policy.getAccessEndTime();
            todAccess_timezone = (int) policy.getAccessTimezone();
        }
        else {
            todAccess_days = ALL;
            todAccess_start_mins = 0;
            todAccess_end_mins = 0;
            todAccess_timezone = 0;
        }
        // All five time-of-day values are snapshotted because modify treats them as one setting
        // and resends them together if any differs.
        todAccess_set_orig = todAccess_set;
        todAccess_days_orig = todAccess_days;
        todAccess_start_mins_orig = todAccess_start_mins;
        todAccess_end_mins_orig = todAccess_end_mins;
        todAccess_timezone_orig = todAccess_timezone;
    }

    // <p><b>modify(HttpServletRequest req) </b>
    //
    // <p>Gather the settings from the request and validate them;
    // update the policy if anything has changed.
    //
    // <p>Throw an IllegalArgumentException if any of the settings
    //    were deemed to be invalid, with the text inside the exception
    //    listing the problems.
    
    public void modify(HttpServletRequest req)
            throws IllegalArgumentException, PDException     
    {
        // get updated values 
        setMaxLoginFail(req.getParameter("maxloginfail"), 
                        req.getParameter("maxloginfailnum")); // RadioButton sets max login failures

        // All set methods run before validation, so every field is parsed and flagged and the
        // error message can list every problem at once.
        setMaxConcWebSession(req.getParameter("maxconcwebsession"),
               req.getParameter("maxconcwebsessionnum")); // RadioButton sets max concurrent web sessions

        setDisableTime(req.getParameter("disabletime"),
                       req.getParameter("disabletimenum")); // RadioButton sets disable time

        setMinPwdLength(req.getParameter("minpwdlength"),
                        req.getParameter("minpwdlengthnum")); // RadioButton sets min pwd len

        setMaxPwdAge(req.getParameter("maxpwdage"),
                     req.getParameter("maxpwdagedays"),
                     req.getParameter("maxpwdagehours"),
                     req.getParameter("maxpwdagemins"),
                     req.getParameter("maxpwdagesecs")); // RadioButton sets max pwd age

        setMinPwdAlphas(req.getParameter("minpwdalphas"),
                        req.getParameter("minpwdalphasnum")); // RadioButton sets min pwd alphas
        setMinPwdNonAlphas(req.getParameter("minpwdnonalphas"),
                           req.getParameter("minpwdnonalphasnum")); // RadioButton sets min pwd non alphas

        setMaxPwdRepeat(req.getParameter("maxpwdrepeat"),
                        req.getParameter("maxpwdrepeatnum")); // RadioButton sets max pwd repeat

        setPwdSpacesAllowed(req.getParameter("pwdspacesallowed")); // RadioButton sets this

        setAcctExpiry(req.getParameter("acctexpiry"),
                      req.getParameter("acctexpiryyear"),
                      req.getParameter("acctexpirymonth"),
                      req.getParameter("acctexpiryday"),
                      req.getParameter("acctexpiryhour"),
                      req.getParameter("acctexpirymin"),
                      req.getParameter("acctexpirysec")); // RadioButton sets account expiry


        setTodAccess(req.getParameter("tod"),
                      req.getParameter("sunday"),
                      req.getParameter("monday"),
                      req.getParameter("tuesday"),
                      req.getParameter("wednesday"),
                      req.getParameter("thursday"),
                      req.getParameter("friday"),
                      req.getParameter("saturday"),
                      req.getParameter("daytimes"),
                      req.getParameter("starthour"),
                      req.getParameter("startminute"),
                      req.getParameter("endhour"),
                      req.getParameter("endminute"),
                      req.getParameter("utc_time")); // RadioButton sets time of day access
       
        // validate - an IllegalArgumentException is thrown if errors
        validate();

        // update the policy
        PDMessages msgs = new PDMessages();
        // Reached only when validate found no errors, so no back-end call is made for a form with
        // any invalid field; a PDException from any setter propagates immediately and later
        // settings in this sequence are not sent.
        if (maxLoginFail != maxLoginFail_orig) {
            policy.setMaxFailedLogins(ctx, maxLoginFail,
                    maxLoginFail_set, msgs);
        }

        if (disableTime != disableTime_orig) {
            // The DISABLED sentinel becomes the setter's unlimited flag; the numeric value is
            // passed unchanged alongside it.
            boolean disabled = (disableTime == DISABLED);
            policy.setAcctDisableTime(ctx, disableTime, disabled,
                    disableTime_set, msgs);
        }

        if (maxConcWebSession != maxConcWebSession_orig) {
            boolean disabled = (maxConcWebSession == DISABLED);
            boolean displaced = (maxConcWebSession == DISPLACED);
            policy.setMaxConcurrentWebSessions(ctx, maxConcWebSession, 
                    maxConcWebSession_set,
                    displaced, disabled, msgs);
        }

        if (acctExpiry != acctExpiry_orig) {
            // No Date is passed when the expiry is unset or unlimited; the two flags carry that
            // state instead.
            Date date = (acctExpiry_set && acctExpiry != DISABLED) ? new Date(
                    acctExpiry)
                    : null;
            boolean disabled = (acctExpiry == DISABLED);
            policy.setAcctExpDate(ctx, date, disabled, acctExpiry_set,
                    msgs);
        }

        if (maxPwdAge != maxPwdAge_orig) {
            policy.setMaxPwdAge(ctx, maxPwdAge, maxPwdAge_set, msgs);
        }

        if (maxPwdRepeat != maxPwdRepeat_orig) {
            policy.setMaxPwdRepChars(ctx, maxPwdRepeat, maxPwdRepeat_set,
                    msgs);
        }

        if (minPwdAlphas != minPwdAlphas_orig) {
            policy.setMinPwdAlphas(ctx, minPwdAlphas, minPwdAlphas_set,
                    msgs);
        }

        if (minPwdNonAlphas != minPwdNonAlphas_orig) {
            policy.setMinPwdNonAlphas(ctx, minPwdNonAlphas,
                    minPwdNonAlphas_set, msgs);
        }

        if (pwdSpacesAllowed != pwdSpacesAllowed_orig) {
            boolean allowed = (pwdSpacesAllowed == TRUE);
            // The enforced flag is derived from the three-state value, since this setting has no
            // separate _set field.
            policy.setPwdSpacesAllowed(ctx, allowed,
                    (pwdSpacesAllowed != UNSET), msgs);
        }

        if (minPwdLength != minPwdLength_orig) {
            policy.setMinPwdLen(ctx, minPwdLength, minPwdLength_set,
                    msgs);
        }

        // Any change among the five time-of-day fields, including only the enforced flag, sends
        // the whole window in one call.
        if (todAccess_set != todAccess_set_orig
                || todAccess_days != todAccess_days_orig
                || todAccess_start_mins != todAccess_start_mins_orig
                || todAccess_end_mins != todAccess_end_mins_orig
                || todAccess_timezone != todAccess_timezone_orig) {
            policy.setTodAccess(ctx, todAccess_days, todAccess_start_mins,
                    todAccess_end_mins, todAccess_timezone, todAccess_set,
                    msgs);
        }
    }

    /**
     * Returns the user id for a per-user policy and null for the global policy.
     */
    public String getId() {
        return userid;
    }

    // start accessor section
    
    public void setMaxLoginFail(String s, String num) {
        // Only the radio value "set" enables the number; a non-numeric or missing number raises
        // NumberFormatException and only clears _valid, leaving the previous number, while _set
        // stays true so the form re-shows the "set" choice with the error class.
        maxLoginFail_valid = true;
        if (s != null && s.equals("set")) {
            maxLoginFail_set = true;
            try {
                maxLoginFail = Integer.parseInt(num);
                maxLoginFail_valid = (maxLoginFail >= 0);
            }
            catch (NumberFormatException e) {
                maxLoginFail_valid = false;
            }
        }
        else {
            maxLoginFail_set = false;
            maxLoginFail = UNSET;
        }
    }
    /**
     * Empty text when unset or invalid, so the text box is blank rather than showing a stale or
     * sentinel value.
     */
    public String getMaxLoginFail() {
        return maxLoginFail_set ? 
                (maxLoginFail_valid ? Integer.toString(maxLoginFail) : "")
                : "";
    }
    public String getMaxLoginFailClass() {
        return maxLoginFail_valid ? REQ_CLASS : ERR_CLASS;
    }
    /**
     * Radio-button helpers: exactly one of Unset and Set returns "checked" for any state.
     */
    public String getMaxLoginFailUnset() {
        return maxLoginFail_set ? "" : "checked";
    }
    public String getMaxLoginFailSet() {
        return maxLoginFail_set ? "checked" : "";
    }
    public boolean getMaxLoginFailValid() {
        return maxLoginFail_valid;
    }

    /**
     * Starts from the unset state, so any radio value other than "set" or "disable", including
     * null, leaves the setting unset.
     */
    public void setDisableTime(String s, String num) {
        disableTime_valid = true;
        disableTime_set = false;
        disableTime = UNSET;
        if (s != null) { 
            if (s.equals("set")) {
                disableTime_set = true;
                try {
                    // Zero is stored first so a failed parse leaves 0 rather than a sentinel in
                    // the field; validate then rejects the form anyway.
                    disableTime = 0;
                    disableTime = Long.parseLong(num);
                    disableTime_valid = (disableTime >= 0);
                }
                catch (NumberFormatException e) {
                    disableTime_valid = false;
                }
            }
            else if (s.equals("disable")) {
                // The "disable" radio means an unlimited disable time.
                disableTime_set = true;
                disableTime = DISABLED;
            }
        }
    }
    /**
     * Empty text when unset, unlimited or invalid; only a valid number is shown.
     */
    public String getDisableTime() {
        return disableTime_set ? (disableTime != DISABLED ?
            (disableTime_valid ? Long.toString(disableTime) : "")
            : "") : "";
    }
    public String getDisableTimeClass() {
        return disableTime_valid ? REQ_CLASS : ERR_CLASS;
    }
    /**
     * The three radio helpers are mutually exclusive: unset checks Unset, DISABLED checks
     * Disabled, and any other enforced value checks Set.
     */
    public String getDisableTimeDisabled() {
        return disableTime_set ?
                ((disableTime == DISABLED) ? "checked" : "") : "";
    }
    public String getDisableTimeUnset() {
        return disableTime_set ? "" : "checked";
    }
    public String getDisableTimeSet() {
        return (disableTime_set && disableTime != DISABLED) ? "checked" : "";
    }
    public boolean getDisableTimeValid() {
        return disableTime_valid;
    }

    /**
     * Same pattern as setDisableTime, with a third radio value "displace" mapped to DISPLACED.
     */
    public void setMaxConcWebSession(String s, String num) {
        maxConcWebSession_valid = true;
        maxConcWebSession_set = false;
        maxConcWebSession = UNSET;
        if (s != null) { 
            if (s.equals("set")) {
                maxConcWebSession_set = true;
                try {
                    maxConcWebSession = 0;
                    maxConcWebSession = Integer.parseInt(num);
                    maxConcWebSession_valid = (maxConcWebSession >= 0);
                }
                catch (NumberFormatException e) {
                    maxConcWebSession_valid = false;
                }
            }
            else if (s.equals("disable")) {
                maxConcWebSession_set = true;
                maxConcWebSession = DISABLED;
            }
            else if (s.equals("displace")) {
                maxConcWebSession_set = true;
                maxConcWebSession = DISPLACED;
            }
        }
    }
    /**
     * Text shows a number only for a valid numeric limit; DISABLED and DISPLACED show blank.
     */
    public String getMaxConcWebSession() {
        return maxConcWebSession_set ? (maxConcWebSession != DISABLED &&
             maxConcWebSession != DISPLACED ?
            (maxConcWebSession_valid ? Integer.toString(maxConcWebSession) : "")
            : "") : "";
    }
    public String getMaxConcWebSessionClass() {
        return maxConcWebSession_valid ? REQ_CLASS : ERR_CLASS;
    }
    public String getMaxConcWebSessionDisabled() {
        return maxConcWebSession_set ?
                ((maxConcWebSession == DISABLED) ? "checked" : "") : "";
    }
    public String getMaxConcWebSessionDisplaced() {
        return maxConcWebSession_set ?
                ((maxConcWebSession == DISPLACED) ? "checked" : "") : "";
    }
    public String getMaxConcWebSessionUnset() {
        return maxConcWebSession_set ? "" : "checked";
    }
    /**
     * Set is checked only for a numeric limit, keeping it exclusive with Disabled, Displaced and
     * Unset.
     */
    public String getMaxConcWebSessionSet() {
        return (maxConcWebSession_set && maxConcWebSession != DISABLED &&
                maxConcWebSession != DISPLACED) ? "checked" : "";
    }
    public boolean getMaxConcWebSessionValid() {
        return maxConcWebSession_valid;
    }

    public void setAcctExpiry(String s, 
            String yearStr, String monthStr, String dayStr,
            String hourStr, String minStr, String secStr)
    {
        // Every date part must parse; a missing or non-numeric part raises NumberFormatException
        // and marks the expiry invalid.
        acctExpiry_valid = true;
        acctExpiry_set = false;
        acctExpiry = UNSET;
        if (s != null) { 
            if (s.equals("set")) {
                acctExpiry_set = true;
                try {
                    int year = Integer.parseInt(yearStr);
                    int month = Integer.parseInt(monthStr);
                    int day = Integer.parseInt(dayStr);
                    int hour = Integer.parseInt(hourStr);
                    int min = Integer.parseInt(minStr);
                    int sec = Integer.parseInt(secStr);
                    acctExpiry_cal = Calendar.getInstance(bundle.getLocale());
                    // month is zero-based as in Calendar, matching the 0–11 option values from
                    // getMonthFieldString; Calendar is lenient by default, so an overflowing day
                    // rolls into the next month.
                    acctExpiry_cal.set(year, month, day, hour, min, sec);
                    Calendar nowCal = Calendar.getInstance(bundle.getLocale());
                    // The expiry must be strictly later than the current moment to be valid.
                    acctExpiry_valid = acctExpiry_cal.after(nowCal);
                    acctExpiry = acctExpiry_cal.getTime().getTime();
                    // Calendar.set does not clear milliseconds, which keep the current time's
                    // value, so the instant is truncated to whole seconds, e.g. 5123 ms becomes
                    // 5000 ms.
                    acctExpiry = (acctExpiry/1000) * 1000;
                }
                catch (NumberFormatException e) {
                    acctExpiry_valid = false;
                }
            }
            else if (s.equals("unlimited")) {
                acctExpiry_set = true;
                acctExpiry = DISABLED;
            }
        }
    }

    /**
     * Three mutually exclusive radio helpers for unset, unlimited and dated expiry.
     */
    public String getAcctExpiryUnlimited() {
        return acctExpiry_set ?
                ((acctExpiry == DISABLED) ? "checked" : "") : "";
    }
    public String getAcctExpiryUnset() {
        return acctExpiry_set ? "" : "checked";
    }
    public String getAcctExpirySet() {
        return (acctExpiry_set && acctExpiry != DISABLED) ? "checked" : "";
    }
    /**
     * One validity flag covers the whole date, and it styles the year text box.
     */
    public String getAcctExpiryYearClass() {
        return acctExpiry_valid ? REQ_CLASS : ERR_CLASS;
    }
    /**
     * Year text is shown only for a dated expiry whose calendar exists.
     */
    public String getAcctExpiryYear() {
        return (acctExpiry_set && acctExpiry != DISABLED && acctExpiry_cal != null) ?
                Long.toString(acctExpiry_cal.get(Calendar.YEAR)) : "";
    }
    public boolean getAcctExpiryValid() {
        return acctExpiry_valid;
    }
    /**
     * Compares against Calendar.MONTH, which is zero-based, so i must be 0–11 as produced by
     * getMonthFieldString.
     */
    public String getAcctExpiryMonthSelected(int i) {
        return (acctExpiry_set && acctExpiry != DISABLED && acctExpiry_cal != null) ?
                ((i == acctExpiry_cal.get(Calendar.MONTH)) ? "selected" : "") : "";
    }
    /**
     * Maps zero-based month indexes 0–11 to localized names from the bundle; any other index
     * yields an empty string.
     */
    public String getMonthString(int i) {
        if (i == 0) return getString("janStr");
        else if (i == 1) return getString("febStr");
        else if (i == 2) return getString("marStr");
        else if (i == 3) return getString("aprStr");
        else if (i == 4) return getString("mayStr");
        else if (i == 5) return getString("junStr");
        else if (i == 6) return getString("julStr");
        else if (i == 7) return getString("augStr");
        else if (i == 8) return getString("sepStr");
        else if (i == 9) return getString("octStr");
        else if (i == 10) return getString("novStr");
        else if (i == 11) return getString("decStr");
        else return "";
    }
    /**
     * Calendar.DATE runs from 1, matching the 1–31 options in getDayFieldString.
     */
    public String getAcctExpiryDaySelected(int i) {
        return (acctExpiry_set && acctExpiry != DISABLED && acctExpiry_cal != null) ?
                ((i == acctExpiry_cal.get(Calendar.DATE)) ? "selected" : "") : "";
    }
    /**
     * Uses HOUR_OF_DAY, so hours are compared on a 0–23 scale.
     */
    public String getAcctExpiryHourSelected(int i) {
        return (acctExpiry_set && acctExpiry != DISABLED && acctExpiry_cal != null) ?
                ((i == acctExpiry_cal.get(Calendar.HOUR_OF_DAY)) ? "selected" : "") : "";
    }
    public String getAcctExpiryMinSelected(int i) {
        return (acctExpiry_set && acctExpiry != DISABLED && acctExpiry_cal != null) ?
                ((i == acctExpiry_cal.get(Calendar.MINUTE)) ? "selected" : "") : "";
    }
    public String getAcctExpirySecSelected(int i) {
        return (acctExpiry_set && acctExpiry != DISABLED && acctExpiry_cal != null) ?
                ((i == acctExpiry_cal.get(Calendar.SECOND)) ? "selected" : "") : "";
    }   
      
    /**
     * Blank parts count as zero, e.g. days "2", hours "", minutes "30", seconds "" give 2*86400 +
     * 30*60 = 174600 seconds.
     */
    public void setMaxPwdAge(String s, String sdays, String shours, String smins, String ssecs) {
        maxPwdAge_valid = true;
        maxPwdAge_set = s != null && s.equals("set");
        if (maxPwdAge_set) {
            try {
                long days =  0;
                if (sdays != null && sdays.length() > 0) {
                    days = (long) Integer.parseInt(sdays);
                }
                long hours = 0;
                if (shours != null && shours.length() > 0) {
                   hours = (long) Integer.parseInt(shours);
                }
                long mins = 0;
                if (smins != null && smins.length() > 0) {
                    mins = (long) Integer.parseInt(smins);
                }
                long secs = 0;
                if (ssecs != null && ssecs.length() > 0) {
                    secs = (long) Integer.parseInt(ssecs);
                }
                // days is a long, so the day product is computed in long arithmetic.
                maxPwdAge = days * (24 * 3600) + hours * 3600 
                    + mins * 60 + secs;
                // Validity requires non-negative days and a non-negative total.
                maxPwdAge_valid = (days >= 0 && maxPwdAge >= 0);
                maxPwdAgeDays = maxPwdAge / (60 * 60 * 24);
                long rem_sec = maxPwdAge - (maxPwdAgeDays * (60 * 60 * 24));
                maxPwdAgeHours = (rem_sec) / (60 * 60);
                rem_sec -= (maxPwdAgeHours * (60 * 60));
                maxPwdAgeMins = (rem_sec) / 60;
                rem_sec -= maxPwdAgeMins * 60;
                maxPwdAgeSecs = rem_sec;
            }
            catch (NumberFormatException e) {
                maxPwdAge_valid = false;
            }
        }
        else {
            // Parts are zeroed when unset so the hour/minute/second selects show 0.
            maxPwdAgeDays = 0;
            maxPwdAgeHours = 0;
            maxPwdAgeMins = 0;
            maxPwdAgeSecs = 0;
            maxPwdAge = UNSET;
        }
    }
    public String getMaxPwdAgeUnset() {
        return maxPwdAge_set ? "" : "checked";
    }
    public String getMaxPwdAgeSet() {
        return maxPwdAge_set ? "checked" : "";
    }
    public String getMaxPwdAgeDaysClass() {
        return maxPwdAge_valid ? REQ_CLASS : ERR_CLASS;
    }
    public boolean getMaxPwdAgeValid() {
        return maxPwdAge_valid;
    }
    public String getMaxPwdAgeDays() {
        return (maxPwdAge_set && maxPwdAge_valid) ?
                Long.toString(maxPwdAgeDays) : "";
    }
    /**
     * Selection depends only on the stored part, not on _set; when unset the parts are 0, so the 0
     * option is selected.
     */
    public String getMaxPwdAgeHoursSelected(int i) {
        return (i == maxPwdAgeHours) ? "selected" : "";
    }
    public String getMaxPwdAgeMinsSelected(int i) {
        return (i == maxPwdAgeMins) ? "selected" : "";
    }
    public String getMaxPwdAgeSecsSelected(int i) {
        return (i == maxPwdAgeSecs) ? "selected" : "";
    }
    
    /**
     * Same scheme as setMaxLoginFail: a failed parse marks the field invalid and keeps the
     * previous number.
     */
    public void setMaxPwdRepeat(String s, String num) {
        maxPwdRepeat_valid = true;
        maxPwdRepeat_set = (s != null && s.equals("set"));
        if (maxPwdRepeat_set) {
            try {
                maxPwdRepeat = Integer.parseInt(num);
                maxPwdRepeat_valid = (maxPwdRepeat >= 0);
            }
            catch (NumberFormatException e) {
                maxPwdRepeat_valid = false;
            }
        }
        else {
            maxPwdRepeat = UNSET;
        }
    }
    public String getMaxPwdRepeat() {
        return (maxPwdRepeat_set && maxPwdRepeat_valid) ?
                Integer.toString(maxPwdRepeat) : "";
    }
    public String getMaxPwdRepeatClass() {
        return maxPwdRepeat_valid ? REQ_CLASS : ERR_CLASS;
    }
    public String getMaxPwdRepeatUnset() {
        return maxPwdRepeat_set ? "" : "checked";
    }
    public String getMaxPwdRepeatSet() {
        return maxPwdRepeat_set ? "checked" : "";
    }
    public boolean getMaxPwdRepeatValid() {
        return maxPwdRepeat_valid;
    }

    /**
     * Same scheme as setMaxLoginFail for the minimum alphabetic character count.
     */
    public void setMinPwdAlphas(String s, String num) {
        minPwdAlphas_valid = true;
        minPwdAlphas_set = (s != null && s.equals("set"));
        if (minPwdAlphas_set) {
            try {
                minPwdAlphas = Integer.parseInt(num);
                minPwdAlphas_valid = (minPwdAlphas >= 0);
            }
            catch (NumberFormatException e) {
                minPwdAlphas_valid = false;
            }
        }
        else {
            minPwdAlphas = UNSET;
        }
    }

    public String getMinPwdAlphas() {
        return (minPwdAlphas_set && minPwdAlphas_valid) ? 
                Integer.toString(minPwdAlphas) : "";
    }
    public String getMinPwdAlphasClass() {
        return minPwdAlphas_valid ? REQ_CLASS : ERR_CLASS;
    }
    public String getMinPwdAlphasSet() {
        return minPwdAlphas_set ? "checked" : "";
    }
    public String getMinPwdAlphasUnset() {
        return minPwdAlphas_set ? "" : "checked";
    }
    public boolean getMinPwdAlphasValid() {
        return minPwdAlphas_valid;
    }

    /**
     * Same scheme as setMaxLoginFail for the minimum non-alphabetic character count.
     */
    public void setMinPwdNonAlphas(String s, String num) {
        minPwdNonAlphas_valid = true;
        minPwdNonAlphas_set = (s != null && s.equals("set"));
        if (minPwdNonAlphas_set) {
            try {
                minPwdNonAlphas = Integer.parseInt(num);
                minPwdNonAlphas_valid = (minPwdNonAlphas >= 0);
            }
            catch (NumberFormatException e) {
                minPwdNonAlphas_valid = false;
            }
        }
        else {
            minPwdNonAlphas = UNSET;
        }
    }
    public String getMinPwdNonAlphas() {
        return (minPwdNonAlphas_set && minPwdNonAlphas_valid) ?
                Integer.toString(minPwdNonAlphas) : "";
    }
    public String getMinPwdNonAlphasClass() {
        return minPwdNonAlphas_valid ? REQ_CLASS : ERR_CLASS;
    }
    public String getMinPwdNonAlphasUnset() {
        return minPwdNonAlphas_set ? "" : "checked";
    }
    public String getMinPwdNonAlphasSet() {
        return minPwdNonAlphas_set ? "checked" : "";
    }
    public boolean getMinPwdNonAlphasValid() {
        return minPwdNonAlphas_valid;
    }

    /**
     * Only "yes" and "no" select a value; null or any other text means unset.
     */
    public void setPwdSpacesAllowed(String s) {
        if (s == null) {
            pwdSpacesAllowed = UNSET;
        }
        else if (s.equals("yes")) {
            pwdSpacesAllowed = TRUE;
        }
        else if (s.equals("no")) {
            pwdSpacesAllowed = FALSE;
        }
        else {
            pwdSpacesAllowed = UNSET;
        }
    }
    /**
     * Exactly one of the three radio helpers returns "checked" for the three-state value.
     */
    public String getPwdSpacesAllowedUnset() {
        return (pwdSpacesAllowed == UNSET) ? "checked" : "";
    }
    public String getPwdSpacesAllowedYes() {
        return (pwdSpacesAllowed == TRUE) ? "checked" : "";
    }
    public String getPwdSpacesAllowedNo() {
        return (pwdSpacesAllowed == FALSE) ? "checked" : "";
    }

    /**
     * Same scheme as setMaxLoginFail for the minimum password length.
     */
    public void setMinPwdLength(String s, String num) {
        minPwdLength_valid = true;
        minPwdLength_set = s != null && s.equals("set");
        if (minPwdLength_set) {
            try {
                minPwdLength = Integer.parseInt(num);
                minPwdLength_valid = (minPwdLength >= 0);
            }
            catch (NumberFormatException e) {
                minPwdLength_valid = false;
            }
        }
        else {
            minPwdLength = UNSET;
        }
    }
    
    public String getMinPwdLength() {
        return (minPwdLength_set && minPwdLength_valid) ? 
                Integer.toString(minPwdLength) : "";
    }
    public String getMinPwdLengthClass() {
        return minPwdLength_valid ? REQ_CLASS : ERR_CLASS;
    }
    public String getMinPwdLengthUnset() {
        return minPwdLength_set ? "" : "checked";
    }
    public String getMinPwdLengthSet() {
        return minPwdLength_set ? "checked" : "";
    }
    public boolean getMinPwdLengthValid() {
        return minPwdLength_valid;
    }

    public String getTODUnset() {
        return todAccess_set ? "" : "checked";
    }
    public String getTODSet() {
        return todAccess_set ? "checked" : "";
    }
    public boolean getTODValid() {
        return todAccess_valid;
    }
    /**
     * A mask of 0 means any day, so every box is checked; otherwise a day is checked when its bit
     * is present, e.g. mask 42 & TUE (4) is 0, so Tuesday is unchecked.
     */
    public String getTODDaySelected(long day) {
        return (todAccess_days != 0 && (todAccess_days & day) == 0) ? "" : "checked";
    }
    /**
     * All-day and timed are opposite radio states, decided by the 0/0 encoding of the window.
     */
    public String getTODAllDay() {
        return (todAccess_start_mins == 0 && todAccess_end_mins == 0) ?
                "checked" : "";
    }
    public String getTODTimed() {
        return (todAccess_start_mins == 0 && todAccess_end_mins == 0) ?
                "" : "checked";
    }
    /**
     * Start is stored in minutes, e.g. 570 gives hour 570/60 = 9.
     */
    public String getTODStartHourSelected(int hour) {
        return (todAccess_start_mins/60 == hour) ?
                "selected" : "";
    }
    public String getTODStartMinSelected(int min) {
        // The minute is the remainder after whole hours, e.g. 570 - 9*60 = 30.
        long start_min = todAccess_start_mins/60;
        return (todAccess_start_mins - start_min*60 == min) ?
                "selected" : "";
    }
    public String getTODEndHourSelected(int hour) {
        return (todAccess_end_mins/60 == hour) ?
                "selected" : "";
    }
    /**
     * End minute is found the same way as the start minute, from the remainder after whole hours.
     */
    public String getTODEndMinSelected(long min) {
        long end_min = todAccess_end_mins/60;
        return (todAccess_end_mins - end_min*60 == min) ?
                "selected" : "";
    }
    /**
     * Timezone code 0 is local time and 1 is UTC, as stored by setTodAccess.
     */
    public String getLocalSelected() {
        return (todAccess_timezone == 0) ? "checked" : "";
    }
    public String getUTCSelected() {
        return (todAccess_timezone == 1) ? "checked" : "";
    }


    
    /**
     * When the radio is not "set", only the flag changes; days and times keep their earlier
     * values, so modify sees a change only in todAccess_set.
     */
    public void setTodAccess(String s, String sun, String mon, String tue, 
            String wed, String thu, String fri, String sat, String daytimes,
            String starthour, String startmin, String endhour, String endmin, String utc_time)
    {
        todAccess_valid = true;
        todAccess_set = s != null && s.equals("set");
        if (todAccess_set) {
            // The mask is rebuilt from scratch from the checkboxes, each of which submits "on"
            // when ticked.
            todAccess_days = 0;
            if (sun != null && sun.equalsIgnoreCase("on")) {
                todAccess_days |= SUN;
            }
            if (mon != null && mon.equalsIgnoreCase("on")) {
                todAccess_days |= MON;
            }
            if (tue != null && tue.equalsIgnoreCase("on")) {
                todAccess_days |= TUE;
            }
            if (wed != null && wed.equalsIgnoreCase("on")) {
                todAccess_days |= WED;
            }
            if (thu != null && thu.equalsIgnoreCase("on")) {
                todAccess_days |= THU;
            }
            if (fri != null && fri.equalsIgnoreCase("on")) {
                todAccess_days |= FRI;
            }
            if (sat != null && sat.equalsIgnoreCase("on")) {
                todAccess_days |= SAT;
            }
            // All seven days (127) is stored as 0, the "any day" value; ticking no box also yields
            // 0.
            if (todAccess_days == ALL) {
                todAccess_days = 0;
            }
            if (daytimes != null && daytimes.equalsIgnoreCase("timed")) {
               int start_hour = Integer.parseInt(starthour);
               int start_min = Integer.parseInt(startmin);
               todAccess_start_mins = start_hour * 60 + start_min; 
               int end_hour = Integer.parseInt(endhour);
               int end_min = Integer.parseInt(endmin);
               todAccess_end_mins = end_hour * 60 + end_min; 

               // The start must be strictly before the end, e.g. 17:00–09:00 gives 1020 >= 540 and
               // is invalid; equal times are rejected too, which keeps a timed window distinct
               // from the 0/0 all-day encoding.
               if (todAccess_start_mins >= todAccess_end_mins) {
                  todAccess_valid = false;
               }

               // Only the value "utc" (any case) selects UTC; anything else, including null, means
               // local time.
               todAccess_timezone = (utc_time != null && 
                                     utc_time.equalsIgnoreCase("utc"))
                                       ? 1 : 0;
            }
            else {
               // all day is default
               todAccess_start_mins = 0;
               // Both ends at 0 is the all-day encoding read by getTODAllDay.
               todAccess_end_mins = 0;
               todAccess_timezone = 0;
            }
        }
    }

    /**
     * Pads to two digits for time selects, e.g. 5 becomes "05" and 45 stays "45".
     */
    public String getMinString(int min) {
        if (min < 10)
            return "0" + Integer.toString(min);
        else
            return Integer.toString(min);
    }


    // end accessor section

    public HglTabs getTabs() {
        // Tab set given to the per-user constructor; null for the global policy.
        return tabs;
    }

    /**
     * "user" or "policy", depending on which constructor built the bean.
     */
    public String getServlet() {
        return servlet;
    }
     
    /**
     * Appends one localized message per invalid setting, each followed by "<p>" except the final
     * time-of-day message, and throws a single exception carrying them all; with no invalid
     * setting the message stays empty and nothing is thrown.
     */
    private void validate() throws IllegalArgumentException
    {
        String msg = "";

        if (!maxLoginFail_valid) {
             msg += (getString("maxLoginInvalid") + "<p>");
        }

        if (!disableTime_valid) {
            msg +=  (getString("disableTimeInvalid") + "<p>");
        }

        if (!maxConcWebSession_valid) {
            msg +=  (getString("maxConcWebSessionInvalid") + "<p>");
        }

        if (!minPwdLength_valid) {
            msg +=  (getString("minPwdLengthInvalid") + "<p>");
        }

        if (!maxPwdAge_valid) {
            msg +=  (getString("maxPwdAgeInvalid") + "<p>");
        }

        if (!minPwdAlphas_valid) {
            msg +=  (getString("minPwdAlphasInvalid") + "<p>");
        }

        if (!minPwdNonAlphas_valid) {
            msg +=  (getString("minPwdNonAlphasInvalid") + "<p>");
        }

        if (!maxPwdRepeat_valid) {
            msg +=  (getString("maxPwdRepeatInvalid") + "<p>");
        }

        if (!acctExpiry_valid) {
            msg +=  (getString("acctExpiryInvalid") + "<p>");
        }

        if (!todAccess_valid) {
            msg +=  (getString("todAccessInvalid"));
        }
        
        if (msg.length() > 0) {
            throw new IllegalArgumentException(msg);
        }
    }

    
    /**
     * This method checks the locale to determine the desired order
     * of the date fields.
     * 
     * @param req The current HTTP request.
     */
    public void setDateOrder(HttpServletRequest req)
    {
        // Uses the short date pattern of the request's locale; the cast relies on getDateInstance
        // returning a SimpleDateFormat.
        SimpleDateFormat df = (SimpleDateFormat)SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, req.getLocale());
        String localePattern = df.toPattern();
        // Every early return leaves dateOrder at its previous order.
        if (localePattern == null)
            return;

        // something like "MM/d/yyyy"
        System.out.println("DEBUG:PolicyBean localePattern = " + localePattern);
        
        // slice and dice into values
        StringTokenizer tokenizer = new StringTokenizer(localePattern, "/-.");
        // Separators are "/", "-" and "."; e.g. "dd.MM.yy" splits into three tokens giving DAY,
        // MONTH, YEAR, while a pattern with other separators does not split into three and is
        // ignored.
        if (tokenizer.countTokens() != 3)  
            return;

        String firstToken  = tokenizer.nextToken();
        int  firstTokenType  = getDateTokenType(firstToken);
        // All three tokens are checked before anything is written, so dateOrder changes all at
        // once or not at all.
        if (firstTokenType < 0)
            return;
            
        String secondToken = tokenizer.nextToken();
        int    secondTokenType = getDateTokenType(secondToken);
        if (secondTokenType < 0)
            return;

        String thirdToken  = tokenizer.nextToken();
        int    thirdTokenType = getDateTokenType(thirdToken);
        if (thirdTokenType < 0)
            return;

        // still here? use this ordering
        dateOrder[0] = firstTokenType;
        dateOrder[1] = secondTokenType;
        dateOrder[2] = thirdTokenType;
    }
    
    
    /**
     * This method generates the date labels for an account expiry date,
     * in the order specified by the current locale.  The labels are
     * surrounded by html table "td" elements.
     * 
     * @param num The label num to use for the beginning label.
     * @return The date labels sequence surrounded by html "td" elements.
     */
    public String getDateLabelsHtml(int num)
    {
        // init
        StringBuffer sb = new StringBuffer();
        
        // for each element in this chunk of the date display
        for (int i = 0; i < 3; i++)
        {
            // print the appropriate labels
            switch (dateOrder[i])
            {
                // Each label gets the fixed id of the field type it names.
                case YEAR:
                    // These ids match the id attributes written by getYearFieldString,
                    // getMonthFieldString and getDayFieldString.
                    sb.append(getDateLabelString("yearStr", 36));
                    break;
                case MONTH:
                    sb.append(getDateLabelString("monStr", 37));
                    break;
                case DAY:
                    sb.append(getDateLabelString("dayStr", 38));
                    break;
            }
            
            // increment the label num value
            num++;
        }
        
        return sb.toString();
    }
    
    
    /**
     * This method creates a string with html "td" elements surrounding
     * the translated label for the specified variable.
     * 
     * @param label The variable to print the label for.
     * @param order The id of the field the label belongs to.
     * @return The label html surrounded by "td" elements.
     */
    private String getDateLabelString(String label, int order)
    {
        // Emits two cells, label then spacer, so each date part spans two columns, lining up with
        // getDateFieldsHtml, which emits a field cell plus a separator cell.
        StringBuffer sb = new StringBuffer();
        sb.append("<td><label for=\"");
        // The for attribute must equal the control's id for the label to attach to it.
        sb.append(Integer.toString(order));
        sb.append("\">");
        sb.append(getString(label));
        sb.append("</label></td>");

        // add enough spacing between the fields to make them readable
        sb.append("<td>&nbsp;</td>");

        return sb.toString();
    }
    
    
  
    /**
     * Get the HTML for the date fields display, in the order 
     *  specified by the current locale.
     * 
     * @return - A string containing html to print the date fields.
     */
    public String getDateFieldsHtml()
    {
        // init
        StringBuffer sb = new StringBuffer();
        
        // for each element in this chunk of the date display
        for (int i = 0; i < 3; i++)
        {
            // display the appropriate field
            switch (dateOrder[i])
            {
                case YEAR:
                    sb.append(getYearFieldString());
                    break;
                case MONTH:
                    sb.append(getMonthFieldString());
                    break;
                case DAY:
                    sb.append(getDayFieldString());
                    break;
            }
        
            // The first two fields are followed by a blank cell and the last by a "-" cell,
            // keeping three field/separator pairs per row.
            if (i < 2) {
                sb.append("<td>&nbsp;</td>");
            } else {
                sb.append("<td>-</td>");
            }
        }
        
        return sb.toString();
    }
    
    
    private String getYearFieldString()
    {
        // init
        StringBuffer sb = new StringBuffer();
        
        // add the year field html
        sb.append("<td><input type=\"text\" class=");
        // The class string already carries its quotes, so it follows class= directly.
        sb.append(getAcctExpiryYearClass()); 
        // name matches the acctexpiryyear parameter that modify passes to setAcctExpiry.
        sb.append(" size=\"4\" id=\"36\" name=\"acctexpiryyear\" value=\"");
        // Blank unless a dated expiry with a calendar is held.
        sb.append(getAcctExpiryYear());
        sb.append("\"></td>");
        
        return sb.toString();
    }
    
    
    private String getMonthFieldString()
    {
        // init
        StringBuffer sb = new StringBuffer();
        
        // name matches the acctexpirymonth parameter read in modify.
        sb.append("<td><select name=\"acctexpirymonth\" id=\"37\">");
        
        // Option values are zero-based Calendar months, so setAcctExpiry can pass them straight to
        // Calendar.set.
        for (int i = 0; i < 12; i++)
        {
            sb.append("<option value=\"");
            sb.append(Integer.toString(i));
            sb.append("\" ");
            sb.append(getAcctExpiryMonthSelected(i)); 
            sb.append(">");
            sb.append(getMonthString(i)); 
            sb.append("</option>");
        }
        
        sb.append("</select>");
        sb.append("</td>\n\n");
        
        return sb.toString();
    }
    
    
    private String getDayFieldString()
    {
        // init
        StringBuffer sb = new StringBuffer();
        
        // name matches the acctexpiryday parameter read in modify.
        sb.append("<td><select name=\"acctexpiryday\" id=\"38\">");
        
        // Offers 1–31 for every month.
        for (int i = 1; i < 32; i++)
        {
            sb.append("<option value=\"");
            sb.append(Integer.toString(i));
            sb.append("\" ");
            sb.append(getAcctExpiryDaySelected(i)); 
            sb.append(">");
            sb.append(Integer.toString(i));
            sb.append("</option>");
        }
        
        sb.append("</select>");
        sb.append("</td>\n\n");
        
        return sb.toString();
    }


    /**
     * This method converts a date field into a readable token.
     * 
     * @param token The input date pattern token.
     * @return The constant indicating what the token represents.
     */
    private int getDateTokenType(String token)
    {
        // make the token more reliable
        token = token.toLowerCase();
        
        // Lowercasing makes "MM" and "mm" both map to MONTH; e.g. "yyyy" gives YEAR and "d" gives
        // DAY, and any other token returns -1, which makes setDateOrder keep its current order.
        if (token.startsWith("y"))
            return YEAR;
        else if (token.startsWith("m"))
            return MONTH;
        else if (token.startsWith("d"))
            return DAY;
        else
            return -1;
    }
    
    
}
