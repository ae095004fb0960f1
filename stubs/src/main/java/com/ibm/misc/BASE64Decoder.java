/*
 * Stand-in for the vendor JDK's BASE64Decoder, handing on to java.util.Base64 (MIME form, so wrapped
 * text decodes).
 */
package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
