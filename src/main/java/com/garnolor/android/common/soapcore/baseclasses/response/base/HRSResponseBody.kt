/*
 * Models the SOAP body for parsing. Whichever listed operation element appears under it is read as
 * an HRSResponseData, and that class then chooses the concrete response class. HRSResponseEnvelope
 * reaches this class through its Body field, and parseResponse follows responseBody to
 * responseData to response. responseData keeps its null default unless the parser sets it from one
 * of the listed element names.
 */
package com.garnolor.android.common.soapcore.baseclasses.response.base

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Root

/**
 * Every union entry maps a different element name to the same HRSResponseData type, so only the
 * element's name decides whether it is accepted here. An operation whose element name is not in
 * this list never reaches the class-selection step in HRSResponseData. For example, a child named
 * hotelDealsResponse matches its entry here and becomes an HRSResponseData, and HRSResponseData
 * then maps that same name to HRSHotelDealsResponse. Adding a new response therefore needs an
 * entry here as well as in HRSResponseData. All constructor parameters have defaults, so a
 * no-argument constructor exists for the parser to create the object before it fills responseData.
 */
@Root(name = "env:Body")
data class HRSResponseBody @JvmOverloads constructor(
    @field:ElementUnion(value = [
        Element(name = "loginResponse", type = HRSResponseData::class),
        Element(name = "logoutResponse", type = HRSResponseData::class),
        Element(name = "versionResponse", type = HRSResponseData::class),
        Element(name = "constantTypeValuesResponse", type = HRSResponseData::class),
        Element(name = "hotelAvailResponse", type = HRSResponseData::class),
        Element(name = "hotelAvailResultPageResponse", type = HRSResponseData::class),
        Element(name = "hotelDetailAvailResponse", type = HRSResponseData::class),
        Element(name = "hotelSearchResponse", type = HRSResponseData::class),
        Element(name = "hotelSearchResultPageResponse", type = HRSResponseData::class),
        Element(name = "hotelDetailSearchResponse", type = HRSResponseData::class),
        Element(name = "hotelVideosResponse", type = HRSResponseData::class),
        Element(name = "hotelPicturesResponse", type = HRSResponseData::class),
        Element(name = "hotelRatingsResponse", type = HRSResponseData::class),
        Element(name = "hotelRatingsResultPageResponse", type = HRSResponseData::class),
        Element(name = "hotelReservationResponse", type = HRSResponseData::class),
        Element(name = "hotelReservationCancellationResponse", type = HRSResponseData::class),
        Element(name = "hotelReservationInformationResponse", type = HRSResponseData::class),
        Element(name = "hotelReservationConfirmationResponse", type = HRSResponseData::class),
        Element(name = "hotelDealsResponse", type = HRSResponseData::class),
        Element(name = "myHRSUserAccountResponse", type = HRSResponseData::class),
        Element(name = "myHRSUserAccountSaveResponse", type = HRSResponseData::class),
        Element(name = "ciUserAccountSaveResponse", type = HRSResponseData::class),
        Element(name = "myHRSUserAccountPasswordResetResponse", type = HRSResponseData::class),
        Element(name = "myHRSBusinessAccountCreationResponse", type = HRSResponseData::class),
        Element(name = "myHRSUserAccountUpgradeResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelReservationProfilesResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelReservationProfileSaveResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelReservationProfileDeleteResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelReservationHistoryResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelFavoritesResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelFavoriteSaveResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelRatingSaveResponse", type = HRSResponseData::class),
        Element(name = "ciValidateCustomerKeyResponse", type = HRSResponseData::class),
        Element(name = "ciLastProfileUpdateResponse", type = HRSResponseData::class),
        Element(name = "ciPropertiesResponse", type = HRSResponseData::class),
        Element(name = "ciLayoutResponse", type = HRSResponseData::class),
        Element(name = "ciCompanyLocationsResponse", type = HRSResponseData::class),
        Element(name = "ciCompanyCostCentersResponse", type = HRSResponseData::class),
        Element(name = "ciPriceLimitResponse", type = HRSResponseData::class),
        Element(name = "ciReservationInputFieldDescriptionsResponse", type = HRSResponseData::class),
        Element(name = "ciClientConfigurationResponse", type = HRSResponseData::class),
        Element(name = "ciPaymentOptionsResponse", type = HRSResponseData::class),
        Element(name = "myHRSDoubleOptInResendResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelReservationProfileAddReservationResponse", type = HRSResponseData::class),
        Element(name = "myHRSHotelReservationModificationResponse", type = HRSResponseData::class),
        Element(name = "triplinkValidateUserResponse", type = HRSResponseData::class),
        Element(name = "myHRSUserCheckAndCreateAccountResponse", type = HRSResponseData::class)
    ]) var responseData: HRSResponseData? = null
)
