/*
 * Reads and writes single long and string values in a preferences file named "aegis" in device
 * protected storage. Every accessor goes through getPreferences, which opens the file on first use
 * and caches it in a static field for all later calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the "aegis" shared preferences in device protected storage.
 * The preferences are created lazily and kept in a static field.
 */
public class SharedPreferencesHelper {

    public static SharedPreferences preferences;

    public static long getLong2(final String key, final long defValue, final Context context) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static String getString2(final String key, final String defValue, final Context context) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * Synchronized so that concurrent first calls open the file only once. The context of the
     * first call is the one used, and later contexts are ignored.
     */
    public static synchronized SharedPreferences getPreferences(final Context context) {
        if (preferences == null) {
            final SharedPreferences prefs = context.createDeviceProtectedStorageContext().getSharedPreferences(
                    "aegis", Context.MODE_PRIVATE);
            preferences = prefs;
        }
        return preferences;
    }

    public static void putLong2(final String key, final long value, final Context context) {
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString2(final String key, final String value, final Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

}
