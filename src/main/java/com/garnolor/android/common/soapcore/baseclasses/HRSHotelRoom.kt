/*
 * Serializable Simple XML mapping of a room type with a room count, where either value may be
 * absent.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelRoom (
    var roomType: String? = null,
    var roomCount: Int? = null) : Serializable {
    companion object {
        /**
         * A fixed serialization version keeps stored instances readable after the class is
         * recompiled.
         */
        private const val serialVersionUID: Long = -90017818
    }
}
