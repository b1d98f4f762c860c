/*
 * Adds a country code to a geographic position and extends equality and hashing to include it.
 */
package com.garnolor.android.common.model;

public class GeoPositionWithCountry extends GeoPosition {
    private final String iso3Country;

    public GeoPositionWithCountry(float lat, float lon, String iso3Country) {
        super(lat, lon);
        this.iso3Country = iso3Country;
    }

    public String getIso3Country() {
        return this.iso3Country;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The parent checks the coordinates first; the codes are then compared null-safely, so two
        // null codes count as equal.
        if (!(obj instanceof GeoPositionWithCountry) || !super.equals(obj)) {
            return false;
        }
        String iso3Country = this.iso3Country;
        String otherIso3Country = ((GeoPositionWithCountry) obj).iso3Country;
        return iso3Country != null ? iso3Country.equals(otherIso3Country) : otherIso3Country == null;
    }

    public int hashCode() {
        // Combines the parent's coordinate hash with the code's hash, using 0 for a null code.
        return (super.hashCode() * 31) + (this.iso3Country != null ? this.iso3Country.hashCode() : 0);
    }
}
