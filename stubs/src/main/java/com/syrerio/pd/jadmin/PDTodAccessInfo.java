/*
 * Stand-in for the admin API's PDTodAccessInfo: the time-of-day access of a POP of the stand-in policy
 * server (stubs/): days bitmask (SUN=1 .. SAT=64, 0 = every day), start and end in minutes since
 * midnight (both 0 = all day) and the time zone (0 local, 1 UTC).
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.Locale;

public class PDTodAccessInfo {
    private final long days;
    private final long startMinutes;
    private final long endMinutes;
    private final int timezone;

    public PDTodAccessInfo(long days, long startMinutes, long endMinutes, int timezone, Locale locale, PDMessages msgs) throws PDException {
        this.days = days;
        this.startMinutes = startMinutes;
        this.endMinutes = endMinutes;
        this.timezone = timezone;
    }

    public long getDays() {
        return days;
    }

    public long getEndTime() {
        return endMinutes;
    }

    public long getStartTime() {
        return startMinutes;
    }

    public int getTimezone() {
        return timezone;
    }
}
