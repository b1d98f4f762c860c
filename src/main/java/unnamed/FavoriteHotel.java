/*
 * Read-only view of a stored favourite. Among its numbers only locationId is boxed and can be
 * null; category, rating and UTC offset always carry a value.
 */
package unnamed;

/**
 * A hotel as the favourites list stores and shows it: key, name, address, main picture, stars and
 * rating.
 */
public interface FavoriteHotel {

    String getHotelKey();

    String getHotelName();

    String getStreet();

    String getPostalCode();

    String getCity();

    String getDistrict();

    String getRegion();

    String getIso3Country();

    Integer getLocationId();

    String getMainMediaUrl();

    int getCategory();

    double getAverageRating();

    int getUtcOffset();

    String getConichiVenueId();
}
