/*
 * Stand-in for the admin API's PDContext: a signed-in session with the in-memory policy server of stubs/.
 * The server's configuration file (the URL built from jrteHost/jrteProps) names its administrator,
 * registry type and web servers; the id and password are checked against the stand-in registry.
 */
package com.syrerio.pd.jutil;

import com.syrerio.pd.jadmin.PDDomain;
import com.syrerio.pd.jadmin.PDUser;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

public class PDContext {
    public static final String MANAGEMENT_DOMAIN = "Default";

    private static Properties config;

    private final Locale locale;
    private String userid;
    private String domainid = MANAGEMENT_DOMAIN;
    private byte[] delegatedCred;

    public PDContext(Locale locale, URL configUrl) throws PDException {
        this.locale = locale == null ? Locale.getDefault() : locale;
        loadConfig(configUrl);
    }

    public PDContext(String userId, char[] password, URL configUrl) throws PDException {
        this(Locale.getDefault(), userId, password, null, configUrl);
    }

    public PDContext(Locale locale, String userId, char[] password, URL configUrl) throws PDException {
        this(locale, userId, password, null, configUrl);
    }

    public PDContext(Locale locale, String userId, char[] password, String domain, URL configUrl) throws PDException {
        this(locale, configUrl);
        if (domain != null && domain.length() > 0) {
            domainid = domain;
        }
        boolean ok = MANAGEMENT_DOMAIN.equals(domainid)
            ? PDUser.authenticate(userId, password)
            : PDDomain.authenticate(domainid, userId, password);
        if (!ok) {
            throw new PDException(0x132792f2, "Authentication failed. You have used an invalid user name, password or client certificate.");
        }
        userid = userId;
    }

    /** The setting of the stand-in server's configuration file, or def. */
    public static synchronized String getConfig(String key, String def) {
        return config == null ? def : config.getProperty(key, def);
    }

    private static synchronized void loadConfig(URL configUrl) throws PDException {
        if (configUrl == null) {
            throw new PDException(0x1005b3c5, "The configuration file could not be read: no URL was given.");
        }
        if (config != null) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = new java.io.FileInputStream(configUrl.getPath())) {
            p.load(in);
        } catch (java.io.IOException e) {
            throw new PDException(0x1005b3c5, "The configuration file could not be read: " + configUrl);
        }
        config = p;
        PDUser.seedAdministrator(p.getProperty("admin.id"), p.getProperty("admin.password"));
    }

    public void clearDelegatedCred() throws PDException {
        delegatedCred = null;
        userid = null;
    }

    public boolean domainIsManagement() throws PDException {
        return MANAGEMENT_DOMAIN.equals(domainid);
    }

    public String getDomainid() {
        return domainid;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getUserid() {
        return userid;
    }

    public boolean hasDelegatedCred() {
        return delegatedCred != null;
    }

    /** The stand-in's credential is the user's id, as PDPrincipal.getPAC gives it. */
    public void setDelegatedCred(byte[] creds, boolean flag) throws PDException {
        String id = new String(creds, java.nio.charset.StandardCharsets.UTF_8);
        if (!PDUser.exists(id)) {
            throw new PDException(0x132792f2, "The delegated credential is not valid.");
        }
        delegatedCred = creds.clone();
        userid = id;
    }
}
