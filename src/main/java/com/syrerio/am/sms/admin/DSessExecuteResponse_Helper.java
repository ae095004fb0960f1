package com.syrerio.am.sms.admin;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;

/**
 * Class DSessExecuteResponse_Helper
 */
public class DSessExecuteResponse_Helper {

    private final String DSessExecuteResponse_Helper_java_sourceCodeID = "$Id: @(#)63  1.2 src/pd_web_console/sms/client/DSessExecuteResponse_Helper.java, pd.web_console, am600, 050110a 04/09/13 18:13:46 @(#) $";


    /**
     * Runs before the static block below, which fills this TypeDesc. dSessExecuteResponseClass,
     * declared further down, has no initializer, so the value stored here is kept. Giving that
     * field an initializer would reset it after this line runs.
     */
    private static TypeDesc typeDesc = new TypeDesc((DSessExecuteResponse_Helper.dSessExecuteResponseClass != null) ? DSessExecuteResponse_Helper.dSessExecuteResponseClass : (DSessExecuteResponse_Helper.dSessExecuteResponseClass = loadClass("com.syrerio.am.sms.admin.DSessExecuteResponse")));
    static {
         // Field names must match the bean properties result and outAttrs of DSessExecuteResponse.
         FieldDesc field= new ElementDesc();
         field.setFieldName("result");
         field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "result"));
         field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
         typeDesc.addFieldDesc(field);
         field= new ElementDesc();
         field.setFieldName("outAttrs");
         field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "outAttrs"));
         field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "AttributeList"));
         typeDesc.addFieldDesc(field);
    }

     /**
     * Retrieves a TypeDesc instance for this class type
     *
     * @return TypeDesc for this class type
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
         return typeDesc;
    }

    /**
     * Method returns Serializer instance to be used for serialization
     *
     * @param mechType encoding type
     * @param javaType type of java class
     * @param xmlType type of xml document
     * @return Serializer instance
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
       java.lang.String mechType,
       java.lang.Class javaType,
       javax.xml.namespace.QName xmlType) {
         // mechType is ignored. A new serializer is built on every call, and all of them share the
         // one static TypeDesc; the same holds for getDeserializer.
         return  new com.syrerio.am.sms.admin.DSessExecuteResponse_Ser(javaType, xmlType, typeDesc);
     }

    /**
     * Method returns Deserializer instance to be used for deserialization
     *
     * @param mechType encoding type
     * @param javaType type of java class
     * @param xmlType type of xml document
     * @return Deserializer instance
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
        java.lang.String mechType,
        java.lang.Class javaType,
        javax.xml.namespace.QName xmlType) {
            return new com.syrerio.am.sms.admin.DSessExecuteResponse_Deser(javaType, xmlType, typeDesc);
      }

    static Class dSessExecuteResponseClass;

    static Class loadClass(String className) {
         try{
          return Class.forName(className);
          }
         catch (ClassNotFoundException e) {
              throw new java.lang.NoClassDefFoundError(e.getMessage());
         }
    }

}
