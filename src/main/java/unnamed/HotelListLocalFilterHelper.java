/*
 * Filters a search result locally by copying the model and then replacing the copy's offer list
 * with the hotels that pass matchesAll.
 */
package unnamed;

import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;

import java.util.ArrayList;

/**
 * Filters a search result on the device: the returned copy holds only the hotels that every active
 * filter of the chain lets pass; the given result stays as it is.
 */
public class HotelListLocalFilterHelper {

    public HotelAvailModel applyFilters(HotelAvailModel hotelAvailModel, FilterChain filterChain) {
        HotelAvailModel filtered = hotelAvailModel.toHotelAvailModel();
        ArrayList<SearchResultHotelModel> offers = new ArrayList<>();
        // A null offer list leaves the copy with an empty list, not null.
        if (filtered.getOfferViews() != null) {
            for (SearchResultHotelModel hotel : filtered.getOfferViews()) {
                if (matchesAll(hotel, filterChain)) {
                    offers.add(hotel);
                }
            }
        }
        // The kept hotels stay in the order of the original list.
        filtered.setOfferViews(offers);
        return filtered;
    }

    /**
     * Inactive filters are skipped, the first active filter that rejects the hotel ends the check,
     * and an empty chain lets every hotel pass.
     */
    private static boolean matchesAll(SearchResultHotelModel hotel, FilterChain filterChain) {
        for (HotelFilter filter : filterChain.filters) {
            if (filter.isActive() && !filter.matches(hotel)) {
                return false;
            }
        }
        return true;
    }
}
