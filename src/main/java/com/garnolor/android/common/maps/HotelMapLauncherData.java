/*
 * Immutable serializable pair of a hotel key and an optional position that carries a country.
 * getCountry reads the country code from that position.
 */
package com.garnolor.android.common.maps;

import com.garnolor.android.common.model.GeoPositionWithCountry;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HotelMapLauncherData implements Serializable {
    private static final long serialVersionUID = 1;
    public static final Companion Companion = new Companion(null);

    /**
     * Both fields are final and set only by the constructor; neither is null-checked.
     */
    private final String hotelKey;
    private final GeoPositionWithCountry geoPositionWithCountry;

    public HotelMapLauncherData (String hotelKey, GeoPositionWithCountry geoPositionWithCountry) {
        this.hotelKey = hotelKey;
        this.geoPositionWithCountry = geoPositionWithCountry;
    }

    public final GeoPositionWithCountry getGeoPositionWithCountry() {
        return geoPositionWithCountry;
    }

    public final String getHotelKey() {
        return hotelKey;
    }

    public final String getCountry () {
        // Returns null both when the position is missing and when the position holds no country
        // code.
        return geoPositionWithCountry != null ? geoPositionWithCountry.getIso3Country() : null;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
