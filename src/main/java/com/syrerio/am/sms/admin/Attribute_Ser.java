package com.syrerio.am.sms.admin;

import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Writes an Attribute as an element with one "name" child and one "values" child per value.
 */
public class Attribute_Ser
        extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer
{
    private  final  String Attribute_Ser_java_sourceCodeID = "$Id: @(#)56  1.2 src/pd_web_console/sms/client/Attribute_Ser.java, pd.web_console, am600, 050110a 04/09/13 18:13:42 @(#) $";

    /**
     * Constructor
     */
  public Attribute_Ser 	(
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
        // The start tag must be written before the children and closed after them.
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
        // Throws ClassCastException if handed anything but an Attribute.
        Attribute bean = (Attribute) value;
        QName propQName;
        Object propValue;
    

        // A non-null name is written as a plain text element unless the context asks for xsi:type.
        // A null name, or one needing a type, goes through context.serialize with xsd:string.
        propQName = QName_0_2; // name
        propValue = bean.getName(); 
        if(propValue != null && !context.shouldSendXSIType() ) {
          context.simpleElement(propQName, null, propValue.toString());
        } else {
          context.serialize(propQName,
                            null,
                            propValue,
                            QName_1_4,
                            true,
							null);
        }

        propQName = QName_0_3; // values
        // A null values array writes no "values" children. Each value follows the same rule as the
        // name, so ["a", null] gives one plain element and one written through context.serialize.
        propValue = bean.getValues();
        if (propValue != null) {
          for(int j = 0; j < Array.getLength(propValue); j++) 
             if(Array.get(propValue, j) != null && !context.shouldSendXSIType() ) {
                 context.simpleElement(propQName, null,
                             Array.get(propValue, j).toString());
                  } else {
						context.serialize(propQName, null,
									Array.get(propValue, j),
									QName_1_4,
									true,
								  	null);
				  }
          
	   }
          
    }
    
	/**
	 * These names must stay in step with the descriptor built in Attribute_Helper.
	 */
	public static final javax.xml.namespace.QName QName_0_3 = QNameTable.createQName("http://admin.sms.am.syrerio.com","values"); 
	public static final javax.xml.namespace.QName QName_1_4 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
	public static final javax.xml.namespace.QName QName_0_2 = QNameTable.createQName("http://admin.sms.am.syrerio.com","name");
	
}
