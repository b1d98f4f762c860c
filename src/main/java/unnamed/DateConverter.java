package unnamed;

import java.text.SimpleDateFormat;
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
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
