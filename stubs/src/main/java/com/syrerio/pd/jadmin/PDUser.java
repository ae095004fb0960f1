/*
 * Stand-in for the admin API's PDUser, backed by the in-memory user registry of the stand-in policy
 * server (stubs/): users are stored with their registry entry, checked at sign-in and found by search.
 * A context signed in to a secure domain finds the users of that domain (its administrator, PDDomain).
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyUserName;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDUser {
    /** User id to its record. */
    static final Map<String, PDUser> USERS = new LinkedHashMap<String, PDUser>();

    final String id;
    final String rgyName;
    /** The secure domain that holds the record; null for the management domain's users. */
    private String domain;
    private String description;
    private char[] password;
    private boolean accountValid;
    private boolean passwordValid = true;
    private boolean ssoUser;
    private Date lastLogin;
    private Date lastPwdChange;

    private PDUser(String id, String rgyName) {
        this.id = id;
        this.rgyName = rgyName;
    }

    public PDUser(PDContext ctx, String userId, PDMessages msgs) throws PDException {
        PDUser u = find(ctx, userId);
        id = u.id;
        rgyName = u.rgyName;
        domain = u.domain;
    }

    /** The record of the user in the context's domain. */
    private static PDUser find(PDContext ctx, String userId) throws PDException {
        return ctx == null || ctx.domainIsManagement() ? find(userId) : find(ctx.getDomainid(), userId);
    }

    /** The record of a user of the secure domain (its administrator, kept by PDDomain). */
    private static PDUser find(String domainId, String userId) throws PDException {
        PDUser u = PDDomain.administrator(domainId, userId);
        if (u == null) {
            throw Registry.notFound("user", userId);
        }
        return u;
    }

    private static synchronized PDUser find(String userId) throws PDException {
        PDUser u = userId == null ? null : USERS.get(userId);
        if (u == null) {
            throw Registry.notFound("user", userId);
        }
        return u;
    }

    private PDUser rec() throws PDException {
        return domain == null ? find(id) : find(domain, id);
    }

    /** The administrator's record that PDDomain keeps for a new secure domain, with its registry entry. */
    static synchronized PDUser domainAdministrator(String domainId, String id, char[] pwd) {
        String dn = "cn=" + id + ",secAuthority=" + domainId;
        Registry.ENTRIES.put(dn.toLowerCase(), new String[] {id, id});
        PDUser u = new PDUser(id, dn);
        u.domain = domainId;
        u.password = pwd.clone();
        u.accountValid = true;
        u.lastPwdChange = new Date();
        return u;
    }

    /** Seeds the administrator named by the stand-in server's configuration file. */
    public static synchronized void seedAdministrator(String id, String pwd) {
        if (id == null || USERS.containsKey(id)) {
            return;
        }
        String dn = "cn=" + id + ",secAuthority=Default";
        Registry.ENTRIES.put(dn.toLowerCase(), new String[] {id, id});
        PDUser u = new PDUser(id, dn);
        u.password = pwd == null ? new char[0] : pwd.toCharArray();
        u.accountValid = true;
        u.description = "Security Master";
        USERS.put(id, u);
        PDGroup.seed("iv-admin", "cn=iv-admin,secAuthority=Default", id);
    }

    /** True when the user exists, its account and password are valid and the password matches. */
    public static synchronized boolean authenticate(String id, char[] pwd) {
        PDUser u = id == null ? null : USERS.get(id);
        return u != null && u.authenticate(pwd);
    }

    /** True when the account and password are valid and the password matches; the sign-in is recorded. */
    synchronized boolean authenticate(char[] pwd) {
        if (!accountValid || !passwordValid || !Arrays.equals(password, pwd)) {
            return false;
        }
        lastLogin = new Date();
        return true;
    }

    public static synchronized boolean exists(String id) {
        return id != null && USERS.containsKey(id);
    }

    public static void createUser(PDContext ctx, String userId, PDRgyUserName rgyName, String description, char[] password, ArrayList groupIds, boolean ssoUser, boolean noPwdPolicy, PDMessages msgs) throws PDException {
        synchronized (PDUser.class) {
            if (userId == null || userId.trim().length() == 0) {
                throw new PDException(0x14c01250, "The user name is not valid.");
            }
            if (USERS.containsKey(userId)) {
                throw new PDException(0x14c01242, "The user " + userId + " already exists.");
            }
            if (groupIds != null) {
                for (Object g : groupIds) {
                    PDGroup.find((String) g);
                }
            }
            Registry.addEntry(rgyName.getName(), rgyName.getFirstName(), rgyName.getLastName());
            PDUser u = new PDUser(userId, rgyName.getName());
            u.description = description;
            u.password = password.clone();
            u.ssoUser = ssoUser;
            u.lastPwdChange = new Date();
            USERS.put(userId, u);
            if (!noPwdPolicy) {
                try {
                    PDPolicy.checkPassword(u, password);
                } catch (PDException e) {
                    USERS.remove(userId);
                    Registry.removeEntry(rgyName.getName());
                    throw e;
                }
            }
        }
        if (groupIds != null) {
            for (Object g : groupIds) {
                PDGroup.addMember((String) g, userId);
            }
        }
    }

    public static void deleteUser(PDContext ctx, String userId, boolean deleteRegistryEntry, PDMessages msgs) throws PDException {
        PDUser u = find(userId);
        synchronized (PDUser.class) {
            USERS.remove(userId);
            if (deleteRegistryEntry) {
                Registry.removeEntry(u.rgyName);
            }
        }
        PDGroup.removeFromAll(userId);
        PDSSOCred.removeUser(userId);
    }

    public static int getUserRgy(PDContext ctx, PDMessages msgs) throws PDException {
        return Integer.parseInt(PDContext.getConfig("registry.type", "1"));
    }

    public static void importUser(PDContext ctx, String userId, PDRgyUserName rgyName, String groupId, boolean ssoUser, PDMessages msgs) throws PDException {
        synchronized (PDUser.class) {
            if (userId == null || userId.trim().length() == 0) {
                throw new PDException(0x14c01250, "The user name is not valid.");
            }
            if (USERS.containsKey(userId)) {
                throw new PDException(0x14c01242, "The user " + userId + " already exists.");
            }
            Registry.entry(rgyName.getName());
            for (PDUser other : USERS.values()) {
                if (other.rgyName.equalsIgnoreCase(rgyName.getName())) {
                    throw new PDException(0x14c01243, "The registry entry " + rgyName.getName() + " is already used by " + other.id + ".");
                }
            }
            PDUser u = new PDUser(userId, rgyName.getName());
            u.ssoUser = ssoUser;
            USERS.put(userId, u);
        }
        if (groupId != null) {
            PDGroup.addMember(groupId, userId);
        }
    }

    public static synchronized ArrayList listUsers(PDContext ctx, String filter, int maxReturn, boolean flag, PDMessages msgs) throws PDException {
        return Registry.match(USERS.keySet(), filter, maxReturn);
    }

    public static void setPassword(PDContext ctx, String userId, char[] newPassword, PDMessages msgs) throws PDException {
        find(ctx, userId).storePassword(newPassword);
    }

    private synchronized void storePassword(char[] pwd) throws PDException {
        PDPolicy.checkPassword(this, pwd);
        password = pwd.clone();
        lastPwdChange = new Date();
    }

    public String getDescription() throws PDException {
        return rec().description;
    }

    public String getFirstName() throws PDException {
        return Registry.entry(rgyName)[0];
    }

    public ArrayList getGroups() throws PDException {
        return PDGroup.groupsOf(id);
    }

    public String getId() throws PDException {
        return id;
    }

    public Date getLastLogin() throws PDException {
        return rec().lastLogin;
    }

    public String getLastName() throws PDException {
        return Registry.entry(rgyName)[1];
    }

    public Date getLastPwdChange() throws PDException {
        return rec().lastPwdChange;
    }

    public String getRgyName() throws PDException {
        return rgyName;
    }

    public boolean isAccountValid() throws PDException {
        return rec().accountValid;
    }

    public boolean isPasswordValid() throws PDException {
        return rec().passwordValid;
    }

    public boolean isSSOUser() {
        try {
            return rec().ssoUser;
        } catch (PDException e) {
            return false;
        }
    }

    public void setAccountValid(PDContext ctx, boolean valid, PDMessages msgs) throws PDException {
        rec().accountValid = valid;
    }

    public void setDescription(PDContext ctx, String description, PDMessages msgs) throws PDException {
        rec().description = description;
    }

    public void setPassword(PDContext ctx, char[] password, PDMessages msgs) throws PDException {
        rec().storePassword(password);
    }

    public void setPasswordValid(PDContext ctx, boolean valid, PDMessages msgs) throws PDException {
        rec().passwordValid = valid;
    }

    public void setSSOUser(PDContext ctx, boolean ssoUser, PDMessages msgs) throws PDException {
        rec().ssoUser = ssoUser;
    }
}
