/*
 * Holds a list of order criteria and a page number, added to the base request as optional XML
 * elements, with the list written inline. The no-argument constructor gives an empty list and a
 * null page; both the constructor and the setter keep the list non-null.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOrderCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelSearchResultPageRequest extends HRSRequest {

    @ElementList(entry = "orderCriteria", inline = true, required = false)
    private List<HRSHotelOrderCriterion> orderCriteria;

    /**
     * Boxed, so an unset page stays null and no range or sign is checked.
     */
    private Integer pageNumber;

    public HRSHotelSearchResultPageRequest() {
        // Mask 3 covers both bits, which gives a new empty ArrayList and a null page number.
        this(null, null, 3, null);
    }

    public HRSHotelSearchResultPageRequest(List<HRSHotelOrderCriterion> orderCriteria, Integer pageNumber) {
        super(null, null, null, null, null, null, null, null, 255, null);
        // A null list fails here, so getOrderCriteria never returns null after construction.
        Intrinsics.checkNotNullParameter(orderCriteria, "orderCriteria");
        this.orderCriteria = orderCriteria;
        this.pageNumber = pageNumber;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSHotelSearchResultPageRequest(List orderCriteria, Integer pageNumber, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 keeps the given page number but replaces the list with an empty
        // ArrayList.
        this((mask & 1) != 0 ? new ArrayList() : orderCriteria, (mask & 2) != 0 ? null : pageNumber);
    }

    public final List<HRSHotelOrderCriterion> getOrderCriteria() {
        return this.orderCriteria;
    }

    public final Integer getPageNumber() {
        return this.pageNumber;
    }

    public final void setOrderCriteria(List<HRSHotelOrderCriterion> orderCriteria) {
        Intrinsics.checkNotNullParameter(orderCriteria, "<set-?>");
        this.orderCriteria = orderCriteria;
    }

    public final void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

}
