/*
 * Confirmation reply type with no fields beyond HRSResponse; its constructor passes five nulls and
 * mask 31, binary 11111, to the parent.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

@Default(value = DefaultType.FIELD, required = false)
public final class HRSHotelReservationConfirmationResponse extends HRSResponse {
    public HRSHotelReservationConfirmationResponse() {
        super(null, null, null, null, null, 31, null);
    }
}
