/*
 * Describes one hotel video as read from XML: its type, encoding, aspect ratio, duration, low and
 * high definition URLs, and its chapters.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.util.ArrayList

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Fields bind by name and are optional; chapters arrive as repeated inline elements, with the list
 * left empty when none appear.
 */
@Default( required = false, value = DefaultType.FIELD )
data class HRSHotelVideo ( var videoType: String? = null,
                           var encoding: String? = null,
                           var aspectRatio: String? = null,
                           var durationMillis: Long? = null,
                           var lowDefinitionURL: String? = null,
                           var highDefinitionURL: String? = null,
                           @field:ElementList( entry = "videoChapters", inline = true, required = false )
                           var videoChapters: List< HRSHotelVideoChapter > = ArrayList()
                         )
