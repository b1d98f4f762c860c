package com.garnolor.android.common.soapcore.baseclasses.error

import unnamed.ElementAnnotation

/**
 * Only detail is required here; faultcode and faultstring may be absent and then stay null.
 */
data class HRSErrorFault(
    @ElementAnnotation(name = "detail")
    var detail: HRSFaultDetail? = null,
    @ElementAnnotation(name = "faultcode", required = false)
    var faultCode: String? = null,
    @ElementAnnotation(name = "faultstring", required = false)
    var faultString: String? = null
)
