/*
 * Stand-in for the admin API's PDMessages: the list of messages a call or an error carries.
 */
package com.syrerio.pd.jutil;

import java.util.Vector;

public class PDMessages extends Vector {
    public PDMessages() {
    }
}
