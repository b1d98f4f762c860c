/*
 * Each instance captures its moment when created, converting the date to a Calendar in the default
 * time zone held in a DateTime wrapper; getInstance uses the current time.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A point in time (now, or a given date), read back as a calendar through getDateTime().
 */
public final class DateUtils {
    private final DateTime dateTime;

    private DateUtils(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        this.dateTime = new DateTime(calendar);
    }

    public static DateUtils getInstance() {
        return new DateUtils(new Date());
    }

    public static DateUtils of(Date date) {
        return new DateUtils(date);
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public static final class DateTime {
        private final Calendar calendar;

        DateTime(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            // Returns the held Calendar itself, not a copy, so changes made to it show in later
            // getDateTime calls.
            return calendar;
        }
    }
}
