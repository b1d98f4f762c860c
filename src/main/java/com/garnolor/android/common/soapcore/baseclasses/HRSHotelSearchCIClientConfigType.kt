/*
 * Holds the hotel search client settings as one mutable data class that Simple XML reads and
 * writes field by field. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor for the serializer to use. Values missing from the XML keep their
 * defaults. Most switches are non-null Booleans, and a few of them default to true. The nested
 * types and most Strings default to null, while searchWithChildren is a nullable Boolean that
 * starts as false.
 */
package com.garnolor.android.common.soapcore.baseclasses

import org.simpleframework.xml.DefaultType
import org.simpleframework.xml.Default
/**
 * Maps each field rather than each getter to XML, and marks every field as optional. A document
 * that leaves out an element therefore still deserializes instead of failing on the missing value.
 */
@Default(required = false, value = DefaultType.FIELD)
data class HRSHotelSearchCIClientConfigType (
        var companyDestinationStructureId: HRSIdType? = null,
        var searchWithChildren: Boolean? = false,
        var withAutomaticPerimeterSearch: Boolean = true,
        var onlyNearestHotelsAllowed: Boolean = false,
        var sortByPreferredHotels: Boolean = false,
        var contractedHotelsSortMode: String? = null,
        var treatHotelsWithCorporateDiscountsAsContractedHotel: Boolean = false,
        var treatHotelWithoutExternalCorporateRateNotAsCorporateHotel: Boolean = false,
        var keepSortOrderOfContractedHotels: Boolean = false,
        var sortByContractedHotelsAllowed: Boolean = false,
        var highlightHotelsWithCorporateRates: Boolean = false,
        var showPriceWithBreakfastIncluded: Boolean = false,
        var distanceUnit: String? = null,
        var displayCompanyDestinationsInMatchmaker: Boolean = false,
        var allowPackageOffers: Boolean = true,
        var showRestrictedRatesInHotelList: Boolean = true,
        var showRestrictedRatesInHotelDetails: Boolean = true,
        var showEconomyRoomsWithBathInHotelList: Boolean = false,
        var allowHigherCategoryRooms: Boolean = false,
        var markAndSortCorporateHotelAbovePriceLimit: Boolean = false,
        var showAdditionalPriceLimitBarAtTopOfHotelList: Boolean = false,
        var allowCompanyComfortRooms: Boolean = false,
        var showEconomyRoomsWithoutBathInHotelList: Boolean = false,
        var hrsRecommendationMode: String? = null,
        var strictRoomTypeHandling: Boolean = false,
        var acceptedGreenHotels: HRSAcceptedGreenHotelsType? = null,
        var showNetRates: Boolean = true,
        var netRatesCountries: String? = null,
        var netRatesCountriesForMobile: String = "",
        var showAlwaysCorporateRate: Boolean = false
)
