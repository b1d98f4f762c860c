/*
 * Request with no fields of its own, serialized by Simple XML; its constructor only hands eight
 * nulls, 255 and a null marker to HRSRequest.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountRequest extends HRSRequest {

    public HRSMyHRSUserAccountRequest() {
        super(null, null, null, null, null, null, null, null, 255, null);
    }
}
