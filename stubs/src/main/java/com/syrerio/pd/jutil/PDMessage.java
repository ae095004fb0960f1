/*
 * Stand-in for the admin API's PDMessage: one message with its code, text and severity.
 */
package com.syrerio.pd.jutil;

public class PDMessage {
    private final int code;
    private final String text;
    private final long severity;

    public PDMessage(int msgCode, String msgText, long severity) {
        this.code = msgCode;
        this.text = msgText;
        this.severity = severity;
    }

    public long getMsgCode() {
        return code & 0xffffffffL;
    }

    public String getMsgText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
