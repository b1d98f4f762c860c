/*
 * Describes the person placing a hotel order as nullable fields mapped to XML, with a method that
 * passes its personal fields through StringUtils.anonymize on request.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.StringUtils

@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSHotelOrdererPerson(
        var title: String? = null,
        var firstName: String? = null,
        var middleName: String? = null,
        var lastName: String? = null,
        var phone: String? = null,
        var email: String? = null,
        var phoneCountry: String? = null
) {
    /**
     * Does nothing when the flag is false, and title is left as it is in either case.
     */
    fun removePersonalData(removePersonalData: Boolean) {
        if (removePersonalData) {
            // Each field is reassigned from what anonymize returns for its current value.
            firstName = StringUtils.anonymize(firstName)
            lastName = StringUtils.anonymize(lastName)
            middleName = StringUtils.anonymize(middleName)
            phone = StringUtils.anonymize(phone)
            phoneCountry = StringUtils.anonymize(phoneCountry)
            email = StringUtils.anonymize(email)
        }
    }

}
