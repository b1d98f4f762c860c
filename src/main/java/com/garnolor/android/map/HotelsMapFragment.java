/*
 * Renders the multi-hotel result map. onMapLoaded creates a marker clusterer on mMap, registers it
 * as the camera-idle listener, and adds a search-center marker tagged with TAG. Company office
 * markers are added once the corporate provider reports location data. The provider listener is
 * registered in onCreate only when the feature mapper for the deal-mode argument is enabled, and
 * onDestroy removes it. The clusterer's camera-idle hook is attached in onStart and detached in
 * onStop. The initial-animation flag and the selected hotel key survive recreation through saved
 * state.
 */
package com.garnolor.android.map;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garnolor.android.common.corporate.dao.CorporateGeoPosition;
import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.cn.android.R;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import unnamed.CorporateDataProvider;
import unnamed.CorporateDataProvider2;
import unnamed.CorporateFeatureMapperFactory;
import com.google.android.gms.maps.GoogleMap;
import unnamed.MapFragmentContract;
import unnamed.MapModelStore;
import unnamed.MapSelectionListener;
import unnamed.MarkerClusterer;
import unnamed.MarkerClustererFactory;
import unnamed.PriceDisplay;
import com.newrelic.agent.android.tracing.Trace;

public class HotelsMapFragment extends BaseMapFragment implements CorporateDataProvider.CorporateDataListener {

    /**
     * Also the tag on the search-center marker, which sets it apart from office markers, whose
     * tags are CorporateLocations objects.
     */
    public static final String TAG = "tagHotelMapFragment";
    private static final String ARG_DEAL_MODE = "dealMode";
    private static final String SAVED_STATE_INITIAL_ANIMATION_DONE = "savedStateInitialAnimationDone";
    private static final String SAVED_STATE_SELECTED_HOTEL_KEY = "savedStateSelectedHotelKey";

    public PriceDisplay priceDisplay;
    public CorporateDataProvider2 corporateDataProvider;
    public MarkerClustererFactory markerClustererFactory;
    public CorporateFeatureMapperFactory corporateFeatureMapperFactory;

    /**
     * Saved in onSaveInstanceState and read back in onCreate, so recreation does not reset it.
     */
    private boolean initialAnimationDone = false;

    private MapSelectionListener mSelectionListener;
    private String selectedHotelKey;

    private MarkerClusterer mMarkerClusterer;
    private MapFragmentContract.DismissListener mOnHotelInfoWindowDismissListener;

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    public class DismissListenerWrapper implements MapFragmentContract.DismissListener {
        public final MapFragmentContract.DismissListener dismissListener;

        public DismissListenerWrapper(MapFragmentContract.DismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }
    }

    @Override
    public void onDataChanged(int changeMode) {
        // Only DATA_LOCATIONS triggers a corporate marker refresh; other modes are ignored.
        if (changeMode == CorporateDataProvider.DATA_LOCATIONS) {
            refreshCorporateMarkers();
        }
    }

    @Override
    public void onDataChangedFailed(int changeMode, int failureReason) {
        // do nothing
    }

    private void refreshCorporateMarkers() {
        Activity activity = getActivity();
        // Skipped once the fragment is detached; runOnUiThread moves the marker work onto the UI
        // thread, where GoogleMap calls must run.
        if (activity != null) {
            activity.runOnUiThread(() -> initCorporateMarkerRendererIfPossible());
        }
    }

