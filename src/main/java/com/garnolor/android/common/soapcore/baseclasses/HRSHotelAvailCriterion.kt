/*
 * Describes an availability search: a date range, optional price bounds, a breakfast-pricing flag
 * and per-room criteria.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Every field maps to an optional element, so missing XML leaves nulls; room criteria appear as
 * repeated inline roomCriteria elements with no wrapper, and default to an empty list.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelAvailCriterion(
        var from: String? = null,
        var to: String? = null,
        var minPrice: HRSPrice? = null,
        var maxPrice: HRSPrice? = null,
        var includeBreakfastPriceToDetermineCheapestOffer: Boolean? = null,
        @field:ElementList(entry = "roomCriteria", inline = true, required = false) var roomCriteria: MutableList<HRSHotelAvailRoomCriterion> = mutableListOf()
)
