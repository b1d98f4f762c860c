/*
 * Pairs an HRSHotelApproachKey with a description, bound from XML by Simple XML and also
 * Java-serializable.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelApproach(
        var approachKey: HRSHotelApproachKey? = null,
        var description: String? = null
) : Serializable {

    companion object {
        /**
         * Fixes the Java serialization version for this class.
         */
        private const val serialVersionUID = -90021938L
    }
}
