/*
 * Saves a hotel reservation profile together with its type, in a request that Simple XML
 * serializes from its fields, with every element optional. Unlike most requests in this package,
 * it extends HRSCIRequest rather than HRSRequest. Construction flows from the no-argument and mask
 * constructors into the two-argument constructor. removePersonalData runs the base-class step
 * first and then hands the same flag to the nested profile, so that object decides what is
 * scrubbed inside it. The type field is left unchanged.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfile;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfileType;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationProfileSaveRequest extends HRSCIRequest {

    private HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType;

    private HRSMyHRSHotelReservationProfile myHRSHotelReservationProfile;

    public HRSMyHRSHotelReservationProfileSaveRequest() {
        // Mask 3 is binary 11, so both the type and the profile start as null.
        this(null, null, 3, null);
    }


    /**
     * Uses null for every argument whose bit is set in defaultsMask.
     */
    public HRSMyHRSHotelReservationProfileSaveRequest(final HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType, final HRSMyHRSHotelReservationProfile myHRSHotelReservationProfile, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bit 1 guards the type and bit 2 the profile. For example, mask 1 drops the type but
        // keeps a given profile.
        this((defaultsMask & 1) != 0 ? null : myHRSHotelReservationProfileType, (defaultsMask & 2) != 0 ? null : myHRSHotelReservationProfile);
    }


    public HRSMyHRSHotelReservationProfileSaveRequest(final HRSMyHRSHotelReservationProfileType myHRSHotelReservationProfileType, final HRSMyHRSHotelReservationProfile myHRSHotelReservationProfile) {
        // Two nulls with 3 match the shape of this class's own mask constructor, where 3 sets both
        // low bits.
        super(null, null, 3, null);
        this.myHRSHotelReservationProfileType = myHRSHotelReservationProfileType;
        this.myHRSHotelReservationProfile = myHRSHotelReservationProfile;
    }


    public final HRSMyHRSHotelReservationProfile getMyHRSHotelReservationProfile() {
        return this.myHRSHotelReservationProfile;
    }


    /**
     * Type of a MyHRS hotel reservation profile
     */
    public final HRSMyHRSHotelReservationProfileType getMyHRSHotelReservationProfileType() {
        return this.myHRSHotelReservationProfileType;
    }


    @Override
    public void removePersonalData(final boolean isHrsCustomerLoggedIn) {
        super.removePersonalData(isHrsCustomerLoggedIn);
        // The no-argument constructor leaves the profile null, so without this check the call
        // would throw a NullPointerException. The flag is passed on whether it is true or false.
        if (this.myHRSHotelReservationProfile != null) {
            this.myHRSHotelReservationProfile.removePersonalData(isHrsCustomerLoggedIn);
        }
    }


    public final void setMyHRSHotelReservationProfile(final HRSMyHRSHotelReservationProfile value) {
        this.myHRSHotelReservationProfile = value;
    }


    /**
     * Type of a MyHRS hotel reservation profile
     */
    public final void setMyHRSHotelReservationProfileType(final HRSMyHRSHotelReservationProfileType value) {
        this.myHRSHotelReservationProfileType = value;
    }
}
