/*
 * SOAP Fault element: detail is required on parse, while faultcode and faultstring may be absent
 * and then stay null.
 */
package com.garnolor.android.common.soapcore.baseclasses.error

import org.simpleframework.xml.Element
data class HRSErrorFault(
    @field:Element(name = "detail")
    var detail: HRSFaultDetail? = null,
    @field:Element(name = "faultcode", required = false)
    var faultCode: String? = null,
    @field:Element(name = "faultstring", required = false)
    var faultString: String? = null
)
