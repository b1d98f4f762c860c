/*
 * XML-mapped card record with three optional fields that removePersonalData rewrites in place
 * through StringUtils.anonymize.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType

import unnamed.StringUtils
import org.simpleframework.xml.Default
@Default(required = false, value = DefaultType.FIELD)
data class HRSUatpCard(
    var number: String? = null
    , var validUntil: String? = null
    , var holder: String? = null
) {

    fun removePersonalData(fullRemoval: Boolean) {
        number = StringUtils.anonymize(number)
        // The number is anonymized on every call; expiry and holder are anonymized only when
        // fullRemoval is true.
        if (fullRemoval) {
            validUntil = StringUtils.anonymize(validUntil)
            holder = StringUtils.anonymize(holder)
        }
    }

}
