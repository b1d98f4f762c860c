/*
 * Adds an optional hotelier commentary field to HRSHotelRatingText, bound from XML by field.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default( required = false, value = DefaultType.FIELD )
data class HRSHotelUserRatingText ( var hotelierCommentary : String? = null ) : HRSHotelRatingText() {

 companion object {
         private const val serialVersionUID: Long = -717070294
  }

}
