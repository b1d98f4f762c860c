/*
 * Static helpers with no shared state. Several are aliases that forward to another: isTextEmpty,
 * isEmptyText and isNullOrEmpty(CharSequence) all reduce to isEmpty, and valueOrDefault reduces to
 * orDefault. The last method asks the Google Play services library whether the device can use it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks and comparisons used across the model and cursor code.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isTextEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * Unlike isEmpty, this treats text of only whitespace as blank, because getTrimmedLength
     * ignores control and space characters at both ends; "  " is therefore blank but not empty.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Equal when both are null or a.equals(b).
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static <T> T orDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return orDefault(value, defaultValue);
    }

    /**
     * Reads "1"/"0" or "true"/"false"; null gives the default.
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        // Case does not matter for the word form, so "TRUE" gives true; "0", "no" or any other
        // text gives false, never the default.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        // Any result other than SUCCESS, such as a missing or outdated install, counts as
        // unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
