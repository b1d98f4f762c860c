/*
 * Describes one requested room in a search: an id, room type, adult count and child accommodation
 * criteria.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelAvailRoomCriterion(
        var id: Int? = null,
        var roomType: String? = null,
        var adultCount: Int? = null,
        @field:ElementList(entry = "childAccommodationCriteria", inline = true, required = false) var childAccommodationCriteria: MutableList<HRSHotelChildAccommodationCriterion> = mutableListOf(),
        @Transient
        var foundImage: Boolean = false
)
