/*
 * Simple XML mapping for one room's reservation outcome, pairing keys and room with a result
 * message and numeric code.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
/**
 * All fields are optional, so a missing code stays null.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelReservationRoomStatus(
    var reservationKey: String? = null,
    var room: HRSHotelAvailRoomCriterion? = null,
    var offerKey: String? = null,
    var reservationRoomResultMessage: String? = null,
    var reservationRoomResultCode: Int? = null)
