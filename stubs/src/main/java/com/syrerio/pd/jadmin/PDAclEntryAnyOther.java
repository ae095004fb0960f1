package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAclEntryAnyOther extends PDAclEntry {
    public PDAclEntryAnyOther(PDContext ctx, String permissions, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
