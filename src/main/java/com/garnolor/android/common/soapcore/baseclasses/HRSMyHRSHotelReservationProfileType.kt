/*
 * Carries one optional string, mapped to an XML element named value.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Element
data class HRSMyHRSHotelReservationProfileType(
        @field:Element(required = false) var value: String? = null
)
