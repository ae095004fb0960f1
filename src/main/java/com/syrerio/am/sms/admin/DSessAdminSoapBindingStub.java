/*
 * Client proxy for the two SOAP operations, execute and getVersion, in the admin.sms.am namespace.
 * The constructor picks a service and engine, registers bean serializers for the three payload
 * types, then stores the endpoint and its connection. Each public method checks that an endpoint
 * exists and asks a synchronized helper for an Invoke. The helper lazily builds a template
 * MessageContext per operation, caches it in a two-slot array shared by all calls on this stub,
 * and hands out a fresh clone for every request. The reply is read from the first entry of the
 * response vector, with a type conversion as fallback.
 */
package com.syrerio.am.sms.admin;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.utils.JavaUtils;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Client stub that sends DSessAdmin (admin.sms) SOAP requests.
 */
public class DSessAdminSoapBindingStub extends com.ibm.ws.webservices.engine.client.Stub implements com.syrerio.am.sms.admin.DSessAdmin {
    private final String DSessAdminSoapBindingStub_java_sourceCodeID = "$Id: @(#)61  1.2 src/pd_web_console/sms/client/DSessAdminSoapBindingStub.java, pd.web_console, am600, 050110a 04/09/13 18:13:45 @(#) $";
    /**
     * Operation description for execute, built on first use by _getexecuteOperation and reused
     * afterwards.
     */
    private OperationDesc _executeOperation;
    /**
     * Slot of execute's template context in messageContexts; it must stay below the array length
     * set in the constructor.
     */
    private int _executeIndex = 0;

    /**
     * Operation description for getVersion, built on first use by _getgetVersionOperation.
     */
    private OperationDesc _getVersionOperation;
    /**
     * Slot of getVersion's template context; slots 0 and 1 fill the two-element array, so a third
     * operation would need a larger array.
     */
    private int _getVersionIndex = 1;

    /**
     * When no service is supplied, a default engine Service is created; either way it is cast to
     * the engine's Service class, so a service of another class fails here with a
     * ClassCastException.
     */
    public DSessAdminSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws com.ibm.ws.webservices.engine.WebServicesFault {
         if (service == null) {
         super.service = new com.ibm.ws.webservices.engine.client.Service();
         } else {
         super.service = service;
         }
         super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
         // Type mappings are registered only after the service and engine fields have been
         // assigned.
         initTypeMapping();
         super.cachedEndpoint = endpointURL;
         super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(endpointURL);
         // One cached template context per operation index; all slots start null and are filled by
         // the invoke helpers.
         super.messageContexts = new com.ibm.ws.webservices.engine.MessageContext[2];
    }

