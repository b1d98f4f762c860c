/*
 * Holds a client's hotel search switches: eight boolean flags and one country string for net
 * rates. Unlike the other configuration holders, it is final and compares by value: equals and
 * hashCode cover all nine fields, including showNetRates, which has no getter. The full
 * constructor assigns every field, a second constructor takes a bitmask that resets chosen
 * arguments to their defaults before delegating, and the no-argument constructor passes a mask
 * with every bit set. The setters change single fields, which also changes the hash, so an
 * instance mutated while it is a HashMap key or a HashSet member is no longer found there.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Search options for a client. All flags default to false and the country string to null.
 * showNetRates has a setter but no getter.
 */
public final class CorporateClientHotelSearchConfiguration implements Gsonable {
    private boolean showPriceWithBreakfastIncluded;
    private boolean withAutomaticPerimeterSearch;
    private boolean strictRoomTypeHandling;
    private boolean allowPackageOffers;
    private boolean showRestrictedRatesInHotelDetails;
    private boolean showRestrictedRatesInHotelList;
    private boolean showNetRates;
    private boolean corporateHotelsOnTopSorting;
    /**
     * equals compares it null-safely, and hashCode counts it as 0 when it is null.
     */
    private String netRatesCountriesForMobile;

    /**
     * The getters read allowPackageOffers, corporateHotelsOnTopSorting,
     * netRatesCountriesForMobile, showPriceWithBreakfastIncluded (d),
     * showRestrictedRatesInHotelDetails, showRestrictedRatesInHotelList, strictRoomTypeHandling
     * and withAutomaticPerimeterSearch (h), in that order.
     */
    public final boolean isAllowPackageOffers() {
        return this.allowPackageOffers;
    }

    public final boolean isCorporateHotelsOnTopSorting() {
        return this.corporateHotelsOnTopSorting;
    }

    public final String getNetRatesCountriesForMobile() {
        return this.netRatesCountriesForMobile;
    }

    public final boolean isShowPriceWithBreakfastIncluded() {
        return this.showPriceWithBreakfastIncluded;
    }

    public final boolean isShowRestrictedRatesInHotelDetails() {
        return this.showRestrictedRatesInHotelDetails;
    }

    public final boolean isShowRestrictedRatesInHotelList() {
        return this.showRestrictedRatesInHotelList;
    }

    public final boolean isStrictRoomTypeHandling() {
        return this.strictRoomTypeHandling;
    }

    public final boolean isWithAutomaticPerimeterSearch() {
        return this.withAutomaticPerimeterSearch;
    }

    /**
     * The setters write the same fields alphabetically, with setShowNetRates for showNetRates.
     */
    public final void setAllowPackageOffers(boolean allowPackageOffers) {
        this.allowPackageOffers = allowPackageOffers;
    }

    public final void setCorporateHotelsOnTopSorting(boolean corporateHotelsOnTopSorting) {
        this.corporateHotelsOnTopSorting = corporateHotelsOnTopSorting;
    }

    public final void setNetRatesCountriesForMobile(String netRatesCountriesForMobile) {
        this.netRatesCountriesForMobile = netRatesCountriesForMobile;
    }

    /**
     * Apart from the constructors, this is the only way to change showNetRates, which equals,
     * hashCode and toString all read.
     */
    public final void setShowNetRates(boolean showNetRates) {
        this.showNetRates = showNetRates;
    }

    public final void setShowPriceWithBreakfastIncluded(boolean showPriceWithBreakfastIncluded) {
        this.showPriceWithBreakfastIncluded = showPriceWithBreakfastIncluded;
    }

    public final void setShowRestrictedRatesInHotelDetails(boolean showRestrictedRatesInHotelDetails) {
        this.showRestrictedRatesInHotelDetails = showRestrictedRatesInHotelDetails;
    }

    public final void setShowRestrictedRatesInHotelList(boolean showRestrictedRatesInHotelList) {
        this.showRestrictedRatesInHotelList = showRestrictedRatesInHotelList;
    }

    public final void setStrictRoomTypeHandling(boolean strictRoomTypeHandling) {
        this.strictRoomTypeHandling = strictRoomTypeHandling;
    }

    public final void setWithAutomaticPerimeterSearch(boolean withAutomaticPerimeterSearch) {
        this.withAutomaticPerimeterSearch = withAutomaticPerimeterSearch;
    }

