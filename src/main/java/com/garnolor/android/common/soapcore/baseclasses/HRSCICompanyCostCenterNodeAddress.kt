/*
 * Holds the address of a cost-center node as Simple XML data.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Every field maps and is optional, so absent elements stay null.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSCICompanyCostCenterNodeAddress (
    var country: String? = null,
    var city: String? = null,
    var street: String? = null,
    var zipCode: String? = null,
    var companyName: String? = null,
    var countryIsoCode: String? = null
)
