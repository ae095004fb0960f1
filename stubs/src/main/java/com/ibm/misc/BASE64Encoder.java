/*
 * Stand-in for the vendor JDK's BASE64Encoder, handing on to java.util.Base64 (line-wrapped MIME form).
 */
package com.ibm.misc;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

public class BASE64Encoder {
    public void encode(byte[] data, OutputStream out) throws IOException {
        out.write(Base64.getMimeEncoder().encode(data));
    }
}
