/*
 * Stores an unfinished corporate configuration in a private preferences file. The file is opened
 * through the application context, so the passed context is not held. save gathers all values into
 * one editor kept in pending, and commit writes them together synchronously, so a reader never
 * sees half of a staged set. Reads go straight to the file and give null or false for anything
 * absent. The reminder flags are written separately with apply(), and clear() wipes them along
 * with everything else.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Keeps a corporate configuration that was started but not finished (customer key, name and
 * verify bytes), so that its reminder dialog can be shown again later, and the state of that
 * reminder. save only stages the values; commit writes them.
 */
public final class ConfigurationStateStorage {
    private static final String PREFS_NAME = "ci_configuration_state";
    private static final String KEY_PERSISTED = "persisted";
    private static final String KEY_CONFIGURED = "configured";
    private static final String KEY_CUSTOMER_KEY = "customer_key";
    private static final String KEY_CUSTOMER_NAME = "customer_name";
    private static final String KEY_VERIFY = "verify";
    private static final String KEY_ANOTHER_CI_ACTIVE = "another_ci_active";
    private static final String KEY_AFTER_LOGIN = "after_login";
    private static final String KEY_SKIP_VERIFY = "skip_verify";
    private static final String KEY_REMINDER_SHOWN = "reminder_shown";
    private static final String KEY_REMINDER_SUPPRESSED = "reminder_suppressed";

    private final SharedPreferences preferences;
    /**
     * Holds the editor from the last save until commit. A second save replaces it, so only the
     * later values are written.
     */
    private SharedPreferences.Editor pending;

    public ConfigurationStateStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void save(String customerKey, String customerName, byte[] verify, boolean persisted,
            boolean anotherCiActive, boolean afterLogin, boolean skipVerify) {
        // Each save resets the configured flag to false. NO_WRAP keeps the verify text on one
        // line, and getVerify decodes with the same flag. A null array stores null, which removes
        // the key, so getVerify returns null again.
        pending = preferences.edit()
                .putBoolean(KEY_PERSISTED, persisted)
                .putBoolean(KEY_CONFIGURED, false)
                .putString(KEY_CUSTOMER_KEY, customerKey)
                .putString(KEY_CUSTOMER_NAME, customerName)
                .putString(KEY_VERIFY, verify != null ? Base64.encodeToString(verify, Base64.NO_WRAP) : null)
                .putBoolean(KEY_ANOTHER_CI_ACTIVE, anotherCiActive)
                .putBoolean(KEY_AFTER_LOGIN, afterLogin)
                .putBoolean(KEY_SKIP_VERIFY, skipVerify);
    }

    public void commit() {
        // Without an earlier save there is nothing to write, and the call does nothing.
        if (pending != null) {
            pending.commit();
            pending = null;
        }
    }

    public void clear() {
        // Synchronous like commit, and it removes the reminder flags too. A staged save that has
        // not been committed stays in pending and is still written by a later commit.
        preferences.edit().clear().commit();
    }

    public boolean hasPersistedState() {
        return preferences.getBoolean(KEY_PERSISTED, false);
    }

    public boolean isConfigured() {
        return preferences.getBoolean(KEY_CONFIGURED, false);
    }

    public String getCustomerKey() {
        return preferences.getString(KEY_CUSTOMER_KEY, null);
    }

    public String getCustomerName() {
        return preferences.getString(KEY_CUSTOMER_NAME, null);
    }

    public byte[] getVerify() {
        final String verify = preferences.getString(KEY_VERIFY, null);
        return verify != null ? Base64.decode(verify, Base64.NO_WRAP) : null;
    }

    public boolean isSkipVerify() {
        return preferences.getBoolean(KEY_SKIP_VERIFY, false);
    }

    public boolean isAnotherCiActive() {
        return preferences.getBoolean(KEY_ANOTHER_CI_ACTIVE, false);
    }

    public void setReminderShown(boolean shown) {
        preferences.edit().putBoolean(KEY_REMINDER_SHOWN, shown).apply();
    }

    public void suppressReminder() {
        preferences.edit().putBoolean(KEY_REMINDER_SUPPRESSED, true).apply();
    }

    public void resetReminder() {
        preferences.edit().putBoolean(KEY_REMINDER_SUPPRESSED, false).apply();
    }
}
