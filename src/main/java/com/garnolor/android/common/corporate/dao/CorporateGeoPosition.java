/*
 * Holds a latitude and longitude as nullable Doubles that can be changed after construction and
 * are compared and hashed by value. The no-argument constructor goes through the masked
 * constructor with both bits set, so both coordinates start null and are filled later through the
 * setters. equals and hashCode read the same two fields, so two positions that are equal also hash
 * alike.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CorporateGeoPosition implements Gsonable, Serializable {

	/**
	 * Java serialization checks this id when reading a stream, so changing it makes data written
	 * with 1L unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private Double latitude;

	private Double longitude;

	public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

	public CorporateGeoPosition(final Double latitude, final Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public final Double getLatitude() {
		return this.latitude;
	}

	public final Double getLongitude() {
		return this.longitude;
	}

	// Bits in mask select which arguments fall back to their default (null)
	public CorporateGeoPosition(Double latitude, Double longitude, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : latitude, (mask & 2) != 0 ? null : longitude);
	}

	public final void setLatitude(final Double latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(final Double longitude) {
		this.longitude = longitude;
	}

	public CorporateGeoPosition() {
		// Mask 3 is binary 11, which sets both bits, so both coordinates become null whatever
		// values are passed.
		this((Double)null, (Double)null, 3, (DefaultConstructorMarker)null);
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof CorporateGeoPosition)) {
			return false;
		} else {
			CorporateGeoPosition position = (CorporateGeoPosition)other;
			// Intrinsics.areEqual counts two nulls as equal and otherwise calls Double.equals, so
			// NaN matches NaN and 0.0 does not match -0.0, unlike ==.
			if(!Intrinsics.areEqual(this.latitude, position.latitude)) {
				return false;
			} else if(!Intrinsics.areEqual(this.longitude, position.longitude)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int hashCode() {
		// The hash is 31 times the latitude hash plus the longitude hash, with null counting as 0;
		// with both null the result is 0.
		int longitudeHash = 0;
		int result;
		if(this.latitude != null) {
			result = this.latitude.hashCode();
		} else {
			result = 0;
		}

		result *= 31;
		if(this.longitude != null) {
			longitudeHash = this.longitude.hashCode();
		}

		return result + longitudeHash;
	}

	@Override
	public String toString() {
		Double latitude = this.latitude;
		Double longitude = this.longitude;
		return "CorporateGeoPosition(latitude=" + latitude + ", longitude=" + longitude + ")";
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
