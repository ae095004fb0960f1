package com.syrerio.pdconsole.common.base;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains logic for validating the method requests transferred
 * by the client.  Each operation defined by this application is considered
 * as a method.  Methods that are exempt from token validation are defined
 * in a collection called an action list.
 */
public class RequestValidation {
    private final String RequestValidation_java_sourceCodeID = "$Id: @(#)13  1.4 src/pd_web_console/common/java/base/RequestValidation.java, pd.web_console, am700 11/10/27 16:38:25 @(#) $";
    public static boolean debug = true;
    public static String encoding = "UTF-8";

    private static final String WPM_TOKEN = "com.ibm.isam.pdconsole.wpmToken";
    private static final String WPM_TOKEN_REQUEST_PARM = "wpmToken";
    private static final SecureRandom tokenRandom = new SecureRandom();

    private static ArrayList actionList = null;
    private static String[] actionsWithoutToken = {
            "user:search",
            "user:props",
            "user:create",
            "user:import",
            "user:groups",
            "user:creds",
            "user:policy",
            "user:acls",
            "user:usercare",
            "group:search",
            "group:props",
            "group:create",
            "group:import",
            "group:members",
            "group:adduser",
            "group:acls",
            "policy:props",
            "os:browse",
            "os:copypaste",
            "os:props",
            "os:export",
            "os:create",
            "os:import",
            "os:attachacl",
            "os:attachpop",
            "os:attachrule",
            "os:attrs",
            "os:attrselect",
            "os:attrcreate",
            "acl:search",
            "acl:props",
            "acl:create",
            "acl:clone",
            "acl:import",
            "acl:exportall",
            "acl:export",
            "acl:attachlist",
            "acl:attach",
            "acl:entrycreate",
            "acl:entryprops",
            "acl:actiongrouplist",
            "acl:actiongroupcreate",
            "acl:actiongroupprops",
            "acl:actioncreate",
            "acl:attrs",
            "acl:attrselect",
            "acl:attrcreate",
            "pop:list",
            "pop:props",
            "pop:create",
            "pop:clone",
            "pop:import",
            "pop:export",
            "pop:exportall",
            "pop:exportlist",
            "pop:attachlist",
            "pop:attach",
            "pop:ipauth",
            "pop:ipauthcreate",
            "pop:attrs",
            "pop:attrselect",
            "pop:attrcreate",
            "domain:list",
            "domain:props",
            "domain:create",
            "gso:list",
            "gso:addmembers",
            "gso:props",
            "gso:create",
            "rule:list",
            "rule:props",
            "rule:create",
            "rule:clone",
            "rule:import",
            "rule:export",
            "rule:exportall",
            "rule:attachlist",
            "rule:attach",
            "webseal:junctionprops",
            "webseal:junctionserverprops",
            "webseal:serverslist",
            "webseal:serverslistsearch",
            "webseal:junctionlist",
            "webseal:junctioncreate",
            "webseal:dynurl",
            "delegate:domainlist",
            "delegate:createent",
            "delegate:createdomain",
            "delegate:domainprops",
            "delegate:domainroles",
            "delegate:availableroles",
            "delegate:domainroleusers",
            "delegate:userlist",
            "delegate:userprops",
            "delegate:usercreate",
            "delegate:adduser",
            "delegate:rolelist",
            "delegate:roleprops",
            "delegate:roleactivate",
            "delegate:roledeactivate",
            "delegate:createrole",
            "delegate:usersearch",
            "delegate:usercare",
            "delegate:errormsg"
    };

    static {
        actionList = new ArrayList(Arrays.asList(actionsWithoutToken));
    }

    /**
     * Validate the request to ensure that it originated with the user session.
     *
     * @param servletName - this parameter is the name of the servlet where the
     *                      active method is located (e.g. policy)
     * @param method      - this parameter specifies the name of the method that
     *                      is being executed (e.g. searchForPolicies).
     * @param request     - is the HttpServletRequest object that contains
     *                      parameter values that can be used in validation.
     * @throws Exception  - throws an exception if the client request did not
     *                      originate within the user session.
     */
    public static void validate(String servletName, String method, HttpServletRequest request)
            throws Exception {

        if (method == null)
            throw new Exception("");

        if (!validateWPMToken(servletName, method, request))
            throw new Exception("");
    }

