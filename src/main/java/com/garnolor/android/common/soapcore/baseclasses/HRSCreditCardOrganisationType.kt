/*
 * Wraps a card organisation string as one optional XML element, and is Java-serializable with a
 * fixed serialVersionUID.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.Element
data class HRSCreditCardOrganisationType(
        @field:Element(required = false)
        var value: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 4366846500097152712L
    }
}
