package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAclEntryUser extends PDAclEntry {
    public PDAclEntryUser(PDContext ctx, String userId, String permissions, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public String getUserId() {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
