/*
 * Stand-in for the admin API's PDAttrValue: one value of a PDAttrs attribute.
 */
package com.syrerio.pd.jutil;

public class PDAttrValue {
    private final Object value;

    public PDAttrValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