    /**
     * Validate the request to ensure that it originated with the user session.
     *
     * @param servletName - this parameter is the name of the servlet where the
     *                      active method is located (e.g. policy)
     * @param method      - this parameter specifies the name of the method that
     *                      is being executed (e.g. searchForPolicies).
     * @param request     - is the HttpServletRequest object that contains
     *                      parameter values that can be used in validation.
     * @param stream      - is the request content to parse for the
     *                      wpm token.
     * @throws Exception  - throws an exception if the client request did not
     *                      originate within the user session.
     */
    public static void validate(String servletName, String method, HttpServletRequest request, String stream)
            throws Exception {

        if (method == null)
            throw new Exception("");

        if (!validateWPMToken(servletName, method, request, stream))
            throw new Exception("");
    }

    /**
     * Validate the wpm token for the method.  Methods in the action list
     * do not require a token.
     *
     * @param servletName - this parameter is the name of the servlet where the
     *                      active method is located (e.g. policy)
     * @param method      - this parameter specifies the name of the method that
     *                      is being executed (e.g. searchForPolicies).
     * @param request     - is the HttpServletRequest object that contains
     *                      parameter values that can be used in validation.
     */
    private static boolean validateWPMToken(String servletName, String method, HttpServletRequest request) {
        boolean valid = true;

        if (isWPMTokenValidationRequired(servletName, method)) {
            valid = false;
            String wpmTokenParm = request.getParameter(WPM_TOKEN_REQUEST_PARM);
            if (wpmTokenParm != null) {
                String wpmToken = (String) request.getSession().getAttribute(WPM_TOKEN);
                if ((wpmToken != null) &&
                    (wpmToken.equals(wpmTokenParm))) {
                    valid = true;
                }
            }
        }

        return valid;
    }

    /**
     * Validate the wpm token for the method.  Methods in the action list
     * do not require a token.
     *
     * @param servletName - this parameter is the name of the servlet where the
     *                      active method is located (e.g. policy)
     * @param method      - this parameter specifies the name of the method that
     *                      is being executed (e.g. searchForPolicies).
     * @param request     - is the HttpServletRequest object that contains
     *                      parameter values that can be used in validation.
     * @param stream      - this parameter specifies the request content that
     *                      is parsed for the token.
     */
    private static boolean validateWPMToken(String servletName, String method, HttpServletRequest request, String stream) {
        boolean valid = true;

        if (isWPMTokenValidationRequired(servletName, method)) {
            valid = false;
            String wpmTokenParm = WPMUtil.getParameter(
                    request, stream, WPM_TOKEN_REQUEST_PARM);
            if (wpmTokenParm != null) {
                String wpmToken = (String) request.getSession().getAttribute(WPM_TOKEN);
                if ((wpmToken != null) &&
                    (wpmToken.equals(wpmTokenParm))) {
                    valid = true;
                }
            }
        }

        return valid;
    }

    /**
     * This method determines if wpm token validation is required for the
     * requested method.  The only methods exempt from this validation
     * are those inside the action list.
     *
     * @param servletName - this parameter is the name of the servlet where the
     *                      active method is located (e.g. policy)
     * @param method      - this parameter specifies the name of the method that
     *                      is being executed.
     * @return - <code>boolean</code>
     */
    private static boolean isWPMTokenValidationRequired(String servletName, String method) {
        boolean requiresValidation = true;

        String action = servletName + ":" + method;

        if (actionList.contains(action))
            requiresValidation = false;

        return requiresValidation;
    }

    /**
     * Create a wpm token that can be used for verifying requests.
     *
     * @param request - is the HttpServletRequest object that contains
     *                  necessary values for generating this token. This
     *                  token will serve as a persistent attribute for the
     *                  session.
     */
    public static void setWPMToken(HttpServletRequest request) {
        if (request.getSession().getAttribute(WPM_TOKEN) != null)
            return;
        String wpmToken = generateToken();
        request.getSession().setAttribute(WPM_TOKEN, wpmToken);
    }

    private static String generateToken() {
        byte[] bytes = new byte[32];
        synchronized (tokenRandom) {
            tokenRandom.nextBytes(bytes);
        }
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
            sb.append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * Get the wpm token from the user session.
     *
     * @param request - is the HttpServletRequest object whose session
     *                  holds the token.
     *
     * @return <code>String</code>
     */
    public static String getWPMToken(HttpServletRequest request) {
        return (String) request.getSession().getAttribute(WPM_TOKEN);
    }
}
