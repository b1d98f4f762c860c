/*
 * Client and customer credentials bound by Simple XML, all fields optional.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

import unnamed.StringUtils

@Default(value = DefaultType.FIELD, required = false)
data class HRSCredentials(
        var clientType: String? = null,
        var clientKey: String? = null,
        var clientPassword: String? = null,
        var customerKey: String? = null
) {
    fun removeSensitiveData() {
        // Only clientPassword goes through StringUtils.mask; type and keys stay unchanged.
        clientPassword = StringUtils.mask(clientPassword)
    }
}
