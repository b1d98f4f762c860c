/*
 * Holds a notification type and address. removePersonalData passes the address through
 * StringUtils3.anonymize only when the gdpr flag is true.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.StringUtils3

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelCustomerNotification(var type: String? = null, var address: String? = null) {

    fun removePersonalData(gdpr: Boolean) {
        if (gdpr) {
            address = StringUtils3.anonymize(address)
        }
    }
}
