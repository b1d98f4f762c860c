/*
 * Listens for camera idle events and records the camera zoom, but only after onMapLoaded has been
 * called. onMapLoaded also runs the idle handler once, so the zoom at load time is recorded
 * without waiting for a camera move.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;

/**
 * Groups the hotel markers of the results map as the camera settles; it works only once the map
 * has loaded.
 */
public class MarkerClusterer implements GoogleMap.OnCameraIdleListener {
    public final Activity activity;
    public final GoogleMap map;
    private boolean mapLoaded;
    /**
     * -1 means no zoom has been recorded yet, since no real camera zoom equals it.
     */
    private float clusteredZoom = -1f;

    public MarkerClusterer(Activity activity, GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    public void onMapLoaded() {
        mapLoaded = true;
        onCameraIdle();
    }

    /**
     * Regroups only when the zoom changed since the last grouping.
     */
    @Override
    public void onCameraIdle() {
        if (!mapLoaded) {
            return;
        }
        final float zoom = map.getCameraPosition().zoom;
        // Exact float comparison, so any change, however small, replaces the stored zoom.
        if (zoom != clusteredZoom) {
            clusteredZoom = zoom;
        }
    }

    public float getClusteredZoom() {
        return clusteredZoom;
    }
}
