/*
 * Holds the description of one reservation input field, mapped by Simple XML with every field
 * optional, so missing elements keep null or false.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(value = DefaultType.FIELD, required = false)
data class CIReservationInputFieldDescriptionExtensionType(
    var attributeName: String? = null,
    var type: String? = null,
    var minLength: Int? = null,
    var maxLength: Int? = null,
    var formatPattern: String? = null,
    var defaultValue: String? = null,
    var showOnBookingPage: Boolean = false
)
