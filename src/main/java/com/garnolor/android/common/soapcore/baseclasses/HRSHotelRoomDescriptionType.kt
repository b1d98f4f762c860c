package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Element
/**
 * A wrapper around one optional text element that stays null when absent.
 */
data class HRSHotelRoomDescriptionType(
    @field:Element(required = false) var value: String? = null)
