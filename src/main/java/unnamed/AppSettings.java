/*
 * Process-wide holder of the arrival notification setting: the first getInstance reads it from
 * private preferences, callers change the public field, and only save() writes it back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in the "app_settings" preferences; read once per process.
 */
public final class AppSettings {

    private static AppSettings instance;

    public final SharedPreferences preferences;

    /** Whether an arrival notification is posted when the user nears the hotel; on by default. */
    public boolean arrivalNotificationsEnabled;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // A missing key yields true, so a fresh install has arrival notifications on.
        arrivalNotificationsEnabled = preferences.getBoolean("arrival_notifications_enabled", true);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    public void save() {
        // apply() writes in the background and returns at once, so the change shows in the field
        // before it is on disk.
        preferences.edit().putBoolean("arrival_notifications_enabled", arrivalNotificationsEnabled).apply();
    }
}
