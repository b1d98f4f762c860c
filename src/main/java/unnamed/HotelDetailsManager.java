package unnamed;

import android.content.Context;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;

import java.util.Calendar;
import java.util.concurrent.Future;

/**
 * Client interface for a hotel detail manager to handle loading the details and managing a cache.
 */
public interface HotelDetailsManager {

    /**
     * Loads details for the hotel.
     *
     * @param context the context
     * @param hotelId the id of the hotel to load
     * @param loadFacts {@code true} facts shall be loaded
     * @param loadImages {@code true} images shall be loaded
     * @return a futures to fetch the details from
     */
    Future<HotelDetailsModel> loadDetails(final Context context, final String hotelId, boolean loadFacts, boolean loadImages);

    /**
     * Loads details for the hotel for the given booking parameters.
     * @param context the context
     * @param hotelId the id of the hotel to load
     * @param checkinDate the checkin date
     * @param checkoutDate the checkout date
     * @param guests the number of guests
     * @param rooms the number of rooms
     * @param currencyCode the id of the currency to load details for
     * @param loadRates {@code true} rates shall be loaded
     * @param loadFacts {@code true} facts shall be loaded
     * @param loadImages {@code true} images shall be loaded
     * @param loadAmenities {@code true} amenities shall be loaded
     * @return a futures to fetch the details from
     */
    Future<HotelDetailsModel> loadDetailsForDates(final Context context, final String hotelId, final Calendar checkinDate,
                                                  final Calendar checkoutDate, final int guests, final int rooms, String currencyCode,
                                                  boolean loadRates, boolean loadFacts, boolean loadImages, boolean loadAmenities);

    /**
     * Adds details to the cache.
     *
     * @param model the details to add
     */
    void cacheDetails(HotelDetailsModel model);

    /**
     * Returns details from the cache.
     *
     * @param context the context
     * @param hotelId the hotel id to use for the lookup
     * @return details for the hotel id or {@code null} if no details are in the cache
     */
    HotelDetailsModel getCachedDetails(Context context, String hotelId);

    /**
     * Clears the cache with detail models.
     */
    void clearCache();
}
