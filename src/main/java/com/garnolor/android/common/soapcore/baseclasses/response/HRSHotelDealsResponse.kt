/*
 * Maps a hotel deals reply with Simple XML. Every field binds by its name and is optional.
 * Repeated inline hotelDeals entries fill a list that starts empty rather than null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDeal
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import org.simpleframework.xml.ElementList

@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelDealsResponse(
    var hotelKey: String? = null,
    @field:ElementList(inline = true, entry = "hotelDeals", required = false) var hotelDeals: MutableList<HRSHotelDeal> = ArrayList()
) : HRSResponse()
