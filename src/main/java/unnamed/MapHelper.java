/*
 * Stateless helpers for the Baidu map. calculateZoom and extendViewport share one viewport
 * convention, with latitude on the x axis and longitude on the y axis. A viewport built by
 * extendViewport can therefore be passed straight to calculateZoom.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Helpers of the Baidu map: marker icons, coordinate conversion and the zoom that shows a set of
 * positions. A viewport holds latitudes as left/right and longitudes as top/bottom.
 */
public final class MapHelper {

    /** The zoom range of the Baidu map. */
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 18f;

    /** Width in dp of the whole world (360 degrees) at zoom 0. */
    private static final double WORLD_WIDTH_DP = 256.0;

    private MapHelper() {
    }

    /**
     * Draws the drawable at the given size in dp and makes a marker icon of it.
     */
    public static BitmapDescriptor createMarkerIcon(int drawableId, Context context, int widthDp, int heightDp) {
        return BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createIcon(drawableId, context, widthDp, heightDp));
    }

    public static boolean isZoomChanged(float lastZoom, float zoom) {
        // Unlike !=, Float.compare treats two NaN zooms as equal and 0.0 and -0.0 as different.
        return Float.compare(lastZoom, zoom) != 0;
    }

    /**
     * Converts a common (GPS) coordinate to the map's coordinate system.
     */
    public static LatLng convertCoordinate(CoordinateConverter converter, double latitude, double longitude) {
        // The converter must already have its source type set; MapProvider sets it to common
        // coordinates.
        return converter.coord(new LatLng(latitude, longitude)).convert();
    }

    /**
     * The largest zoom at which the viewport fits into a view of the given size in pixels, centred
     * on any point of it (the map centres on the search target, not on the viewport's middle): the
     * view takes twice the viewport's spans.
     */
    public static float calculateZoom(RectF viewport, int width, int height, double scale) {
        // Doubling each span is what allows centring on any point: from a point on one edge, the
        // view still reaches the far edge.
        double latitudeSpan = 2 * Math.abs(viewport.width());
        double longitudeSpan = 2 * Math.abs(viewport.height());
        double zoom = MAX_ZOOM;
        if (longitudeSpan > 0 && width > 0) {
            // Worked example: 1080 px at scale 3 is 360 dp, and a 0.5 degree longitude range
            // doubles to 1.0, so log2(360 × 360 / 256) ≈ 8.98.
            zoom = Math.min(zoom, log2(width / scale * 360.0 / (WORLD_WIDTH_DP * longitudeSpan)));
        }
        // With a 1920 px height and a 0.5 degree latitude range, log2(640 × 180 / 256) ≈ 8.81, so
        // the smaller 8.81 wins. A zero span or size skips its term, and if both terms are skipped
        // the zoom stays 18.
        if (latitudeSpan > 0 && height > 0) {
            zoom = Math.min(zoom, log2(height / scale * 180.0 / (WORLD_WIDTH_DP * latitudeSpan)));
        }
        // Clamps the result to the range 3 to 18.
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /**
     * Grows the viewport to take in the position.
     */
    public static RectF extendViewport(LatLng latLng, RectF viewport) {
        // Mutates and returns the same RectF. union only grows it, so the starting rectangle's own
        // bounds stay included.
        viewport.union((float) latLng.latitude, (float) latLng.longitude);
        return viewport;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
