/*
 * Wraps a direction string as an optional XML element; the constructor requires a value.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Element

data class HRSHotelOrderCriterionOrderDirection( @field:Element(required=false)
                         var value: String?)
