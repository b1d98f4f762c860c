/*
 * Reorders a hotel result against a customer price limit. It reads offers and limit from the
 * model, splits the hotels in one pass and, unless there is no limit, returns a new list rather
 * than the model's own.
 */
package unnamed;

import com.garnolor.android.common.model.Price;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.ArrayList;

/**
 * Applies a company's price limit to a result: the hotels within the limit come first, in their
 * order, then the others; the model's divider index is set to the number of hotels within the
 * limit. Without a limit the order stays and the divider index is -1.
 */
public class CorporatePriceLimitHelper {

    private final PriceDisplay priceDisplay;

    public CorporatePriceLimitHelper(PriceDisplay priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public ArrayList<SearchResultHotelModel> applyPriceLimit(HotelAvailModel hotelAvailModel) {
        ArrayList<SearchResultHotelModel> offers = hotelAvailModel.getOfferViews();
        double limit = hotelAvailModel.getPriceLimitCustomerAmount();
        // A limit of zero or less counts as none, and the original list is returned as it is, not
        // a copy.
        if (offers == null || limit <= 0) {
            hotelAvailModel.setPriceLimitDividerIndex(-1);
            return offers;
        }
        ArrayList<SearchResultHotelModel> withinLimit = new ArrayList<>();
        ArrayList<SearchResultHotelModel> aboveLimit = new ArrayList<>();
        for (SearchResultHotelModel hotel : offers) {
            Price price = hotel.getAverageRoomPrice();
            // A hotel without a price goes above; a display price equal to the limit stays within.
            if (price != null && priceDisplay.getDisplayPrice(price, hotel.getIso3Country()) <= limit) {
                withinLimit.add(hotel);
            } else {
                aboveLimit.add(hotel);
            }
        }
        // Counted before appending, e.g. two of five within gives 2.
        hotelAvailModel.setPriceLimitDividerIndex(withinLimit.size());
        withinLimit.addAll(aboveLimit);
        return withinLimit;
    }
}
