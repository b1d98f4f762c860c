/*
 * Carries the requested picture size, crop mode, quality, frame colour, and scaling and HTTP flags
 * as an XML-mapped record.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Every field is optional, and elements missing from the XML leave it null.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelPictureConfiguration(var width: Int? = null,
										var height: Int? = null,
										var cropMode: String? = null,
										var quality: String? = null,
										var frameColor: String? = null,
										var scaleUpToRequestedSize: Boolean? = null,
										var useHTTP: Boolean? = null)
