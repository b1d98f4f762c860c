/*
 * Keeps three screen-origin values for tracking, held in memory and mirrored into
 * SharedPreferences so they outlive the process. Instances come only from create. Each property
 * starts from its stored value, or UNSPECIFIED as the default given to getEnum. Assigning a
 * property updates the field, then persists it; resetOrigins sets all three back.
 */
package com.garnolor.android.common.tracking.gtm

import android.content.SharedPreferences
import com.garnolor.android.common.prefs.getEnum
import com.garnolor.android.common.prefs.putEnum

class ScreenOrigin private constructor(private val prefs: SharedPreferences) {

    companion object {
        @JvmStatic
        fun create(prefs: SharedPreferences) : ScreenOrigin = ScreenOrigin(prefs)
    }

    // Each origin is read from the preferences once and written back whenever it changes
    var hotelListOrigin: HotelListScreenOrigin =
        prefs.getEnum("HOTEL_LIST_ORIGIN_KEY", HotelListScreenOrigin.UNSPECIFIED) { HotelListScreenOrigin.valueOf(it) }
        set(value) {
            field = value
            // apply() writes to disk asynchronously, so the getter returns the new value at once
            // through the backing field rather than by re-reading the preferences.
            prefs.edit().putEnum("HOTEL_LIST_ORIGIN_KEY", value).apply()
        }

    var hotelListType: HotelListScreenType =
        prefs.getEnum("HOTEL_LIST_TYPE_KEY", HotelListScreenType.UNSPECIFIED) { HotelListScreenType.valueOf(it) }
        set(value) {
            field = value
            prefs.edit().putEnum("HOTEL_LIST_TYPE_KEY", value).apply()
        }

    var hotelDetailsOrigin: HotelDetailsScreenOrigin =
        prefs.getEnum("HOTEL_DETAILS_ORIGIN_KEY", HotelDetailsScreenOrigin.UNSPECIFIED) { HotelDetailsScreenOrigin.valueOf(it) }
        set(value) {
            field = value
            prefs.edit().putEnum("HOTEL_DETAILS_ORIGIN_KEY", value).apply()
        }

    /**
     * Goes through the setters, so each of the three resets is persisted as its own edit.
     */
    fun resetOrigins() {
        hotelListOrigin = HotelListScreenOrigin.UNSPECIFIED
        hotelDetailsOrigin = HotelDetailsScreenOrigin.UNSPECIFIED
        hotelListType = HotelListScreenType.UNSPECIFIED
    }

}
