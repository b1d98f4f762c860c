/*
 * Describes one reservation input field read from XML: its key, types, label, text value and list
 * choices, plus flags for being mandatory, visible and shown on confirmations.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import org.simpleframework.xml.ElementList

/**
 * Each field maps by name and may be absent, staying null; repeated listValues elements sit
 * inline, without a wrapper, and fill the empty list.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSCIReservationInputFieldDescription(
  var inputFieldDescriptionKey: String? = null,
  var fieldType: String? = null,
  var valueType: String? = null,
  var label: String? = null,
  var textFieldValue: String? = null,

  @field:ElementList(
    entry = "listValues",
    inline = true,
    required = false
  )
  var listValues: MutableList<HRSCIReservationInputFieldListValue> = ArrayList(),
  var mandatory: Boolean? = null,
  var visible: Boolean? = null,
  var showOnReservationConfirmation: Boolean? = null,
  var showOnCustomerEmailReservationConfirmation: Boolean? = null,
  var showOnHotelEmailReservationConfirmation: Boolean? = null,
  var extensionPoint: CIReservationInputFieldDescriptionExtensionType? = null
)
