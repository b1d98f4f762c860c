/*
 * Named event with from and to strings, bound by Simple XML with every field optional.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(value = DefaultType.FIELD, required = false)
data class HRSEvent(
        var from: String? = null,
        var to: String? = null,
        var eventName: String? = null
)
