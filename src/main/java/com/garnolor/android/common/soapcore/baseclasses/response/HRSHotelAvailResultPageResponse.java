package com.garnolor.android.common.soapcore.baseclasses.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

/**
 * Every field is mapped by Simple XML, and missing elements are allowed. The fields come from the
 * avail response.
 */
@Default(value = DefaultType.FIELD, required = false)
public final class HRSHotelAvailResultPageResponse extends HRSHotelAvailResponse {
}
