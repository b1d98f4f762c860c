/*
 * Carries SME-related account data (a validity period, a status string, an SME-variant company and
 * a freelancer flag) alongside the inherited user-account fields, for XML mapping by Simple XML
 * where every element is optional. Both other constructors funnel into the four-argument one,
 * which builds the base with all defaults, so inherited values are set afterwards through setters.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSBusinessAccountWithSMEData extends HRSMyHRSUserAccount {
    private Integer smeAccountValidityPeriod;
    private String smeAccountStatus;
    private HRSMyHRSUserCompanyWithSMEData company;
    private Boolean freelancer;

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public HRSMyHRSBusinessAccountWithSMEData(Integer smeAccountValidityPeriod, String smeAccountStatus, HRSMyHRSUserCompanyWithSMEData company, Boolean freelancer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow parameter order: 1 validity period, 2 status, 4 company, 8 freelancer; for
        // example mask 5 nulls the period and company but keeps status and freelancer.
        this((mask & 1) != 0 ? null : smeAccountValidityPeriod, (mask & 2) != 0 ? null : smeAccountStatus, (mask & 4) != 0 ? null : company, (mask & 8) != 0 ? null : freelancer);
    }

    public final HRSMyHRSUserCompanyWithSMEData getCompany() {
        return this.company;
    }

    public final Boolean getFreelancer() {
        return this.freelancer;
    }

    public final String getSmeAccountStatus() {
        return this.smeAccountStatus;
    }

    public final Integer getSmeAccountValidityPeriod() {
        return this.smeAccountValidityPeriod;
    }

    public final void setCompany(HRSMyHRSUserCompanyWithSMEData company) {
        this.company = company;
    }

    public final void setFreelancer(Boolean freelancer) {
        this.freelancer = freelancer;
    }

    public final void setSmeAccountStatus(String smeAccountStatus) {
        this.smeAccountStatus = smeAccountStatus;
    }

    public final void setSmeAccountValidityPeriod(Integer smeAccountValidityPeriod) {
        this.smeAccountValidityPeriod = smeAccountValidityPeriod;
    }

    public HRSMyHRSBusinessAccountWithSMEData(Integer smeAccountValidityPeriod, String smeAccountStatus, HRSMyHRSUserCompanyWithSMEData company, Boolean freelancer) {
        // Mask 1023 sets all ten base bits, so the base starts with null scalars and two fresh
        // empty lists rather than null lists.
        super(null, null, null, null, null, null, null, null, null, null, 1023, null);
        this.smeAccountValidityPeriod = smeAccountValidityPeriod;
        this.smeAccountStatus = smeAccountStatus;
        this.company = company;
        this.freelancer = freelancer;
    }

    public HRSMyHRSBusinessAccountWithSMEData() {
        // Mask 15 sets all four bits, so every field here starts null.
        this(null, null, null, null, 15, null);
    }
}
