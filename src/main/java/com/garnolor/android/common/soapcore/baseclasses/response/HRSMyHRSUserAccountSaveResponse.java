/*
 * Adds no fields to HRSResponse, so a reply parsed into this type by Simple XML keeps only the
 * inherited fields.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSUserAccountSaveResponse extends HRSResponse {

	public HRSMyHRSUserAccountSaveResponse() {
		super(null, null, null, null, null, 31, null);
	}
}
