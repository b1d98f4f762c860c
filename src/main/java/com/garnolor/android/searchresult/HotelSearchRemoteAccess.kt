/*
 * Builds hotel availability search requests from screen parameters, sends them through the
 * webservice landscape and maps each response into a HotelAvailModel. searchHotels is the main
 * path: it assembles location, filter and sorting settings and has the request builder create the
 * request. It then adds page size, tab, sorting, filter, auto-perimeter and result criteria, and
 * sends the request under an id kept in pendingRequestIds so that cancelPendingRequests can abort
 * it. The response is validated, mapped by populateModelFromResponse and may be followed by a
 * price-limit request. loadSecondPage later appends page two to a model marked as intermediate,
 * and throwSearchError turns every HRSException into a HotelSearchRemoteAccessException with a
 * numeric error type.
 */
package com.garnolor.android.searchresult

import android.content.Context

import com.garnolor.android.common.auditstatus.service.AuditStatusHelper
import com.garnolor.android.common.components.filter.FilterSettings
import com.garnolor.android.common.components.filter.SortingSettings
import com.garnolor.android.common.corporate.dao.CorporateClientHotelSearchConfiguration
import com.garnolor.android.common.model.Language
import com.garnolor.android.common.search.SearchParameterLanguage
import com.garnolor.android.common.search.SearchParameterLocation
import com.garnolor.android.common.searchresult.HotelAvailModel
import com.garnolor.android.common.searchresult.SearchResultHotelModel
import com.garnolor.android.common.soapcore.baseclasses.HRSGeoPosition
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPriceLimitRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailResultPageRequest
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIPriceLimitResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelAvailResponse
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages

import java.util.Calendar

import unnamed.ClientConfigurationLoader
import unnamed.CorporateDataProvider2
import unnamed.CorporateFeatureMapperFactory
import unnamed.DateUtils2
import unnamed.FeatureFlags2
import unnamed.GeoPositionMapper
import unnamed.HotelPictureCriteria
import unnamed.HotelSearchHandler
import unnamed.HotelSearchHelper
import unnamed.HotelSearchRequestBuilder
import unnamed.Logger
import unnamed.PriceDisplay
import unnamed.SearchResultMapper
import unnamed.SearchResultView
import unnamed.StringUtils3
import unnamed.WebserviceOperationLandscape

/**
 * Handles Web-Service requests directly. It creates HotelAvail-Request Object and is
 * responsible for sending requests and translating response to HotelAvailModel object.
 */
