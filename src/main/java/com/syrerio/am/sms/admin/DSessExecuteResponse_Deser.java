/*
 * Reads a DSessExecuteResponse back from XML by passing its Java type, XML type and field
 * description to the engine's BeanDeserializer, which does all the work; this class adds nothing
 * of its own.
 */
package com.syrerio.am.sms.admin;

/**
 * class DSessExecuteResponse_Deser
 */
public class DSessExecuteResponse_Deser extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer {
    private final String DSessExecuteResponse_Deser_java_sourceCodeID = "$Id: @(#)62  1.2 src/pd_web_console/sms/client/DSessExecuteResponse_Deser.java, pd.web_console, am600, 050110a 04/09/13 18:13:45 @(#) $";


    public DSessExecuteResponse_Deser(java.lang.Class _javaType, javax.xml.namespace.QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
         super(_javaType, _xmlType, _typeDesc);
    }
 }
