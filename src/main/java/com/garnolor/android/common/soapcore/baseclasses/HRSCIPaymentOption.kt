/*
 * Carries one payment option's values, which the Simple XML library reads and writes field by
 * field.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Required is false, so absent elements leave a property at its null default rather than failing.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSCIPaymentOption(

        var name: String? = null,

        var displayName: String? = null,

        var paymentChoice: String? = null,

        var paymentMode: String? = null,

        var paymentConfigurationType: String? = null,

        var paymentConfigurationId: String? = null,

        var usePaymentConfigurationIdInReservation: Boolean? = null,

        var creditCardId: String? = null
)
