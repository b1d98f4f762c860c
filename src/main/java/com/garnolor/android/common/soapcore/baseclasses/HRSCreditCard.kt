/*
 * Credit card details bound by Simple XML, with an in-place method that passes sensitive fields
 * through StringUtils.mask.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

import unnamed.StringUtils

@Default(value = DefaultType.FIELD, required = false)
data class HRSCreditCard(
        var cardHolder: String? = null,
        var number: String? = null,
        var organisation: HRSCreditCardOrganisationType? = null,
        var valid: String? = null,
        var securityCode: String? = null,
        var storedCreditCardType: String? = null,
        var storedCreditCardKey: String? = null
) {
    // Masks number and security code; with removeAll also the remaining personal fields.
    fun removePersonalData(removeAll: Boolean) {
        number = StringUtils.mask(number)
        securityCode = StringUtils.mask(securityCode)
        if (removeAll) {
            cardHolder = StringUtils.mask(cardHolder)
            valid = StringUtils.mask(valid)
            // Because the organisation object itself is changed, any card copy sharing that
            // instance sees the masked value too; a null organisation is skipped.
            organisation?.let { it.value = StringUtils.mask(it.value) }
            // storedCreditCardType is left as is, even when removeAll is true.
            storedCreditCardKey = StringUtils.mask(storedCreditCardKey)
        }
    }
}
