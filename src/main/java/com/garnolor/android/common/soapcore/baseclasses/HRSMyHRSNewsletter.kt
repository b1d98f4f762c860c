package com.garnolor.android.common.soapcore.baseclasses

import unnamed.rf3

/**
 * Holds a single optional string; a missing value stays null.
 */
data class HRSMyHRSNewsletter(
        @field:rf3(required = false) var value: String? = null
)
