/*
 * Holds the XML binding metadata for AttributeList and hands out serializers and deserializers
 * built on it. Class setup first loads AttributeList to build typeDesc, then the static block
 * registers its one mapped field. getSerializer and getDeserializer each return a new instance
 * sharing that typeDesc, so writing and reading use one field mapping.
 */
package com.syrerio.am.sms.admin;

import javax.xml.namespace.QName;

public class AttributeList_Helper
{

private final  String AttributeList_Helper_java_sourceCodeID = "$Id: @(#)53  1.2 src/pd_web_console/sms/client/AttributeList_Helper.java, pd.web_console, am600, 050110a 04/09/13 18:13:41 @(#) $";

    // Type metadata
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
        new com.ibm.ws.webservices.engine.description.TypeDesc(AttributeList_Helper.attributeListClass == null ? (attributeListClass = loadClass("com.syrerio.am.sms.admin.AttributeList")) : AttributeList_Helper.attributeListClass);

    static {
        // Maps the attributes property to repeated attributes elements of XML type Attribute, the
        // same names AttributeList_Ser writes for each array entry.
        com.ibm.ws.webservices.engine.description.ElementDesc elemField = new com.ibm.ws.webservices.engine.description.ElementDesc();
        elemField.setFieldName("attributes");
        elemField.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "attributes"));
        elemField.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "Attribute"));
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
          new  AttributeList_Ser(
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
          new  AttributeList_Deser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Has no initializer, so the class stored here while typeDesc was built is not reset to null
     * when setup reaches this declaration.
     */
    static Class attributeListClass;

    /**
     * Utility method to do a late binding
     */
    static Class loadClass(String clazzName) {
        // Rethrows as NoClassDefFoundError, an unchecked error, because this runs during static
        // field setup.
        try {
            return Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
