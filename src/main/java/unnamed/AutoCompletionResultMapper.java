/*
 * Maps each service suggestion to the app model by its concrete type: hotels become
 * AutoCompletionHotel and locations AutoCompletionLocation, copying getters straight into
 * constructor arguments with no conversion or validation, and keeping input order.
 */
package unnamed;

import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionHotel;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionLocation;
import com.garnolor.android.common.autocompletion.model.HRSAutoCompletionResult;
import com.garnolor.android.common.model.autocompletion.AutoCompletionHotel;
import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.model.autocompletion.AutoCompletionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the suggestion service's hotel and location entries into the app's destination items,
 * field by field. The list it returns is mutable, as the caller sorts it; entries of another type
 * and null entries are left out.
 */
public class AutoCompletionResultMapper {

    public AutoCompletionResultMapper() {
    }

    public List<AutoCompletionResult> mapResults(List<HRSAutoCompletionResult> results) {
        List<AutoCompletionResult> mapped = new ArrayList<>();
        // A null input list gives an empty, still mutable list rather than null.
        if (results == null) {
            return mapped;
        }
        for (HRSAutoCompletionResult result : results) {
            if (result instanceof HRSAutoCompletionHotel) {
                HRSAutoCompletionHotel hotel = (HRSAutoCompletionHotel) result;
                // Arguments are positional, so their order must match the AutoCompletionHotel
                // constructor; the score is copied through so AutoCompletionResultComparator can
                // rank hotels and locations together.
                mapped.add(new AutoCompletionHotel(hotel.getHotelId(), hotel.getHotelName(), hotel.getCity(), hotel.getCountry(), hotel.getLanguageIso3(), hotel.getLatitude(), hotel.getLongitude(), hotel.getCategory(), hotel.getScore()));
            } else if (result instanceof HRSAutoCompletionLocation) {
                HRSAutoCompletionLocation location = (HRSAutoCompletionLocation) result;
                // A location carries more fields than a hotel (identifier, POI type and id,
                // language, country); the same positional ordering rule holds.
                mapped.add(new AutoCompletionLocation(location.getLocationId(), location.getLocationName(), location.getIdentifier(), location.getPoiType(), location.getLatitude(), location.getLongitude(), location.getPoiId(), location.getLanguage(), location.getIso3Country(), location.getCategory(), location.getScore()));
            }
        }
        return mapped;
    }
}
