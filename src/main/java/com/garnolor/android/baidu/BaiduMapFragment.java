/*
 * Shows hotel search results on a Baidu map inside a fragment. It builds marker data from a
 * HotelMapModel, taken from the arguments or else from the shared MapModelStore, draws hotel,
 * corporate office and search-centre markers, and moves the camera to fit them. Any work that
 * needs the map goes through runIfReady: it runs at once while mapView exists, and otherwise waits
 * in tasks until onCreateView has the map. setMapFocus computes the focus point and queues
 * focusMap, which computes the marker bounds, animates the camera and redraws every overlay.
 * Marker taps and render or status callbacks report selections to the MapSelectionListener through
 * selectHotel, using the title string stored under "key" in each marker's extra bundle.
 */
package com.garnolor.android.baidu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garnolor.android.baidu.model.MarkerData;
import com.garnolor.android.common.corporate.dao.CorporateGeoPosition;
import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.model.GeoPosition;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.widget.MeasureCallbackLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AccessibilityUtils;
import unnamed.MapFragmentContract;
import unnamed.CorporateFeatureMapper;
import unnamed.ChinaCountryChecker;
import unnamed.CorporateDataProvider2;
import unnamed.CorporateFeatureMapperFactory;
import unnamed.GeoPositionMapper;
import unnamed.MapModelStore;
import unnamed.MapSelectionListener;
import unnamed.MapHelper;
import unnamed.StringUtils3;
import com.garnolor.cn.android.R;

/**
 * The fragment registers itself on the map as the marker click, status change and render callback
 * in onCreateView, and on the content wrapper as the measure callback.
 */
