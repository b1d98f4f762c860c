/*
 * Holds a favorite type string, a hotel key and a favorite flag, added to the base request as
 * optional XML elements. The no-argument constructor leaves all three null through the masked
 * constructor. No value is checked or copied.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelFavoriteSaveRequest extends HRSRequest {

    private String myHRSHotelFavoriteType;

    private String hotelKey;

    /**
     * Boxed, so null means the flag was not set, which is different from false.
     */
    private Boolean favorite;

    public HRSMyHRSHotelFavoriteSaveRequest() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments become null.
        this(null, null, null, 7, null);
    }

    public HRSMyHRSHotelFavoriteSaveRequest(String myHRSHotelFavoriteType, String hotelKey, Boolean favorite) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.myHRSHotelFavoriteType = myHRSHotelFavoriteType;
        this.hotelKey = hotelKey;
        this.favorite = favorite;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSHotelFavoriteSaveRequest(String myHRSHotelFavoriteType, String hotelKey, Boolean favorite, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 4 keeps the type and hotel key but sets favorite to null.
        this((mask & 1) != 0 ? null : myHRSHotelFavoriteType, (mask & 2) != 0 ? null : hotelKey, (mask & 4) != 0 ? null : favorite);
    }

    public final Boolean getFavorite() {
        return this.favorite;
    }

    public final String getHotelKey() {
        return this.hotelKey;
    }

    public final String getMyHRSHotelFavoriteType() {
        return this.myHRSHotelFavoriteType;
    }

    public final void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public final void setHotelKey(String hotelKey) {
        this.hotelKey = hotelKey;
    }

    public final void setMyHRSHotelFavoriteType(String myHRSHotelFavoriteType) {
        this.myHRSHotelFavoriteType = myHRSHotelFavoriteType;
    }
}
