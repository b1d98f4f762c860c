/*
 * Sends a single customer key to validate. It extends HRSRequest directly, so it carries no
 * ciCredentials or mainCustomerKey fields. The no-argument constructor passes mask 1, leaving
 * customerKey null.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIValidateCustomerKeyRequest extends HRSRequest {
    private String customerKey;

    public HRSCIValidateCustomerKeyRequest() {
        this(null, 1, null);
    }

    public final String getCustomerKey() {
        return this.customerKey;
    }

    public final void setCustomerKey(String customerKey) {
        this.customerKey = customerKey;
    }

    public HRSCIValidateCustomerKeyRequest(String customerKey) {
        // Passes eight null parent arguments with mask 255; customerKey is stored unchecked and
        // may be null.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.customerKey = customerKey;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public HRSCIValidateCustomerKeyRequest(String customerKey, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 1 swaps the given key for null; any mask with bit 1 clear keeps it.
        this((defaultsMask & 1) != 0 ? null : customerKey);
    }
}
