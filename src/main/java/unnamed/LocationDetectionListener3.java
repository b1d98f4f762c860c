/*
 * Callback interface with one method per outcome, called by LocationProvider3's deliver methods.
 */
package unnamed;

/**
 * Told the outcome of a location detection: a fix, a fix too old to use, or why none is possible
 * (1 location off or no permission, 2 timed out, 3 no last known fix).
 */
public interface LocationDetectionListener3 {

    void onLocationDetectionNotPossible(int reason);

    void onLocationReceived(GeoPoint geoPoint);

    /**
     * A stale fix is still passed on, so the caller can show it while it refreshes.
     */
    void onLocationNeedsRefresh(GeoPoint geoPoint);
}
