/*
 * Reads optional latitude and longitude overrides from a private preferences file through a lazily
 * built, process-wide instance. Each coordinate is read on its own, so one can be set while the
 * other stays null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hotel position overrides for the arrival geofences, kept in the "location_settings"
 * preferences; without an override the reservation's own hotel position is used.
 */
public final class LocationSettings {

    private static LocationSettings instance;

    public final SharedPreferences preferences;

    private LocationSettings(Context context) {
        preferences = context.getSharedPreferences("location_settings", Context.MODE_PRIVATE);
    }

    public static synchronized LocationSettings getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the singleton never holds an activity.
            instance = new LocationSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** The override latitude, null when none is set. */
    public Float getLatitude() {
        // The contains check separates an unset key from a stored 0.0, which getFloat alone would
        // return for both.
        return preferences.contains("latitude") ? preferences.getFloat("latitude", 0f) : null;
    }

    /** The override longitude, null when none is set. */
    public Float getLongitude() {
        return preferences.contains("longitude") ? preferences.getFloat("longitude", 0f) : null;
    }
}
