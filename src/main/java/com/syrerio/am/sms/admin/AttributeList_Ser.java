package com.syrerio.am.sms.admin;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Writes an AttributeList as one element holding a repeated "attributes" child per Attribute.
 */
public class AttributeList_Ser
        extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer
{
private final  String AttributeList_Ser_java_sourceCodeID = "$Id: @(#)55  1.2 src/pd_web_console/sms/client/AttributeList_Ser.java, pd.web_console, am600, 050110a 04/09/13 18:13:42 @(#) $";

    /**
     * Constructor
     */
  public AttributeList_Ser	(
    Class _javaType, QName _xmlType, com.ibm.ws.webservices.engine.description.TypeDesc _typeDesc)
    {
        super(_javaType, _xmlType, _typeDesc);
    }

    /**
     * Serialize an element named name, with the indicated attributes
     * and value. 
     * @param name is the name of the element
     * @param attributes is the attributes of the element
     * @param value is the value of the element
     * @param context is the SerializationContext. See the 
     *    SerializationContext interface for contextual state and 
     *    callbacks that are available.
     */
    public void serialize(QName name, Attributes attributes,
        Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // The start tag must be written before the children and closed after them. addAttributes
        // runs first because its result goes into the start tag.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Add the attributes of the object.
     *  
     * @param attributes is the attributes to be added to
     * @param value is the object whose attributes should be added
     * @param context is the SerializationContext. See the 
     *    SerializationContext interface for contextual state and 
     *    callbacks that are available.
     */
    protected Attributes addAttributes(
        Attributes attributes, Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {  
        // no work required here
        return attributes;
    }

    /**
     * Add the elements of the object.
     *
     * @param value is the object whose elements should be added
     * @param context is the SerializationContext. See the 
     *    SerializationContext interface for contextual state and 
     *    callbacks that are available.
     */
    protected void addElements(Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
        throws IOException
    {
        // Throws ClassCastException if handed anything but an AttributeList.
        AttributeList bean = (AttributeList) value;
        QName propQName;
        Object propValue;
    
        propQName = QName_0_0; // attributes
        propValue = bean.getAttributes();
        // A null attributes array writes no children, so null and empty lists serialize the same.
        // Each Attribute is written with the Attribute type name and no wrapping element, so two
        // attributes give two sibling "attributes" elements.
        if (propValue != null) {
          for(int j = 0; j < Array.getLength(propValue); j++) {
             context.serialize(propQName, null,
                               Array.get(propValue, j),
                               QName_0_1,
                               true,
                               null);
          }
        }
    }

/**
 * These names must stay in step with the descriptor built in AttributeList_Helper.
 */
public static final javax.xml.namespace.QName QName_0_1 = QNameTable.createQName("http://admin.sms.am.syrerio.com","Attribute");
public static final javax.xml.namespace.QName QName_0_0 = QNameTable.createQName("http://admin.sms.am.syrerio.com","attributes");
        
}
