/*
 * Holds one optional string mapped from an optional XML element.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Element
data class HRSHotelVideoChapterType(
    @field:Element(required = false)
    var value: String? = null
)
