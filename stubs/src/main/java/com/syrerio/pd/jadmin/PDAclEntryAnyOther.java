/*
 * Stand-in for the admin API's PDAclEntryAnyOther: the ACL entry of any other authenticated user (stubs/).
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

public class PDAclEntryAnyOther extends PDAclEntry {
    public PDAclEntryAnyOther(PDContext ctx, String permissions, PDMessages msgs) throws PDException {
        super(permissions);
    }
}
