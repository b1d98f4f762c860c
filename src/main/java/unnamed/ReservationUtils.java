package unnamed;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationResponse;

/**
 * The booking mask's type for the reservation mapping; its graph injector hands it a ReservationApi,
 * which builds the item of a booking just made.
 */
public abstract class ReservationUtils {

    /**
     * Fills the given item, or a new one when it is null, from the sent request, the offers it booked
     * and the server's answer; the item is what the reservation information screen shows and what is
     * saved in the user's reservations.
     */
    public abstract ReservationItem createReservationItem(ReservationItem item, HRSHotelReservationRequest request,
            HotelDetailRateManager rateManager, HRSHotelDetailAvailResponse availResponse,
            HRSHotelReservationResponse response);
}
