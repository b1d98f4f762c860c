/*
 * Holds a Java-serializable language pair, and Simple XML maps every field with none required.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSLanguage (
    var iso3Language: String? = null,
    var variantISO3Country: String? = null
) : Serializable {
    companion object {
        /**
         * Changing this value stops Java serialization from reading previously serialized
         * instances.
         */
        const val serialVersionUID = -79L
    }
}
