/*
 * Runs hotel availability searches and keeps the last result in memory under a string key built
 * from the account user name, normalized dates, occupancy, selected filters and location. A call
 * to searchHotels first checks whether that cached result can be reused, which depends on the key,
 * the cached distance and a 15-minute age limit. If it can't, the call asks the remote access for
 * a fresh result, marks favorites, and either merges the page into the cache or replaces it. The
 * cached result is then filtered, sorted, capped by the corporate price limit and reordered before
 * it is returned. A login or logout clears the cache, and updateLocationParameter can rewrite the
 * location part of the key without dropping the cache.
 */
package com.garnolor.android.searchresult

import android.content.Context
import com.garnolor.android.common.components.filter.FilterSettings
import com.garnolor.android.common.components.filter.SortingSettings
import com.garnolor.android.common.searchresult.HotelAvailModel
import com.garnolor.android.common.searchresult.SearchResultHotelModel
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker.NewRelicSearchParamModel
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker.NewRelicSearchResponseModel
import com.garnolor.android.searchresult.HotelSearchRemoteAccess.HotelSearchRemoteAccessException
import unnamed.Amenity3310Filter
import unnamed.Amenity5225Filter
import unnamed.Amenity5430Filter
import unnamed.AppPreferences
import unnamed.ArrayUtils
import unnamed.CalendarUtils
import unnamed.MinCategoryStarsFilter
import unnamed.ChildAccommodationValidator
import unnamed.CorporatePriceLimitHelper
import unnamed.DistanceFilter
import unnamed.FeatureFlags2
import unnamed.FilterChain
import unnamed.GreenStayFilter
import unnamed.HotelFilter
import unnamed.HotelListLocalFilterHelper
import unnamed.HotelNameFilter
import unnamed.HotelSearchHandler
import unnamed.HotelSearchHelper
import unnamed.HrsRecommendationComparator
import unnamed.InspectedFilter
import unnamed.LoginLogoutObservable
import unnamed.Logger
import unnamed.MinAverageRatingFilter
import unnamed.MyHrsSessionManager
import unnamed.MyUpgradePackageHotelsFilter
import unnamed.PayFilter
import unnamed.PriceAscComparator
import unnamed.PriceDescComparator
import unnamed.PriceDescWithBreakfastComparator
import unnamed.PriceDisplay
import unnamed.PriceFilter
import unnamed.RecommendationComparator
import unnamed.ResourceRegistry
import unnamed.SearchRequestTimeTracker
import unnamed.SearchResultComparator
import unnamed.StringUtils3
import unnamed.TopQualityFilter
import unnamed.WellnessFilter
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit

