/*
 * Thin wrapper over one SharedPreferences file, picked by context, by name or given directly.
 * Every put or remove is its own edit and apply, so several puts are never grouped into one
 * commit. Each getter returns its default when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over the app's default SharedPreferences; every put is applied at once.
 */
public class PreferenceStore3 {

    private final SharedPreferences preferences;

    public PreferenceStore3(Context context) {
        // This name is the file that the default preferences of the app use, so values are shared
        // with code reading those defaults.
        this(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /**
     * Store over the app's preferences file of the given name.
     */
    public PreferenceStore3(Context context, String name) {
        this(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public PreferenceStore3(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // SharedPreferences getters throw ClassCastException when the key holds a value of another
        // type, for example a string read with getBoolean.
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        // Removing a key that is absent changes nothing.
        preferences.edit().remove(key).apply();
    }
}
