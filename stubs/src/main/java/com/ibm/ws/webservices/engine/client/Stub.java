/*
 * Stand-in for the web-services engine's client Stub: the base of the generated binding stub. Its
 * Invoke hands the operation's name and the call's parameters to the in-process session management
 * server at the stub's endpoint and answers that server's answer as the call's one return value.
 */
package com.ibm.ws.webservices.engine.client;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import com.syrerio.am.sms.server.SessionServer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.encoding.TypeMapping;

public abstract class Stub implements javax.xml.rpc.Stub {
    protected javax.xml.rpc.Service service;
    protected Object engine;
    protected URL cachedEndpoint;
    protected URL connection;
    protected MessageContext[] messageContexts;

    private String portName;
    private final Map properties = new HashMap();

    protected TypeMapping getTypeMapping(String encodingStyle) {
        return ((Service) service).getTypeMapping();
    }

    /** The stand-in puts nothing of the stub's on a call's context: the endpoint is read at each call. */
    protected void primeMessageContext(MessageContext mc) {
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public synchronized void _setProperty(String name, Object value) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            try {
                cachedEndpoint = new URL((String) value);
            } catch (MalformedURLException e) {
                throw new JAXRPCException(e);
            }
            connection = ((Service) service).getConnection(cachedEndpoint);
        } else {
            properties.put(name, value);
        }
    }

    public synchronized Object _getProperty(String name) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name)) {
            return cachedEndpoint == null ? null : cachedEndpoint.toString();
        }
        return properties.get(name);
    }

    public synchronized Iterator _getPropertyNames() {
        return properties.keySet().iterator();
    }

    /** One call of an operation on the stub's connection. */
    public static class Invoke {
        private final URL connection;
        private final MessageContext mc;
        private final Object[] parameters;

        public Invoke(Stub stub, URL connection, MessageContext mc, Object[] parameters) {
            this.connection = connection;
            this.mc = mc;
            this.parameters = parameters;
        }

        /** The answer as a Vector holding one ParamValue; a fault when no server answers at the endpoint. */
        public Vector invoke() throws WebServicesFault {
            SessionServer server = SessionServer.at(connection);
            if (server == null) {
                throw new WebServicesFault("No session management server answers at " + connection);
            }
            OperationDesc op = mc.getOperation();
            Vector answer = new Vector();
            answer.add(new ParamValue(op.getReturnQName(), server.invoke(op.getName(), parameters)));
            return answer;
        }
    }
}
