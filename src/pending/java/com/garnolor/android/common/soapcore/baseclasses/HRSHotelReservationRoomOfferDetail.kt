package com.garnolor.android.common.soapcore.baseclasses

import java.util.ArrayList

import org.simpleframework.xml.DefaultType

import unnamed.rp0
import unnamed.zj0

/**
 * Holds both reservationKey and crsReservationKey; all fields are optional and default to null.
 */
@zj0(required = false, value = DefaultType.FIELD)
data class HRSHotelReservationRoomOfferDetail(
    var reservationKey: String? = null,
    var crsReservationKey: String? = null,
    var room: HRSHotelAvailRoomCriterion? = null,
    @field:rp0(entry = "reservationPersons", inline = true, required = false)
    var reservationPersons: MutableList<HRSHotelReservationPerson> = ArrayList<HRSHotelReservationPerson>(),
    var offerDetail: HRSHotelOfferDetail? = null,
    var cancellationKey: String? = null)
