/*
 * Shows a hotel's position as a static map image fetched from the Baidu static map service, with a
 * marker icon and a fading loading view, and forwards taps on the map to a HotelMapCallback. The
 * host sets the callback and launcher data, then calls setHotelModel, which hands the map
 * ImageView, this fragment as listener and a zoom level to a BaiduMapReadyNotifier.
 * onBaiduMapReady builds the image URL from the view's measured size and loads it with Glide into
 * a MarkerImageTarget. When the bitmap arrives, the target sets the shared markerAdded flag, which
 * stops later setHotelModel calls from rebuilding the map until the view is destroyed.
 */
package com.garnolor.android.hoteldetail.location;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.garnolor.android.common.dependencyinjection.BaseDiFragment;
import com.garnolor.android.common.maps.HotelAddressItem;
import com.garnolor.android.common.maps.HotelMapLauncherData;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.cn.android.R;

import unnamed.AccessibilityUtils;
import unnamed.BaiduMapReadyNotifier;
import unnamed.HotelLocationController;
import unnamed.HotelMapCallback;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Location Fragment that shows a hotel baiduMap as static map image.
 * Tapping the baiduMap opens the hotel map.
 */
public final class BaiduHotelLocationFragment extends BaseDiFragment implements HotelLocationController, BaiduMapReadyNotifier.OnBaiduMapReadyListener {

    /**
     * Shared factory that newInstance delegates to.
     */
    @NonNull
    public static final Factory Companion = new Factory();
    /**
     * True once a bitmap has been delivered into the current view; reset in onDestroyView so a
     * recreated view loads its map again.
     */
    private boolean markerAdded = false;
    /**
     * Receiver of map taps; when null, taps do nothing.
     */
    @Nullable
    private HotelMapCallback hotelLocationCallback;
    /**
     * Passed unchanged to the callback on tap; may still be null if a tap comes before
     * setHotelLauncherData.
     */
    @Nullable
    private HotelMapLauncherData hotelMapLauncherData;

    /**
     * Creates a new instance of {@link BaiduHotelLocationFragment}
     *
     * @return Returns a new instance of {@link BaiduHotelLocationFragment}
     */
    @NonNull
    public static BaiduHotelLocationFragment newInstance() {
        return Companion.create();
    }

    /**
     * Chooses 19 when the device_sw_type resource equals 1 and 15 otherwise, including when there
     * is no context, such as before attach.
     */
    private int getZoomLevel() {
        Context context = getContext();
        boolean useSmartphoneLayout = context != null && context.getResources() != null
                && context.getResources().getInteger(R.integer.device_sw_type) == 1;
        return useSmartphoneLayout ? 19 : 15;
    }

