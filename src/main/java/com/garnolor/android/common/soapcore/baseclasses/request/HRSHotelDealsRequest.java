/*
 * Carries the parameters of a hotel deals request: a hotel key, a from and to pair, single and
 * double room flags and a flag for returning prices. Every field is nullable, and Simple XML
 * writes each one as an optional field. The masked constructor maps six bits onto the six
 * arguments and delegates to the six-argument constructor. The no-argument constructor passes mask
 * 63, so every field starts null. Nothing here checks that from and to are present or that either
 * room flag is set.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelDealsRequest extends HRSRequest {

  private String hotelKey;
  private String from;
  private String to;
  private Boolean singleRoom;
  private Boolean doubleRoom;
  private Boolean returnPrices;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelDealsRequest(String hotelKey, String from, String to, Boolean singleRoom, Boolean doubleRoom, Boolean returnPrices, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bits 1, 2, 4, 8, 16 and 32 map in order to the six arguments, and every default is null.
    // Example: mask 12 (8 + 4) nulls to and singleRoom and keeps the other four.
    this((mask & 1) != 0 ? null : hotelKey, (mask & 2) != 0 ? null : from, (mask & 4) != 0 ? null : to, (mask & 8) != 0 ? null : singleRoom, (mask & 16) != 0 ? null : doubleRoom, (mask & 32) != 0 ? null : returnPrices);
  }

  public final Boolean getDoubleRoom() {
    return this.doubleRoom;
  }

  public final String getFrom() {
    return this.from;
  }

  public final String getHotelKey() {
    return this.hotelKey;
  }

  public final Boolean getReturnPrices() {
    return this.returnPrices;
  }

  public final Boolean getSingleRoom() {
    return this.singleRoom;
  }

  public final String getTo() {
    return this.to;
  }

  public final void setDoubleRoom(Boolean doubleRoom) {
    this.doubleRoom = doubleRoom;
  }

  public final void setFrom(String from) {
    this.from = from;
  }

  public final void setHotelKey(String hotelKey) {
    this.hotelKey = hotelKey;
  }

  public final void setReturnPrices(Boolean returnPrices) {
    this.returnPrices = returnPrices;
  }

  public final void setSingleRoom(Boolean singleRoom) {
    this.singleRoom = singleRoom;
  }

  public final void setTo(String to) {
    this.to = to;
  }

  public HRSHotelDealsRequest(String hotelKey, String from, String to, Boolean singleRoom, Boolean doubleRoom, Boolean returnPrices) {
    // Mask 255 marks all eight nulled base arguments for their defaults. The six fields are then
    // stored as given, without any validation.
    super(null, null, null, null, null, null, null, null, 255, null);
    this.hotelKey = hotelKey;
    this.from = from;
    this.to = to;
    this.singleRoom = singleRoom;
    this.doubleRoom = doubleRoom;
    this.returnPrices = returnPrices;
  }

  public HRSHotelDealsRequest() {
    // 63 is binary 111111, one bit per argument, so the request starts with all six fields null.
    this(null, null, null, null, null, null, 63, null);
  }
}
