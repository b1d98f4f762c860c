/*
 * Request that upgrades a user account, carrying a freelancer flag and a company. Both are
 * optional and stored as given. Both extra constructors reach the two-argument one, which first
 * builds the base request with its defaults.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSUserCompany;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountUpgradeRequest extends HRSRequest {

    public Boolean freelancer;
    public HRSMyHRSUserCompany company;

    public HRSMyHRSUserAccountUpgradeRequest(Boolean freelancer, HRSMyHRSUserCompany company) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.freelancer = freelancer;
        this.company = company;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSUserAccountUpgradeRequest(Boolean freelancer, HRSMyHRSUserCompany company, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls freelancer and bit 2 nulls company. For example, mask 2 keeps the given flag
        // and drops the company.
        this((mask & 1) != 0 ? null : freelancer, (mask & 2) != 0 ? null : company);
    }

    public HRSMyHRSUserAccountUpgradeRequest() {
        // Mask 3 sets both bits, so both values start null.
        this(null, null, 3, null);
    }

    public final HRSMyHRSUserCompany getCompany() {
        return this.company;
    }

    public final Boolean getFreelancer() {
        return this.freelancer;
    }

    public final void setCompany(HRSMyHRSUserCompany company) {
        this.company = company;
    }

    public final void setFreelancer(Boolean freelancer) {
        this.freelancer = freelancer;
    }
}
