package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.DefaultType

import unnamed.zj0

@zj0(required = false, value = DefaultType.FIELD)
data class HRSHotelRoom (
    var roomType: String? = null,
    var roomCount: Int? = null) : Serializable {
    companion object {
        /**
         * Fixed serialVersionUID keeps previously serialized instances readable while the field
         * layout stays compatible.
         */
        private const val serialVersionUID: Long = -90017818
    }
}
