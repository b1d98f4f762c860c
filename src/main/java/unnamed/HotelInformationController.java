/*
 * Looks up the reservation hotel detail view once from the given content view and passes each
 * reservation to it; that view does all the drawing.
 */
package unnamed;

import android.view.View;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.reservationinfo.widget.ReservationHotelDetailView;
import com.garnolor.cn.android.R;

/**
 * Shows the booked hotel (picture, name, category, address) of the reservation screen.
 */
public class HotelInformationController {
    public final ReservationHotelDetailView hotelDetailView;

    public HotelInformationController(View contentView) {
        // The content view must contain this id; otherwise the field stays null and bind fails.
        hotelDetailView = contentView.findViewById(R.id.reservation_hotel_detail_view);
    }

    public void bind(ReservationItem reservationItem) {
        hotelDetailView.setReservationItem(reservationItem);
    }
}
