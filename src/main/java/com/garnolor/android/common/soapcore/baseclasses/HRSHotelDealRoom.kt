/*
 * Pairs a room availability string with the customer price. It parcels as a string followed by a
 * nested HRSPrice, so writeToParcel and the parcel constructor must keep that field order in step.
 */
package com.garnolor.android.common.soapcore.baseclasses

import android.os.Parcel
import android.os.Parcelable
import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelDealRoom(var roomAvailabilityType: String? = null,
                            var roomPriceCustomer: HRSPrice? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomAvailabilityType)
        // A null price is written as a null marker and read back as null.
        dest.writeParcelable(roomPriceCustomer, flags)
    }

    constructor(`in`: Parcel) : this() {
        roomAvailabilityType = `in`.readString()
        // HRSPrice's class loader is passed so its own creator can be found while unparceling.
        roomPriceCustomer = `in`.readParcelable<HRSPrice>(HRSPrice::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<HRSHotelDealRoom> {
        override fun createFromParcel(`in`: Parcel) = HRSHotelDealRoom(`in`)

        override fun newArray(size: Int) = arrayOfNulls<HRSHotelDealRoom>(size)
    }
}
