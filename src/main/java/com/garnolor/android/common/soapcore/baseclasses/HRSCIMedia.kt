package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
/**
 * Every property is nullable and defaults to null, so the object can be built empty and any field
 * may stay unset.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSCIMedia
        (
        var type: String? = null,

        /**
         * The width of the image.
         */
        var mediaWidth: Int? = null,

        /**
         * The height of the image.
         */
        var mediaHeight: Int? = null,

        /**
         * The image path with domain name.
         */
        var mediaURL: String? = null)
