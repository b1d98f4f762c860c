/*
 * Compares a place's UTC shift with a zone's offset at the current instant.
 */
package unnamed;

import java.util.TimeZone;

/**
 * Time zone checks for the result list's timezone hint.
 */
public final class TimezoneUtils {

    private TimezoneUtils() {
    }

    /**
     * A shift (the place's offset from UTC in minutes) needs no hint when the given zone (the
     * device's zone when null) has that offset now.
     */
    public static boolean isIgnoredShift(TimeZone zone, int shiftMinutes) {
        TimeZone timeZone = zone != null ? zone : TimeZone.getDefault();
        // Only an exact match in minutes counts: a shift of 60 matches a UTC+1 zone in winter, but
        // not during its summer time at 120.
        return timeZone.getOffset(System.currentTimeMillis()) / 60000 == shiftMinutes;
    }
}
