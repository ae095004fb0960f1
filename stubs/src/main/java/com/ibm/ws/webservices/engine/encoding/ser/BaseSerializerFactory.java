/*
 * Stand-in for the web-services engine's BaseSerializerFactory: makes the factory the generated stub
 * registers for a bean type. Its serializers come from the type's *_Helper class, found by name.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import java.util.Collections;
import java.util.Iterator;
import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;

public abstract class BaseSerializerFactory implements SerializerFactory {
    /** The only mechanism of the in-process engine: Java objects handed over as they are. */
    static final String MECHANISM = "java";

    protected final Class javaType;
    protected final QName xmlType;

    protected BaseSerializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /** A new factory of class factory for the type; null if it cannot be made. */
    public static SerializerFactory createFactory(Class factory, Class javaType, QName xmlType) {
        try {
            return (SerializerFactory) factory.getConstructor(Class.class, QName.class).newInstance(javaType, xmlType);
        } catch (Exception e) {
            return null;
        }
    }

    public Iterator getSupportedMechanismTypes() {
        return Collections.singletonList(MECHANISM).iterator();
    }

    /** Calls the static method (getSerializer or getDeserializer) of javaType's *_Helper class. */
    static Object helper(String method, String mechanism, Class javaType, QName xmlType) {
        try {
            Class helper = Class.forName(javaType.getName() + "_Helper", true, javaType.getClassLoader());
            return helper.getMethod(method, String.class, Class.class, QName.class).invoke(null, mechanism, javaType, xmlType);
        } catch (Exception e) {
            throw new JAXRPCException(e);
        }
    }
}
