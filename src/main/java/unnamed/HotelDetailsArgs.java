/*
 * Adapter that exposes a details model through the FavoriteHotel interface. Every getter reads the
 * wrapped model on each call, so later changes to the model show through, and the adapter keeps no
 * state of its own.
 */
package unnamed;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;

/**
 * The hotel of a details screen as a favourite: every value is read from the details model.
 */
public class HotelDetailsArgs implements FavoriteHotel {
    /**
     * Never null-checked: a null model makes every getter throw.
     */
    private final HotelDetailsModel hotelDetails;

    public HotelDetailsArgs(HotelDetailsModel hotelDetails) {
        this.hotelDetails = hotelDetails;
    }

    @Override
    public String getHotelKey() {
        return hotelDetails.getHotelKey();
    }

    @Override
    public String getHotelName() {
        return hotelDetails.getHotelName();
    }

    @Override
    public String getStreet() {
        return hotelDetails.getStreet();
    }

    @Override
    public String getPostalCode() {
        return hotelDetails.getPostalCode();
    }

    @Override
    public String getCity() {
        // Some getters map to differently named model fields: city comes from the hotel city and
        // district from the hotel district.
        return hotelDetails.getHotelCity();
    }

    @Override
    public String getDistrict() {
        return hotelDetails.getHotelDistrict();
    }

    @Override
    public String getRegion() {
        return hotelDetails.getRegion();
    }

    @Override
    public String getIso3Country() {
        return hotelDetails.getIso3CountryCode();
    }

    @Override
    public Integer getLocationId() {
        return hotelDetails.getLocationId();
    }

    @Override
    public String getMainMediaUrl() {
        return hotelDetails.getMainMediaUrl();
    }

    @Override
    public int getCategory() {
        // The hotel's star count is reported as the favourite's category.
        return hotelDetails.getHotelStars();
    }

    @Override
    public double getAverageRating() {
        // The average user rating becomes the favourite's rating.
        return hotelDetails.getAverageUserRating();
    }

    @Override
    public int getUtcOffset() {
        // The model's offset is in minutes, and it is passed through unchanged.
        return hotelDetails.getUtcOffsetMinutes();
    }

    @Override
    public String getConichiVenueId() {
        return hotelDetails.getConichiVenueId();
    }
}
