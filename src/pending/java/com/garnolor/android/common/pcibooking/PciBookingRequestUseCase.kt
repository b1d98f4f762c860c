/*
 * Sets the detected language on a card-capture request, sends it to the PCI booking service and
 * builds a capture-card URL from the response body.
 */
package com.garnolor.android.common.pcibooking

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import unnamed.CountryDetector
import unnamed.PciBookingRequest
import unnamed.PciBookingRetrofitService
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner

class PciBookingRequestUseCase(
    private val pciBookingRetrofitService: PciBookingRetrofitService,
    private val languageRecognizer: CountryDetector
) : UseCase<PciBookingRequest, SuccessOrFailure<String?,HRSException>> {

    override fun execute(param: PciBookingRequest): SuccessOrFailure<String?, HRSException> {

        // This changes the caller's request object, so the caller sees the language too.
        param.language = languageRecognizer.language

        // The call runs synchronously and blocks the calling thread until the response arrives.
        return UseCaseRunner.run(pciBookingRetrofitService, HRSException::class.java) { service ->
            "https://service.pcibooking.net/api/payments/capturecard/${service.capture(param).execute().body()}"
        }
    }
}
