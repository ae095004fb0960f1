package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDAclEntry {
    public String getPermission() {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
