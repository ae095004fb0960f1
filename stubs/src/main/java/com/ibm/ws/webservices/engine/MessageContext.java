/*
 * Stand-in for the web-services engine's MessageContext: the settings of one operation call (its
 * description and the SOAP settings the generated stub gives it), cloned for every call.
 */
package com.ibm.ws.webservices.engine;

import com.ibm.ws.webservices.engine.description.OperationDesc;
import java.util.HashMap;
import java.util.Map;

public class MessageContext implements Cloneable {
    private final Object engine;
    private OperationDesc operation;
    private Map properties = new HashMap();

    public MessageContext(Object engine) {
        this.engine = engine;
    }

    public void setOperation(OperationDesc operation) {
        this.operation = operation;
    }

    /** The operation the call runs. */
    public OperationDesc getOperation() {
        return operation;
    }

    public void setUseSOAPAction(boolean use) {
        properties.put("useSOAPAction", Boolean.valueOf(use));
    }

    public void setSOAPActionURI(String uri) {
        properties.put("SOAPActionURI", uri);
    }

    public void setOperationStyle(String style) {
        properties.put("operationStyle", style);
    }

    public void setOperationUse(String use) {
        properties.put("operationUse", use);
    }

    public void setEncodingStyle(String style) {
        properties.put("encodingStyle", style);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object clone() throws CloneNotSupportedException {
        MessageContext c = (MessageContext) super.clone();
        c.properties = new HashMap(properties);
        return c;
    }
}
