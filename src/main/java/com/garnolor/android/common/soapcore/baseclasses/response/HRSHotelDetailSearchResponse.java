/*
 * Wraps the single hotel returned by a detail search, beside the fields inherited from
 * HRSResponse. The inherited fields start from their defaults and only the hotel is set here. The
 * hotel may be null from every constructor, since none of them checks it.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailSearchHotel;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

/**
 * Serialized by field access with the hotel optional, so it is null when the response omits it.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelDetailSearchResponse extends HRSResponse {
    private HRSHotelDetailSearchHotel detailSearchHotel;

    public HRSHotelDetailSearchResponse(HRSHotelDetailSearchHotel detailSearchHotel) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        this.detailSearchHotel = detailSearchHotel;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSHotelDetailSearchResponse(HRSHotelDetailSearchHotel detailSearchHotel, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 detailSearchHotel; each set bit yields null.
        this((mask & 1) != 0 ? null : detailSearchHotel);
    }

    public HRSHotelDetailSearchResponse() {
        // 1 sets all 1 bits, so every field starts at its default.
        this(null, 1, null);
    }

    /**
     * Returns null until a hotel is set or read from the response.
     */
    public final HRSHotelDetailSearchHotel getDetailSearchHotel() {
        return this.detailSearchHotel;
    }

    /**
     * Accepts null, which clears the hotel.
     */
    public final void setDetailSearchHotel(HRSHotelDetailSearchHotel detailSearchHotel) {
        this.detailSearchHotel = detailSearchHotel;
    }
}
