/*
 * Builds an edit intent for a calendar event whose begin and end times are moved to fixed hours of
 * day, shifted by a time zone offset. setHour changes only the hour field and keeps the minutes
 * and seconds.
 */
package unnamed;

import android.content.Intent;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarEventHelper {

    public static Date setHour(Date date, int hour) {
        // A null date or a negative hour returns the input unchanged. A lenient Calendar carries
        // hours above 23 into the next day, so hour 28 becomes 04:00 the following day.
        if (date != null && hour > -1) {
            Calendar datetime = Calendar.getInstance(Locale.getDefault());
            datetime.setTime(date);
            datetime.set(Calendar.HOUR_OF_DAY, hour);

            date = datetime.getTime();
        }

        return date;
    }

    public static Intent createCalendarIntent(String summary, Date begin, Date end, String location, int timezoneOffset) {
        // Integer division truncates toward zero, so an offset of 90 minutes gives 1 hour.
        final int timezoneOffsetHours = TimeZoneHelper.toOffsetMinutes(null, timezoneOffset) / 60;
        // With a 2-hour offset, begin is set to hour 16 and end to hour 8. begin and end must be
        // non-null, because getTime is called on the result below.
        Date beginTime = setHour(begin, 18 - timezoneOffsetHours);
        Date endTime = setHour(end, 10 - timezoneOffsetHours);

        Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
        calendarIntent.setType("vnd.android.cursor.item/event");
        calendarIntent.putExtra("beginTime", beginTime.getTime());
        calendarIntent.putExtra("endTime", endTime.getTime());
        calendarIntent.putExtra("title", summary);
        calendarIntent.putExtra("eventLocation", location);

        return calendarIntent;
    }
}
