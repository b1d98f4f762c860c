/*
 * Holds one hotel's detail availability answer: two date strings and the matching offer, which
 * Simple XML reads into the fields by name. Any element the XML lacks leaves its field null. None
 * of the constructors checks its arguments, so every getter can return null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

/**
 * Serialized by field access with every field optional; from and to are the stay dates of the
 * offer.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelDetailAvailResponse extends HRSResponse {
    /**
     * Kept as the raw string from the response; nothing here parses it as a date.
     */
    private String from;
    private String to;
    private HRSHotelDetailAvailHotelOffer detailAvailHotelOffer;

    public HRSHotelDetailAvailResponse(String from, String to, HRSHotelDetailAvailHotelOffer detailAvailHotelOffer) {
        // 31 takes the defaults for all five inherited fields.
        super(null, null, null, null, null, 31, null);
        this.from = from;
        this.to = to;
        this.detailAvailHotelOffer = detailAvailHotelOffer;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public HRSHotelDetailAvailResponse(String from, String to, HRSHotelDetailAvailHotelOffer detailAvailHotelOffer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits: 1 from, 2 to, 4 detailAvailHotelOffer; each set bit yields null.
        this((mask & 1) != 0 ? null : from,
                (mask & 2) != 0 ? null : to,
                (mask & 4) != 0 ? null : detailAvailHotelOffer);
    }

    /**
     * Ends in the same state as passing three nulls to the three-argument constructor.
     */
    public HRSHotelDetailAvailResponse() {
        // 7 sets all 3 bits, so every field starts at its default.
        this(null, null, null, 7, null);
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }

    /**
     * Null when the response carried no offer or none was set.
     */
    public final HRSHotelDetailAvailHotelOffer getDetailAvailHotelOffer() {
        return this.detailAvailHotelOffer;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setTo(String to) {
        this.to = to;
    }

    public final void setDetailAvailHotelOffer(HRSHotelDetailAvailHotelOffer detailAvailHotelOffer) {
        this.detailAvailHotelOffer = detailAvailHotelOffer;
    }
}
