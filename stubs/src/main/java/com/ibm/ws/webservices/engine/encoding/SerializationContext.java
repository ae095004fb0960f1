/*
 * Stand-in for the web-services engine's SerializationContext: the writer the generated *_Ser classes
 * write their elements to. The in-process engine hands objects over as they are and writes no XML.
 */
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;
import javax.xml.namespace.QName;
import org.xml.sax.Attributes;

public interface SerializationContext {
    void startElement(QName qName, Attributes attributes) throws IOException;

    void endElement() throws IOException;

    void simpleElement(QName qName, Attributes attributes, String value) throws IOException;

    void serialize(QName qName, Attributes attributes, Object value, QName xmlType, boolean sendNull, Boolean sendType) throws IOException;

    boolean shouldSendXSIType();
}
