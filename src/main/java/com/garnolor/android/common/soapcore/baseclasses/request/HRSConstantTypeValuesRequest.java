/*
 * Asks for the values of one constant type named by constantTypeKey, built directly on HRSRequest
 * without the credentials fields of HRSCIRequest. The no-argument constructor passes mask 1, so
 * the key starts null.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSConstantTypeValuesRequest extends HRSRequest {
    private String constantTypeKey;

    public HRSConstantTypeValuesRequest() {
        this(null, 1, null);
    }

    public final String getConstantTypeKey() {
        return this.constantTypeKey;
    }

    public final void setConstantTypeKey(String constantTypeKey) {
        this.constantTypeKey = constantTypeKey;
    }

    public HRSConstantTypeValuesRequest(String constantTypeKey) {
        // Passes eight null parent arguments, with 255 setting one bit for each; the key is not
        // checked for null.
        super(null, null, null, null, null, null, null, null, 255, null);
        this.constantTypeKey = constantTypeKey;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public HRSConstantTypeValuesRequest(String constantTypeKey, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 gives a null key, and mask 0 keeps the argument.
        this((defaultsMask & 1) != 0 ? null : constantTypeKey);
    }
}
