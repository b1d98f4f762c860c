package com.garnolor.android.common.autocompletion.model

import com.garnolor.android.common.autocompletion.deserializers.DoubleDeserializer
import com.garnolor.android.common.autocompletion.deserializers.IntDeserializer
import com.garnolor.android.common.autocompletion.deserializers.IntListWithDelimiterToIntDeserializer
import unnamed.i33
import unnamed.kn1

/**
 * Autocomplete location entry where all fields are nullable, so a missing coordinate stays null.
 * Numeric fields go through custom deserializers; poi_id arrives as a delimited list of integers
 * and is reduced to a single Int. The l_id key fills iso3Country.
 */
data class HRSAutoCompletionLocation(
  @i33("location_id") @kn1(
    IntDeserializer::class
  ) var locationId: Int? = null,
  @i33("location_name") var locationName: String? = null,
  @i33("identifier") var identifier: String? = null,
  @i33("poi_type") @kn1(
    IntDeserializer::class
  ) var poiType: Int? = null,
  @i33("lat") @kn1(
    DoubleDeserializer::class
  ) var latitude: Double? = null,
  @i33("lon") @kn1(
    DoubleDeserializer::class
  ) var longitude: Double? = null,
  @i33("poi_id") @kn1(
    IntListWithDelimiterToIntDeserializer::class
  ) var poiId: Int? = null,
  @i33("language") var language: String? = null,
  @i33("l_id") var iso3Country: String? = null,
  @i33("category") var category: String? = null,
  @i33("score") var score: Int? = null
) : HRSAutoCompletionResult
