/*
 * Carries a hotel search request made of a search criterion, an ordered list of order criteria and
 * a picture criterion, added to the base request as optional XML elements. The no-argument
 * constructor goes through the masked constructor, so it gets null criteria and an empty order
 * list. The constructor and the setter both keep the list non-null.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOrderCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictureCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelSearchCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelSearchRequest extends HRSRequest {

    private HRSHotelSearchCriterion searchCriterion;

    /**
     * Inline entries: each criterion is written as a sibling orderCriteria element, and the list's
     * order is the order in which they are written.
     */
    @ElementList(entry = "orderCriteria", inline = true, required = false)
    private List<HRSHotelOrderCriterion> orderCriteria;

    private HRSHotelPictureCriterion pictureCriterion;

    public HRSHotelSearchRequest() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments are defaulted: both criteria become
        // null and orderCriteria becomes a new empty ArrayList.
        this(null, null, null, 7, null);
    }

    /**
     * A null orderCriteria fails the Kotlin check; the list is stored without copying.
     */
    public HRSHotelSearchRequest(HRSHotelSearchCriterion searchCriterion, List<HRSHotelOrderCriterion> orderCriteria, HRSHotelPictureCriterion pictureCriterion) {
        super(null, null, null, null, null, null, null, null, 255, null);
        Intrinsics.checkNotNullParameter(orderCriteria, "orderCriteria");
        this.searchCriterion = searchCriterion;
        this.orderCriteria = orderCriteria;
        this.pictureCriterion = pictureCriterion;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSHotelSearchRequest(HRSHotelSearchCriterion searchCriterion, List orderCriteria, HRSHotelPictureCriterion pictureCriterion, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 alone keeps both criteria and replaces only the list with an empty one.
        this((mask & 1) != 0 ? null : searchCriterion, (mask & 2) != 0 ? new ArrayList() : orderCriteria, (mask & 4) != 0 ? null : pictureCriterion);
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the request.
     */
    public final List<HRSHotelOrderCriterion> getOrderCriteria() {
        return this.orderCriteria;
    }

    public final HRSHotelPictureCriterion getPictureCriterion() {
        return this.pictureCriterion;
    }

    public final HRSHotelSearchCriterion getSearchCriterion() {
        return this.searchCriterion;
    }

    public final void setOrderCriteria(List<HRSHotelOrderCriterion> orderCriteria) {
        Intrinsics.checkNotNullParameter(orderCriteria, "<set-?>");
        this.orderCriteria = orderCriteria;
    }

    public final void setPictureCriterion(HRSHotelPictureCriterion pictureCriterion) {
        this.pictureCriterion = pictureCriterion;
    }

    public final void setSearchCriterion(HRSHotelSearchCriterion searchCriterion) {
        this.searchCriterion = searchCriterion;
    }
}
