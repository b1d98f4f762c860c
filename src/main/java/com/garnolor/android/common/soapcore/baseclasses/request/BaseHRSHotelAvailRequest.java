/*
 * Holds the shared search, availability, ordering and picture criteria of a hotel availability
 * request on top of HRSRequest, with Simple XML mapping every field as an optional element.
 * Construction goes through the defaults-mask constructor. The no-argument form passes mask 15, so
 * all four criteria take their defaults. HRSHotelAvailRequest builds on this class the same way.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOrderCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictureCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public class BaseHRSHotelAvailRequest extends HRSRequest {

    private HRSHotelSearchCriterion searchCriterion;
    private HRSHotelAvailCriterion availCriterion;
    /**
     * Inline means each order criterion is written as its own orderCriteria element, with no
     * wrapping list element. The mask default is an empty ArrayList, so an untouched request holds
     * no entries.
     */
    @ElementList(required = false, inline = true, entry = "orderCriteria")
    private List<HRSHotelOrderCriterion> orderCriteria;
    private HRSHotelPictureCriterion pictureCriterion;

    public BaseHRSHotelAvailRequest() {
        // Mask 15 sets bits 1, 2, 4 and 8, so the search, avail and picture criteria become null
        // and orderCriteria becomes a fresh empty list.
        this(null, null, null, null, 15, null);
    }

    public BaseHRSHotelAvailRequest(HRSHotelSearchCriterion searchCriterion, HRSHotelAvailCriterion availCriterion,
                                    List<HRSHotelOrderCriterion> orderCriteria, HRSHotelPictureCriterion pictureCriterion) {
        // All eight parent arguments are null, and 255 sets one bit for each of them.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.searchCriterion = searchCriterion;
        this.availCriterion = availCriterion;
        // Unlike setOrderCriteria, this constructor makes no null check, so a caller of it can
        // still leave the list null.
        this.orderCriteria = orderCriteria;
        this.pictureCriterion = pictureCriterion;
    }

    public final HRSHotelAvailCriterion getAvailCriterion() {
        return availCriterion;
    }

    public final List<HRSHotelOrderCriterion> getOrderCriteria() {
        return orderCriteria;
    }

    public final HRSHotelPictureCriterion getPictureCriterion() {
        return pictureCriterion;
    }

    public final HRSHotelSearchCriterion getSearchCriterion() {
        return searchCriterion;
    }

    public final void setAvailCriterion(HRSHotelAvailCriterion availCriterion) {
        this.availCriterion = availCriterion;
    }

    public final void setOrderCriteria(List<HRSHotelOrderCriterion> orderCriteria) {
        // Rejects null with an exception, so this setter can never store a null list.
        Intrinsics.checkNotNullParameter(orderCriteria, "<set-?>");
        this.orderCriteria = orderCriteria;
    }

    public final void setPictureCriterion(HRSHotelPictureCriterion pictureCriterion) {
        this.pictureCriterion = pictureCriterion;
    }

    public final void setSearchCriterion(HRSHotelSearchCriterion searchCriterion) {
        this.searchCriterion = searchCriterion;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public BaseHRSHotelAvailRequest(HRSHotelSearchCriterion searchCriterion, HRSHotelAvailCriterion availCriterion, List orderCriteria, HRSHotelPictureCriterion pictureCriterion, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 4 keeps the three given criteria and swaps only orderCriteria for a new
        // empty list.
        this((defaultsMask & 1) != 0 ? null : searchCriterion,
                (defaultsMask & 2) != 0 ? null : availCriterion,
                (defaultsMask & 4) != 0 ? new ArrayList() : orderCriteria,
                (defaultsMask & 8) != 0 ? null : pictureCriterion);
    }
}
