package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.model.ratings.HotelUserRating;

import java.util.Comparator;

/**
 * Helper class which implements a Comparator for hotel user ratings regarding to their average rating
 */

public final class RatingComparator implements Comparator<HotelUserRating> {

    @Override
    public int compare(HotelUserRating lhs, HotelUserRating rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        // Ascending by average. Double.compare puts -0.0 before 0.0 and NaN after all numbers.
        return (Double.compare(lhs.getAverageRating(), rhs.getAverageRating()));
    }
}
