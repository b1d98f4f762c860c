/*
 * Wraps a single optional value. The field-level Element annotation lets Simple XML bind it to a
 * "value" element, and it parcels as a single string.
 */
package com.garnolor.android.common.soapcore.baseclasses

import android.os.Parcel
import android.os.Parcelable
import org.simpleframework.xml.Element
data class HRSHotelDealRoomAvailabilityType(@field:Element(required = false) var value: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    constructor(`in`: Parcel) : this() {
        // Reads the one string writeToParcel wrote; a null value round-trips as null.
        value = `in`.readString()
    }

    companion object CREATOR : Parcelable.Creator<HRSHotelDealRoomAvailabilityType> {
        override fun createFromParcel(`in`: Parcel) = HRSHotelDealRoomAvailabilityType(`in`)

        override fun newArray(size: Int) = arrayOfNulls<HRSHotelDealRoomAvailabilityType>(size)
    }
}
