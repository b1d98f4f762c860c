/*
 * Two static helpers; each builds what it needs on every call and leaves its argument untouched.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates the way the database stores them (ISO, day precision), so SQLite's date
 * functions can compare them.
 */
public final class DateConverter {

    private DateConverter() {
    }

    public static String formatDate(Date date) {
        // A new SimpleDateFormat is built per call because that class is not thread-safe.
        // Locale.US keeps the digits ASCII, and a null date stays null.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * A copy of the calendar at the start of its day, so dates of the same day compare equal.
     */
    public static Calendar normalize(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        // E.g. 17:45:12.300 becomes 00:00:00.000 of the same day.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
