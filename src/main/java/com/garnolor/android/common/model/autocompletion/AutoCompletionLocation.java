/*
 * Holds one place entry from an autocompletion result set: locationId, name, identifier, poiType,
 * poiId, coordinates, language and iso3 country code, plus category and score. Unlike the hotel
 * entry, coordinates are boxed and may be null. Five fields can also be changed after construction
 * through setters. The masked constructor defaults any subset of the eleven arguments to null, and
 * the no-argument constructor uses it for all of them. equals and hashCode walk the same eleven
 * fields, and the location name serves as display name and string form.
 */
package com.garnolor.android.common.model.autocompletion;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoCompletionLocation extends AutoCompletionResult {
    private String identifier;
    private String iso3Country;
    private String language;
    private Double latitude;
    private Integer locationId;
    private String locationName;
    private Double longitude;
    private Integer poiId;
    private Integer poiType;
    private String category;
    private Integer score;

    public AutoCompletionLocation() {
        // Mask 2047 has all eleven low bits set, so every field, coordinates included, starts as
        // null.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public AutoCompletionLocation(Integer locationId, String locationName, String identifier, Integer poiType, Double latitude, Double longitude, Integer poiId, String language, String iso3Country, String category, Integer score) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.identifier = identifier;
        this.poiType = poiType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiId = poiId;
        this.language = language;
        this.iso3Country = iso3Country;
        this.category = category;
        this.score = score;
    }

    public /* synthetic */ AutoCompletionLocation(Integer locationId, String locationName, String identifier, Integer poiType, Double latitude, Double longitude, Integer poiId, String language, String iso3Country, String category, Integer score, int mask, DefaultConstructorMarker marker) {
        // Each set bit of mask, from 1 for locationId up to 1024 for score, replaces that argument
        // with null; e.g. mask 48 = 16 + 32 clears both coordinates. The marker argument is
        // ignored.
        this((mask & 1) != 0 ? null : locationId, (mask & 2) != 0 ? null : locationName, (mask & 4) != 0 ? null : identifier, (mask & 8) != 0 ? null : poiType, (mask & 16) != 0 ? null : latitude, (mask & 32) != 0 ? null : longitude, (mask & 64) != 0 ? null : poiId, (mask & 128) != 0 ? null : language, (mask & 256) != 0 ? null : iso3Country, (mask & 512) != 0 ? null : category, (mask & 1024) != 0 ? null : score);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoCompletionLocation)) {
            return false;
        }
        AutoCompletionLocation autoCompletionLocation = (AutoCompletionLocation) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so a null field never matches a set one.
        if (!Intrinsics.areEqual(this.locationId, autoCompletionLocation.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationName, autoCompletionLocation.locationName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identifier, autoCompletionLocation.identifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poiType, autoCompletionLocation.poiType)) {
            return false;
        }
        // Coordinates are compared as boxed Double values, so two null coordinates are equal and
        // two NaN values are equal as well.
        if (!Intrinsics.areEqual(this.latitude, autoCompletionLocation.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, autoCompletionLocation.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poiId, autoCompletionLocation.poiId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, autoCompletionLocation.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iso3Country, autoCompletionLocation.iso3Country)) {
            return false;
        }
        if (!Intrinsics.areEqual(getCategory(), autoCompletionLocation.getCategory())) {
            return false;
        }
        return Intrinsics.areEqual(getScore(), autoCompletionLocation.getScore());
    }

    @Override // com.garnolor.android.common.model.autocompletion.AutoCompletionResult
    public String getCategory() {
        return this.category;
    }

    /**
     * The location name is the display name; a location built without one reports null here.
     */
    @Override // com.garnolor.android.common.model.autocompletion.DestinationItem
    public String getDisplayName() {
        return this.locationName;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final String getIso3Country() {
        return this.iso3Country;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Integer getLocationId() {
        return this.locationId;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final Integer getPoiId() {
        return this.poiId;
    }

    public final Integer getPoiType() {
        return this.poiType;
    }

    @Override // com.garnolor.android.common.model.autocompletion.AutoCompletionResult
    public Integer getScore() {
        return this.score;
    }

    /**
     * Each step adds a field's hash, 0 for null, then multiplies by 31, with score added last and
     * not multiplied; the fields hashed must stay the same set that equals compares, so that equal
     * locations keep equal hashes.
     */
    public int hashCode() {
        Integer locationId = this.locationId;
        int afterLocationId = (locationId != null ? locationId.hashCode() : 0) * 31;
        String locationName = this.locationName;
        int afterLocationName = (afterLocationId + (locationName != null ? locationName.hashCode() : 0)) * 31;
        String identifier = this.identifier;
        int afterIdentifier = (afterLocationName + (identifier != null ? identifier.hashCode() : 0)) * 31;
        Integer poiType = this.poiType;
        int afterPoiType = (afterIdentifier + (poiType != null ? poiType.hashCode() : 0)) * 31;
        Double latitude = this.latitude;
        int afterLatitude = (afterPoiType + (latitude != null ? latitude.hashCode() : 0)) * 31;
        Double longitude = this.longitude;
        int afterLongitude = (afterLatitude + (longitude != null ? longitude.hashCode() : 0)) * 31;
        Integer poiId = this.poiId;
        int afterPoiId = (afterLongitude + (poiId != null ? poiId.hashCode() : 0)) * 31;
        String language = this.language;
        int afterLanguage = (afterPoiId + (language != null ? language.hashCode() : 0)) * 31;
        String iso3Country = this.iso3Country;
        return ((((afterLanguage + (iso3Country != null ? iso3Country.hashCode() : 0)) * 31) + (getCategory() != null ? getCategory().hashCode() : 0)) * 31) + (getScore() != null ? getScore().hashCode() : 0);
    }

    /**
     * Category, iso3Country, locationId, locationName and poiId all feed equals and hashCode.
     * Changing any of them on an instance already stored as a hash key or set element leaves it
     * filed under its old hash.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public final void setIso3Country(String iso3Country) {
        this.iso3Country = iso3Country;
    }

    public final void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    /**
     * This also changes getDisplayName and toString, which both read locationName.
     */
    public final void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public final void setPoiId(Integer poiId) {
        this.poiId = poiId;
    }

    public String toString() {
        // A null location name gives an empty string.
        String displayName = getDisplayName();
        return displayName != null ? displayName : "";
    }
}
