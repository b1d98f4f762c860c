/*
 * Search-result hotel entry that adds one footer flag to BaseSearchResultHotelModel; createFooter
 * builds an entry whose only set value is that flag. It crosses a Parcel in a fixed order:
 * writeToParcel appends the flag as one byte after the base class's data, and the Parcel
 * constructor reads it back after super(in) has read the base data.
 */
package com.garnolor.android.common.searchresult;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResultHotelModel extends BaseSearchResultHotelModel {
    public static final Parcelable.Creator<SearchResultHotelModel> CREATOR = new Parcelable.Creator<SearchResultHotelModel>() {
        @Override // android.os.Parcelable.Creator
        public SearchResultHotelModel createFromParcel(Parcel in) {
            return new SearchResultHotelModel(in);
        }

        @Override // android.os.Parcelable.Creator
        public SearchResultHotelModel[] newArray(int size) {
            return new SearchResultHotelModel[size];
        }
    };
    private boolean isFooter = false;

    @Override // com.garnolor.android.common.searchresult.BaseSearchResultHotelModel, android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, so it must be read last; true is byte 1 and false is byte 0.
        dest.writeByte(this.isFooter ? (byte) 1 : 0);
    }

    public SearchResultHotelModel() {
    }

    public SearchResultHotelModel(Parcel in) {
        super(in);
        // Any nonzero byte reads as true.
        this.isFooter = in.readByte() != 0;
    }

    /**
     * Every other field keeps the no-argument constructor's defaults.
     */
    public static SearchResultHotelModel createFooter() {
        SearchResultHotelModel footer = new SearchResultHotelModel();
        footer.setIsFooter(true);
        return footer;
    }

    public boolean isFooter() {
        return this.isFooter;
    }

    public void setIsFooter(boolean isFooter) {
        this.isFooter = isFooter;
    }

    /**
     * Copies the flag after the base copy constructor has handled the inherited fields.
     */
    public SearchResultHotelModel(SearchResultHotelModel another) {
        super(another);
        this.isFooter = another.isFooter;
    }
}
