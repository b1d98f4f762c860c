/*
 * Marks one chapter of a hotel video by its chapter type and start time, both optional XML fields.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default( required = false, value = DefaultType.FIELD )
data class HRSHotelVideoChapter ( var chapterType: HRSHotelVideoChapterType? = null,
                                  var startTimeMillis: Long? = null
                                )
