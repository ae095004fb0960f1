/*
 * Stand-in for the admin API's PDAclEntryUnAuth: the ACL entry of unauthenticated users (stubs/).
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

public class PDAclEntryUnAuth extends PDAclEntry {
    public PDAclEntryUnAuth(PDContext ctx, String permissions, PDMessages msgs) throws PDException {
        super(permissions);
    }
}
