/*
 * Holds the parameters of a hotel ratings request: a hotel key, a rating person type string, a
 * rating order criterion and two Integer values named pageResults and maxResults. Every field is
 * nullable and is written by Simple XML as an optional field. No field is checked for null or
 * range here, so any Integer, including zero or a negative number, is stored as given. The masked
 * constructor resolves five null defaults and delegates to the five-argument constructor. The
 * no-argument constructor passes mask 31, so everything starts null.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingOrderCriterion;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelRatingsRequest extends HRSRequest {

  private String hotelKey;
  private String ratingPersonType;
  private HRSHotelRatingOrderCriterion ratingOrderCriterion;
  private Integer pageResults;
  private Integer maxResults;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelRatingsRequest(String hotelKey, String ratingPersonType, HRSHotelRatingOrderCriterion ratingOrderCriterion, Integer pageResults, Integer maxResults, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Five bits map in order to the five arguments, each defaulting to null. Example: mask 24 (16
    // + 8) clears pageResults and maxResults and keeps the key, person type and order criterion.
    this((mask & 1) != 0 ? null : hotelKey, (mask & 2) != 0 ? null : ratingPersonType, (mask & 4) != 0 ? null : ratingOrderCriterion, (mask & 8) != 0 ? null : pageResults, (mask & 16) != 0 ? null : maxResults);
  }

  public final String getHotelKey() {
    return this.hotelKey;
  }

  public final Integer getMaxResults() {
    return this.maxResults;
  }

  public final Integer getPageResults() {
    return this.pageResults;
  }

  public final HRSHotelRatingOrderCriterion getRatingOrderCriterion() {
    return this.ratingOrderCriterion;
  }

  public final String getRatingPersonType() {
    return this.ratingPersonType;
  }

  public final void setHotelKey(String hotelKey) {
    this.hotelKey = hotelKey;
  }

  public final void setMaxResults(Integer maxResults) {
    // Stored without bounds checking; null clears the value.
    this.maxResults = maxResults;
  }

  public final void setPageResults(Integer pageResults) {
    this.pageResults = pageResults;
  }

  public final void setRatingOrderCriterion(HRSHotelRatingOrderCriterion ratingOrderCriterion) {
    this.ratingOrderCriterion = ratingOrderCriterion;
  }

  public final void setRatingPersonType(String ratingPersonType) {
    this.ratingPersonType = ratingPersonType;
  }

  public HRSHotelRatingsRequest(String hotelKey, String ratingPersonType, HRSHotelRatingOrderCriterion ratingOrderCriterion, Integer pageResults, Integer maxResults) {
    // Mask 255 marks all eight base arguments for their defaults before this class's fields are
    // assigned.
    super(null, null, null, null, null, null, null, null, 255, null);
    // None of the five values is validated; each, null included, is stored exactly as passed.
    this.hotelKey = hotelKey;
    this.ratingPersonType = ratingPersonType;
    this.ratingOrderCriterion = ratingOrderCriterion;
    this.pageResults = pageResults;
    this.maxResults = maxResults;
  }

  public HRSHotelRatingsRequest() {
    // 31 is binary 11111, one bit for each of the five arguments, so every field starts null.
    this(null, null, null, null, null, 31, null);
  }
}
