/*
 * Hosts the location search screen and acts as its load-dialog callback; result bundles arriving
 * through setActivityResult are forwarded to the view model built in onCreate.
 */
package com.garnolor.android.search.searchlocation;

import android.os.Bundle;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadDialogView;
import unnamed.ResultHandler;

public final class LocationSearchActivity extends HrsBaseFragmentActivity implements LoadDialogView {
    public static final String SEARCH_TYPE = "searchType";
    /**
     * Values for the SEARCH_TYPE extra, for city search or point-of-interest search.
     */
    public static final int SEARCH_TYPE_CITY = 0;
    public static final int SEARCH_TYPE_POI = 1;
    /**
     * HotCityListActivity checks for this request code in onActivityResult before it takes the
     * returned extras.
     */
    public static final int REQUEST_CODE_SEARCH = 111;

    /**
     * Null until onCreate builds it, which is why setActivityResult checks it.
     */
    public LocationSearchViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(((ComponentProvider.Companion) null).getInstance());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_search);
        viewModel = new LocationSearchViewModel(this);
    }

    @Override
    public void setActivityResult(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The view model is used here as a ResultHandler; before onCreate has run the bundle is
        // dropped.
        ResultHandler resultHandler = viewModel;
        if (resultHandler != null) {
            resultHandler.setActivityResult(bundle);
        }
    }

    @Override
    public void hideLoadDialog() {
    }

    @Override
    public void showLoadDialog() {
    }

    public static final class LocationSearchCompanion {
        public LocationSearchCompanion() {
        }

        public LocationSearchCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final LocationSearchCompanion Companion = new LocationSearchCompanion(null);
}
