/*
 * Holds a language code and a country variant as two nullable Strings that can be changed after
 * construction and are compared and hashed by value. The no-argument constructor uses mask 3 in
 * the masked constructor, so both fields start null and are set afterwards. CorporateLocations
 * uses this type as a field, so its equals and hashCode feed into that class's results.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CorporateLanguage implements Gsonable, Serializable {

	/**
	 * Java serialization checks this id when reading, so a different value rejects streams written
	 * with 1L.
	 */
	private static final long serialVersionUID = 1L;

	private String iso3Language;

	private String variantISO3Country;

	public static final CorporateLanguage.Companion Companion = new CorporateLanguage.Companion((DefaultConstructorMarker)null);

	public CorporateLanguage(final String iso3Language, final String variantISO3Country) {
		this.iso3Language = iso3Language;
		this.variantISO3Country = variantISO3Country;
	}

	public final void setIso3Language(final String iso3Language) {
		this.iso3Language = iso3Language;
	}

	public final void setVariantISO3Country(final String variantISO3Country) {
		this.variantISO3Country = variantISO3Country;
	}

	// Bits in mask select which arguments fall back to their default (null)
	public CorporateLanguage(String iso3Language, String variantISO3Country, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? null : iso3Language, (mask & 2) != 0 ? null : variantISO3Country);
	}

	public CorporateLanguage() {
		// Mask 3 sets both bits, so both fields become null and the null arguments passed here do
		// not matter.
		this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof CorporateLanguage)) {
			return false;
		} else {
			CorporateLanguage language = (CorporateLanguage)other;
			// Intrinsics.areEqual treats two nulls as equal and otherwise uses String.equals,
			// which is case-sensitive, so "deu" and "DEU" differ.
			if(!Intrinsics.areEqual(this.iso3Language, language.iso3Language)) {
				return false;
			} else if(!Intrinsics.areEqual(this.variantISO3Country, language.variantISO3Country)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int hashCode() {
		// The hash is 31 times the language hash plus the country hash, with null as 0; with only
		// the language set, it is 31 times that String's hash.
		int countryHash = 0;
		int result;
		if(this.iso3Language != null) {
			result = this.iso3Language.hashCode();
		} else {
			result = 0;
		}

		result *= 31;
		if(this.variantISO3Country != null) {
			countryHash = this.variantISO3Country.hashCode();
		}

		return result + countryHash;
	}

	@Override
	public String toString() {
		String iso3Language = this.iso3Language;
		String variantISO3Country = this.variantISO3Country;
		return "CorporateLanguage(iso3Language=" + iso3Language + ", variantISO3Country=" + variantISO3Country + ")";
	}

	/**
	 * Has no members; the static Companion field only creates one empty instance.
	 */
	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
