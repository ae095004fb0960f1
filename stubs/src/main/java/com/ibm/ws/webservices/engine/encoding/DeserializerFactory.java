/*
 * Stand-in for the web-services engine's DeserializerFactory: what the generated stub registers per type.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface DeserializerFactory extends javax.xml.rpc.encoding.DeserializerFactory {
}
