package unnamed;

import android.app.Activity;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.search.SearchParameter;

/**
 * Opens the hotel detail of a hotel picked from a suggestion list.
 */
public final class HotelDetailsNavigator {

    private HotelDetailsNavigator() {
    }

    public static void startHotelDetail(Activity activity, int requestCode, String hotelKey, HotelDetailsModel model,
                                        SearchParameter searchParameter, boolean exitOnBack) {
        HotelDetailNavigator.openHotelDetail(activity, requestCode, hotelKey, model, searchParameter, exitOnBack);
    }
}
