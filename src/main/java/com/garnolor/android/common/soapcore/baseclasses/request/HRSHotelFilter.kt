package com.garnolor.android.common.soapcore.baseclasses.request

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default

/**
 * A hotel-specific filter parameter.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelFilter(
        var greenHotel: Boolean = false,

        var keyWord: String? = null,

        var category: Int? = null,

        var averageRating: Double? = null)
