/*
 * Layout request with no fields of its own; mask 3 sets the inherited credentials and customer key
 * to null.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSCILayoutRequest extends HRSCIRequest {
    public HRSCILayoutRequest() {
        super(null, null, 3, null);
    }
}
