/*
 * Response to an account upgrade that holds an account status string and an integer validity
 * period. Simple XML reads both as optional fields, and both may be null. Every constructor path
 * first builds the base response with mask 31 and then stores the two values.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountUpgradeResponse extends HRSResponse {
    public String smeAccountStatus;
    public Integer smeAccountValidityPeriod;

    public HRSMyHRSUserAccountUpgradeResponse(String smeAccountStatus, Integer smeAccountValidityPeriod) {
        super(null, null, null, null, null, 31, null);
        this.smeAccountStatus = smeAccountStatus;
        this.smeAccountValidityPeriod = smeAccountValidityPeriod;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSUserAccountUpgradeResponse(String smeAccountStatus, Integer smeAccountValidityPeriod, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the status and bit 2 nulls the period. For example, mask 1 with ("x", 30)
        // keeps only the period 30.
        this((mask & 1) != 0 ? null : smeAccountStatus, (mask & 2) != 0 ? null : smeAccountValidityPeriod);
    }

    public HRSMyHRSUserAccountUpgradeResponse() {
        // Mask 3 sets both bits, so a bare instance starts with null status and period.
        this(null, null, 3, null);
    }

    public final String getSmeAccountStatus() {
        return this.smeAccountStatus;
    }

    public final Integer getSmeAccountValidityPeriod() {
        return this.smeAccountValidityPeriod;
    }

    public final void setSmeAccountStatus(String smeAccountStatus) {
        this.smeAccountStatus = smeAccountStatus;
    }

    public final void setSmeAccountValidityPeriod(Integer smeAccountValidityPeriod) {
        this.smeAccountValidityPeriod = smeAccountValidityPeriod;
    }
}
