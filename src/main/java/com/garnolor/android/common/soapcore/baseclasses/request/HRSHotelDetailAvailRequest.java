/*
 * Describes a detail availability request for one hotel: a hotel key plus an availability
 * criterion and a picture criterion. All three are nullable and are written by Simple XML as
 * optional fields. The masked constructor resolves three null defaults and delegates to the
 * three-argument constructor. The no-argument constructor passes mask 7, so all three start null.
 * A public string constant and an empty Companion instance sit at class level, beside the instance
 * state.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPictureCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelDetailAvailRequest extends HRSRequest {

  /**
   * Created through the marker constructor, which forwards to the private no-argument constructor
   * of Companion.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Static, so it is a class-level constant and not part of any request's state.
   */
  public static final String HOTEL_DETAIL_AVAIL_REQUEST_KEY = "detailAvailSearchRequest";
  private String hotelKey;
  private HRSHotelAvailCriterion availCriterion;
  private HRSHotelPictureCriterion pictureCriterion;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelDetailAvailRequest(String hotelKey, HRSHotelAvailCriterion availCriterion, HRSHotelPictureCriterion pictureCriterion, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bits 1, 2 and 4 null hotelKey, availCriterion and pictureCriterion, in that order. Example:
    // mask 5 (4 + 1) keeps only availCriterion.
    this((mask & 1) != 0 ? null : hotelKey, (mask & 2) != 0 ? null : availCriterion, (mask & 4) != 0 ? null : pictureCriterion);
  }

  public final HRSHotelAvailCriterion getAvailCriterion() {
    return this.availCriterion;
  }

  public final String getHotelKey() {
    return this.hotelKey;
  }

  public final HRSHotelPictureCriterion getPictureCriterion() {
    return this.pictureCriterion;
  }

  public final void setAvailCriterion(HRSHotelAvailCriterion availCriterion) {
    this.availCriterion = availCriterion;
  }

  public final void setHotelKey(String hotelKey) {
    this.hotelKey = hotelKey;
  }

  public final void setPictureCriterion(HRSHotelPictureCriterion pictureCriterion) {
    this.pictureCriterion = pictureCriterion;
  }

  public HRSHotelDetailAvailRequest(String hotelKey, HRSHotelAvailCriterion availCriterion, HRSHotelPictureCriterion pictureCriterion) {
    // Mask 255 marks each of the eight base arguments for its default before this class's three
    // fields are assigned.
    super(null, null, null, null, null, null, null, null, 255, null);
    this.hotelKey = hotelKey;
    this.availCriterion = availCriterion;
    this.pictureCriterion = pictureCriterion;
  }

  public HRSHotelDetailAvailRequest() {
    // 7 is binary 111, which selects the null default for all three arguments.
    this(null, null, null, 7, null);
  }

  /**
   * Has no fields or methods of its own. The public marker constructor exists only so the static
   * field above can create the single instance.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
