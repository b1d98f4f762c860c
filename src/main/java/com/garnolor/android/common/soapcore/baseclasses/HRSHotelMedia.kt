/*
 * Carries one hotel media entry read from XML: an identifier, a type wrapper, thumbnail and
 * full-size dimensions with their URLs, and main-media and HD flags.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Every field maps by default and none is required, so any absent element leaves its field null.
 */
@Default(required=false, value=DefaultType.FIELD)
data class HRSHotelMedia(
        var mediaId: String? = null,
        var type: HRSHotelMediaType? = null,
        var location: String? = null,
        var mainMedia: Boolean? = null,
        var thumbnailWidth: Int? = null,
        var thumbnailHeight: Int? = null,
        var thumbnailURL: String? = null,
        var mediaWidth: Int? = null,
        var mediaHeight: Int? = null,
        var mediaURL: String? = null,
        var hdContentAvailable: Boolean? = null,
        var maxWidth: Int? = null,
        var maxHeight: Int? = null)
