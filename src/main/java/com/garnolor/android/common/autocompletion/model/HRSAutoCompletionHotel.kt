package com.garnolor.android.common.autocompletion.model

import com.garnolor.android.common.autocompletion.deserializers.DoubleDeserializer
import unnamed.i33
import unnamed.kn1

/**
 * Autocomplete hotel entry; every field may be absent in the response. Latitude and longitude
 * default to NaN rather than null, so callers must test with isNaN before treating a position as
 * known.
 */
data class HRSAutoCompletionHotel(
  @i33("hotel_id") var hotelId: String? = null,
  @i33("hotel_name_display") var hotelName: String? = null,
  @i33("city") var city: String? = null,
  @i33("country") var country: String? = null,
  @i33("language") var languageIso3: String? = null,
  @i33("category") var category: String? = null,
  @i33("score") var score: Int? = null,
  @i33("lat") @kn1(
    DoubleDeserializer::class
  ) var latitude: Double = Double.NaN,
  @i33("lon") @kn1(
    DoubleDeserializer::class
  ) var longitude: Double = Double.NaN
) : HRSAutoCompletionResult
