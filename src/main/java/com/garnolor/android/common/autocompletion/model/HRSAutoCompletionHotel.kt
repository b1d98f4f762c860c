/*
 * Describes one hotel suggestion that Gson reads from an autocompletion response, mapping each
 * SerializedName key to a property and exposing it as the shared HRSAutoCompletionResult type.
 */
package com.garnolor.android.common.autocompletion.model

import com.garnolor.android.common.autocompletion.deserializers.DoubleDeserializer
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

/**
 * Every property has a default, so Kotlin emits a no-argument constructor and keys absent from the
 * JSON keep their defaults; missing coordinates stay NaN, not null, so callers must test isNaN.
 */
data class HRSAutoCompletionHotel(
  @SerializedName("hotel_id") var hotelId: String? = null,
  @SerializedName("hotel_name_display") var hotelName: String? = null,
  @SerializedName("city") var city: String? = null,
  @SerializedName("country") var country: String? = null,
  @SerializedName("language") var languageIso3: String? = null,
  @SerializedName("category") var category: String? = null,
  @SerializedName("score") var score: Int? = null,
  @SerializedName("lat") @JsonAdapter(
    DoubleDeserializer::class
  ) var latitude: Double = Double.NaN,
  @SerializedName("lon") @JsonAdapter(
    DoubleDeserializer::class
  ) var longitude: Double = Double.NaN
) : HRSAutoCompletionResult
