/*
 * Stand-in for the session management server that the console's session-management client
 * (com.syrerio.am.sms.admin) calls through the stand-in web-services engine: one server in process,
 * answering at the endpoint its data file names. It keeps the realms with their replica sets, each
 * replica set's replicas with their join times, each realm's sessions (index, user name, creation
 * time) and the key, seeded from stubs/sms-server.properties, and answers the cluster, replica-set,
 * list-sessions, terminate, refresh and new-key commands from that state. Commands and attributes are
 * named by the hex ids the client sends, since their text bundle is absent.
 */
package com.syrerio.am.sms.server;

import com.ibm.ws.webservices.engine.WebServicesFault;
import com.syrerio.am.sms.admin.Attribute;
import com.syrerio.am.sms.admin.AttributeList;
import com.syrerio.am.sms.admin.DSessExecuteResponse;
import com.syrerio.pd.jadmin.Registry;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public class SessionServer {
    /** The data file, relative to the folder the console is started from. */
    private static final String DATA_FILE = "stubs/sms-server.properties";

    // result codes
    private static final int OK = 952467756;
    private static final int NOT_AUTHORIZED = 952467759;
    private static final int INVALID_PARAMETER = 952467778;
    private static final int REPLICA_SET_NOT_FOUND = 952467762;
    private static final int REALM_NOT_FOUND = 952467781;
    private static final int CAPABILITY_NOT_SUPPORTED = 952467780;

    // commands
    private static final String CLUSTER = "38c580a4";
    private static final String REPLICA_SET = "38c580a5";
    private static final String LIST_SESSIONS = "38c580a8";
    private static final String TERMINATE = "38c580a9";
    private static final String REFRESH = "38c580d1";
    private static final String NEW_KEY = "38c580aa";

    // attributes
    private static final String USER = "38c580c5";
    private static final String REALM = "38c580c4";
    private static final String DATA_CLASS = "38c580bf";
    private static final String DATA_VALUE = "38c580c1";
    private static final String MAX_RESULTS = "38c580b9";
    private static final String NUM_RESULTS = "38c580ba";
    private static final String SESSION_INDEX = "38c580c2";
    private static final String SESSION_NAME = "38c580c3";
    private static final String SESSION_CREATION = "38c580be";
    private static final String REPLICA_SET_NAME = "38c580bc";
    private static final String REPLICA = "38c580bb";
    private static final String JOINED = "38c580b4";
    private static final String KEY_ID = "38c580b7";
    private static final String KEY_CREATION = "38c580b5";
    private static final String KEY_EXPIRY = "38c580b6";

    // data classes: sessions chosen by user name, or by session index
    private static final String USER_NAME_CLASS = "38c5809e";
    private static final String SESSION_INDEX_CLASS = "38c580a1";

    private static SessionServer server;

    private final String location;
    private final Set admins = new HashSet();
    /** realm to its replica set names */
    private final Map realms = new TreeMap();
    /** replica set to (replica to joined time) */
    private final Map replicaSets = new TreeMap();
    /** realm to (session index to {user name, creation time}) */
    private final Map sessions = new TreeMap();
    private int keyId;
    private long keyCreation;
    private long keyExpiry;

    private SessionServer(Properties p) {
        location = p.getProperty("location", "").trim();
        admins.addAll(list(p.getProperty("admins")));
        String[] key = p.getProperty("key", "1,0,0").split(",");
        keyId = Integer.parseInt(key[0].trim());
        keyCreation = Long.parseLong(key[1].trim());
        keyExpiry = Long.parseLong(key[2].trim());
        for (Iterator i = new TreeMap(p).keySet().iterator(); i.hasNext();) {
            String name = (String) i.next();
            String value = p.getProperty(name);
            if (name.startsWith("realm.")) {
                String realm = name.substring(6);
                realms.put(realm, list(value));
                if (!sessions.containsKey(realm)) {
                    sessions.put(realm, new TreeMap());
                }
            } else if (name.startsWith("replicaset.")) {
                Map replicas = new LinkedHashMap();
                for (Iterator r = list(value).iterator(); r.hasNext();) {
                    String[] replica = ((String) r.next()).split("@");
                    replicas.put(replica[0], replica[1]);
                }
                replicaSets.put(name.substring(11), replicas);
            } else if (name.startsWith("session.")) {
                String realm = name.substring(8, name.lastIndexOf('.'));
                if (!sessions.containsKey(realm)) {
                    sessions.put(realm, new TreeMap());
                }
                List s = list(value);
                ((Map) sessions.get(realm)).put(name.substring(name.lastIndexOf('.') + 1), new String[] {(String) s.get(0), (String) s.get(1)});
            }
        }
    }

    private static List list(String value) {
        List out = new ArrayList();
        if (value != null) {
            for (String v : value.split(",")) {
                if (v.trim().length() > 0) {
                    out.add(v.trim());
                }
            }
        }
        return out;
    }

    /** The server that answers at endpoint, or null if none does. */
    public static synchronized SessionServer at(URL endpoint) {
        if (server == null) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(DATA_FILE)) {
                p.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("The session management server's data file could not be read: " + DATA_FILE, e);
            }
            server = new SessionServer(p);
        }
        // The endpoint must equal the configured location as a string. A URL that differs only in
        // the host's letter case, a trailing slash or an explicit default port therefore finds no
        // server, though over the network such a URL could reach the same one.
        return endpoint != null && server.location.equals(endpoint.toString()) ? server : null;
    }

    /** Runs an operation of the admin interface with its parameters (execute: the command and its AttributeList). */
    public synchronized Object invoke(String operation, Object[] parameters) throws WebServicesFault {
        if (!"execute".equals(operation)) {
            throw new WebServicesFault("The session management server has no operation " + operation);
        }
        AttributeList in = parameters[1] == null ? new AttributeList() : (AttributeList) parameters[1];
        DSessExecuteResponse answer = new DSessExecuteResponse();
        answer.setResult(execute((String) parameters[0], in, answer));
        return answer;
    }

    private int execute(String command, AttributeList in, DSessExecuteResponse answer) {
        // Authorization here is only a check that the first user attribute sent is listed in the
        // data file's admins. No credential is verified.
        if (!admins.contains(first(in, USER))) {
            return NOT_AUTHORIZED;
        }
        if (CLUSTER.equals(command)) {
            for (Iterator i = realms.entrySet().iterator(); i.hasNext();) {
                Map.Entry realm = (Map.Entry) i.next();
                AttributeList out = new AttributeList();
                out.addValue(REALM, (String) realm.getKey());
                List sets = (List) realm.getValue();
                if (!sets.isEmpty()) {
                    out.assignAttribute(new Attribute(REPLICA_SET_NAME, (String[]) sets.toArray(new String[0])));
                }
                answer.addOutAttr(out);
            }
            answer.addOutAttr(key());
            return OK;
        }
        if (REPLICA_SET.equals(command)) {
            Map replicas = (Map) replicaSets.get(first(in, REPLICA_SET_NAME));
            if (replicas == null) {
                return REPLICA_SET_NOT_FOUND;
            }
            for (Iterator i = replicas.entrySet().iterator(); i.hasNext();) {
                Map.Entry replica = (Map.Entry) i.next();
                AttributeList out = new AttributeList();
                out.addValue(REPLICA, (String) replica.getKey());
                out.addValue(JOINED, (String) replica.getValue());
                answer.addOutAttr(out);
            }
            return OK;
        }
        if (NEW_KEY.equals(command)) {
            long now = System.currentTimeMillis() / 1000;
            keyExpiry = keyExpiry == 0 ? 0 : now + (keyExpiry - keyCreation);
            keyCreation = now;
            keyId++;
            answer.addOutAttr(key());
            return OK;
        }
        if (LIST_SESSIONS.equals(command) || TERMINATE.equals(command) || REFRESH.equals(command)) {
            Map realm = (Map) sessions.get(first(in, REALM));
            if (realm == null) {
                return REALM_NOT_FOUND;
            }
            if (LIST_SESSIONS.equals(command)) {
                return list(realm, in, answer);
            }
            String[] ids = in.findValues(DATA_VALUE);
            if (!SESSION_INDEX_CLASS.equals(first(in, DATA_CLASS)) || ids == null) {
                return INVALID_PARAMETER;
            }
            if (!realm.keySet().containsAll(Arrays.asList(ids))) {
                return INVALID_PARAMETER;
            }
            if (TERMINATE.equals(command)) {
                // Terminations, like new keys, change only memory. The data file is read again in
                // a new JVM, so the file's sessions and key come back there.
                realm.keySet().removeAll(Arrays.asList(ids));
            }
            // a refresh renews the sessions' credentials, which the stand-in does not keep
            return OK;
        }
        return CAPABILITY_NOT_SUPPORTED;
    }

    /** Sessions of the realm whose user name matches the filter: at most max of them, then the number that matched. */
    private int list(Map realm, AttributeList in, DSessExecuteResponse answer) {
        String filter = first(in, DATA_VALUE);
        int max;
        try {
            max = Integer.parseInt(first(in, MAX_RESULTS));
        } catch (NumberFormatException e) {
            return INVALID_PARAMETER;
        }
        if (!USER_NAME_CLASS.equals(first(in, DATA_CLASS)) || filter == null || max <= 0) {
            return INVALID_PARAMETER;
        }
        int matched = 0;
        for (Iterator i = realm.entrySet().iterator(); i.hasNext();) {
            Map.Entry session = (Map.Entry) i.next();
            String[] s = (String[]) session.getValue();
            if (!Registry.match(Collections.singletonList(s[0]), filter, 0).isEmpty() && ++matched <= max) {
                AttributeList out = new AttributeList();
                out.addValue(SESSION_INDEX, (String) session.getKey());
                out.addValue(SESSION_NAME, s[0]);
                out.addValue(SESSION_CREATION, s[1]);
                answer.addOutAttr(out);
            }
        }
        AttributeList count = new AttributeList();
        count.addValue(NUM_RESULTS, Integer.toString(matched));
        answer.addOutAttr(count);
        return OK;
    }

    private AttributeList key() {
        AttributeList out = new AttributeList();
        out.addValue(KEY_ID, Integer.toString(keyId));
        out.addValue(KEY_CREATION, Long.toString(keyCreation));
        out.addValue(KEY_EXPIRY, Long.toString(keyExpiry));
        return out;
    }

    private static String first(AttributeList in, String name) {
        String[] values = in.findValues(name);
        return values == null || values.length == 0 ? null : values[0];
    }
}
