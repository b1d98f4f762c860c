/*
 * Simple XML mapping that pairs a room criterion with its offer details, which are read as
 * repeated offerDetails elements directly under the parent, with no wrapper element.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelRoomOfferDetail(
        var room: HRSHotelAvailRoomCriterion? = null,
        @field:ElementList(entry = "offerDetails", required = false, inline = true)
        var offerDetails: MutableList<HRSHotelOfferDetail> = mutableListOf())
