/*
 * Root of a SOAP fault response in the envelope namespace; parseError walks Body, Fault and detail
 * down to the exception.
 */
package com.garnolor.android.common.soapcore.baseclasses.error

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root
@Root(name = "Envelope", strict = false)
@Namespace(
    prefix = "env",
    reference = "http://schemas.xmlsoap.org/soap/envelope/"
)
data class HRSErrorEnvelope(
    @field:Element(name = "Body")
    var body: HRSErrorBody? = null
) {
    /**
     * Returns null if any link in that chain is missing.
     */
    fun parseError(): HRSException? {
        return body?.fault?.detail?.exception
    }
}
