/*
 * Maps a hotel payment configuration from XML with Simple XML, with its mode nested in
 * HRSHotelPaymentMode and the other values kept as plain strings.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Fields are optional, and paidHotelServices collects repeated inline paidHotelServices entries,
 * defaulting to an empty list.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelPaymentConfiguration(
    var paymentMode: HRSHotelPaymentMode? = null,
    var paymentConfigurationType: String? = null,
    var paymentConfigurationId: String? = null,
    var name: String? = null,
    var paymentInfoText: String? = null,
    @field:ElementList(entry = "paidHotelServices", inline = true, required = false)
    var paidHotelServices: List<String> = mutableListOf()
)
