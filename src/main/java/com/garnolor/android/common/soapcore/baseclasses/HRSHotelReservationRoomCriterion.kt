/*
 * Simple XML mapping for one room in a reservation request, holding the room, offer key and
 * guests, and passing a personal-data removal flag on to every listed person.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.util.ArrayList

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Default
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelReservationRoomCriterion(
    var room: HRSHotelAvailRoomCriterion? = null,
    var offerKey: String? = null,
    @field:ElementList(entry = "reservationPersons", inline = true, required = false)
    var reservationPersons: MutableList<HRSHotelReservationPerson> = ArrayList<HRSHotelReservationPerson>(),
    var optionalRebateType: String? = null,
    var checkInTime: String? = null ) {

    fun removePersonalData(removePersonalData: Boolean) {
        // Each person decides what to clear, and an empty list leaves nothing to do.
        for (reservationPerson in this.reservationPersons) {
            reservationPerson.removePersonalData(removePersonalData)
        }
    }
}