class HotelSearchRemoteAccess(
        private var remoteAccessOperator: HotelSearchHandler,
        private val corporateDataProvider: CorporateDataProvider2,
        val hotelAvailRequestBuilder: HotelSearchRequestBuilder,
        val corporateFeatureMapperFactory: CorporateFeatureMapperFactory,
        val webserviceOperationLandscape: WebserviceOperationLandscape,
        val searchResultHotelModelCreator: SearchResultMapper,
        val auditStatusHelper: AuditStatusHelper,
        val operator: SearchResultView
) {
    /**
     * Ids of sent requests still waiting for an answer. searchHotels adds an id before sending and
     * removes it in its finally block, and cancelPendingRequests cancels and drops every id. Both
     * loops that remove ids swallow any exception they meet.
     */
    private val pendingRequestIds: MutableList<Long> = ArrayList()

    /**
     * The value sent is "true" whenever autoPerimeter is false or configuration is null. Only when
     * both are present does isWithAutomaticPerimeterSearch decide the value, so autoPerimeter=true
     * with a configuration flag of false sends "false".
     */
    fun addAutoPerimeterCriterion(request: HRSRequest, autoPerimeter: Boolean, configuration: CorporateClientHotelSearchConfiguration?) {
        request.addGenericCriterion(
                "autoPerimeter",
                (if (autoPerimeter && configuration != null) configuration.isWithAutomaticPerimeterSearch else true).toString()
        )
    }

    /**
     * Resolves the target location id and ISO3 country, falling back to the first offer view, and
     * sends an HRSCIPriceLimitRequest. It then stores the customer price limit on the model.
     * Webservice errors leave as HotelSearchRemoteAccessException.
     */
    @Throws(HotelSearchRemoteAccessException::class)
    fun updatePriceLimit(priceDisplay: PriceDisplay, model: HotelAvailModel) {
        // With no corporate setup data the request is sent with an empty customer key instead of
        // failing.
        val customerKey = if (corporateDataProvider.getCorporateSetupData() != null) corporateDataProvider.getCorporateSetupData()!!.mainCustomerKey else ""
        var targetLocationId = model.targetLocationId
        // The first offer view is the fallback source. If the list is empty or its first entry is
        // null, only a warning is logged and a null id goes into the request.
        if (targetLocationId == null) {
            if (!StringUtils3.isEmpty(model.offerViews)) {
                val resultModel = model.offerViews[0]
                if (resultModel != null) {
                    targetLocationId = resultModel.locationId
                } else {
                    Logger.warn("HotelSearchRemoteAccess", "requesting price limit without locationId")
                }
            } else {
                Logger.warn("HotelSearchRemoteAccess", "requesting price limit without locationId")
            }
        }
        // Same fallback as for the location id, this time for the ISO3 country code.
        var targetLocationISO3Country = model.targetLocationISO3Country
        if (targetLocationISO3Country == null) {
            if (!StringUtils3.isEmpty(model.offerViews)) {
                val resultModel = model.offerViews[0]
                if (resultModel != null) {
                    targetLocationISO3Country = resultModel.iso3Country
                } else {
                    Logger.warn("HotelSearchRemoteAccess", "requesting price limit without iso3Country")
                }
            } else {
                Logger.warn("HotelSearchRemoteAccess", "requesting price limit without iso3Country")
            }
        }
        var result: HRSCIPriceLimitResponse? = null
        val request = HRSCIPriceLimitRequest()
        // createLocation combines the resolved id and country with the model's name, geo position,
        // POI id and language.
        request.setLocation(createLocation(model, targetLocationId, targetLocationISO3Country))
        request.setMainCustomerKey(customerKey)
        try {
            result = webserviceOperationLandscape.send(request) as HRSCIPriceLimitResponse
        } catch (e: HRSException) {
            // throwSearchError always throws, so the code below runs only after a successful send.
            throwSearchError(e)
        }
        if (result != null) {
            val priceLimitCustomer = result.getPriceLimitCustomer()
            if (priceLimitCustomer != null) {
                // The conversion uses model.targetLocationISO3Country, not the fallback value
                // resolved above. A converted amount of exactly 0.0 leaves any earlier price limit
                // amount and currency on the model unchanged.
                val priceHotel = priceDisplay.toCustomerAmount(priceLimitCustomer, model.targetLocationISO3Country)
                if (priceHotel != 0.0) {
                    model.priceLimitCustomerAmount = priceHotel
                    model.priceLimitCustomerCurrency = priceLimitCustomer.isoCurrency
                }
            }
        }
    }

    /**
     * Define what additional details are needed in search response
     */
    fun addResultCriteria(request: HRSHotelAvailRequest) {
        // Asks for thumbnail pictures plus main media, location distance, customer view and
        // clustered results. Each generic criterion is sent as the string "true".
        request.setPictureCriterion(HotelPictureCriteria.getThumbnailCriterion())
        request.addGenericCriterion("returnMainMedia", java.lang.Boolean.toString(true))
                .addGenericCriterion("returnDistanceLocation", java.lang.Boolean.toString(true))
                .addGenericCriterion("returnCustomerView", java.lang.Boolean.toString(true))
                .addGenericCriterion("returnClusteredResults", java.lang.Boolean.toString(true))
    }


    /**
     * Cancels every pending request and empties the list. If a cancel call throws, the loop stops
     * and the remaining ids stay in the list.
     */
    fun cancelPendingRequests() {
        try {
            val it = pendingRequestIds.iterator()
            while (it.hasNext()) {
                val requestId = it.next()
                webserviceOperationLandscape.cancel(requestId)
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                it.remove()
            }
        } catch (e: Exception) {
            //prevent crash in case of null pointer or any other exception
        }
    }

    /**
     * Requires a non-null response, although the handler's onResponseReceived is called before the
     * !! check. Fields the response leaves null keep whatever value the model already held.
     */
    fun populateModelFromResponse(model: HotelAvailModel, response: HRSHotelAvailResponse?) {
        remoteAccessOperator.onResponseReceived(model, response)
        response!!

        val offerCount = response.getHotelAvailHotelOfferCount()
        // Offers are mapped only for a positive count. With a count of 0 or null, totalOfferCount,
        // offerViews and offerCountMatchingSearch are not touched.
        if (offerCount != null && offerCount > 0) {
            model.totalOfferCount = offerCount
            if (response.getHotelAvailHotelOffers().isNotEmpty()) {
                val offerViews = ArrayList<SearchResultHotelModel>()
                for (offer in response.getHotelAvailHotelOffers()) {
                    offerViews.add(searchResultHotelModelCreator.toSearchResultModel(offer))
                }
                model.offerViews = offerViews
                // The model's time zone offset is taken from the first offer's hotel, with -1 when
                // that hotel reports no offset.
                val offer1 = response.getHotelAvailHotelOffers()[0]
                val hotel = offer1.hotel
                if (hotel != null) {
                    model.utcTimeZoneOffsetMinutes = hotel.utcOffsetMinutes ?: -1
                }
            }
            model.offerCountMatchingSearch = remoteAccessOperator.getOfferCountMatchingSearch(response)
        }
        if (response.getMaxPageNumber() != null)
            model.numberOfPages = response.getMaxPageNumber()
        // finishModel runs before populateAdditionalResults, so the additional results see a model
        // that has already been finished.
        remoteAccessOperator.finishModel(model)
        remoteAccessOperator.populateAdditionalResults(searchResultHotelModelCreator, model, response)
        val locations = response.getLocations()
        // Only the first location fills the target fields. The geo position, ISO3 country,
        // language and model.locations are set only when that location has a geo position, and
        // searchHotels relies on model.locations to detect address searches.
        if (locations.isNotEmpty()) {
            val location = response.getLocations()[0] as HRSLocation
            model.targetLocationName = location.locationName
            model.targetLocationId = location.locationId
            model.targetLocationPoiId = location.poiId
            if (location.geoPosition != null) {
                model.targetLocationGeoPosition = GeoPositionMapper.map(
                        location.geoPosition,
                        location.iso3Country)
                model.targetLocationISO3Country = location.iso3Country
                val locationLanguage = location.locationLanguage
                if (locationLanguage != null) {
                    model.targetLocationLanguage =
                            Language(locationLanguage.iso3Language, locationLanguage.variantISO3Country)
                }
                model.locations = response.getLocations()
            }
        }
        // DateUtils2 parses the response's from/to values. A missing value keeps the model's
        // previous date.
        if (response.getFrom() != null) {
            model.fromDate = DateUtils2.parseDate(response.getFrom())
        }
        if (response.getTo() != null) {
            model.toDate = DateUtils2.parseDate(response.getTo())
        }
        val maxHotelLocationDistance = response.getMaxHotelLocationDistance()
        if (maxHotelLocationDistance != null) {
            model.maxHotelLocationDistance = maxHotelLocationDistance
        }
        if (response.getTraceId() != null) {
            model.traceId = response.getTraceId()
        }
    }

    /**
     * Load the second page of search results.
     *
     * @param intermediateResult first page of search results.
     * @throws HotelSearchRemoteAccessException if the request failed
     */
    @Throws(HotelSearchRemoteAccessException::class)
    fun loadSecondPage(intermediateResult: HotelAvailModel) {
        // The request carries only the two-page paging criterion and page number 2. It names no
        // location, dates or filters.
        val request = HRSHotelAvailResultPageRequest()
        request.addGenericCriterion("twoPagePaging", "true")
        request.setPageNumber(2)

        var response: HRSHotelAvailResponse? = null
        try {
            response = webserviceOperationLandscape.send(request) as HRSHotelAvailResponse
            // Page-two offers get their audit status updated before they are mapped, just as the
            // first page does in the old search path.
            auditStatusHelper.updateAuditStatus(response.getHotelAvailHotelOffers())
        } catch (e: HRSException) {
            throwSearchError(e)
        }
        // A fresh model keeps the first page's location, dates and counts from being overwritten.
        // Only offerViews and offerCountMatchingSearch are merged in.
        val secondPage = HotelAvailModel()
        populateModelFromResponse(secondPage, response)
        if (secondPage.offerViews != null) {
            // Page-two offers are appended after the first page's offers, and their matching count
            // is added to the existing one.
            intermediateResult.offerViews.addAll(secondPage.offerViews)
            intermediateResult.offerCountMatchingSearch += secondPage.offerCountMatchingSearch
        }
        // The model is marked complete even when page two brought no offers.
        intermediateResult.setIntermediateResult(false)
    }


    /**
     * Remove pendingRequestId from list of pending Requests
     */
    fun removePendingRequest(requestId: Long) {
        // Every entry equal to requestId is removed, including duplicates, not just the first.
        try {
            val it = pendingRequestIds.iterator()
            while (it.hasNext()) {
                val id = it.next()
                if (id == requestId) {
                    it.remove()
                }
            }
        } catch (e: Exception) {
            // prevent throwing exception. Pending requests is not important and is used
            // only to cancel search.
        }
    }

    /**
     * Creates an HRSHotelAvailRequest from the given parameters and sends this request.
     * Returns a [HotelAvailModel] from the given [HRSHotelAvailResponse].
     */
    @Throws(HotelSearchRemoteAccessException::class)
    fun searchHotels(context: Context?,
                     selectedSearchTabId: Int,
                     fromDate: Calendar?,
                     toDate: Calendar?,
                     roomCount: Int,
                     adultCount: Int,
                     children: List<HRSHotelChildAccommodationCriterion>,
                     languageCodeString: String?,
                     variantCountryCodeString: String?,
                     locationName: String?,
                     locationId: Int,
                     poiId: Int,
                     lat: Float,
                     lng: Float,
                     iso3CountryCode: String?,
                     sortTypeOrdinal: Int,
                     distance: Double,
                     flexOffersOnly: Boolean,
                     isBreakfastIncluded: Boolean,
                     preferredPaymentByCreditCard: Boolean,
                     hotelTypes: Set<String?>?,
                     hotelAmenities: Set<String?>?,
                     roomAmenities: Array<String>,
                     priceDisplay: PriceDisplay,
                     companyType: String?,
                     noCreditCard: Boolean,
                     onlyHrsSelfInspected: Boolean,
                     greenStayInspected: Boolean,
                     priceLimit: Double,
                     distanceLimit: Int,
                     maxPrice: Double,
                     minPrice: Double,
                     isoCurrency: String?
    ): HotelAvailModel {
        // This mapper decides both whether the larger page size applies and whether a price-limit
        // request follows the search.
        val corpFeatureMapper = corporateFeatureMapperFactory.create(false)
        val configuration = ClientConfigurationLoader.loadHotelSearchConfiguration(corporateDataProvider)
        val model = HotelAvailModel()
        val location = SearchParameterLocation()
        val language = SearchParameterLanguage()
        location.language = language
        // A null code defaults to "ENG". Otherwise every leading and trailing character up to and
        // including space is trimmed.
        language.languageCode =
                if (languageCodeString != null) languageCodeString.trim { it <= ' ' } else "ENG"
        language.variantCountryCode = variantCountryCodeString
        // -1 marks an absent location or POI id and becomes null. Any other value, including 0, is
        // kept.
        location.locationId = if (locationId != -1) locationId else null
        location.poiId = if (poiId != -1) poiId else null
        location.locationName = locationName
        // A NaN coordinate becomes Float.MIN_VALUE, the smallest positive float, and not a
        // negative number. That value reaches both the request builder and applyLocationCriteria.
        val latitude = if (java.lang.Float.isNaN(lat)) Float.MIN_VALUE else lat
        val longitude = if (java.lang.Float.isNaN(lng)) Float.MIN_VALUE else lng
        //build search parameters
        val filterSettings = FilterSettings()
        filterSettings.distance = distance
        filterSettings.flexOffersOnly = flexOffersOnly
        filterSettings.breakfast = isBreakfastIncluded
        filterSettings.creditCard = preferredPaymentByCreditCard
        filterSettings.hotelTypes = hotelTypes
        filterSettings.hotelAmenities = hotelAmenities
        // An empty array gives an empty set, and the HashSet drops duplicate amenities.
        filterSettings.roomAmenities = toStringSet(roomAmenities)
        val sortingSettings = SortingSettings()
        // The ordinal indexes SortType.values() directly, so a value outside its range throws
        // ArrayIndexOutOfBoundsException before any request is sent.
        sortingSettings.setSortType(SortingSettings.SortType.values()[sortTypeOrdinal])
        val request = hotelAvailRequestBuilder.createHotelSearchRequest(
                context, location, iso3CountryCode, latitude, longitude, fromDate, toDate, roomCount, adultCount,
                filterSettings, sortingSettings, children)

        // The view's filters are cleared before the request goes out.
        operator.clearFilters()

        // Larger result pages unless corporate features, local ordering or the new search apply.
        if (!corpFeatureMapper.isEnabled()
                && !sortingSettings.getSortType(context).isLocalOrdering()
                && !FeatureFlags2.useNewSearch) {
            val searchCriterion = request.getSearchCriterion()
            // The page size is raised to 40 only when the corporate mapper is disabled, the sort
            // is not local ordering and the new search is off. A null search criterion is skipped.
            searchCriterion?.pageResults = 40
        }

        // In the new search path the handler applies tab, sorting and filters. The minimum and
        // maximum price share one isoCurrency.
        if (FeatureFlags2.useNewSearch) {
            remoteAccessOperator.applySearchTab(request, selectedSearchTabId)
            val sortType = SortingSettings.SortType.values()[sortTypeOrdinal]
            remoteAccessOperator.applySorting(request, sortType)
            // region filters
            val minimumPrice = HRSPrice()
            minimumPrice.amount = minPrice
            minimumPrice.isoCurrency = isoCurrency

            val maximumPrice = HRSPrice()
            maximumPrice.amount = maxPrice
            maximumPrice.isoCurrency = isoCurrency
            remoteAccessOperator.applyFilters(request,
                    greenStayInspected,
                    companyType,
                    distanceLimit,
                    priceLimit,
                    onlyHrsSelfInspected,
                    noCreditCard,
                    flexOffersOnly,
                    minimumPrice, maximumPrice)
            // endregion
        }
        // Auto-perimeter counts as allowed only if the corporate data permits it and has not
        // overridden it.
        val autoPerimeter = corporateDataProvider.isAutoPerimeterAllowed() && !corporateDataProvider.isAutoPerimeterOverridden()
        addAutoPerimeterCriterion(request, autoPerimeter, configuration)
        addResultCriteria(request)
        // Location criteria are applied last, using map visibility, the substituted coordinates
        // and the raw locationId, in which -1 is still kept.
        HotelSearchHelper.applyLocationCriteria(request, operator.isMapVisible(), latitude, longitude, locationId)

        var result: HRSHotelAvailResponse? = null
        // make request cancellable
        val requestId = System.currentTimeMillis() + request.hashCode()
        try {
            // The id is registered before sending so that cancelPendingRequests can abort the
            // request while it waits for an answer.
            pendingRequestIds.add(requestId)
            result = webserviceOperationLandscape.sendWithId(requestId, request) as HRSHotelAvailResponse
            if (FeatureFlags2.useNewSearch) {
                remoteAccessOperator.updateAuditStatus(result)
            } else auditStatusHelper.updateAuditStatus(result.getHotelAvailHotelOffers())
            // validateResponse throws HRSException for empty results, and the catch below converts
            // it. For example, code 10102 becomes error type 4.
            validateResponse(result)
        } catch (e: HRSException) {
            // throwSearchError always throws, but the finally block still removes the id, so a
            // failed request never stays cancellable.
            throwSearchError(e)
        } finally {
            // make request not cancellable after response received
            removePendingRequest(requestId)
        }
        // When execution reaches this point, result is non-null because every failure has already
        // thrown.
        if (result != null) {
            populateModelFromResponse(model, result)
            model.setPerimeterFromRequest(request)
        }
        // The breakfast flag is set only when a configuration exists; otherwise the model keeps
        // its default.
        if (configuration != null)
            if (configuration.isShowPriceWithBreakfastIncluded) {
                model.priceLimitIncludingBreakfast = true
            } else {
                model.priceLimitIncludingBreakfast = false
            }
        // The price limit is requested only when corporate features are enabled. A failure in
        // updatePriceLimit propagates out of searchHotels.
        if (corpFeatureMapper.isEnabled()) {
            if (FeatureFlags2.useNewSearch)
                remoteAccessOperator.requestPriceLimit(priceDisplay, model)
            else updatePriceLimit(priceDisplay, model)
        }

        if (result != null) {
            // The model is intermediate when more pages exist and the old search is used. For
            // example, page 1 of max 2 gives true, which signals that loadSecondPage is still
            // needed.
            model.intermediateResult = result.getMaxPageNumber() != null && result.getPageNumber() != null
                    && result.getMaxPageNumber() > result.getPageNumber() && !FeatureFlags2.useNewSearch
        }

        // For detect if search address was potentially poiAddress
        val locations = model.locations
        // An address search means exactly one location of type "unknown" with no location id, no
        // POI id and both coordinates present.
        if (locations != null && locations.size == 1) {
            val loc = locations[0] as HRSLocation
            val geoPosition = loc.geoPosition
            if ("unknown" == loc.locationType && loc.locationId == null && loc.poiId == null
                    && geoPosition != null && geoPosition.latitude != null && geoPosition.longitude != null) {
                model.addressSearch = true
            }
        }
        return model
    }

    /**
     * A null response, or a null offer count, passes without error. With zero offers, exactly one
     * location throws code 10102 and no locations throws code 10101, while two or more locations
     * pass.
     */
    @Throws(HRSException::class)
    fun validateResponse(response: HRSHotelAvailResponse?) {
        if (response != null) {
            val offerCount = response.getHotelAvailHotelOfferCount()
            if (offerCount != null) {
                // no offers although exactly one location was resolved
                if (offerCount == 0 && response.getLocations().size == 1) {
                    val exception = HRSException()
                    exception.code = 10102
                    throw exception
                }
                // no offers and no location resolved
                else if (offerCount == 0 && response.getLocations().isEmpty()) {
                    val exception = HRSException()
                    exception.code = 10101
                    throw exception
                }
            }
        }
    }


    /**
     * Carries the error type chosen by throwSearchError. The no-argument constructor sets -1.
     */
    class HotelSearchRemoteAccessException : Exception {
        val errorCode: Int
        constructor() {
            errorCode = -1
        }

        constructor(errorCode: Int, message: String?) : super(message) {
            this.errorCode = errorCode
        }

        constructor(errorCode: Int, message: String?, cause: Throwable?) : super(message, cause) {
            this.errorCode = errorCode
        }

        companion object
    }

    companion object {

        private fun toStringSet(strings: Array<String>): Set<String?> {
            return if (StringUtils3.isArrayEmpty(strings)) emptySet() else HashSet<String?>(listOf(*strings))
        }


        /**
         * Builds the price-limit location from the model. A language object is always attached,
         * and it stays empty when the model has no target language.
         */
        private fun createLocation(model: HotelAvailModel, targetLocationId: Int?, targetLocationISO3Country: String?): HRSLocation {
            val location = HRSLocation()
            location.locationId = targetLocationId
            location.locationName = model.targetLocationName
            if (model.targetLocationGeoPosition != null) {
                val hrsGeoPosition = HRSGeoPosition()
                // The model stores the coordinates as floats, and they are widened to double here.
                hrsGeoPosition.longitude = model.targetLocationGeoPosition!!.lon.toDouble()
                hrsGeoPosition.latitude = model.targetLocationGeoPosition!!.lat.toDouble()
                location.geoPosition = hrsGeoPosition
            }
            location.poiId = model.targetLocationPoiId
            location.iso3Country = targetLocationISO3Country
            val language = HRSLanguage()
            if (model.targetLocationLanguage != null) {
                language.iso3Language = model.targetLocationLanguage!!.iso3Language
                language.variantISO3Country = model.targetLocationLanguage!!.variantISO3Country
            }
            location.locationLanguage = language
            return location
        }

        @Throws(HotelSearchRemoteAccessException::class)
        fun throwSearchError(e: HRSException) {
            val code = e.code
            var errorType = -1
            if (code != null) {
                val exceptionType = when (code) {
                    -4500 -> when {
                        ExceptionMessages.hasErrorCode(e, 509076) -> 5
                        ExceptionMessages.hasErrorCode(e, 501038) -> 6
                        else -> -1
                    }
                    -6003, -6000, 509069, 509070 -> 2
                    -7000, 509076 -> 5
                    9900, 10100 -> 1
                    10102 -> 4
                    else -> -1
                }
                // The credentials check runs only when no table entry matched, giving 3. A null
                // code skips the check and stays -1.
                errorType = if (exceptionType == -1 && ExceptionMessages.isCredentialsError(e.code)) 3 else exceptionType
            }
            throw HotelSearchRemoteAccessException(
                    errorType,
                    e.message,
                    e)
        }
    }
}
