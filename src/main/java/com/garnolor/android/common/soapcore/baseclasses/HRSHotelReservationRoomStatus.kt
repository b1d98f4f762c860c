package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import unnamed.zj0

/**
 * All fields optional, defaulting to null.
 */
@zj0(required = false, value = DefaultType.FIELD)
data class HRSHotelReservationRoomStatus(
    var reservationKey: String? = null,
    var room: HRSHotelAvailRoomCriterion? = null,
    var offerKey: String? = null,
    var reservationRoomResultMessage: String? = null,
    var reservationRoomResultCode: Int? = null)
