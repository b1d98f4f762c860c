/*
 * Holds a private and a company list of HRSMyHRSHotelReservationProfile entries that Simple XML
 * fills from a response body, alongside the fields HRSResponse carries. The no-argument
 * constructor goes through the mask constructor so both lists start as empty ArrayLists, and the
 * setters reject null, so readers can loop over either list without first checking for null.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationProfile;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Default;

/**
 * With required = false, an element absent from the XML does not fail the parse and the field
 * keeps the value the constructor gave it.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationProfilesResponse extends HRSResponse {

	public /* synthetic */ HRSMyHRSHotelReservationProfilesResponse(List privateMyHRSHotelReservationProfiles, List companyMyHRSHotelReservationProfiles, int mask, DefaultConstructorMarker marker) {
		// Bit 1 of mask replaces the private list with a new empty ArrayList and bit 2 the company
		// list; mask 3 from the no-argument constructor empties both.
		this((mask & 1) != 0 ? new ArrayList() : privateMyHRSHotelReservationProfiles, (mask & 2) != 0 ? new ArrayList() : companyMyHRSHotelReservationProfiles);
	}

	/**
	 * Returns the held list itself rather than a copy, so a caller that changes it changes this
	 * response.
	 */
	public final List<HRSMyHRSHotelReservationProfile> getCompanyMyHRSHotelReservationProfiles() {
		return companyMyHRSHotelReservationProfiles;
	}

	public final List<HRSMyHRSHotelReservationProfile> getPrivateMyHRSHotelReservationProfiles() {
		return privateMyHRSHotelReservationProfiles;
	}

	public final void setCompanyMyHRSHotelReservationProfiles(List<HRSMyHRSHotelReservationProfile> profiles) {
		Intrinsics.checkNotNullParameter(profiles, "<set-?>");
		companyMyHRSHotelReservationProfiles = profiles;
	}

	public final void setPrivateMyHRSHotelReservationProfiles(List<HRSMyHRSHotelReservationProfile> profiles) {
		Intrinsics.checkNotNullParameter(profiles, "<set-?>");
		privateMyHRSHotelReservationProfiles = profiles;
	}

	/**
	 * Inline means each profile appears directly under the response element as a
	 * privateMyHRSHotelReservationProfiles element, with no wrapping list element around them.
	 */
	@ElementList(entry = "privateMyHRSHotelReservationProfiles", inline = true, required = false)
	private List<HRSMyHRSHotelReservationProfile> privateMyHRSHotelReservationProfiles;
	@ElementList(entry = "companyMyHRSHotelReservationProfiles", inline = true, required = false)
	private List<HRSMyHRSHotelReservationProfile> companyMyHRSHotelReservationProfiles;

	public HRSMyHRSHotelReservationProfilesResponse(List<HRSMyHRSHotelReservationProfile> privateMyHRSHotelReservationProfiles, List<HRSMyHRSHotelReservationProfile> companyMyHRSHotelReservationProfiles) {
		super(null, null, null, null, null, 31, null);
		Intrinsics.checkNotNullParameter(privateMyHRSHotelReservationProfiles, "privateMyHRSHotelReservationProfiles");
		Intrinsics.checkNotNullParameter(companyMyHRSHotelReservationProfiles, "companyMyHRSHotelReservationProfiles");
		this.privateMyHRSHotelReservationProfiles = privateMyHRSHotelReservationProfiles;
		this.companyMyHRSHotelReservationProfiles = companyMyHRSHotelReservationProfiles;
	}

	public HRSMyHRSHotelReservationProfilesResponse() {
		this(null, null, 3, null);
	}
}
