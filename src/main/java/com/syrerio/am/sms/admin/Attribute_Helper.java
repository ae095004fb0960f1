/*
 * Holds the XML binding metadata for Attribute and hands out serializers and deserializers built
 * on it. Static setup runs in order: building typeDesc loads the Attribute class into
 * attributeClass, and the static block then registers the name and values fields. getSerializer
 * and getDeserializer each return a new Attribute_Ser or Attribute_Deser sharing this typeDesc, so
 * both directions follow one field mapping.
 */
package com.syrerio.am.sms.admin;

import javax.xml.namespace.QName;

public class Attribute_Helper
{

    private  final  String Attribute_Helper_java_sourceCodeID = "$Id: @(#)50  1.2 src/pd_web_console/sms/client/Attribute_Helper.java, pd.web_console, am600, 050110a 04/09/13 18:13:39 @(#) $";

    // Type metadata
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(Attribute_Helper.attributeClass == null ? (attributeClass = loadClass("com.syrerio.am.sms.admin.Attribute")) : Attribute_Helper.attributeClass);

    static {
        // Maps the name property to a name element typed as an XML Schema string, matching what
        // Attribute_Ser writes.
        com.ibm.ws.webservices.engine.description.ElementDesc elemField = new com.ibm.ws.webservices.engine.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "name"));
        elemField.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        // The values property is a String array, but the type given here is string because each
        // entry travels as its own values element.
        elemField = new com.ibm.ws.webservices.engine.description.ElementDesc();
        elemField.setFieldName("values");
        elemField.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "values"));
        elemField.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return
          new  Attribute_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return
          new  Attribute_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Declared without an initializer, so the class assigned while typeDesc was built survives
     * when setup reaches this line.
     */
    static Class attributeClass;

    /**
     * Utility method to do a late binding
     */
    static Class loadClass(String clazzName) {
        // Wraps ClassNotFoundException in an unchecked error so it can be thrown from static field
        // setup.
        try {
            return Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
