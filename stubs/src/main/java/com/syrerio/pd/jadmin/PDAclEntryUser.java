/*
 * Stand-in for the admin API's PDAclEntryUser: the ACL entry of one user (stubs/).
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

public class PDAclEntryUser extends PDAclEntry {
    private final String userId;

    public PDAclEntryUser(PDContext ctx, String userId, String permissions, PDMessages msgs) throws PDException {
        super(permissions);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
