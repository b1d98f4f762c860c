/*
 * Holds optional location search criteria that Simple XML maps field by field, so any value left
 * unset stays null.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * No field is required, so XML elements that are missing leave their defaults in place.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSLocationCriterion(
    var fuzzySearch: Boolean? = null,
    var locationName: String? = null,
    var iataCode: String? = null,
    var locationLanguage: HRSLanguage? = null,
    var iso3Country: String? = null,
    var zipCode: String? = null,
    var locationId: Int? = null,
    var poiId: Int? = null,
    var geoPosition: HRSGeoPosition? = null,
    var perimeter: Int? = null
)
