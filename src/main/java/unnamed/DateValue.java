/*
 * Keeps only epoch milliseconds. Every operation returns a new value, and toDate returns a new
 * Date on each call, so nothing shared is ever changed.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * An immutable point in time with the month arithmetic the card expiry check needs.
 */
public final class DateValue {
    private final long millis;

    private DateValue(long millis) {
        this.millis = millis;
    }

    public static DateValue of(Date date) {
        return new DateValue(date.getTime());
    }

    public static DateValue now() {
        return new DateValue(System.currentTimeMillis());
    }

    /** The last millisecond of this value's month, in the default time zone. */
    public DateValue atEndOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, 1);
        // Moving to the first of the next month and stepping back one millisecond handles every
        // month length; e.g. a value on the 15th at 10:20 becomes its month's last day at
        // 23:59:59.999.
        calendar.add(Calendar.MILLISECOND, -1);
        return new DateValue(calendar.getTimeInMillis());
    }

    public Date toDate() {
        return new Date(millis);
    }
}
