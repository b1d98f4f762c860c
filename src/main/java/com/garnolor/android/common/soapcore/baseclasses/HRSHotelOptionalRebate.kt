/*
 * Describes one optional hotel rebate read from XML: its type, a minimum age, a percentage and a
 * description.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required=false, value=DefaultType.FIELD)
data class HRSHotelOptionalRebate(
        var optionalRebateType: String? = null,
        var minimumAge: Int? = null,
        var rebatePercent: Double? = null,
        var description: String? = null)
