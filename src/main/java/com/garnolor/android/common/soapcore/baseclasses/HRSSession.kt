/*
 * Holds a session key read from XML.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * sessionKey stays null when the element is missing.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSSession (
    var sessionKey: String? = null
)
