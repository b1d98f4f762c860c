package unnamed;

import com.garnolor.android.common.searchresult.HotelAvailModel;

/**
 * The kind of search the result list runs: the free-text query typed into the search, and whether
 * it is the new search, whose server-side filters leave out the extended filters.
 */
public class SearchOperator {

    private String query = "";

    /**
     * True for the new search; the last-used filters then skip the extended filters.
     */
    public boolean getSearchType() {
        return FeatureFlags2.useNewSearch;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * The controller that shows the given result; the list keeps its controller for every result.
     */
    public HotelSearchViewController resolveViewController(HotelSearchViewController current, HotelAvailModel hotelAvailModel) {
        return current;
    }
}
