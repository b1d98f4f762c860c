/*
 * Carries how hotel ratings are ordered: a key, a direction and a language, each nullable and null
 * by default.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelRatingOrderCriterion(
    var orderKey: HRSHotelRatingOrderCriterionOrderKey? = null,

    var orderDirection: HRSHotelOrderCriterionOrderDirection? = null,

    var language: HRSLanguage? = null
)
