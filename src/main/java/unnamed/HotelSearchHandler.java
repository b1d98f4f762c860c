/*
 * Strategy interface for the steps of a hotel availability search that vary by search service. It
 * shapes the request with the tab, sorting and filters, then handles the response, merges pages
 * into the cached model and finishes it.
 */
package unnamed;

import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelAvailResponse;

/**
 * The parts of a hotel search that differ between the search services (see {@link HotelAvailHandler}).
 */
public interface HotelSearchHandler {

    void onResponseReceived(HotelAvailModel model, HRSHotelAvailResponse response);

    int getOfferCountMatchingSearch(HRSHotelAvailResponse response);

    void finishModel(HotelAvailModel model);

    void populateAdditionalResults(SearchResultMapper mapper, HotelAvailModel model, HRSHotelAvailResponse response);

    /**
     * Takes the cached model, the newly received model and the page number, and returns the model
     * to keep.
     */
    HotelAvailModel mergeResults(HotelAvailModel cached, HotelAvailModel response, int page);

    void applySearchTab(HRSHotelAvailRequest request, int page);

    void applySorting(HRSHotelAvailRequest request, SortingSettings.SortType sortType);

    /**
     * The price bounds come as HRSPrice objects next to the other filter values, and all of them
     * go into the same request.
     */
    void applyFilters(HRSHotelAvailRequest request, boolean greenFilterChecked, String spaFacilities, int minimumHotelCategory,
                      double minimumCustomerRating, boolean nowFilter, boolean atHotelFilter, boolean cancelFilter,
                      HRSPrice priceMin, HRSPrice priceMax);

    void updateAuditStatus(HRSHotelAvailResponse response);

    void requestPriceLimit(PriceDisplay priceDisplay, HotelAvailModel model);
}
