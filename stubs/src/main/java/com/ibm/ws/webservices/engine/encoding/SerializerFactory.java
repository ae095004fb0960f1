/*
 * Stand-in for the web-services engine's SerializerFactory: what the generated stub registers per type.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends javax.xml.rpc.encoding.SerializerFactory {
}
