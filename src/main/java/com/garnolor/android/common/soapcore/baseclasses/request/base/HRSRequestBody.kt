/*
 * Middle layer of the outgoing envelope, holding the optional request data payload.
 */
package com.garnolor.android.common.soapcore.baseclasses.request.base

data class HRSRequestBody(
    var requestData: HRSRequestData? = null
)
