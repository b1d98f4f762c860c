/*
 * Search result-page variant that adds nothing; it calls the parent's mask constructor with 63, so
 * both the hotel and location lists start empty.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

@Default(value = DefaultType.FIELD, required = false)
public final class HRSHotelSearchResultPageResponse extends HRSHotelSearchResponse {
    public HRSHotelSearchResultPageResponse() {
        super(null, null, null, null, null, null, 63, null);
    }
}
