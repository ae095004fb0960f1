/*
 * Stand-in for the web-services engine's OperationDesc: the name, parameters and return of one operation.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class OperationDesc {
    private final String name;
    private final ParameterDesc[] parameters;
    private final QName returnQName;
    private QName returnType;
    private QName elementQName;
    private String soapAction;

    public OperationDesc(String name, ParameterDesc[] parameters, QName returnQName) {
        this.name = name;
        this.parameters = parameters;
        this.returnQName = returnQName;
    }

    /** The operation's name, as the session management server knows it. */
    public String getName() {
        return name;
    }

    /** The name of the operation's answer. */
    public QName getReturnQName() {
        return returnQName;
    }

    public void setReturnType(QName type) {
        returnType = type;
    }

    public void setElementQName(QName qname) {
        elementQName = qname;
    }

    public void setSoapAction(String action) {
        soapAction = action;
    }
}
