package com.syrerio.pdconsole.common.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.WPMOptions;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A java bean to hold login information.
 *
 */
public class LoginBean extends BaseBean {

    private final String LoginBean_java_sourceCodeID =
        "$Id: @(#)67  1.14 src/pd_web_console/common/java/beans/LoginBean.java, " +
        "pd.web_console, am610, 080214a 05/04/21 11:17:21 @(#) $";

    short login_type = 0;
    String reg_type = null;
    PDContext ctx = null;
    String id = null;
    boolean id_valid = true;
    String pwd = null;
    boolean pwd_valid = true;
    String domain = null;

    public String charset = null;
    private String textDirection = null;
    private String useLocale = null;  // The locale taken from the request

    /**
     * Constants for the type of login being used.
     */
    public static final short FORM = 0;
    public static final short BASIC = 1;
    public static final short SSO = 2;
    public static final short TAI = 3;

    /**
     * Default constructor.
     */
    public LoginBean(HttpServletRequest req) {
        super(ResourceFile.getBundle("com.syrerio.pdconsole.res.wpm", req.getLocale()));
        clear();

        // Determine the character set
        charset = ResourceFile.getString(bundle, "charSet", "UTF-8");
        req.getSession().setAttribute("charSet", charset);

        // Determine the text direction
        textDirection = ResourceFile.getString(bundle, "textDirection", "ltr");
        req.getSession().setAttribute("textDirection", textDirection);

        // Determine the locale
        String locale = req.getLocale().toString();
        if (locale.length() == 0) {
            locale = Locale.getDefault().toString();
            if (locale.length() == 0) {
                locale = "en";
            }
        }
        useLocale = locale;

        req.getSession().setAttribute("useLocale", useLocale);

        // Determine what type of login is being used.
        String authMethod = WPMOptions.getOption("authMethod", "FORM");
        if (authMethod != null) {
            if (authMethod.equalsIgnoreCase("FORM")) {
                login_type = FORM;
            } else if (authMethod.equalsIgnoreCase("BASIC")) {
                login_type = BASIC;
            } else if (authMethod.equalsIgnoreCase("SSO")) {
                login_type = SSO;
            } else if (authMethod.equalsIgnoreCase("TAI")) {
                login_type = TAI;
            } else {
                // Use form by default
                login_type = FORM;
            }
        }
    }

    /**
     * Sets the login id.
     */
    public void setId(String userid) {
        id = (userid == null) ? "" : userid;
        id_valid = (id.length() > 0) ? true : false;
    }

    /**
     * Gets the login id.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns true if the id is valid.
     */
    public boolean isIdValid() {
        return id_valid;
    }

    /**
     * Sets the login password.
     */
    public void setPwd(String password) {
        pwd = (password == null) ? "" : password;
        pwd_valid = (pwd.length() > 0) ? true : false;
    }

    /**
     * Gets the login password.
     */
    public String getPwd() {
        return pwd;
    }

    /**
     * Returns true if the password is valid.
     */
    public boolean isPwdValid() {
        return pwd_valid;
    }

    /**
     * Wipes out the password.
     */
    public void clearPwd() {
        pwd = "";
        pwd_valid = true;
    }

    /**
     * Sets the domain for the login.  If the domain is null, a blank
     * string is set.
     */
    public void setDomain(String d) {
        domain = (d == null) ? "" : d;
    }

    /**
     * Gets the domain to be used during logon.
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Validates the login information, using the current locale.
     * Throws an IllegalArgumentException carrying the error text if
     * the id or password is missing.
     */
    public void validate() throws IllegalArgumentException {
        String msg = "";
        if (!id_valid) {
            msg = getString("noLoginIdError");
        }
        if (!pwd_valid) {
            if (msg != null && msg.length() > 0) {
                msg += "<p>";
            }
            msg += getString("noLoginPwdError");
        }
        if (msg.length() > 0) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Sets an existing PDContext and records the user registry type
     * in the session.
     *
     * @param context  The PD context.
     * @param req      The servlet request.
     */
    public void setContext(PDContext context, HttpServletRequest req) {
        ctx = context;
        try {
            int reg_type = PDUser.getUserRgy(ctx, new PDMessages());
            switch (reg_type) {
            case 1:
            	req.getSession().setAttribute("registryType", "LDAP");
            	break;
            case 2:
            	req.getSession().setAttribute("registryType", "AD");
            	break;
            case 3:
            	req.getSession().setAttribute("registryType", "DOMINO");
            	break;
            case 4:
            	req.getSession().setAttribute("registryType", "AD");
            	break;
            default:
            	break;
            }
        } catch (Exception e) {
            req.getSession().setAttribute("registryType", "LDAP");
        }

    }

    /**
     * Returns the current context, if valid.
     * Use isContextValid() to determine if the context is present
     * or not.
     *
     * @return  The context, or null if none exists.
     */
    public PDContext getContext() {
        return ctx;
    }

    /**
     * Returns true only if the context is valid.
     */
    public boolean isContextValid() {
        return ctx != null;
    }

    /**
     * Returns the real domain of the context, if known.  This
     * can be different than what is set with setDomain() if you
     * are using stored context.
     */
    public String getRealDomain() {
        return (ctx != null) ? ctx.getDomainid() : "";
    }

    /**
     * Returns true if the user is using form-based login, as opposed
     * to Basic or some other method.
     */
    public boolean isFormLogin() {
        return login_type == FORM;
    }

    /**
     * Returns true if the user is using SSO based login.
     */
    public boolean isSsoLogin() {
        return login_type == SSO;
    }

    /**
     * Returns true if the user is using TAI based login.
     */
    public boolean isTaiLogin() {
        return login_type == TAI;
    }

    /**
     * Checks to see if the login id is in DN format or not, which is
     * the case for every registry type except Domino (type 3).
     */
    public boolean checkDN() throws PDException {
        int reg_type = PDUser.getUserRgy(ctx, new PDMessages());
        return (reg_type != 3);
    }

    /**
     * Clears out the user-entered login information.
     */
    public void clear() {
        id = "";
        pwd = "";
        domain = "";
    }

    /**
     * Returns the character set.
     */
    public String getCharSet() {
	return charset;
    }


    /**
     * Returns the text direction
     */
    public String getTextDirection() {
	return textDirection;
    }

    /**
     * Returns the locale
     */
    public String getLocale() {
	return useLocale;
    }

    /**
     * Gets a pre-existing LoginBean, if any, from the session.
     */
    public static LoginBean getLoginBean(HttpServletRequest req) {
        return (LoginBean) req.getSession().getAttribute("loginbean");
    }

    /**
     * Get an existing LoginBean from the session, or creates a new one and
     * places it into the session.
     *
     * @param req   The servlet request.
     * @param resp  The servlet response.
     * @return      The LoginBean.
     */
    public static LoginBean getLoginBean(HttpServletRequest req,
            HttpServletResponse resp) {
        LoginBean bean = getLoginBean(req);
        if (bean == null) {
            bean = new LoginBean(req);
            req.getSession().setAttribute("loginbean", bean);
        }
        resp.setContentType("text/html;charset="+bean.charset);
        return bean;
    }
}
