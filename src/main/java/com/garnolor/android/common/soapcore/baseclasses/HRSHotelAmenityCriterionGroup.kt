/*
 * Groups amenity criteria, which Simple XML reads from repeated amenityCriteria elements placed
 * inline; the list starts empty rather than null.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelAmenityCriterionGroup(
        @field:ElementList(entry = "amenityCriteria", inline = true, required = false) var amenityCriteria: List<HRSHotelAmenityCriterion> = arrayListOf()
)
