/*
 * Turns XML back into AttributeList objects through the engine's bean deserializer, with no logic
 * of its own. AttributeList_Helper.getDeserializer builds it with the shared field metadata.
 */
package com.syrerio.am.sms.admin;

import javax.xml.namespace.QName;

public class AttributeList_Deser
        extends com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer
{
private final    String AttributeList_Deser_java_sourceCodeID = "$Id: @(#)52  1.2 src/pd_web_console/sms/client/AttributeList_Deser.java, pd.web_console, am600, 050110a 04/09/13 18:13:40 @(#) $";

    /**
     * Constructor
     */
  public AttributeList_Deser (
    Class _javaType, QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc)
    {
        super(_javaType, _xmlType, _typeDesc);
    }
}
