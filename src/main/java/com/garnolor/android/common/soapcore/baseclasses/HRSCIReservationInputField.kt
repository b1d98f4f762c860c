/*
 * Holds one reservation input field entry, mapped field by field by Simple XML; absent elements
 * stay null.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(value = DefaultType.FIELD, required = false)
data class HRSCIReservationInputField(
        var inputFieldDescriptionKey: String? = null,
        var value: String? = null,
        var selectListValueKey: String? = null)
