/*
 * Response for hotel videos: Simple XML gathers repeated inline "videos" elements into one list,
 * which starts as an empty list rather than null, and none of the fields is required.
 */
package com.garnolor.android.common.soapcore.baseclasses.response

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelVideo
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
class HRSHotelVideosResponse(
    @field:ElementList(entry = "videos", inline = true, required = false)
    var videos: MutableList<HRSHotelVideo> = mutableListOf()
) : HRSResponse()
