/*
 * Holds a hotel reservation's billing address as nullable strings that Simple XML fills from
 * fields, and can overwrite its identifying fields in place with their anonymized forms.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.StringUtils3

/**
 * Every field maps by name and none is required, so an absent element leaves its property null.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSHotelReservationBillingAddress(
    var company: String? = null,
    var title: String? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var street: String? = null,
    var postalCode: String? = null,
    var city: String? = null,
    var iso3Country: String? = null
) {
    fun removePersonalData(shouldBeRemoved: Boolean) {
        // With false nothing changes; title is the one field never passed to anonymize.
        if (shouldBeRemoved) {
            company = StringUtils3.anonymize(company)
            firstName = StringUtils3.anonymize(firstName)
            middleName = StringUtils3.anonymize(middleName)
            lastName = StringUtils3.anonymize(lastName)
            street = StringUtils3.anonymize(street)
            postalCode = StringUtils3.anonymize(postalCode)
            city = StringUtils3.anonymize(city)
            iso3Country = StringUtils3.anonymize(iso3Country)
        }
    }
}
