/*
 * Reply to a double opt-in resend request, carrying no fields beyond HRSResponse; construction
 * forwards five nulls and mask 31.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

@Default(value = DefaultType.FIELD, required = false)
public final class HRSMyHRSDoubleOptInResendResponse extends HRSResponse {
    public HRSMyHRSDoubleOptInResendResponse() {
        super(null, null, null, null, null, 31, null);
    }
}
