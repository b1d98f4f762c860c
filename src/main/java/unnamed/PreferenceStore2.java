/*
 * Keeps one string in memory, mirrored to the preferences under a single key. initialize reads it
 * in, setKey changes only the copy, and save writes the copy back. Until initialize runs,
 * loadFallbackKey returns the empty string the field starts with.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Holds the partner customer key (saved by the partner install receiver) in the user preferences;
 * CustomerKeyProvider falls back to it when no other source gives a key.
 */
public class PreferenceStore2 {
    private static final String PARTNER_CUSTOMER_KEY = "partnerCustomerKey";

    public final SharedPreferences preferences;
    public String key = "";

    public PreferenceStore2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Loads the stored key, replacing the in-memory value; a missing entry loads as empty.
     */
    public void initialize() {
        key = preferences.getString(PARTNER_CUSTOMER_KEY, "");
    }

    public String loadFallbackKey() {
        return key;
    }

    /**
     * Only the in-memory copy changes until save is called.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void save() {
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // later initialize on the same SharedPreferences object therefore already sees the saved
        // key.
        preferences.edit().putString(PARTNER_CUSTOMER_KEY, key).apply();
    }
}
