/*
 * Holds a reservation guest's name parts, mapped from XML with every field optional, and can
 * anonymize them in place.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.StringUtils3

@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSHotelReservationPerson(var title: String? = null, var firstName: String? = null, var middleName: String? = null, var lastName: String? = null) {
    fun removePersonalData(shouldBeRemoved: Boolean) {
        // Only the three name fields change when the flag is true; title is kept.
        if (shouldBeRemoved) {
            firstName = StringUtils3.anonymize(firstName)
            lastName = StringUtils3.anonymize(lastName)
            middleName = StringUtils3.anonymize(middleName)
        }
    }
}
