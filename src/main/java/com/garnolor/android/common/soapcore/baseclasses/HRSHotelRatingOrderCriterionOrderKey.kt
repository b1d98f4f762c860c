package com.garnolor.android.common.soapcore.baseclasses

import unnamed.rf3

/**
 * Only value is mapped, via rf3 with required = false, so it may stay null.
 */
data class HRSHotelRatingOrderCriterionOrderKey(
    @field:rf3(required = false)
    var value: String? = null
)
