/*
 * A reservation query made of from and to strings and a list of room criteria, with personal-data
 * removal handed to each room criterion.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelReservationCriterion(
    var from: String? = null,
    var to: String? = null,
    @field:ElementList(inline = true, required = false, entry = "reservationRoomCriteria")
    var reservationRoomCriteria: List<HRSHotelReservationRoomCriterion> = ArrayList()
) {

    /**
     * Does nothing on an empty list; otherwise the flag is passed through unchanged.
     */
    fun removePersonalData(mNotToUseOrPrint: Boolean) {
        reservationRoomCriteria.forEach { it.removePersonalData(mNotToUseOrPrint) }
    }
}
