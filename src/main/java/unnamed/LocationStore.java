/*
 * Holds one Location in a lazily created singleton, with writes synchronized on the instance.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

/**
 * Keeps the last location that triggered a geofence (set by the Accengage geofence jobs), one per
 * process.
 */
public final class LocationStore {

    private static LocationStore instance;

    private Location location;

    private LocationStore() {
    }

    public static synchronized LocationStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocationStore();
        }
        return instance;
    }

    /**
     * A later call replaces the stored location, and null clears it.
     */
    public synchronized void setLocation(Location location) {
        this.location = location;
    }
}
