/*
 * Caches the registry name of the user behind a PDContext, looked up once through PDUser and
 * looked up again only when a context for a different user id arrives. Static helpers find the
 * bean in the HTTP session under a fixed attribute, or build one from the given context when none
 * is there, so callers get the name in one call.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds the registry name of the user of a PDContext.
 */
public class SMSRegistryNameBean {
    /**
     * Null until a lookup succeeds, and set back to null when a lookup fails.
     */
    private String _registryName;

    private PDContext _context;

    // Session attribute under which the bean is looked up
    private static final String _sessionAttributeName = "smsregistrynamebean";

    /**
     * This bean knows how to find itself in the session (see
     * getSMSRegistryNameBean).
     */
    public SMSRegistryNameBean(PDContext context) {
        setContext(context);
    }

    public String getRegistryName() {
        return _registryName;
    }

    public synchronized void setContext(PDContext context) {

        // A new context object for the same user id keeps the cached name and the old context;
        // only a change of user id clears both so the lookup below runs again. For example,
        // contexts for user a and then user b cause a reset, while two contexts for user a do not.
        if (_context != null && _context != context) {
            // could be a different userid
            if (!_context.getUserid().equals(context.getUserid())) {
                // different user
                _context = null; // force reset
                _registryName = null;
            }
        }

        if (_context == null) {
            PDUser user;
            PDMessages pdmsg = new PDMessages();
            try {
                user = new PDUser(context, context.getUserid(), pdmsg);
                _registryName = user.getRgyName();
                _context = context;

            } catch (PDException e) {
                // Clearing both fields on PDException means the next setContext call tries the
                // lookup again.
                _registryName = null;
                _context = null;
            }
        }
    }

    public static String getRegistryName(HttpServletRequest req, PDContext context) {
        return getSMSRegistryNameBean(req, context).getRegistryName();
    }

    public static SMSRegistryNameBean getSMSRegistryNameBean(HttpServletRequest req) {
        return (SMSRegistryNameBean) req.getSession().getAttribute(_sessionAttributeName);
    }

    /**
     * An existing session bean is given the new context so a change of user is noticed.
     */
    public static SMSRegistryNameBean getSMSRegistryNameBean(HttpServletRequest req, PDContext context) {
        SMSRegistryNameBean b = getSMSRegistryNameBean(req);
        if (b == null) {
            b = new SMSRegistryNameBean(context);
        } else {
            b.setContext(context);
        }
        return b;
    }

    @SuppressWarnings("unused")
    private final String SMSRegistryNameBean_java_sourceCodeID = "$Id: @(#)44  1.2 src/pd_web_console/pdadmin/java/beans/SMSRegistryNameBean.java, pd.web_console, am610, 080214a 04/10/20 02:26:01 @(#) $";

    public static final String CLASSNAME = "com.syrerio.pdconsole.pdadmin.beans.SMSRegistryNameBean";

}
