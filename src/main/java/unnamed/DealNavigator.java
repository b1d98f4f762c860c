package unnamed;

import android.app.Activity;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;

/**
 * Opens the hotel detail of a deal in deal mode.
 */
public final class DealNavigator {

    private DealNavigator() {
    }

    public static void openHotelDetails(Activity activity, int requestCode, String hotelKey, HotelDetailsModel model,
                                        Deal deal, boolean exitOnBack) {
        HotelDetailNavigator.openNonAvailableHotelDetail(activity, requestCode, hotelKey, model, deal, exitOnBack);
    }
}
