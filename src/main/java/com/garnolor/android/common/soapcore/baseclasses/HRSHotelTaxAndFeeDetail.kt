/*
 * Holds one tax or fee entry read from XML, with hotel-side and customer-side amounts given both
 * as totals and per charge unit.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Each field maps to a child element of the same name, and a missing element leaves that field at
 * its null default instead of failing the parse.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelTaxAndFeeDetail(

    var taxAndFeeType: HRSHotelTaxAndFeeType? = null,

    var description: String? = null,

    var inclusive: Boolean? = null,

    var scope: HRSHotelTaxScope? = null,

    var percentageTotal: Double? = null,

    var amountTotalHotel: HRSPrice? = null,

    var amountPerChargeUnitHotel: HRSPrice? = null,

    var amountTotalCustomer: HRSPrice? = null,

    var amountPerChargeUnitCustomer: HRSPrice? = null,

    var chargeUnit: HRSHotelTaxChargeUnit? = null)
