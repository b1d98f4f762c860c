package com.garnolor.android.common.tracking.gtm;

/**
 * Records where the hotel list was opened from; UNSPECIFIED is used until this is set.
 */
public enum HotelListScreenOrigin
{
    /**
     * The screenOrigin wasn't set yet before screen trackings happen.
     */
    UNSPECIFIED,

    DEALS,

    /**
     * The user requested the hotel list from a shortcut.
     */
    SHORTCUT_TO_HOTEL_LIST
}
