/*
 * Wraps a webservice call as a use case. execute hands the request to the operation landscape
 * inside UseCaseRunner.run, which also receives HRSException as the failure type, and the result
 * is typed as a SuccessOrFailure of HRSResponse or HRSException.
 */
package com.garnolor.android.common.soapcore.controllings

import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner
import unnamed.WebserviceOperationLandscape

internal class PerformWebserviceRequestUseCase(private val webserviceOperationLandscape: WebserviceOperationLandscape) : UseCase<HRSRequest, SuccessOrFailure<HRSResponse, HRSException>> {

    override fun execute(param: HRSRequest) = UseCaseRunner.run(webserviceOperationLandscape, HRSException::class.java) {
        it.execute(param)
    }
}
