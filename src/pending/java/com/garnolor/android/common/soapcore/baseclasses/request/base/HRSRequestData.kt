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
import unnamed.ElementAnnotation
import org.simpleframework.xml.ElementUnion
import org.simpleframework.xml.Namespace

@Namespace(prefix = "ns2", reference = "com.garnolor.soap.hrs")
data class HRSRequestData(
    @field:ElementUnion(
        ElementAnnotation(name = "loginRequest", type = HRSLoginRequest::class),
        ElementAnnotation(name = "logoutRequest", type = HRSLogoutRequest::class),
        ElementAnnotation(name = "versionRequest", type = HRSVersionRequest::class),
        ElementAnnotation(name = "constantTypeValuesRequest", type = HRSConstantTypeValuesRequest::class),
        ElementAnnotation(name = "hotelAvailRequest", type = HRSHotelAvailRequest::class),
        ElementAnnotation(name = "hotelAvailResultPageRequest", type = HRSHotelAvailResultPageRequest::class),
        ElementAnnotation(name = "hotelDetailAvailRequest", type = HRSHotelDetailAvailRequest::class),
        ElementAnnotation(name = "hotelSearchRequest", type = HRSHotelSearchRequest::class),
        ElementAnnotation(name = "hotelSearchResultPageRequest", type = HRSHotelSearchResultPageRequest::class),
        ElementAnnotation(name = "hotelDetailSearchRequest", type = HRSHotelDetailSearchRequest::class),
        ElementAnnotation(name = "hotelPicturesRequest", type = HRSHotelPicturesRequest::class),
        ElementAnnotation(name = "hotelRatingsRequest", type = HRSHotelRatingsRequest::class),
        ElementAnnotation(name = "hotelRatingsResultPageRequest", type = HRSHotelRatingsResultPageRequest::class),
        ElementAnnotation(name = "hotelReservationRequest", type = HRSHotelReservationRequest::class),
        ElementAnnotation(name = "hotelReservationCancellationRequest", type = HRSHotelReservationCancellationRequest::class),
        ElementAnnotation(name = "hotelReservationInformationRequest", type = HRSHotelReservationInformationRequest::class),
        ElementAnnotation(name = "hotelReservationConfirmationRequest", type = HRSHotelReservationConfirmationRequest::class),
        ElementAnnotation(name = "hotelDealsRequest", type = HRSHotelDealsRequest::class),
        ElementAnnotation(name = "myHRSUserAccountRequest", type = HRSMyHRSUserAccountRequest::class),
        ElementAnnotation(name = "myHRSUserAccountSaveRequest", type = HRSMyHRSUserAccountSaveRequest::class),
        ElementAnnotation(name = "myHRSUserAccountPasswordResetRequest", type = HRSMyHRSUserAccountPasswordResetRequest::class),
        ElementAnnotation(name = "myHRSBusinessAccountCreationRequest", type = HRSMyHRSBusinessAccountCreationRequest::class),
        ElementAnnotation(name = "myHRSHotelReservationProfilesRequest", type = HRSMyHRSHotelReservationProfilesRequest::class),
        ElementAnnotation(name = "myHRSHotelReservationProfileSaveRequest", type = HRSMyHRSHotelReservationProfileSaveRequest::class),
        ElementAnnotation(name = "myHRSHotelReservationProfileDeleteRequest", type = HRSMyHRSHotelReservationProfileDeleteRequest::class),
        ElementAnnotation(name = "myHRSHotelReservationHistoryRequest", type = HRSMyHRSHotelReservationHistoryRequest::class),
        ElementAnnotation(name = "myHRSHotelFavoritesRequest", type = HRSMyHRSHotelFavoritesRequest::class),
        ElementAnnotation(name = "myHRSHotelFavoriteSaveRequest", type = HRSMyHRSHotelFavoriteSaveRequest::class),
        ElementAnnotation(name = "ciValidateCustomerKeyRequest", type = HRSCIValidateCustomerKeyRequest::class),
        ElementAnnotation(name = "ciLastProfileUpdateRequest", type = HRSCILastProfileUpdateRequest::class),
        ElementAnnotation(name = "ciPropertiesRequest", type = HRSCIPropertiesRequest::class),
        ElementAnnotation(name = "ciLayoutRequest", type = HRSCILayoutRequest::class),
        ElementAnnotation(name = "ciCompanyLocationsRequest", type = HRSCICompanyLocationsRequest::class),
        ElementAnnotation(name = "ciCompanyCostCentersRequest", type = HRSCICompanyCostCentersRequest::class),
        ElementAnnotation(name = "ciPriceLimitRequest", type = HRSCIPriceLimitRequest::class),
        ElementAnnotation(name = "ciReservationInputFieldDescriptionsRequest", type = HRSCIReservationInputFieldDescriptionsRequest::class),
        ElementAnnotation(name = "ciClientConfigurationRequest", type = HRSCIClientConfigurationRequest::class),
        ElementAnnotation(name = "ciPaymentOptionsRequest", type = HRSCIPaymentOptionsRequest::class),
        ElementAnnotation(name = "myHRSDoubleOptInResendRequest", type = HRSMyHRSDoubleOptInResendRequest::class),
        ElementAnnotation(name = "myHRSHotelReservationProfileAddReservationRequest", type = HRSMyHRSHotelReservationProfileAddReservationRequest::class),
        ElementAnnotation(name = "triplinkValidateUserRequest", type = HRSTriplinkValidateUserRequest::class),
        ElementAnnotation(name = "myHRSUserCheckAndCreateAccountRequest", type = HRSMyHRSUserCheckAndCreateAccountRequest::class)
    )
    var request: HRSRequest? = null
)
