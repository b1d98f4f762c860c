/*
 * Hosts the hotel result map. A marker tap records the hotel key and binds that hotel into a
 * bottom info sheet. Tapping the sheet opens hotel detail with request code 129, and its result
 * either closes this activity or pushes a changed favorite flag into the shared HotelMapModel and
 * the sheet. Hotels are looked up by key in the model held by the MapModelStore singleton. The
 * selected key, the ordered set of picked keys and the context-option helper's hotel are kept in
 * saved instance state. The injected public fields must be set before onCreate builds its helpers.
 */
package com.garnolor.android.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.searchresult.BaseSearchResultHotelModel;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.util.OnSingleClickListener;
import com.garnolor.android.hoteldetail.information.CleanAndSafeInformationDialog;
import com.garnolor.android.searchresult.SearchResultContextOptionSelectionHelper;
import com.garnolor.android.searchresult.greenstay.GreenStayActivity;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.BluetoothHelper;
import unnamed.HotelDetailNavigator;
import unnamed.DateUtils2;
import unnamed.DistanceHelper;
import unnamed.FeatureFlagger;
import unnamed.HotelFavoriteStatusUpdater;
import unnamed.SearchResultContextOptionSelectionHelperFactory;
import unnamed.MapFactory;
import unnamed.MapFragmentContract;
import unnamed.MapModelStore;
import unnamed.SearchParameterPersister;
import unnamed.SearchResultHotelUtils;
import unnamed.SimpleAnimationListener;
import unnamed.StringUtils3;

public class HotelsMapActivityV2 extends BaseMapActivityV2 implements HotelFavoriteStatusUpdater {
    /**
     * Intent extra keys; of these, only the current-position flag is read in this class.
     */
    public static final String EXTRA_ORIGINAL_CURRENT_POSITION_SEARCH = "extra_original_current_position_search";
    public static final String EXTRA_ORIGINAL_SEARCH_PARAM = "extra_original_search_params";
    public static final String EXTRA_ORIGINAL_FILTER = "extra_original_filter";

    /**
     * Passed straight through to openHotelDetail, together with mapSettingsHelper.
     */
    public FeatureFlagger mapDataProvider;
    public DistanceHelper mapSettingsHelper;
    public BluetoothHelper mapDataFactory;
    public SearchResultContextOptionSelectionHelperFactory contextOptionSelectionHelperFactory;
    public SearchParameterPersister.Factory searchParameterProviderFactory;

    /**
     * Key of the hotel last shown in the sheet; onActivityResult applies a returned favorite flag
     * to this key.
     */
    public String selectedHotelKey;
    /**
     * LinkedHashSet keeps the first-pick order and drops repeats, so picking A, B, A leaves [A,
     * B].
     */
    public Set<String> selectedHotelKeys = new LinkedHashSet<>();

    public SearchResultContextOptionSelectionHelper contextOptionSelectionHelper;
    public SearchParameterPersister searchParameterProvider;

    @Override
    public MapFragmentContract createMapFragment(MapFactory mapFactory) {
        return mapFactory.createFragment(false);
    }

    @Override
    public void onMarkerSelected(String hotelKey) {
        // The key is recorded before the sheet is shown, so it is kept even when the model lookup
        // finds nothing.
        addSelectedHotelKey(hotelKey);
        showHotelInfoSheetFor(hotelKey);
    }

    @Override
    public void onInfoWindowClicked(String hotelKey) {
        SearchParameter searchParameter = searchParameterProvider.getSearchParameter();
        // Defaults to false when the extra is absent.
        boolean currentPositionSearch = getIntent().getExtras().getBoolean(EXTRA_ORIGINAL_CURRENT_POSITION_SEARCH, false);
        HotelMapModel hotelMapModel = MapModelStore.getInstance().getHotelMapModel();
        // Without a stored model there is nothing to pass on, so no detail screen is opened.
        if (hotelMapModel == null) {
            return;
        }
        // The request code 129 must match the check in onActivityResult, or returned favorite
        // changes are ignored.
        HotelDetailNavigator.openHotelDetail(this, 129,
                null,
                hotelKey,
                searchParameter,
                currentPositionSearch,
                hotelMapModel,
                false,
                null,
                null,
                null,
                mapDataProvider,
                mapSettingsHelper,
                Float.NaN,
                Float.NaN);
    }

    public final void showHotelInfoSheetFor(String hotelKey) {
        ((MapFragmentContract) mapFragment).setSelectedHotel(hotelKey);
        mapFragment.setSelectedCorporateLocation(null);
        selectedHotelKey = hotelKey;
        HotelMapModel hotelMapModel = MapModelStore.getInstance().getHotelMapModel();
        if (hotelMapModel != null) {
            SearchResultHotelModel resultHotelModel = SearchResultHotelUtils.findHotelModelById(hotelMapModel.getHotels(), hotelKey);
            // An unknown key leaves the sheet unchanged, although selectedHotelKey has already
            // been replaced.
            if (resultHotelModel != null) {
                showHotelInfoSheet(resultHotelModel);
            }
        }
    }

