/*
 * Describes one service entry from XML with optional text attributes and a free-of-charge flag.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Text fields stay null and freeOfCharge stays false when the XML omits them.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSServiceInformationService(
    var name: String? = null,
    var availability: String? = null,
    var relatedAmenityType: String? = null,
    var serviceDefinition: String? = null,
    var serviceType: String? = null,
    var description: String? = null,
    var priceStrategy: String? = null,
    var freeOfCharge: Boolean = false
)
