/*
 * Adds no fields of its own; an instance carries only the base request's values, built with mask
 * 255 covering all eight null arguments.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSLoginRequest extends HRSRequest {

    public HRSLoginRequest() {
        super(null, null, null, null, null, null, null, null, 255, null);
    }
}
