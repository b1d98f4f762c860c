/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served by any registry): only the members this
 * app calls. It draws no tiles, only each marker's icon where its position falls (Web Mercator
 * around the camera's target, in the view less its padding); it keeps the markers, map type, camera
 * status, padding and my-location data that the app sets, and calls the registered listeners: a
 * camera change reports start (old status), change and finish (new status), and the first layout
 * of the MapView reports the render as finished.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    /** Reason given to onMapStatusChangeStart for a change made by the app's code. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final List<Marker> overlays = new ArrayList<>();
    private final int[] viewPadding = new int[4];
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapRenderCallback renderCallback;

    BaiduMap() {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        overlays.add(marker);
        return marker;
    }

    public void clear() {
        overlays.clear();
    }

    /** The markers on the map, in the order they were added (read-back; not in the SDK). */
    public List<Marker> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /** Moves the camera at once: this stand-in has no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /** No info window is ever shown here (the app never shows one), so there is nothing to hide. */
    public void hideInfoWindow() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Only kept: no location layer is drawn here, while the SDK shows the device position once
     * location is enabled and data is set.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        viewPadding[0] = left;
        viewPadding[1] = top;
        viewPadding[2] = right;
        viewPadding[3] = bottom;
    }

    /**
     * Only kept: nothing here handles touches, so this listener is never called, while the SDK
     * calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** The SDK's own spelling. */
    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        renderCallback = callback;
    }

    /** Called by MapView after its first layout. */
    void onRendered() {
        if (renderCallback != null) {
            renderCallback.onMapRenderFinished();
        }
    }

    /** Called by MapView to draw the markers on a view of that size (the app gives every marker its icon). */
    void draw(Canvas canvas, Context context, int width, int height) {
        double world = 256 * context.getResources().getDisplayMetrics().density * Math.pow(2, status.zoom);
        for (Marker marker : overlays) {
            Drawable icon = marker.icon.bitmap != null ? new BitmapDrawable(context.getResources(), marker.icon.bitmap)
                    : context.getDrawable(marker.icon.resourceId);
            int x = (int) Math.round((viewPadding[0] + width - viewPadding[2]) / 2.0
                    + (marker.getPosition().longitude - status.target.longitude) / 360 * world - marker.anchorX * icon.getIntrinsicWidth());
            int y = (int) Math.round((viewPadding[1] + height - viewPadding[3]) / 2.0
                    + (mercatorY(marker.getPosition().latitude) - mercatorY(status.target.latitude)) * world - marker.anchorY * icon.getIntrinsicHeight());
            icon.setBounds(x, y, x + icon.getIntrinsicWidth(), y + icon.getIntrinsicHeight());
            icon.draw(canvas);
        }
    }

    /** A latitude's distance from the top of the Web Mercator world, as a share of its height. */
    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(radians) + 1 / Math.cos(radians)) / Math.PI) / 2;
    }

    /** Called by MapView.onDestroy. */
    void destroy() {
        overlays.clear();
        markerClickListener = null;
        statusChangeListener = null;
        renderCallback = null;
    }

    /**
     * The four callbacks run once each, within setMapStatus or animateMapStatus, while the SDK
     * calls onMapStatusChange again and again as an animation moves the camera.
     */
    private void changeStatus(MapStatusUpdate update) {
        MapStatus old = status;
        status = update.applyTo(old);
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(old);
            listener.onMapStatusChangeStart(old, REASON_DEVELOPER_ANIMATION);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }
}
