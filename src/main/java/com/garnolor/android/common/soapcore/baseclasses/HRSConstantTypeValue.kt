/*
 * Holds a named, typed constant bound by Simple XML; fields are optional, and values are read from
 * repeated inline values elements without a wrapper.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(value = DefaultType.FIELD, required = false)
data class HRSConstantTypeValue(
        var name: String? = null,
        var type: String? = null,

        @field:ElementList(required = false, inline = true, entry = "values")
        var values: List<String> = arrayListOf()
)
