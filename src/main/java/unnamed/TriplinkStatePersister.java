/*
 * Reads and writes one boolean flag in a preference store under a fixed key.
 */
package unnamed;

import javax.inject.Inject;

/**
 * Keeps whether the user wants bookings synced to the Concur (Triplink) account, across bookings.
 */
public class TriplinkStatePersister {

    private static final String KEY_TRIPLINK_ENABLED = "triplinkSyncEnabled";

    private final PreferenceStore3 preferences;

    @Inject
    public TriplinkStatePersister(PreferenceStore3 preferences) {
        this.preferences = preferences;
    }

    public boolean isEnabled() {
        // Returns false until setEnabled has been called, so syncing starts out off.
        return preferences.getBoolean(KEY_TRIPLINK_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        preferences.putBoolean(KEY_TRIPLINK_ENABLED, enabled);
    }
}
