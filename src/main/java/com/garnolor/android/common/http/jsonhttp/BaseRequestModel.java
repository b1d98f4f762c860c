/*
 * Abstract Serializable base for request payloads that carry one mutable HRSCredentials reference,
 * which SimpleHttpOperator.attachCredentials creates and fills before the model is serialized. The
 * fixed serialVersionUID keeps serialized forms compatible while it stays unchanged.
 */
package com.garnolor.android.common.http.jsonhttp;

import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseRequestModel implements Serializable {

	public static final Companion companion = new Companion(null);

	private HRSCredentials hrsCredential;

	private static final long serialVersionUID = 4366046590997151012L;

	public final HRSCredentials getHrsCredential() {
		return this.hrsCredential;
	}

	public final void setHrsCredential(HRSCredentials hrsCredential) {
		this.hrsCredential = hrsCredential;
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
