/*
 * Carries a list of hotel keys that is mapped to and from XML as a favorites record.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * The inline element list writes each key as a repeated hotelKey element with no wrapper element.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSHotelFavorite(
    @field:ElementList(required = false, entry = "hotelKey", inline = true)
    var hotelKeyList: MutableList<String> = mutableListOf()
)
