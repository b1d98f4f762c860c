/*
 * Holds an optional XML-mapped ID string, where isValid accepts at most 36 characters.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Element
data class HRSIdType(
    @field:Element(required = false)
    var value: String? = null
) {
    fun isValid(): Boolean {
        val stringValue = value
        // A null value maps to Int.MAX_VALUE, so a missing ID is invalid.
        val length = stringValue?.length ?: Int.MAX_VALUE
        return length <= 36
    }
}
