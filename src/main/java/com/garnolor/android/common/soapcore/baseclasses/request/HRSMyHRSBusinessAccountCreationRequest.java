/*
 * Wraps one business account object in a base request and maps it as an optional XML element. The
 * no-argument constructor defaults the account to null through the masked constructor.
 * removePersonalData first clears the base request's data and then the account's, if one is set.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSBusinessAccount;
import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSBusinessAccountCreationRequest extends HRSRequest {

    private HRSMyHRSBusinessAccount myHRSBusinessAccount;

    public HRSMyHRSBusinessAccountCreationRequest() {
        // Mask 1 sets the only bit, so the account is replaced by null.
        this(null, 1, null);
    }

    public HRSMyHRSBusinessAccountCreationRequest(HRSMyHRSBusinessAccount myHRSBusinessAccount) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.myHRSBusinessAccount = myHRSBusinessAccount;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSBusinessAccountCreationRequest(HRSMyHRSBusinessAccount myHRSBusinessAccount, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit 1 clear, the given account is passed through unchanged, including null.
        this((mask & 1) != 0 ? null : myHRSBusinessAccount);
    }

    public final HRSMyHRSBusinessAccount getMyHRSBusinessAccount() {
        return this.myHRSBusinessAccount;
    }

    /**
     * The base request is cleared first and the account second; a null account is skipped.
     */
    @Override
    public void removePersonalData(boolean removeVolatileData) {
        super.removePersonalData(removeVolatileData);
        // The local is typed as HRSMyHRSUserAccount, which the assignment shows is a supertype of
        // HRSMyHRSBusinessAccount; the call still dispatches to the account's own override.
        HRSMyHRSUserAccount myHRSBusinessAccount = this.myHRSBusinessAccount;
        if (myHRSBusinessAccount != null) {
            myHRSBusinessAccount.removePersonalData(removeVolatileData);
        }
    }

    public final void setMyHRSBusinessAccount(HRSMyHRSBusinessAccount myHRSBusinessAccount) {
        this.myHRSBusinessAccount = myHRSBusinessAccount;
    }
}
