/*
 * Holds one hotel entry from an autocompletion result set: id, name, city, country, language code,
 * coordinates, category and score. No setters exist, so the fields stay as constructed. The masked
 * constructor lets callers omit any subset of arguments, and the no-argument constructor uses it
 * to default every field. equals and hashCode cover the same nine fields, so equal hotels always
 * hash alike. The hotel name serves as both display name and string form.
 */
package com.garnolor.android.common.model.autocompletion;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoCompletionHotel extends AutoCompletionResult {
    private String city;
    private String country;
    private String hotelId;
    private String hotelName;
    private double latitude;
    private String languageIso3;
    private double longitude;
    private String category;
    private Integer score;

    public AutoCompletionHotel() {
        // Mask 511 sets all nine low bits, so every argument is replaced: strings and score become
        // null and both coordinates become NaN, not the 0.0 passed here.
        this(null, null, null, null, null, 0.0d, 0.0d, null, null, 511, null);
    }

    public AutoCompletionHotel(String hotelId, String hotelName, String city, String country, String languageIso3, double latitude, double longitude, String category, Integer score) {
        this.hotelId = hotelId;
        this.hotelName = hotelName;
        this.city = city;
        this.country = country;
        this.languageIso3 = languageIso3;
        this.latitude = latitude;
        this.longitude = longitude;
        this.category = category;
        this.score = score;
    }

    public /* synthetic */ AutoCompletionHotel(String hotelId, String hotelName, String city, String country, String languageIso3, double latitude, double longitude, String category, Integer score, int mask, DefaultConstructorMarker marker) {
        // Each set bit of mask, in parameter order from 1 for hotelId up to 256 for score,
        // replaces that argument with its default; e.g. mask 40 = 8 + 32 nulls country and sets
        // latitude to NaN. The marker argument is ignored.
        this((mask & 1) != 0 ? null : hotelId, (mask & 2) != 0 ? null : hotelName, (mask & 4) != 0 ? null : city, (mask & 8) != 0 ? null : country, (mask & 16) != 0 ? null : languageIso3, (mask & 32) != 0 ? Double.NaN : latitude, (mask & 64) != 0 ? Double.NaN : longitude, (mask & 128) != 0 ? null : category, (mask & 256) != 0 ? null : score);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoCompletionHotel)) {
            return false;
        }
        AutoCompletionHotel autoCompletionHotel = (AutoCompletionHotel) obj;
        if (!Intrinsics.areEqual(this.hotelId, autoCompletionHotel.hotelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelName, autoCompletionHotel.hotelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, autoCompletionHotel.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, autoCompletionHotel.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageIso3, autoCompletionHotel.languageIso3)) {
            return false;
        }
        // Boxing makes the comparison use Double.equals, so two NaN coordinates count as equal
        // while 0.0 and -0.0 do not, matching the Double.hashCode used in hashCode.
        if (!Intrinsics.areEqual(Double.valueOf(this.latitude), Double.valueOf(autoCompletionHotel.latitude))) {
            return false;
        }
        if (!Intrinsics.areEqual(Double.valueOf(this.longitude), Double.valueOf(autoCompletionHotel.longitude))) {
            return false;
        }
        // Category and score are read through their getters; Intrinsics.areEqual treats two nulls
        // as equal.
        if (!Intrinsics.areEqual(getCategory(), autoCompletionHotel.getCategory())) {
            return false;
        }
        return Intrinsics.areEqual(getScore(), autoCompletionHotel.getScore());
    }

    @Override // com.garnolor.android.common.model.autocompletion.AutoCompletionResult
    public String getCategory() {
        return this.category;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    @Override // com.garnolor.android.common.model.autocompletion.DestinationItem
    public String getDisplayName() {
        // The hotel name doubles as the display name, so toString and getHotelName give the same
        // text whenever it is non-null.
        return this.hotelName;
    }

    public final String getHotelId() {
        return this.hotelId;
    }

    public final String getHotelName() {
        return this.hotelName;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override // com.garnolor.android.common.model.autocompletion.AutoCompletionResult
    public Integer getScore() {
        return this.score;
    }

    /**
     * Each step adds a field's hash and multiplies by 31, with score added last and not
     * multiplied; null strings and score add 0, but the coordinates always contribute through
     * Double.hashCode, NaN included.
     */
    public int hashCode() {
        String hotelId = this.hotelId;
        int afterHotelId = (hotelId != null ? hotelId.hashCode() : 0) * 31;
        String hotelName = this.hotelName;
        int afterHotelName = (afterHotelId + (hotelName != null ? hotelName.hashCode() : 0)) * 31;
        String city = this.city;
        int afterCity = (afterHotelName + (city != null ? city.hashCode() : 0)) * 31;
        String country = this.country;
        int afterCountry = (afterCity + (country != null ? country.hashCode() : 0)) * 31;
        String languageIso3 = this.languageIso3;
        return ((((((((afterCountry + (languageIso3 != null ? languageIso3.hashCode() : 0)) * 31) + Double.valueOf(this.latitude).hashCode()) * 31) + Double.valueOf(this.longitude).hashCode()) * 31) + (getCategory() != null ? getCategory().hashCode() : 0)) * 31) + (getScore() != null ? getScore().hashCode() : 0);
    }

    public String toString() {
        // A null hotel name yields an empty string, never the text null.
        String displayName = getDisplayName();
        return displayName != null ? displayName : "";
    }
}
