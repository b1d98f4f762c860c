package com.garnolor.android.common.soapcore.baseclasses

import unnamed.rf3

/**
 * The value is read through rf3 with required = false, so an absent value stays null.
 */
data class HRSHotelPackageType(
    @field:rf3(required = false)
    var value: String? = null)
