/*
 * Company locations request with only inherited fields, which mask 3 starts as null; callers fill
 * them through the setters.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSCICompanyLocationsRequest extends HRSCIRequest {
    public HRSCICompanyLocationsRequest() {
        super(null, null, 3, null);
    }
}
