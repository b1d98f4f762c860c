/*
 * Carries a company's code, customer key, name and SSO settings; all optional, SSO off by default.
 */
package com.garnolor.android.common.cognito.mappingapi

import androidx.annotation.Keep

@Keep
data class CompanyModel(
        val companyCode: String? = null,
        val customerKey: Long? = null,
        val companyName: String? = null,
        val ssoCode: String? = null,
        val ssoEnabled: Boolean = false
)
