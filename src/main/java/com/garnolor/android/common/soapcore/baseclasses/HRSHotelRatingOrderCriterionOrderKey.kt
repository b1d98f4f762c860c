package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Element
/**
 * Only value is mapped, via Element with required = false, so it may stay null.
 */
data class HRSHotelRatingOrderCriterionOrderKey(
    @field:Element(required = false)
    var value: String? = null
)
