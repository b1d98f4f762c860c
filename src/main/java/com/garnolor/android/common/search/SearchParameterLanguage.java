/*
 * Holds a language code and variant country code for a search location, parcelled as two strings
 * in a fixed order that the Parcel constructor reads back.
 */
package com.garnolor.android.common.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchParameterLanguage implements Parcelable {
    public static final Creator<SearchParameterLanguage> CREATOR = new Creator<SearchParameterLanguage>() {
        @Override
        public SearchParameterLanguage createFromParcel(Parcel parcel) {
            return new SearchParameterLanguage(parcel);
        }

        @Override
        public SearchParameterLanguage[] newArray(int size) {
            return new SearchParameterLanguage[size];
        }
    };
    /**
     * Either code may be null, and Parcel strings keep null.
     */
    public String languageCode;
    public String variantCountryCode;

    public SearchParameterLanguage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.languageCode);
        parcel.writeString(this.variantCountryCode);
    }

    public SearchParameterLanguage(Parcel parcel) {
        // Reads in the same order as writeToParcel: language code, then variant country code.
        this.languageCode = parcel.readString();
        this.variantCountryCode = parcel.readString();
    }
}
