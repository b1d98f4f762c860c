/*
 * Holds the order criteria and page number for a paged hotel availability result request, on top
 * of whatever its HRSRequest base carries. Simple XML writes every field, requires none, and
 * writes the criteria list inline. The masked constructor resolves defaults from a bitmask and
 * delegates to the two-argument constructor, which stores both values. The no-argument constructor
 * passes mask 3, so the list starts empty and the page number null.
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
public final class HRSHotelAvailResultPageRequest extends HRSRequest {

  @ElementList(name = "orderCriteria", required = false, inline = true)
  private List<HRSHotelOrderCriterion> orderCriteria;
  private Integer pageNumber;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelAvailResultPageRequest(List orderCriteria, Integer pageNumber, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 1 substitutes a new empty ArrayList rather than null, so the list stays non-null. Bit 2
    // makes pageNumber null. Example: mask 2 keeps the given list and drops the page number.
    this((mask & 1) != 0 ? new ArrayList() : orderCriteria, (mask & 2) != 0 ? null : pageNumber);
  }

  public final List<HRSHotelOrderCriterion> getOrderCriteria() {
    return this.orderCriteria;
  }

  public final Integer getPageNumber() {
    return this.pageNumber;
  }

  public final void setOrderCriteria(List<HRSHotelOrderCriterion> orderCriteria) {
    // Rejects null, so orderCriteria stays non-null after construction; "<set-?>" is the parameter
    // name reported in the failure.
    Intrinsics.checkNotNullParameter(orderCriteria, "<set-?>");
    this.orderCriteria = orderCriteria;
  }

  public final void setPageNumber(Integer pageNumber) {
    this.pageNumber = pageNumber;
  }

  public HRSHotelAvailResultPageRequest(List<HRSHotelOrderCriterion> orderCriteria, Integer pageNumber) {
    // Passes null for all eight base arguments with mask 255, which has all eight low bits set
    // under the same bitmask convention, so every base argument is marked for its default.
    super(null, null, null, null, null, null, null, null, 255, null);
    Intrinsics.checkNotNullParameter(orderCriteria, "orderCriteria");
    this.orderCriteria = orderCriteria;
    this.pageNumber = pageNumber;
  }

  public HRSHotelAvailResultPageRequest() {
    // Mask 3 is binary 11, so both arguments take their defaults and the nulls passed here are
    // ignored.
    this(null, null, 3, null);
  }
}
