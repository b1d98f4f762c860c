/*
 * One amenity filter made of a key, a value, an optional negate flag and a numeric struct, each
 * optional in the XML.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelAmenityCriterion(
        var amenityKey: String? = null,
        var negate: Boolean? = null,
        var value: String? = null,
        var struct: Int? = null
)
