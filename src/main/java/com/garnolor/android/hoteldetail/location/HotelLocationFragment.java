/*
 * Hotel-detail section that shows a hotel's location: address, distances, an optional corporate
 * point of interest, the distance from the user's current position, and a map supplied by a child
 * fragment. onAttach injects the map, location and corporate services; onCreate finds or adds the
 * child HotelLocationController chosen by MapProvider and registers this fragment as its tap
 * callback. populatePresentationModel copies a HotelDetailsModel into the presentation model and
 * the controller, and may then start location detection, whose results arrive in the
 * LocationDetectionListener3 methods. Map taps open a single-hotel map activity, and navigation
 * requests go to an external map app. MapsContainerBehavior places the map container relative to
 * the address card inside a CoordinatorLayout.
 */
package com.garnolor.android.hoteldetail.location;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.garnolor.android.common.maps.HotelAddressItem;
import com.garnolor.android.common.maps.HotelMapLauncherData;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.myhrs.HotelModel;
import com.garnolor.android.common.searchresult.BaseSearchResultHotelModel;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.android.map.HotelDetailMapActivityV2;
import com.garnolor.cn.android.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.ClipboardUtils;
import unnamed.CorporateDataProvider2;
import unnamed.DateUtils2;
import unnamed.GeoPoint;
import unnamed.IdGenerator;
import unnamed.DistanceHelper;
import unnamed.HotelLocationController;
import unnamed.HotelMapCallback;
import unnamed.LocationProvider3;
import unnamed.LocationSource;
import unnamed.MapProvider;
import unnamed.LocationDetectionListener3;
import unnamed.SelectionListener;
import unnamed.StringUtils3;

