/*
 * Stand-in for the web-services engine's BeanSerializerFactory (loaded by name by the generated stub).
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

public class BeanSerializerFactory extends BaseSerializerFactory {
    public BeanSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public javax.xml.rpc.encoding.Serializer getSerializerAs(String mechanism) {
        return (javax.xml.rpc.encoding.Serializer) helper("getSerializer", mechanism, javaType, xmlType);
    }
}
