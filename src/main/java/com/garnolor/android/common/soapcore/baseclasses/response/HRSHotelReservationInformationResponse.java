/*
 * Carries the details returned for a reservation information query: a process key and password, a
 * per-room detail list, external and hotel payment configurations, an account id, and a
 * price-limit violation reason as both text and number. Simple XML maps each field to a child
 * element of the same name, and a missing element is not an error. Construction funnels through
 * the eight-argument constructor. The no-argument constructor sets every mask bit, so all fields
 * start null except the room detail list, which starts as an empty ArrayList.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSExternalPaymentConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPaymentConfiguration;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelReservationInformationRoomDetail;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.ElementList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
@Default(value = DefaultType.FIELD, required = false)
public final class HRSHotelReservationInformationResponse extends HRSResponse {
    private String reservationProcessKey;
    private String reservationProcessPassword;
    /**
     * Inline list: each room detail is its own reservationInformationRoomDetails element directly
     * under the response, repeated once per room, with no wrapper element.
     */
    @ElementList(entry = "reservationInformationRoomDetails", inline = true, required = false)
    private List<HRSHotelReservationInformationRoomDetail> reservationInformationRoomDetails;
    private HRSExternalPaymentConfiguration externalPaymentConfiguration;
    private HRSHotelPaymentConfiguration paymentConfiguration;
    private String myHRSAccountId;
    private String priceLimitViolationReasonText;
    /**
     * Boxed Short, so an absent reason number stays null and can be told apart from zero.
     */
    private Short priceLimitViolationReasonNumber;

    public final HRSExternalPaymentConfiguration getExternalPaymentConfiguration() {
        return this.externalPaymentConfiguration;
    }

    public final String getMyHRSAccountId() {
        return this.myHRSAccountId;
    }

    public final HRSHotelPaymentConfiguration getPaymentConfiguration() {
        return this.paymentConfiguration;
    }

    public final Short getPriceLimitViolationReasonNumber() {
        return this.priceLimitViolationReasonNumber;
    }

    public final String getPriceLimitViolationReasonText() {
        return this.priceLimitViolationReasonText;
    }

    public final List<HRSHotelReservationInformationRoomDetail> getReservationInformationRoomDetails() {
        return this.reservationInformationRoomDetails;
    }

    public final String getReservationProcessKey() {
        return this.reservationProcessKey;
    }

    public final String getReservationProcessPassword() {
        return this.reservationProcessPassword;
    }

    public final void setExternalPaymentConfiguration(HRSExternalPaymentConfiguration externalPaymentConfiguration) {
        this.externalPaymentConfiguration = externalPaymentConfiguration;
    }

    public final void setMyHRSAccountId(String myHRSAccountId) {
        this.myHRSAccountId = myHRSAccountId;
    }

    public final void setPaymentConfiguration(HRSHotelPaymentConfiguration paymentConfiguration) {
        this.paymentConfiguration = paymentConfiguration;
    }

    public final void setPriceLimitViolationReasonNumber(Short priceLimitViolationReasonNumber) {
        this.priceLimitViolationReasonNumber = priceLimitViolationReasonNumber;
    }

    public final void setPriceLimitViolationReasonText(String priceLimitViolationReasonText) {
        this.priceLimitViolationReasonText = priceLimitViolationReasonText;
    }

    public final void setReservationInformationRoomDetails(List<HRSHotelReservationInformationRoomDetail> reservationInformationRoomDetails) {
        // The list is passed to Intrinsics.h with the name "<set-?>" before it is stored. Every other
        // setter here stores its value unchecked, and null is allowed.
        Intrinsics.checkNotNullParameter(reservationInformationRoomDetails, "<set-?>");
        this.reservationInformationRoomDetails = reservationInformationRoomDetails;
    }

    public final void setReservationProcessKey(String reservationProcessKey) {
        this.reservationProcessKey = reservationProcessKey;
    }

    public final void setReservationProcessPassword(String reservationProcessPassword) {
        this.reservationProcessPassword = reservationProcessPassword;
    }

    public HRSHotelReservationInformationResponse(String reservationProcessKey, String reservationProcessPassword, List<HRSHotelReservationInformationRoomDetail> reservationInformationRoomDetails, HRSExternalPaymentConfiguration externalPaymentConfiguration, HRSHotelPaymentConfiguration paymentConfiguration, String myHRSAccountId, String priceLimitViolationReasonText, Short priceLimitViolationReasonNumber) {
        // Five nulls and mask 31, binary 11111, go to the HRSResponse constructor for its five
        // leading parameters; this response's own fields are assigned only after that call
        // returns.
        super(null, null, null, null, null, 31, null);
        // Only the room detail list is passed to Intrinsics.h. Every other argument may be null.
        Intrinsics.checkNotNullParameter(reservationInformationRoomDetails, "reservationInformationRoomDetails");
        this.reservationProcessKey = reservationProcessKey;
        this.reservationProcessPassword = reservationProcessPassword;
        this.reservationInformationRoomDetails = reservationInformationRoomDetails;
        this.externalPaymentConfiguration = externalPaymentConfiguration;
        this.paymentConfiguration = paymentConfiguration;
        this.myHRSAccountId = myHRSAccountId;
        this.priceLimitViolationReasonText = priceLimitViolationReasonText;
        this.priceLimitViolationReasonNumber = priceLimitViolationReasonNumber;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSHotelReservationInformationResponse(String reservationProcessKey, String reservationProcessPassword, List reservationInformationRoomDetails, HRSExternalPaymentConfiguration externalPaymentConfiguration, HRSHotelPaymentConfiguration paymentConfiguration, String myHRSAccountId, String priceLimitViolationReasonText, Short priceLimitViolationReasonNumber, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 5 is binary 101, so bit 1 nulls the key and bit 4 swaps in a new
        // empty ArrayList for the room details, while the password and the remaining arguments
        // pass through unchanged. Because bit 4 yields an empty list rather than null, the checked
        // constructor accepts it; a null list with bit 4 clear reaches the check and fails.
        this((mask & 1) != 0 ? null : reservationProcessKey, (mask & 2) != 0 ? null : reservationProcessPassword, (mask & 4) != 0 ? new ArrayList() : reservationInformationRoomDetails, (mask & 8) != 0 ? null : externalPaymentConfiguration, (mask & 16) != 0 ? null : paymentConfiguration, (mask & 32) != 0 ? null : myHRSAccountId, (mask & 64) != 0 ? null : priceLimitViolationReasonText, (mask & 128) != 0 ? null : priceLimitViolationReasonNumber);
    }

    public HRSHotelReservationInformationResponse() {
        // 255 sets all eight bits, so every argument passed here is discarded: seven fields end up
        // null and the room detail list becomes an empty ArrayList. The trailing null fills the
        // marker slot.
        this(null, null, null, null, null, null, null, null, 255, null);
    }
}
