/*
 * Stand-in for the web-services engine's BeanDeserializer: the base of the generated *_Deser classes.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import javax.xml.namespace.QName;

/**
 * Unlike the engine's class, this one only holds its arguments and reads no XML.
 */
public class BeanDeserializer implements Deserializer {
    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public String getMechanismType() {
        return BaseSerializerFactory.MECHANISM;
    }
}
