/*
 * Stored credit card record mapped field by field from XML, with removePersonalData scrubbing it
 * in place through StringUtils.anonymize at two levels.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import unnamed.StringUtils
import org.simpleframework.xml.Default
@Default(required = false, value = DefaultType.FIELD)
data class MyHRSCreditCard(

    var creditCardKey: String? = null,
    var cardHolder: String? = null,
    var number: String? = null,
    var organisation: HRSCreditCardOrganisationType? = null,
    var valid: String? = null,
    var token: String? = null
) {
    fun removePersonalData(fullRemoval: Boolean) {
        // Number and token are anonymized on every call, as the lighter level.
        number = StringUtils.anonymize(number)
        token = StringUtils.anonymize(token)
        if (fullRemoval) {
            creditCardKey = StringUtils.anonymize(creditCardKey)
            cardHolder = StringUtils.anonymize(cardHolder)
            valid = StringUtils.anonymize(valid)
            // The organisation object is kept and only its value is rewritten; a null organisation
            // is skipped.
            organisation?.let { organisation ->
                organisation.value = StringUtils.anonymize(organisation.value)
            }
        }
    }
}
