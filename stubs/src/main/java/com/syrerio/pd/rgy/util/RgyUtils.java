/*
 * Stand-in for the registry utilities' Base64 helpers, handing on to java.util.Base64.
 */
package com.syrerio.pd.rgy.util;

import java.util.Base64;

public class RgyUtils {
    /** The bytes of the Base64 text, or null when it is not Base64. */
    public static byte[] base64Decode(String text) {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String base64Encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
