/*
 * Stand-in for the admin API's PDException: the checked error of every admin call, carrying the messages
 * of the in-memory policy server (stubs/).
 */
package com.syrerio.pd.jutil;

public class PDException extends Exception {
    private final PDMessages msgs;

    public PDException(String message) {
        super(message);
        msgs = new PDMessages();
        msgs.add(new PDMessage(0, message, 2L));
    }

    public PDException(PDMessages msgs) {
        super(msgs != null && msgs.size() > 0 ? ((PDMessage) msgs.elementAt(0)).getMsgText() : null);
        this.msgs = msgs;
    }

    /** An error of the stand-in server with its message code. */
    public PDException(int msgCode, String text) {
        this(single(msgCode, text));
    }

    private static PDMessages single(int msgCode, String text) {
        PDMessages m = new PDMessages();
        m.add(new PDMessage(msgCode, text, 2L));
        return m;
    }

    public PDMessages getMessages() {
        return msgs;
    }
}
