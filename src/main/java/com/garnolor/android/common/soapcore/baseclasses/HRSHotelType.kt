/*
 * Holds a hotel type as element text, left null when the text is absent.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Text
data class HRSHotelType(

    @field:Text(required = false)
    var `value`: String? = null)
