/*
 * Orders search results by distance in metres, with known distances kept ahead of unknown ones.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.Comparator;

/**
 * Sorts hotels by distance to the target location, nearest first. A negative distance means none
 * is known; such hotels sort after all others.
 */
public class DistanceComparator implements Comparator<SearchResultHotelModel> {

    @Override
    public int compare(final SearchResultHotelModel model1, final SearchResultHotelModel model2) {
        final int distance1 = model1.getDistanceToTargetLocationInMeters();
        final int distance2 = model2.getDistanceToTargetLocationInMeters();
        // For example, -1 against 300 returns 1, placing the hotel without a distance last.
        if (distance1 < 0 && distance2 >= 0) {
            return 1;
        } else if (distance1 >= 0 && distance2 < 0) {
            return -1;
        } else {
            // Reached when both distances are known or both are unknown; two unknowns then compare
            // by their raw values, so -5 comes before -1.
            return Integer.compare(distance1, distance2);
        }
    }

}
