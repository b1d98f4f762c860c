/*
 * Resolves the sort type from the settings with the context, then lets the request convert it to
 * its own string form before storing it, so the request decides the value it sends.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;

/**
 * Puts the chosen sort order (or the default one from the preferences) into a hotel avail request.
 */
public final class SortingApplier {

    private SortingApplier() {
    }

    public static void applySorting(Context context, HRSHotelAvailRequest request, SortingSettings sortingSettings) {
        request.setSortType(request.getSortTypeString(sortingSettings.getSortType(context)));
    }
}
