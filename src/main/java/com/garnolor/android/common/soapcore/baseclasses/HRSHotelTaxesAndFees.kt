/*
 * Collects the tax and fee detail entries parsed from XML into one list.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelTaxesAndFees(

    @field:ElementList(inline =  true, name = "taxAndFeeDetails", entry = "taxAndFeeDetails", required = false)
    var taxAndFeeDetails: MutableList<HRSHotelTaxAndFeeDetail> = mutableListOf())
