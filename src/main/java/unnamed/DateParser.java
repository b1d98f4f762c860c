/*
 * Parses year-month-day text into a Date, logging and returning null when the text does not parse.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateParser {

    public static final String TAG = "vw";

    public static Date parseDate(String dateString) {
        DateFormat outputFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            // Null or non-matching input is caught and logged here, so callers get null instead of
            // an exception; each call builds its own formatter.
            date = outputFormat.parse(dateString);
        } catch (Exception e) {
            Logger.logException(TAG, "Unable to parse date " + dateString, e);
        }

        return date;
    }
}
