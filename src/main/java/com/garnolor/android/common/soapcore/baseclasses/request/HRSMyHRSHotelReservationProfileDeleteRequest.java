/*
 * Names a hotel reservation profile by its type and name for a request that Simple XML serializes
 * from its fields, with every element optional. The no-argument and mask constructors both
 * delegate to the two-argument constructor, which sets up the base request and stores the two
 * values. Afterwards they are read or replaced through plain getters and setters. The class does
 * not override removePersonalData, so the base class never reaches these two private fields.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfileType;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationProfileDeleteRequest extends HRSRequest {

    private HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType;

    private String profileName;

    public HRSMyHRSHotelReservationProfileDeleteRequest() {
        // Mask 3 sets both bits, so a bare instance has neither a type nor a name.
        this(null, null, 3, null);
    }


    /**
     * Uses null for every argument whose bit is set in defaultsMask.
     */
    public HRSMyHRSHotelReservationProfileDeleteRequest(final HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType, final String profileName, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bit 1 selects the type and bit 2 the name. For example, mask 1 with name "x" gives a
        // null type and the name "x".
        this((defaultsMask & 1) != 0 ? null : myHRSHotelReservationProfileType, (defaultsMask & 2) != 0 ? null : profileName);
    }


    public HRSMyHRSHotelReservationProfileDeleteRequest(final HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType, final String profileName) {
        // The base request gets eight null arguments, 255 and a null marker, the same shape as the
        // mask constructors here.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.myHRSHotelReservationProfileType = myHRSHotelReservationProfileType;
        this.profileName = profileName;
    }


    /**
     * Type of a MyHRS hotel reservation profile
     */
    public final HRSMyHRSHotelReservationProfileType getMyHRSHotelReservationProfileType() {
        return this.myHRSHotelReservationProfileType;
    }


    /**
     * Name of the profile (string)
     */
    public final String getProfileName() {
        return this.profileName;
    }


    /**
     * Type of a MyHRS hotel reservation profile
     */
    public final void setMyHRSHotelReservationProfileType(final HRSMyHRSHotelReservationProfileType value) {
        this.myHRSHotelReservationProfileType = value;
    }


    /**
     * Name of the profile (string)
     */
    public final void setProfileName(final String value) {
        this.profileName = value;
    }
}
