/*
 * Holds a reservation process key and password for a request that Simple XML serializes field by
 * field, with every element optional. The no-argument and mask constructors both end in the
 * two-argument constructor, which sets up the base request and then stores both strings. After
 * that, the strings are read or replaced through plain getters and setters. removePersonalData
 * runs the base-class step first. Then, only for a logged-in customer, it replaces the password
 * with MaskUtils.mask of it; the key is never changed there.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MaskUtils;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationProfileAddReservationRequest extends HRSRequest {

    private String reservationProcessKey;

    private String reservationProcessPassword;

    public HRSMyHRSHotelReservationProfileAddReservationRequest() {
        // Mask 3 is binary 11, so both bits are set and both fields start as null.
        this(null, null, 3, null);
    }


    /**
     * Uses null for every argument whose bit is set in defaultsMask.
     */
    public HRSMyHRSHotelReservationProfileAddReservationRequest(final String reservationProcessKey, final String reservationProcessPassword, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bit 1 guards the key and bit 2 guards the password. For example, mask 2 with key "k"
        // keeps "k" and sets the password to null.
        this((defaultsMask & 1) != 0 ? null : reservationProcessKey, (defaultsMask & 2) != 0 ? null : reservationProcessPassword);
    }


    public HRSMyHRSHotelReservationProfileAddReservationRequest(final String reservationProcessKey, final String reservationProcessPassword) {
        // The base request gets eight null arguments, 255 and a null marker, the same shape as the
        // mask constructors in this file.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.reservationProcessKey = reservationProcessKey;
        this.reservationProcessPassword = reservationProcessPassword;
    }


    public final String getReservationProcessKey() {
        return this.reservationProcessKey;
    }


    /**
     * Password at reservation (string)
     */
    public final String getReservationProcessPassword() {
        return this.reservationProcessPassword;
    }


    @Override
    public void removePersonalData(final boolean isHrsCustomerLoggedIn) {
        super.removePersonalData(isHrsCustomerLoggedIn);

        if (isHrsCustomerLoggedIn) {
            // When isHrsCustomerLoggedIn is false, the password stays exactly as set.
            this.reservationProcessPassword = MaskUtils.mask(this.reservationProcessPassword);
        }
    }


    public final void setReservationProcessKey(final String value) {
        this.reservationProcessKey = value;
    }


    /**
     * Password at reservation (string)
     */
    public final void setReservationProcessPassword(final String value) {
        this.reservationProcessPassword = value;
    }
}
