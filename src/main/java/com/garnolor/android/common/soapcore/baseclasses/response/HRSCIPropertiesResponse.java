package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.DefaultType;

/**
 * No caller reads more than the common response fields, so only those are mapped.
 */
@Default(value = DefaultType.FIELD, required = false)
public final class HRSCIPropertiesResponse extends HRSResponse {
}
