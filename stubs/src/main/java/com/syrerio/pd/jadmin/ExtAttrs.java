/*
 * Part of the stand-in policy server (stubs/): the extended attributes of an ACL, a POP or a protected
 * object, each name with its values in the order they were added.
 */
package com.syrerio.pd.jadmin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class ExtAttrs {
    private final Map<String, ArrayList> values = new LinkedHashMap<String, ArrayList>();

    /** Adds the value to the attribute, once. */
    void add(String name, String value) {
        ArrayList vals = values.get(name);
        if (vals == null) {
            vals = new ArrayList();
            values.put(name, vals);
        }
        if (!vals.contains(value)) {
            vals.add(value);
        }
    }

    /** Removes one value; the attribute goes with its last value. False when the value was not there. */
    boolean remove(String name, String value) {
        ArrayList vals = values.get(name);
        if (vals == null || !vals.remove(value)) {
            return false;
        }
        if (vals.isEmpty()) {
            values.remove(name);
        }
        return true;
    }

    /** Removes the attribute with all its values; false when there was none. */
    boolean removeAll(String name) {
        return values.remove(name) != null;
    }

    ArrayList names() {
        return new ArrayList(values.keySet());
    }

    /** A copy of the attribute's values, or null when it has none. */
    ArrayList values(String name) {
        ArrayList vals = values.get(name);
        return vals == null ? null : new ArrayList(vals);
    }

    boolean isEmpty() {
        return values.isEmpty();
    }
}
