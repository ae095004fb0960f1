package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAclEntryGroup extends PDAclEntry {
    public PDAclEntryGroup(PDContext ctx, String groupId, String permissions, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getGroupId() {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
