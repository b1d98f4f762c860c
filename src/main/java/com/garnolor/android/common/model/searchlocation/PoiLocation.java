/*
 * Holds a latitude and longitude pair as nullable Doubles and is Serializable. equals and hashCode
 * both cover the two coordinates. The constructor taking a mask nulls the arguments whose bits are
 * set, and the no-argument constructor uses it to make an instance with both values null.
 */
package com.garnolor.android.common.model.searchlocation;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PoiLocation implements Serializable {

    private static final long serialVersionUID = 4366846590097151812L;

    private Double lat;
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public PoiLocation(Double lat, Double lng) {

        this.lat = lat;
        this.lng = lng;
    }

    public PoiLocation(Double lat, Double lng, int mask, DefaultConstructorMarker dmc) {
        // Bit 1 nulls lat and bit 2 nulls lng, so mask 2 keeps lat and drops lng.
        this((mask & 1) != 0 ? (Double) null : lat, (mask & 2) != 0 ? (Double) null : lng);
    }


    /**
     * Returns `true` if the content of `this` is the same as the content of `other`.
     */
    @Override
    public boolean equals(Object that) {
        // Check for reference equality.
        if (this == that) {
            return true;
        }
        if (!(that instanceof PoiLocation)) {
            return false;
        }
        PoiLocation other = ((PoiLocation) that);
        // Intrinsics.areEqual falls back to Double.equals, so NaN equals NaN while 0.0 and -0.0
        // differ; two nulls are equal.
        if (!Intrinsics.areEqual(this.lat, (Object) other.lat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lng, (Object) other.lng)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code based on the entire content of `this`.
     */
    @Override
    public int hashCode() {
        int result = 0;
        // With lat null and lng set, the result is lng's hashCode.
        result = result * 31 + (this.lat != null ? this.lat.hashCode() : 0);
        result = result * 31 + (this.lng != null ? this.lng.hashCode() : 0);
        return result;
    }

    /**
     * Returns a string representation of the content of `this`.
     */
    @Override
    public String toString() {
        Double lat = this.lat;
        Double lng = this.lng;
        return "PoiLocation(lat=" + lat + ", lng=" + lng + ")";
    }

    public PoiLocation() {
        // Mask 3 sets both bits, so both coordinates are null.
        this((Double) null, (Double) null, 3, (DefaultConstructorMarker) null);
    }

    public static final PoiLocationCompanion Companion = new PoiLocationCompanion(null);

    public static final class PoiLocationCompanion {

        public PoiLocationCompanion() {
        }

        public PoiLocationCompanion(DefaultConstructorMarker dmc) {
            this();
        }
    }
}
