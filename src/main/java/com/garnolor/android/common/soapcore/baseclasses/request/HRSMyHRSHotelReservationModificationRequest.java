/*
 * Request that carries a modification subject and a reservation profile type. Both are optional
 * and are written by Simple XML as plain fields. The mask constructor turns each flagged argument
 * into null and then delegates to the two-argument constructor. That constructor builds the base
 * request with its defaults and then stores both values.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfileType;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationModificationRequest extends HRSRequest {
    public String modificationSubject;
    public HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType;

    public HRSMyHRSHotelReservationModificationRequest(String modificationSubject, HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType) {
        // Eight nulls with 255 (low eight bits set) select every base-request default under the
        // mask convention used here.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.modificationSubject = modificationSubject;
        this.myHRSHotelReservationProfileType = myHRSHotelReservationProfileType;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSHotelReservationModificationRequest(String modificationSubject, HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : modificationSubject, (mask & 2) != 0 ? null : myHRSHotelReservationProfileType);
    }

    public HRSMyHRSHotelReservationModificationRequest() {
        // Mask 3 sets bits 1 and 2, nulling both arguments, so the result matches calling the
        // two-argument constructor with nulls.
        this(null, null, 3, null);
    }

    public final String getModificationSubject() {
        return this.modificationSubject;
    }

    public final HRSMyHRSHotelReservationProfileType getMyHRSHotelReservationProfileType() {
        return this.myHRSHotelReservationProfileType;
    }

    public final void setModificationSubject(String modificationSubject) {
        this.modificationSubject = modificationSubject;
    }

    public final void setMyHRSHotelReservationProfileType(HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType) {
        this.myHRSHotelReservationProfileType = myHRSHotelReservationProfileType;
    }
}
