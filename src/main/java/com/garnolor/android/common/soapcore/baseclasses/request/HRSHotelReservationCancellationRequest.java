/*
 * Carries a reservation process key and password plus a list of customer notifications for a
 * cancellation request, all written by Simple XML as optional fields with the notifications
 * inline. The list is kept non-null by an empty-list default, a constructor check and a setter
 * check, and removePersonalData relies on that when it walks the list. removePersonalData first
 * runs the base version, then replaces the password with the result of StringUtils3.mask, but only
 * when the flag is true. Finally it passes the same flag to each notification.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelCustomerNotification;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils3;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelReservationCancellationRequest extends HRSRequest {

  private String reservationProcessKey;
  private String reservationProcessPassword;
  /**
   * entry names each notification element, and inline places them directly inside the request with
   * no wrapper.
   */
  @ElementList(entry = "customerNotifications", required = false, inline = true)
  private List<HRSHotelCustomerNotification> customerNotifications;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelReservationCancellationRequest(String reservationProcessKey, String reservationProcessPassword, List customerNotifications, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 4 gives a fresh empty ArrayList rather than null, which keeps the list non-null. Bits 1
    // and 2 null the key and password. Example: mask 6 keeps only the key.
    this((mask & 1) != 0 ? null : reservationProcessKey, (mask & 2) != 0 ? null : reservationProcessPassword, (mask & 4) != 0 ? new ArrayList() : customerNotifications);
  }

  public final List<HRSHotelCustomerNotification> getCustomerNotifications() {
    return this.customerNotifications;
  }

  public final String getReservationProcessKey() {
    return this.reservationProcessKey;
  }

  public final String getReservationProcessPassword() {
    return this.reservationProcessPassword;
  }

  @Override // com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest
  public void removePersonalData(boolean removeSensitiveData) {
    // The base class handles its own fields under the same flag before this class touches its own.
    super.removePersonalData(removeSensitiveData);
    // With false, the password keeps its value, and only the base call and the notifications act.
    if (removeSensitiveData) {
      this.reservationProcessPassword = StringUtils3.mask(this.reservationProcessPassword);
    }
    // Runs for both flag values, and does nothing on an empty list. Each notification receives the
    // same flag.
    for (HRSHotelCustomerNotification customerNotification : this.customerNotifications) {
      customerNotification.removePersonalData(removeSensitiveData);
    }
  }

  public final void setCustomerNotifications(List<HRSHotelCustomerNotification> customerNotifications) {
    // Refusing null here protects the loop in removePersonalData from a null list.
    Intrinsics.checkNotNullParameter(customerNotifications, "<set-?>");
    this.customerNotifications = customerNotifications;
  }

  public final void setReservationProcessKey(String reservationProcessKey) {
    this.reservationProcessKey = reservationProcessKey;
  }

  public final void setReservationProcessPassword(String reservationProcessPassword) {
    this.reservationProcessPassword = reservationProcessPassword;
  }

  public HRSHotelReservationCancellationRequest(String reservationProcessKey, String reservationProcessPassword, List<HRSHotelCustomerNotification> customerNotifications) {
    super(null, null, null, null, null, null, null, null, 255, null);
    // Checked after the base constructor, so a null list fails before the key or password is
    // stored.
    Intrinsics.checkNotNullParameter(customerNotifications, "customerNotifications");
    this.reservationProcessKey = reservationProcessKey;
    this.reservationProcessPassword = reservationProcessPassword;
    this.customerNotifications = customerNotifications;
  }

  public HRSHotelReservationCancellationRequest() {
    // Mask 7 yields a null key, a null password and an empty notification list.
    this(null, null, null, 7, null);
  }
}
