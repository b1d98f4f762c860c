package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
/**
 * This class contains information regarding a credit card.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSCICreditCard
        (
        /**
         * The credit card key/identifier.
         */
        var creditCardKey: String? = null,

        /**
         * The description of the credit card.
         */
        var description: String? = null)