public class HotelLocationFragment extends HotelDetailBaseFragment<HotelLocationPresentationModel> implements
        HotelLocationPresentationModel.HotelLocationActions, SelectionListener, LocationDetectionListener3, HotelMapCallback {

    /**
     * Key for the deal-mode flag that newInstance writes into the arguments and isDealMode reads
     * back.
     */
    private static final String ARG_DEAL_MODE = "dealMode";
    @Inject
    public CorporateDataProvider2 corporateDataProvider;
    @Inject
    public DistanceHelper distanceHelper;
    @Inject
    public LocationSource locationManager;
    @Inject
    public MapProvider mapProvider;
    /**
     * Child map fragment, found by tag or created in onCreate; populatePresentationModel relies on
     * it being set.
     */
    private HotelLocationController hotelLocationController;
    /**
     * Read from arg_is_current_location in onCreate; only when true is the current-distance lookup
     * started.
     */
    private boolean isCurrentLocationSearch;

    //region factory methods
    //------------------------------------------------------------------------------

    public static HotelLocationFragment newInstance(final Bundle parameters, final boolean isDealMode) {
        // The flag is written into the caller's bundle, and that same bundle becomes the
        // fragment's arguments.
        final HotelLocationFragment hotelLocationFragment = new HotelLocationFragment();
        parameters.putBoolean(ARG_DEAL_MODE, isDealMode);
        hotelLocationFragment.setArguments(parameters);
        return hotelLocationFragment;
    }
    //endregion

    //region private methods
    //------------------------------------------------------------------------------

    private CorporateLocations getCorporateLocation(int poi) {
        if (corporateDataProvider.hasCorporateLocations()) {
            final CorporateLocations corporateLocation = corporateDataProvider.getCorporateLocations();
            if (corporateLocation != null) {
                final ArrayList<CorporateLocations> companyLocationOfficeSet = corporateLocation.getCompanyOffices();
                if (companyLocationOfficeSet != null) {
                    for (final CorporateLocations corporateLocationOffice : companyLocationOfficeSet) {
                        if (StringUtils3.isEqual(corporateLocationOffice.getPoiId(), poi)) {
                            return corporateLocationOffice;
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean isDealMode() {
        // False when there are no arguments or the flag is absent.
        return getArguments() != null && getArguments().getBoolean(ARG_DEAL_MODE, false);
    }

    /**
     * Adds a corporate address row only when an office with that POI id exists. The label is the
     * distance text formatted into a string resource. A missing street or name becomes an empty
     * string, and a present ZIP gets a trailing space, such as "10115 ".
     */
    private void setCorporatePoi(int poi, String distanceString) {
        if (corporateDataProvider.hasCorporateLocations()) {
            final CorporateLocations companyPoi = getCorporateLocation(poi);
            if (companyPoi != null) {
                final HotelLocationPresentationModel.CorporateAddressItem corporateAddressItem
                        = new HotelLocationPresentationModel.CorporateAddressItem(getString(R.string.Ci_Poi_ToTarget_Text, distanceString),
                        (companyPoi.getCompanyLocationStreet() != null ? companyPoi.getCompanyLocationStreet() : ""),
                        (companyPoi.getCompanyLocationZIP() != null ? companyPoi.getCompanyLocationZIP() + " " : ""),
                        (companyPoi.getLocationName() != null ? companyPoi.getLocationName() : ""), null, companyPoi.getGeoPosition());

                presentationModel.setCorporateAddress(corporateAddressItem);
            }
        }
    }

    /**
     * Starts a location provider with this fragment as listener; results come back through
     * onLocationReceived, onLocationNeedsRefresh and onLocationDetectionNotPossible. Each call
     * starts the provider again.
     */
    private void setCurrentDistanceToHotelText() {
        if (!isCurrentLocationSearch) {
            return;
        }

        final LocationProvider3 locationProvider3 = locationManager.getProvider(true);
        locationProvider3.setListener(this);
        locationProvider3.start();
    }
    //endregion

    //region HotelLocationActions
    //------------------------------------------------------------------------------

    @Override
    public boolean copyAddressToClipboard(final String label, final String text) {
        return ClipboardUtils.copyToClipboard(getContext(), label, text);
    }

    @Override
    public String getHotelDistanceShortText(int meters) {
        return distanceHelper.formatDistance(meters, true);
    }

    @NotNull
    @Override
    public HotelLocationPresentationModel createPresentationModel() {
        return new HotelLocationPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_location_fragment;
    }

    @Override
    public void initPresentationModel(@Nullable final Bundle savedInstanceState) {
        // The base setup runs first. The map provider is initialized before it is used as geo
        // resolver and queried for map availability.
        super.initPresentationModel(savedInstanceState);

        presentationModel.setModel(this);
        mapProvider.initialize();
        presentationModel.setGeoResolver(mapProvider);
        presentationModel.setMapAvailable(mapProvider.isMapAvailable());
        presentationModel.setDistanceFormatter(distanceHelper);

        // The corporate row needs both keys; a missing POI id falls back to -1, which
        // getCorporateLocation then looks up like any other id.
        if ((getArguments() != null)
                && getArguments().containsKey("arg_target_location_poi_id")
                && getArguments().containsKey("arg_distance_to_target_text")) {
            setCorporatePoi(getArguments().getInt("arg_target_location_poi_id", -1),
                    getArguments().getString("arg_distance_to_target_text"));
        }
    }

    @Override
    public boolean openNavigation(final float lat, final float lng, final String street, final String postalCode, final String city) {
        if (!DateUtils2.isMapAppAvailable(getContext())) {
            return false;
        }

        final HotelModel hotelModel = new HotelModel();
        hotelModel.setStreet(street);
        hotelModel.setPostalCode(postalCode);
        hotelModel.setCity(city);
        DateUtils2.openMap(getActivity().getApplicationContext(), lat, lng, hotelModel);
        return true;
    }

    /**
     * Sets or clears the shared-element transition names on the stars and hotel-name views, keyed
     * by hotel_key. The non-short-circuit |= makes sure both views are handled, and the result is
     * true if either one changed.
     */
    public boolean refreshTransitionNames(boolean resetTransitionName) {
        if (getArguments() == null) {
            return false;
        }

        String hotelKey = getArguments().getString("hotel_key");
        boolean isTransitionNameChanged = IdGenerator.setTransitionNameIfVisible(getView(), R.id.info_summary_hotel_stars, getString(R.string.transition_name_hotel_stars,
                hotelKey), !resetTransitionName);
        isTransitionNameChanged |= IdGenerator.setTransitionNameIfVisible(getView(), R.id.hotel_name_text, getString(R.string.transition_name_hotel_name,
                hotelKey), !resetTransitionName);
        return isTransitionNameChanged;
    }

    @Override
    public void showToastMessage(final String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
    //endregion

    //region HotelDetailBaseFragment
    //------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the @Inject fields are already filled when the
        // base class's attach logic runs.
        inject();
        super.onAttach(context);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetailsModel) {
        presentationModel.setHotelLocationText(hotelDetailsModel.getCurrentLocalityDescription());
        presentationModel.setHotelName(hotelDetailsModel.getHotelName());
        presentationModel.setHotelGeoPosition(hotelDetailsModel.getHotelGeoPositionWithCountry());
        presentationModel.setHotelStars(hotelDetailsModel.getHotelStars());
        presentationModel.setPayNowPayAtHotelMargin(hotelDetailsModel.hasMixedRoomRates());

        final HotelAddressItem hotelAddressItem = new HotelAddressItem(hotelDetailsModel.getStreet(),
                hotelDetailsModel.getPostalCode(), hotelDetailsModel.getHotelCity(), hotelDetailsModel.getHotelDistrict());

        presentationModel.setHotelAddress(hotelAddressItem);
        hotelLocationController.setHotelAddressItem(hotelAddressItem);
        presentationModel.setDistanceItems(HotelLocationPresentationModel.toDistanceItems(hotelDetailsModel.getDistances()));
        final HotelMapLauncherData hotelMapLauncherData = new HotelMapLauncherData(hotelDetailsModel.getHotelKey(),
                hotelDetailsModel.getHotelGeoPositionWithCountry());
        hotelLocationController.setHotelLauncherData(hotelMapLauncherData);
        // The position is converted by the map provider before it reaches the controller.
        hotelLocationController.setHotelModel(mapProvider.convertGeoPosition(hotelDetailsModel.getHotelGeoPositionWithCountry()), hotelDetailsModel.getHotelName());
        setCurrentDistanceToHotelText();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isCurrentLocationSearch = getArguments().getBoolean("arg_is_current_location");
        }

        // After recreation the child fragment manager already holds the map fragment, so it is
        // reused by tag instead of being added a second time.
        hotelLocationController = (HotelLocationController) getChildFragmentManager().findFragmentByTag("hotelLocationFragmentTag");

        if (hotelLocationController == null) {
            hotelLocationController = mapProvider.createHotelLocationController();
            final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.hotel_location_fragment_container, hotelLocationController.getFragment(),
                    "hotelLocationFragmentTag");
            fragmentTransaction.commit();
        }
        // The callback is set on both paths because a reused child fragment does not keep the
        // callback reference.
        if (hotelLocationController != null) {
            hotelLocationController.setLocationCallback(this);
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View mapView = view.findViewById(R.id.hotel_maps_container);
        // With a map, the container's MapsContainerBehavior is switched to fullscreen, which fixes
        // its offset ratio at 1.0. Without a map, the behavior is removed so the container is no
        // longer moved or resized against the address card.
        if (mapProvider.isMapAvailable()) {
            final ViewGroup.LayoutParams lp = mapView.getLayoutParams();

            if (lp instanceof CoordinatorLayout.LayoutParams) {
                final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) lp;
                if (layoutParams.getBehavior() instanceof MapsContainerBehavior) {
                    MapsContainerBehavior.applyFullscreen((MapsContainerBehavior) layoutParams.getBehavior(), true);
                }
            }
        } else {
            //remove behavior from mapView
            final ViewGroup.LayoutParams lp = mapView.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) lp;
                layoutParams.setBehavior(null);
            }
        }
    }
    //endregion

    //region SelectionListener
    //------------------------------------------------------------------------------
    @Override
    public void onSelected(boolean selected) {
        //currently no action needed.
    }
    //endregion

    //region OnLocationCallback
    //------------------------------------------------------------------------------

    @Override
    public void onLocationDetectionNotPossible(int error) {
        // A failed detection clears the current-distance display.
        presentationModel.updateCurrentDistance(null);
    }

    @Override
    public void onLocationNeedsRefresh(GeoPoint geoPoint) {
        presentationModel.updateCurrentDistance(null);
    }

    /**
     * Results that arrive after the fragment has left its activity are dropped.
     */
    @Override
    public void onLocationReceived(GeoPoint geoPoint) {
        if (getActivity() != null) {
            presentationModel.updateCurrentDistance(geoPoint);
        }
    }
    //endregion

    //region HotelMapCallback
    //------------------------------------------------------------------------------

    @Override
    public void onHotelLocationTapped(HotelMapLauncherData data) {
        if (data == null || data.getGeoPositionWithCountry() == null) {
            return;
        }
        final GeoPositionWithCountry hotelGeoPosition = data.getGeoPositionWithCountry();
        final ArrayList<SearchResultHotelModel> hotelModelsList = new ArrayList<>();
        final SearchResultHotelModel hotelModel = new SearchResultHotelModel();
        hotelModel.setHotelKey(data.getHotelKey());
        if (hotelGeoPosition != null) {
            hotelModel.setLatitude(hotelGeoPosition.getLat());
            hotelModel.setLongitude(hotelGeoPosition.getLon());
        }
        hotelModel.setIso3Country(data.getCountry());

        hotelModelsList.add(hotelModel);
        final HotelMapModel hotelMapModel = new HotelMapModel();
        hotelMapModel.setHotels(hotelModelsList);
        hotelMapModel.setSearchTargetGeoPosition(hotelGeoPosition);

        DateUtils2.startActivityWithDefaultAnimation(getActivity(), HotelDetailMapActivityV2
                .buildHotelMapActivityIntent(getActivity(), hotelMapModel, isDealMode()));
    }

    @Override
    public void onNavigateToHotelTapped(GeoPositionWithCountry geoPositionWithCountry, String street, String postalCode, String city) {
        if (geoPositionWithCountry == null) {
            return;
        }
        openNavigation(geoPositionWithCountry.getLat(), geoPositionWithCountry.getLon(), street, postalCode, city);
    }
    //endregion

    public static class MapsContainerBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
        /**
         * When true, layoutDependsOn sets the offset ratio to 1.0, placing the container at the
         * card's full height.
         */
        public boolean fullscreen;
        /**
         * Recomputed on every layoutDependsOn call: 1.0 in fullscreen, 0.7 when the parent is
         * tagged "tablet", otherwise 0.8.
         */
        public float offsetRatio;
        /**
         * Parent height captured on the first change with a non-zero height; 0 means it has not
         * been captured yet.
         */
        public int baseHeight;

        @SuppressWarnings("unused")
        public MapsContainerBehavior() {
            super();
        }

        @SuppressWarnings("unused")
        public MapsContainerBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(final CoordinatorLayout pParent, final FrameLayout pChild, final View pDependency) {
            // The ratio is set as a side effect here, so it is in place before
            // onDependentViewChanged reads it.
            if (fullscreen) {
                offsetRatio = 1.0f;
            } else if ("tablet".equals(pParent.getTag())) {
                offsetRatio = 0.7f;
            } else {
                offsetRatio = 0.8f;
            }
            // The container reacts only to the address card container.
            return pDependency.getId() == R.id.hotel_address_card_container;
        }

        @Override
        public boolean onDependentViewChanged(final CoordinatorLayout pParent, final FrameLayout pChild, final View pDependency) {
            // For example, a 500 px card with ratio 0.8 gives a translation of 400 px.
            float translationY = pDependency.getHeight() * offsetRatio;
            pChild.setY(translationY);

            //recalculate height here
            if (baseHeight == 0) {
                baseHeight = pParent.getHeight();
            }

            final ViewGroup.LayoutParams layoutParams = pParent.getLayoutParams();
            layoutParams.height = (int) (baseHeight + translationY);
            pParent.setLayoutParams(layoutParams);

            return super.onDependentViewChanged(pParent, pChild, pDependency);
        }

        @SuppressWarnings("unused")
        public static void applyFullscreen(MapsContainerBehavior behavior, boolean isFullscreen) {
            behavior.setFullscreen(isFullscreen);
        }

        public final void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }
    }
}
