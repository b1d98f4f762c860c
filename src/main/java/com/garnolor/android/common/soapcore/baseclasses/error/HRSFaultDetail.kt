/*
 * Wraps the required HRSException element of a SOAP fault detail, in the ns2 namespace, for Simple
 * XML.
 */
package com.garnolor.android.common.soapcore.baseclasses.error

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace

@Namespace(prefix = "ns2", reference = "com.garnolor.soap.hrs")
data class HRSFaultDetail(
        @field:Element(name = "HRSException")
        var exception: HRSException? = null)
