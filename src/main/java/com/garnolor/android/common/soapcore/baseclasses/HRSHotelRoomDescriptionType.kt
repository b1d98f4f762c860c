package com.garnolor.android.common.soapcore.baseclasses

import unnamed.rf3

data class HRSHotelRoomDescriptionType(
    @field:rf3(required = false) var value: String? = null)
