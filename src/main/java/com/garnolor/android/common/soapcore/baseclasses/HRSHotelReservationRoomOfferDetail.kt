/*
 * Simple XML mapping for one reserved room, linking reservation keys to the room, its guests and
 * the offer details.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.util.ArrayList

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Default
/**
 * No field is required, so absent elements stay null, or an empty list for persons, which are
 * repeated inline without a wrapper element.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelReservationRoomOfferDetail(
    var reservationKey: String? = null,
    var crsReservationKey: String? = null,
    var room: HRSHotelAvailRoomCriterion? = null,
    @field:ElementList(entry = "reservationPersons", inline = true, required = false)
    var reservationPersons: MutableList<HRSHotelReservationPerson> = ArrayList<HRSHotelReservationPerson>(),
    var offerDetail: HRSHotelOfferDetail? = null,
    var cancellationKey: String? = null)
