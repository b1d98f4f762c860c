package com.garnolor.android.common.soapcore.baseclasses

import unnamed.rf3

/**
 * The key comes from one annotated value field; when it is absent the value stays null.
 */
data class HRSHotelDistanceTargetKey(@field:rf3(required = false) var value: String? = null)
