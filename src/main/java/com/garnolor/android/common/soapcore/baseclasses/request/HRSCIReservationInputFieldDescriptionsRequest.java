package com.garnolor.android.common.soapcore.baseclasses.request;

import org.simpleframework.xml.DefaultType;

import unnamed.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIReservationInputFieldDescriptionsRequest extends HRSCIRequest {
    public HRSCIReservationInputFieldDescriptionsRequest() {
        // Mask 3 defaults credentials and customer key to null.
        super(null, null, 3, null);
    }
}
