/*
 * Holds the result of cancelling a reservation: the reservation and cancellation keys plus a
 * result message and code, all optional.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelReservationCancellationStatus(
    var reservationKey: String? = null,

    var cancellationKey: String? = null,

    var cancellationResultMessage: String? = null,

    var cancellationResultCode: Int? = null

)
