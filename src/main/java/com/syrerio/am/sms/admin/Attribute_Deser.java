/*
 * Turns XML back into Attribute objects through the engine's bean deserializer, adding no logic.
 * Attribute_Helper.getDeserializer builds it with the name and values field metadata.
 */
package com.syrerio.am.sms.admin;

import javax.xml.namespace.QName;

public class Attribute_Deser
        extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer
{
private final   String Attribute_Deser_java_sourceCodeID = "$Id: @(#)49  1.2 src/pd_web_console/sms/client/Attribute_Deser.java, pd.web_console, am600, 050110a 04/09/13 18:13:39 @(#) $";

    /**
     * Constructor
     */
  public Attribute_Deser (
    Class _javaType, QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc)
    {
        super(_javaType, _xmlType, _typeDesc);
    }
}
