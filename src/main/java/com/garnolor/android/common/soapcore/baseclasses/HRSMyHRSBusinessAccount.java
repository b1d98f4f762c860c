/*
 * Holds an account's company and freelancer flag on top of the inherited user-account fields,
 * mapped field by field to XML by Simple XML with every element optional. The two-argument
 * constructor leaves every inherited field at its default, so base data has to be filled in
 * through the inherited setters.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSBusinessAccount extends HRSMyHRSUserAccount {
    private HRSMyHRSUserCompany company;
    private Boolean freelancer;

    // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
    public HRSMyHRSBusinessAccount(HRSMyHRSUserCompany company, Boolean freelancer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 clears company and bit 2 clears freelancer; the no-argument constructor passes 3,
        // so both start null.
        this((mask & 1) != 0 ? null : company, (mask & 2) != 0 ? null : freelancer);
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

    public HRSMyHRSBusinessAccount(HRSMyHRSUserCompany company, Boolean freelancer) {
        super(null, null, null, null, null, null, null, null, null, null, 1023, null);
        this.company = company;
        this.freelancer = freelancer;
    }

    public HRSMyHRSBusinessAccount() {
        this(null, null, 3, null);
    }
}
