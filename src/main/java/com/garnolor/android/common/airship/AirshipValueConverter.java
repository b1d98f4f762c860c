/*
 * Turns loosely typed parameter values into Java types, one method per kind. A value a method
 * cannot read gives null instead of an exception, so callers see a missing value and a malformed
 * one the same way. Number strings are trimmed before parsing, and the class keeps no state
 * between calls.
 */
package com.garnolor.android.common.airship;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the parameters of the tag manager actions that the Airship and Accengage tag providers get:
 * each method turns a parameter value into the type of its key prefix, or null when the value
 * does not convert.
 */
public final class AirshipValueConverter {

    /** "boolean_": a Boolean, or "true"/"false" in any case. */
    public Boolean toBooleanValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Any other text, such as "yes" or "1", gives null rather than false.
            if ("true".equalsIgnoreCase((String) value)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase((String) value)) {
                return Boolean.FALSE;
            }
        }
        return null;
    }

    /** "date_": a Date, or a date written as yyyy-MM-dd. */
    public Date toDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof String) {
            try {
                // A new format is created on each call because SimpleDateFormat holds mutable
                // state. It parses in the default time zone, so the result is local midnight of
                // that day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Non-lenient parsing makes a month 13, or day 31 in a 30-day month, fail instead
                // of rolling over. parse still ignores any text after the date.
                format.setLenient(false);
                return format.parse((String) value);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    /** "datesplit_": the date of {@link #toDate} as day, month (1 to 12) and year. */
    public int[] toSplitDate(Object value) {
        Date date = toDate(value);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1. Using the same default zone as toDate keeps
        // the day from shifting.
        return new int[] {calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)};
    }

    /** "double_": a number, or a string holding one. */
    public Double toDoubleValue(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                // Double.valueOf also accepts forms such as "1e3", "NaN" and "Infinity".
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** "encodedstring_": a URL-encoded string, decoded as UTF-8. */
    public String toEncodedString(Object value) {
        String encoded = toStringValue(value);
        if (encoded == null) {
            return null;
        }
        try {
            // '+' decodes to a space and each %XX to a UTF-8 byte, so "a%20b+c" gives "a b c". A
            // malformed % escape throws IllegalArgumentException, which becomes null.
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    /** "integer_": a whole number, or a string holding one. */
    public Integer toIntegerValue(Object value) {
        if (value instanceof Number) {
            // This narrows the value: 3.9 becomes 3, and a long outside the int range wraps. The
            // string "3.9" instead fails to parse and gives null.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** "string_": the value as text. */
    public String toStringValue(Object value) {
        return value == null ? null : value.toString();
    }

    /** "timestamp_": a Date, or milliseconds since the epoch as a number or a string of digits. */
    public Date toTimestampDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            // A Double or Float loses its fraction here; negative values give dates before the
            // epoch.
            return new Date(((Number) value).longValue());
        }
        if (value instanceof String) {
            try {
                return new Date(Long.parseLong(((String) value).trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
