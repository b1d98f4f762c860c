/*
 * Holds an external payment configuration that Simple XML reads and writes field by field, every
 * element optional; removePersonalData passes the name, id and pool fields through
 * StringUtils3.anonymize only when logging is true.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
import org.simpleframework.xml.ElementList
import unnamed.StringUtils3

@Default(required = false, value = DefaultType.FIELD)
data class HRSExternalPaymentConfiguration(
        var paymentConfigurationType: String? = null,
        var cardPoolName: String? = null,
        var externalId: String? = null,
        var name: String? = null,
        var uatpCard: HRSUatpCard? = null,
        @field:ElementList(entry = "paidHotelServices", inline = true, required = false) var paidHotelServices: List<String> = arrayListOf()
) {
    fun removePersonalData(logging: Boolean) {
        if (logging) {
            name = StringUtils3.anonymize(name)
            externalId = StringUtils3.anonymize(externalId)
            cardPoolName = StringUtils3.anonymize(cardPoolName)
        }
        // Runs whatever the flag is, so the nested card gets the same flag and handles it itself;
        // a null card is skipped.
        uatpCard?.removePersonalData(logging)
    }
}
