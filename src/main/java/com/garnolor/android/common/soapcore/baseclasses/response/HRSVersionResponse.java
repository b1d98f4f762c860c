/*
 * Carries a version string from a Simple XML response on top of HRSResponse, and the string stays
 * null when the reply has no such element.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSVersionResponse extends HRSResponse {

	public /* synthetic */ HRSVersionResponse(String version, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : version);
	}

	public final String getVersion() {
		return version;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	private String version;

	public HRSVersionResponse(String version) {
		super(null, null, null, null, null, 31, null);
		this.version = version;
	}

	public HRSVersionResponse() {
		// Mask 1 makes the mask constructor pass null as the version, giving the same result as
		// the one-argument constructor called with null.
		this(null, 1, null);
	}
}
