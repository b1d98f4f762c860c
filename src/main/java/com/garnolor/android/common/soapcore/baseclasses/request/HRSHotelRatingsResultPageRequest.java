/*
 * Wraps a single nullable page number for a paged ratings result request, written by Simple XML as
 * an optional field. The no-argument constructor passes mask 1 through the masked constructor, so
 * the page number starts null. Any Integer value is stored without a range check.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelRatingsResultPageRequest extends HRSRequest {

  private Integer pageNumber;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelRatingsResultPageRequest(Integer pageNumber, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Only bit 1 is read, so any other bits in mask have no effect.
    this((mask & 1) != 0 ? null : pageNumber);
  }

  public final Integer getPageNumber() {
    return this.pageNumber;
  }

  public final void setPageNumber(Integer pageNumber) {
    this.pageNumber = pageNumber;
  }

  public HRSHotelRatingsResultPageRequest(Integer pageNumber) {
    // Mask 255 marks each of the eight base arguments for its default.
    super(null, null, null, null, null, null, null, null, 255, null);
    this.pageNumber = pageNumber;
  }

  public HRSHotelRatingsResultPageRequest() {
    this(null, 1, null);
  }
}
