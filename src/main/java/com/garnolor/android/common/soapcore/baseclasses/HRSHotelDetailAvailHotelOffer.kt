/*
 * Holds one hotel's availability offer as read from XML. Fields bind by name and none is required.
 * Room offer details arrive as repeated inline elements with no wrapper.
 */
package com.garnolor.android.common.soapcore.baseclasses

import java.io.Serializable

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

/**
 * A missing element leaves that field at its default instead of failing the parse.
 */
@Default(value = DefaultType.FIELD, required = false)
data class HRSHotelDetailAvailHotelOffer(
        var hotelKey: String? = null,
        var hotelName: String? = null,
        var hotelDetail: HRSHotelDetail? = null,
        @field:ElementList(entry = "roomOfferDetails", inline = true, required = false)
        var roomOfferDetails: List<HRSHotelRoomOfferDetail> = arrayListOf()
) : Serializable {

    companion object {
        /**
         * Version id for Java serialization of this class.
         */
        private val serialVersionUID = -90023947L
    }

}
