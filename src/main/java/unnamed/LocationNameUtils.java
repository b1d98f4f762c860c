/*
 * Restores the persisted search parameters and reads only their location name.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.search.SearchParameterLocation;

/**
 * The name of the place the stored search is for.
 */
public final class LocationNameUtils {

    private LocationNameUtils() {
    }

    public static String getLocationName(Context context) {
        // A new persister reads from storage on every call, so the name always reflects the latest
        // stored search.
        SearchParameterLocation location = new SearchParameterPersister(context, false).restoreFromStorage().getLocation();
        // Both a missing location and a missing name give an empty string, never null.
        return location != null && location.locationName != null ? location.locationName : "";
    }
}
