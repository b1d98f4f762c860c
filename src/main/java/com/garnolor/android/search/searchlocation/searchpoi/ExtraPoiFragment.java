/*
 * Shows a list of recommended POIs and forwards taps to the hosting activity. The companion's
 * create packs the type, the list and a column count into the arguments. onCreate unpacks them
 * into fields with defaults, and onCreateView builds a PoiListAdapter2 from those fields, the
 * injected language helper, and the host listener captured in onAttach. The layout root is set up
 * as a RecyclerView, with a linear or grid layout chosen by the column count. Arguments must be
 * present: without them type and data stay null and onCreateView throws.
 */
package com.garnolor.android.search.searchlocation.searchpoi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.model.searchlocation.RecommendPoiChildModel;
import com.garnolor.cn.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChinaLanguageHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PoiListAdapter2;

public final class ExtraPoiFragment extends BaseDiFragment {

    public static final String ARG_COLUMN_COUNT = "column-count";

    public static final String ARG_DATA = "data";

    public static final String ARG_TYPE = "type";

    /**
     * Injected field; getChinaLanguageHelper throws if it is still null when the view is built.
     */
    public ChinaLanguageHelper chinaLanguageHelper;

    /**
     * The host activity, captured in onAttach and handed to the adapter for item callbacks.
     */
    private ExtraPoiFragment.OnListFragmentInteractionListener listener;

    /**
     * The default of 1 remains only when there are no arguments; a bundle without the key yields
     * 0, which also gives a linear layout.
     */
    private int columnCount = 1;

    private String type;

    private ArrayList<RecommendPoiChildModel> data;

    private PoiListAdapter2 adapter;

    @NonNull
    public static final ExtraPoiFragment.ExtraPoiFragmentCompanion Companion = new ExtraPoiFragmentCompanion(null);

    @NonNull
    public final ChinaLanguageHelper getChinaLanguageHelper() {
        ChinaLanguageHelper chinaLanguageHelper = this.chinaLanguageHelper;
        if (chinaLanguageHelper != null) {
            return chinaLanguageHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chinaLanguageHelper");
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) throws IllegalArgumentException {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection happens before super.onAttach, so the language helper is set before
        // onCreateView reads it.
        inject();
        super.onAttach(context);
        // A host that does not implement the listener fails here with IllegalArgumentException
        // instead of later in the adapter.
        if (context instanceof OnListFragmentInteractionListener) {
            this.listener = (OnListFragmentInteractionListener) context;
        } else {
            throw new IllegalArgumentException(context + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            columnCount = arg.getInt(ARG_COLUMN_COUNT);

            // A missing type becomes an empty string.
            String getType = arg.getString(ARG_TYPE);

            if (getType == null) {
                getType = "";
            } else {
                Intrinsics.checkNotNullExpressionValue(getType, "arg.getString(ARG_TYPE) ?: \"\"");
            }
            type = getType;

            Serializable serializable = arg.getSerializable(ARG_DATA);
            // Anything that is not an ArrayList, including a missing entry, becomes an empty list,
            // so the adapter is never given null data.
            ArrayList<RecommendPoiChildModel> get = serializable instanceof ArrayList ? (ArrayList<RecommendPoiChildModel>) serializable : null;

            if (get == null) {
                get = new ArrayList<>();
            }
            data = get;

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_recommend_poi, container, false);

        // Set the adapter
        if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
        }
        ChinaLanguageHelper languageHelper = getChinaLanguageHelper();
        // type and data are null only when onCreate found no arguments, and in that case these
        // checks stop view creation with an exception.
        ArrayList<RecommendPoiChildModel> poiData = data;
        if (poiData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }

        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }

        adapter = new PoiListAdapter2(type, languageHelper, poiData, listener);
        // Only a RecyclerView root gets the layout manager and adapter, and any other root is
        // returned unconfigured. A count of 1 or less gives a vertical list, while a count of 3
        // gives a grid of three spans.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setLayoutManager(columnCount <= 1 ? (RecyclerView.LayoutManager) (new LinearLayoutManager(view.getContext())) : (RecyclerView.LayoutManager) (new GridLayoutManager(view.getContext(), columnCount)));
            ((RecyclerView) view).setAdapter(adapter);
        }

        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    public final void setChinaLanguageHelper(@NonNull ChinaLanguageHelper chinaLanguageHelper) {
        Intrinsics.checkNotNullParameter(chinaLanguageHelper, "<set-?>");
        this.chinaLanguageHelper = chinaLanguageHelper;
    }

    /**
     * Same result as Companion.create with the same arguments.
     */
    public static final ExtraPoiFragment newInstance(String type, List<RecommendPoiChildModel> data) {
        return ExtraPoiFragment.Companion.create(type, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * The adapter receives this listener; ExtraPoiActivity implements it to return the picked
         * item as its result.
         */
        void onListFragmentInteraction(@NonNull String type, @NonNull RecommendPoiChildModel item);
    }

    public static final class ExtraPoiFragmentCompanion {
        public ExtraPoiFragmentCompanion() {
        }

        @NonNull
        public final ExtraPoiFragment create(@NonNull String type, @NonNull List<RecommendPoiChildModel> data) {
            Intrinsics.checkNotNullParameter(type, "type");

            ExtraPoiFragment fragment = new ExtraPoiFragment();

            Bundle bundle = new Bundle();
            // The column count is fixed at 1, so fragments built here always use a linear list.
            bundle.putInt(ARG_COLUMN_COUNT, 1);
            bundle.putString(ARG_TYPE, type);
            // Only an ArrayList is stored, because putSerializable needs a Serializable value; any
            // other List is stored as null, and onCreate then substitutes an empty list.
            bundle.putSerializable(ARG_DATA, data instanceof ArrayList ? (ArrayList<RecommendPoiChildModel>) data : null);
            fragment.setArguments(bundle);

            return fragment;
        }

        public ExtraPoiFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
