/*
 * SOAP Body wrapper whose Fault element must be present when deserialized.
 */
package com.garnolor.android.common.soapcore.baseclasses.error

import org.simpleframework.xml.Element
data class HRSErrorBody(
    @field:Element(name = "Fault")
    var fault: HRSErrorFault? = null
)
