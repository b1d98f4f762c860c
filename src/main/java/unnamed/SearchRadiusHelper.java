/*
 * Computes the widest radius in the user's distance unit and decides whether the current radius
 * filter can still be widened to it.
 */
package unnamed;

import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.searchresult.HotelAvailModel;

/**
 * The search radius that a search with too few hotels can be widened to.
 */
public final class SearchRadiusHelper {

    /** The widest radius offered, in kilometres. */
    private static final double MAX_RADIUS_KM = 50;

    private SearchRadiusHelper() {
    }

    /**
     * The widest radius in the distance unit of the settings.
     */
    public static double getExpandedRadius(DistanceHelper distanceHelper) {
        // In miles the converted value is rounded to a whole number: if kmToMiles returns 31.07,
        // the result is 31.
        return distanceHelper.usesMiles() ? Math.round(distanceHelper.kmToMiles(MAX_RADIUS_KM)) : MAX_RADIUS_KM;
    }

    /**
     * True when the search was limited to a radius that is still smaller than the widest one.
     */
    public static boolean canExpandRadius(HotelAvailModel hotelAvailModel, FilterSettings filterSettings, DistanceHelper distanceHelper) {
        if (hotelAvailModel == null || filterSettings == null) {
            return false;
        }
        double distance = filterSettings.getDistance();
        // A zero or negative distance counts as no radius limit, so there is nothing to widen.
        return distance > 0 && distance < getExpandedRadius(distanceHelper);
    }
}
