/*
 * Sorts hotel user ratings by average rating, highest first, by swapping the arguments to
 * Double.compare.
 */
package unnamed;

import com.garnolor.android.common.model.ratings.HotelUserRating;

import java.util.Comparator;

public final class UserRatingComparator implements Comparator<HotelUserRating> {
    @Override
    public int compare(final HotelUserRating lhs, final HotelUserRating rhs) {
        return Double.compare(rhs.getAverageRating(), lhs.getAverageRating());
    }
}
