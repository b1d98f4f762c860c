/*
 * Static counting helper over child accommodation criteria; the private constructor keeps it from
 * being instantiated.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;

import java.util.List;

public final class SearchUtils {

    private SearchUtils() {
    }

    /**
     * The children who need a room of their own: all but those sleeping in the parents' bed.
     */
    public static int countExtraChildRooms(List<HRSHotelChildAccommodationCriterion> children) {
        int count = 0;
        if (children != null) {
            for (HRSHotelChildAccommodationCriterion child : children) {
                // The constant comes first, so a child with a null accommodation is counted
                // instead of failing. A null list gives 0.
                if (!"parentsBed".equals(child.getChildAccommodation())) {
                    count++;
                }
            }
        }
        return count;
    }
}
