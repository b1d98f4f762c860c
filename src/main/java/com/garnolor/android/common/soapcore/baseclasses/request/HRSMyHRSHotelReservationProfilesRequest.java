/*
 * Request with no fields of its own, serialized by Simple XML; its only constructor passes two
 * nulls and mask 3 to HRSCIRequest.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationProfilesRequest extends HRSCIRequest {

    public HRSMyHRSHotelReservationProfilesRequest() {
        super(null, null, 3, null);
    }
}
