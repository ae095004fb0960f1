/*
 * Stand-in for the web-services engine's QNameTable: makes the qualified names of the generated client.
 */
package com.ibm.ws.webservices.engine.utils;

import javax.xml.namespace.QName;

public class QNameTable {
    public static QName createQName(String namespace, String localPart) {
        return new QName(namespace, localPart);
    }
}
