/*
 * Shows an extended list of POI search results for a category taken from the launching intent.
 * onCreate injects dependencies, asks the factory for a view model and a controller for that
 * category, initializes the view model, and then wires the controller to it before starting the
 * request for the intent's city. The factory, view model and controller are fields that must be
 * set in that order. Each read of them throws UninitializedPropertyAccessException if the field is
 * still null, and menu selections go to the view model first.
 */
package com.garnolor.android.search.searchlocation.searchpoi;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.PoiSearchController;
import unnamed.PoiSearchViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestHolder;

/**
 * 查看更多入口 Activity
 */
public final class ExtendResultsActivity extends HrsBaseFragmentActivity {

    /**
     * Intent extra key for the category; onCreate reads the same literal string.
     */
    public static final String ARG_CATEGORY = "arg_category";

    /**
     * Category values; a launch without the extra falls back to 0, the brand category.
     */
    public static final int ARG_CATEGORY_BRAND = 0;

    public static final int ARG_CATEGORY_METRO = 1;

    @NonNull
    public static final ExtendResultsCompanion Companion = new ExtendResultsCompanion(null);

    /**
     * Set through setFactory, which rejects null, and read through getFactory.
     */
    public RequestHolder factory;

    @NonNull
    public final RequestHolder getFactory() {
        RequestHolder factory = this.factory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        return factory;
    }

    public PoiSearchController controller;

    public PoiSearchViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so dependencies are in place before base setup and
        // before getFactory is called below.
        this.injectDependencies(((ComponentProvider.Holder) getApplication()).getComponent());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_extend_results);
        int category = getIntent().getIntExtra("arg_category", 0);

        // The category picks both the view model and the controller, so category 1 builds the
        // metro pair.
        this.viewModel = this.getFactory().createViewModel(this, category);
        this.controller = this.getFactory().createController(category);
        PoiSearchViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // The view model is initialized before initController hands it to the controller.
        viewModel.initialize();
        this.initController();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        PoiSearchViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // True means the view model consumed the item; otherwise the base activity handles it.
        return viewModel.handleMenuItem(item) ? true : super.onOptionsItemSelected(item);
    }

    public final void setFactory(@NonNull RequestHolder factory) {
        Intrinsics.checkNotNullParameter(factory, "<set-?>");
        this.factory = factory;
    }

    public final void initController() {
        PoiSearchController controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }
        PoiSearchViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Order matters: the controller gets its view model and its result handler before
        // executeRequest starts the request.
        controller.setViewModel(viewModel);
        controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        controller.registerResultHandler(this);
        // Null when the launcher sets no city_id; it is passed to the request as is.
        String cityId = getIntent().getStringExtra("city_id");
        controller = this.controller;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }

        controller.executeRequest(this, cityId);
    }

    public static final class ExtendResultsCompanion {
        public ExtendResultsCompanion() {
        }

        public ExtendResultsCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
