/*
 * Implements HotelSearchHandler for an availability search: it writes sorting, filters and page
 * number into the outgoing request, then moves response data into a HotelAvailModel. Response
 * processing marks each offer's green status, copies origination, price limit and paging state,
 * and maps unmatched offers into views. mergeResults then joins a newly loaded page with the model
 * already shown. Pages are zero-based on the caller's side and one-based in the request and in
 * stored page numbers. The mapper for unmatched offers is passed into populateAdditionalResults on
 * each call.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.searchresult.HotelAvailModel;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelFilter;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSRateFilter;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelAvailResponse;

import java.util.ArrayList;
import java.util.List;

public class HotelAvailHandler implements HotelSearchHandler {
    public final Context context;

    public HotelAvailHandler(final SearchResultMapper mapper, final Context context) {
        this.context = context;
    }

    @Override
    public void applySorting(HRSHotelAvailRequest requestMessage, SortingSettings.SortType sortType) {
        // The request turns the enum into its own string form for sending.
        requestMessage.setSortType(requestMessage.getSortTypeString(sortType));
    }

    @Override
    public void applyFilters(HRSHotelAvailRequest requestMessage, boolean greenFilterCheckedBoolean, String spaFacilities, int minimumHotelCategory, double minimumCustomerRating, boolean nowFilter,
                             boolean atHotelFilter, boolean cancelFilter, HRSPrice priceMin, HRSPrice priceMax) {

        // New filter objects are built on every call, so any hotel and rate filters already on the
        // request are replaced, not merged.
        HRSHotelFilter hotelFilter = new HRSHotelFilter();

        hotelFilter.setGreenHotel(greenFilterCheckedBoolean);
        hotelFilter.setKeyWord(spaFacilities);
        hotelFilter.setCategory(minimumHotelCategory);
        hotelFilter.setAverageRating(minimumCustomerRating);

        requestMessage.setHotelFilter(hotelFilter);

        HRSRateFilter rateFilter = new HRSRateFilter();

        rateFilter.setPayNowFilter(nowFilter);
        rateFilter.setPayAtHotelFilter(atHotelFilter);
        rateFilter.setFreeCancelable(cancelFilter);
        rateFilter.setMinPrice(priceMin);
        rateFilter.setMaxPrice(priceMax);

        requestMessage.setRateFilter(rateFilter);
    }

    @Override
    public void updateAuditStatus(HRSHotelAvailResponse response) {
        // Matched and unmatched offers get the same treatment, and each offer receives its own new
        // GreenStayStatus.
        final List<HRSHotelAvailHotelOffer> offers = response.getHotelAvailHotelOffers();
        final List<HRSHotelAvailHotelOffer> unmatchedOffers = response.getUnmatchedHotelAvailHotelOffers();

        if (!offers.isEmpty()) {
            for (int i = 0; i < offers.size(); i++) {
                final GreenStayStatus status = new GreenStayStatus();
                // A missing hotel falls back to an empty HRSHotel and a null green flag falls back
                // to false, so neither case throws.
                status.setActive(NullUtils.valueOrDefault(NullUtils.valueOrDefault(offers.get(i).getHotel(), new HRSHotel()).getGreenHotel(), Boolean.FALSE));
                offers.get(i).setGreenStayStatus(status);
            }
        }
        if (!unmatchedOffers.isEmpty()) {
            for (int i = 0; i < unmatchedOffers.size(); i++) {
                final GreenStayStatus status = new GreenStayStatus();
                status.setActive(NullUtils.valueOrDefault(NullUtils.valueOrDefault(unmatchedOffers.get(i).getHotel(), new HRSHotel()).getGreenHotel(), Boolean.FALSE));
                unmatchedOffers.get(i).setGreenStayStatus(status);
            }
        }
    }

    @Override
    public int getOfferCountMatchingSearch(HRSHotelAvailResponse response) {
        // A null cluster count is reported as 0 matching offers.
        return response.getPrimaryClusterResults() != null ? response.getPrimaryClusterResults() : 0;
    }

    @Override
    public void finishModel(HotelAvailModel model) {
        // The matched views are taken from the offer views of the converted model.
        model.setMatchedOfferViews(model.toHotelAvailModel().getOfferViews());
    }

    @Override
    public void populateAdditionalResults(SearchResultMapper searchResultMapper, HotelAvailModel data, HRSHotelAvailResponse response) {
        // Each unmatched offer is mapped and stored on its own, and also appended after the
        // existing offer views. For example, 3 matched and 2 unmatched give 5 offer views with the
        // 2 unmatched last.
        if (response.getUnmatchedHotelAvailHotelOffers().size() > 0) {
            ArrayList<SearchResultHotelModel> unmatchedList = new ArrayList<>();
            for (HRSHotelAvailHotelOffer item : response.getUnmatchedHotelAvailHotelOffers()) {
                unmatchedList.add(searchResultMapper.toSearchResultModel(item));
            }
            data.setUnmatchedOfferViews(unmatchedList);
            if (data.getOfferViews() == null) {
                data.setOfferViews(new ArrayList<SearchResultHotelModel>());
            }
            data.getOfferViews().addAll(unmatchedList);
        }
    }

    @Override
    public HotelAvailModel mergeResults(HotelAvailModel oldResult, HotelAvailModel result, int mPageToLoad) {
        // A page counts as empty when the result is null, or when both its offer views and
        // unmatched views are null or empty. On the first page (0), a null result becomes a new
        // model with error code 4, and paging stops either way.
        if ((result == null || (result.getOfferViews() == null || result.getOfferViews().isEmpty()) && (result.getUnmatchedOfferViews() == null || result.getUnmatchedOfferViews().isEmpty())) && mPageToLoad == 0) {

            if (result == null) {
                result = new HotelAvailModel();
                result.setErrorCode(4);
            }

            result.setHasMore(false);
        } else if ((result == null || (result.getOfferViews() == null || result.getOfferViews().isEmpty()) && (result.getUnmatchedOfferViews() == null || result.getUnmatchedOfferViews().isEmpty())) && mPageToLoad != 0) {
            // An empty later page keeps the previous model and only stops paging.
            oldResult.setHasMore(false);
            return oldResult;
        } else if (mPageToLoad != 0 && oldResult != null) {
            // A later page with earlier data appends the new matched and unmatched views to the
            // old lists. For example, old 20 matched plus new 5 matched and 3 unmatched give 25
            // matched, 3 unmatched and 28 offer views.
            HotelAvailModel listResult = oldResult;

            if (result.getMatchedOfferViews() != null) {
                if (listResult.getMatchedOfferViews() == null) {
                    listResult.setMatchedOfferViews(new ArrayList<SearchResultHotelModel>());
                }
                listResult.getMatchedOfferViews().addAll(result.getMatchedOfferViews());
            }

            if (result.getUnmatchedOfferViews() != null) {
                if (listResult.getUnmatchedOfferViews() == null) {
                    listResult.setUnmatchedOfferViews(new ArrayList<SearchResultHotelModel>());
                }
                listResult.getUnmatchedOfferViews().addAll(result.getUnmatchedOfferViews());
            }

            // The combined list is rebuilt rather than appended to, so all matched views come
            // first and all unmatched views last across every page.
            listResult.setOfferViews(new ArrayList<SearchResultHotelModel>());

            if (listResult.getMatchedOfferViews() != null) {
                listResult.getOfferViews().addAll(listResult.getMatchedOfferViews());
            }

            if (listResult.getUnmatchedOfferViews() != null) {
                listResult.getOfferViews().addAll(listResult.getUnmatchedOfferViews());
            }

            listResult.setHasMore(result.getHasMore());
            // The stored page is one-based: loading zero-based page 1 stores 2.
            listResult.setPageNumber(mPageToLoad + 1);

            result = listResult;
        } else {
            // A first page, or a page with no earlier model, is returned as loaded; its page
            // number is set only when it is an updated result.
            if (result.isUpdatedResult()) {
                result.setPageNumber(mPageToLoad + 1);
            }
        }
        return result;
    }

    @Override
    public void applySearchTab(HRSHotelAvailRequest requestMessage, int page) {
        // The caller's zero-based page becomes the request's one-based page: 0 is sent as 1.
        requestMessage.setPageNumber(page + 1);
    }

    @Override
    public void onResponseReceived(HotelAvailModel data, HRSHotelAvailResponse response) {
        if (response.getOrigination() != null) {
            data.setOrigination(response.getOrigination());
        }
        data.setPriceLimitCustomer(response.getPriceLimitCustomer());
        // Fallback rule: 20 or more offers, counting matched and unmatched together, suggest
        // another page.
        final boolean result = response.getHotelAvailHotelOffers().size() + response.getUnmatchedHotelAvailHotelOffers().size() >= 20;
        // When the response has a positive max page and a current page, those decide: max 3 with
        // page 2 gives true, with page 3 false. Otherwise the offer-count fallback is used.
        data.setHasMore(response.getMaxPageNumber() != null && response.getPageNumber() != null && response.getMaxPageNumber() > 0 ? response.getMaxPageNumber() > response.getPageNumber() : result);
    }

    @Override
    public void requestPriceLimit(PriceDisplay priceDisplay, HotelAvailModel data) {
        HRSPrice priceLimitCustomer = data.getPriceLimitCustomer();
        if (priceLimitCustomer != null) {
            // A converted amount of zero leaves amount and currency unset; otherwise the currency
            // is copied from the original price.
            final double amount = priceDisplay.convertAmount(priceLimitCustomer, data.getTargetLocationISO3Country());
            if (amount != 0) {
                data.setPriceLimitCustomerAmount(amount);
                data.setPriceLimitCustomerCurrency(priceLimitCustomer.getIsoCurrency());
            }
        }
    }

}
