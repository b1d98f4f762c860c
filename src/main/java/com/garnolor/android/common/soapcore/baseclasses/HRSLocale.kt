/*
 * Groups language, country and currency codes, and Simple XML maps every field with none required.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSLocale(
    var language: HRSLanguage? = null,
    var iso3Country: String? = null,
    var isoCurrency: String? = null
)
