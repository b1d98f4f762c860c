/*
 * Base for requests that carry credentials and a main customer key on top of HRSRequest. Several
 * subclasses with no fields of their own reuse it through super(null, null, 3, null), and both
 * fields start null until the setters fill them.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.HRSCICredentials;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public class HRSCIRequest extends HRSRequest {
    private HRSCICredentials ciCredentials;
    private String mainCustomerKey;

    public HRSCIRequest() {
        // Mask 3 sets bits 1 and 2, so both ciCredentials and mainCustomerKey default to null.
        this(null, null, 3, null);
    }

    public HRSCIRequest(HRSCICredentials ciCredentials, String mainCustomerKey) {
        // Passes eight null parent arguments with 255, one bit per argument; neither field here is
        // checked for null.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.ciCredentials = ciCredentials;
        this.mainCustomerKey = mainCustomerKey;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public HRSCIRequest(HRSCICredentials ciCredentials, String mainCustomerKey, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 keeps the given credentials and nulls only mainCustomerKey.
        this((defaultsMask & 1) != 0 ? null : ciCredentials,
                (defaultsMask & 2) != 0 ? null : mainCustomerKey);
    }

    public final HRSCICredentials getCiCredentials() {
        return this.ciCredentials;
    }

    public final String getMainCustomerKey() {
        return this.mainCustomerKey;
    }

    public final void setCiCredentials(HRSCICredentials ciCredentials) {
        this.ciCredentials = ciCredentials;
    }

    public final void setMainCustomerKey(String mainCustomerKey) {
        this.mainCustomerKey = mainCustomerKey;
    }
}
