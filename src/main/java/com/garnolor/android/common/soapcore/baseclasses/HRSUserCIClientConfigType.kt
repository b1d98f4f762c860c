package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import unnamed.XmlDefault

/**
 * Fields absent from the XML keep their false defaults, since nothing here is required.
 */
@XmlDefault(required = false, value = DefaultType.FIELD)
data class HRSUserCIClientConfigType(
    var forceUserLogin: Boolean = false,
    var forceAuthenticatedUserForBooking: Boolean = false
)
