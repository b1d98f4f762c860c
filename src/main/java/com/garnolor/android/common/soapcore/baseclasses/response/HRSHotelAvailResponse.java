/*
 * Extends the base hotel-availability reply with unmatched offers, origination and the customer
 * price limit, all filled by Simple XML. The offers list is built empty at declaration, so it is
 * non-null from construction and an absent element leaves it empty; its setter keeps it non-null.
 * Origination and the price limit have no initialiser or check and stay null unless decoded or
 * set. The accessors are final, so subclasses such as the result-page response inherit them
 * unchanged.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Not final, so result-page responses can reuse these fields. Adds to the base avail fields the
 * offers that do not match every search criterion, the origination and the customer price limit.
 * Every field is mapped by Simple XML, and a missing element is allowed.
 */
@Default(required = false, value = DefaultType.FIELD)
public class HRSHotelAvailResponse extends BaseHRSHotelAvailResponse {
    /**
     * Inline list of repeated unmatchedHotelAvailHotelOffers elements, with no wrapping element.
     */
    @ElementList(entry = "unmatchedHotelAvailHotelOffers", inline = true, required = false)
    private List<HRSHotelAvailHotelOffer> unmatchedHotelAvailHotelOffers = new ArrayList<>();
    private String origination;
    private HRSPrice priceLimitCustomer;

    public final List<HRSHotelAvailHotelOffer> getUnmatchedHotelAvailHotelOffers() {
        return this.unmatchedHotelAvailHotelOffers;
    }

    public final String getOrigination() {
        return this.origination;
    }

    public final HRSPrice getPriceLimitCustomer() {
        return this.priceLimitCustomer;
    }

    public final void setUnmatchedHotelAvailHotelOffers(List<HRSHotelAvailHotelOffer> unmatchedHotelAvailHotelOffers) {
        Intrinsics.checkNotNullParameter(unmatchedHotelAvailHotelOffers, "<set-?>");
        this.unmatchedHotelAvailHotelOffers = unmatchedHotelAvailHotelOffers;
    }

    public final void setOrigination(String origination) {
        this.origination = origination;
    }

    public final void setPriceLimitCustomer(HRSPrice priceLimitCustomer) {
        this.priceLimitCustomer = priceLimitCustomer;
    }
}
