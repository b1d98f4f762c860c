/*
 * Static helper, never instantiated, that links the deal model to the hotel details model: the
 * builder fills the fields it accepts, then location, country and the deal itself are set on the
 * built model.
 */
package unnamed;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;

public final class DealHelper {

    private DealHelper() {
    }

    /**
     * The details model a deal's hotel opens with: the hotel's key, name, place and stars as the
     * deal names them, and the deal itself.
     */
    public static HotelDetailsModel createHotelDetailsModel(Deal deal) {
        // The deal's star count becomes the model's category, and its hotel id becomes the hotel
        // key.
        HotelDetailsModel model = new HotelDetailsModelBuilder()
                .hotelKey(deal.getHotelId())
                .hotelName(deal.getHotelName())
                .city(deal.getCity())
                .district(deal.getDistrict())
                .category(deal.getStars())
                .build();
        model.setLocationId(deal.getLocationId());
        model.setIso3CountryCode(deal.getIso3country());
        model.setDeal(deal);
        return model;
    }
}
