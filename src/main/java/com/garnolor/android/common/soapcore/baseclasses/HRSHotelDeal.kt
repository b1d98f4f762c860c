/*
 * Describes a deal for one date, with separate single and double room offers. All fields are
 * optional in XML. It parcels as a string followed by two nested HRSHotelDealRoom parcelables, and
 * the parcel constructor must read them in that exact order.
 */
package com.garnolor.android.common.soapcore.baseclasses

import android.os.Parcel
import android.os.Parcelable
import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelDeal(var hotelDealDate: String? = null, var singleRoomDeal: HRSHotelDealRoom? = null,
                        var doubleRoomDeal: HRSHotelDealRoom? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelDealDate)
        // writeParcelable writes a null marker for a missing room, and readParcelable turns it
        // back into null.
        dest.writeParcelable(singleRoomDeal, flags)
        dest.writeParcelable(doubleRoomDeal, flags)
    }

    constructor(`in`: Parcel) : this() {
        hotelDealDate = `in`.readString()
        // The class loader lets the parcel resolve the nested HRSHotelDealRoom creator.
        singleRoomDeal = `in`.readParcelable<HRSHotelDealRoom>(HRSHotelDealRoom::class.java.classLoader)
        doubleRoomDeal = `in`.readParcelable<HRSHotelDealRoom>(HRSHotelDealRoom::class.java.classLoader)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * by reflection.
     */
    companion object CREATOR : Parcelable.Creator<HRSHotelDeal> {
        override fun createFromParcel(`in`: Parcel) = HRSHotelDeal(`in`)

        override fun newArray(size: Int) = arrayOfNulls<HRSHotelDeal>(size)
    }
}
