package com.garnolor.android.common.soapcore.baseclasses.error

import unnamed.ElementAnnotation
import unnamed.XmlNamespace
import unnamed.XmlRoot

@XmlRoot(name = "Envelope", strict = false)
@XmlNamespace(
    prefix = "env",
    reference = "http://schemas.xmlsoap.org/soap/envelope/"
)
data class HRSErrorEnvelope(
    @ElementAnnotation(name = "Body")
    var body: HRSErrorBody? = null
) {
    /**
     * Returns null if any step from body to exception is missing, so callers must handle a
     * non-error or unparsed envelope.
     */
    fun parseError(): HRSException? {
        return body?.fault?.detail?.exception
    }
}
