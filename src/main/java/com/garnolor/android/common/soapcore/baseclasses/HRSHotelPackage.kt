/*
 * Maps a hotel package from XML with Simple XML, with its type nested in HRSHotelPackageType.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * Every field binds by name and may be absent.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelPackage(
    var packageType: HRSHotelPackageType? = null,
    var name: String? = null,
    var description: String? = null)