    public final void addSelectedHotelKey(String selectedHotelKey) {
        selectedHotelKeys.add(selectedHotelKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data from the detail screen opened under code 129 is handled
        // here.
        if (requestCode == 129
                && resultCode == Activity.RESULT_OK && data != null) {
            // When the detail screen asks not to return to the map, this activity also finishes
            // with RESULT_OK.
            if (data.getBooleanExtra("extraDontGoToMap", false)) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                boolean favoriteStatus = data.getBooleanExtra("favoriteStatus", false);
                // Applied to selectedHotelKey, the hotel that was in the sheet when the detail
                // screen was opened.
                updateHotelFavoriteStatus(selectedHotelKey, favoriteStatus);
            }
        }
        // The option helper sees every result, whatever its request or result code.
        contextOptionSelectionHelper.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchParameterProvider = searchParameterProviderFactory.create(false);
        contextOptionSelectionHelper = contextOptionSelectionHelperFactory.create(this);
        // Favorite changes made through the helper come back through updateHotelFavoriteStatus.
        contextOptionSelectionHelper.setFavoriteStatusUpdater(this);
        // On recreation the picked-key set is restored only if the saved list is non-empty;
        // otherwise it keeps its empty initial value.
        if (savedInstanceState != null) {
            //noinspection unchecked
            if (!StringUtils3.isEmpty((ArrayList) savedInstanceState.getParcelableArrayList("selectedHotelKeys"))) {
                //noinspection unchecked
                selectedHotelKeys = new LinkedHashSet<>((ArrayList) savedInstanceState.getParcelableArrayList("selectedHotelKeys"));
            }

            selectedHotelKey = savedInstanceState.getString("selectedHotelKey");
            contextOptionSelectionHelper.setSelectedHotel((SearchResultHotelModel) savedInstanceState.getSerializable("hotelToAddToFavorites"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An empty set is not written at all, which the restore path treats the same as empty.
        if (!StringUtils3.isEmpty(selectedHotelKeys)) {
            outState.putStringArrayList("selectedHotelKeys", new ArrayList<>(selectedHotelKeys));
        }
        outState.putString("selectedHotelKey", selectedHotelKey);
        outState.putSerializable("hotelToAddToFavorites", contextOptionSelectionHelper.getSelectedHotel());
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getContentLayout() {
        return R.layout.hotels_map_v2;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Binds the hotel into the sheet with one click listener that dispatches on the clicked view
     * id: the click layer opens hotel detail, the inspection container shows the clean-and-safe
     * dialog, and the green stay view starts GreenStayActivity.
     */
    public void showHotelInfoSheet(SearchResultHotelModel hotel) {
        markerDetailsView.bindHotel(hotel, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (v.getId() == R.id.click_layer) {
                    onInfoWindowClicked(hotel.getHotelKey());
                } else if (v.getId() == R.id.inspection_container) {
                    CleanAndSafeStatus info = hotel.getCleanAndSafeStatus();
                    // No dialog is shown when the hotel has no clean-and-safe status.
                    if (info != null) {
                        CleanAndSafeInformationDialog.newInstance(HotelsMapActivityV2.this, info.getProgramName(), info.getLink()).show(getSupportFragmentManager().beginTransaction(), CleanAndSafeInformationDialog.class.getSimpleName());
                    }
                } else if (v.getId() == R.id.green_stay_view) {
                    Intent intent = new Intent(HotelsMapActivityV2.this, GreenStayActivity.class);
                    DateUtils2.startActivityWithDefaultAnimation(HotelsMapActivityV2.this, intent);
                }
            }
        }, contextOptionSelectionHelper);
        // The fragment gets the sheet height only after the slide-in animation ends, when the
        // sheet is fully in place.
        sheetAnimator.animateIn(markerDetailsView, new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation){
                ((MapFragmentContract) mapFragment).onInfoSheetIsShown(markerDetailsView.getHeight());
            }
        });
    }

    @Override
    public void updateHotelFavoriteStatus(String hotelKey, boolean favoriteStatus) {
        // The cached model is updated so a later rebind shows the new state; the sheet icon is set
        // even when the hotel key is not found.
        HotelMapModel hotelMapModel = MapModelStore.getInstance().getHotelMapModel();
        if (hotelMapModel != null) {
            BaseSearchResultHotelModel resultHotelModel = SearchResultHotelUtils.findHotelModelById(hotelMapModel.getHotels(), hotelKey);
            if (resultHotelModel != null) {
                resultHotelModel.setFavorite(favoriteStatus);
            }
        }
        markerDetailsView.setFavorite(favoriteStatus);
    }
}
