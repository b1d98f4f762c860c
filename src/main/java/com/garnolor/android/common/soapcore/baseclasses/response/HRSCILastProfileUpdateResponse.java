/*
 * Holds one string from a profile update reply, stored as given with no parsing or format check,
 * so it may be null or in any form.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSCILastProfileUpdateResponse extends HRSResponse {
    private String lastProfileUpdate;

    public HRSCILastProfileUpdateResponse(String lastProfileUpdate) {
        // Only null base arguments and mask 31 are passed, so nothing of this class reaches the
        // superclass.
        super(null, null, null, null, null, 31, null);
        this.lastProfileUpdate = lastProfileUpdate;
    }

    // Bit 1 of mask replaces the argument with its default value
    public HRSCILastProfileUpdateResponse(String lastProfileUpdate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : lastProfileUpdate);
    }

    public HRSCILastProfileUpdateResponse() {
        // Mask 1 nulls the only argument, so the value starts null.
        this(null, 1, null);
    }

    public final String getLastProfileUpdate() {
        return this.lastProfileUpdate;
    }

    public final void setLastProfileUpdate(String lastProfileUpdate) {
        this.lastProfileUpdate = lastProfileUpdate;
    }
}
