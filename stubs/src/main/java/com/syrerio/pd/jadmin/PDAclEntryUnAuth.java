package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAclEntryUnAuth extends PDAclEntry {
    public PDAclEntryUnAuth(PDContext ctx, String permissions, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
