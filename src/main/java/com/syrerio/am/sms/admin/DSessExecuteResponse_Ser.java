/*
 * Writes a DSessExecuteResponse as one XML element. serialize opens the element with the
 * attributes from addAttributes, which returns them unchanged, writes the children through
 * addElements, then closes the element. The children are a result element typed xsd:int, followed
 * by one outAttrs element per AttributeList in the bean. Element names and XML types come from the
 * static QName constants at the end of the class.
 */
package com.syrerio.am.sms.admin;

/**
 * class DSessExecuteResponse_Ser
 */
public class DSessExecuteResponse_Ser extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer {

    private final String DSessExecuteResponse_Ser_java_sourceCodeID = "$Id: @(#)65  1.2 src/pd_web_console/sms/client/DSessExecuteResponse_Ser.java, pd.web_console, am600, 050110a 04/09/13 18:13:47 @(#) $";


     public DSessExecuteResponse_Ser(java.lang.Class beanType, javax.xml.namespace.QName beanQName, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc) {
          super(beanType, beanQName, _typeDesc);
     }

     /**
      * serialize method
      *
      * @param name QName to be used
      * @param attributes attributes
      * @param value Object containing the element
      * @param context SerializationContext
      */
     public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes,
           java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
           throws java.io.IOException {
           // Children must be written between startElement and endElement so that they nest inside
           // the bean's element.
           context.startElement(name, addAttributes(attributes, value, context));
           addElements(value, context);
           context.endElement();
     }

    /**
     * addAttributes
     *
     * @param attributes
     * @param value Object containing the element
     * @param context SerializationContext
     */
    protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes,
           java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
           throws java.io.IOException
    {
         // No bean field is written as an XML attribute, so only the attributes the caller passed
         // in appear on the element.
         return attributes;
    }

     /**
     * addElements
     *
     * @param value Object containing the element
     * @param context SerializationContext
     */
    protected void addElements(java.lang.Object value,
        com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws java.io.IOException{
        // The value must be a DSessExecuteResponse; any other object causes a ClassCastException
        // here.
        DSessExecuteResponse bean = (DSessExecuteResponse)value;
        javax.xml.namespace.QName propQName = QName_0_5;
        // The int result is boxed so it can go through the Object-based serialize call, which
        // declares it as xsd:int.
        java.lang.Object propValue = new java.lang.Integer(bean.getResult());
        context.serialize(propQName, null, propValue, QName_1_7, true, null);
        propQName = QName_0_6;
        propValue = bean.getOutAttrs();
        if (propValue != null) {
            // Each list becomes its own outAttrs element, with no wrapper around them. For
            // example, a bean holding two lists writes two outAttrs siblings after result, and an
            // empty list writes only result.
            for (int i = 0; i < java.lang.reflect.Array.getLength(propValue); i++) {
                context.serialize(propQName, null, java.lang.reflect.Array.get(propValue, i), QName_0_8, true, null);
            }
        }
    }

    /**
     * XML names used by addElements: the admin-namespace AttributeList type and the outAttrs and
     * result elements, plus the XML Schema int type.
     */
    public static final javax.xml.namespace.QName QName_0_8 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "AttributeList");
    public static final javax.xml.namespace.QName QName_1_7 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int");
    public static final javax.xml.namespace.QName QName_0_6 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "outAttrs");
    public static final javax.xml.namespace.QName QName_0_5 = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com", "result");
}
