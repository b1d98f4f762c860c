/*
 * Declares a separate response type with no fields of its own, so Simple XML parsing into it fills
 * only what HRSResponse defines and nothing more.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationProfileAddReservationResponse extends HRSResponse {

	public HRSMyHRSHotelReservationProfileAddReservationResponse() {
		super(null, null, null, null, null, 31, null);
	}
}
