/*
 * Models one hotel's availability result, parsed from Simple XML: its key, hotel details, room
 * offers and a primary-cluster flag.
 */
package com.garnolor.android.common.soapcore.baseclasses

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus
import com.garnolor.android.common.auditstatus.model.GreenStayStatus

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelAvailHotelOffer(
        var hotelKey: String? = null,
        var hotel: HRSHotel? = null,
        @field:ElementList(entry = "roomOffers", inline = true, required = false) var roomOffers: MutableList<HRSHotelRoomOffer> = mutableListOf(),
        var primaryClusterResult: Boolean? = null,
        @Transient var cleanAndSafeStatus: CleanAndSafeStatus? = null,
        @Transient var greenStayStatus: GreenStayStatus? = null
)
