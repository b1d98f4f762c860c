package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Element
/**
 * The value is read through Element with required = false, so an absent value stays null.
 */
data class HRSHotelPaymentMode(
    @field:Element(required = false)
    var value: String? = null)
