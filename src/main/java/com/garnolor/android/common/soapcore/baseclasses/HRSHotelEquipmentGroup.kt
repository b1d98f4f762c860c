/*
 * Groups equipment entries under a category. The list is read from repeated inline equipments
 * elements and stays empty when none appear.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Category is bound by field name and may be missing.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelEquipmentGroup(
        var category: String? = null,
        @field:ElementList(entry = "equipments", inline = true, required = false)
        var equipments: List<HRSHotelEquipment> = arrayListOf()
) : Serializable {
    companion object {
        /**
         * Version id for Java serialization.
         */
        private val serialVersionUID = -2021898217L
    }
}
