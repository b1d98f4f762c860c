/*
 * XML-mapped reason entry whose fields stay null when the XML leaves them out.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSReason (
    var id: HRSIdType? = null,
    var position: Int? = null,
    var reasonNumber: Int? = null,
    var text: HRSIdType? = null
) {
    /**
     * Shows the text's value, falling back to an empty string when no text value is found.
     */
    override fun toString(): String {
        return text?.value ?: ""
    }
}
