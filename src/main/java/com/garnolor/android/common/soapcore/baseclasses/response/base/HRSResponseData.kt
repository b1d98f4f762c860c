/*
 * Selects the concrete reply class for a SOAP operation. The union on response maps each element
 * name to its own HRSResponse subclass, so the parsed object already has the operation-specific
 * type. HRSResponseBody hands matching elements here, and HRSResponseEnvelope.parseResponse
 * returns response as the base type, so callers must check or cast to the subclass they expect.
 * For example, an element named hotelDealsResponse is read as HRSHotelDealsResponse, whose
 * hotelKey and hotelDeals fields are then filled by that class's own mapping. response keeps its
 * null default when the parser sets nothing.
 */
package com.garnolor.android.common.soapcore.baseclasses.response.base

import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIClientConfigurationResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCICompanyCostCentersResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCICompanyLocationsResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCILastProfileUpdateResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCILayoutResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIPaymentOptionsResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIPriceLimitResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIPropertiesResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIReservationInputFieldDescriptionsResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIValidateCustomerKeyResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSConstantTypeValuesResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelAvailResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelAvailResultPageResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDealsResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailSearchResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelPicturesResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelRatingsResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelRatingsResultPageResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationCancellationResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationConfirmationResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationInformationResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelSearchResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelSearchResultPageResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSLoginResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSLogoutResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSBusinessAccountCreationResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSDoubleOptInResendResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelFavoriteSaveResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelFavoritesResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelReservationHistoryResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelReservationProfileAddReservationResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelReservationProfileDeleteResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelReservationProfileSaveResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSHotelReservationProfilesResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserAccountPasswordResetResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserAccountResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserAccountSaveResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSMyHRSUserCheckAndCreateAccountResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSTriplinkValidateUserResponse
import com.garnolor.android.common.soapcore.baseclasses.response.HRSVersionResponse
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Namespace

/**
 * The ns2 namespace with the com.garnolor.soap.hrs reference is declared for this class, which
 * governs how its mapped elements are qualified when written. When reading, the element name picks
 * the union entry. Names are unique within this list, and so are the target classes, so each name
 * resolves to exactly one class and back. Every target must be an HRSResponse subclass to fit the
 * response field, as HRSHotelDealsResponse is. A new response type needs an import, an entry here
 * and a matching name in HRSResponseBody's union. All parameters have defaults, so a no-argument
 * constructor exists for the parser.
 */
@Namespace(prefix = "ns2", reference = "com.garnolor.soap.hrs")
data class HRSResponseData @JvmOverloads constructor(
    @field:ElementUnion(value = [
        Element(name = "loginResponse", type = HRSLoginResponse::class),
        Element(name = "logoutResponse", type = HRSLogoutResponse::class),
        Element(name = "versionResponse", type = HRSVersionResponse::class),
        Element(name = "constantTypeValuesResponse", type = HRSConstantTypeValuesResponse::class),
        Element(name = "hotelAvailResponse", type = HRSHotelAvailResponse::class),
        Element(name = "hotelAvailResultPageResponse", type = HRSHotelAvailResultPageResponse::class),
        Element(name = "hotelDetailAvailResponse", type = HRSHotelDetailAvailResponse::class),
        Element(name = "hotelSearchResponse", type = HRSHotelSearchResponse::class),
        Element(name = "hotelSearchResultPageResponse", type = HRSHotelSearchResultPageResponse::class),
        Element(name = "hotelDetailSearchResponse", type = HRSHotelDetailSearchResponse::class),
        Element(name = "hotelPicturesResponse", type = HRSHotelPicturesResponse::class),
        Element(name = "hotelRatingsResponse", type = HRSHotelRatingsResponse::class),
        Element(name = "hotelRatingsResultPageResponse", type = HRSHotelRatingsResultPageResponse::class),
        Element(name = "hotelReservationResponse", type = HRSHotelReservationResponse::class),
        Element(name = "hotelReservationCancellationResponse", type = HRSHotelReservationCancellationResponse::class),
        Element(name = "hotelReservationInformationResponse", type = HRSHotelReservationInformationResponse::class),
        Element(name = "hotelReservationConfirmationResponse", type = HRSHotelReservationConfirmationResponse::class),
        Element(name = "hotelDealsResponse", type = HRSHotelDealsResponse::class),
        Element(name = "myHRSUserAccountResponse", type = HRSMyHRSUserAccountResponse::class),
        Element(name = "myHRSUserAccountSaveResponse", type = HRSMyHRSUserAccountSaveResponse::class),
        Element(name = "myHRSUserAccountPasswordResetResponse", type = HRSMyHRSUserAccountPasswordResetResponse::class),
        Element(name = "myHRSBusinessAccountCreationResponse", type = HRSMyHRSBusinessAccountCreationResponse::class),
        Element(name = "myHRSHotelReservationProfilesResponse", type = HRSMyHRSHotelReservationProfilesResponse::class),
        Element(name = "myHRSHotelReservationProfileSaveResponse", type = HRSMyHRSHotelReservationProfileSaveResponse::class),
        Element(name = "myHRSHotelReservationProfileDeleteResponse", type = HRSMyHRSHotelReservationProfileDeleteResponse::class),
        Element(name = "myHRSHotelReservationHistoryResponse", type = HRSMyHRSHotelReservationHistoryResponse::class),
        Element(name = "myHRSHotelFavoritesResponse", type = HRSMyHRSHotelFavoritesResponse::class),
        Element(name = "myHRSHotelFavoriteSaveResponse", type = HRSMyHRSHotelFavoriteSaveResponse::class),
        Element(name = "ciValidateCustomerKeyResponse", type = HRSCIValidateCustomerKeyResponse::class),
        Element(name = "ciLastProfileUpdateResponse", type = HRSCILastProfileUpdateResponse::class),
        Element(name = "ciPropertiesResponse", type = HRSCIPropertiesResponse::class),
        Element(name = "ciLayoutResponse", type = HRSCILayoutResponse::class),
        Element(name = "ciCompanyLocationsResponse", type = HRSCICompanyLocationsResponse::class),
        Element(name = "ciCompanyCostCentersResponse", type = HRSCICompanyCostCentersResponse::class),
        Element(name = "ciPriceLimitResponse", type = HRSCIPriceLimitResponse::class),
        Element(name = "ciReservationInputFieldDescriptionsResponse", type = HRSCIReservationInputFieldDescriptionsResponse::class),
        Element(name = "ciClientConfigurationResponse", type = HRSCIClientConfigurationResponse::class),
        Element(name = "ciPaymentOptionsResponse", type = HRSCIPaymentOptionsResponse::class),
        Element(name = "myHRSDoubleOptInResendResponse", type = HRSMyHRSDoubleOptInResendResponse::class),
        Element(name = "myHRSHotelReservationProfileAddReservationResponse", type = HRSMyHRSHotelReservationProfileAddReservationResponse::class),
        Element(name = "triplinkValidateUserResponse", type = HRSTriplinkValidateUserResponse::class),
        Element(name = "myHRSUserCheckAndCreateAccountResponse", type = HRSMyHRSUserCheckAndCreateAccountResponse::class)
    ]) var response: HRSResponse? = null
)
