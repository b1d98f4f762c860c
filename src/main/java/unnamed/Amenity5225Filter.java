/*
 * A result-list filter for parking. While the flag is false it is inactive and lets every hotel
 * through; when active, only hotels whose getHasParking is true match. Equality and hash depend on
 * the flag alone, so equal settings give equal filters.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * 
 */
public final class Amenity5225Filter implements HotelFilter {
    public final boolean onlyWithParking;

    public Amenity5225Filter(boolean onlyWithParking) {
        this.onlyWithParking = onlyWithParking;
    }

    @Override
    public boolean isActive() {
        return this.onlyWithParking;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        return !this.isActive() || searchResultHotelModel.getHasParking();
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof Amenity5225Filter && this.onlyWithParking == ((Amenity5225Filter) object).onlyWithParking;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.onlyWithParking);
    }
}
