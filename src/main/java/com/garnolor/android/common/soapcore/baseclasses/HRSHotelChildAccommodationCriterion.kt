/*
 * Models one child's age and accommodation choice for a hotel search. Simple XML maps it field by
 * field, and it converts to and from JSON and an Android Parcel. toJson and fromJson round-trip
 * through the "age" and "accommodation" keys. Age is required in both directions and accommodation
 * is optional. The parcel constructor must read fields in the same order writeToParcel writes
 * them.
 */
package com.garnolor.android.common.soapcore.baseclasses

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject
import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import unnamed.Logger

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelChildAccommodationCriterion(var childAge: Int? = null, var childAccommodation: String? = null) : Parcelable {

    fun toJson(): JSONObject {
        // Serializing without an age throws instead of producing an object with no required key.
        if (childAge == null) {
            throw IllegalStateException("childAge must be set")
        }
        val json = JSONObject()
        try {
            json.put(KEY_JSON_AGE, childAge!!)
            // JSONObject.put with a null value removes the key, so a null accommodation is simply
            // left out of the JSON.
            json.put(KEY_JSON_ACCOMMODATION, childAccommodation)
        } catch (ex: JSONException) {
            Logger.d(TAG, "Unable to create json string. Json object is $json", ex)
        }
        return json
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue writes a type tag before the value, so a null childAge survives the parcel
        // round trip.
        dest.writeValue(childAge)
        dest.writeString(childAccommodation)
    }

    private constructor(`in`: Parcel) : this() {
        // The safe cast leaves childAge null when the parcel held null rather than an Int.
        childAge = `in`.readValue(Int::class.java.classLoader) as? Int
        childAccommodation = `in`.readString()
    }

    companion object {
        private const val KEY_JSON_ACCOMMODATION = "accommodation"
        private const val KEY_JSON_AGE = "age"
        private val TAG = HRSHotelChildAccommodationCriterion::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<HRSHotelChildAccommodationCriterion> =
            object : Parcelable.Creator<HRSHotelChildAccommodationCriterion> {
                override fun createFromParcel(input: Parcel) = HRSHotelChildAccommodationCriterion(input)

                override fun newArray(size: Int) = arrayOfNulls<HRSHotelChildAccommodationCriterion>(size)
            }

        @JvmStatic
        fun fromJson(json: JSONObject): HRSHotelChildAccommodationCriterion {
            // has() only checks the key exists. A non-numeric age such as "ten" makes getInt
            // throw, which is logged, and both fields come back null.
            if (!json.has(KEY_JSON_AGE)) {
                throw IllegalArgumentException("json object must contain age property")
            }
            val res = HRSHotelChildAccommodationCriterion()
            try {
                res.childAge = json.getInt(KEY_JSON_AGE)
                // A missing key falls back to null, which matches toJson leaving the key out for a
                // null accommodation.
                res.childAccommodation = json.optString(KEY_JSON_ACCOMMODATION, null)
            } catch (ex: JSONException) {
                Logger.d(TAG, "Unable to process json $json", ex)
            }
            return res
        }
    }
}
