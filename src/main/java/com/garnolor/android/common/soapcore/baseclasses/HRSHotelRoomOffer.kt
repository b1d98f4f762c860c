/*
 * Simple XML mapping of one room result: a sold-out flag, the room criterion and that room's
 * offers.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for the XML
 * reader.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelRoomOffer(
        var soldOut: Boolean? = false,
        var room: HRSHotelAvailRoomCriterion? = null,
        @field:ElementList(entry = "offers", required = false, inline = true)
        var offers: MutableList<HRSHotelOffer> = mutableListOf())
