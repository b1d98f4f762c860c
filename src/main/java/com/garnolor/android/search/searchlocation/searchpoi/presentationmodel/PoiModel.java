/*
 * Holds one point of interest as mutable, serializable state: display names, a location id,
 * optional coordinates, a type code and the enclosing city's fields. String fields start non-null
 * (empty, or "0" for type) and their setters reject null, so string getters never return null. The
 * coordinates start null and accept null. getLocalizedName picks which name to show.
 */
package com.garnolor.android.search.searchlocation.searchpoi.presentationmodel;

import java.io.Serializable;

import unnamed.MapState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PoiModel implements MapState, Serializable {

    /**
     * Fixed stream version: changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 4366846590097151012L;
    public static final Companion Companion = new Companion(null);
    private String name = "";
    private String locationId = "";
    private String nameEn = "";
    /**
     * Boxed and null until set, unlike the strings; unboxing an unset lat or lng throws
     * NullPointerException.
     */
    private Double lat;
    private Double lng;
    /**
     * Defaults to "0" rather than empty, so an unset type still reads as a code.
     */
    private String type = "0";
    private String parentCity = "";
    private String poiCityId = "";
    private String poiCityLocationId = "";
    private String poiCityName = "";
    private String poiCityNameEn = "";

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getParentCity() {
        return this.parentCity;
    }

    public final String getPoiCityLocationId() {
        return this.poiCityLocationId;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * No null check here, so a coordinate can be cleared back to null.
     */
    public final void setLat(Double d) {
        this.lat = d;
    }

    public final void setLng(Double d) {
        this.lng = d;
    }

    /**
     * checkNotNullParameter runs first, so a rejected null leaves the old value in place.
     */
    public final void setLocationId(String locationId) {
        Intrinsics.checkNotNullParameter(locationId, "<set-?>");
        this.locationId = locationId;
    }

    public final void setName(String name) {
        // A null argument throws before assignment, keeping the non-null guarantee of the string
        // getters.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setNameEn(String nameEn) {
        Intrinsics.checkNotNullParameter(nameEn, "<set-?>");
        this.nameEn = nameEn;
    }

    public final void setParentCity(String parentCity) {
        Intrinsics.checkNotNullParameter(parentCity, "<set-?>");
        this.parentCity = parentCity;
    }

    public final void setPoiCityId(String poiCityId) {
        Intrinsics.checkNotNullParameter(poiCityId, "<set-?>");
        this.poiCityId = poiCityId;
    }

    public final void setPoiCityLocationId(String poiCityLocationId) {
        Intrinsics.checkNotNullParameter(poiCityLocationId, "<set-?>");
        this.poiCityLocationId = poiCityLocationId;
    }

    public final void setPoiCityName(String poiCityName) {
        Intrinsics.checkNotNullParameter(poiCityName, "<set-?>");
        this.poiCityName = poiCityName;
    }

    public final void setPoiCityNameEn(String poiCityNameEn) {
        Intrinsics.checkNotNullParameter(poiCityNameEn, "<set-?>");
        this.poiCityNameEn = poiCityNameEn;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public String getLocalizedName(boolean isChinese) {
        // No fallback: with name "X" set and nameEn never set, isChinese=false returns "" rather
        // than "X".
        return isChinese ? this.name : this.nameEn;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
