/*
 * Base fragment for the hot-city list. It builds a CityListController in onCreate, then in
 * onCreateView gives it the preselected city name and its root view, and asks the subclass to load
 * data through initData. Subclasses answer with updateData, which merges fetched cities, the
 * current city and the history into one list for the controller and then hides the load dialog.
 * City taps come back through onCitySelected and go to the host activity as a result bundle; the
 * host is used as the callback only if it implements LoadDialogView.
 */
package com.garnolor.android.search.searchlocation.searchcity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.searchlocation.CityBean;
import com.garnolor.android.common.model.searchlocation.CityModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.BaseSideBarSection;
import unnamed.ChinaLanguageHelper;
import unnamed.CityListController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadDialogView;

public abstract class BaseHotCitiesFragment extends BaseDiFragment implements BaseSideBarSection.Listener {
    public static final BaseHotCitiesCompanion Companion = new BaseHotCitiesCompanion(null);
    public static final int defaultColumn = 4;
    private LoadDialogView events;
    public ChinaLanguageHelper chinaLanguageHelper;
    /**
     * Built in onCreate only when a context is available; every use checks for null, so a missing
     * controller turns later steps into no-ops.
     */
    private CityListController viewModel;

    /**
     * Reused across updateData calls and replaced only when a non-empty batch arrives, so an empty
     * batch keeps the previous list.
     */
    private ArrayList<CityModel> mDateList = new ArrayList<>();

    /**
     * History entries are appended after the cities and the current city in updateData; the result
     * may be null or empty.
     */
    public abstract ArrayList<CityModel> getHistoryList();

    public static final class BaseHotCitiesCompanion {
        public BaseHotCitiesCompanion() {
        }

        public BaseHotCitiesCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final ChinaLanguageHelper getChinaLanguageHelper() {
        // Throws UninitializedPropertyAccessException if injection has not set the helper, so
        // onCreate depends on onAttach having injected first.
        ChinaLanguageHelper chinaLanguageHelper = this.chinaLanguageHelper;
        if (chinaLanguageHelper != null) {
            return chinaLanguageHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chinaLanguageHelper");
        return null;
    }


    public final LoadDialogView getEvents() {
        return events;
    }


    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach, so the helper is ready by the time onCreate needs
        // it.
        inject();
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // Only an activity that implements LoadDialogView receives results and dialog calls;
        // otherwise events stays null and those calls are skipped.
        this.events = activity instanceof LoadDialogView ? (LoadDialogView) activity : null;
    }

    public final void setChinaLanguageHelper(ChinaLanguageHelper chinaLanguageHelper) {
        Intrinsics.checkNotNullParameter(chinaLanguageHelper, "<set-?>");
        this.chinaLanguageHelper = chinaLanguageHelper;
    }

    public final void setEvents(LoadDialogView loadDialogView) {
        this.events = loadDialogView;
    }

    @Override
    public void onCitySelected(CityBean cityBean) {
        Intrinsics.checkNotNullParameter(cityBean, "cityBean");
        Bundle bundle = new Bundle();
        bundle.putSerializable(HotCityListActivity.ARG_SELECTED_CITY, cityBean);
        LoadDialogView loadDialogView = this.events;
        if (loadDialogView != null) {
            loadDialogView.setActivityResult(bundle);
        }
    }

    public abstract void initData();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context it = getContext();
        if (it != null) {
            this.viewModel = new CityListController(it, getChinaLanguageHelper(), this);
            CityListController cityListController = this.viewModel;
            if (cityListController != null) {
                cityListController.initComparator();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_hot_cities, container, false);
        String stringExtra;
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                // The selectedCityName extra of the launching intent, when present, reaches the
                // controller before initView builds the views.
                if (extras != null && (stringExtra = extras.getString(HotCityListActivity.ARG_SELECTED_CITY_NAME)) != null) {
                    CityListController cityListController = this.viewModel;
                    if (cityListController != null) {
                        cityListController.setCityName(stringExtra);
                    }
                }
            }
        }
        CityListController cityListController2 = this.viewModel;
        if (cityListController2 != null) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            cityListController2.initView(view);
        }
        // initData runs after initView, so an updateData call made straight away finds the
        // controller already bound to its view.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void updateData(List<CityModel> data) {
        Collection historyList = (Collection) getHistoryList();
        Activity activity = getActivity();
        // The current city comes from the currentCity extra of the activity's intent and is used
        // only if it is a CityModel.
        Object serializableExtra = activity != null ? activity.getIntent() : null;
        if (serializableExtra != null) {
            serializableExtra = ((Intent) serializableExtra).getSerializableExtra(HotCityListActivity.ARG_CURRENT_CITY);
        }
        boolean isCityModel = serializableExtra instanceof CityModel;
        CityModel currentCity = (CityModel) (isCityModel ? serializableExtra : null);
        // A List that is not an ArrayList is treated like an empty one and leaves mDateList
        // unchanged.
        ArrayList arrayList = (ArrayList) (data instanceof ArrayList ? data : null);
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        boolean historyEmpty = true;
        // The list is only rebuilt when new cities arrive: cities, then the current city, then the history
        if (!arrayList.isEmpty()) {
            // Example: three fetched cities, a current city and two history entries give a list of
            // six in that order.
            this.mDateList.clear();
            this.mDateList.addAll(arrayList);
            if (currentCity != null) {
                this.mDateList.add(currentCity);
            }
            if (historyList != null && !historyList.isEmpty()) {
                historyEmpty = false;
            }
            if (!historyEmpty) {
                this.mDateList.addAll(historyList);
            }
        }
        CityListController cityListController = this.viewModel;
        if (cityListController != null) {
            // The controller receives mDateList even when the batch was empty, so it gets the
            // previous list again.
            cityListController.setCities(this.mDateList);
        }

        if (this.events != null) {
            // The load dialog is hidden once per call, whether or not the list changed.
            this.events.hideLoadDialog();
        }
    }
}
