/*
 * Pairs a key with repeated values elements that Simple XML reads inline, with no wrapping
 * element; if none are present, values stays null.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
data class HRSGenericData(
        var key: String? = null,
        @field:ElementList(entry = "values", inline = true, required = false) var values: List<String>? = null
)
