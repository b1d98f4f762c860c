/*
 * Pairs a sort key with a direction, both plain strings that stay null when absent from XML.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required=false, value= DefaultType.FIELD)
data class HRSHotelOrderCriterion(
        var orderKey: String? = null,
        var orderDirection: String? = null)
