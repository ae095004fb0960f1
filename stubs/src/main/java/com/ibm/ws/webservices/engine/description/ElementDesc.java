/*
 * Stand-in for the web-services engine's ElementDesc: a bean property written as an element.
 */
package com.ibm.ws.webservices.engine.description;

public class ElementDesc extends FieldDesc {
}
