package com.garnolor.android.common.tracking.gtm;

/**
 * Describes how the shown hotel list came about. The COMBINED values stand for two of these at
 * once.
 */
public enum HotelListScreenType
{
    /**
     * The screenType wasn't set yet before screen trackings happen.
     */
    UNSPECIFIED, HOTEL_LIST_RADIUS_EXPANDED, HOTEL_LIST_EXTENDED, HOTEL_LIST_FALLBACK, HOTEL_LIST_FILTERS_REMOVED, COMBINED_FILTERS_REMOVED_AND_FALLBACK, COMBINED_FILTERS_REMOVED_AND_EXTENDED
}
