/*
 * Narrows hotel search results to those carrying the top-quality seal when switched on, and lets
 * every hotel through when off. Equality and hash follow the single flag, so two filters with the
 * same setting are interchangeable, for example as set members.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * 
 */
public final class TopQualityFilter implements HotelFilter {
    public final boolean onlyTopQuality;

    public TopQualityFilter(boolean onlyTopQuality) {
        this.onlyTopQuality = onlyTopQuality;
    }

    @Override
    public boolean isActive() {
        return this.onlyTopQuality;
    }

    @Override
    public boolean matches(SearchResultHotelModel searchResultHotelModel) {
        // An inactive filter returns true before the model is read.
        return !this.isActive() || searchResultHotelModel.getTopQualitySeal();
    }

    @Override
    public boolean equals(Object object) {
        return this == object || object instanceof TopQualityFilter && this.onlyTopQuality == ((TopQualityFilter) object).onlyTopQuality;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.onlyTopQuality);
    }
}
