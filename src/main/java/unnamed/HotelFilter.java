/*
 * Contract the local filter helper applies to each hotel: it asks isActive first and calls matches
 * only for active filters.
 */
package unnamed;

import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * One criterion of the search-result filter: an inactive filter lets every hotel pass.
 */
public interface HotelFilter {

    boolean isActive();

    boolean matches(SearchResultHotelModel searchResultHotelModel);
}
