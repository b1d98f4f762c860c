package unnamed;

import android.location.Location;

/**
 * Receives each new Location through onLocationChanged.
 */
public interface LocationProvider {
    void onLocationChanged(Location location);
}
