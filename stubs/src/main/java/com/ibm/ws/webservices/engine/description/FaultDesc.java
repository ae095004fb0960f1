/*
 * Stand-in for the web-services engine's FaultDesc: the generated stub only declares one.
 */
package com.ibm.ws.webservices.engine.description;

public class FaultDesc {
}
