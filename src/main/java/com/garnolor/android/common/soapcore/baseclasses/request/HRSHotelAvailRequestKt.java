/*
 * Holds the page size and sort key strings that match HRSHotelAvailRequest's default page size and
 * each string getSortTypeString returns.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

public final class HRSHotelAvailRequestKt {
    /**
     * These are compile-time constants, while HRSHotelAvailRequest writes the same values as
     * literals, so an edit here must be repeated there to keep the two equal.
     */
    public static final int PAGE_SIZE = 20;
    public static final String SORT_TYPE_BUSINESS_TARIFF = "CorporateClubRate";
    public static final String SORT_TYPE_CATEGORY_DESC = "Category";
    public static final String SORT_TYPE_CORPORATE_HOTELS = "NegotiatedRate";
    public static final String SORT_TYPE_DISTANCE = "Location";
    public static final String SORT_TYPE_HOT_TARIFF = "hotDeal";
    public static final String SORT_TYPE_MOBILE_SPECIAL = "RebateType";
    public static final String SORT_TYPE_NAME_ASC = "InitialAsc";
    public static final String SORT_TYPE_NAME_DESC = "InitialDesc";
    public static final String SORT_TYPE_PRICE_ASC = "PriceAsc";
    public static final String SORT_TYPE_PRICE_ASC_WITH_BREAKFAST = "BreakfastPriceAsc";
    public static final String SORT_TYPE_PRICE_DESC = "PriceDesc";
    public static final String SORT_TYPE_PRICE_DESC_WITH_BREAKFAST = "BreakfastPriceDesc";
    public static final String SORT_TYPE_RATING = "AverageRating";
    public static final String SORT_TYPE_RECOMMENDATION = "Recommendation";
}
