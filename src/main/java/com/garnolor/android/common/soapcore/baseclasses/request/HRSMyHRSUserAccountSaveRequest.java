/*
 * Wraps a user account object in a save request that Simple XML serializes from its fields, with
 * every element optional. Every constructor ends in the one-argument constructor, which stores the
 * account as given; the getter and setter then read or replace it. removePersonalData runs the
 * base-class step and then passes the same flag to the account, whatever its value, so the account
 * decides which of its own fields are scrubbed.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountSaveRequest extends HRSRequest {

    private HRSMyHRSUserAccount myHRSUserAccount;

    public HRSMyHRSUserAccountSaveRequest() {
        // Mask 1 sets the only checked bit, so the account starts as null.
        this(null, 1, null);
    }


    /**
     * Uses null for the argument if bit 1 is set in defaultsMask.
     */
    public HRSMyHRSUserAccountSaveRequest(final HRSMyHRSUserAccount myHRSUserAccount, final int defaultsMask, final DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : myHRSUserAccount);
    }


    public HRSMyHRSUserAccountSaveRequest(final HRSMyHRSUserAccount myHRSUserAccount) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.myHRSUserAccount = myHRSUserAccount;
    }


    public final HRSMyHRSUserAccount getMyHRSUserAccount() {
        return this.myHRSUserAccount;
    }


    @Override
    public void removePersonalData(final boolean isHrsCustomerLoggedIn) {
        super.removePersonalData(isHrsCustomerLoggedIn);
        // The no-argument constructor leaves the account null, so without this check the call
        // would throw a NullPointerException.
        if (this.myHRSUserAccount != null) {
            this.myHRSUserAccount.removePersonalData(isHrsCustomerLoggedIn);
        }
    }


    public final void setMyHRSUserAccount(final HRSMyHRSUserAccount value) {
        this.myHRSUserAccount = value;
    }
}
