/*
 * Shows a vertical list of POI search results handed in through the launching Intent and sends the
 * user's choice back to the caller. onCreate injects dependencies, sets the layout, then runs
 * setupToolbar and setupList. setupList reads the serialized list under AGR_EXTRA_POI and the
 * keyword under AGR_SEARCH_KEYWORD and feeds both to a SearchPoiAdapter, which calls back through
 * the ItemClickListener methods. Brand and POI taps end the screen with the chosen
 * FuzzySearchPoiModel attached and RESULT_OK. Hotel taps instead build a HotelDetailsModel and
 * pass it to HotelDetailNavigator.openHotelDetail. The language helper must be set before
 * setupList runs, since the adapter and the hotel name lookup both read it.
 */
package com.garnolor.android.search.searchlocation.searchpoi.fuzzysearchpoi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.cn.android.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ChinaLanguageHelper;
import unnamed.ComponentProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.HotelDetailNavigator;
import unnamed.HotelDetailsModelBuilder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SearchPoiAdapter;

public final class ExtraSearchResultsActivity extends HrsBaseFragmentActivity implements SearchPoiAdapter.ItemClickListener {
    /**
     * Extra key for the ArrayList of FuzzySearchPoiModel rows shown in the list; setupList reads
     * it, and the returned result Intent still carries it because returnSelectedPoi reuses the
     * launching Intent.
     */
    public static final String AGR_EXTRA_POI = "extra_poi";
    public static final String AGR_SEARCH_KEYWORD = "search_keyword";
    public static final Companion Companion = new Companion(null);
    public SearchPoiAdapter adapter;
    public ChinaLanguageHelper chinaLanguageHelper;
    /**
     * Holds the text read from AGR_SEARCH_KEYWORD, not a POI, and is handed to the adapter with
     * the list; it stays empty when the Intent has no extras.
     */
    public String extraPoi = "";
    public LinearLayoutManager layoutManager;
    /**
     * Stays null when the extras are missing or hold something other than an ArrayList, in which
     * case setupList never gives the adapter any data.
     */
    public ArrayList<FuzzySearchPoiModel> pois;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds detail data from the tapped row (uid as key, name picked by the language helper,
     * empty street) and opens the hotel detail screen. Rating and category come from getters that
     * turn empty text into "0.0" and "0", so a blank value parses to zero; other non-numeric text,
     * including in the location id, makes the parse throw NumberFormatException.
     */
    public final void openHotelDetails(FuzzySearchPoiModel fuzzySearchPoiModel) {
        double rating = Double.parseDouble(fuzzySearchPoiModel.getRating());
        int category = Integer.parseInt(fuzzySearchPoiModel.getCategory());
        HotelDetailsModel detailsFormData = new HotelDetailsModelBuilder().hotelKey(fuzzySearchPoiModel.getUid()).hotelName(fuzzySearchPoiModel.getLocalizedName(getChinaLanguageHelper().isChinese())).locationId(Integer.parseInt(fuzzySearchPoiModel.getLocationId())).street("").averageRating(rating).category(category).build();
        HotelDetailNavigator.openHotelDetail(this, 100, fuzzySearchPoiModel.getUid(), detailsFormData, null, false);
    }

    /**
     * Returns the helper set through setChinaLanguageHelper, or throws
     * UninitializedPropertyAccessException when it was never set, so callers never receive null.
     */
    public final ChinaLanguageHelper getChinaLanguageHelper() {
        ChinaLanguageHelper chinaLanguageHelper = this.chinaLanguageHelper;
        if (chinaLanguageHelper != null) {
            return chinaLanguageHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chinaLanguageHelper");
        return null;
    }

    public void onBrandItemClicked(FuzzySearchPoiModel fuzzySearchPoiModel) {
        Intrinsics.checkNotNullParameter(fuzzySearchPoiModel, "brandItem");
        // Brand taps and POI taps share one outcome: the row goes back to the caller and this
        // screen closes.
        returnSelectedPoi(fuzzySearchPoiModel);
    }

    public void onCreate(Bundle bundle) {
        // setupList reads getChinaLanguageHelper, so whatever sets the helper has to run before
        // it. setupToolbar and setupList look views up by id, so they must follow setContentView.
        injectDependencies(ComponentProvider.Companion.getComponent());
        super.onCreate(bundle);
        setContentView(R.layout.activity_fuzzy_search_extra);
        setupToolbar();
        setupList();
    }

    public void onHotelItemClicked(FuzzySearchPoiModel fuzzySearchPoiModel) {
        Intrinsics.checkNotNullParameter(fuzzySearchPoiModel, "hotelItem");
        openHotelDetails(fuzzySearchPoiModel);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item id is left to the superclass; the checked id closes the screen the same
        // way as the back button and reports the event as handled.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public void onPoiItemClicked(FuzzySearchPoiModel fuzzySearchPoiModel) {
        Intrinsics.checkNotNullParameter(fuzzySearchPoiModel, "poiItem");
        returnSelectedPoi(fuzzySearchPoiModel);
    }

    public final void setChinaLanguageHelper(ChinaLanguageHelper chinaLanguageHelper) {
        Intrinsics.checkNotNullParameter(chinaLanguageHelper, "<set-?>");
        this.chinaLanguageHelper = chinaLanguageHelper;
    }

    public final void setupList() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(AGR_EXTRA_POI);
            // A value of another type becomes null here, so a wrong extra leaves pois null instead
            // of failing on the cast.
            if (!(serializable instanceof ArrayList)) {
                serializable = null;
            }
            this.pois = (ArrayList) serializable;
            // Reads the search keyword as a string, falling back to empty text when no string is
            // stored there.
            String string = bundle.getString(AGR_SEARCH_KEYWORD, "");
            Intrinsics.checkNotNullExpressionValue(string, "bundle.getString(AGR_SEARCH_KEYWORD, \"\")");
            this.extraPoi = string;
        }
        // The adapter is created without a list; rows arrive later through updateData, after the
        // adapter is attached to the RecyclerView.
        this.adapter = new SearchPoiAdapter(this, getChinaLanguageHelper(), (ArrayList) null, this, 4, (DefaultConstructorMarker) null);
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int listId = com.garnolor.cn.android.R.id.rv_extra_list;
        // Both lookups use the same id, so the layout manager and the adapter end up on the same
        // RecyclerView.
        RecyclerView recyclerView = (RecyclerView) findViewById(listId);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manager");
            linearLayoutManager = null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView adapterRecyclerView = (RecyclerView) findViewById(listId);
        SearchPoiAdapter searchPoiAdapter = this.adapter;
        if (searchPoiAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            searchPoiAdapter = null;
        }
        adapterRecyclerView.setAdapter(searchPoiAdapter);
        ArrayList<FuzzySearchPoiModel> poiList = this.pois;
        // Without a list the RecyclerView stays attached but empty.
        if (poiList != null) {
            SearchPoiAdapter dataAdapter = this.adapter;
            if (dataAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                dataAdapter = null;
            }
            dataAdapter.updateData(poiList, this.extraPoi);
        }
    }

    /**
     * Adds the row under "selected_poi_info" to the Intent that started this screen, so the result
     * also still holds the original list and keyword extras. It then sets RESULT_OK and finishes.
     */
    public final void returnSelectedPoi(FuzzySearchPoiModel fuzzySearchPoiModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_poi_info", fuzzySearchPoiModel);
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The title and the up arrow are applied only when setting the toolbar yields an action bar.
     */
    public final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(com.garnolor.cn.android.R.id.hrs_toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.Location_Search_ExtraPois);
        }
    }

    public void showMore(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }
}
