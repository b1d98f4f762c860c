/*
 * A result-list filter for non-smoking rooms. It is inactive while the flag is false, and then
 * every hotel matches; when active, only hotels whose getNoSmokingRoom is true pass. Equality and
 * hash use only the flag, so two filters with the same setting are interchangeable.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * 
 */
public final class Amenity3310Filter implements HotelFilter {
    public final boolean onlyNonSmokingRooms;

    public Amenity3310Filter(boolean onlyNonSmokingRooms) {
        this.onlyNonSmokingRooms = onlyNonSmokingRooms;
    }

    @Override
    public boolean isActive() {
        return this.onlyNonSmokingRooms;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        return !this.isActive() || searchResultHotelModel.getNoSmokingRoom();
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof Amenity3310Filter && this.onlyNonSmokingRooms == ((Amenity3310Filter) object).onlyNonSmokingRooms;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.onlyNonSmokingRooms);
    }
}
