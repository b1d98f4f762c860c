/*
 * Latitude and longitude bound by Simple XML, either of which stays null when absent; the class
 * can also be Java-serialized.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default

@Default(required = false, value = DefaultType.FIELD)
data class HRSGeoPosition(
        var latitude: Double? = null,
        var longitude: Double? = null
) : Serializable {

    companion object {
        /**
         * Fixes the Java serialization version instead of letting the runtime compute one.
         */
        const val serialVersionUID = -52303768754650L
    }
}
