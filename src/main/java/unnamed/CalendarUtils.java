/*
 * Stateless static helpers for the calendar: unit conversion, date comparison and normalisation,
 * listener removal and two layout decisions. The date helpers read and set Calendar fields in each
 * calendar's own time zone.
 */
package unnamed;

import android.content.Context;
import android.view.ViewTreeObserver;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Small helpers of the travel-date calendar.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * converts density-independent pixels to pixels.
     */
    public static int toPixels(Context context, int dp) {
        // 16 dp at density 3 gives 48 px; 5 dp at density 1.5 gives 7.5, rounded to 8.
        return roundToInt(context.getResources().getDisplayMetrics().density * dp);
    }

    public static int roundToInt(float value) {
        // Math.round rounds halves up, so 2.5 becomes 3 and −2.5 becomes −2.
        return Math.round(value);
    }

    /**
     * True when the date lies less than the given number of days before now (or after now).
     */
    public static boolean isWithinDays(int days, Calendar date) {
        Calendar limit = Calendar.getInstance();
        // The limit keeps the current time of day. With days 7, a date exactly seven days ago
        // counts only if its time is later than now, because after is strict.
        limit.add(Calendar.DAY_OF_YEAR, -days);
        return date.after(limit);
    }

    public static boolean isSameDay(Calendar date1, Calendar date2) {
        // Compares year and day of year as each calendar sees them in its own time zone. The time
        // of day is ignored.
        return date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
                && date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * sets the time of day to midnight.
     */
    public static void clearTime(Calendar calendar) {
        // Uses HOUR_OF_DAY, so an afternoon time also goes to 0 with no AM/PM part left. The
        // calendar is changed in place.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A copy of the date at midnight; the given calendar stays as it is.
     */
    public static Calendar normalize(Calendar calendar) {
        // clone keeps the time zone and other settings of the original.
        Calendar normalized = (Calendar) calendar.clone();
        clearTime(normalized);
        return normalized;
    }

    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer,
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    /**
     * @return true when the device language has no month names of its own, so the US ones are used.
     */
    public static boolean useUsLocale(Context context) {
        // Locale.equals decides, so language, country and variant must all match an available
        // locale.
        return !Arrays.asList(DateFormatSymbols.getAvailableLocales()).contains(Locale.getDefault());
    }

    /**
     * @return true where the calendar does not fill the screen width (dialogs on tablets), so the
     * cell size follows the calendar's own width.
     */
    public static boolean useLayoutWidth(Context context) {
        // Only delegates; DateUtils2 makes the decision.
        return DateUtils2.isNotHandset(context);
    }
}
