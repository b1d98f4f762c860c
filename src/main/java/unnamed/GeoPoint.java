/*
 * An immutable, serializable holder for a float latitude/longitude fix and its timestamp. All
 * three fields are set once in the constructor and are only read after that.
 */
package unnamed;

import java.io.Serializable;

/**
 * A location fix in degrees with the time it was taken (ms since the epoch).
 */
public class GeoPoint implements Serializable {

    /**
     * Fixed, so serialized instances stay readable as long as the field layout does not change.
     */
    private static final long serialVersionUID = 1L;

    private final float latitude;
    private final float longitude;
    private final long time;

    public GeoPoint(float latitude, float longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Debug text built from the three raw fields, such as GeoPoint(52.5, 13.4, 1000).
        return "GeoPoint(" + latitude + ", " + longitude + ", " + time + ")";
    }
}
