/*
 * Holds the five string parameters of a point-of-interest list request: city id, city type, city
 * name with country, location id and language. Callers either pass all five to the checked
 * constructor, or start from empty strings with the no-argument constructor and later copy a
 * city's values in with updateFromCity, which overwrites every field. Equality, hash code and the
 * debug string all cover the same five fields, so two requests with matching values compare equal
 * and hash alike.
 */
package com.garnolor.android.common.http.model;

import com.garnolor.android.common.http.jsonhttp.BaseRequestModel;
import com.garnolor.android.common.model.searchlocation.CityBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PoiListRequestModel extends BaseRequestModel {
    private String cityId;
    private String cityType;
    private String cityNameAndCountry;
    private String locationId;
    private String language;

    public PoiListRequestModel() {
        // 31 is binary 11111, so all five mask bits are set and every field starts as an empty
        // string rather than null.
        this(null, null, null, null, null, 31, null);
    }

    public PoiListRequestModel(String cityId, String cityType, String cityNameAndCountry, String locationId, String language) {
        // Each check throws for a null argument, so an instance built here holds five non-null
        // strings.
        Intrinsics.checkNotNullParameter(cityId, "cityId");
        Intrinsics.checkNotNullParameter(cityType, "cityType");
        Intrinsics.checkNotNullParameter(cityNameAndCountry, "cityNameAndCountry");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(language, "language");
        this.cityId = cityId;
        this.cityType = cityType;
        this.cityNameAndCountry = cityNameAndCountry;
        this.locationId = locationId;
        this.language = language;
    }

    // Every argument whose bit is set in mask is replaced by an empty string.
    public PoiListRequestModel(String cityId, String cityType, String cityNameAndCountry, String locationId, String language, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 (bits 1 and 4) blanks cityId and cityNameAndCountry and keeps the
        // other three arguments as passed.
        this((mask & 1) != 0 ? "" : cityId, (mask & 2) != 0 ? "" : cityType, (mask & 4) != 0 ? "" : cityNameAndCountry, (mask & 8) != 0 ? "" : locationId, (mask & 16) != 0 ? "" : language);
    }

    public final void updateFromCity(CityBean cityBean, String lng) {
        Intrinsics.checkNotNullParameter(cityBean, "cityBean");
        Intrinsics.checkNotNullParameter(lng, "lng");
        // Replaces all five fields at once; cityType takes the bean's category and
        // cityNameAndCountry takes its city value.
        this.cityId = cityBean.getCityId();
        this.cityType = cityBean.getCatgory();
        this.cityNameAndCountry = cityBean.getCity();
        this.locationId = cityBean.getLocationid();
        this.language = lng;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PoiListRequestModel)) {
            return false;
        }
        PoiListRequestModel model = (PoiListRequestModel) o;
        // areEqual compares null-safely, so fields are matched by value in declaration order and
        // the first mismatch ends the check.
        if (!Intrinsics.areEqual(cityId, model.cityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(cityType, model.cityType)) {
            return false;
        }
        if (!Intrinsics.areEqual(cityNameAndCountry, model.cityNameAndCountry)) {
            return false;
        }
        if (!Intrinsics.areEqual(locationId, model.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(language, model.language)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five hashes with multiplier 31 in the same order that equals checks them, so
        // equal requests get equal hashes.
        return (((cityId.hashCode() * 31 + cityType.hashCode()) * 31 + cityNameAndCountry.hashCode()) * 31
                + locationId.hashCode()) * 31 + language.hashCode();
    }

    @Override
    public String toString() {
        return "PoiListRequestModel(cityId=" + cityId + ", cityType=" + cityType + ", cityNameAndCountry="
                + cityNameAndCountry + ", locationId=" + locationId + ", language=" + language + ")";
    }
}
