/*
 * Carries service details read from XML. Three flags say whether further services, custom further
 * services and shared services are included. Three matching lists hold the service entries
 * themselves.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Each list is inline, so its entries are repeated elements, named by entry, directly under this
 * element. Fields absent from the XML keep their defaults of false and an empty list.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSServiceInformation(
    var isFurtherServicesIncluded: Boolean = false,
    var isFurtherCustomServicesIncluded: Boolean = false,
    var isSharedServicesIncluded: Boolean = false,
    @field:ElementList(entry = "furtherServicesList", inline = true, required = false)
    var furtherServicesList: List<HRSServiceInformationService> = ArrayList(),
    @field:ElementList(entry = "furtherCustomServicesIncluded", inline = true, required = false)
    var furtherCustomServicesIncluded: List<HRSServiceInformationService> = ArrayList(),
    @field:ElementList(entry = "sharedServicesIncluded", inline = true, required = false)
    var sharedServicesIncluded: List<HRSServiceInformationService> = ArrayList()
)
