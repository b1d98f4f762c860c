/*
 * Narrows hotel search results to wellness hotels when switched on, and accepts every hotel when
 * off; equality and hash depend only on the flag.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * 
 */
public final class WellnessFilter implements HotelFilter {
    public final boolean onlyWellness;

    public WellnessFilter(boolean onlyWellness) {
        this.onlyWellness = onlyWellness;
    }

    @Override
    public boolean isActive() {
        return this.onlyWellness;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        // An inactive filter returns true without reading the model.
        return !this.isActive() || searchResultHotelModel.getWellnessHotel();
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof WellnessFilter && this.onlyWellness == ((WellnessFilter) object).onlyWellness;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which stays consistent with
        // equals on the flag.
        return Boolean.hashCode(this.onlyWellness);
    }
}
