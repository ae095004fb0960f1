/*
 * Part of the stand-in policy server (stubs/): the user registry's entries by DN (kept after a
 * user or group is deleted without its entry, so it can be imported again), and the wildcard match
 * that every list call uses.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class Registry {
    /** DN (lower case) to the entry's first and last name. */
    static final Map<String, String[]> ENTRIES = new LinkedHashMap<String, String[]>();

    private Registry() {
    }

    static synchronized void addEntry(String dn, String first, String last) throws PDException {
        String key = dn.toLowerCase();
        if (ENTRIES.containsKey(key)) {
            throw new PDException(0x14c01233, "The registry entry " + dn + " already exists.");
        }
        ENTRIES.put(key, new String[] {first, last});
    }

    static synchronized String[] entry(String dn) throws PDException {
        String[] e = ENTRIES.get(dn.toLowerCase());
        if (e == null) {
            throw new PDException(0x14c01238, "The registry entry " + dn + " was not found.");
        }
        return e;
    }

    static synchronized void removeEntry(String dn) {
        ENTRIES.remove(dn.toLowerCase());
    }

    /** Ids of names that match filter ("*" matches any run), in order, at most max of them (max <= 0: all). */
    public static ArrayList match(Collection names, String filter, int max) {
        StringBuilder re = new StringBuilder();
        for (String part : (filter == null || filter.length() == 0 ? "*" : filter).split("\\*", -1)) {
            re.append(re.length() == 0 ? "" : ".*").append(Pattern.quote(part));
        }
        Pattern p = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        ArrayList out = new ArrayList();
        for (Object n : names) {
            if (p.matcher(n.toString()).matches() && (max <= 0 || out.size() < max)) {
                out.add(n);
            }
        }
        return out;
    }

    static PDException notFound(String kind, String id) {
        return new PDException(0x14c01234, "The " + kind + " " + id + " was not found.");
    }
}
