/*
 * Immutable latitude/longitude pair with value-based equality and hashing.
 */
package com.garnolor.android.common.model;

import java.io.Serializable;

public class GeoPosition implements Serializable {
    private static final long serialVersionUID = -3133444171929512241L;
    private final float lat;
    private final float lon;

    public GeoPosition(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public float getLat() {
        return this.lat;
    }

    public float getLon() {
        return this.lon;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoPosition)) {
            return false;
        }
        GeoPosition geoPosition = (GeoPosition) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator.
        return Float.compare(geoPosition.lat, this.lat) == 0 && Float.compare(geoPosition.lon, this.lon) == 0;
    }

    public int hashCode() {
        float lat = this.lat;
        // -0.0f == 0.0f holds, so both zeros hash to 0, and equal positions still get equal
        // hashes. For lat 0 and lon 1.0f the hash is floatToIntBits(1.0f) = 1065353216.
        int hash = (lat != 0.0f ? Float.floatToIntBits(lat) : 0) * 31;
        float lon = this.lon;
        return hash + (lon != 0.0f ? Float.floatToIntBits(lon) : 0);
    }
}
