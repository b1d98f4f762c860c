/*
 * Chooses a comparator for the selected sort type and sorts the caller's list with it, so the list
 * passed in is itself reordered and is also what is returned. The date order is built here from
 * the rating dates; the other orders come from comparator classes. The class holds no state, so
 * one injected instance serves any number of calls.
 */
package unnamed;

import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.hoteldetail.ratings.sorting.RatingSortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Sorts the user ratings of the ratings list in the order the user chose in the sort spinner.
 */
public final class RatingSortingHelper {

    @Inject
    public RatingSortingHelper() {
    }

    /**
     * Sorts the given list in place and returns it: by language puts ratings in the user's
     * language first, by date puts the newest first, by highest or lowest orders by average rating.
     * A null sort type sorts by language.
     */
    public List<HotelUserRating> sort(RatingSortType sortType, List<HotelUserRating> ratings, String language) {
        if (ratings == null) {
            // A null list yields a fresh empty list instead of null, so callers can always iterate
            // the result.
            return new ArrayList<>();
        }
        Comparator<HotelUserRating> comparator;
        if (sortType == null) {
            sortType = RatingSortType.BY_LANGUAGE;
        }
        switch (sortType) {
            case BY_DATE:
                // Passing rhs before lhs reverses compareDates. A rating dated later therefore
                // sorts before an earlier one, and a rating without a date moves to the end.
                comparator = (lhs, rhs) -> compareDates(rhs.getRatingDate(), lhs.getRatingDate());
                break;
            case BY_HIGHEST:
                comparator = new UserRatingComparator();
                break;
            case BY_LOWEST:
                comparator = new RatingComparator();
                break;
            case BY_LANGUAGE:
            default:
                // A null language becomes an empty string, so the comparator always receives a
                // non-null value.
                comparator = new HotelRatingLanguageComparator(language == null ? "" : language);
                break;
        }
        // Collections.sort is stable, so ratings that compare equal keep their incoming order. An
        // unmodifiable list throws here.
        Collections.sort(ratings, comparator);
        return ratings;
    }

    /** Missing dates sort after all dates. */
    private static int compareDates(Date lhs, Date rhs) {
        if (lhs == null || rhs == null) {
            // Two nulls are equal and a single null compares lower. The swapped arguments of the
            // date comparator turn that into last place.
            return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
        }
        return lhs.compareTo(rhs);
    }
}
