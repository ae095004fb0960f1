/*
 * Sets the global user policy through the console's policy pages. It checks that the policy is
 * shown back, rejected when a value is invalid, and enforced on password changes together with a
 * user's own policy. Each test calls unsetGlobal in a finally block, so the global rules are
 * cleared even when an assertion fails.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.pd.jadmin.PDUser;
import java.util.Calendar;
import org.junit.Test;

/** The global policy (servlet policy) and the password rules it and a user's policy enforce, through HTTP. */
public class PolicyTest {
    /** Leaves the global policy as the other tests expect it: nothing enforced. */
    private static void unsetGlobal(ConsoleWeb web) throws Exception {
        // A setpolicy post with no rule fields, after a fresh form load, is what clears the rules.
        web.get("policy?method=props&new=true");
        web.post("policy", "method", "setpolicy");
    }

    @Test
    public void viewAndSetTheGlobalPolicy() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        String menu = web.get("menu.jsp");
        // AuthTest.nodeOf picks the node to open from the menu page; the node is URL-encoded
        // because it travels as the treepath parameter.
        menu = web.get("auth?treename=htmltree&treeaction=open&treepath=" + java.net.URLEncoder.encode(AuthTest.nodeOf(menu, "open"), "UTF-8"));
        // The link is accepted with or without HTML-escaped ampersands.
        assertTrue(menu, menu.contains("policy?method=props&amp;new=true") || menu.contains("policy?method=props&new=true"));
        // The current year plus one, so the account expiry is in the future whenever the test
        // runs.
        String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1);
        try {
            String page = web.get("policy?method=props&new=true");
            assertTrue(page, page.contains("Global User Policy") && page.contains("name=\"minpwdlengthnum\""));
            // Each rule is a mode field (set, unset or displace) plus its value fields; the unset
            // and displace rules send empty values.
            page = web.post("policy", "method", "setpolicy",
                "maxloginfail", "set", "maxloginfailnum", "5",
                "disabletime", "set", "disabletimenum", "120",
                "maxconcwebsession", "displace", "maxconcwebsessionnum", "",
                "minpwdlength", "set", "minpwdlengthnum", "3",
                "maxpwdage", "set", "maxpwdagedays", "30", "maxpwdagehours", "1", "maxpwdagemins", "0", "maxpwdagesecs", "0",
                "minpwdalphas", "set", "minpwdalphasnum", "1",
                "minpwdnonalphas", "unset", "minpwdnonalphasnum", "",
                "maxpwdrepeat", "set", "maxpwdrepeatnum", "4",
                "pwdspacesallowed", "no",
                "acctexpiry", "set", "acctexpiryyear", year, "acctexpirymonth", "5", "acctexpiryday", "15",
                "acctexpiryhour", "10", "acctexpirymin", "0", "acctexpirysec", "0",
                "tod", "set", "monday", "on", "tuesday", "on", "wednesday", "on", "thursday", "on", "friday", "on",
                "daytimes", "timed", "starthour", "8", "startminute", "0", "endhour", "17", "endminute", "30", "utc_time", "utc");
            page = web.get("policy?method=props&new=true");
            assertTrue(page, page.contains("name=\"maxloginfailnum\" value=\"5\"") && page.contains("name=\"disabletimenum\" value=\"120\""));
            assertTrue(page, page.contains("value=\"displace\" checked") && page.contains("name=\"maxpwdagedays\" value=\"30\""));
            assertTrue(page, page.contains("name=\"maxpwdrepeatnum\" value=\"4\"") && page.contains("value=\"no\" checked"));
            assertTrue(page, page.contains("name=\"acctexpiryyear\" value=\"" + year + "\""));
            // Days that were not sent, such as sunday, render unchecked, while days that were sent
            // render checked.
            assertTrue(page, page.contains("name=\"sunday\" >") && page.contains("name=\"monday\" checked>") && page.contains("value=\"utc\" checked"));

            // -1 is refused for Max Login Failures, and the reply names the field and links back
            // to the form.
            page = web.post("policy", "method", "setpolicy", "maxloginfail", "set", "maxloginfailnum", "-1");
            assertTrue(page, page.contains("Max Login Failures: enter a positive integer") && page.contains("policy?method=props"));
            page = web.get("policy?method=props");
            // The reloaded form shows that field emptied, with the error style and icon.
            assertTrue(page, page.contains("name=\"maxloginfailnum\" value=\"\" class=\"entry-field-error\"") && page.contains("field_error.gif"));
        } finally {
            unsetGlobal(web);
        }
    }

    @Test
    public void aPasswordMustKeepTheUsersRulesElseTheGlobalOnes() throws Exception {
        ConsoleWeb web = new ConsoleWeb().login();
        try {
            web.get("policy?method=props&new=true");
            web.post("policy", "method", "setpolicy", "minpwdlength", "set", "minpwdlengthnum", "8");
            web.get("user?method=create&new=true");
            // longenough1 has 11 characters, so the user can be created under the 8-character
            // global minimum.
            web.post("user", "method", "createapply", "id", "polUser", "ldapcn", "pol", "ldapsn", "user",
                "ldapdn", "cn=polUser,o=policytest", "pwd", "longenough1", "vpwd", "longenough1", "accountvalid", "on", "pwdvalid", "on");
            assertTrue(PDUser.exists("polUser"));

            web.get("user?method=props&id=polUser");
            String page = web.post("user", "method", "modify", "id", "polUser", "pwd", "short1", "vpwd", "short1",
                "description", "", "accountvalid", "on", "pwdvalid", "on");
            // short1 has 6 characters, fewer than 8, so the change is refused and authenticating
            // with it fails.
            assertTrue(page, page.contains("The password is not valid: it must have at least 8 characters."));
            assertFalse(PDUser.authenticate("polUser", "short1".toCharArray()));

            web.get("user?method=policy&id=polUser");
            // The user's own minimum of 4 takes precedence over the global 8, so the same
            // 6-character password is now accepted.
            web.post("user", "method", "setpolicy", "id", "polUser", "minpwdlength", "set", "minpwdlengthnum", "4");
            web.get("user?method=props&id=polUser");
            web.post("user", "method", "modify", "id", "polUser", "pwd", "short1", "vpwd", "short1",
                "description", "", "accountvalid", "on", "pwdvalid", "on");
            assertTrue(PDUser.authenticate("polUser", "short1".toCharArray()));
        } finally {
            unsetGlobal(web);
        }
    }
}
