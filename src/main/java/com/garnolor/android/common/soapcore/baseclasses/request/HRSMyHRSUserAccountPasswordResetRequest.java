/*
 * Carries one email address for a password-reset request that Simple XML serializes from its
 * fields, with every element optional. The no-argument and mask constructors both end in the
 * one-argument constructor, which stores the address as given. removePersonalData runs the
 * base-class step and then, only when the customer is logged in, replaces the address with
 * MaskUtils.mask of it. A call with the flag false leaves the address as it was.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MaskUtils;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountPasswordResetRequest extends HRSRequest {

    private String myHRSUserAccountEmailAddress;

    public HRSMyHRSUserAccountPasswordResetRequest() {
        // Mask 1 sets the only bit this class checks, so the address starts as null.
        this(null, 1, null);
    }


    /**
     * Uses null for the argument if bit 1 is set in defaultsMask.
     */
    public HRSMyHRSUserAccountPasswordResetRequest(final String myHRSUserAccountEmailAddress, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Any odd mask, such as 1 or 3, drops the address, while an even mask such as 0 or 2 keeps
        // it.
        this((defaultsMask & 1) != 0 ? null : myHRSUserAccountEmailAddress);
    }


    public HRSMyHRSUserAccountPasswordResetRequest(final String myHRSUserAccountEmailAddress) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.myHRSUserAccountEmailAddress = myHRSUserAccountEmailAddress;
    }


    public final String getMyHRSUserAccountEmailAddress() {
        return this.myHRSUserAccountEmailAddress;
    }


    @Override
    public void removePersonalData(final boolean isHrsCustomerLoggedIn) {
        super.removePersonalData(isHrsCustomerLoggedIn);

        if (isHrsCustomerLoggedIn) {
            this.myHRSUserAccountEmailAddress = MaskUtils.mask(this.myHRSUserAccountEmailAddress);
        }
    }


    public final void setMyHRSUserAccountEmailAddress(final String value) {
        this.myHRSUserAccountEmailAddress = value;
    }
}
