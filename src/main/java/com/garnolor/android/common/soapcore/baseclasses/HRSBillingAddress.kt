/*
 * Holds a billing address mapped by Simple XML with every field optional, and can scrub its
 * personal fields in place through anonymize.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.anonymize

@Default(value = DefaultType.FIELD, required = false)
data class HRSBillingAddress(
    var company: String? = null,
    var department: String? = null,
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var street: String? = null,
    var postalCode: String? = null,
    var city: String? = null,
    var iso3Country: String? = null
) {

    /**
     * Does nothing when should is false; otherwise it replaces every field except title with what
     * anonymize returns, so title keeps its value.
     */
    fun removePersonalData(should: Boolean) {
        if (should) {
            company = anonymize(company)
            department = anonymize(department)
            firstName = anonymize(firstName)
            lastName = anonymize(lastName)
            street = anonymize(street)
            postalCode = anonymize(postalCode)
            city = anonymize(city)
            iso3Country = anonymize(iso3Country)
        }
    }
}
