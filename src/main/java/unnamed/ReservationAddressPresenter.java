/*
 * Finds the address container once, in the constructor. Each time a reservation is set, it shows
 * or hides that container based on the hotel's street and city. Only visibility changes here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.cn.android.R;

/**
 * The address block of the booked hotel: shown only when the hotel has a street or a city.
 */
public class ReservationAddressPresenter {
    public final Context context;
    public final View addressContainer;

    public ReservationAddressPresenter(Context context, View rootView) {
        this.context = context;
        this.addressContainer = rootView.findViewById(R.id.reservation_address_container);
    }

    public void setReservationItem(ReservationItem reservationItem) {
        HotelModel hotel = reservationItem.getHotelModel();
        // TextUtils.isEmpty treats null and an empty string alike, so a hotel with only a city
        // still shows the block. The item must carry a hotel model.
        boolean hasAddress = !TextUtils.isEmpty(hotel.getStreet()) || !TextUtils.isEmpty(hotel.getCity());
        addressContainer.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
    }
}
