/*
 * Stand-in for the web-services engine's ParameterDesc: one parameter of an operation.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class ParameterDesc {
    private final QName name;
    private final byte mode;
    private final QName xmlType;
    private final Class javaType;

    public ParameterDesc(QName name, byte mode, QName xmlType, Class javaType, boolean inHeader, boolean outHeader) {
        this.name = name;
        this.mode = mode;
        this.xmlType = xmlType;
        this.javaType = javaType;
    }
}
