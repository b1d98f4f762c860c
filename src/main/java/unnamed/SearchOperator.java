/*
 * Holds the query text and two MapState references for the SearchResultView contract, and leaves
 * most view callbacks empty. applyMapState sets the current state and clearFilters copies it into
 * the selected state. hasFilterApplied compares the two by reference, so a filter counts as
 * applied only while a selected state exists that is not the same object as the current one.
 * Search mode follows from the query alone, and canShowMap follows from the flag that
 * getSearchType reads.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

/**
 * The kind of search the result list runs: the free-text query typed into the search, and whether
 * it is the new search, whose server-side filters leave out the extended filters.
 */
public class SearchOperator implements SearchResultView {

    /**
     * Starts empty rather than null because isInSearchMode calls isEmpty on it, so setQuery must
     * not be given null.
     */
    private String query = "";

    // The place the search is centred on; the filters pick one and the search applies it.
    private MapState currentState;
    private MapState selectedState;

    /**
     * True for the new search; the last-used filters then skip the extended filters.
     */
    public boolean getSearchType() {
        // Reads the static flag on every call, so a change of the flag shows up without a new
        // operator.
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
        // The model is ignored, and the given controller comes back unchanged, even when it is
        // null.
        return current;
    }

    // The operator keeps the search state only; the list fragment owns the views, so the view
    // callbacks of the contract have nothing to do here.

    @Override public MapState getCurrentState() { return currentState; }

    /**
     * Null until clearFilters first runs; nothing else here assigns it.
     */
    @Override public MapState getSelectedState() { return selectedState; }

    /**
     * Only the current state changes. After clearFilters with state A, applying B leaves A
     * selected and B current, so hasFilterApplied returns true.
     */
    @Override public void applyMapState(MapState mapState) { currentState = mapState; }

    /** A typed query puts the list in search mode. */
    @Override public boolean isInSearchMode() { return !query.isEmpty(); }

    @Override public void clearFilters() { selectedState = currentState; }

    /**
     * The comparison is by reference, so an equal but distinct MapState still counts as an applied
     * filter.
     */
    @Override public boolean hasFilterApplied() { return selectedState != null && selectedState != currentState; }

    @Override public boolean isMapVisible() { return false; }

    /** The new search offers the narrowed amenity keys (see getSearchType). */
    @Override public boolean canShowMap() { return getSearchType(); }

    @Override public boolean isOffline() { return false; }

    @Override public boolean isTabSelected(int tabIndex) { return false; }

    /**
     * The intent is not read; the radius is always 0.
     */
    @Override public double readRadius(Intent data) { return 0; }

    /**
     * Any non-null parameter may start a search; its contents are not checked.
     */
    @Override public boolean canStartSearch(SearchParameter searchParameter) { return searchParameter != null; }

    /**
     * Returns the availability passed in, without reading the model.
     */
    @Override public Availability applyAvailability(Availability availability, HotelAvailModel hotelAvailModel) { return availability; }

    @Override public boolean hasResults() { return false; }

    /** Asked of the result list's last entry: the footer entry, not a hotel, is its load-more row. */
    @Override public boolean isHotelAvailable(SearchResultHotelModel hotelModel) { return hotelModel != null && hotelModel.isFooter(); }

    @Override public void refreshList() { }

    @Override public void showResults(FilterViewController filterViewController) { }

    @Override public void hideKeyboard() { }

    @Override public void showFilterFragment(Fragment filterFragment, View view, FilterParams filterParams, FilterSettings selectedFilter) { }

    @Override public void showSortDialog(UseCaseExecutor executor) { }

    @Override public void showFragment(Fragment previousFragment) { }

    @Override public void updateLocation(boolean fromFavLocation, Double radius, Fragment previousFragment) { }

    @Override public void showMessage(String offlineHotels) { }

    @Override public void onResume() { }

    @Override public void onViewClicked(View view) { }

    @Override public void onSortSelected(UseCaseExecutor.UseCaseExecutorBuilder builder) { }

    @Override public void onPositiveButtonClick(SimpleDialogFragment dialog) { }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    @Override public void onPause() { }
}
