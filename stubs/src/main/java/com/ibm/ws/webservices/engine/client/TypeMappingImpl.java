/*
 * Part of the stand-in web-services engine: the type mapping a Service keeps, on which the generated
 * stub registers the serializer and deserializer factories of its bean types.
 */
package com.ibm.ws.webservices.engine.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;

class TypeMappingImpl implements TypeMapping {
    private final Map serializers = new HashMap();
    private final Map deserializers = new HashMap();
    private String[] encodings = new String[] {""};

    private static List key(Class javaType, QName xmlType) {
        return java.util.Arrays.asList(new Object[] {javaType, xmlType});
    }

    public synchronized String[] getSupportedEncodings() {
        return encodings;
    }

    public synchronized void setSupportedEncodings(String[] encodings) {
        this.encodings = encodings;
    }

    public synchronized boolean isRegistered(Class javaType, QName xmlType) {
        List k = key(javaType, xmlType);
        return serializers.containsKey(k) || deserializers.containsKey(k);
    }

    public synchronized void register(Class javaType, QName xmlType, SerializerFactory sf, DeserializerFactory df) {
        List k = key(javaType, xmlType);
        serializers.put(k, sf);
        deserializers.put(k, df);
    }

    public synchronized SerializerFactory getSerializer(Class javaType, QName xmlType) {
        return (SerializerFactory) serializers.get(key(javaType, xmlType));
    }

    public synchronized DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        return (DeserializerFactory) deserializers.get(key(javaType, xmlType));
    }

    public synchronized void removeSerializer(Class javaType, QName xmlType) {
        serializers.remove(key(javaType, xmlType));
    }

    public synchronized void removeDeserializer(Class javaType, QName xmlType) {
        deserializers.remove(key(javaType, xmlType));
    }
}
