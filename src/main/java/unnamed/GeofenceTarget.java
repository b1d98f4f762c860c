/*
 * Binds LocalGeofence to the fixed radius and a true flag, so callers give only the process key,
 * the hotel coordinates and the arrival date.
 */
package unnamed;

import java.util.Calendar;

/**
 * The geofence around the hotel of a reservation that arrives today: only entering it counts, and
 * it expires one day after the arrival.
 */
public class GeofenceTarget extends LocalGeofence {

    /** Metres around the hotel. */
    public static final float RADIUS = 1000f;

    public GeofenceTarget(String processKey, double latitude, double longitude, Calendar arrival) {
        super(processKey, latitude, longitude, RADIUS, true, arrival);
    }
}
