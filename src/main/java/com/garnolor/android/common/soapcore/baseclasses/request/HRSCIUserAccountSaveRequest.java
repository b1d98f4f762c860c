/*
 * Request that carries one user account to be saved. Simple XML writes it field by field, and no
 * element is required. The no-argument constructor and the mask constructor both end in the
 * one-argument constructor, which builds the base request and then stores the account.
 * removePersonalData strips the base request's data first and then the account's.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSCIUserAccount;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIUserAccountSaveRequest extends HRSRequest {

    public HRSCIUserAccount ciUserAccount;

    public HRSCIUserAccountSaveRequest(HRSCIUserAccount ciUserAccount) {
        // Passes eight nulls with 255, which has its low eight bits set, so under the mask
        // convention used in these classes every base argument takes its default.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.ciUserAccount = ciUserAccount;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSCIUserAccountSaveRequest(HRSCIUserAccount ciUserAccount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : ciUserAccount);
    }

    public HRSCIUserAccountSaveRequest() {
        // Mask 1 selects the default for the only argument, so the account stays null.
        this(null, 1, null);
    }

    public final HRSCIUserAccount getCiUserAccount() {
        return ciUserAccount;
    }

    public final void setCiUserAccount(HRSCIUserAccount ciUserAccount) {
        this.ciUserAccount = ciUserAccount;
    }

    @Override // com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest
    public void removePersonalData(boolean forUIDisplayOnly) {
        super.removePersonalData(forUIDisplayOnly);
        // Reads the field into a local once, so the null check and the call see the same account.
        HRSCIUserAccount ciUserAccount = this.ciUserAccount;
        if (ciUserAccount != null) {
            ciUserAccount.removePersonalData(forUIDisplayOnly);
        }
    }
}
