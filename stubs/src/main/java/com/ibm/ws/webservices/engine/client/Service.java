/*
 * Stand-in for the web-services engine's client Service: the base of the generated service locator.
 * The stand-in engine is the service itself: it keeps the type mapping the stubs register on, and a
 * "connection" is the endpoint URL, whose in-process session management server each call looks up.
 * It offers no WSDL, handlers or dynamic calls; the locator overrides the port members.
 */
package com.ibm.ws.webservices.engine.client;

import java.net.URL;
import java.rmi.Remote;
import java.util.Collections;
import java.util.Iterator;
import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public class Service implements javax.xml.rpc.Service {
    private final TypeMapping typeMapping = new TypeMappingImpl();

    public Service() {
    }

    public Object getEngine() {
        return this;
    }

    public URL getConnection(URL endpoint) {
        return endpoint;
    }

    /** The type mapping of this service's stubs. */
    TypeMapping getTypeMapping() {
        return typeMapping;
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("No port " + portName);
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("No port for " + serviceEndpointInterface);
    }

    public Call[] getCalls(QName portName) throws ServiceException {
        throw new ServiceException("No calls for " + portName);
    }

    public Call createCall(QName portName) throws ServiceException {
        throw new ServiceException("The engine makes no dynamic calls");
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        throw new ServiceException("The engine makes no dynamic calls");
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        throw new ServiceException("The engine makes no dynamic calls");
    }

    public Call createCall() throws ServiceException {
        throw new ServiceException("The engine makes no dynamic calls");
    }

    public QName getServiceName() {
        return null;
    }

    public Iterator getPorts() throws ServiceException {
        return Collections.emptyList().iterator();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        return null;
    }

    public HandlerRegistry getHandlerRegistry() {
        return null;
    }
}
