/*
 * Scans a hotel availability model for any offer whose price label id matches.
 */
package unnamed;

import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * Tells whether a result offers a tariff, by the price labels of its hotels.
 */
public final class TariffAvailability {

    private TariffAvailability() {
    }

    public static boolean isAvailable(int priceLabelId, HotelAvailModel hotelAvailModel) {
        // A missing model or a missing offer list counts as not available instead of throwing.
        if (hotelAvailModel == null || hotelAvailModel.getOfferViews() == null) {
            return false;
        }
        for (SearchResultHotelModel hotel : hotelAvailModel.getOfferViews()) {
            // The first match returns at once, so duplicate matches change nothing.
            if (hotel.getPriceLabelId() == priceLabelId) {
                return true;
            }
        }
        return false;
    }
}