    public CorporateClientHotelSearchConfiguration(boolean showPriceWithBreakfastIncluded, boolean withAutomaticPerimeterSearch, boolean strictRoomTypeHandling, boolean allowPackageOffers, boolean showRestrictedRatesInHotelDetails, boolean showRestrictedRatesInHotelList, boolean showNetRates, boolean corporateHotelsOnTopSorting, String netRatesCountriesForMobile) {
        // Assigns each argument with no checks; the parameters follow the field order, so swapping
        // two booleans at a call site still compiles.
        this.showPriceWithBreakfastIncluded = showPriceWithBreakfastIncluded;
        this.withAutomaticPerimeterSearch = withAutomaticPerimeterSearch;
        this.strictRoomTypeHandling = strictRoomTypeHandling;
        this.allowPackageOffers = allowPackageOffers;
        this.showRestrictedRatesInHotelDetails = showRestrictedRatesInHotelDetails;
        this.showRestrictedRatesInHotelList = showRestrictedRatesInHotelList;
        this.showNetRates = showNetRates;
        this.corporateHotelsOnTopSorting = corporateHotelsOnTopSorting;
        this.netRatesCountriesForMobile = netRatesCountriesForMobile;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public CorporateClientHotelSearchConfiguration(boolean showPriceWithBreakfastIncluded, boolean withAutomaticPerimeterSearch, boolean strictRoomTypeHandling, boolean allowPackageOffers, boolean showRestrictedRatesInHotelDetails, boolean showRestrictedRatesInHotelList, boolean showNetRates, boolean corporateHotelsOnTopSorting, String netRatesCountriesForMobile, int defaultsMask, DefaultConstructorMarker marker) {
        // The bits run 1, 2, 4 and so on up to 256 in parameter order, nine in all. Example: mask
        // 8 with every boolean true gives allowPackageOffers false and the other seven flags true,
        // and mask 256 clears only the country string. The marker argument is never read.
        this((defaultsMask & 1) != 0 ? false : showPriceWithBreakfastIncluded,
                (defaultsMask & 2) != 0 ? false : withAutomaticPerimeterSearch,
                (defaultsMask & 4) != 0 ? false : strictRoomTypeHandling,
                (defaultsMask & 8) != 0 ? false : allowPackageOffers,
                (defaultsMask & 16) != 0 ? false : showRestrictedRatesInHotelDetails,
                (defaultsMask & 32) != 0 ? false : showRestrictedRatesInHotelList,
                (defaultsMask & 64) != 0 ? false : showNetRates,
                (defaultsMask & 128) != 0 ? false : corporateHotelsOnTopSorting,
                (defaultsMask & 256) != 0 ? null : netRatesCountriesForMobile);
    }

    public CorporateClientHotelSearchConfiguration() {
        // 511 is 1+2+4+...+256, so all nine bits are set; every value passed here is replaced by
        // its default, and the literals themselves have no effect.
        this(false, false, false, false, false, false, false, false, (String) null, 511, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true first; any object of another type, including null, returns false
        // because instanceof is false for null.
        if (this == o) {
            return true;
        } else if (!(o instanceof CorporateClientHotelSearchConfiguration)) {
            return false;
        } else {
            CorporateClientHotelSearchConfiguration other = (CorporateClientHotelSearchConfiguration) o;
            // Compares the booleans one by one in field order, returns false at the first
            // difference and leaves the string for last.
            if (this.showPriceWithBreakfastIncluded != other.showPriceWithBreakfastIncluded) {
                return false;
            } else if (this.withAutomaticPerimeterSearch != other.withAutomaticPerimeterSearch) {
                return false;
            } else if (this.strictRoomTypeHandling != other.strictRoomTypeHandling) {
                return false;
            } else if (this.allowPackageOffers != other.allowPackageOffers) {
                return false;
            } else if (this.showRestrictedRatesInHotelDetails != other.showRestrictedRatesInHotelDetails) {
                return false;
            } else if (this.showRestrictedRatesInHotelList != other.showRestrictedRatesInHotelList) {
                return false;
            } else if (this.showNetRates != other.showNetRates) {
                return false;
            } else if (this.corporateHotelsOnTopSorting != other.corporateHotelsOnTopSorting) {
                return false;
            } else {
                // Intrinsics.areEqual treats two nulls as equal and otherwise uses String.equals,
                // so null and any non-null string differ.
                return Intrinsics.areEqual(this.netRatesCountriesForMobile, other.netRatesCountriesForMobile);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 each time and counting
        // each boolean as 1 or 0. Example: with only corporateHotelsOnTopSorting true and a null
        // string, result is 1 after the eighth flag and the method returns 1*31+0 = 31; a default
        // instance hashes to 0.
        int result = this.showPriceWithBreakfastIncluded ? 1 : 0;
        result = result * 31 + (this.withAutomaticPerimeterSearch ? 1 : 0);
        result = result * 31 + (this.strictRoomTypeHandling ? 1 : 0);
        result = result * 31 + (this.allowPackageOffers ? 1 : 0);
        result = result * 31 + (this.showRestrictedRatesInHotelDetails ? 1 : 0);
        result = result * 31 + (this.showRestrictedRatesInHotelList ? 1 : 0);
        result = result * 31 + (this.showNetRates ? 1 : 0);
        result = result * 31 + (this.corporateHotelsOnTopSorting ? 1 : 0);
        String netRatesCountriesForMobile = this.netRatesCountriesForMobile;
        // A null string adds 0, which keeps the hash consistent with the null-safe comparison in
        // equals.
        return result * 31 + (netRatesCountriesForMobile == null ? 0 : netRatesCountriesForMobile.hashCode());
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order, including showNetRates.
        return "CorporateClientHotelSearchConfiguration(showPriceWithBreakfastIncluded=" + this.showPriceWithBreakfastIncluded + ", withAutomaticPerimeterSearch=" + this.withAutomaticPerimeterSearch + ", strictRoomTypeHandling=" + this.strictRoomTypeHandling + ", allowPackageOffers=" + this.allowPackageOffers + ", showRestrictedRatesInHotelDetails=" + this.showRestrictedRatesInHotelDetails + ", showRestrictedRatesInHotelList=" + this.showRestrictedRatesInHotelList + ", showNetRates=" + this.showNetRates + ", corporateHotelsOnTopSorting=" + this.corporateHotelsOnTopSorting + ", netRatesCountriesForMobile=" + this.netRatesCountriesForMobile + ")";
    }
}
