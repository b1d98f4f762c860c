/*
 * Adds no fields to HRSResponse; parsing a reply into this type with Simple XML fills only the
 * inherited fields, and no save-specific data is kept.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationProfileSaveResponse extends HRSResponse {

	public HRSMyHRSHotelReservationProfileSaveResponse() {
		super(null, null, null, null, null, 31, null);
	}
}
