/*
 * Request for a hotel's videos: three optional string fields that Simple XML maps by field, none
 * of which is required, on top of HRSRequest.
 */
package com.garnolor.android.common.soapcore.baseclasses.request

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
class HRSHotelVideosRequest(

    var hotelKey: String? = null,

    var videoType: String? = null,

    var encoding: String? = null
) : HRSRequest()
