package com.garnolor.android.common.soapcore.baseclasses

import unnamed.XmlValue

/**
 * The element's text content becomes value; an absent text leaves it null.
 */
data class HRSHotelType(

    @field:XmlValue(required = false)
    var `value`: String? = null)
