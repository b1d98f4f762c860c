/*
 * Wraps one Calendar that startOfDay, endOfDay and nextDay change in place; each returns this, so
 * calls chain and their order matters. getTimeInMillis reads the result, and toCalendar hands out
 * a clone so the wrapped calendar stays private. The two static helpers work on any Calendar.
 */
package unnamed;

import java.util.Calendar;

/**
 * A point in time in the default time zone that can be moved to the start or end of its day or to
 * the next day.
 */
public final class DateBuilder {

    private static final int[] TIME_FIELDS = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};

    private final Calendar calendar;

    private DateBuilder(Calendar calendar) {
        this.calendar = calendar;
    }

    public static DateBuilder now() {
        return new DateBuilder(Calendar.getInstance());
    }

    public static DateBuilder fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return new DateBuilder(calendar);
    }

    /** Sets the given fields to their lowest value (0 for the time fields). */
    public static void clearFields(Calendar calendar, int[] fields) {
        for (int field : fields) {
            calendar.set(field, calendar.getActualMinimum(field));
        }
    }

    public static void setFields(Calendar calendar, int value, int[] fields) {
        for (int field : fields) {
            calendar.set(field, value);
        }
    }

    public DateBuilder startOfDay() {
        clearFields(calendar, TIME_FIELDS);
        return this;
    }

    public DateBuilder endOfDay() {
        // Uses each field's actual maximum, which gives 23:59:59.999.
        for (int field : TIME_FIELDS) {
            calendar.set(field, calendar.getActualMaximum(field));
        }
        return this;
    }

    public DateBuilder nextDay() {
        // Calendar.add carries into month and year, so the last day of a year moves to the first
        // day of the next; the time of day is kept.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return this;
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public Calendar toCalendar() {
        return (Calendar) calendar.clone();
    }
}
