/*
 * Base Google map fragment for the map screens; it keeps the map, its type and its camera across
 * the fragment's life. The map is requested once the view exists. onMapReady stores it in mMap,
 * applies the map type and any camera saved before recreation, and registers this fragment for the
 * map-loaded callback. Until then mMap is null, so every method that touches the map checks it and
 * otherwise only records the value. The selected corporate location and the info sheet padding are
 * set from outside through the contract.
 */
package com.garnolor.android.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garnolor.android.common.corporate.dao.CorporateLocations;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.newrelic.agent.android.tracing.Trace;

import unnamed.FragmentInjector;
import unnamed.MapFragmentContract;

/**
 * Google map of the map screens: holds the map once it is ready, keeps the camera across
 * recreation, and tells the subclass when the map has loaded.
 */
public abstract class BaseMapFragment extends SupportMapFragment implements MapFragmentContract, OnMapReadyCallback,
        GoogleMap.OnMapLoadedCallback {

    private static final String SAVED_STATE_CAMERA_POSITION = "savedStateCameraPosition";
    private static final int PERMISSION_REQUEST_LOCATION = 101;

    /**
     * Null until onMapReady; the methods below skip map calls while it is null.
     */
    public GoogleMap mMap;
    public CorporateLocations selectedCorporateLocation;

    private CameraPosition restoredCameraPosition;
    private boolean playServicesNeedsUpdate;
    /**
     * Kept so that a type chosen before the map is ready is still applied in onMapReady.
     */
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;

    public abstract void _nr_setTrace(Trace trace);

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before the base
        // class's attach runs.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only read here. It is applied to the map in onMapReady, because the map does not
            // exist yet.
            restoredCameraPosition = savedInstanceState.getParcelable(SAVED_STATE_CAMERA_POSITION);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        map.setMapType(mapType);
        if (restoredCameraPosition != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(restoredCameraPosition));
        }
        map.setOnMapLoadedCallback(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the map is ready there is no camera to save, so nothing is stored and a
        // recreation starts with the default camera.
        if (mMap != null) {
            outState.putParcelable(SAVED_STATE_CAMERA_POSITION, mMap.getCameraPosition());
        }
    }

    /**
     * True when the camera came back from a saved state, so the subclass keeps it.
     */
    public boolean isPreviousMapStateRestored() {
        return restoredCameraPosition != null;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setMapType(int mapType) {
        this.mapType = mapType;
        if (mMap != null) {
            mMap.setMapType(mapType);
        }
    }

    @Override
    public void setPlayServicesNeedsUpdate(boolean value) {
        playServicesNeedsUpdate = value;
    }

    @Override
    public boolean showMapTypeButton() {
        return !playServicesNeedsUpdate;
    }

    @Override
    public void clearSelection() {
        selectedCorporateLocation = null;
    }

    @Override
    public void onInfoSheetIsHidden() {
        if (mMap != null) {
            mMap.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onInfoSheetIsShown(int height) {
        if (mMap != null) {
            // Bottom padding the height of the sheet keeps the map's controls and camera centre
            // above the sheet; hiding the sheet sets it back to 0.
            mMap.setPadding(0, 0, 0, height);
        }
    }

    @Override
    public void setSelectedCorporateLocation(CorporateLocations location) {
        selectedCorporateLocation = location;
    }

    /**
     * Shows the user's position and moves the camera there; asks for the location permission
     * first when it is missing.
     */
    @Override
    public void animateToMyLocation() {
        // Without a map there is nothing to move.
        if (mMap == null) {
            return;
        }
        // Only the fine permission is checked. When it is missing, both permissions are requested
        // and this call ends without moving the camera.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION }, PERMISSION_REQUEST_LOCATION);
            return;
        }
        mMap.setMyLocationEnabled(true);
        // The position can be null before a first fix; then only the location layer is turned on.
        Location location = mMap.getMyLocation();
        if (location != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }
}
