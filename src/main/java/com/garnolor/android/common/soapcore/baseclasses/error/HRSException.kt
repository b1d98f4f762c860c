/*
 * Models a SOAP service error as an Exception whose fields Simple XML fills by name, each
 * optional, passing message and cause on to the base Exception.
 */
package com.garnolor.android.common.soapcore.baseclasses.error

import com.garnolor.android.common.soapcore.baseclasses.HRSIdType
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
import org.simpleframework.xml.Element

/**
 * Fields map by name and may be absent; only detailedMessage reads the detailMessage element, and
 * exception is transient, so Java serialization skips it.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSException @JvmOverloads constructor(
        var code: Int? = null,

        override var message: String? = null,

        var traceId: String? = null,

        var transactionId: HRSIdType? = null,

        var type: String? = null,

        @field:Element(name = "detailMessage", required = false)
        var detailedMessage: String? = null,

        @Transient
        var exception: Throwable? = null): Exception(message, exception) {

    /**
     * The three-argument form leaves traceId, transactionId, type and detailedMessage null.
     */
    constructor(code: Int?, message: String?, exception: Throwable?) : this(code, message, null, null, null, null, exception)

    companion object {
        private const val serialVersionUID = -4663238742362817411L
    }
}
