/*
 * Carries a single valid flag from a Simple XML response on top of HRSResponse; the flag is a
 * primitive, so a missing element leaves it false.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSTriplinkValidateUserResponse extends HRSResponse {

	public /* synthetic */ HRSTriplinkValidateUserResponse(boolean valid, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? false : valid);
	}

	public final boolean getValid() {
		return valid;
	}

	public final void setValid(boolean value) {
		valid = value;
	}

	private boolean valid;

	public HRSTriplinkValidateUserResponse(boolean valid) {
		super(null, null, null, null, null, 31, null);
		this.valid = valid;
	}

	public HRSTriplinkValidateUserResponse() {
		// Mask 1 selects the default for the only parameter, so the passed value is ignored and
		// valid starts as false.
		this(false, 1, null);
	}
}
