/*
 * Turns an HRSLocation into an AutoCompletionLocation and hands it to the ISearchhistoryService,
 * so that a location chosen from the results is stored as history.
 */
package unnamed;

import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition;
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;

/**
 * Adds a location picked on the result screen to the destinations shown under the search input.
 */
public class SearchHistory {

    private final ISearchhistoryService searchhistoryService;

    public SearchHistory(ISearchhistoryService searchhistoryService) {
        this.searchhistoryService = searchhistoryService;
    }

    public void add(HRSLocation location) {
        HRSGeoPosition geoPosition = location.getGeoPosition();
        HRSLanguage language = location.getLocationLanguage();
        // A missing geo position or language leaves latitude, longitude and ISO3 language null
        // instead of failing on a null dereference; the other arguments passed as null here are
        // always null.
        searchhistoryService.add(new AutoCompletionLocation(location.getLocationId(), location.getLocationName(), null, null,
                geoPosition != null ? geoPosition.getLatitude() : null, geoPosition != null ? geoPosition.getLongitude() : null,
                location.getPoiId(), language != null ? language.getIso3Language() : null, location.getIso3Country(), null, null));
    }
}