@Keep
public class BaiduMapFragment extends BaiduBaseFragment implements MapFragmentContract, BaiduMap.OnMarkerClickListener,
        MeasureCallbackLayout.OnMeasuredListener, InfoWindow.OnInfoWindowClickListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapRenderCallback {

    /**
     * With ANCHOR_HALF, this anchors each marker icon at its horizontal centre and bottom edge, so
     * the icon's tip sits on the position.
     */
    private static final float ANCHOR_ONE = 1.0f;
    private static final float ANCHOR_HALF = 0.5f;

    /**
     * The argument key is also checked by renderCenterSearch, which draws no centre marker when a
     * model came in through the arguments.
     */
    private static final String ARG_HOTEL_DETAILS_MODEL = "hotelDetailsModel";

    private static final String ARG_DEAL_MODE = "dealMode";

    private static final String KEY_OFFICE_MARKER = "key_office_marker";
    /**
     * Stored as the centre marker's "key", so that selectHotel calls onSearchCenterSelected
     * instead of onMarkerSelected for it.
     */
    private static final String CENTER_SEARCH_MARKER_KEY = "centerSearchMarkerKey";

    private static final String KEY_MAP_STATUS = "key_map_status";
    private static final String KEY_SELECTED_HOTEL = "key_selected_hotel";
    private static final String KEY_SELECTED_ZOOM = "key_selected_zoom";

    /**
     * Camera target set by setMapFocus, already passed through MapHelper.convertCoordinate when
     * the country counts as China.
     */
    private LatLng mapFocus;
    private MarkerData selectedHotel;
    private MapSelectionListener selectListener = null;

    /**
     * Camera restored from saved state. While it is non-null, animateMapToFocusTarget does
     * nothing, so the restored view is not replaced by the fit-to-markers zoom.
     */
    private MapStatusUpdate mapStatus;
    /**
     * Map work queued by runIfReady while mapView is null, run in order and cleared in
     * onCreateView.
     */
    private final List<Runnable> tasks = new ArrayList<>();

    /**
     * -1 means no zoom has been recorded yet. It is compared with the current zoom in
     * onMapStatusChange.
     */
    private float lastZoom = -1.0f;

    /**
     * Makes sure a restored selection is reported to the listener only once, on whichever comes
     * first: render finish or status change start.
     */
    private boolean firstRenderer = true;

    private final Point bottomRight = new Point();
    /**
     * Lazily built cache from getHotelMarkers. Once it is set, later changes to the HotelMapModel
     * are not picked up.
     */
    private List<MarkerData> hotelMarkers;

    /**
     * Kept as an ArrayList so that it can go into the saved-state Bundle and be reused without
     * querying the provider again.
     */
    private ArrayList<MarkerData> corporateMarkers;

    @Inject
    public CorporateFeatureMapperFactory corporateFeatureMapperFactory;

    @Inject
    public CorporateDataProvider2 corporateDataProvider;

    /**
     * Created in onCreate from the deal-mode argument. Its isEnabled decides whether any corporate
     * markers are built.
     */
    private CorporateFeatureMapper corporateFeatureMapper;

    private BitmapDescriptor hotelMarkerBitmap;

    private BitmapDescriptor corporateMarkerBitmap;

    /**
     * Bounding box of the valid hotel locations: latitude in left and right, longitude in top and
     * bottom. It stays null until focusMap finds a valid location, and animateMapToFocusTarget
     * waits for it.
     */
    private RectF viewport;

    // the map type last requested via setMapType
    private int mMapType = BaiduMap.MAP_TYPE_NORMAL;

    /**
     * Non-null only between onCreateView and onDestroyView. runIfReady uses it as its readiness
     * flag.
     */
    private MapView mapView;

    public BaiduMapFragment() {
    }

    /**
     * The boolean chooses the corporate feature mapper in onCreate. The model is stored as a
     * Serializable, so HotelMapModel must be serializable.
     */
    public static BaiduMapFragment newInstance(boolean dealMode, HotelMapModel hotelDetailsModel) {
        final BaiduMapFragment fragment = new BaiduMapFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_DEAL_MODE, dealMode);
        args.putSerializable(ARG_HOTEL_DETAILS_MODEL, hotelDetailsModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            WindowManager windowManager;
            // Above Android R, the WindowManager is taken from a window context built on the
            // default display rather than from the activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                DisplayManager displayManager = getActivity().getSystemService(DisplayManager.class);
                Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
                Context windowContext = getActivity().createDisplayContext(display)
                        .createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null);
                windowManager = (WindowManager) windowContext.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            }
            Display display = windowManager.getDefaultDisplay();
            // Fills bottomRight with the default display's size in pixels.
            display.getSize(bottomRight);
        }

        if (getContext() != null) {
            // Skipped when the fragment has no context. hotelMarkerBitmap then stays null for the
            // markers drawn by renderHotels.
            hotelMarkerBitmap = MapHelper.createMarkerIcon(R.drawable.icon_map_poi, getContext(), 33, 29);
        }

        corporateMarkerBitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_corporate_location_marker);

        // Restores the camera, selection, zoom and corporate marker list, so the redrawn map
        // matches the state before recreation.
        if (savedInstanceState != null) {
            final MapStatus savedStatus = savedInstanceState.getParcelable(KEY_MAP_STATUS);
            if (savedStatus != null) {
                mapStatus = MapStatusUpdateFactory.newMapStatus(savedStatus);
            }
            selectedHotel = savedInstanceState.getParcelable(KEY_SELECTED_HOTEL);
            lastZoom = savedInstanceState.getFloat(KEY_SELECTED_ZOOM, -1.0f);
            corporateMarkers = savedInstanceState.getParcelableArrayList(KEY_OFFICE_MARKER);

            if (selectedHotel != null) {
                // mapView is not yet set here, so this is queued and reports the restored
                // selection when onCreateView drains the queue.
                runIfReady(() -> selectHotel(selectedHotel.getTitle()));
            }
        }
        final boolean dealMode = getArguments() != null && getArguments().getBoolean(ARG_DEAL_MODE, false);
        // The injected factory is dereferenced here, so injection must be complete before onCreate
        // runs.
        corporateFeatureMapper = corporateFeatureMapperFactory.create(dealMode);
        // Computes mapFocus and, when the model has hotels, queues focusMap for the coming view.
        setMapFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View ret = inflater.inflate(R.layout.baido_map, container, false);
        final MeasureCallbackLayout contentWrapper = ret.findViewById(R.id.content_wrapper);
        // Each measure pass calls onMeasured, which reruns animateMapToFocusTarget now that the
        // map has real pixel sizes.
        contentWrapper.addMeasureCallback(this);
        mapView = ret.findViewById(R.id.baido_map);
        // Fills the baiduMap field that the rest of the class uses. It must be set before the
        // queued tasks run.
        baiduMap = mapView.getMap();
        setupMapType();
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setMyLocationEnabled(false);
        baiduMap.setOnMapRenderCallbadk(this);

        // Listeners and baiduMap are already in place, so queued work such as focusMap can draw.
        // Because mapView is already set, a runIfReady call inside a task runs directly instead of
        // appending to the list being iterated.
        for (Runnable task : tasks) {
            task.run();
        }
        tasks.clear();

        // Animates to the restored hotel. The restored camera is applied after this queued work.
        if (selectedHotel != null) {
            setSelectedHotel(selectedHotel.getTitle());
        }
        if (mapStatus != null){
            baiduMap.setMapStatus(mapStatus);
        }

        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the render callback because baiduMap outlives the view. Nulling mapView
        // afterwards makes later runIfReady calls queue again.
        baiduMap.setOnMapRenderCallbadk(null);
        mapView.onDestroy();
        mapView = null;
        // Queues focusMap again, so a recreated view gets its markers and focus.
        setMapFocus();
    }

    /**
     * Checks mapView rather than baiduMap, since baiduMap keeps its old reference after
     * onDestroyView.
     */
    @Override
    public void onInfoSheetIsHidden() {
        if (mapView != null) {
            baiduMap.setViewPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onInfoSheetIsShown(final int height) {
        if (mapView != null) {
            // Bottom padding equal to the sheet height keeps the map's visible area above the
            // sheet.
            baiduMap.setViewPadding(0, 0, 0, height);
        }
    }

    @Override
    public synchronized void onInfoWindowClick() {
        // Dereferences both selectListener and selectedHotel, so a listener and a selection must
        // be set before an info window is clicked.
        selectListener.onInfoWindowClicked(selectedHotel.getTitle());
    }

    @Override
    public void onMapRenderFinished() {
        // Reapplied on every render because setupMapType only acts while the map's type differs
        // from mMapType.
        setupMapType();

        if (selectedHotel != null && firstRenderer) {
            firstRenderer = false;
            selectHotel(selectedHotel.getTitle());
        }
    }

    @Override
    public void onMapStatusChange(final MapStatus mapStatus) {
        // Only a zoom change relative to the zoom recorded at gesture start or finish hides the
        // info window, as judged by MapHelper.isZoomChanged.
        if (MapHelper.isZoomChanged(lastZoom, mapStatus.zoom)) {
            baiduMap.hideInfoWindow();
        }
    }

    @Override
    public void onMapStatusChangeFinish(final MapStatus mapStatus) {
        // Recorded at both the start and the finish of a change, so onMapStatusChange always
        // compares against the zoom the gesture began with.
        lastZoom = mapStatus.zoom;
    }

    @Override
    public void onMapStatusChangeStart(final MapStatus mapStatus) {
        lastZoom = mapStatus.zoom;

        if (selectedHotel != null && firstRenderer) {
            selectHotel(selectedHotel.getTitle());
            firstRenderer = false;
        }
    }

    @Override
    public synchronized boolean onMarkerClick(final Marker baiduMapMarker) {

        if (mapView != null) {
            // Centres on the tapped marker at zoom 18. The camera is skipped without a view, but
            // the selection below is still reported.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(baiduMapMarker.getPosition(),18F);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }

        if (baiduMapMarker.getExtraInfo() != null) {
            // Every overlay drawn here carries a "key" bundle: the hotel key for hotels, the
            // office title for offices, and CENTER_SEARCH_MARKER_KEY for the centre marker.
            final String key = baiduMapMarker.getExtraInfo().getString("key");
            selectHotel(key);
        }

        return false;
    }

    @Override
    public void onMeasured() {
        animateMapToFocusTarget();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes the view exists. The fragment lifecycle pauses and resumes only between
        // onCreateView and onDestroyView.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the status through mapView, so it is saved only while the view is alive.
        if (mapView != null) {
            outState.putParcelable(KEY_MAP_STATUS, mapView.getMap().getMapStatus());
        }
        // May be null. It is restored as null, and then no selection is re-reported.
        outState.putParcelable(KEY_SELECTED_HOTEL, selectedHotel);
        outState.putParcelableArrayList(KEY_OFFICE_MARKER, corporateMarkers);
    }

    /**
     * The search target wins over the first hotel as focus. For example, with no target and a
     * first hotel at latitude 31.2, longitude 121.4, that point becomes mapFocus, converted first
     * if isChina accepts the hotel's country. Without a target and with no hotels, nothing
     * changes.
     */
    @Override
    public synchronized void setMapFocus() {
        final HotelMapModel hotelMapModel = getHotelMapModel();
        if(hotelMapModel ==null){
            return;
        }
        if (hotelMapModel.getSearchTargetGeoPosition() == null
                && (hotelMapModel.getHotels() == null || hotelMapModel.getHotels().isEmpty())) {
            return;
        }
        double latitude = 0;
        double longitude = 0;
        boolean isChina = false;
         if (hotelMapModel.getSearchTargetGeoPosition() == null) {
            latitude = hotelMapModel.getHotels().get(0).getLatitude();
            longitude = hotelMapModel.getHotels().get(0).getLongitude();
            isChina = ChinaCountryChecker.isChina(hotelMapModel.getHotels().get(0).getIso3Country());
        } else {
            latitude = hotelMapModel.getSearchTargetGeoPosition().getLat();
            longitude = hotelMapModel.getSearchTargetGeoPosition().getLon();
            isChina = ChinaCountryChecker.isChina(hotelMapModel.getSearchTargetGeoPosition().getIso3Country());
        }
        final LatLng tempLatLngLocation = new LatLng(latitude ,longitude );
        mapFocus = tempLatLngLocation;
        if (isChina) {
            mapFocus = MapHelper.convertCoordinate(converter, tempLatLngLocation.latitude, tempLatLngLocation.longitude);
        }
        // With a search target but a null hotel list, mapFocus is updated but no focusMap is
        // queued, so no markers are drawn.
        if (hotelMapModel.getHotels() != null) {
            runIfReady(this::focusMap);
        }
    }

    private void setupMapType() {
        // Acts only on a mismatch. Example: setMapType(MAP_TYPE_NONE) sets satellite, getMapType
        // then differs from NONE, so every render sets satellite again. Values other than normal,
        // satellite or none are ignored.
        if (baiduMap != null && baiduMap.getMapType() != mMapType) {
            runIfReady(() -> {
                switch (mMapType) {
                    case BaiduMap.MAP_TYPE_NORMAL:
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                        break;
                    case BaiduMap.MAP_TYPE_SATELLITE:
                    case BaiduMap.MAP_TYPE_NONE:
                        baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                        break;
                    default:
                        break;
                }
            });
        }
    }

    @Override
    public void setMapType(final int mapType) {
        mMapType = mapType;
        setupMapType();
    }

    @Override
    public void setSelectedHotel(String selectedItem) {
        // Searches the hotel markers for the first title equal to selectedItem. If none matches,
        // the selection and camera stay unchanged. A match with an invalid location is still
        // selected, but the camera does not move.
        runIfReady(() -> {
            for (MarkerData markerData : getHotelMarkers()) {
                if (markerData.getTitle().equals(selectedItem)) {
                    final LatLng latLng = getHotelLocation(markerData);

                    if (latLng != null) {
                        if (AccessibilityUtils.isAccessibilityEnabled()) {
                            // For accessibility services, the map's content description becomes
                            // the raw, unconverted coordinates of the selected hotel.
                            mapView.setContentDescription(new LatLng(markerData.getOffsetX(), markerData.getOffsetY()).toString());
                        }
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng,18F);
                        baiduMap.animateMapStatus(mapStatusUpdate);
                    }
                    selectedHotel = markerData;
                    break;
                }
            }
        });
    }

    @Override
    public boolean showMapTypeButton() {
        return true;
    }

    @Override
    public void setPlayServicesNeedsUpdate(boolean value) {
    }

    @Override
    public void clearSelection() {
        // Only forgets the selection. The markers and any info window on the map are left as they
        // are.
        selectedHotel = null;
    }

    @Override
    public void setSelectionListener(MapSelectionListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    private HotelMapModel getHotelMapModel() {
        // The model in the arguments takes precedence. Without one, the shared MapModelStore
        // instance supplies it, and that may return null.
        final HotelMapModel model = (HotelMapModel) (getArguments() != null ? getArguments().getSerializable(
                ARG_HOTEL_DETAILS_MODEL) : null);
        if (model != null) {
            return model;
        } else {
            return MapModelStore.getInstance().getHotelMapModel();
        }
    }

    private synchronized void animateMapToFocusTarget() {
        // Requires a view, a viewport computed by focusMap, and no restored camera. It is called
        // from both focusMap and onMeasured, so whichever comes last, with real measured sizes,
        // sets the zoom.
        if (mapView != null && viewport != null && mapStatus == null) {
            final double scale = getResources().getDisplayMetrics().density;

            // The zoom is computed from the box of the hotels and the focus, where the camera
            // centres, the measured map size in pixels, and the screen density.
            currentZoomLevel = MapHelper.calculateZoom(MapHelper.extendViewport(mapFocus, viewport), mapView.getMeasuredWidth(),
                    mapView.getMeasuredHeight(), scale);

            // Centres on mapFocus rather than on the box centre, so the box was first extended to
            // include the focus.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(mapFocus,currentZoomLevel);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    private void renderHotels() {
        // Hotels with invalid positions are skipped. Each drawn marker carries the hotel key,
        // which onMarkerClick uses.
        for (MarkerData markerData : getHotelMarkers()) {
            final Bundle bundle = new Bundle();
            bundle.putString("key", markerData.getTitle());
            final LatLng latLng = getHotelLocation(markerData);
            if (latLng != null) {
                MarkerOptions marker = new MarkerOptions().extraInfo(bundle).position(latLng).icon(hotelMarkerBitmap).anchor(ANCHOR_HALF, ANCHOR_ONE);
                baiduMap.addOverlay(marker);
            }
        }
    }

    private void renderCorporateOffices() {
        // Built from the provider only while StringUtils3.isEmpty reports the list empty. A list
        // restored from saved state is drawn as it is.
        if (StringUtils3.isEmpty(corporateMarkers)) {
            corporateMarkers = new ArrayList<>(getCorporateMarkerData());
        }
        for (MarkerData markerData : corporateMarkers) {
            Bundle bundle = new Bundle();
            bundle.putString("key", markerData.getTitle());
            MarkerOptions marker = new MarkerOptions().extraInfo(bundle).position(new LatLng(markerData.getOffsetX(), markerData.getOffsetY()))
                    .icon(corporateMarkerBitmap).anchor(ANCHOR_HALF, ANCHOR_ONE);
            baiduMap.addOverlay(marker);
        }
    }

    private void renderCenterSearch() {

        // A model given through the arguments gets no centre marker. Otherwise the marker is drawn
        // from the MapModelStore model, not from getHotelMapModel.
        if (getArguments() != null && getArguments().getSerializable(ARG_HOTEL_DETAILS_MODEL) != null) {
            // no center search marker when showing a given hotel details model
            return;
        }

        final HotelMapModel model = MapModelStore.getInstance().getHotelMapModel();
        if (model != null && model.getSearchTargetGeoPosition() != null) {
            final float lat = model.getSearchTargetGeoPosition().getLat();
            final float lon = model.getSearchTargetGeoPosition().getLon();

            // The centre is converted with the base-class converter only when isChina accepts the
            // target's country, the same rule the hotel locations follow.
            final LatLng lantLon = ChinaCountryChecker.isChina(model.getSearchTargetGeoPosition().getIso3Country())
                    ? MapHelper.convertCoordinate(converter, lat, lon) : new LatLng(lat ,lon );
            final Bundle bundle = new Bundle();
            bundle.putString("key", CENTER_SEARCH_MARKER_KEY);

            final MarkerOptions marker = new MarkerOptions().extraInfo(bundle).position(lantLon)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_search_center_marker));
            baiduMap.addOverlay(marker);
        }
    }

    private void focusMap() {
        // Reset so the box reflects only the current markers. The first valid location seeds a
        // zero-size box, and MapHelper.extendViewport grows it with each location.
        viewport = null;

        for (MarkerData markerData : getHotelMarkers()) {
            final LatLng latLng = getHotelLocation(markerData);
            if (viewport == null && latLng != null) {
                viewport = new RectF((float) latLng.latitude, (float) latLng.longitude,
                        (float) latLng.latitude, (float) latLng.longitude);
            }
            if (latLng != null) {
                viewport = MapHelper.extendViewport(latLng, viewport);
            }
        }

        // The camera is moved before the overlays are cleared and redrawn. baiduMap.clear also
        // removes any earlier centre and office markers, so none are duplicated.
        animateMapToFocusTarget();

        baiduMap.clear();
        renderHotels();
        renderCorporateOffices();
        renderCenterSearch();
    }

    private List<MarkerData> getHotelMarkers() {
        if (hotelMarkers != null) {
            return hotelMarkers;
        }
        final HotelMapModel hotelMapModel = getHotelMapModel();
        if (hotelMapModel == null) {
            // A fresh empty list is returned and not cached, so a later model can still fill the
            // cache.
            return new ArrayList<>(0);
        }
        final List<MarkerData> result = new ArrayList<>();

        for (SearchResultHotelModel hotel : hotelMapModel.getHotels()) {
            final MarkerData markerData = new MarkerData();
            markerData.setVisible(true);
            // The selected flag mirrors the hotel's favourite state, not the map selection.
            markerData.setSelected(hotel.getIsFavorite());
            markerData.setDistance(hotel.getDistanceToTargetLocationInMeters());
            markerData.setOffset(hotel.getLatitude(), hotel.getLongitude());
            markerData.setTitle(hotel.getHotelKey());
            markerData.setAddress(hotel.getStreet());
            // The snippet holds the ISO3 country, which getHotelLocation passes to
            // ChinaCountryChecker to decide on coordinate conversion.
            markerData.setSnippet(hotel.getIso3Country());
            markerData.setPrice(hotel.getTotalPrice());

            result.add(markerData);
        }
        hotelMarkers = result;
        return hotelMarkers;
    }

    @NonNull
    private ArrayList<MarkerData> getCorporateMarkerData() {
        final CorporateLocations corporateLocations = corporateDataProvider.getCorporateLocations();
        if (corporateLocations != null) {
            final ArrayList<CorporateLocations> companyOffices = corporateLocations.getCompanyOffices();
            if (!StringUtils3.isEmpty(companyOffices)) {
                ArrayList<MarkerData> corporateMarkers = new ArrayList<>(companyOffices.size());
                // With the mapper disabled, no provider data or model makes any office markers:
                // the method falls through to an empty list.
                if (corporateFeatureMapper.isEnabled()) {
                    final HotelMapModel hotelMapModel = getHotelMapModel();
                    if (hotelMapModel == null) {
                        return new ArrayList<>();
                    }

                    // Only offices within getMaxLocationDistance of the search target are kept.
                    // Each gets an invisible marker with its coordinates, set only when both
                    // latitude and longitude are present.
                    for (CorporateLocations companyOffice : containsOfficesInHotelGeofence(companyOffices,
                            hotelMapModel.getSearchTargetGeoPosition(), hotelMapModel.getMaxLocationDistance())) {
                        final MarkerData corporateMarkerData = new MarkerData();
                        corporateMarkerData.setVisible(false);
                        final CorporateGeoPosition officePosition = companyOffice.getGeoPosition();
                        if (officePosition != null) {
                            final Double latitude = officePosition.getLatitude();
                            final Double longitude = officePosition.getLongitude();
                            if (latitude != null && longitude != null) {
                                corporateMarkerData.setOffset(latitude.floatValue(), longitude.floatValue());
                            }
                        }
                        corporateMarkers.add(corporateMarkerData);
                    }

                    return corporateMarkers;
                }
            }
        }
        return new ArrayList<>();
    }

    private List<CorporateLocations> containsOfficesInHotelGeofence(List<CorporateLocations> companyOffices,
                                                                    GeoPosition geofenceLocation,
                                                                    int geofenceRadius) {
        final List<CorporateLocations> corporateMarkerWithinHotelGeofence = new ArrayList<>();
        // Reused for every office. Location.distanceBetween writes the distance in metres into the
        // first slot.
        float[] distance = new float[3];
        for (CorporateLocations companyOffice : companyOffices) {
            final CorporateGeoPosition officePosition = companyOffice.getGeoPosition();
            if (officePosition != null) {
                final Double latitude = officePosition.getLatitude();
                final Double longitude = officePosition.getLongitude();
                // An office without both coordinates is skipped. A null geofence centre skips
                // every office, which gives an empty result.
                if (latitude == null || longitude == null || geofenceLocation == null) {
                    continue;
                }
                Location.distanceBetween(geofenceLocation.getLat(), geofenceLocation.getLon(), latitude, longitude,
                        distance);
                // The radius is compared directly with metres. Example: an office 800 m away is
                // kept with a radius of 1000 and dropped with a radius of 500.
                if (distance[0] <= geofenceRadius) {
                    //mark all company offices within the hotel geofence
                    corporateMarkerWithinHotelGeofence.add(companyOffice);
                }
            }
        }
        return corporateMarkerWithinHotelGeofence;
    }


    /**
     * Does nothing without a listener. A null title is ignored, and the centre marker key is
     * routed to onSearchCenterSelected.
     */
    private void selectHotel(final String markerTitle) {
        if (selectListener != null) {
            if (CENTER_SEARCH_MARKER_KEY.equals(markerTitle)) {
                selectListener.onSearchCenterSelected();
            } else if(markerTitle != null){
                selectListener.onMarkerSelected(markerTitle);
            }
        }
    }

    private void runIfReady(final Runnable runnable) {
        // Runs at once while the view exists, and otherwise queues the work for onCreateView. The
        // queue is the only path that replays work after the view is recreated.
        if (mapView != null) {
            runnable.run();
        } else {
            tasks.add(runnable);
        }
    }

    private LatLng getHotelLocation(final MarkerData markerData) {
        LatLng result = null;
        // Returns null for invalid positions. A valid one is converted when isChina accepts the
        // country held in the snippet.
        if (GeoPositionMapper.isValidPosition(markerData.getOffsetX(), markerData.getOffsetY())) {
            result = new LatLng(markerData.getOffsetX(), markerData.getOffsetY());
        }
        return result != null && ChinaCountryChecker.isChina(markerData.getSnippet()) ? MapHelper
                .convertCoordinate(converter, result.latitude, result.longitude) : result;
    }

    @Override
    public void setSelectedCorporateLocation(@NonNull CorporateLocations newLocation) {
    }

    @Override
    public void setOnHotelInfoWindowDismissListener(DismissListener listener) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        // Same handling as the single-argument overload. The reason value is not used.
        lastZoom = mapStatus.zoom;

        if (selectedHotel != null && firstRenderer) {
            selectHotel(selectedHotel.getTitle());
            firstRenderer = false;
        }
    }
}
