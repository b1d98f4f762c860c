/*
 * Computes the straight-line distance between a device location and a geofence centre, using the
 * platform's distance routine.
 */
package unnamed;

import android.location.Location;

import com.ad4screen.sdk.plugins.model.Geofence;

public final class GeofenceUtils {

    private GeofenceUtils() {
    }

    /**
     * Distance in metres from the location to the geofence centre.
     */
    public static double distance(Location location, Geofence geofence) {
        // distanceBetween writes the distance into index 0. A one-element array is enough because
        // bearings are not read.
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.getLatitude(), geofence.getLongitude(), results);
        return results[0];
    }
}
