/*
 * Hotel filter that accepts search results whose average rating is at least minAvgRating, and
 * accepts every result while the filter is inactive. Two filters are equal when their thresholds
 * compare equal under Double.compare.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Filters hotels by a minimum average rating.
 * You can use {@code minAvgRating = 0.0} to disable this filter.
 */
public final class MinAverageRatingFilter implements HotelFilter {

    public final double minAvgRating;

    public MinAverageRatingFilter(double minAvgRating) {
        this.minAvgRating = minAvgRating;
    }

    public MinAverageRatingFilter() {
        this(0.0);
    }

    @Override
    public boolean isActive() {
        // Zero and negative thresholds both count as inactive.
        return minAvgRating > 0.0;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        Intrinsics.checkNotNullParameter(searchResultHotelModel, "searchResultHotelModel");
        // Example: with a threshold of 3.5, a rating of 3.5 matches and 3.4 does not; with a
        // threshold of 0.0, every model matches.
        return !isActive() || searchResultHotelModel.getAverageRating() >= minAvgRating;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MinAverageRatingFilter)) {
            return false;
        }
        MinAverageRatingFilter other = (MinAverageRatingFilter) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(minAvgRating, other.minAvgRating) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(minAvgRating);
    }

    @Override
    public String toString() {
        return "MinAverageRatingFilter(minAvgRating=" + minAvgRating + ")";
    }
}
