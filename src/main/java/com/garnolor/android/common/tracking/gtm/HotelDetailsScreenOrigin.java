package com.garnolor.android.common.tracking.gtm;

/**
 * Records where the user came from to reach hotel details. UNSPECIFIED is used until this is set.
 */
public enum HotelDetailsScreenOrigin
{
    /**
     * The screenOrigin wasn't set yet before screen trackings happen.
     */
    UNSPECIFIED,

    /**
     * The user requested the Hotel Details from a shortcut.
     */
    SHORTCUT_TO_HOTEL_DETAILS,

    /**
     * The deeplink screenOrigin.
     */
    DEEPLINK,

    FAVORITES,

    BOOKING_HISTORY,

    MAP
}
