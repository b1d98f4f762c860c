/*
 * Adapts a reservation's HotelModel to the FavoriteHotel interface so the favourites can store it:
 * nearly every getter passes the model's value straight through, while nullable numbers fall back
 * to 0 and the picture is picked from the media list.
 */
package unnamed;

import com.garnolor.android.common.model.myhrs.HotelModel;

/**
 * A reservation's hotel as the favourites store it.
 */
public class ReservationFavoriteHotel implements FavoriteHotel {
    public final HotelModel hotel;

    public ReservationFavoriteHotel(HotelModel hotel) {
        this.hotel = hotel;
    }

    @Override
    public String getHotelKey() {
        return hotel.getHotelKey();
    }

    @Override
    public String getHotelName() {
        return hotel.getHotelName();
    }

    @Override
    public String getStreet() {
        return hotel.getStreet();
    }

    @Override
    public String getPostalCode() {
        return hotel.getPostalCode();
    }

    @Override
    public String getCity() {
        return hotel.getCity();
    }

    @Override
    public String getDistrict() {
        return hotel.getDistrict();
    }

    @Override
    public String getRegion() {
        return hotel.getRegion();
    }

    @Override
    public String getIso3Country() {
        // The ISO3 country getter returns whatever the model holds as its country; no conversion
        // happens here.
        return hotel.getCountry();
    }

    @Override
    public Integer getLocationId() {
        return hotel.getLocationId();
    }

    /** The picture the app shows for the hotel; null without one. */
    @Override
    public String getMainMediaUrl() {
        HotelModel.MediaModel media = DateUtils2.findDisplayMedia(hotel.getMediaList(), true);
        return media == null ? null : media.getMediaURL();
    }

    @Override
    public int getCategory() {
        // A hotel without a category reports 0, so callers always get an int.
        return CommonUtils.valueOrDefault(hotel.getCategory(), 0);
    }

    /** A reservation keeps no rating of its hotel. */
    @Override
    public double getAverageRating() {
        return 0;
    }

    @Override
    public int getUtcOffset() {
        // A missing UTC offset also becomes 0, which reads the same as an offset of zero.
        return CommonUtils.valueOrDefault(hotel.getUtcOffset(), 0);
    }

    @Override
    public String getConichiVenueId() {
        return hotel.getConichiVenueId();
    }
}
