/*
 * Null-tolerant static helpers for text, collections, cursors and equality, plus a Play services
 * check, text masking and whitespace sanitizing. Several methods are aliases for one
 * implementation. isEmpty(CharSequence) and isNullOrEmpty call isEmptyText, clean and
 * anonymizeString call anonymize, and equalsNumber calls isEqual.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public final class StringUtils3 {
    /**
     * Returns the first entry of others that is neither null nor empty, else elseCase, which is
     * never checked itself. firstNonEmpty("x", null, "", "a") gives "a", and a null others array
     * gives "x".
     */
    public static String firstNonEmpty(String elseCase, String... others) {
        if (others == null) return elseCase;
        for (String other: others) {
            if(!isEmptyText(other)) return other;
        }
        return elseCase;
    }

    @SafeVarargs
    public static <T> T firstNonNull(T elseCase, T... others) {
        if (others == null) return elseCase;
        for (T other: others) {
            if(other != null) return other;
        }
        return elseCase;
    }
    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Only "true" or "false" in any letter case are parsed. "yes", "1", " true" and null all give
     * defaultValue.
     */
    public static boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        try {
            if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                return Boolean.parseBoolean(value);
            }
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only a null cursor is skipped; otherwise close() is called directly.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        cursor.close();
    }

    /**
     * Returns the same value as anonymize for every input.
     */
    public static String displayOrRemoved(String text) {
        return isEmptyText(text) ? text : "info removed";
    }
    /**
     * Upper-cases only the first character with Locale.ROOT, so the result does not depend on the
     * device locale. "hello" gives "Hello" and "a" gives "A"; "" and null come back unchanged.
     */
    public static String capitalize(String string) {
        if (string == null) {
            return null;
        } else if (string.length() > 1) {
            return string.substring(0, 1).toUpperCase(Locale.ROOT) + string.substring(1);
        } else if(string.length() == 1) {
            return string.toUpperCase(Locale.ROOT);
        } else {
            return string;
        }
    }

    public static boolean isCursorEmpty(Cursor cursor) {
        return cursor == null || cursor.getCount() == 0;
    }
    /**
     * True only when Play services reports SUCCESS and HotelSearchHelper.isEnabled() also returns
     * true.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                && HotelSearchHelper.isEnabled();
    }
    public static <T> boolean equalsNullable(T obj1, T obj2) {
        // Two nulls are equal; a null and a non-null value are not.
        return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }

    public static <T> T orDefault(T object, T elseCase) {
        return object == null ? elseCase : object;
    }

    public static boolean equalsOrBothEmpty(String obj1, String obj2) {
        // Null and "" count as equal to each other; otherwise equals decides, so "a" matches "a"
        // but not "A".
        return (StringUtils3.isEmptyText(obj1) && StringUtils3.isEmptyText(obj2)) || (obj1 != null && obj1.equals(obj2));
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isEmpty(CharSequence text) {
        return isEmptyText(text);
    }

    /**
     * Personal data is replaced by "info removed"; null and "" are returned unchanged.
     */
    public static String anonymize(String text) {
        return isEmptyText(text) ? text : "info removed";
    }

    public static String anonymizeString(String text) {
        return anonymize(text);
    }

    public static String clean(String text) {
        return anonymize(text);
    }

    /**
     * Replaces each character by '*', so only the length shows; null stays null.
     */
    public static String mask(String text) {
        if (text == null) {
            return null;
        }
        char[] masked = new char[text.length()];
        java.util.Arrays.fill(masked, '*');
        return new String(masked);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmptyText(text);
    }

    /**
     * A null number equals nothing.
     */
    public static boolean isEqual(Integer number, int value) {
        return number != null && number == value;
    }

    public static boolean equalsNumber(Integer number, int value) {
        return isEqual(number, value);
    }

    /**
     * Null equals only null.
     */
    public static boolean equalsIgnoreCase(String obj1, String obj2) {
        return obj1 == null ? obj2 == null : obj1.equalsIgnoreCase(obj2);
    }

    /**
     * Runs of whitespace (line breaks, tabs) become one space, so a text shows as one line.
     */
    public static String sanitize(String text) {
        // Whitespace at the ends is collapsed, not removed: " a\n\tb " becomes " a b ".
        return text == null ? null : text.replaceAll("\\s+", " ");
    }
}
