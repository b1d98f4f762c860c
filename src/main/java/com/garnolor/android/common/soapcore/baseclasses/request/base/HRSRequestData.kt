/*
 * Wraps exactly one outgoing SOAP operation for XML serialization with Simple XML, sitting between
 * the envelope body and the concrete request object. A caller builds the concrete request and
 * stores it in the request field. The serializer then picks the element tag from that object's
 * class through the union mapping, so each envelope carries a single operation. Reading works the
 * other way: the tag name found in the XML decides which of the listed classes is instantiated.
 * Adding a new operation means adding one Element entry that pairs a unique tag name with its
 * class, since a class left out of the list has no tag to be written under.
 */
package com.garnolor.android.common.soapcore.baseclasses.request.base

import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIClientConfigurationRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCICompanyCostCentersRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCICompanyLocationsRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCILastProfileUpdateRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCILayoutRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPaymentOptionsRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPriceLimitRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPropertiesRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIReservationInputFieldDescriptionsRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIValidateCustomerKeyRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSConstantTypeValuesRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelAvailResultPageRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDealsRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailSearchRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelPicturesRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelRatingsRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelRatingsResultPageRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationCancellationRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationConfirmationRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationInformationRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelSearchRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelSearchResultPageRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSLoginRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSLogoutRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSBusinessAccountCreationRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSDoubleOptInResendRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelFavoriteSaveRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelFavoritesRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationHistoryRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfileAddReservationRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfileDeleteRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfileSaveRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSHotelReservationProfilesRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountPasswordResetRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserAccountSaveRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSMyHRSUserCheckAndCreateAccountRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSTriplinkValidateUserRequest
import com.garnolor.android.common.soapcore.baseclasses.request.HRSVersionRequest
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Namespace

@Namespace(prefix = "ns2", reference = "com.garnolor.soap.hrs")
data class HRSRequestData(
    @field:ElementUnion(
        Element(name = "loginRequest", type = HRSLoginRequest::class),
        Element(name = "logoutRequest", type = HRSLogoutRequest::class),
        Element(name = "versionRequest", type = HRSVersionRequest::class),
        Element(name = "constantTypeValuesRequest", type = HRSConstantTypeValuesRequest::class),
        Element(name = "hotelAvailRequest", type = HRSHotelAvailRequest::class),
        Element(name = "hotelAvailResultPageRequest", type = HRSHotelAvailResultPageRequest::class),
        Element(name = "hotelDetailAvailRequest", type = HRSHotelDetailAvailRequest::class),
        Element(name = "hotelSearchRequest", type = HRSHotelSearchRequest::class),
        Element(name = "hotelSearchResultPageRequest", type = HRSHotelSearchResultPageRequest::class),
        Element(name = "hotelDetailSearchRequest", type = HRSHotelDetailSearchRequest::class),
        Element(name = "hotelPicturesRequest", type = HRSHotelPicturesRequest::class),
        Element(name = "hotelRatingsRequest", type = HRSHotelRatingsRequest::class),
        Element(name = "hotelRatingsResultPageRequest", type = HRSHotelRatingsResultPageRequest::class),
        Element(name = "hotelReservationRequest", type = HRSHotelReservationRequest::class),
        Element(name = "hotelReservationCancellationRequest", type = HRSHotelReservationCancellationRequest::class),
        Element(name = "hotelReservationInformationRequest", type = HRSHotelReservationInformationRequest::class),
        Element(name = "hotelReservationConfirmationRequest", type = HRSHotelReservationConfirmationRequest::class),
        Element(name = "hotelDealsRequest", type = HRSHotelDealsRequest::class),
        Element(name = "myHRSUserAccountRequest", type = HRSMyHRSUserAccountRequest::class),
        Element(name = "myHRSUserAccountSaveRequest", type = HRSMyHRSUserAccountSaveRequest::class),
        Element(name = "myHRSUserAccountPasswordResetRequest", type = HRSMyHRSUserAccountPasswordResetRequest::class),
        Element(name = "myHRSBusinessAccountCreationRequest", type = HRSMyHRSBusinessAccountCreationRequest::class),
        Element(name = "myHRSHotelReservationProfilesRequest", type = HRSMyHRSHotelReservationProfilesRequest::class),
        Element(name = "myHRSHotelReservationProfileSaveRequest", type = HRSMyHRSHotelReservationProfileSaveRequest::class),
        Element(name = "myHRSHotelReservationProfileDeleteRequest", type = HRSMyHRSHotelReservationProfileDeleteRequest::class),
        Element(name = "myHRSHotelReservationHistoryRequest", type = HRSMyHRSHotelReservationHistoryRequest::class),
        Element(name = "myHRSHotelFavoritesRequest", type = HRSMyHRSHotelFavoritesRequest::class),
        Element(name = "myHRSHotelFavoriteSaveRequest", type = HRSMyHRSHotelFavoriteSaveRequest::class),
        Element(name = "ciValidateCustomerKeyRequest", type = HRSCIValidateCustomerKeyRequest::class),
        Element(name = "ciLastProfileUpdateRequest", type = HRSCILastProfileUpdateRequest::class),
        Element(name = "ciPropertiesRequest", type = HRSCIPropertiesRequest::class),
        Element(name = "ciLayoutRequest", type = HRSCILayoutRequest::class),
        Element(name = "ciCompanyLocationsRequest", type = HRSCICompanyLocationsRequest::class),
        Element(name = "ciCompanyCostCentersRequest", type = HRSCICompanyCostCentersRequest::class),
        Element(name = "ciPriceLimitRequest", type = HRSCIPriceLimitRequest::class),
        Element(name = "ciReservationInputFieldDescriptionsRequest", type = HRSCIReservationInputFieldDescriptionsRequest::class),
        Element(name = "ciClientConfigurationRequest", type = HRSCIClientConfigurationRequest::class),
        Element(name = "ciPaymentOptionsRequest", type = HRSCIPaymentOptionsRequest::class),
        Element(name = "myHRSDoubleOptInResendRequest", type = HRSMyHRSDoubleOptInResendRequest::class),
        Element(name = "myHRSHotelReservationProfileAddReservationRequest", type = HRSMyHRSHotelReservationProfileAddReservationRequest::class),
        Element(name = "triplinkValidateUserRequest", type = HRSTriplinkValidateUserRequest::class),
        Element(name = "myHRSUserCheckAndCreateAccountRequest", type = HRSMyHRSUserCheckAndCreateAccountRequest::class)
    )
    var request: HRSRequest? = null
)
