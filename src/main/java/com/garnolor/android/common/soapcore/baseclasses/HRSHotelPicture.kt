/*
 * Holds one hotel picture's identifier, location, pixel width and height, and URL as an XML-mapped
 * record.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Every field maps to an XML element and is optional, so missing elements leave it null.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelPicture(var pictureId: String? = null,
						   var location: String? = null,
						   var width: Int? = null,
						   var height: Int? = null,
						   var url: String? = null)
