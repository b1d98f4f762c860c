package com.garnolor.android.common.soapcore.baseclasses.error

import unnamed.ElementAnnotation

/**
 * Maps the SOAP Body element; fault stays null when no Fault child is present.
 */
data class HRSErrorBody(
    @ElementAnnotation(name = "Fault")
    var fault: HRSErrorFault? = null
)
