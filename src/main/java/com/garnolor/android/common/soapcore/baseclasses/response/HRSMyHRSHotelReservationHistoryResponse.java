/*
 * Holds a private and a company list of HRSMyHRSHotelReservationHistory entries that Simple XML
 * fills from a response body, alongside the fields HRSResponse carries. The no-argument
 * constructor goes through the mask constructor so both lists start as empty ArrayLists, and the
 * setters reject null, so readers can iterate either list without a null check.
 */
package com.garnolor.android.common.soapcore.baseclasses.response;

import com.garnolor.android.common.soapcore.baseclasses.HRSMyHRSHotelReservationHistory;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Default;

/**
 * Field mapping with required = false means an element missing from the XML does not fail the
 * parse and leaves the field at the value the constructor set.
 */
@Default(required = false, value = DefaultType.FIELD)
public final class HRSMyHRSHotelReservationHistoryResponse extends HRSResponse {

	public /* synthetic */ HRSMyHRSHotelReservationHistoryResponse(List privateMyHRSHotelReservationHistory, List companyMyHRSHotelReservationHistory, int mask, DefaultConstructorMarker marker) {
		// Bit 1 of mask swaps in a new empty private list and bit 2 a new empty company list; the
		// no-argument constructor passes 3, so both start empty.
		this((mask & 1) != 0 ? new ArrayList() : privateMyHRSHotelReservationHistory, (mask & 2) != 0 ? new ArrayList() : companyMyHRSHotelReservationHistory);
	}

	/**
	 * Returns the held list itself, so changes a caller makes to it show up in this response.
	 */
	public final List<HRSMyHRSHotelReservationHistory> getCompanyMyHRSHotelReservationHistory() {
		return companyMyHRSHotelReservationHistory;
	}

	public final List<HRSMyHRSHotelReservationHistory> getPrivateMyHRSHotelReservationHistory() {
		return privateMyHRSHotelReservationHistory;
	}

	public final void setCompanyMyHRSHotelReservationHistory(List<HRSMyHRSHotelReservationHistory> history) {
		Intrinsics.checkNotNullParameter(history, "<set-?>");
		companyMyHRSHotelReservationHistory = history;
	}

	public final void setPrivateMyHRSHotelReservationHistory(List<HRSMyHRSHotelReservationHistory> history) {
		Intrinsics.checkNotNullParameter(history, "<set-?>");
		privateMyHRSHotelReservationHistory = history;
	}

	/**
	 * Inline means each entry sits directly under the response element as its own
	 * privateMyHRSHotelReservationHistory element, with no wrapping list element.
	 */
	@ElementList(entry = "privateMyHRSHotelReservationHistory", inline = true, required = false)
	private List<HRSMyHRSHotelReservationHistory> privateMyHRSHotelReservationHistory;
	@ElementList(entry = "companyMyHRSHotelReservationHistory", inline = true, required = false)
	private List<HRSMyHRSHotelReservationHistory> companyMyHRSHotelReservationHistory;

	public HRSMyHRSHotelReservationHistoryResponse(List<HRSMyHRSHotelReservationHistory> privateMyHRSHotelReservationHistory, List<HRSMyHRSHotelReservationHistory> companyMyHRSHotelReservationHistory) {
		super(null, null, null, null, null, 31, null);
		Intrinsics.checkNotNullParameter(privateMyHRSHotelReservationHistory, "privateMyHRSHotelReservationHistory");
		Intrinsics.checkNotNullParameter(companyMyHRSHotelReservationHistory, "companyMyHRSHotelReservationHistory");
		this.privateMyHRSHotelReservationHistory = privateMyHRSHotelReservationHistory;
		this.companyMyHRSHotelReservationHistory = companyMyHRSHotelReservationHistory;
	}

	public HRSMyHRSHotelReservationHistoryResponse() {
		this(null, null, 3, null);
	}
}
