/*
 * Simple XML mapping of hotel search filters: location, lists of keys, chains, names, types, cards
 * and amenity groups, category and rating bounds, and result limits. Because of required = false,
 * any field may be missing when reading.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.ElementList

@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelSearchCriterion(
        var locationCriterion: HRSLocationCriterion? = null,
        @field:ElementList(entry = "hotelKeys", required = false, inline = true)
        var hotelKeys: ArrayList<String>? = null,
        @field:ElementList(entry = "hotelChains", required = false, inline = true)
        var hotelChains: MutableList<String> = mutableListOf(),
        @field:ElementList(entry = "hotelChainKeys", required = false, inline = true)
        var hotelChainKeys: MutableList<String> = mutableListOf(),
        @field:ElementList(entry = "hotelNames", required = false, inline = true)
        var hotelNames: MutableList<String>? = null,
        @field:ElementList(entry = "hotelTypes", required = false, inline = true)
        var hotelTypes: MutableList<HRSHotelType>? = null,
        @field:ElementList(entry = "acceptedCreditCards", required = false, inline = true)
        var acceptedCreditCards: MutableList<HRSCreditCardOrganisationType>? = null,
        @field:ElementList(entry = "amenityCriterionGroups", required = false, inline = true)
        var amenityCriterionGroups: MutableList<HRSHotelAmenityCriterionGroup>? = null,
        var minCategory: Int? = null,
        var maxCategory: Int? = null,
        var minAverageRating: Double? = null,
        var pageResults: Int? = null,
        var maxResults: Int? = null)
