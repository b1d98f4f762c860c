/*
 * An immutable latitude and longitude pair that can be serialized, for example into an Intent
 * extra.
 */
package com.garnolor.android.common.location;

import java.io.Serializable;

/**
 * A position in degrees with double precision, as the China search uses it.
 */
public class GeoLocation implements Serializable {

    /**
     * A fixed value lets instances serialized earlier be read back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -5018823167473061391L;

    private final double latitude;
    private final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "GeoLocation(" + latitude + ", " + longitude + ")";
    }
}
