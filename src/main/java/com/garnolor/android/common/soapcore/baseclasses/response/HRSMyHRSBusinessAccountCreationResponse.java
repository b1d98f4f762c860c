/*
 * Reply to a business account creation, carrying an account status string and a validity period
 * number, both optional. All constructors end at the two-argument one, which stores values without
 * checks; Simple XML maps each field to a same-named child element and requires none.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Default(value = DefaultType.FIELD, required = false)
public final class HRSMyHRSBusinessAccountCreationResponse extends HRSResponse {
    private String smeAccountStatus;
    /**
     * Boxed Integer, so a missing validity period stays null rather than reading as zero.
     */
    private Integer smeAccountValidityPeriod;

    public HRSMyHRSBusinessAccountCreationResponse(String smeAccountStatus, Integer smeAccountValidityPeriod) {
        super(null, null, null, null, null, 31, null);
        this.smeAccountStatus = smeAccountStatus;
        this.smeAccountValidityPeriod = smeAccountValidityPeriod;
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

    // Each set bit in mask replaces the matching argument with its default value.
    public HRSMyHRSBusinessAccountCreationResponse(String smeAccountStatus, Integer smeAccountValidityPeriod, int mask, DefaultConstructorMarker marker) {
        // Mask 2, binary 10, would null only the validity period and keep the status; the
        // no-argument constructor uses 3, nulling both.
        this((mask & 1) != 0 ? null : smeAccountStatus, (mask & 2) != 0 ? null : smeAccountValidityPeriod);
    }

    public HRSMyHRSBusinessAccountCreationResponse() {
        this(null, null, 3, null);
    }
}
