/*
 * Search-result filter that keeps only hotels whose green-stay status exists and is active when it
 * is switched on. When it is off, every hotel passes.
 */
package unnamed;

import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * Keeps the hotels with an active green-stay certification when chosen.
 */
public final class GreenStayFilter implements HotelFilter {
    public final boolean onlyGreenStay;

    public GreenStayFilter(boolean onlyGreenStay) {
        this.onlyGreenStay = onlyGreenStay;
    }

    @Override
    public boolean isActive() {
        return onlyGreenStay;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        GreenStayStatus status = searchResultHotelModel.getGreenStayStatus();
        // Off: true for every hotel. On: a hotel with no status, or with an inactive one, is
        // dropped.
        return !isActive() || (status != null && status.getActive());
    }

    @Override
    public boolean equals(Object object) {
        // Value equality on the flag alone, so two filters with the same setting are
        // interchangeable; hashCode uses the same field.
        return this == object || object instanceof GreenStayFilter && onlyGreenStay == ((GreenStayFilter) object).onlyGreenStay;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(onlyGreenStay);
    }
}
