/*
 * Describes one page of hotel-availability results, adding paging state, matched and unmatched
 * hotel lists, a customer price limit and counts of where items came from to the data inherited
 * from BaseHotelAvailModel. The page number drives the first-page and load-more checks, the
 * inherited offer count and offer list give the regular hotel count, and onCopied carries this
 * class's own fields to a copy, rebuilding the hotels of both lists.
 */
package com.garnolor.android.common.searchresult;

import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import java.util.ArrayList;
import java.util.List;

public class HotelAvailModel extends BaseHotelAvailModel {

	private boolean hasMore = false;
	private int pageNumber = 0;
	private int numberOfPages = 0;
	private List<SearchResultHotelModel> unmatchedOfferViews;
	private List<SearchResultHotelModel> matchedOfferViews;
	private HRSPrice priceLimitCustomer;
	private String origination;
	private int itemsInSoap;
	private int itemsOnlyInCache;
	private int itemsWithSamePrice;
	private int itemsWithDifferentPrice;
	private boolean refreshedData;

	/**
	 * Starts true, so a result counts as a new search until setNewSearch(false) is called.
	 */
	private boolean newSearch = true;
	private boolean mapSearch;

	/**
	 * The first page of a search, or a result that names no page.
	 */
	public boolean isFirstPageResponse() {
		// Page 0, the default, and page 1 both count as first; page 2 onward does not.
		return pageNumber <= 1;
	}

	/**
	 * Exact complement of isFirstPageResponse, so every page number falls on one side.
	 */
	public boolean isNextPageResponse() {
		return pageNumber > 1;
	}

	public boolean isLoadMoreResult() {
		return isNextPageResponse();
	}

	public boolean isNewSearch() {
		return newSearch;
	}

	public void setNewSearch(boolean newSearch) {
		this.newSearch = newSearch;
	}

	public boolean isMapSearch() {
		return mapSearch;
	}

	public void setMapSearch(boolean mapSearch) {
		this.mapSearch = mapSearch;
	}

	/**
	 * The hotels that match the search; the ones after them are further results. Without a count
	 * from the server all hotels match.
	 */
	public int getRegularHotelCount() {
		// A server count of 0 is still used: with 0 and ten offer views this returns 0, while -1
		// falls back to the list size, and a null list then gives 0.
		if (offerCountMatchingSearch >= 0) {
			return offerCountMatchingSearch;
		}
		return offerViews != null ? offerViews.size() : 0;
	}

	/**
	 * The hotels within the corporate price limit, which come before the limit divider.
	 */
	public int getPriceLimitHotelCount() {
		return priceLimitDividerIndex;
	}

	public double getPriceLimit() {
		return priceLimitCustomerAmount;
	}

	public String getPriceLimitCurrency() {
		return priceLimitCustomerCurrency;
	}

	public boolean isBreakfastIncluded() {
		return priceLimitIncludingBreakfast;
	}

	public boolean isPriceLimitSearch() {
		// A limit of 0 or below means the search had no price limit.
		return priceLimitCustomerAmount > 0;
	}

	public boolean hasAllItemsAccounted() {
		// True when cache-only plus SOAP items add up to the total, e.g. 5 + 25 against a total of
		// 30; any mismatch gives false.
		return getTotalOfferCount() == (itemsOnlyInCache + itemsInSoap);
	}

	public List<SearchResultHotelModel> getMatchedOfferViews() {
		return matchedOfferViews;
	}

	public int getNumberOfPages() {
		return numberOfPages;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public HRSPrice getPriceLimitCustomer() {
		return priceLimitCustomer;
	}

	public List<SearchResultHotelModel> getUnmatchedOfferViews() {
		return unmatchedOfferViews;
	}

	public boolean getHasMore() {
		return hasMore;
	}

	public boolean isFromNewApacCache() {
		// Calling equals on the constant makes a null origination give false instead of throwing.
		return "new-apac-cache".equals(origination);
	}

	public boolean isFromEuSoap() {
		return "eu-soap".equals(origination);
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setMatchedOfferViews(List<SearchResultHotelModel> matchedOfferViews) {
		this.matchedOfferViews = matchedOfferViews;
	}

	public void setNumberOfPages(int numberOfPages) {
		this.numberOfPages = numberOfPages;
	}

	public void setOrigination(String origination) {
		this.origination = origination;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPriceLimitCustomer(HRSPrice priceLimitCustomer) {
		this.priceLimitCustomer = priceLimitCustomer;
	}

	public void setUnmatchedOfferViews(List<SearchResultHotelModel> unmatchedOfferViews) {
		this.unmatchedOfferViews = unmatchedOfferViews;
	}

	@Override
    public void onCopied(HotelAvailModel availModel) {
		availModel.refreshedData = refreshedData;
		availModel.origination = origination;

		availModel.itemsInSoap = itemsInSoap;
		availModel.itemsOnlyInCache = itemsOnlyInCache;
		availModel.itemsWithSamePrice = itemsWithSamePrice;
		availModel.itemsWithDifferentPrice = itemsWithDifferentPrice;

		availModel.priceLimitCustomer = priceLimitCustomer;

		if (unmatchedOfferViews != null) {
			availModel.unmatchedOfferViews = new ArrayList<>(unmatchedOfferViews.size());
			for (SearchResultHotelModel x : unmatchedOfferViews) {
				availModel.unmatchedOfferViews.add(new SearchResultHotelModel(x));
			}
		}

		if (matchedOfferViews != null) {
			availModel.matchedOfferViews = new ArrayList<>(matchedOfferViews.size());
			for (SearchResultHotelModel x : matchedOfferViews) {
				availModel.matchedOfferViews.add(new SearchResultHotelModel(x));
			}
		}
		availModel.hasMore = hasMore;
		availModel.pageNumber = pageNumber;
		availModel.newSearch = newSearch;
		availModel.mapSearch = mapSearch;
    }

}
