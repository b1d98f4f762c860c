/*
 * A HotelFilter set by one limit in kilometres, checked against the hotel's distance in metres.
 * equals and hashCode use only that limit, so two filters with the same limit count as equal.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * Passes the hotels within the given distance (km) of the search target; zero or less lets every
 * hotel pass.
 */
public final class DistanceFilter implements HotelFilter {
    public final double maxDistanceKm;

    public DistanceFilter(double maxDistanceKm) {
        this.maxDistanceKm = maxDistanceKm;
    }

    @Override
    public boolean isActive() {
        return this.maxDistanceKm > 0.0d;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        // For example, a limit of 2.5 passes a hotel 2500 m away and rejects one 2501 m away.
        return !this.isActive() || searchResultHotelModel.getDistanceToTargetLocationInMeters() <= this.maxDistanceKm * 1000.0d;
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof DistanceFilter && this.maxDistanceKm == ((DistanceFilter) object).maxDistanceKm;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.maxDistanceKm);
    }
}
