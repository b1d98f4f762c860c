/*
 * Carries billing-address display flags and a cost center id as a nullable holder for XML mapping.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Every field maps to an optional element, so an absent element leaves its field null.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSCIBillingAddressHandling(
        var hide: Boolean? = null,
        var readonly: Boolean? = null,
        var fillWithCostCenterAddress: Boolean? = null,
        var useCostCenterAddressInReservation: Boolean? = null,
        var costCenterId: String? = null
)
