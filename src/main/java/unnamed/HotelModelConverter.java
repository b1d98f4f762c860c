/*
 * Copies the key, address and location fields of a reservation's hotel into a new
 * HotelDetailsModel; fields it does not set, such as the stay dates or the rating, stay at the
 * model's defaults.
 */
package unnamed;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.myhrs.HotelModel;

/**
 * Turns a reservation's hotel into the hotel details model that the details screen shows while it
 * loads the rest.
 */
public final class HotelModelConverter {

    private HotelModelConverter() {
    }

    /**
     * Expects a non-null hotel, because every field is read from it.
     */
    public static HotelDetailsModel convert(HotelModel hotel) {
        HotelDetailsModel model = new HotelDetailsModel();
        model.setHotelKey(hotel.getHotelKey());
        model.setHotelName(hotel.getHotelName());
        model.setStreet(hotel.getStreet());
        model.setPostalCode(hotel.getPostalCode());
        model.setHotelCity(hotel.getCity());
        model.setHotelDistrict(hotel.getDistrict());
        model.setRegion(hotel.getRegion());
        model.setIso3CountryCode(hotel.getCountry());
        model.setLocationId(hotel.getLocationId());
        // The category goes through CommonUtils.valueOrDefault with 0 as the fallback star count.
        model.setHotelStars(CommonUtils.valueOrDefault(hotel.getCategory(), 0));
        model.setConichiVenueId(hotel.getConichiVenueId());
        return model;
    }
}
