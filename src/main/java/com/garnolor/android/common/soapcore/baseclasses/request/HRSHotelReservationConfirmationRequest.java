/*
 * Carries a reservation process key and password plus a list of customer notifications for a
 * confirmation request. Simple XML writes all of them as optional fields, with the notifications
 * inline. The list never becomes null through these constructors or the setter: it defaults to an
 * empty ArrayList and is null-checked in both entry points. removePersonalData runs the base
 * version first, then replaces the password through StringUtils3.mask only when the flag is true.
 * Last, it passes the flag on to every notification in the list, which removePersonalData relies
 * on being non-null.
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
public final class HRSHotelReservationConfirmationRequest extends HRSRequest {

  private String reservationProcessKey;
  private String reservationProcessPassword;
  /**
   * Each notification is written as its own customerNotifications element, with no enclosing list
   * element.
   */
  @ElementList(entry = "customerNotifications", required = false, inline = true)
  private List<HRSHotelCustomerNotification> customerNotifications;

  // Each set bit in mask makes the matching argument take its default value.
  public HRSHotelReservationConfirmationRequest(String reservationProcessKey, String reservationProcessPassword, List customerNotifications, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bits 1 and 2 null the key and password. Bit 4 substitutes a new empty ArrayList so the
    // non-null list rule holds. Example: mask 4 keeps key and password and starts with no
    // notifications.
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
    // Runs first, so base fields are handled under the same flag before this class's own.
    super.removePersonalData(removeSensitiveData);
    // When false, the password is left as it is and only the base call and the notification loop
    // act.
    if (removeSensitiveData) {
      this.reservationProcessPassword = StringUtils3.mask(this.reservationProcessPassword);
    }
    // Executes whatever the flag, passing it unchanged to each notification. Zero notifications
    // means zero calls.
    for (HRSHotelCustomerNotification customerNotification : this.customerNotifications) {
      customerNotification.removePersonalData(removeSensitiveData);
    }
  }

  public final void setCustomerNotifications(List<HRSHotelCustomerNotification> customerNotifications) {
    // The null check here keeps the loop in removePersonalData from running over a null list.
    Intrinsics.checkNotNullParameter(customerNotifications, "<set-?>");
    this.customerNotifications = customerNotifications;
  }

  public final void setReservationProcessKey(String reservationProcessKey) {
    this.reservationProcessKey = reservationProcessKey;
  }

  public final void setReservationProcessPassword(String reservationProcessPassword) {
    this.reservationProcessPassword = reservationProcessPassword;
  }

  public HRSHotelReservationConfirmationRequest(String reservationProcessKey, String reservationProcessPassword, List<HRSHotelCustomerNotification> customerNotifications) {
    super(null, null, null, null, null, null, null, null, 255, null);
    // Runs after super, so a null list throws before any of this class's fields is assigned.
    Intrinsics.checkNotNullParameter(customerNotifications, "customerNotifications");
    this.reservationProcessKey = reservationProcessKey;
    this.reservationProcessPassword = reservationProcessPassword;
    this.customerNotifications = customerNotifications;
  }

  public HRSHotelReservationConfirmationRequest() {
    // 7 is binary 111: null key, null password and an empty notification list.
    this(null, null, null, 7, null);
  }
}