    /**
     * Adds a marker for each company office once the map is ready and the corporate feature is
     * enabled.
     */
    private void initCorporateMarkerRendererIfPossible() {
        // Deal mode is read again from the arguments on each call, defaulting to false, to build
        // the mapper that gates the markers.
        final CorporateLocations locations = corporateDataProvider.getCorporateLocations();
        if (mMap == null || locations == null || locations.getCompanyOffices() == null
                || !corporateFeatureMapperFactory.create(getArguments() != null && getArguments().getBoolean(ARG_DEAL_MODE, false)).isEnabled()) {
            return;
        }
        for (CorporateLocations office : locations.getCompanyOffices()) {
            final CorporateGeoPosition position = office.getGeoPosition();
            // Offices missing the position or either coordinate get no marker.
            if (position != null && position.getLatitude() != null && position.getLongitude() != null) {
                // Each office marker carries its CorporateLocations object as its tag.
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(position.getLatitude(), position.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_corporate_location_marker)))
                        .setTag(office);
            }
        }
    }

    public static HotelsMapFragment newInstance(boolean dealMode) {
        HotelsMapFragment fragment = new HotelsMapFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_DEAL_MODE, dealMode);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onMapLoaded() {
        // Clustering is set up before the search-center marker is added.
        initClustering();
        addSearchCenterMarker();
    }

    private void addSearchCenterMarker() {
        HotelMapModel hotelMapModel = MapModelStore.getInstance().getHotelMapModel();
        if (hotelMapModel != null && hotelMapModel.getSearchTargetGeoPosition() != null) {
            LatLng searchCenter = new LatLng(hotelMapModel.getSearchTargetGeoPosition().getLat(),
                    hotelMapModel.getSearchTargetGeoPosition().getLon());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(searchCenter)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_search_center_marker));

            mMap.addMarker(markerOptions)
                    .setTag(TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored before the listener is registered, so state is in place before any provider
        // callback.
        if (savedInstanceState != null) {
            initialAnimationDone = savedInstanceState.getBoolean(SAVED_STATE_INITIAL_ANIMATION_DONE, false);
            selectedHotelKey = savedInstanceState.getString(SAVED_STATE_SELECTED_HOTEL_KEY, null);
        }

        boolean dealMode = false;
        if (getArguments() != null) {
            dealMode = getArguments().getBoolean(ARG_DEAL_MODE, false);
        }

        // Registration depends on the feature mapper, but onDestroy removes the listener either
        // way.
        if (corporateFeatureMapperFactory.create(dealMode).isEnabled()) {
            corporateDataProvider.addListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the map or clusterer may not exist yet; initClustering attaches the
        // listener once they do.
        if (mMap != null && mMarkerClusterer != null) {
            mMap.setOnCameraIdleListener(mMarkerClusterer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The local copy shadows the field for the null check and the call.
        GoogleMap mMap = this.mMap;
        if (mMap != null) {
            mMap.setOnCameraIdleListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        corporateDataProvider.removeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        state.putBoolean(SAVED_STATE_INITIAL_ANIMATION_DONE, initialAnimationDone);
        state.putString(SAVED_STATE_SELECTED_HOTEL_KEY, selectedHotelKey);
    }

    @Override
    public void onInfoSheetIsHidden() {
        super.onInfoSheetIsHidden();
        // Each time the info sheet hides, corporate markers are drawn again.
        refreshCorporateMarkers();
    }

    private void initialAnimationDone() {
        initialAnimationDone = true;
    }

    private void initClustering() {
        if (mMap == null) {
            return;
        }
        // The clusterer is created only once; later map loads reuse it but still forward
        // onMapLoaded.
        if (mMarkerClusterer == null) {
            mMarkerClusterer = markerClustererFactory.create(getActivity(), mMap);
            mMap.setOnCameraIdleListener(mMarkerClusterer);
        }
        mMarkerClusterer.onMapLoaded();

        HotelMapModel hotelMapModel = MapModelStore.getInstance().getHotelMapModel();
        if (hotelMapModel != null) {
            setClusterHotels();
        }
    }

    @Override
    public void animateToMyLocation() {
        super.animateToMyLocation();
    }

    private void setClusterHotels() {
        HotelMapModel hotelMapModel = MapModelStore.getInstance().getHotelMapModel();
        if (hotelMapModel != null) {
            hotelMapModel.getHotels();
        }

    }

    @Override
    public void setOnHotelInfoWindowDismissListener(MapFragmentContract.DismissListener onHotelInfoWindowDismissListener) {
        // The given listener is stored wrapped in a DismissListenerWrapper rather than as passed.
        this.mOnHotelInfoWindowDismissListener = new DismissListenerWrapper(onHotelInfoWindowDismissListener);
    }

    @Override
    public void setSelectionListener(MapSelectionListener selectionListener) {
        mSelectionListener = selectionListener;
    }

    private void refreshClustering(boolean clusterUiRedrawRequired, boolean animateCamera) {
        MapModelStore.getInstance().getHotelMapModel();
    }

    private void animateCameraToAllHotels() {


    }

    @Override
    public void setMapFocus() {
        // Passes false for the redraw flag and true for the camera animation.
        refreshClustering(false, true);
    }

    @Override
    public void setSelectedHotel(String selectedHotelKey) {
        this.selectedHotelKey = selectedHotelKey;
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
        // The base class clears its selection first, then the stored hotel key is dropped.
        this.selectedHotelKey = null;
    }
}
