/*
 * Creates a MarkerClusterer from an activity and a map, so callers can swap the factory instead of
 * calling the constructor.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;

/**
 * Builds the MarkerClusterer of a results map.
 */
public class MarkerClustererFactory {

    public MarkerClustererFactory() {
    }

    public MarkerClusterer create(Activity activity, GoogleMap map) {
        return new MarkerClusterer(activity, map);
    }
}
