/*
 * One serializable equipment entry: a description and an amenity key, each bound from XML by field
 * name and left null when absent.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelEquipment(
        /**
         * Description of the equipment
         */
        var description: String? = null,

        var amenityKey: String? = null
) : Serializable {
    companion object {
        /**
         * Version id for Java serialization of this class.
         */
        private val serialVersionUID = -1938405505L
    }
}
