/*
 * Shows one hotel's location on a map. newInstance packs the deal-mode flag and a serializable
 * HotelMapModel into the fragment arguments, and onCreate reads them back and builds a corporate
 * feature mapper from the flag. onMapLoaded then centers the camera on the model's search target
 * position and places a single POI marker there. The fragment draws on mMap and
 * selectedCorporateLocation from BaseMapFragment. onMapLoaded relies on onCreate having already
 * filled hotelMapModel and corporateFeatureMapper.
 */
package com.garnolor.android.map;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garnolor.android.common.searchresult.HotelMapModel;
import com.garnolor.cn.android.R;

import unnamed.AccessibilityUtils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import unnamed.CorporateFeatureMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import unnamed.CorporateFeatureMapperFactory;
import unnamed.MapFragmentContract;
import unnamed.MapSelectionListener;
import unnamed.MarkerBitmapFactory;
import com.newrelic.agent.android.tracing.Trace;

public class HotelDetailMapFragment extends BaseMapFragment {

    /**
     * Argument keys shared by newInstance and onCreate; if they stop matching, onCreate falls back
     * to false and a null model.
     */
    private static final String ARG_DEAL_MODE = "dealMode";
    private static final String ARG_HOTEL_DETAILS_MODEL = "hotelDetailsModel";
    /**
     * Street-level zoom used for the first camera move onto the hotel.
     */
    private static final int INITIAL_ZOOM_LEVEL = 16;

    /**
     * Must be assigned before onCreate, which calls create on it; a null factory there throws a
     * NullPointerException.
     */
    public CorporateFeatureMapperFactory corporateFeatureMapperFactory;
    private CorporateFeatureMapper corporateFeatureMapper;

    private MapSelectionListener selectionListener;

    private HotelMapModel hotelMapModel;

    public static HotelDetailMapFragment newInstance(boolean dealMode, HotelMapModel hotelMapModel) {
        HotelDetailMapFragment fragment = new HotelDetailMapFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_DEAL_MODE, dealMode);
        arguments.putSerializable(ARG_HOTEL_DETAILS_MODEL, hotelMapModel);
        fragment.setArguments(arguments);

        return fragment;
    }

    private void showMarker(LatLng hotelLocation) {
        // Builds the marker icon from the POI drawable, passing 33 and 29 to createIcon as given.
        Bitmap bitmap = MarkerBitmapFactory.createIcon(R.drawable.icon_map_poi, getContext(), 33, 29);
        final BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(bitmapDescriptor)
                .position(hotelLocation);
        mMap.addMarker(markerOptions);

        // The content description is only set when accessibility is on; it is the LatLng's
        // toString form of the hotel position.
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            mMap.setContentDescription(hotelLocation.toString());
        }

        mMap.setOnMapLoadedCallback(() -> corporateFeatureMapper.isEnabled());
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment behaves as non-deal mode.
        boolean dealMode = false;
        if (getArguments() != null) {
            dealMode = getArguments().getBoolean(ARG_DEAL_MODE, false);
        }
        corporateFeatureMapper = corporateFeatureMapperFactory.create(dealMode);

        if (getArguments() != null) {
            // With no arguments the model stays null and onMapLoaded does nothing at all.
            hotelMapModel = (HotelMapModel) getArguments().getSerializable(ARG_HOTEL_DETAILS_MODEL);
        }
    }

    @Override
    public void onInfoSheetIsHidden() {
        super.onInfoSheetIsHidden();

    }

    @Override
    public void onMapLoaded() {
        if (hotelMapModel != null && hotelMapModel.getSearchTargetGeoPosition() != null) {
            LatLng hotelLocation = new LatLng(hotelMapModel.getSearchTargetGeoPosition().getLat(),
                    hotelMapModel.getSearchTargetGeoPosition().getLon());

            // The initial camera move is skipped after a state restore, so a restored pan and zoom
            // are not overwritten by the default view.
            if (!isPreviousMapStateRestored()) {
                CameraPosition.Builder builder = CameraPosition.builder();
                builder.zoom(INITIAL_ZOOM_LEVEL);
                builder.target(hotelLocation);
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
            }

            // Returning false leaves the Google Maps default marker-click behaviour in place.
            mMap.setOnMarkerClickListener(marker -> {
                corporateFeatureMapper.isEnabled();
                return false;
            });

            // A tap on empty map clears the selection: the listener is told only when one is
            // registered, and the inherited corporate selection is reset.
            mMap.setOnMapClickListener(position -> {
                corporateFeatureMapper.isEnabled();
                if (selectionListener != null) {
                    selectionListener.onSelectionCleared();
                }
                selectedCorporateLocation = null;
            });
            // The hotel marker is added only after the click listeners are in place.
            showMarker(hotelLocation);

        }
    }

    @Override
    public void setMapFocus() {
        //do nothing
    }

    @Override
    public void setOnHotelInfoWindowDismissListener(MapFragmentContract.DismissListener onHotelInfoWindowDismissListener) {

    }

    @Override
    public void setSelectionListener(MapSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void setSelectedHotel(String hotelKey) {

    }

}
