/*
 * Lets the user pick one POI from a list passed in as JSON and returns it to the caller. onCreate
 * sets the content view and toolbar, and then showPoiFragment parses the list from the intent and
 * hosts it in an ExtraPoiFragment, reusing one already attached under the same tag. The fragment
 * reports a tap through onListFragmentInteraction. That method copies the chosen item into a
 * PoiModel, attaches it to this activity's intent as the result, and finishes.
 */
package com.garnolor.android.search.searchlocation.searchpoi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.model.searchlocation.PoiLocation;
import com.garnolor.android.common.model.searchlocation.RecommendPoiChildModel;
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;
import com.garnolor.cn.android.R;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.ComponentProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GsonUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IsoDateFormats;
import com.google.gson.Gson;

/**
 * Implementing the listener is required, because ExtraPoiFragment.onAttach throws if its host does
 * not.
 */
public final class ExtraPoiActivity extends HrsBaseFragmentActivity implements ExtraPoiFragment.OnListFragmentInteractionListener {

    /**
     * Extra holding the POI list as a JSON string; without it no fragment is shown.
     */
    public static final String EXTRA_POI_DATA = "extra_poi";

    /**
     * Extra holding the POI type string, which defaults to "0" when absent.
     */
    public static final String EXTRA_POI_TYPE = "extra_type";

    /**
     * Tag used both to find a restored fragment and to add a new one.
     */
    public static final String POI_FRAGMENT_TAG = "ExtraPoiFragment";

    @NonNull
    public static final ExtraPoiCompanion Companion = new ExtraPoiCompanion(null);

    public ExtraPoiFragment extraPoiFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.injectDependencies(((ComponentProvider.Holder) getApplication()).getComponent());
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_extra_poi);
        this.initToolbar();
        this.showPoiFragment();
    }

    @Override
    public void onListFragmentInteraction(@NonNull String type, @NonNull RecommendPoiChildModel item) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(item, "item");
        PoiModel poiModel = new PoiModel();
        poiModel.setName(item.getName());
        poiModel.setNameEn(item.getNameEn());
        PoiLocation location = item.getLocation();
        // Coordinates are copied only when the item has a location; otherwise lat and lng are left
        // unset on the model.
        if (location != null) {
            poiModel.setLat(location.getLat());
            poiModel.setLng(location.getLng());
        }
        poiModel.setLocationId(item.getLocationid());
        // The type stored is the item's own, not the type argument passed to this method.
        poiModel.setType(item.getType());
        // The result rides on the intent that launched this activity, under "selected_poi_info",
        // so the extras that intent already carried are returned as well.
        this.getIntent().putExtra("selected_poi_info", poiModel);
        this.setResult(RESULT_OK, this.getIntent());
        this.finish();
    }

    public final void setUpToolbar(@StringRes int resTitle) {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.hrs_toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        // The up arrow and title are set only if a support action bar exists after the toolbar is
        // installed.
        if (supportActionBar != null) {
            ActionBar actionBar = supportActionBar;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(resTitle);
        }
    }

    public final void showPoiFragment() {
        Intent intent = this.getIntent();
        ExtraPoiFragment fragment = null;
        String poiJson;
        if (intent != null) {
            poiJson = intent.getStringExtra("extra_poi");
        } else {
            poiJson = null;
        }

        Intent typeIntent = this.getIntent();
        String poiType;
        // A missing intent and a missing extra both give type "0".
        if (typeIntent == null || (poiType = typeIntent.getStringExtra("extra_type")) == null) {
            poiType = "0";
        }

        Object poi;
        if (poiJson != null) {
            // PoiListType carries the generic list type, so Gson builds RecommendPoiChildModel
            // elements instead of untyped maps.
            Type type = (new PoiListType()).getType();
            Gson gson = IsoDateFormats.getIsoDateFormat();
            poi = !(gson instanceof Gson) ? gson.fromJson(poiJson, type) : GsonUtil.fromJson(gson, poiJson, type);
        } else {
            poi = null;
        }

        List poiList = (List) poi;
        // A null list leaves the content area empty; this happens when the extra is missing or the
        // JSON parses to null.
        if (poiList != null) {
            // After recreation the fragment manager restores the tagged fragment, so that fragment
            // is reused instead of a second copy being created over it.
            Fragment existingFragment = this.getSupportFragmentManager().findFragmentByTag("ExtraPoiFragment");
            ExtraPoiFragment existingPoiFragment = existingFragment instanceof ExtraPoiFragment ? (ExtraPoiFragment) existingFragment : null;
            this.extraPoiFragment = existingPoiFragment == null ? ExtraPoiFragment.Companion.create(poiType, poiList) : existingPoiFragment;
            // The transaction runs only when no tagged fragment is attached, for example on first
            // launch.
            if (this.getSupportFragmentManager().findFragmentByTag("ExtraPoiFragment") == null) {
                FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                ExtraPoiFragment poiFragment = this.extraPoiFragment;
                if (poiFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("extraPoiFragment");
                } else {
                    fragment = poiFragment;
                }

                fragmentTransaction.replace(R.id.extra_poi_content, fragment, "ExtraPoiFragment").commit();
            }
        }

    }

    public final void initToolbar() {
        this.setUpToolbar(R.string.Location_Search_ExtraPois);
    }

    public static final class ExtraPoiCompanion {
        public ExtraPoiCompanion() {
        }

        public ExtraPoiCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
