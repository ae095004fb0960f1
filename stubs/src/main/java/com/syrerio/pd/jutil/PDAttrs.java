/*
 * Stand-in for the admin API's PDAttrs: a bag of named values, the input and output of server tasks.
 */
package com.syrerio.pd.jutil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDAttrs {
    private final Map values = new LinkedHashMap();

    public PDAttrs(PDContext ctx, boolean flag) throws PDException {
    }

    public void add(String name, String value) throws PDException {
        Collection c = (Collection) values.get(name);
        if (c == null) {
            c = new ArrayList();
            values.put(name, c);
        }
        c.add(new PDAttrValue(value));
    }

    /** Values of the attribute, empty when it has none. */
    public Collection getValues(String name) {
        Collection c = (Collection) values.get(name);
        return c == null ? new ArrayList() : c;
    }
}
