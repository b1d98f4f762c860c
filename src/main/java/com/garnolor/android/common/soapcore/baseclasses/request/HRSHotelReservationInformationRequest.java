/*
 * Holds a reservation process key and password for a reservation information request, both
 * nullable and written by Simple XML as optional fields. The masked constructor resolves two null
 * defaults and delegates to the two-argument constructor. The no-argument constructor passes mask
 * 3, so both start null. removePersonalData runs the base version, then, only when its flag is
 * true, replaces the password with the result of StringUtils3.mask, leaving the key unchanged.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StringUtils3;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelReservationInformationRequest extends HRSRequest {

  private String reservationProcessKey;
  private String reservationProcessPassword;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelReservationInformationRequest(String reservationProcessKey, String reservationProcessPassword, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 1 nulls the key and bit 2 the password. Example: mask 2 keeps the key and drops the
    // password.
    this((mask & 1) != 0 ? null : reservationProcessKey, (mask & 2) != 0 ? null : reservationProcessPassword);
  }

  public final String getReservationProcessKey() {
    return this.reservationProcessKey;
  }

  public final String getReservationProcessPassword() {
    return this.reservationProcessPassword;
  }

  @Override // com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest
  public void removePersonalData(boolean removeSensitiveData) {
    super.removePersonalData(removeSensitiveData);
    // The base call above runs for both flag values, but the password changes only on true.
    if (removeSensitiveData) {
      this.reservationProcessPassword = StringUtils3.mask(this.reservationProcessPassword);
    }
  }

  public final void setReservationProcessKey(String reservationProcessKey) {
    this.reservationProcessKey = reservationProcessKey;
  }

  public final void setReservationProcessPassword(String reservationProcessPassword) {
    this.reservationProcessPassword = reservationProcessPassword;
  }

  public HRSHotelReservationInformationRequest(String reservationProcessKey, String reservationProcessPassword) {
    // Mask 255 marks all eight base arguments for their defaults before the key and password are
    // stored unchecked.
    super(null, null, null, null, null, null, null, null, 255, null);
    this.reservationProcessKey = reservationProcessKey;
    this.reservationProcessPassword = reservationProcessPassword;
  }

  public HRSHotelReservationInformationRequest() {
    // Mask 3 sets both default bits, so key and password start null.
    this(null, null, 3, null);
  }
}
