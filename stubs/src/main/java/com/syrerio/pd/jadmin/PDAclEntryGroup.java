/*
 * Stand-in for the admin API's PDAclEntryGroup: the ACL entry of one group (stubs/).
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

public class PDAclEntryGroup extends PDAclEntry {
    private final String groupId;

    public PDAclEntryGroup(PDContext ctx, String groupId, String permissions, PDMessages msgs) throws PDException {
        super(permissions);
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
