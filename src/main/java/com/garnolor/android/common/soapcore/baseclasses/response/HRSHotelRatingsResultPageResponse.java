/*
 * Result-page form of the ratings response with no fields of its own; its constructor hands four
 * nulls and mask 15 upward.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

@Default(value = DefaultType.FIELD, required = false)
public final class HRSHotelRatingsResultPageResponse extends HRSHotelRatingsResponse {
    public HRSHotelRatingsResultPageResponse() {
        super(null, null, null, null, 15, null);
    }
}
