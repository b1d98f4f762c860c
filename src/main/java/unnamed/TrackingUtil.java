/*
 * Copies search and offer details into a tracking bundle under fixed keys, and counts adults from
 * room numbers. Each part is skipped when its source is null.
 */
package unnamed;

import android.os.Bundle;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.search.SearchParameter;

/**
 * Adds the search and the chosen offer to a tracking bundle.
 */
public class TrackingUtil {

    /** Adults of a search: one per single room, two per double room, none for extra child rooms. */
    public static int calculateAdultCount(int singleRooms, int doubleRooms, int childRooms) {
        // childRooms is not used: for example, 1 single and 2 double rooms give 1 + 2 × 2 = 5.
        return singleRooms + 2 * doubleRooms;
    }

    public void addTrackingData(SearchParameter searchParameter, HotelDetailRateManager rateManager, Bundle bundle) {
        if (searchParameter != null) {
            bundle.putInt("searchSingleRoomCount", searchParameter.getSingleRooms());
            bundle.putInt("searchDoubleRoomCount", searchParameter.getDoubleRooms());
            // A missing date leaves its key out rather than writing a placeholder.
            if (searchParameter.getCheckInDate() != null) {
                bundle.putLong("searchCheckIn", searchParameter.getCheckInDate().getTimeInMillis());
            }
            if (searchParameter.getCheckOutDate() != null) {
                bundle.putLong("searchCheckOut", searchParameter.getCheckOutDate().getTimeInMillis());
            }
        }
        // The hotel key is added only when a rate manager exists and holds an offer.
        if (rateManager != null && rateManager.getHotelOffer() != null) {
            bundle.putString("hotelId", rateManager.getHotelOffer().getHotelKey());
        }
    }
}
