/*
 * Adds the results list fragment once, built from the intent extras, and listens to it.
 * onLoadingResults and onResultLoaded store the latest HotelAvailModel and rebuild the options
 * menu, which offers the map only while that model holds hotels. Choosing the map puts a
 * HotelMapModel into MapModelStore and starts the map with the original search, filter and
 * position flag from this activity's intent.
 */
package com.garnolor.android.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.components.filter.FilterSettings;
import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.android.map.HotelsMapActivityV2;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import unnamed.MapModelStore;

/**
 * Screen of the search results: hosts the results list with the search that the search mask (or
 * the hotel details, for a nearby search) hands over, and opens the map of the found hotels once
 * a result is there.
 */
public class SearchResultActivity extends HrsBaseFragmentActivity implements HotelSearchFragment.SearchResultListener {
    /**
     * Intent extra keys read in onCreate and again in showMap; callers must use these names.
     */
    public static final String EXTRA_CURRENT_POSITION_SEARCH = "currentPositionSearch";
    public static final String EXTRA_FILTER = "extrafilter";
    public static final String EXTRA_SORTING = "extrasorting";
    public static final String EXTRA_SEARCH_PARAM = "searchParam";
    public static final String EXTRA_LOCATION_INPUT = "locationInput";
    public static final String EXTRA_HOTEL_DETAIL_NOT_FOUND = "extraHotelDetailNotFound";
    private static final String TAG_RESULT_LIST = "tagHotelSearchFragment";

    public Toolbar toolbar;
    /**
     * Null while loading or before the first result; it decides whether the map item exists and
     * whether choosing it opens the map.
     */
    private HotelAvailModel hotelAvailModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.ActivityInjectorInitializer.alwaysOk());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity);
        toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up navigation is enabled here; onOptionsItemSelected passes the home item on to the
            // base class.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager still holds the list, which keeps its own state.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG_RESULT_LIST) == null) {
            final Intent intent = getIntent();
            // Missing extras arrive as null, or as false for the position flag.
            final HotelSearchFragment fragment = HotelSearchFragment.newInstance(true,
                    intent.getStringExtra(EXTRA_HOTEL_DETAIL_NOT_FOUND),
                    (FilterSettings) intent.getParcelableExtra(EXTRA_FILTER),
                    (SortingSettings) intent.getParcelableExtra(EXTRA_SORTING),
                    (SearchParameter) intent.getParcelableExtra(EXTRA_SEARCH_PARAM),
                    intent.getStringExtra(EXTRA_LOCATION_INPUT),
                    intent.getBooleanExtra(EXTRA_CURRENT_POSITION_SEARCH, false));
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_wrapper, fragment, TAG_RESULT_LIST)
                    .commit();
        }
    }

    /**
     * Returns the toolbar set up in onCreate; null before onCreate has run.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The map is offered only while a result with hotels is shown.
        if (hotelAvailModel != null && hotelAvailModel.getOfferViews() != null && !hotelAvailModel.getOfferViews().isEmpty()) {
            // Added in code rather than from a menu resource, so the item appears or vanishes each
            // time invalidateOptionsMenu rebuilds the menu.
            menu.add(Menu.NONE, R.id.action_map, Menu.NONE, R.string.Result_Map_Map)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null check covers a tap that lands after onLoadingResults cleared the model but
        // before the menu was rebuilt.
        if (item.getItemId() == R.id.action_map && hotelAvailModel != null) {
            showMap();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The map reads the hotels from MapModelStore; the original search goes along so the map can
     * book with it.
     */
    private void showMap() {
        final HotelMapModel hotelMapModel = new HotelMapModel();
        hotelMapModel.setHotels(hotelAvailModel.getOfferViews());
        hotelMapModel.setSearchTargetGeoPosition(hotelAvailModel.getTargetLocationGeoPosition());
        hotelMapModel.setMaxLocationDistance(hotelAvailModel.getMaxHotelLocationDistance());
        MapModelStore.getInstance().setHotelMapModel(hotelMapModel);

        final Intent intent = getIntent();
        // Filter, search and position flag are taken from the intent this activity started with.
        startActivity(new Intent(this, HotelsMapActivityV2.class)
                .putExtra(HotelsMapActivityV2.EXTRA_ORIGINAL_CURRENT_POSITION_SEARCH,
                        intent.getBooleanExtra(EXTRA_CURRENT_POSITION_SEARCH, false))
                .putExtra(HotelsMapActivityV2.EXTRA_ORIGINAL_SEARCH_PARAM, (SearchParameter) intent.getParcelableExtra(EXTRA_SEARCH_PARAM))
                .putExtra(HotelsMapActivityV2.EXTRA_ORIGINAL_FILTER, (FilterSettings) intent.getParcelableExtra(EXTRA_FILTER)));
    }

    @Override
    public void onLoadingResults() {
        // Clearing the model hides the map item while a new search runs, since the rebuilt menu
        // finds no model.
        hotelAvailModel = null;
        invalidateOptionsMenu();
    }

    @Override
    public void onResultLoaded(HotelAvailModel hotelAvailModel) {
        this.hotelAvailModel = hotelAvailModel;
        // Triggers onCreateOptionsMenu again so the map item follows the new result: shown when
        // there are hotels, hidden for an empty list.
        invalidateOptionsMenu();
    }

    /**
     * The list opens the hotel details itself.
     */
    @Override
    public boolean onHotelSelected(String hotelKey) {
        return false;
    }
}
