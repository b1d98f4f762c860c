/*
 * Describes a search location by ids, name, country, type, language and coordinates, built from a
 * webservice HRSLocation, an autocompletion entry, or a Parcel. The number fields are boxed so
 * that null marks a value the source did not supply, and writeValue and readValue carry that null
 * through a Parcel. Each constructor fills a different subset of the fields, so code that reads a
 * location must cope with missing fields.
 */
package com.garnolor.android.common.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;

public class SearchParameterLocation implements Parcelable {
    public static final Creator<SearchParameterLocation> CREATOR = new Creator<SearchParameterLocation>() {
        @Override
        public SearchParameterLocation createFromParcel(Parcel parcel) {
            return new SearchParameterLocation(parcel);
        }

        @Override
        public SearchParameterLocation[] newArray(int size) {
            return new SearchParameterLocation[size];
        }
    };
    /**
     * Set only by the autocompletion constructor, from the entry's POI type.
     */
    public Integer cityId;
    public String companyType;
    public String countryCode;
    public SearchParameterLanguage language;
    public Double latitude;
    public String locationName;
    public String locationType;
    public Integer locationId;
    public Double longitude;
    public Integer poiId;

    public SearchParameterLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * cityId and companyType stay null here; language and coordinates are set only when the
     * location has them.
     */
    public SearchParameterLocation(HRSLocation location) {
        this.poiId = location.getPoiId();
        this.locationId = location.getLocationId();
        this.locationName = location.getLocationName();
        this.countryCode = location.getIso3Country();
        this.locationType = location.getLocationType();
        HRSLanguage locationLanguage = location.getLocationLanguage();
        if (locationLanguage != null) {
            SearchParameterLanguage searchParameterLanguage = new SearchParameterLanguage();
            this.language = searchParameterLanguage;
            searchParameterLanguage.languageCode = locationLanguage.getIso3Language();
            // Only an HRSLocation supplies a variant country code.
            this.language.variantCountryCode = locationLanguage.getVariantISO3Country();
        }
        HRSGeoPosition geoPosition = location.getGeoPosition();
        if (geoPosition != null) {
            this.latitude = geoPosition.getLatitude();
            this.longitude = geoPosition.getLongitude();
        }
    }

    /**
     * locationType is set only for the FPOI category, so for other entries it stays null; the
     * language gets a code but no variant country.
     */
    public SearchParameterLocation(AutoCompletionLocation autoCompletionLocation) {
        this.poiId = autoCompletionLocation.getPoiId();
        this.cityId = autoCompletionLocation.getPoiType();
        this.locationId = autoCompletionLocation.getLocationId();
        this.locationName = autoCompletionLocation.getLocationName();
        this.countryCode = autoCompletionLocation.getIso3Country();
        if (autoCompletionLocation.getLanguage() != null) {
            SearchParameterLanguage searchParameterLanguage = new SearchParameterLanguage();
            this.language = searchParameterLanguage;
            searchParameterLanguage.languageCode = autoCompletionLocation.getLanguage();
        }
        // Coordinates are copied as given, null included.
        this.latitude = autoCompletionLocation.getLatitude();
        this.longitude = autoCompletionLocation.getLongitude();
        if (autoCompletionLocation.getCategory() != null) {
            this.companyType = autoCompletionLocation.getCategory();
            // A category of FPOI marks the location as a company location; the category itself is
            // kept as companyType either way.
            if ("FPOI".equals(this.companyType)) {
                this.locationType = "companyLocation";
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the Parcel constructor's read order exactly.
        parcel.writeString(this.locationType);
        // writeValue keeps the boxed type and null, which writeDouble could not do.
        parcel.writeValue(this.latitude);
        parcel.writeValue(this.longitude);
        parcel.writeString(this.locationName);
        parcel.writeString(this.countryCode);
        parcel.writeValue(this.locationId);
        parcel.writeValue(this.poiId);
        parcel.writeValue(this.cityId);
        // A null language is written as null and read back as null.
        parcel.writeParcelable(this.language, flags);
        parcel.writeString(this.companyType);
    }

    public SearchParameterLocation(Parcel parcel) {
        // Reads each field in writeToParcel's order; the casts depend on that order, so a mismatch
        // fails with a ClassCastException or wrong values.
        this.locationType = parcel.readString();
        this.latitude = (Double) parcel.readValue(Double.class.getClassLoader());
        this.longitude = (Double) parcel.readValue(Double.class.getClassLoader());
        this.locationName = parcel.readString();
        this.countryCode = parcel.readString();
        this.locationId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.poiId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.cityId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.language = (SearchParameterLanguage) parcel.readParcelable(SearchParameterLanguage.class.getClassLoader());
        this.companyType = parcel.readString();
    }
}
