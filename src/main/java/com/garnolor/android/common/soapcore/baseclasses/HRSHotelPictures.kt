/*
 * Groups a hotel's key with that hotel's pictures as an XML-mapped record.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * Pictures are read inline as repeated pictures elements with no wrapper, and if none appear the
 * list stays empty rather than null.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelPictures(
		var hotelKey: String? = null,
		@field:ElementList(entry = "pictures", inline = true, required = false) var pictures: List<HRSHotelPicture> = ArrayList()
)
