/*
 * Top of the SOAP reply model. Parsing the envelope fills Body and then the nested data, and
 * parseResponse unwraps the concrete response.
 */
package com.garnolor.android.common.soapcore.baseclasses.response.base

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * strict = false lets Simple XML skip elements this class does not map, such as a header, instead
 * of failing.
 */
@Root(name = "Envelope", strict = false)
@Namespace(prefix = "env", reference = "http://schemas.xmlsoap.org/soap/envelope/")
data class HRSResponseEnvelope(
    @field:Element(name = "Body") var responseBody: HRSResponseBody? = null
) {
    /**
     * Returns null when the body, its data or the response is absent, because each link in the
     * chain is nullable.
     */
    fun parseResponse(): HRSResponse? {
        return responseBody?.responseData?.response
    }
}
