/*
 * Holds a guest's identity and contact details read from XML by Simple XML, and can pass them
 * through PersonalDataCleaner in place.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.PersonalDataCleaner

/**
 * All twelve fields are optional strings bound by name.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelPerson(

    var company: String? = null,

    var department: String? = null,

    var title: String? = null,

    var firstName: String? = null,

    var lastName: String? = null,

    var dateOfBirth: String? = null,

    var street: String? = null,

    var postalCode: String? = null,

    var city: String? = null,

    var phone: String? = null,

    var fax: String? = null,

    var email: String? = null
)
{
    // The title is left untouched; every other field is cleaned.
    fun removePersonalData(start: Boolean) {
        // When start is false, nothing changes; otherwise this instance is mutated, so every
        // holder of it sees the cleaned values.
        if (start) {
            // Each field is reassigned to whatever clean returns for it, so a new field needs its
            // own line here.
            company = PersonalDataCleaner.clean(company);
            department = PersonalDataCleaner.clean(department);
            firstName = PersonalDataCleaner.clean(firstName);
            lastName = PersonalDataCleaner.clean(lastName);
            dateOfBirth = PersonalDataCleaner.clean(dateOfBirth);
            street = PersonalDataCleaner.clean(street);
            postalCode = PersonalDataCleaner.clean(postalCode);
            city = PersonalDataCleaner.clean(city);
            phone = PersonalDataCleaner.clean(phone);
            fax = PersonalDataCleaner.clean(fax);
            email = PersonalDataCleaner.clean(email);
        }
    }
}
