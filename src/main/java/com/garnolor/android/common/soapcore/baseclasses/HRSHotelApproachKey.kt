/*
 * Holds one optional string that Simple XML reads and writes as an optional element, and that Java
 * serialization can persist.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.Element

data class HRSHotelApproachKey(
        @field:Element(required = false)
        var value: String? = null

) : Serializable {

    companion object {
        private const val serialVersionUID = -90000031L
    }

}
