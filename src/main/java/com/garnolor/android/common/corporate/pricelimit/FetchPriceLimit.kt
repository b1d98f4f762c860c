/*
 * Fetches the corporate price limit for a hotel's location through the webservice landscape.
 * execute copies the hotel's country, location id and geo position into a request location and
 * attaches the main customer key. It then runs the request through UseCaseRunner and maps the
 * response to its customer price limit.
 */
package com.garnolor.android.common.corporate.pricelimit

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPriceLimitRequest
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIPriceLimitResponse
import unnamed.CustomerKeyHelper
import unnamed.Logger
import unnamed.LogTags
import unnamed.SuccessOrFailure
import unnamed.UseCase
import unnamed.UseCaseRunner
import unnamed.WebserviceOperationLandscape

class FetchPriceLimit(
        private val webserviceOperationLandscape: WebserviceOperationLandscape,
        private val customerKeyHelper: CustomerKeyHelper
) : UseCase<HRSHotelDetail?, SuccessOrFailure<HRSPrice?, HRSException>> {

	override fun execute(input: HRSHotelDetail?): SuccessOrFailure<HRSPrice?, HRSException> {
		if (null == input) {
			Logger.warn(LogTags.tagFor(this),
			            "trying to fetch corporate price limit when hotel details is not available")
			// A missing hotel is logged and reported as success with no limit, not as a failure.
			return SuccessOrFailure.success(null)
		}

		val hrsCiPriceLimitRequest = HRSCIPriceLimitRequest()

		val location = HRSLocation()
		location.iso3Country = input.iso3Country
		location.locationId = input.locationId
		location.geoPosition = input.geoPosition

		hrsCiPriceLimitRequest.location = location
		hrsCiPriceLimitRequest.mainCustomerKey = customerKeyHelper.getCustomerKey(false)

		return UseCaseRunner.run(webserviceOperationLandscape, HRSException::class.java) { operationLandscape ->
			operationLandscape.execute(hrsCiPriceLimitRequest)
		}.map { (it as? HRSCIPriceLimitResponse)?.let { it.priceLimitCustomer } }
	}
}
