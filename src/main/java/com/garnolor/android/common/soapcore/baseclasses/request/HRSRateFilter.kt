package com.garnolor.android.common.soapcore.baseclasses.request

import com.garnolor.android.common.soapcore.baseclasses.HRSPrice
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default

/**
 * Defines the criteria for rates.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSRateFilter(
        var payNowFilter: Boolean = false,

        var payAtHotelFilter: Boolean = false,

        var freeCancelable: Boolean = false,

        var minPrice: HRSPrice? = null,

        var maxPrice: HRSPrice? = null)
