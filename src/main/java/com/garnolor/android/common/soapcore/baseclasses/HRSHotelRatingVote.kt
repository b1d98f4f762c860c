/*
 * One rating vote: a type string, "unknown" unless set, and an optional integer value.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable
import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelRatingVote(
    var ratingType: String = "unknown",

    var ratingValue: Int? = null
): Serializable
{
    companion object {

        /**
         * Java serialization compares this value when reading a stored vote back.
         */
        private const val serialVersionUID = -717070294L

    }
}
