/*
 * Simple XML mapping that pairs a hotel key with its optional hotel details; either one may be
 * absent.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelSearchHotel(
        var hotelKey: String? = null,
        var hotel: HRSHotel? = null)