    /**
     * Fades the loading overlay from its current alpha to 0 over 2000 ms, then sets it to GONE so
     * it no longer covers the map; does nothing if the view is gone.
     */
    private void hideLoadingView() {
        View view = getView();
        if (view != null) {
            View loadingView = view.findViewById(R.id.map_loading);
            if (loadingView != null) {
                ViewPropertyAnimator viewPropertyAnimator = loadingView.animate();
                if (viewPropertyAnimator != null) {
                    ViewPropertyAnimator alphaAnimator = viewPropertyAnimator.alpha(0.0f);
                    if (alphaAnimator != null) {
                        ViewPropertyAnimator animator = alphaAnimator.setDuration(2000L);
                        if (animator != null) {
                            ViewPropertyAnimator listenerAnimator = animator.setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(@NonNull Animator animation) {
                                    // The view is looked up again at the end of the animation
                                    // because the fragment's view may have been destroyed during
                                    // the two-second fade.
                                    View view = getView();
                                    View loadingView = view != null ? view.findViewById(R.id.map_loading) : null;
                                    if (loadingView != null) {
                                        loadingView.setVisibility(View.GONE);
                                    }
                                }
                            });
                            if (listenerAnimator != null) {
                                listenerAnimator.start();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Longitude comes before latitude in both the center and the marker parameters. Each side is
     * capped at 1024 px, so a view measured at 1200×600 requests 1024×600; an unmeasured view
     * sends 0.
     */
    @NonNull
    private String mapsUrl(View baiduMap, GeoPositionWithCountry geoPosition, int zoomLevel) {
        String baseUrl = "http://api.map.baidu.com/staticimage?center=" +
                geoPosition.getLon() +
                "," +
                geoPosition.getLat() +
                "&width=" + (baiduMap.getMeasuredWidth() > 1024 ? 1024 : baiduMap.getMeasuredWidth()) +
                "&height=" + (baiduMap.getMeasuredHeight() > 1024 ? 1024 : baiduMap.getMeasuredHeight()) +
                "&zoom=" + zoomLevel +
                "&markers=" + geoPosition.getLon() +
                "," +
                geoPosition.getLat();
        return baseUrl;
    }

    private void showHotelMarker() {
        View view = getView();
        View marker = view != null ? view.findViewById(R.id.baiduMapHotelIcon) : null;
        if (marker != null) {
            marker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listener callback for the notifier created in setHotelModel. Nothing loads when the position
     * is missing or the view has no map ImageView.
     */
    @Override
    public void onBaiduMapReady(@Nullable GeoPositionWithCountry geoPosition, int zoomLevel) {
        View view = getView();
        ImageView baiduMap = view != null ? (ImageView) view.findViewById(R.id.baiduMap) : null;
        if (geoPosition != null && baiduMap != null) {
            MarkerImageTarget imageTarget = com.bumptech.glide.Glide.with(requireContext())
                    .asBitmap()
                    .load(mapsUrl(baiduMap, geoPosition, zoomLevel))
                    .into(new MarkerImageTarget(baiduMap, geoPosition));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The clickable area forwards whatever launcher data is stored at tap time, not at inflate
        // time.
        View rootView = inflater.inflate(R.layout.fragment_baidu_hotel_location, container, false);
        rootView.findViewById(R.id.baiduMapClickableArea).setOnClickListener(
                v -> {
                    if (hotelLocationCallback != null) {
                        hotelLocationCallback.onHotelLocationTapped(hotelMapLauncherData);
                    }
                }
        );
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        markerAdded = false;
    }

    @Override
    public void setHotelAddressItem(@NonNull HotelAddressItem item) {
    }

    /**
     * Stores the data for the tap handler only; it does not trigger a map load.
     */
    @Override
    public void setHotelLauncherData(@NonNull HotelMapLauncherData data) {
        hotelMapLauncherData = data;
    }

    @Override
    public void setHotelModel(@Nullable GeoPositionWithCountry hotelGeoPositionWithCountry, @Nullable String hotelName) {
        // Once a bitmap has loaded into the current view, later model updates do not rebuild the map. Before that, each
        // call starts a new BaiduMapReadyNotifier, and the ImageView passed to it is null while
        // the view does not exist.
        if (!markerAdded) {
            View view = getView();
            ImageView imageView = view != null ? (ImageView) view.findViewById(R.id.baiduMap) : null;
            new BaiduMapReadyNotifier(imageView, this, hotelGeoPositionWithCountry, getZoomLevel());
        }
    }

    @Override
    public void setLocationCallback(@NonNull HotelMapCallback callback) {
        hotelLocationCallback = callback;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Creates fragments without arguments; the controller state is all supplied later through the
     * setters.
     */
    public static final class Factory {

        public Factory() {

        }

        @NonNull
        public BaiduHotelLocationFragment create() {
            return new BaiduHotelLocationFragment();
        }
    }

    /**
     * Non-static inner class, so it can set the fragment's markerAdded flag and reach its views
     * once the Glide request finishes.
     */
    public final class MarkerImageTarget extends BitmapImageViewTarget {
        public final ImageView imageView;
        public final GeoPositionWithCountry position;

        public MarkerImageTarget(ImageView imageView, GeoPositionWithCountry position) {
            super(imageView);
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The superclass puts the bitmap into the ImageView before the marker and fade are
            // applied on top of it.
            super.onResourceReady(resource, transition);
            markerAdded = true;
            showHotelMarker();
            hideLoadingView();
            if (AccessibilityUtils.isAccessibilityEnabled()) {
                LatLng location = new LatLng(position.getLat(), position.getLon());
                // The description is LatLng's string form, with latitude first, and is set only
                // while accessibility is enabled.
                imageView.setContentDescription(location.toString());
            }
        }
    }
}
