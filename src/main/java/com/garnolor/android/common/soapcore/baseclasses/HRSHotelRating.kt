/*
 * Holds one hotel rating bound from XML by the Simple framework.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default

/**
 * Each field binds by name; absent values stay null.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelRating(
    var ratingType: String? = null,
    var ratingPersonType: String? = null,
    var ratingCount: Int? = null,
    var averageRating: Double? = null,
    var recommendationRatePercent: Double? = null
)
