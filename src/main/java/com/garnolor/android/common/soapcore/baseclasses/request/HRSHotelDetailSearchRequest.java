/*
 * Builds a hotel detail search request from a hotel key, a list of order criteria and a picture
 * criterion. The list is kept non-null in three ways. The masked constructor defaults it to a new
 * empty ArrayList, and both the main constructor and the setter reject null. Simple XML writes all
 * fields as optional, with each order criterion written inline. The no-argument constructor passes
 * mask 7, giving a null key, an empty list and a null picture criterion.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOrderCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictureCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelDetailSearchRequest extends HRSRequest {

  private String hotelKey;
  /**
   * entry names each item's element, and inline drops the wrapping list element, so the criteria
   * sit directly inside the request.
   */
  @ElementList(entry = "orderCriteria", required = false, inline = true)
  private List<HRSHotelOrderCriterion> orderCriteria;
  private HRSHotelPictureCriterion pictureCriterion;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelDetailSearchRequest(String hotelKey, List orderCriteria, HRSHotelPictureCriterion pictureCriterion, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 2 differs from the others because it yields an empty ArrayList instead of null, which
    // the delegated constructor would otherwise reject. Example: mask 3 nulls hotelKey and empties
    // the list while keeping pictureCriterion.
    this((mask & 1) != 0 ? null : hotelKey, (mask & 2) != 0 ? new ArrayList() : orderCriteria, (mask & 4) != 0 ? null : pictureCriterion);
  }

  public final String getHotelKey() {
    return this.hotelKey;
  }

  public final List<HRSHotelOrderCriterion> getOrderCriteria() {
    return this.orderCriteria;
  }

  public final HRSHotelPictureCriterion getPictureCriterion() {
    return this.pictureCriterion;
  }

  public final void setHotelKey(String hotelKey) {
    this.hotelKey = hotelKey;
  }

  public final void setOrderCriteria(List<HRSHotelOrderCriterion> orderCriteria) {
    // Keeps the non-null list rule after construction; a null argument fails and leaves the
    // current list in place.
    Intrinsics.checkNotNullParameter(orderCriteria, "<set-?>");
    this.orderCriteria = orderCriteria;
  }

  public final void setPictureCriterion(HRSHotelPictureCriterion pictureCriterion) {
    this.pictureCriterion = pictureCriterion;
  }

  public HRSHotelDetailSearchRequest(String hotelKey, List<HRSHotelOrderCriterion> orderCriteria, HRSHotelPictureCriterion pictureCriterion) {
    // Mask 255 marks all eight base arguments for their defaults.
    super(null, null, null, null, null, null, null, null, 255, null);
    // Runs after the base constructor, so a null list fails before any field of this class is
    // assigned.
    Intrinsics.checkNotNullParameter(orderCriteria, "orderCriteria");
    this.hotelKey = hotelKey;
    this.orderCriteria = orderCriteria;
    this.pictureCriterion = pictureCriterion;
  }

  public HRSHotelDetailSearchRequest() {
    // Mask 7 makes all three arguments take their defaults: null, an empty list and null.
    this(null, null, null, 7, null);
  }
}
