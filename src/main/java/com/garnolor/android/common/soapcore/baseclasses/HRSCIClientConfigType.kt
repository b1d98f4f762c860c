/*
 * Groups a client configuration's id, name and status with its booking, user and hotel-search
 * sub-configurations, which Simple XML fills from nested elements.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * A missing element leaves its field null instead of failing deserialization.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSCIClientConfigType(
        var id: HRSIdType? = null,
        var name: String? = null,
        var status: String? = null,
        var ciBookingClientConfiguration: HRSBookingCIClientConfigType? = null,
        var ciUserClientConfiguration: HRSUserCIClientConfigType? = null,
        var ciHotelSearchClientConfiguration: HRSHotelSearchCIClientConfigType? = null,
        var lockBookerData: Boolean? = null
)