class HotelSearchManager(
    myHrsLoginLogoutObservable: LoginLogoutObservable,
    myHrsFavoritesManager: ResourceRegistry,
    hotelSearchRemoteAccess: HotelSearchRemoteAccess,
    myHrsAccountManager: MyHrsSessionManager,
    hotelListLocalFilterHelper: HotelListLocalFilterHelper,
    preferences: AppPreferences,
    priceDisplay: PriceDisplay,
    corporatePriceLimitHelper: CorporatePriceLimitHelper,
    newRelicTracker: NewRelicTracker,
    searchRequestTimeTracker: SearchRequestTimeTracker,
    remoteAccessOperator: HotelSearchHandler) {

  private var cachedResults: HotelAvailModel? = null
  private var cachedFilters: FilterChain? = null
  private var lastFilterPrice: Double = 0.toDouble()
  private var cachedSearchKey: String? = null
  /**
   * Holds the part of the cached key after the location segment, so updateLocationParameter can
   * rebuild the key around a new location.
   */
  private var cachedFilterKeyPart: String = ""
  private val favoritesManager: ResourceRegistry
  private val remoteAccess: HotelSearchRemoteAccess
  private val accountManager: MyHrsSessionManager
  private val localFilterHelper: HotelListLocalFilterHelper
  private val preferences: AppPreferences
  private val priceDisplay: PriceDisplay
  private val corporatePriceLimitHelper: CorporatePriceLimitHelper

  /**
   * A value of -1 together with a null cachedResults means nothing is cached.
   */
  private var cacheTimestamp: Long = -1
  /**
   * Starts at -1, which differs from every sort index, so the first search that finds a cached
   * response is marked as an updated result.
   */
  private var lastSortType = -1
  private val newRelicTracker: NewRelicTracker
  private val remoteAccessOperator: HotelSearchHandler
  private val searchTimeTracker: SearchRequestTimeTracker

  init {
    // The user name is the first part of the search key, so a login or logout drops the cache
    // rather than serving another account's results.
    myHrsLoginLogoutObservable.addListener { invalidateCache() }

    this.favoritesManager = myHrsFavoritesManager
    this.remoteAccess = hotelSearchRemoteAccess
    this.accountManager = myHrsAccountManager
    this.localFilterHelper = hotelListLocalFilterHelper
    this.preferences = preferences
    this.priceDisplay = priceDisplay
    this.corporatePriceLimitHelper = corporatePriceLimitHelper
    this.newRelicTracker = newRelicTracker
    this.remoteAccessOperator = remoteAccessOperator
    this.searchTimeTracker = searchRequestTimeTracker
  }

  @Throws(HotelSearchManagerException::class)
  fun searchHotels(context: Context?, useCache: Boolean, page: Int, checkin: Calendar, checkout: Calendar, numRooms: Int,
      numPersons: Int, childAges: String?, isoLanguage: String?, isoCountry: String?, locationName: String?,
      locationId: Int, poiId: Int, latitude: Float, longitude: Float, searchMode: String?, sortIndex: Int,
      filterSettings: FilterSettings, pagingAvailable: Boolean, hideFilterBar: Boolean, sortQueryAllMatchingFirst: Boolean): HotelAvailModel? {
    val normalizedCheckin = CalendarUtils.normalize(checkin)
    val normalizedCheckout = CalendarUtils.normalize(checkout)

    // Only the wellness hotel type and the three listed amenity codes are kept. The same arrays
    // feed both the cache key and the remote request.
    val tags = ArrayUtils.collectMatches(filterSettings.getHotelTypes().toTypedArray(), "hotel_type_welness")!!
    val amenities = ArrayUtils.collectMatches(filterSettings.getHotelAmenities().toTypedArray(), "5430", "5225", "3310")!!

    // searchKey - cache verification
    var searchKey = joinParts(accountManager, // Authorized or not
        normalizedCheckin.getTimeInMillis(), // Checkin
        normalizedCheckout.getTimeInMillis(), // Checkout
        numRooms, // Number of rooms
        numPersons, // Number of persons
        childAges, // Children's ages
        filterSettings.isFlexOffersOnly(), // Flex Offer use
        filterSettings.isBreakfast(), // Breakfast
        filterSettings.isCreditCard(), // Credit Card
        tags, // Wellness
        amenities, // Hotel amenities
        filterSettings.getRoomAmenities(), // Room amenities
        preferences.getNumberOfChildren(), // initial number of children the user initially searched for
        preferences.getNumberOfChildAcco(), // initial number of room the user initially searched for (accommodations)
        sortQueryAllMatchingFirst)

    // The marker string opens the location segment so updateLocationParameter can find it again.
    // locationKeyEnd records where that segment ends.
    searchKey += "searchParameterLocation=" + joinParts(null,
        isoLanguage, isoCountry, locationName, locationId, poiId, latitude, longitude, searchMode)
    val locationKeyEnd = searchKey.length

    // With server-side filtering, the sort and filter values become part of the key, so changing
    // any of them forces a new request. Without it, the key leaves them out and they are applied
    // locally further down.
    if (FeatureFlags2.SERVER_SIDE_FILTERING) {
      searchKey += joinParts(null, // add the filters to the cache key
          SortingSettings.SortType.values()[sortIndex].toString(),
          filterSettings.getHotelName(), filterSettings.isGreenstayInspected(),
          filterSettings.isPayNow(), filterSettings.isPayAtHotel(), filterSettings.getCustomerRating(),
          filterSettings.getCategory(), filterSettings.getPriceMin(), filterSettings.getPriceMax())

    }

    var callWebservice = true
    // The candidate response is built from the cached results through toHotelAvailModel. It stays
    // null when nothing is cached.
    var response: HotelAvailModel? = if (cachedResults != null) cachedResults!!.toHotelAvailModel() else null

    if (isCacheReusable(filterSettings.getDistance(), searchKey, response, useCache)) {
      response!!.isUpdatedResult = false
      callWebservice = false
    }

    // A sort change flags the result as updated even when the cache is reused. Only sort types
    // that need a requery trigger a new remote call.
    if (lastSortType != sortIndex && response != null) {
      response.isUpdatedResult = true

      // We may need to re-query if the sort requires the HRS API to be involved (eg prices w/ breakfast)
      if (SortingSettings.SortType.values()[sortIndex].isSortingNeedsRequery) {
        callWebservice = true
      }
    }

    // This branch ignores callWebservice. An intermediate cached result gets its remaining pages
    // loaded in place and is tracked again without a new search.
    if (!FeatureFlags2.SERVER_SIDE_FILTERING && pagingAvailable && response != null && response.isIntermediateResult) {
      // Request the remaining pages of an intermediate result
      try {
        remoteAccess.loadSecondPage(response)
      } catch (e: HotelSearchRemoteAccessException) {
        throwAsManagerException(e)
      }

      trackSearch(filterSettings, sortIndex, page, locationName,
          locationId, poiId, latitude, longitude, response)
    } else if (callWebservice) {
      // Pending requests are cancelled before the new search starts, and the time measurement
      // begins before the remote call.
      remoteAccess.cancelPendingRequests()
      searchTimeTracker.startMeasurement()
      response = null

      // Call the WebService and also add the filter parameters
      try {
        val childAgeList = ChildAccommodationValidator.parseCriteria(childAges)

        val distance = filterSettings.getDistance()
        val isFlexOffersOnly = filterSettings.isFlexOffersOnly()
        val isBreakfast = filterSettings.isBreakfast()
        val isCreditCard = filterSettings.isCreditCard()
        val hotelAmenities = filterSettings.getRoomAmenities().toTypedArray()

        response = remoteAccess.searchHotels(context, page, checkin, checkout, numRooms, numPersons, childAgeList,
            isoLanguage, isoCountry, locationName, locationId, poiId, latitude, longitude, searchMode, sortIndex,
            distance, isFlexOffersOnly, isBreakfast, isCreditCard, tags.toSet(), amenities.toSet(), hotelAmenities, priceDisplay,
            filterSettings.getHotelName(), filterSettings.isPayAtHotel(),
            filterSettings.isPayNow(), filterSettings.isGreenstayInspected(), filterSettings.getCustomerRating(),
            filterSettings.getCategory(), filterSettings.getPriceMax().toDouble(), filterSettings.getPriceMin().toDouble(), preferences.getCurrency())

        response.setUpdatedResult(true)

        // The requested distance is stored in lastFilterPrice. isCacheReusable later compares the
        // next requested distance against it.
        lastFilterPrice = filterSettings.getDistance()

        trackSearch(filterSettings, sortIndex, page, locationName,
            locationId, poiId, latitude, longitude, response)

      } catch (e: HotelSearchRemoteAccessException) {
        throwAsManagerException(e)
      }

    }

    // mark the user's favorites in the response
    if (response != null && !StringUtils3.isCollectionEmpty(response.getOfferViews())) {
      markFavorites(response)
    }

    // The merge combines the existing cache with this page's response. A null merge result is
    // reported with error code 4.
    if (FeatureFlags2.SERVER_SIDE_FILTERING) {
      // Merge the response into the cached results.
      cachedResults = remoteAccessOperator.mergeResults(cachedResults, response, page)

      if (cachedResults == null) {
        throwAsManagerException(HotelSearchRemoteAccessException(4, ""))
      }

    } else {
      cachedResults = response
    }

    // These values are updated on every call, including when the cache was reused. As a result,
    // each reuse restarts the 15-minute window.
    cacheTimestamp = System.currentTimeMillis()
    cachedSearchKey = searchKey
    cachedFilterKeyPart = searchKey.substring(locationKeyEnd)
    // searchKey - cache verification

    lastSortType = sortIndex

    // need to apply local filters first and than re-sort the list
    var unsortedResult: HotelAvailModel

    if (cachedResults != null) {
      if (!StringUtils3.isCollectionEmpty(cachedResults!!.getOfferViews())) {

        unsortedResult = cachedResults!!
        // The chain is rebuilt on every call. Comparing it with cachedFilters by equality flags
        // the result as updated whenever any filter value changed, even with server-side
        // filtering, where the chain is not applied.
        val filterChain = FilterChain(Arrays.asList<HotelFilter>(HotelNameFilter(filterSettings.getHotelName()), PriceFilter(filterSettings.getPriceMin().toDouble(), filterSettings.getPriceMax().toDouble()), MinAverageRatingFilter(filterSettings.getCustomerRating()), MinCategoryStarsFilter(filterSettings.getCategory()), DistanceFilter(filterSettings.getDistance()), TopQualityFilter(filterSettings.isTopQuality()), MyUpgradePackageHotelsFilter(filterSettings.isUpgradePackage()), PayFilter(filterSettings.isPayAtHotel(), filterSettings.isPayNow()), Amenity5225Filter(ArrayUtils.contains(filterSettings.getHotelAmenities().toTypedArray(), "5225")), Amenity3310Filter(ArrayUtils.contains(filterSettings.getHotelAmenities().toTypedArray(), "3310")), Amenity5430Filter(ArrayUtils.contains(filterSettings.getHotelAmenities().toTypedArray(), "5430")), WellnessFilter(ArrayUtils.contains(filterSettings.getHotelTypes().toTypedArray(), "hotel_type_welness")), InspectedFilter(filterSettings.isSelfInspected(), filterSettings.isExpertInspected()), GreenStayFilter(filterSettings.isGreenstayInspected())))

        if (!FeatureFlags2.SERVER_SIDE_FILTERING) {
          unsortedResult = localFilterHelper.applyFilters(cachedResults!!, filterChain)
        }
        if (cachedFilters == null || cachedFilters != filterChain) {
          cachedFilters = filterChain
          unsortedResult.isUpdatedResult = true
        }

        // Without server-side filtering, the list is sorted locally. callWebservice is passed as
        // sortSplitHoneymoon, so a fresh search uses RecommendationComparator as the base order
        // and a reused cache uses HrsRecommendationComparator.
        if (!FeatureFlags2.SERVER_SIDE_FILTERING) {
          unsortedResult.offerViews = sortResults(unsortedResult, SortingSettings.SortType.values()[sortIndex],
              callWebservice)
        }

        // apply the corporate price limit
        unsortedResult.offerViews = corporatePriceLimitHelper.applyPriceLimit(unsortedResult)

        // re-order the hotels after sorting by price
        HotelSearchHelper.reorderHotels(unsortedResult, priceDisplay)

        // track the search time once all results are accounted for
        if (!cachedResults!!.isFromEuSoap() && cachedResults!!.hasAllItemsAccounted()) {
          searchTimeTracker.trackSearchCompleted(unsortedResult.offerViews.size, locationName, locationId, poiId, latitude,
              longitude, checkin.getTime().getTime(), checkout.getTime().getTime())
        }

        return unsortedResult
      }
    }
    // Reached when nothing is cached or the cached result has no offers. In that case the result
    // is returned without filtering or sorting.
    return cachedResults
  }

  /**
   * Sets the flag on every offer, both true and false, so flags from an earlier pass are
   * overwritten by the current favorites.
   */
  private fun markFavorites(model: HotelAvailModel) {
    val favs = favoritesManager.names

    for (offer in model.offerViews) {
      if (favs.contains((offer.getHotelKey()))) {
        offer.setFavorite(true)
      } else {
        offer.setFavorite(false)
      }
    }
  }

  /**
   * Example for correctPrice: a stored 10 and a requested 5 pass. A requested 20 fails. A
   * requested 0 passes only if the stored value is also 0.
   */
  private fun isCacheReusable(distance: Double, searchKey: String, response: HotelAvailModel?, isRequeryRequested: Boolean): Boolean {
    if (response != null) {
      val keyMatches = searchKey == cachedSearchKey
      val currentPrice = lastFilterPrice
      val correctPrice = currentPrice >= distance && (distance != 0.toDouble() || currentPrice == 0.toDouble())
      val withinTimeout = System.currentTimeMillis() - cacheTimestamp <= CACHE_TIMEOUT_MILLIS

      // with server-side filtering the cache is only reused if the caller allows it
      val reusable = keyMatches and correctPrice and withinTimeout
      // searchHotels passes its useCache argument here, so with server-side filtering a matching
      // cache is still refetched unless the caller allows reuse.
      return if (FeatureFlags2.SERVER_SIDE_FILTERING) reusable and isRequeryRequested else reusable
    }
    return false
  }

  /**
   * Returns a new list and leaves searchResult.offerViews untouched.
   */
  fun sortResults(searchResult: HotelAvailModel, sortType: SortingSettings.SortType, sortSplitHoneymoon: Boolean): ArrayList<SearchResultHotelModel> {
    val comparator = comparatorFor(sortType)
    val offerViews = ArrayList(searchResult.offerViews)

    // When the helper reports a split, the first offerCountMatchingSearch offers are sorted and
    // the rest are appended unchanged. For example, with 3 matching offers out of 5, offers 4 and
    // 5 keep their order at the end.
    val hasHoneymoonResults = HotelSearchHelper.isValidLocationId(searchResult.offerCountMatchingSearch < offerViews.size,
        searchResult.offerCountMatchingSearch)
    var honeymoonResults: ArrayList<SearchResultHotelModel>? = null
    // check if we can split the list into honeymoon results & others
    if (hasHoneymoonResults) {
      val resultPartial = ArrayList(offerViews.subList(0, searchResult.offerCountMatchingSearch))
      honeymoonResults = ArrayList(offerViews.subList(searchResult.offerCountMatchingSearch, offerViews.size))
      offerViews.clear()
      offerViews.addAll(resultPartial)
      resultPartial.clear()
    }

    // sort only the matching results, not the honeymoon results
    if (sortSplitHoneymoon) {
      // The base recommendation order comes first. Collections.sort is stable, so when the type
      // comparator runs afterwards, offers it ranks as equal stay in recommendation order.
      Collections.sort(offerViews, RecommendationComparator())
    } else {
      Collections.sort(offerViews, HrsRecommendationComparator())
    }

    if (sortType != SortingSettings.SortType.HRS_RECOMMENDATION) {
      Collections.sort(offerViews, comparator)
    }

    // re-add honeymoon results
    if (hasHoneymoonResults) {
      offerViews.addAll(honeymoonResults!!)
    }
    return offerViews
  }

  /**
   * response must be non-null because it is dereferenced with !!. Counts fall back to 0 when the
   * offer list is null.
   */
  private fun trackSearch(settings: FilterSettings, sortIndex: Int, page: Int, search: String?, locationId: Int,
      poiId: Int, latitude: Float, longitude: Float, response: HotelAvailModel?) {
    val checkin = response!!.getFromDate()
    val checkout = response.getToDate()
    val pages = response.getNumberOfPages()
    val visible = if (response.getOfferViews() != null) response.getOfferViews().size else 0
    val dataSource = HotelSearchHelper.getCacheSource(response)
    val totalOffers = if (response.getOfferViews() != null) response.getTotalOfferCount() else 0
    val offersMatching = if (response.getOfferViews() != null) response.countMatchingOffers() else 0

    val sort = SortingSettings.SortType.values()[sortIndex]

    val resp = NewRelicSearchResponseModel(dataSource, totalOffers, offersMatching, pages, visible, page)
    val param = NewRelicSearchParamModel(search, locationId, latitude, longitude, poiId,
        response.getPerimeter2().toFloat(), checkin, checkout)

    // filter data should not be passed to tracker if no filter is set, they are just sort
    if (settings.countActiveFilters() == 0) {
      newRelicTracker.trackSearchResponse(resp, param, null, sort)
    } else {
      newRelicTracker.trackSearchResponse(resp, param, settings, sort)
    }

    // only track times up to the 10th page
    if (page in 1..10) {
      searchTimeTracker.trackPageLoaded(resp, param)
    }
  }

  /**
   * Only the location segment is replaced. The prefix up to the marker and the saved filter part
   * are kept, so a later search for the new location can still match the cached result.
   */
  fun updateLocationParameter(location: HRSLocation) {
    if (!StringUtils3.isEmptyText(cachedSearchKey)) {
      val paramPos = cachedSearchKey!!.indexOf("searchParameterLocation=")
      if (paramPos >= 0) {
        val locLang = location.locationLanguage
        val geoPos = location.geoPosition

        // We can update the Cache Search Key without invalidating the entire cache.
        cachedSearchKey = cachedSearchKey!!.substring(0, paramPos) + "searchParameterLocation=" + joinParts(null,
            (if (locLang != null) locLang.iso3Language else null), (if (locLang != null) locLang.variantISO3Country else null), location.locationName,
            StringUtils3.orDefault(location.locationId, -1),
            StringUtils3.orDefault(location.poiId, -1),
            if (geoPos != null) StringUtils3.orDefault(geoPos.latitude, Float.NaN) else Float.NaN,
            if (geoPos != null) StringUtils3.orDefault(geoPos.longitude, Float.NaN) else Float.NaN,
            location.locationName) + cachedFilterKeyPart
      }
    }
  }

  /**
   * The four price sort types get explicit comparators that use priceDisplay. Every other type
   * supplies its own mainClusterComparator.
   */
  private fun comparatorFor(t: SortingSettings.SortType): Comparator<SearchResultHotelModel> {
    return when (t) {
      SortingSettings.SortType.PRICE_ASC -> PriceAscComparator(priceDisplay)
      SortingSettings.SortType.PRICE_DESC -> PriceDescComparator(priceDisplay)
      SortingSettings.SortType.PRICE_ASC_WITH_BREAKFAST -> SearchResultComparator(priceDisplay)
      SortingSettings.SortType.PRICE_DESC_WITH_BREAKFAST -> PriceDescWithBreakfastComparator(priceDisplay)
      else -> t.mainClusterComparator
    }
  }

  /**
   * With cachedResults null, isCacheReusable returns false on the next search. cachedFilters,
   * lastSortType and lastFilterPrice keep their values.
   */
  fun invalidateCache() {
    cachedResults = null
    cacheTimestamp = -1
    cachedSearchKey = ""
    Logger.debug("HotelSearchManager", "Cache invalidated.")
  }

  /**
   * Carries the mapped error code, with the remote exception as its cause.
   */
  class HotelSearchManagerException(val errorCode: Int, throwable: Throwable) : Exception(throwable) {

    companion object {
      private const val serialVersionUID = 2815842721303561174L
    }
  }

  companion object {

    /**
     * 15 minutes, which is 900000 ms. This is the maximum age of a reusable cache.
     */
    private val CACHE_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(15)

    /**
     * Concatenates the parts with no separator, prefixed by the user name when an account manager
     * is given. Array parts are rendered through Arrays.toString, and a null part is appended as
     * "null".
     */
    private fun joinParts(accountManager: MyHrsSessionManager?, vararg parts: Any?): String {
      val sb = StringBuilder()
      if (accountManager != null) {
        sb.append(accountManager.getUsername())
      }
      for (obj in parts) {
        sb.append(if (obj != null && obj.javaClass.isArray) java.util.Arrays.toString(obj as Array<Any>?) else obj)
      }
      return sb.toString()
    }

    @Throws(HotelSearchManagerException::class)
    private fun throwAsManagerException(e: HotelSearchRemoteAccessException) {
      val code: Int
      code = when (e.errorCode) {
        1 -> 1

        2 -> 2

        3 -> 3

        4 -> 4

        5 -> 5

        6 -> 6
        else -> -1
      }
      throw HotelSearchManagerException(code, e)
    }
  }

}
