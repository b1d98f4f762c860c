package unnamed;

import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.ArrayList;

public final class SearchResultHotelUtils {

    /**
     * Finds a hotel by id in a list of search result hotels.
     *
     * @param hotelList a list of hotels
     * @param hotelId   the hotelid to find. If {@code null} null is returned
     * @return the hotel or null if the hotel could not be found
     */
    public static SearchResultHotelModel findHotelModelById(
            final ArrayList<SearchResultHotelModel> hotelList, final String hotelId) {
        // Returns null early for a null id or for a list that CollectionUtil.isEmpty reports as
        // empty.
        if (hotelId == null || CollectionUtils.isEmpty(hotelList)) {
            return null;
        }
        for (SearchResultHotelModel hotel : hotelList) {
            // Calling equals on hotelId copes with entries whose key is null. If keys repeat, the
            // first match wins.
            if (hotelId.equals(hotel.getHotelKey())) {
                return hotel;
            }
        }
        return null;

    }

    /**
     * Check in a given hotel availability model if a given hotel id is included
     * @param hotelID the hotel ID to search for
     * @param availModel the availability model to search in
     * @return true if the hotel ID is included in the availability model. Null save
     */
    public static boolean containsHotelId(int hotelID, HotelAvailModel availModel) {
        if (availModel == null) {
            return false;
        }
        final ArrayList<SearchResultHotelModel> hotelList = availModel.offerViews;
        // A model without a hotel list counts as not containing the id.
        if (hotelList == null) {
            return false;
        }
        for (SearchResultHotelModel hotel : hotelList) {
            // Compares the int hotel id, not the string key that findHotelModelById uses. The
            // first match ends the scan.
            if (String.valueOf(hotelID).equals(hotel.getHotelKey())) {
                return true;
            }
        }
        return false;
    }

}
