/*
 * Two XML-mapped client configuration flags; because mapping is non-required, absent elements
 * leave them at false.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
@Default(required = false, value = DefaultType.FIELD)
data class HRSUserCIClientConfigType(
    var forceUserLogin: Boolean = false,
    var forceAuthenticatedUserForBooking: Boolean = false
)
