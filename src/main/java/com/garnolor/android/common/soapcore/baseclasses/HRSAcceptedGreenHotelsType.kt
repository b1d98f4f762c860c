/*
 * Maps acceptedGreenHotel strings that sit inline under the parent element with no wrapper; with
 * no entries the list stays empty.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(value = DefaultType.FIELD, required = false)
data class HRSAcceptedGreenHotelsType(
    @field:ElementList(entry = "acceptedGreenHotel", inline=true, required=false)
    var acceptedGreenHotel: MutableList<String> = mutableListOf()
)
