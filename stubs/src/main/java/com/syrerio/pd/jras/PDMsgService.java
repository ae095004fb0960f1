/*
 * Stand-in for the admin API's PDMsgService: the text of a message code. The stand-in keeps no message
 * catalogue; it answers a plain text that names the code (the console asks only for the code it
 * reports when the session management server refuses a user).
 */
package com.syrerio.pd.jras;

import java.util.Locale;

public class PDMsgService {
    public static String getString(int msgCode, Locale locale) {
        if (msgCode == 0x1005B41A) {
            return "You are not authorized to perform this operation (message 0x1005b41a).";
        }
        return "Message 0x" + Integer.toHexString(msgCode);
    }
}
