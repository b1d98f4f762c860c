/*
 * Contract for a hotel search-result screen. It covers map state, filter and sort handling,
 * location updates, offline and result checks, messages, dialog and permission callbacks, and
 * resume and pause. Implementations decide the behaviour; callers depend only on these signatures.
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

public interface SearchResultView {

    MapState getCurrentState();

    MapState getSelectedState();

    void refreshList();

    boolean canStartSearch(SearchParameter searchParameter);

    void showResults(FilterViewController filterViewController);

    void hideKeyboard();

    boolean hasFilterApplied();

    /**
     * Returns an Availability derived from the given one and the hotel's availability model.
     */
    Availability applyAvailability(Availability availability, HotelAvailModel hotelAvailModel);

    boolean isInSearchMode();

    void clearFilters();

    boolean isTabSelected(int tabIndex);

    void applyMapState(MapState mapState);

    void showFilterFragment(Fragment filterFragment, View view, FilterParams filterParams, FilterSettings selectedFilter);

    void showSortDialog(UseCaseExecutor executor);

    /**
     * Extracts a radius as a primitive double from a result Intent.
     */
    double readRadius(Intent data);

    boolean isMapVisible();

    boolean isOffline();

    boolean canShowMap();

    void showFragment(Fragment previousFragment);

    /**
     * The radius is a boxed Double, so callers may pass null.
     */
    void updateLocation(boolean fromFavLocation, Double radius, Fragment previousFragment);

    boolean hasResults();

    void showMessage(String offlineHotels);

    void onResume();

    void onViewClicked(View view);

    void onSortSelected(UseCaseExecutor.UseCaseExecutorBuilder builder);


    void onPositiveButtonClick(SimpleDialogFragment dialog);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onPause();

    boolean isHotelAvailable(SearchResultHotelModel hotelModel);
}
