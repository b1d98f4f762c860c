/*
 * Adds an optional location to the HRSCIRequest fields for a price limit request; the no-argument
 * constructor passes mask 1, so location starts null.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIPriceLimitRequest extends HRSCIRequest {
    private HRSLocation location;

    public HRSCIPriceLimitRequest() {
        this(null, 1, null);
    }

    public final HRSLocation getLocation() {
        return this.location;
    }

    public final void setLocation(HRSLocation location) {
        this.location = location;
    }

    public HRSCIPriceLimitRequest(HRSLocation location) {
        // Mask 3 leaves the inherited credentials and customer key null.
        super(null, null, 3, null);
        this.location = location;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public HRSCIPriceLimitRequest(HRSLocation location, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 1 exists here: mask 1 swaps the given location for null, and mask 0 keeps it.
        this((defaultsMask & 1) != 0 ? null : location);
    }
}
