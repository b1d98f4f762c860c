/*
 * Adds paging, hotel and rate filters and a sort key to the shared availability criteria of
 * BaseHRSHotelAvailRequest. Construction passes through the defaults-mask constructor, which
 * supplies page size 20, page 1, null filters and the sort key "NegotiatedRate". The base class
 * receives mask 15 and starts with an empty order list. getSortTypeString turns a
 * SortingSettings.SortType into a sort key string but does not store it; the field changes only
 * through setSortType or the constructors.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.components.filter.SortingSettings;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSHotelAvailRequest extends BaseHRSHotelAvailRequest {
    private int pageSize;
    private int pageNumber;
    private HRSHotelFilter hotelFilter;
    private HRSRateFilter rateFilter;
    /**
     * Never null once constructed, since both the primary constructor and setSortType reject null.
     */
    private String sortType;

    public HRSHotelAvailRequest() {
        // Mask 31 sets bits 1 through 16, so every zero and null given here is replaced: page size
        // 20, page 1, no filters, sort key "NegotiatedRate".
        this(0, 0, null, null, null, 31, null);
    }

    public HRSHotelAvailRequest(int pageSize, int pageNumber, HRSHotelFilter hotelFilter, HRSRateFilter rateFilter, String sortType) {
        // Mask 15 gives the base null search, avail and picture criteria and an empty order list.
        super(null, null, null, null, 15, null);
        // A null sortType throws here, before any field of this class is filled.
        Intrinsics.checkNotNullParameter(sortType, "sortType");
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.hotelFilter = hotelFilter;
        this.rateFilter = rateFilter;
        this.sortType = sortType;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public HRSHotelAvailRequest(int pageSize, int pageNumber, HRSHotelFilter hotelFilter, HRSRateFilter rateFilter, String sortType, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // 20 and "NegotiatedRate" are literals here, not the constants in HRSHotelAvailRequestKt.
        // Changing those constants does not change these defaults.
        this((defaultsMask & 1) != 0 ? 20 : pageSize, (defaultsMask & 2) != 0 ? 1 : pageNumber, (defaultsMask & 4) != 0 ? null : hotelFilter, (defaultsMask & 8) != 0 ? null : rateFilter, (defaultsMask & 16) != 0 ? "NegotiatedRate" : sortType);
    }

    public final HRSHotelFilter getHotelFilter() {
        return this.hotelFilter;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final HRSRateFilter getRateFilter() {
        return this.rateFilter;
    }

    public final String getSortType() {
        return this.sortType;
    }

    public final String getSortTypeString(SortingSettings.SortType sortType) {
        String sortTypeString;
        Intrinsics.checkNotNullParameter(sortType, "sortType");
        // Each listed case yields its sort key; for example PRICE_ASC gives "PriceAsc" and
        // DISTANCE gives "Location". A SortType constant missing from this switch throws
        // NoWhenBranchMatchedException, so a new constant needs its own case.
        switch (sortType) {
            case HRS_RECOMMENDATION:
                sortTypeString = "Recommendation";
                break;
            case BUSINESS_TARIFF:
                sortTypeString = "CorporateClubRate";
                break;
            case CORPORATE_HOTELS:
                sortTypeString = "NegotiatedRate";
                break;
            case MOBILE_SPECIAL:
                sortTypeString = "RebateType";
                break;
            case HOT_TARIFF:
                sortTypeString = "hotDeal";
                break;
            case DISTANCE:
                sortTypeString = "Location";
                break;
            case PRICE_ASC:
                sortTypeString = "PriceAsc";
                break;
            case PRICE_DESC:
                sortTypeString = "PriceDesc";
                break;
            case PRICE_ASC_WITH_BREAKFAST:
                sortTypeString = "BreakfastPriceAsc";
                break;
            case PRICE_DESC_WITH_BREAKFAST:
                sortTypeString = "BreakfastPriceDesc";
                break;
            case CATEGORY_DESC:
                sortTypeString = "Category";
                break;
            case RATING:
                sortTypeString = "AverageRating";
                break;
            case NAME_ASC:
                sortTypeString = "InitialAsc";
                break;
            case NAME_DESC:
                sortTypeString = "InitialDesc";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return sortTypeString;
    }

    public final void setHotelFilter(HRSHotelFilter hotelFilter) {
        this.hotelFilter = hotelFilter;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setRateFilter(HRSRateFilter rateFilter) {
        this.rateFilter = rateFilter;
    }

    public final void setSortType(String sortType) {
        Intrinsics.checkNotNullParameter(sortType, "<set-?>");
        this.sortType = sortType;
    }
}
