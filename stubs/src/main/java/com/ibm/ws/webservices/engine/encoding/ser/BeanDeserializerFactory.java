/*
 * Stand-in for the web-services engine's BeanDeserializerFactory (loaded by name by the generated stub).
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;

public class BeanDeserializerFactory extends BaseDeserializerFactory {
    public BeanDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanism) {
        return (javax.xml.rpc.encoding.Deserializer) BaseSerializerFactory.helper("getDeserializer", mechanism, javaType, xmlType);
    }
}
