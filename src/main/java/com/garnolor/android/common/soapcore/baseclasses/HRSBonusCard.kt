/*
 * Holds a bonus card's number, holder name and type, mapped by Simple XML with optional fields.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.anonymize

@Default(value = DefaultType.FIELD, required = false)
data class HRSBonusCard(
    var cardNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var cardType: String? = null
) {

    /**
     * When should is true, passes both names and the card number through anonymize; cardType never
     * changes.
     */
    fun removePersonalData(should: Boolean) {
        if (should) {
            firstName = anonymize(firstName)
            lastName = anonymize(lastName)
            cardNumber = anonymize(cardNumber)
        }
    }
}
