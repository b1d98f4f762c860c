/*
 * Carries one guest's reservation data as optional Simple XML fields and can replace the personal
 * values in place.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.StringUtils3

@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelReservationPerson(
        var title: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var dateOfBirth: String? = null,
        var salutationType: String? = null,
        var bedType: String? = null,
        var email: String? = null) {

    // Replaces the personal fields with their cleaned form when requested.
    fun removePersonalData(anonymize: Boolean) {
        // With false nothing changes, and when anonymizing, title, salutation type and bed type
        // are left untouched.
        if (anonymize) {
            firstName = StringUtils3.clean(firstName)
            lastName = StringUtils3.clean(lastName)
            dateOfBirth = StringUtils3.clean(dateOfBirth)
            email = StringUtils3.clean(email)
        }
    }
}
