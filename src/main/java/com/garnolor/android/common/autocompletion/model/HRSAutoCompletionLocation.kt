/*
 * Describes one location suggestion that Gson reads from an autocompletion response; it implements
 * HRSAutoCompletionResult like the hotel model, so either can stand where that type is expected.
 */
package com.garnolor.android.common.autocompletion.model

import com.garnolor.android.common.autocompletion.deserializers.DoubleDeserializer
import com.garnolor.android.common.autocompletion.deserializers.IntDeserializer
import com.garnolor.android.common.autocompletion.deserializers.IntListWithDelimiterToIntDeserializer
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

/**
 * Numeric fields are read through custom JsonAdapter classes rather than Gson's default number
 * handling, and poi_id goes through IntListWithDelimiterToIntDeserializer to yield one Int; unlike
 * the hotel model, missing coordinates stay null.
 */
data class HRSAutoCompletionLocation(
  @SerializedName("location_id") @JsonAdapter(
    IntDeserializer::class
  ) var locationId: Int? = null,
  @SerializedName("location_name") var locationName: String? = null,
  @SerializedName("identifier") var identifier: String? = null,
  @SerializedName("poi_type") @JsonAdapter(
    IntDeserializer::class
  ) var poiType: Int? = null,
  @SerializedName("lat") @JsonAdapter(
    DoubleDeserializer::class
  ) var latitude: Double? = null,
  @SerializedName("lon") @JsonAdapter(
    DoubleDeserializer::class
  ) var longitude: Double? = null,
  @SerializedName("poi_id") @JsonAdapter(
    IntListWithDelimiterToIntDeserializer::class
  ) var poiId: Int? = null,
  @SerializedName("language") var language: String? = null,
  @SerializedName("l_id") var iso3Country: String? = null,
  @SerializedName("category") var category: String? = null,
  @SerializedName("score") var score: Int? = null
) : HRSAutoCompletionResult
