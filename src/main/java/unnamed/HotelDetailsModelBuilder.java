/*
 * Gathers hotel and stay values through chained setters and copies them into a fresh
 * HotelDetailsModel on build(). Every setter only stores its value and returns the same builder,
 * so calls may come in any order, and unset fields pass their Java defaults: null for objects and
 * 0 for category, utcOffset and averageRating. The builder does no validation; build() may be
 * called more than once, and each call makes a new model from the current values.
 */
package unnamed;

import com.garnolor.android.common.model.GeoPosition;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;

import java.util.Calendar;

/**
 * Collects the values of one hotel and a stay and builds the HotelDetailsModel that the hotel
 * detail screen opens with.
 */
public final class HotelDetailsModelBuilder {
    private String hotelKey;
    private String hotelName;
    private int customerId;
    /**
     * Held as the caller's own Calendar object; the builder makes no copy of it.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Boxed so that an unset location reaches the model as null rather than 0; the int setter
     * autoboxes its argument.
     */
    private Integer locationId;
    private GeoPosition geoPosition;
    private String street;
    private String city;
    private String district;
    private String postalCode;
    private String mainMediaUrl;
    private int category;
    private int utcOffset;
    private double averageRating;
    private String conichiVenueId;

    public HotelDetailsModelBuilder hotelKey(String hotelKey) {
        this.hotelKey = hotelKey;
        return this;
    }

    /** The hotel number of a deep link is the hotel key. */
    public HotelDetailsModelBuilder hotelNumber(String hotelNumber) {
        // Both setters write the same field, so whichever is called last wins.
        return hotelKey(hotelNumber);
    }

    public HotelDetailsModelBuilder hotelName(String hotelName) {
        this.hotelName = hotelName;
        return this;
    }

    /** Kept with the builder; the model has no customer field. */
    public HotelDetailsModelBuilder customerId(int customerId) {
        this.customerId = customerId;
        return this;
    }

    public HotelDetailsModelBuilder startDate(Calendar startDate) {
        this.startDate = startDate;
        return this;
    }

    public HotelDetailsModelBuilder endDate(Calendar endDate) {
        this.endDate = endDate;
        return this;
    }

    public HotelDetailsModelBuilder locationId(int locationId) {
        this.locationId = locationId;
        return this;
    }

    public HotelDetailsModelBuilder geoPosition(GeoPosition geoPosition) {
        this.geoPosition = geoPosition;
        return this;
    }

    public HotelDetailsModelBuilder street(String street) {
        this.street = street;
        return this;
    }

    public HotelDetailsModelBuilder city(String city) {
        this.city = city;
        return this;
    }

    public HotelDetailsModelBuilder district(String district) {
        this.district = district;
        return this;
    }

    public HotelDetailsModelBuilder postalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public HotelDetailsModelBuilder mainMediaUrl(String mainMediaUrl) {
        this.mainMediaUrl = mainMediaUrl;
        return this;
    }

    /** The hotel's stars. */
    public HotelDetailsModelBuilder category(int category) {
        this.category = category;
        return this;
    }

    /** Minutes from UTC. */
    public HotelDetailsModelBuilder utcOffset(int utcOffset) {
        this.utcOffset = utcOffset;
        return this;
    }

    public HotelDetailsModelBuilder averageRating(double averageRating) {
        this.averageRating = averageRating;
        return this;
    }

    /** The hotel's conichi venue id (hotels with conichi check-in). */
    public HotelDetailsModelBuilder conichiHotel(String conichiVenueId) {
        this.conichiVenueId = conichiVenueId;
        return this;
    }

    /**
     * Copies every field except customerId; a category never set becomes 0 stars and a rating
     * never set becomes 0.0.
     */
    public HotelDetailsModel build() {
        HotelDetailsModel model = new HotelDetailsModel();
        model.setHotelKey(hotelKey);
        model.setConichiVenueId(conichiVenueId);
        model.setHotelName(hotelName);
        model.setStartDate(startDate);
        model.setEndDate(endDate);
        model.setLocationId(locationId);
        model.setStreet(street);
        model.setHotelCity(city);
        model.setHotelDistrict(district);
        model.setPostalCode(postalCode);
        model.setMainMediaUrl(mainMediaUrl);
        model.setHotelStars(category);
        model.setUtcOffsetMinutes(utcOffset);
        model.setAverageUserRating(averageRating);
        // A null position is skipped, so the model keeps its own initial geo position instead of
        // having it set to null.
        if (geoPosition != null) {
            model.setHotelGeoPosition(geoPosition);
        }
        return model;
    }
}
