/*
 * Maps a reservation process's key, password, status, from/to strings and hotel keys from XML.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Every field is optional; hotelKeys is an inline list, so repeated hotelKeys elements with no
 * wrapper fill it, and when there are none it stays empty.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSHotelReservationHistory(
    var reservationProcessKey: String? = null,
    var reservationProcessPassword: String? = null,
    @field:ElementList(required = false, entry = "hotelKeys", inline = true) var hotelKeys: MutableList<String> = mutableListOf(),
    var reservationStatus: String? = null,
    var from: String? = null,
    var to: String? = null
)
