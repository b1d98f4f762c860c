/*
 * Formats service time ranges. Each time string is parsed by its length and reformatted with the
 * device's time format, and formatTimes joins up to two ranges.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the hotel's service times ("HH:mm" or "HH:mm:ss", as the details carry them) in the
 * device's time format (12 or 24 hours).
 */
public final class HotelTimesFormatter {

    private HotelTimesFormatter() {
    }

    /**
     * Returns the time in the device's format; a time that does not parse comes back as it is.
     */
    public static String formatSimpleHourDate(String time, Context context) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        Date date;
        try {
            // Strings longer than five characters use the pattern with seconds, e.g. "14:30:00";
            // Locale.US keeps parsing of the digits independent of the device language.
            date = new SimpleDateFormat(time.length() > 5 ? "HH:mm:ss" : "HH:mm", Locale.US).parse(time);
        } catch (Exception e) {
            return time;
        }
        // Example: "14:30" shows as "2:30 PM" on a 12-hour device and stays "14:30" on a 24-hour
        // device.
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * The two ranges "from - to", one per line, between prefix and suffix; a range that lacks an
     * end is left out, and without any range the text is empty.
     */
    public static String formatTimes(String prefix, String suffix, Context context, String from1, String to1, String from2, String to2) {
        StringBuilder b = new StringBuilder();
        appendRange(b, context, from1, to1);
        appendRange(b, context, from2, to2);
        // Without this check the prefix and suffix would be returned around nothing.
        if (b.length() == 0) {
            return "";
        }
        return prefix + b + suffix;
    }

    private static void appendRange(StringBuilder b, Context context, String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }
        // The newline goes only between ranges, so a single range has none.
        if (b.length() > 0) {
            b.append('\n');
        }
        b.append(formatSimpleHourDate(from, context)).append(" - ").append(formatSimpleHourDate(to, context));
    }
}
