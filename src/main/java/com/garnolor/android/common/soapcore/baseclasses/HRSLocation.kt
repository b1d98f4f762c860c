/*
 * Describes a destination item that Simple XML maps with every field optional, while Gson reads
 * locationType through LocationTypeDeserializer.
 */
package com.garnolor.android.common.soapcore.baseclasses

import com.garnolor.android.common.model.autocompletion.DestinationItem
import com.garnolor.android.common.prefs.searchhistory.LocationTypeDeserializer

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

import com.google.gson.annotations.JsonAdapter
@Default(required = false, value = DefaultType.FIELD)
data class HRSLocation(
    @field:JsonAdapter(LocationTypeDeserializer::class)
    var locationType: String? = null,
    var locationName: String? = null,
    var locationLanguage: HRSLanguage? = null,
    var iso3Country: String? = null,
    var locationId: Int? = null,
    var poiId: Int? = null,
    var geoPosition: HRSGeoPosition? = null
) : DestinationItem() {
    /**
     * The display name is locationName as it stands, so a location without a name yields null.
     */
    override fun getDisplayName(): String? {
        return locationName
    }
}
