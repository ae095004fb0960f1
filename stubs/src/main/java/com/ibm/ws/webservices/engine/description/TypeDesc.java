/*
 * Stand-in for the web-services engine's TypeDesc: the bean class of an XML type and its fields.
 */
package com.ibm.ws.webservices.engine.description;

import java.util.ArrayList;
import java.util.List;

public class TypeDesc {
    private final Class javaClass;
    private final List fields = new ArrayList();

    public TypeDesc(Class javaClass) {
        this.javaClass = javaClass;
    }

    public void addFieldDesc(FieldDesc field) {
        fields.add(field);
    }
}
