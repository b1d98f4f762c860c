/*
 * Holds client master data, such as company and cost center ids, and refers to its primary
 * configuration by id.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * No element is required, so any element missing from the XML stays null.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSCIClientDataType(
        var shortName: String? = null,
        var name: String? = null,
        var clientType: String? = null,
        var status: String? = null,
        var companyId: Int? = null,
        var companyName: String? = null,
        var costCenterId: Int? = null,
        var primaryClientConfigurationId: HRSIdType? = null
)
