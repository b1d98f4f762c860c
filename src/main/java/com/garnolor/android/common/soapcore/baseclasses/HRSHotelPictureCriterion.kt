/*
 * Pairs one picture configuration for full-size pictures with another for thumbnails, each nested
 * as its own XML element.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Either configuration may be absent and stay null.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelPictureCriterion(var pictureConfiguration: HRSHotelPictureConfiguration? = null,
									var thumbnailPictureConfiguration: HRSHotelPictureConfiguration? = null)
