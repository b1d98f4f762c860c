/*
 * Builds an attribute map for each app event and passes it to New Relic under one event type. The
 * search and result models flatten themselves with toAttributes, the track methods add their own
 * keys to that map, and record then appends the language and corporate key before sending. Every
 * value goes through putIfValue, which drops nulls and NaN floats and turns other objects into
 * strings, so a missing value leaves its key out rather than sending it empty. The methods are
 * open, so a subclass can replace any of them, record included.
 */
package com.garnolor.android.common.tracking.newrelic

import android.content.Context
import com.newrelic.agent.android.NewRelic
import unnamed.CorporateDataProvider2
import java.util.Date

/**
 * Sends the app's custom events to New Relic: SSO and login steps, searches and their results,
 * hotel clicks, availability refreshes and web service calls. Every event carries the app's
 * language and, when a company is logged in, its main customer key.
 */
open class NewRelicTracker @JvmOverloads constructor(
    private val context: Context?,
    private val corporateDataProvider: CorporateDataProvider2? = null
) {

    /** What was searched for; sent with searches and clicks on their results. */
    class NewRelicSearchParamModel @JvmOverloads constructor(
        var locationName: String? = null,
        var locationId: Int? = null,
        var lat: Float? = null,
        var lng: Float? = null,
        var poiId: Int? = null,
        var perimeter: Float = 0f,
        var availFrom: Date? = null,
        var availTo: Date? = null
    ) {
        var city: String? = null
        var cityId: String? = null
        var category: String? = null
        var searchRadius: Float? = null
        var searchRadiusMax: Float? = null
        var pageNumber: Int? = null

        /**
         * Builds a new map on each call, so callers can add keys without changing the model. Dates
         * go out as epoch milliseconds. Perimeter defaults to 0f and is sent even when never set,
         * so a model built with no arguments yields only perimeter 0.0.
         */
        fun toAttributes(): MutableMap<String, Any> {
            val attributes = HashMap<String, Any>()
            attributes.putIfValue("locationName", locationName)
            attributes.putIfValue("locationId", locationId)
            attributes.putIfValue("latitude", lat)
            attributes.putIfValue("longitude", lng)
            attributes.putIfValue("poiId", poiId)
            attributes.putIfValue("perimeter", perimeter)
            attributes.putIfValue("availFrom", availFrom?.time)
            attributes.putIfValue("availTo", availTo?.time)
            attributes.putIfValue("city", city)
            attributes.putIfValue("cityId", cityId)
            attributes.putIfValue("category", category)
            attributes.putIfValue("searchRadius", searchRadius)
            attributes.putIfValue("searchRadiusMax", searchRadiusMax)
            attributes.putIfValue("pageNumber", pageNumber)
            return attributes
        }
    }

    /** What a search returned. */
    class NewRelicSearchResponseModel(
        val dataSource: Any?,
        val totalOffers: Int?,
        val offersMatching: Int?,
        val pages: Int?,
        val visibleOffers: Int?,
        val page: Int?
    ) {
        /**
         * Follows the same pattern as the search model; dataSource is typed Any, so it is sent as
         * is when it is a number, boolean or string and as its toString text otherwise.
         */
        fun toAttributes(): MutableMap<String, Any> {
            val attributes = HashMap<String, Any>()
            attributes.putIfValue("dataSource", dataSource)
            attributes.putIfValue("totalOffers", totalOffers)
            attributes.putIfValue("offersMatching", offersMatching)
            attributes.putIfValue("pages", pages)
            attributes.putIfValue("visibleOffers", visibleOffers)
            attributes.putIfValue("page", page)
            return attributes
        }
    }

    /**
     * Records a named event. The optional values are the error message and code, the customer key
     * and up to four more details, in that order.
     */
    @JvmOverloads
    open fun logEvent(
        name: String,
        errorMessage: Any? = null,
        errorCode: Any? = null,
        customerKey: Any? = null,
        detail1: Any? = null,
        detail2: Any? = null,
        detail3: Any? = null,
        detail4: Any? = null
    ) {
        // Skipped values leave no key, so a call with only a name sends just the common attributes
        // that record adds.
        val attributes = HashMap<String, Any>()
        attributes.putIfValue("errorMessage", errorMessage)
        attributes.putIfValue("errorCode", errorCode)
        attributes.putIfValue("customerKey", customerKey)
        attributes.putIfValue("detail1", detail1)
        attributes.putIfValue("detail2", detail2)
        attributes.putIfValue("detail3", detail3)
        attributes.putIfValue("detail4", detail4)
        record(name, attributes)
    }

    /** Same as [logEvent]; used where the values describe attributes rather than an error. */
    @JvmOverloads
    open fun logAttributeEvent(
        name: String,
        errorMessage: Any? = null,
        errorCode: Any? = null,
        value: Any? = null,
        detail1: Any? = null,
        detail2: Any? = null,
        detail3: Any? = null,
        key: Any? = null
    ) = logEvent(name, errorMessage, errorCode, value, detail1, detail2, detail3, key)

    /**
     * Passes every argument straight to logEvent, so both methods record under the same attribute
     * names.
     */
    @JvmOverloads
    open fun trackEvent(
        name: String,
        errorMessage: Any? = null,
        errorCode: Any? = null,
        customerKey: Any? = null,
        detail1: Any? = null,
        detail2: Any? = null,
        detail3: Any? = null,
        detail4: Any? = null
    ) = logEvent(name, errorMessage, errorCode, customerKey, detail1, detail2, detail3, detail4)

    /**
     * Starts from the model's attributes, or from an empty map when the model is null. The city
     * and keyword go under their own search keys, so they never overwrite the model's city.
     */
    open fun trackSearch(city: String?, keyword: String?, model: NewRelicSearchParamModel?) {
        val attributes = model?.toAttributes() ?: HashMap()
        attributes.putIfValue("searchCity", city)
        attributes.putIfValue("searchKeyword", keyword)
        record(EVENT_SEARCH, attributes)
    }

    open fun trackSearchResponse(
        response: NewRelicSearchResponseModel?,
        param: NewRelicSearchParamModel?,
        filter: Any?,
        sort: Any?
    ) {
        val attributes = param?.toAttributes() ?: HashMap()
        // The response keys are added after the search parameters, so a shared key would take the
        // response value; the current names share none.
        response?.let { attributes.putAll(it.toAttributes()) }
        attributes.putIfValue("filter", filter)
        attributes.putIfValue("sort", sort)
        record(EVENT_SEARCH_RESPONSE, attributes)
    }

    open fun trackHotelClick(hotelName: String?, hotelKey: String?, fromMap: Boolean, model: NewRelicSearchParamModel?) {
        val attributes = model?.toAttributes() ?: HashMap()
        attributes.putIfValue("hotelName", hotelName)
        attributes.putIfValue("hotelKey", hotelKey)
        // Always written, because a Boolean parameter can't be null, while hotelName and hotelKey
        // appear only when present.
        attributes["fromMap"] = fromMap
        record(EVENT_HOTEL_CLICK, attributes)
    }

    open fun trackHotelDetailClick(hotelName: String?, hotelKey: String?, rank: Any?, model: NewRelicSearchParamModel?) {
        val attributes = model?.toAttributes() ?: HashMap()
        attributes.putIfValue("hotelName", hotelName)
        attributes.putIfValue("hotelKey", hotelKey)
        // rank is typed Any, so anything other than a number, boolean or string is reported
        // through its toString.
        attributes.putIfValue("rank", rank)
        record(EVENT_HOTEL_DETAIL_CLICK, attributes)
    }

    open fun trackHotelAvailRefresh(
        refreshedCount: Int,
        totalCount: Int,
        unavailableCount: Int,
        unchangedCount: Int,
        changedCount: Int,
        locationName: String?,
        locationId: Int,
        poiId: Int,
        latitude: Float,
        longitude: Float,
        searchId: Any?,
        resultSource: Any?
    ) {
        // The five counts, locationId and poiId are plain ints and are always written, zeros
        // included.
        val attributes = HashMap<String, Any>()
        attributes["refreshedHotels"] = refreshedCount
        attributes["totalHotels"] = totalCount
        attributes["unavailableHotels"] = unavailableCount
        attributes["unchangedHotels"] = unchangedCount
        attributes["changedHotels"] = changedCount
        attributes.putIfValue("locationName", locationName)
        attributes["locationId"] = locationId
        attributes["poiId"] = poiId
        // The coordinates go through putIfValue, so a NaN latitude or longitude is left out.
        attributes.putIfValue("latitude", latitude)
        attributes.putIfValue("longitude", longitude)
        attributes.putIfValue("searchId", searchId)
        attributes.putIfValue("resultSource", resultSource)
        record(EVENT_AVAIL_REFRESH, attributes)
    }

    open fun trackResponse(request: Any?, response: Any?, requestName: String?) {
        val attributes = HashMap<String, Any>()
        attributes.putIfValue("requestName", requestName)
        // success records only whether a response object arrived; its content is not inspected.
        attributes["success"] = response != null
        record(EVENT_WEBSERVICE, attributes)
    }

    open fun trackError(request: Any?, error: Throwable?, requestName: String?) {
        val attributes = HashMap<String, Any>()
        attributes.putIfValue("requestName", requestName)
        attributes["success"] = false
        // Left out when the throwable or its message is null; errorType carries the class's simple
        // name, such as IOException.
        attributes.putIfValue("errorMessage", error?.message)
        attributes.putIfValue("errorType", error?.javaClass?.simpleName)
        record(EVENT_WEBSERVICE, attributes)
    }

    /** Adds the common attributes and hands the event to New Relic. */
    protected open fun record(name: String, attributes: MutableMap<String, Any>) {
        // Takes the language code of the first configured locale, for example en, and leaves it
        // out when context is null.
        attributes.putIfValue("language", context?.resources?.configuration?.locales?.get(0)?.language)
        // The key is added only when a provider was passed and reports a corporate login, and then
        // only if the setup data and its key are non-null.
        if (corporateDataProvider != null && corporateDataProvider.isCorporateLoggedIn()) {
            attributes.putIfValue("mainCustomerKey", corporateDataProvider.getCorporateSetupData()?.mainCustomerKey)
        }
        // Every event is sent with the fixed type EVENT_TYPE, and the given name becomes the
        // event's name within that type.
        NewRelic.recordCustomEvent(EVENT_TYPE, name, attributes)
    }

    /**
     * EVENT_TYPE groups every event sent here. The others are the event names the track methods
     * use, so changing one splits reports between the old and new names.
     */
    companion object {
        const val EVENT_TYPE = "MobileAppEvent"
        const val EVENT_SEARCH = "Search"
        const val EVENT_SEARCH_RESPONSE = "SearchResponse"
        const val EVENT_HOTEL_CLICK = "HotelClick"
        const val EVENT_HOTEL_DETAIL_CLICK = "HotelDetailClick"
        const val EVENT_AVAIL_REFRESH = "HotelAvailRefresh"
        const val EVENT_WEBSERVICE = "WebserviceCall"
    }
}

/**
 * Drops null, and drops a Float only when it is NaN. Numbers, booleans and strings are stored
 * unchanged and any other object as its toString text, so an enum without its own toString is sent
 * as its constant name.
 */
private fun MutableMap<String, Any>.putIfValue(key: String, value: Any?) {
    when (value) {
        null -> Unit
        is Float -> if (!value.isNaN()) put(key, value)
        is Number, is Boolean, is String -> put(key, value)
        else -> put(key, value.toString())
    }
}
