/*
 * Stand-in for the web-services engine's BaseDeserializerFactory: makes the factory the generated stub
 * registers for a bean type. Its deserializers come from the type's *_Helper class, found by name.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import java.util.Collections;
import java.util.Iterator;
import javax.xml.namespace.QName;

public abstract class BaseDeserializerFactory implements DeserializerFactory {
    protected final Class javaType;
    protected final QName xmlType;

    protected BaseDeserializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /** A new factory of class factory for the type; null if it cannot be made. */
    public static DeserializerFactory createFactory(Class factory, Class javaType, QName xmlType) {
        try {
            return (DeserializerFactory) factory.getConstructor(Class.class, QName.class).newInstance(javaType, xmlType);
        } catch (Exception e) {
            return null;
        }
    }

    public Iterator getSupportedMechanismTypes() {
        return Collections.singletonList(BaseSerializerFactory.MECHANISM).iterator();
    }
}
