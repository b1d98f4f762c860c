/*
 * A result-list filter for restaurants. A false flag makes it inactive, so every hotel matches; a
 * true flag lets only hotels whose getHasRestaurant is true pass. equals and hashCode compare just
 * the flag, so filters with the same setting are equal.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * 
 */
public final class Amenity5430Filter implements HotelFilter {
    public final boolean onlyWithRestaurant;

    public Amenity5430Filter(boolean onlyWithRestaurant) {
        this.onlyWithRestaurant = onlyWithRestaurant;
    }

    @Override
    public boolean isActive() {
        return this.onlyWithRestaurant;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        return !this.isActive() || searchResultHotelModel.getHasRestaurant();
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof Amenity5430Filter && this.onlyWithRestaurant == ((Amenity5430Filter) object).onlyWithRestaurant;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.onlyWithRestaurant);
    }
}
