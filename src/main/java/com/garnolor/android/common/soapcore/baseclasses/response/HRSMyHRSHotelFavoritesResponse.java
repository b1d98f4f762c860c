/*
 * Reply listing hotel favorites, held as a single HRSMyHRSHotelFavorite object rather than a list.
 * Simple XML maps the field to a same-named element, and neither the constructor nor the setter
 * rejects null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelFavorite;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(value = DefaultType.FIELD, required = false)
public final class HRSMyHRSHotelFavoritesResponse extends HRSResponse {
    private HRSMyHRSHotelFavorite myHRSHotelFavorites;

    public final HRSMyHRSHotelFavorite getMyHRSHotelFavorites() {
        return this.myHRSHotelFavorites;
    }

    public final void setMyHRSHotelFavorites(HRSMyHRSHotelFavorite myHRSHotelFavorites) {
        this.myHRSHotelFavorites = myHRSHotelFavorites;
    }

    public HRSMyHRSHotelFavoritesResponse(HRSMyHRSHotelFavorite myHRSHotelFavorites) {
        super(null, null, null, null, null, 31, null);
        this.myHRSHotelFavorites = myHRSHotelFavorites;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSHotelFavoritesResponse(HRSMyHRSHotelFavorite myHRSHotelFavorites, int mask, DefaultConstructorMarker marker) {
        // With bit 1 of mask set, as the no-argument constructor does by passing mask 1, the
        // favorites start null instead of the passed value; with the bit clear, the argument is
        // stored as given.
        this((mask & 1) != 0 ? null : myHRSHotelFavorites);
    }

    public HRSMyHRSHotelFavoritesResponse() {
        this(null, 1, null);
    }
}
