package unnamed;

import com.garnolor.android.common.auditstatus.service.AuditStatusHelper;
import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelAvailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a hotel search that differ between the search services: what is read from an
 * answer besides the offers, how pages are merged, and the criteria the new search sends.
 */
public class HotelSearchHandler {

    private final AuditStatusHelper auditStatusHelper;

    public HotelSearchHandler(AuditStatusHelper auditStatusHelper) {
        this.auditStatusHelper = auditStatusHelper;
    }

    /**
     * Takes the page, the origin and the company price limit of the answer; a missing answer
     * leaves the model as it is.
     */
    public void onResponseReceived(HotelAvailModel model, HRSHotelAvailResponse response) {
        if (response == null) {
            return;
        }
        if (response.getPageNumber() != null) {
            model.setPageNumber(response.getPageNumber());
        }
        model.setOrigination(response.getOrigination());
        model.setPriceLimitCustomer(response.getPriceLimitCustomer());
    }

    /**
     * The hotels in the answer's first cluster match the search; without clusters all do.
     */
    public int getOfferCountMatchingSearch(HRSHotelAvailResponse response) {
        if (response.getPrimaryClusterResults() != null) {
            return response.getPrimaryClusterResults();
        }
        return response.getHotelAvailHotelOffers().size();
    }

    public void finishModel(HotelAvailModel model) {
        model.setHasMore(model.getPageNumber() < model.getNumberOfPages());
    }

    /**
     * The offers that do not match the search are kept apart as unmatched offers.
     */
    public void populateAdditionalResults(SearchResultMapper mapper, HotelAvailModel model, HRSHotelAvailResponse response) {
        List<HRSHotelAvailHotelOffer> unmatched = response.getUnmatchedHotelAvailHotelOffers();
        if (unmatched == null || unmatched.isEmpty()) {
            return;
        }
        List<SearchResultHotelModel> unmatchedViews = new ArrayList<>();
        for (HRSHotelAvailHotelOffer offer : unmatched) {
            unmatchedViews.add(mapper.toSearchResultModel(offer));
        }
        model.setUnmatchedOfferViews(unmatchedViews);
    }

    /**
     * A first page replaces what was loaded; a later page is added to it.
     */
    public HotelAvailModel mergeResults(HotelAvailModel cached, HotelAvailModel response, int page) {
        if (response == null) {
            return null;
        }
        if (cached == null || page <= 1 || cached.getOfferViews() == null || response.getOfferViews() == null) {
            return response;
        }
        HotelAvailModel merged = response.toHotelAvailModel();
        ArrayList<SearchResultHotelModel> offers = new ArrayList<>(cached.getOfferViews());
        offers.addAll(response.getOfferViews());
        merged.setOfferViews(offers);
        return merged;
    }

    public void applySearchTab(HRSHotelAvailRequest request, int selectedSearchTabId) {
        request.addGenericCriterion("searchTab", String.valueOf(selectedSearchTabId));
    }

    public void applySorting(HRSHotelAvailRequest request, SortingSettings.SortType sortType) {
        request.addGenericCriterion("sorting", sortType.name());
    }

    public void applyFilters(HRSHotelAvailRequest request, boolean greenStayInspected, String companyType, int distanceLimit,
                             double priceLimit, boolean onlyHrsSelfInspected, boolean noCreditCard, boolean flexOffersOnly,
                             HRSPrice minimumPrice, HRSPrice maximumPrice) {
        request.addGenericCriterion("greenStayInspected", String.valueOf(greenStayInspected));
        if (companyType != null) {
            request.addGenericCriterion("companyType", companyType);
        }
        request.addGenericCriterion("distanceLimit", String.valueOf(distanceLimit));
        request.addGenericCriterion("priceLimit", String.valueOf(priceLimit));
        request.addGenericCriterion("selfInspected", String.valueOf(onlyHrsSelfInspected));
        request.addGenericCriterion("noCreditCard", String.valueOf(noCreditCard));
        request.addGenericCriterion("flexOffersOnly", String.valueOf(flexOffersOnly));
        if (minimumPrice.getAmount() > 0) {
            request.addGenericCriterion("minimumPrice", minimumPrice.getAmount() + " " + minimumPrice.getIsoCurrency());
        }
        if (maximumPrice.getAmount() > 0) {
            request.addGenericCriterion("maximumPrice", maximumPrice.getAmount() + " " + maximumPrice.getIsoCurrency());
        }
    }

    public void updateAuditStatus(HRSHotelAvailResponse response) {
        auditStatusHelper.updateAuditStatus(response.getHotelAvailHotelOffers());
    }

    /**
     * The new search sends the company price limit with the answer; it is converted into the
     * customer's currency here.
     */
    public void requestPriceLimit(PriceDisplay priceDisplay, HotelAvailModel model) {
        HRSPrice priceLimit = model.getPriceLimitCustomer();
        if (priceLimit != null) {
            double amount = priceDisplay.toCustomerAmount(priceLimit, model.getTargetLocationISO3Country());
            if (amount != 0.0) {
                model.setPriceLimitCustomerAmount(amount);
                model.setPriceLimitCustomerCurrency(priceLimit.getIsoCurrency());
            }
        }
    }
}
