/*
 * Hosts the hot-city list screen with a CityListTabsController built in onCreate. Menu selections,
 * result bundles from fragments and results from LocationSearchActivity all go to that controller,
 * which also shows and hides the load dialog. A counter keeps the dialog up while several loads
 * overlap, so each showLoadDialog needs one matching hideLoadDialog.
 */
package com.garnolor.android.search.searchlocation.searchcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.search.searchlocation.LocationSearchActivity;
import com.garnolor.cn.android.R;

import unnamed.CityListTabsController;
import unnamed.ComponentProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadDialogView;
import unnamed.ResultHandler;

public final class HotCityListActivity extends HrsBaseFragmentActivity implements LoadDialogView {
    /**
     * Keys shared with the city fragments: the current city and the preselected name are read from
     * this activity's intent, and a chosen city travels back under selectedCity.
     */
    public static final String ARG_CURRENT_CITY = "currentCity";
    public static final String ARG_SELECTED_CITY = "selectedCity";
    public static final String ARG_SELECTED_CITY_NAME = "selectedCityName";
    public static final String ARG_SEARCH_PARAM = "searchParamModel";
    public CityListTabsController viewModel;
    /**
     * Number of showLoadDialog calls not yet matched by hideLoadDialog.
     */
    public int loadDialogCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(((ComponentProvider.Companion) null).getInstance());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_city_list);
        viewModel = new CityListTabsController(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ResultHandler resultHandler = viewModel;
        if (resultHandler == null) {
            // The uninitialized check throws if onCreate has not set viewModel, so none of these
            // methods may run before it.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            resultHandler = null;
        }
        // The controller is asked first; only items it does not handle fall through to the default
        // handling.
        if (resultHandler.handleOptionsItem(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the location search started with request code 111 and
        // carrying extras is forwarded; cancelled or unrelated results are ignored.
        if (requestCode == LocationSearchActivity.REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            Bundle it = data.getExtras();
            if (it != null) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                setActivityResult(it);
            }
        }
    }

    @Override
    public void setActivityResult(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        ResultHandler resultHandler = viewModel;
        if (resultHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            resultHandler = null;
        }
        resultHandler.setActivityResult(bundle);
    }

    @Override
    public void showLoadDialog() {
        CityListTabsController cityListTabsController = viewModel;
        if (cityListTabsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            cityListTabsController = null;
        }
        // The controller is asked to show on every call, even when the dialog is already up.
        cityListTabsController.showLoadDialog();
        loadDialogCount++;
    }

    @Override
    public void hideLoadDialog() {
        // Example: two overlapping loads raise the count to 2; the first hide leaves 1 and the
        // dialog stays, and the second reaches 0.
        int i = loadDialogCount;
        loadDialogCount = i - 1;
        // The dialog is hidden only once every pending load has finished
        if (loadDialogCount == 0) {
            CityListTabsController cityListTabsController = viewModel;
            if (cityListTabsController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                cityListTabsController = null;
            }
            cityListTabsController.hideLoadDialog();
        }
    }

    public static final class HotCityListCompanion {
        public HotCityListCompanion() {
        }

        public HotCityListCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final HotCityListCompanion Companion = new HotCityListCompanion(null);
}
