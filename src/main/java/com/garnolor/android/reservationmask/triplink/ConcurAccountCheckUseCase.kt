/*
 * Asks the triplink validation service whether a Concur user exists for the orderer. The answer
 * comes back as a success holding true or false, or as a failure holding an HRSException. The
 * request is filled from the corporate client's company id and the orderer's email and names. It
 * is then sent with the service client inside UseCaseRunner.
 */
package com.garnolor.android.reservationmask.triplink

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.baseclasses.request.HRSTriplinkValidateUserRequest
import com.garnolor.android.common.soapcore.baseclasses.response.HRSTriplinkValidateUserResponse
import unnamed.CorporateDataProvider
import unnamed.ServiceClient
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner

class ConcurAccountCheckUseCase(private val webserviceOperationLandscape: ServiceClient,
                                private val corporateDataProvider: CorporateDataProvider) : UseCase<HRSHotelPerson,SuccessOrFailure<Boolean,HRSException>> {

  override fun execute(orderer: HRSHotelPerson) : SuccessOrFailure<Boolean, HRSException> {
    val triplinkRequest = HRSTriplinkValidateUserRequest()
    // Null when there is no corporate client; the request is sent anyway.
    triplinkRequest.hrsId = corporateDataProvider.getCorporateClient()?.companyId
    triplinkRequest.email = orderer.email
    triplinkRequest.firstName = orderer.firstName
    triplinkRequest.lastName = orderer.lastName

    // A response of another type, or a null valid flag, yields false rather than a failure.
    return UseCaseRunner.run(webserviceOperationLandscape, HRSException::class.java) { it ->
      val response = it.execute(triplinkRequest)
      (response as? HRSTriplinkValidateUserResponse)?.valid ?: false
    }
  }
}
