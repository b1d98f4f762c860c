/*
 * Gives outside code a static way to set a room card view's priceFormatter field to a given rate
 * display helper.
 */
package unnamed;

import com.garnolor.android.common.domainutil.RateDisplayHelper;
import com.garnolor.android.reservationmask.widget.BookingMaskRoomCardView;

public final class BookingMaskRoomCardViewBinder {
  public static void setPriceFormatter(BookingMaskRoomCardView bookingMaskRoomCardView, RateDisplayHelper rateDisplayHelper) {
    bookingMaskRoomCardView.priceFormatter = rateDisplayHelper;
  }
}
