/*
 * Stand-in for the web-services engine's Serializer: what the generated *_Helper classes hand out.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface Serializer extends javax.xml.rpc.encoding.Serializer {
}
