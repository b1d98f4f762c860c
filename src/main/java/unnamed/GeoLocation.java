package unnamed;

import java.io.Serializable;

/**
 * A position in degrees, as the location helpers deliver it.
 */
public class GeoLocation implements Serializable {

    private static final long serialVersionUID = 2411062835101247725L;

    private final float latitude;
    private final float longitude;

    public GeoLocation(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "GeoLocation(" + latitude + ", " + longitude + ")";
    }
}
