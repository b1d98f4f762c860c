/*
 * An immutable value object with getters only. It carries everything needed to describe one
 * circular geofence before it is registered.
 */
package unnamed;

import java.util.Calendar;

/**
 * A circular area the app watches, e.g. around the hotel of an upcoming reservation, before it is
 * handed to the Play services geofencing: its request id, centre, radius in metres, whether only
 * entering counts, and the time the area expires one day after.
 */
public class LocalGeofence {

    private final String requestId;
    private final double latitude;
    private final double longitude;
    /**
     * The radius is in metres, as the class description states.
     */
    private final float radius;
    private final boolean enterOnly;
    /**
     * The Calendar is stored and returned as the same object, so changes made to it by the caller
     * or a reader show through everywhere.
     */
    private final Calendar referenceTime;

    public LocalGeofence(String requestId, double latitude, double longitude, float radius, boolean enterOnly, Calendar referenceTime) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.enterOnly = enterOnly;
        this.referenceTime = referenceTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public boolean isEnterOnly() {
        return enterOnly;
    }

    public Calendar getReferenceTime() {
        return referenceTime;
    }
}
