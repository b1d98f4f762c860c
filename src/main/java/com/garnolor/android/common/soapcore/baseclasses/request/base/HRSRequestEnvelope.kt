/*
 * Outermost SOAP envelope root that wraps the request body for serialization.
 */
package com.garnolor.android.common.soapcore.baseclasses.request.base

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * The root tag Envelope is qualified with the standard SOAP envelope namespace.
 */
@Namespace(prefix = "env", reference = "http://schemas.xmlsoap.org/soap/envelope/")
@Root(name = "Envelope")
data class HRSRequestEnvelope(
    @field:Element(name = "env:Body")
    var body: HRSRequestBody? = null
)
