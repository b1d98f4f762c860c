package com.garnolor.android.common.soapcore.baseclasses

import unnamed.rf3

/**
 * Wraps a single optional string value for XML mapping.
 */
data class HRSHotelVideoChapterType(
    @field:rf3(required = false)
    var value: String? = null
)
