/*
 * Stand-in for the web-services engine's JavaUtils.convert: the in-process engine hands answers over
 * as the objects the session management server made, so there is nothing to convert.
 */
package com.ibm.ws.webservices.engine.utils;

public class JavaUtils {
    public static Object convert(Object arg, Class destClass) {
        return arg;
    }
}
