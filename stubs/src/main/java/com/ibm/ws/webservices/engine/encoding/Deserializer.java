/*
 * Stand-in for the web-services engine's Deserializer: what the generated *_Helper classes hand out.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface Deserializer extends javax.xml.rpc.encoding.Deserializer {
}