    /**
     * Registers bean serializer and deserializer factories for DSessExecuteResponse, AttributeList
     * and Attribute under their XML names in the admin namespace, so request and response bodies
     * can be mapped to and from these classes.
     */
    private void initTypeMapping() {

         javax.xml.rpc.encoding.TypeMapping tm = super.getTypeMapping("");
         java.lang.Class javaType = null;
         javax.xml.namespace.QName xmlType = null;
         com.ibm.ws.webservices.engine.encoding.SerializerFactory sf = null;
         com.ibm.ws.webservices.engine.encoding.DeserializerFactory df = null;

         // Each class is loaded on first use and kept in a static field, so later stubs reuse the
         // same Class object.
         javaType = (dSessExecuteResponseClass != null) ? dSessExecuteResponseClass : (dSessExecuteResponseClass = loadClass("com.syrerio.am.sms.admin.DSessExecuteResponse"));
         xmlType = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "DSessExecuteResponse");
         sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(((beanSerializerFactoryClass != null) ? beanSerializerFactoryClass : (beanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))), javaType, xmlType);
         df = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(((beanDeserializerFactoryClass != null) ? beanDeserializerFactoryClass : (beanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))), javaType, xmlType);
         // A mapping is registered only if at least one factory was created; if both are null, the
         // type is skipped.
         if (sf != null || df != null)
         tm.register(javaType, xmlType, sf, df);

         javaType = (attributeListClass != null) ? attributeListClass : (attributeListClass = loadClass("com.syrerio.am.sms.admin.AttributeList"));
         xmlType = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "AttributeList");
         sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(((beanSerializerFactoryClass != null) ? beanSerializerFactoryClass : (beanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))), javaType, xmlType);
         df = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(((beanDeserializerFactoryClass != null) ? beanDeserializerFactoryClass : (beanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))), javaType, xmlType);
         if (sf != null || df != null)
         tm.register(javaType, xmlType, sf, df);

         javaType = (attributeClass != null) ? attributeClass : (attributeClass = loadClass("com.syrerio.am.sms.admin.Attribute"));
         xmlType = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "Attribute");
         sf = com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory.createFactory(((beanSerializerFactoryClass != null) ? beanSerializerFactoryClass : (beanSerializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))), javaType, xmlType);
         df = com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory.createFactory(((beanDeserializerFactoryClass != null) ? beanDeserializerFactoryClass : (beanDeserializerFactoryClass = loadClass("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))), javaType, xmlType);
         if (sf != null || df != null)
         tm.register(javaType, xmlType, sf, df);

    }
    /**
     * Static class caches shared by every stub instance; each stays null until a lazy ternary
     * elsewhere in this class loads it.
     */
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    static Class dSessExecuteResponseClass;
    static Class attributeListClass;
    static Class attributeClass;
    static Class stringClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lazy lookups
     * can run inside expressions without a try block; only the message is carried over, not the
     * cause.
     */
    static Class loadClass(String className) {
         try{
          return Class.forName(className);
         }catch (ClassNotFoundException e) {
              throw new java.lang.NoClassDefFoundError(e.getMessage());
         }
    }

    /**
     * Describes execute as two inputs, request (xsd:string to String) and inAttrs (AttributeList),
     * with wrapper element execute, return element executeReturn typed DSessExecuteResponse, and
     * an empty SOAP action. It is called only from the synchronized invoke helper, so one
     * description is built per stub.
     */
    private OperationDesc _getexecuteOperation() {
         if (_executeOperation == null) {
              ParameterDesc []_params = new ParameterDesc []
                   { new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","request"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), false, false),
                   new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","inAttrs"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","AttributeList"), (attributeListClass != null) ? attributeListClass : (attributeListClass = loadClass("com.syrerio.am.sms.admin.AttributeList")), false, false)};
              _executeOperation = new OperationDesc("execute", _params, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","executeReturn"));
              _executeOperation.setReturnType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "DSessExecuteResponse"));
              _executeOperation.setElementQName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "execute"));
              _executeOperation.setSoapAction("");
              com.ibm.ws.webservices.engine.description.FaultDesc _fault = null;
          }
          return _executeOperation;
     }

     /**
      * Synchronized so that two threads cannot both build and store the slot 0 template. The
      * template is set up once: wrapped/literal style, SOAPAction header on with an empty URI, no
      * xsi:type attributes, no multi-ref encoding, then primed by the base stub.
      */
     private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getexecuteInvoke(Object[] parameters) throws com.ibm.ws.webservices.engine.WebServicesFault {
         MessageContext mc = super.messageContexts[_executeIndex];
         if(mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getexecuteOperation());
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setOperationStyle("wrapped");
            mc.setOperationUse("literal");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr",Boolean.FALSE);
            mc.setProperty("sendMultiRefs",Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_executeIndex] = mc;
         }
         // Each call gets its own clone, so settings a call makes on its context never reach the
         // cached template that other calls share. A failed clone is rethrown as a
         // WebServicesFault.
         try {
            mc = (MessageContext) mc.clone();
         }catch (CloneNotSupportedException cnse) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cnse);
         }
         // The Invoke carries this stub, its connection, the cloned context and the arguments,
         // which must follow the order in the operation description.
         return new Invoke(this, super.connection, mc, parameters);
     }

    /**
     * Method sends a message to an endpoint and returns the response.
     *
     * @param request message to be sent to the endpoint.
     * @param inAttrs attribute list
     * @return returns a reference to the response message
     */
    public  DSessExecuteResponse execute(String request, AttributeList inAttrs) throws RemoteException {
        // Fails before any message is built when the stub was created without an endpoint URL.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The arguments are passed as request then inAttrs, matching the order of the
            // ParameterDesc entries.
            _resp = _getexecuteInvoke(new Object[]{request, inAttrs}).invoke();
        } catch (WebServicesFault wsf) {
            throw wsf;
        }
        try {
            // The first response entry holds the return value. A direct cast is tried first; if it
            // throws, the same value is coerced to DSessExecuteResponse with JavaUtils.convert,
            // and any error from that conversion propagates.
            return (DSessExecuteResponse) ((ParamValue) (_resp.get(0))).getValue();
        } catch (Exception _exception) {
            return (DSessExecuteResponse) JavaUtils.convert(((ParamValue) (_resp.get(0))).getValue(), (dSessExecuteResponseClass != null) ? dSessExecuteResponseClass : (dSessExecuteResponseClass = loadClass("com.syrerio.am.sms.admin.DSessExecuteResponse")));
         }
    }

    /**
     * Describes getVersion as a single inAttrs input (AttributeList), with wrapper element
     * getVersion and return element getVersionReturn, also typed AttributeList.
     */
    private OperationDesc _getgetVersionOperation() {
        if (_getVersionOperation == null) {
            ParameterDesc []_params = new ParameterDesc []
               { new ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","inAttrs"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","AttributeList"), (attributeListClass != null) ? attributeListClass : (attributeListClass = loadClass("com.syrerio.am.sms.admin.AttributeList")), false, false)};
            _getVersionOperation = new OperationDesc("getVersion", _params, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","getVersionReturn"));
            _getVersionOperation.setReturnType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "AttributeList"));
            _getVersionOperation.setElementQName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "getVersion"));
            _getVersionOperation.setSoapAction("");
            com.ibm.ws.webservices.engine.description.FaultDesc _fault = null;
        }
        return _getVersionOperation;
    }

    /**
     * Same caching and cloning as the execute helper, but it uses slot 1 and the getVersion
     * description.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetVersionInvoke(Object[] parameters) throws WebServicesFault {
        MessageContext mc = super.messageContexts[_getVersionIndex];
        if (mc == null) {
            mc = new MessageContext(super.engine);
            mc.setOperation(_getgetVersionOperation());
            mc.setUseSOAPAction(true);
            mc.setSOAPActionURI("");
            mc.setOperationStyle("wrapped");
            mc.setOperationUse("literal");
            mc.setEncodingStyle("");
            mc.setProperty("send_type_attr", Boolean.FALSE);
            mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(mc);
            super.messageContexts[_getVersionIndex] = mc;
        }
        try {
            mc = (MessageContext) mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }
        return new Invoke(this, super.connection, mc, parameters);
    }

    /**
     * Method sends a get version message to an endpoint and returns the response.
     *
     * @param inAttrs attribute list
     * @return the attribute list returned by the endpoint
     */
    public AttributeList getVersion(AttributeList inAttrs) throws RemoteException {
        // Fails before any message is built when no endpoint URL was given.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Vector _resp = null;
        try {
            // The one-element argument array matches the single inAttrs parameter.
            _resp = _getgetVersionInvoke(new Object[]{inAttrs}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault wsf) {
            throw wsf;
        }
        try {
            // The reply is cast to AttributeList. If that throws, it is converted to the
            // AttributeList class instead, and a failed conversion propagates.
            return (AttributeList) ((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) (_resp.get(0))).getValue();
        } catch (Exception _exception) {
            return (com.syrerio.am.sms.admin.AttributeList) com.ibm.ws.webservices.engine.utils.JavaUtils.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue) (_resp.get(0))).getValue(), (attributeListClass != null) ? attributeListClass : (attributeListClass = loadClass("com.syrerio.am.sms.admin.AttributeList")));
        }
    }
}
