/*
 * Moves a price (amount, net, gross, currency) between a domain Price, SimpleXML field
 * serialization and Android Parcels. Both secondary constructors start from the all-null primary
 * constructor, and the Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.garnolor.android.common.soapcore.baseclasses

import android.os.Parcel
import android.os.Parcelable

import com.garnolor.android.common.model.Price

import org.simpleframework.xml.DefaultType

import org.simpleframework.xml.Default
/**
 * <p>
 * This Object delivers Price information into HRS and out of HRS.<br></br>
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSPrice(
        var amount: kotlin.Double? = null,
        var netAmount: kotlin.Double? = null,
        var grossAmount: kotlin.Double? = null,
        /**
         * 3 characters standard currency name, i.e.:"EUR"
         */
        var isoCurrency: String? = null
) : Parcelable {

    /**
     * @param p - the Price from which you want to create a HRS Price object.
     */
    constructor(p: Price?) : this() {
        // A null Price leaves every field null.
        amount = p?.amount
        netAmount = p?.netAmount
        grossAmount = p?.grossAmount
        isoCurrency = p?.currency
    }

    constructor(parcel: Parcel) : this() {
        // readValue restores nulls written by writeValue, and as? gives null instead of throwing
        // when the stored value is not a Double.
        amount = parcel.readValue(Double::class.java.classLoader) as? Double
        netAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        grossAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        isoCurrency = parcel.readString()
    }

    /**
     * Keep the order amount, netAmount, grossAmount, isoCurrency, or the Parcel constructor reads
     * values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeValue(netAmount)
        parcel.writeValue(grossAmount)
        parcel.writeString(isoCurrency)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel framework looks up this companion by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<HRSPrice> {
        override fun createFromParcel(parcel: Parcel): HRSPrice {
            return HRSPrice(parcel)
        }

        override fun newArray(size: Int): Array<HRSPrice?> {
            return arrayOfNulls(size)
        }
    }


}
