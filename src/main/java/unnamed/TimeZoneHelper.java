/*
 * Returns a zone's offset at the current moment in minutes, so the result follows daylight saving
 * time.
 */
package unnamed;

import java.util.TimeZone;

/**
 * UTC offsets of hotels.
 */
public final class TimeZoneHelper {

    private TimeZoneHelper() {
    }

    /**
     * The current UTC offset of the zone in minutes; without a zone, the given offset in minutes.
     */
    public static int toOffsetMinutes(TimeZone timeZone, int offsetMinutes) {
        // Integer division truncates toward zero: an offset of -3:30, which is -12,600,000 ms,
        // gives -210.
        return timeZone == null ? offsetMinutes : timeZone.getOffset(System.currentTimeMillis()) / 60000;
    }
}
