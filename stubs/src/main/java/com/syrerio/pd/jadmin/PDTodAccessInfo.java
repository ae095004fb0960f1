package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDTodAccessInfo {
    public PDTodAccessInfo(long days, long startMinutes, long endMinutes, int timezone, Locale locale, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getDays() {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getEndTime() {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public long getStartTime() {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public int getTimezone() {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
