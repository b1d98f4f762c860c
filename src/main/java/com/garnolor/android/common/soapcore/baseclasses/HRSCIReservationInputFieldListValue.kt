/*
 * Holds one choice of an input field's list, with its value, its key and a default flag.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default

@Default(required = false, value = DefaultType.FIELD)
data class HRSCIReservationInputFieldListValue(
  var value: String? = null,
  var valueKey: String? = null,
  var default: Boolean? = null
)
