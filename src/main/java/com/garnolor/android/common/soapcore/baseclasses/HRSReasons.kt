/*
 * Wraps the list of reason entries read from XML.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Inline means reason elements repeat directly under this element, with no wrapper element around
 * them.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSReasons (
    @field:ElementList(entry = "reason", inline = true, required = false)
    var reason: List<HRSReason>? = ArrayList()
)
