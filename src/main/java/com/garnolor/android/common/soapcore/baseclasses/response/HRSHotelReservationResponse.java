/*
 * Carries the result of a hotel reservation: a process key and password, one status entry per
 * reserved room, and external and hotel payment configurations. Simple XML maps each field to a
 * same-named child element and treats all of them as optional. Every constructor ends at the
 * five-argument one; the no-argument constructor reaches it through the mask constructor, which is
 * how the room status list gets a non-null empty default.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSExternalPaymentConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPaymentConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationRoomStatus;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
@Default(value = DefaultType.FIELD, required = false)
public final class HRSHotelReservationResponse extends HRSResponse {
    private String reservationProcessKey;
    private String reservationProcessPassword;
    /**
     * Inline, so each room's status appears as its own reservationRoomStatus element directly
     * under the response rather than inside a wrapper element.
     */
    @ElementList(entry = "reservationRoomStatus", inline = true, required = false)
    private List<HRSHotelReservationRoomStatus> reservationRoomStatus;
    private HRSExternalPaymentConfiguration externalPaymentConfiguration;
    private HRSHotelPaymentConfiguration paymentConfiguration;

    public final HRSExternalPaymentConfiguration getExternalPaymentConfiguration() {
        return this.externalPaymentConfiguration;
    }

    public final HRSHotelPaymentConfiguration getPaymentConfiguration() {
        return this.paymentConfiguration;
    }

    public final String getReservationProcessKey() {
        return this.reservationProcessKey;
    }

    public final String getReservationProcessPassword() {
        return this.reservationProcessPassword;
    }

    public final List<HRSHotelReservationRoomStatus> getReservationRoomStatus() {
        return this.reservationRoomStatus;
    }

    public final void setExternalPaymentConfiguration(HRSExternalPaymentConfiguration externalPaymentConfiguration) {
        this.externalPaymentConfiguration = externalPaymentConfiguration;
    }

    public final void setPaymentConfiguration(HRSHotelPaymentConfiguration paymentConfiguration) {
        this.paymentConfiguration = paymentConfiguration;
    }

    public final void setReservationProcessKey(String reservationProcessKey) {
        this.reservationProcessKey = reservationProcessKey;
    }

    public final void setReservationProcessPassword(String reservationProcessPassword) {
        this.reservationProcessPassword = reservationProcessPassword;
    }

    public final void setReservationRoomStatus(List<HRSHotelReservationRoomStatus> reservationRoomStatus) {
        // The list goes through Intrinsics.h with the name "<set-?>". The other setters accept null.
        Intrinsics.checkNotNullParameter(reservationRoomStatus, "<set-?>");
        this.reservationRoomStatus = reservationRoomStatus;
    }

    public HRSHotelReservationResponse(String reservationProcessKey, String reservationProcessPassword, List<HRSHotelReservationRoomStatus> reservationRoomStatus, HRSExternalPaymentConfiguration externalPaymentConfiguration, HRSHotelPaymentConfiguration paymentConfiguration) {
        // The parent receives five nulls and mask 31; this response's own fields are assigned only
        // after that call returns.
        super(null, null, null, null, null, 31, null);
        // Only the room status list is passed to Intrinsics.h. Key, password and both payment
        // configurations may be null.
        Intrinsics.checkNotNullParameter(reservationRoomStatus, "reservationRoomStatus");
        this.reservationProcessKey = reservationProcessKey;
        this.reservationProcessPassword = reservationProcessPassword;
        this.reservationRoomStatus = reservationRoomStatus;
        this.externalPaymentConfiguration = externalPaymentConfiguration;
        this.paymentConfiguration = paymentConfiguration;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSHotelReservationResponse(String reservationProcessKey, String reservationProcessPassword, List reservationRoomStatus, HRSExternalPaymentConfiguration externalPaymentConfiguration, HRSHotelPaymentConfiguration paymentConfiguration, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 20 is binary 10100, so bit 4 replaces the room status list with a
        // new empty ArrayList and bit 16 nulls the hotel payment configuration, while key,
        // password and external configuration pass through. A null list is accepted here only when
        // bit 4 is set; otherwise the checked constructor fails on it.
        this((mask & 1) != 0 ? null : reservationProcessKey, (mask & 2) != 0 ? null : reservationProcessPassword, (mask & 4) != 0 ? new ArrayList() : reservationRoomStatus, (mask & 8) != 0 ? null : externalPaymentConfiguration, (mask & 16) != 0 ? null : paymentConfiguration);
    }

    public HRSHotelReservationResponse() {
        // Mask 31 sets all five bits: every field starts null except the room status list, which
        // starts as an empty ArrayList.
        this(null, null, null, null, null, 31, null);
    }
}
