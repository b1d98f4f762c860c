/*
 * Carries one main customer key for a request that Simple XML serializes from its fields, with
 * every element optional. Every constructor path ends in the one-argument constructor, and the key
 * is then read or replaced through the getter and setter. There is no removePersonalData override,
 * so the key is never masked.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserCheckAndCreateAccountRequest extends HRSRequest {

    private String mainCustomerKey;

    public HRSMyHRSUserCheckAndCreateAccountRequest() {
        this(null, 1, null);
    }


    /**
     * Uses null for the argument if bit 1 is set in defaultsMask.
     */
    public HRSMyHRSUserCheckAndCreateAccountRequest(final String mainCustomerKey, final int defaultsMask, final DefaultConstructorMarker marker) {
        // A set bit 1, as in mask 1 from the no-argument constructor, gives a null key.
        this((defaultsMask & 1) != 0 ? null : mainCustomerKey);
    }


    public HRSMyHRSUserCheckAndCreateAccountRequest(final String mainCustomerKey) {
        super(null, null, null, null, null, null, null, null, 255, null);
        this.mainCustomerKey = mainCustomerKey;
    }


    public final String getMainCustomerKey() {
        return this.mainCustomerKey;
    }


    public final void setMainCustomerKey(final String value) {
        this.mainCustomerKey = value;
    }
}
