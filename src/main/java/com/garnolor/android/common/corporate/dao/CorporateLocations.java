/*
 * Models a location tree: each node carries naming, street and postcode, a language, a country
 * code, two Integer ids, a geo position, and two lists that hold further nodes of this same type.
 * The no-argument constructor sets all twelve mask bits, so every field starts null and is filled
 * later through the setters. equals, hashCode and toString cover all twelve fields in declaration
 * order. Through the two lists they walk nested nodes recursively, so a node reachable from its
 * own lists would make them recurse without end.
 */
package com.garnolor.android.common.corporate.dao;

import com.garnolor.android.common.util.Gsonable;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CorporateLocations implements Gsonable, Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it rejects streams written with
	 * 1L.
	 */
	private static final long serialVersionUID = 1L;

	private String companyLocationNodeType;

	private String companyLocationNodeName;

	private String companyLocationStreet;

	private String companyLocationZIP;

	private String locationName;

	/**
	 * Compared and hashed through CorporateLanguage's own value-based equals and hashCode.
	 */
	private CorporateLanguage locationLanguage;

	private String iso3Country;

	private Integer locationId;

	private Integer poiId;

	/**
	 * Compared and hashed by latitude and longitude through CorporateGeoPosition's equals and
	 * hashCode.
	 */
	private CorporateGeoPosition geoPosition;

	/**
	 * Elements are further CorporateLocations, so each child can have its own children and
	 * offices.
	 */
	private ArrayList<CorporateLocations> childCompanyLocationNodes;

	/**
	 * Same element type as the child nodes, so an office is a full location node with its own
	 * lists.
	 */
	private ArrayList<CorporateLocations> companyOffices;

	public static final CorporateLocations.Companion Companion = new CorporateLocations.Companion((DefaultConstructorMarker)null);

	/**
	 * Stores the given lists themselves rather than copies, so a caller that later changes them
	 * changes this node.
	 */
	public CorporateLocations(final String companyLocationNodeType, final String companyLocationNodeName, final String companyLocationStreet, final String companyLocationZIP, final String locationName, final CorporateLanguage locationLanguage, final String iso3Country, final Integer locationId, final Integer poiId, final CorporateGeoPosition geoPosition, final ArrayList<CorporateLocations> childCompanyLocationNodes, final ArrayList<CorporateLocations> companyOffices) {
		this.companyLocationNodeType = companyLocationNodeType;
		this.companyLocationNodeName = companyLocationNodeName;
		this.companyLocationStreet = companyLocationStreet;
		this.companyLocationZIP = companyLocationZIP;
		this.locationName = locationName;
		this.locationLanguage = locationLanguage;
		this.iso3Country = iso3Country;
		this.locationId = locationId;
		this.poiId = poiId;
		this.geoPosition = geoPosition;
		this.childCompanyLocationNodes = childCompanyLocationNodes;
		this.companyOffices = companyOffices;
	}

	/**
	 * Returns the stored list itself; adding or removing entries through it changes this node's
	 * equals and hashCode results.
	 */
	public final ArrayList<CorporateLocations> getChildCompanyLocationNodes() {
		return this.childCompanyLocationNodes;
	}

	public final String getCompanyLocationNodeName() {
		return this.companyLocationNodeName;
	}

	public final String getCompanyLocationNodeType() {
		return this.companyLocationNodeType;
	}

	public final String getCompanyLocationStreet() {
		return this.companyLocationStreet;
	}

	public final String getCompanyLocationZIP() {
		return this.companyLocationZIP;
	}

	public final ArrayList<CorporateLocations> getCompanyOffices() {
		return this.companyOffices;
	}

	public final CorporateGeoPosition getGeoPosition() {
		return this.geoPosition;
	}

	public final String getIso3Country() {
		return this.iso3Country;
	}

	public final Integer getLocationId() {
		return this.locationId;
	}

	public final String getLocationName() {
		return this.locationName;
	}

	public final Integer getPoiId() {
		return this.poiId;
	}

	public final void setChildCompanyLocationNodes(final ArrayList<CorporateLocations> childCompanyLocationNodes) {
		this.childCompanyLocationNodes = childCompanyLocationNodes;
	}

	public final void setCompanyLocationNodeName(final String companyLocationNodeName) {
		this.companyLocationNodeName = companyLocationNodeName;
	}

	public final void setCompanyLocationNodeType(final String companyLocationNodeType) {
		this.companyLocationNodeType = companyLocationNodeType;
	}

	public final void setCompanyLocationStreet(final String companyLocationStreet) {
		this.companyLocationStreet = companyLocationStreet;
	}

	public final void setCompanyLocationZIP(final String companyLocationZIP) {
		this.companyLocationZIP = companyLocationZIP;
	}

	public final void setCompanyOffices(final ArrayList<CorporateLocations> companyOffices) {
		this.companyOffices = companyOffices;
	}

	public final void setGeoPosition(final CorporateGeoPosition geoPosition) {
		this.geoPosition = geoPosition;
	}

	public final void setIso3Country(final String iso3Country) {
		this.iso3Country = iso3Country;
	}

	public final void setLocationId(final Integer locationId) {
		this.locationId = locationId;
	}

	public final void setLocationLanguage(final CorporateLanguage locationLanguage) {
		this.locationLanguage = locationLanguage;
	}

	public final void setLocationName(final String locationName) {
		this.locationName = locationName;
	}

	public final void setPoiId(final Integer poiId) {
		this.poiId = poiId;
	}

	// Bits in mask select which arguments fall back to their default (null)
	public CorporateLocations(String companyLocationNodeType, String companyLocationNodeName, String companyLocationStreet, String companyLocationZIP, String locationName, CorporateLanguage locationLanguage, String iso3Country, Integer locationId, Integer poiId, CorporateGeoPosition geoPosition, ArrayList childCompanyLocationNodes, ArrayList companyOffices, int mask, DefaultConstructorMarker marker) {
		// Parameter k, counting from 0, is controlled by bit value 2^k, from 1 for the node type
		// up to 2048 for the offices. For example, mask 5 (1 + 4) nulls only the node type and the
		// street. The last line tests == 0 with its branches swapped, which gives the same effect.
		this((mask & 1) != 0 ? null : companyLocationNodeType,
				(mask & 2) != 0 ? null : companyLocationNodeName,
				(mask & 4) != 0 ? null : companyLocationStreet,
				(mask & 8) != 0 ? null : companyLocationZIP,
				(mask & 16) != 0 ? null : locationName,
				(mask & 32) != 0 ? null : locationLanguage,
				(mask & 64) != 0 ? null : iso3Country,
				(mask & 128) != 0 ? null : locationId,
				(mask & 256) != 0 ? null : poiId,
				(mask & 512) != 0 ? null : geoPosition,
				(mask & 1024) != 0 ? null : childCompanyLocationNodes,
				(mask & 2048) == 0 ? companyOffices : null);
	}

	public CorporateLocations() {
		// 4095 is 2^12 - 1, so all twelve bits are set and every field becomes null whatever the
		// arguments are.
		this((String)null, (String)null, (String)null, (String)null, (String)null, (CorporateLanguage)null, (String)null, (Integer)null, (Integer)null, (CorporateGeoPosition)null, (ArrayList)null, (ArrayList)null, 4095, (DefaultConstructorMarker)null);
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof CorporateLocations)) {
			return false;
		} else {
			CorporateLocations locations = (CorporateLocations)other;
			// Fields are checked in declaration order and the first difference returns false;
			// Intrinsics.areEqual treats two nulls as equal.
			if(!Intrinsics.areEqual(this.companyLocationNodeType, locations.companyLocationNodeType)) {
				return false;
			} else if(!Intrinsics.areEqual(this.companyLocationNodeName, locations.companyLocationNodeName)) {
				return false;
			} else if(!Intrinsics.areEqual(this.companyLocationStreet, locations.companyLocationStreet)) {
				return false;
			} else if(!Intrinsics.areEqual(this.companyLocationZIP, locations.companyLocationZIP)) {
				return false;
			} else if(!Intrinsics.areEqual(this.locationName, locations.locationName)) {
				return false;
			} else if(!Intrinsics.areEqual(this.locationLanguage, locations.locationLanguage)) {
				return false;
			} else if(!Intrinsics.areEqual(this.iso3Country, locations.iso3Country)) {
				return false;
			} else if(!Intrinsics.areEqual(this.locationId, locations.locationId)) {
				// Integer ids are compared with equals, so equal values match even when they are
				// different Integer objects.
				return false;
			} else if(!Intrinsics.areEqual(this.poiId, locations.poiId)) {
				return false;
			} else if(!Intrinsics.areEqual(this.geoPosition, locations.geoPosition)) {
				// List comparison uses ArrayList.equals, which needs the same size and equal
				// elements in the same order, and it recurses into nested nodes.
				return false;
			} else if(!Intrinsics.areEqual(this.childCompanyLocationNodes, locations.childCompanyLocationNodes)) {
				return false;
			} else if(!Intrinsics.areEqual(this.companyOffices, locations.companyOffices)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int hashCode() {
		// Computes result = result * 31 + fieldHash over the twelve fields in equals order, with
		// null as 0 and int overflow wrapping. Each step folds the next multiply by 31 in early.
		// If only the node name is set, with hash h, the result is h * 31^10, since the name is
		// the second of twelve fields.
		int officesHash = 0;
		int result;
		if(this.companyLocationNodeType != null) {
			result = this.companyLocationNodeType.hashCode();
		} else {
			result = 0;
		}

		int fieldHash;
		if(this.companyLocationNodeName != null) {
			fieldHash = this.companyLocationNodeName.hashCode();
		} else {
			fieldHash = 0;
		}

		// Combines the node type and the name in one step, then multiplies by 31 ready for the
		// street.
		result = (result * 31 + fieldHash) * 31;
		if(this.companyLocationStreet != null) {
			fieldHash = this.companyLocationStreet.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.companyLocationZIP != null) {
			fieldHash = this.companyLocationZIP.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.locationName != null) {
			fieldHash = this.locationName.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.locationLanguage != null) {
			fieldHash = this.locationLanguage.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.iso3Country != null) {
			fieldHash = this.iso3Country.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.locationId != null) {
			fieldHash = this.locationId.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.poiId != null) {
			fieldHash = this.poiId.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.geoPosition != null) {
			fieldHash = this.geoPosition.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		// ArrayList.hashCode mixes the hashes of its elements in order, so this walks the whole
		// child subtree.
		if(this.childCompanyLocationNodes != null) {
			fieldHash = this.childCompanyLocationNodes.hashCode();
		} else {
			fieldHash = 0;
		}

		result = (result + fieldHash) * 31;
		if(this.companyOffices != null) {
			officesHash = this.companyOffices.hashCode();
		}

		// The last field is added without a multiply, which closes the polynomial.
		return result + officesHash;
	}

	@Override
	public String toString() {
		// Nested language, position and list values are printed with their own toString, so the
		// output covers the whole subtree below this node.
		String companyLocationNodeType = this.companyLocationNodeType;
		String companyLocationNodeName = this.companyLocationNodeName;
		String companyLocationStreet = this.companyLocationStreet;
		String companyLocationZIP = this.companyLocationZIP;
		String locationName = this.locationName;
		CorporateLanguage locationLanguage = this.locationLanguage;
		String iso3Country = this.iso3Country;
		Integer locationId = this.locationId;
		Integer poiId = this.poiId;
		CorporateGeoPosition geoPosition = this.geoPosition;
		ArrayList childCompanyLocationNodes = this.childCompanyLocationNodes;
		ArrayList companyOffices = this.companyOffices;
		return "CorporateLocations(companyLocationNodeType=" + companyLocationNodeType + ", companyLocationNodeName=" + companyLocationNodeName + ", companyLocationStreet=" + companyLocationStreet + ", companyLocationZIP=" + companyLocationZIP + ", locationName=" + locationName + ", locationLanguage=" + locationLanguage + ", iso3Country=" + iso3Country + ", locationId=" + locationId + ", poiId=" + poiId + ", geoPosition=" + geoPosition + ", childCompanyLocationNodes=" + childCompanyLocationNodes + ", companyOffices=" + companyOffices + ")";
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
