/*
 * Properties request adding no fields; mask 3 leaves both inherited HRSCIRequest fields null until
 * set.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIPropertiesRequest extends HRSCIRequest {
    public HRSCIPropertiesRequest() {
        super(null, null, 3, null);
    }
}
