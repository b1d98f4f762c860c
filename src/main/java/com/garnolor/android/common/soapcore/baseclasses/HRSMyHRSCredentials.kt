package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.StringUtils

@Default(required = false, value = DefaultType.FIELD)
data class HRSMyHRSCredentials(
    var user: String? = null,
    var password: String? = null
) {
    // The password is always cleared; the user name only on request.
    fun removePersonalData(removePersonalData: Boolean) {
        if (removePersonalData) {
            // The user name is replaced by its anonymized form rather than set to null, so the
            // field keeps whatever value StringUtils.anonymize returns.
            user = StringUtils.anonymize(user)
        }
        password = StringUtils.anonymize(password)
    }
}
