package com.garnolor.android.common.soapcore.baseclasses.request;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;

import org.simpleframework.xml.DefaultType;

import unnamed.XmlDefault;

@XmlDefault(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountRequest extends HRSRequest {

    public HRSMyHRSUserAccountRequest() {
        // This request has no fields of its own. The value 255 leaves every base field at its
        // default null.
        super(null, null, null, null, null, null, null, null, 255, null);
    }
}
