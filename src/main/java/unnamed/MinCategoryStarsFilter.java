/*
 * Hotel filter on category stars. A minimum of 0 or less leaves the filter inactive, and then
 * every hotel matches.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

public final class MinCategoryStarsFilter implements HotelFilter {
    public final int minCategoryStars;

    public MinCategoryStarsFilter(int minCategoryStars) {
        this.minCategoryStars = minCategoryStars;
    }

    @Override
    public boolean isActive() {
        return this.minCategoryStars > 0;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        // Example: with a minimum of 3, a hotel of category 4 or 3 matches and one of category 2
        // does not; with a minimum of 0 the category is never read.
        return !this.isActive() || searchResultHotelModel.getCategory() >= this.minCategoryStars;
    }

    // Bit 0 of defaultsMask selects the default value 0
    public MinCategoryStarsFilter(int minCategoryStars, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : minCategoryStars);
    }

    /**
     * Mask 1 replaces the passed 0 with the default 0, giving an inactive filter.
     */
    public MinCategoryStarsFilter() {
        this(0, 1, null);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is enough because the class is final.
        if (!(object instanceof MinCategoryStarsFilter)) {
            return false;
        }
        MinCategoryStarsFilter minCategoryStarsFilter = (MinCategoryStarsFilter)object;
        return this.minCategoryStars == minCategoryStarsFilter.minCategoryStars;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.minCategoryStars);
    }

    @Override
    public String toString() {
        return "MinCategoryStarsFilter(minCategoryStars=" + this.minCategoryStars + ")";
    }
}
