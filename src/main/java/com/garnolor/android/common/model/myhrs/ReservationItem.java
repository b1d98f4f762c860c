package com.garnolor.android.common.model.myhrs;

import com.garnolor.android.common.util.Gsonable;

import java.util.Date;

import unnamed.DateUtils2;

/**
 * Bundles the hotel, the reservation details and the reservation summary into one list entry. The
 * natural order sorts by the end date in the summary.
 */
public class ReservationItem implements Comparable<ReservationItem>, Gsonable {
	private HotelModel hotelModel;
	private ReservationInformation reservationInformation;
	private ReservationModel reservationModel;

	/**
	 * The order is descending: an item ending 12 March sorts before one ending 10 March, and equal
	 * end dates give 0. Both items need a non-null ReservationModel whose "to" date parses,
	 * otherwise this throws.
	 */
	@Override
	public int compareTo(ReservationItem reservationItem) {
		// items with a later end date sort first
		Date endDate = DateUtils2.parseDate(reservationItem.getReservationModel().getTo());
		Date myEndDate = DateUtils2.parseIsoDateTime(reservationModel.getTo());

		if (endDate.before(myEndDate)) {
			return -1;
		} else if (myEndDate.before(endDate)) {
			return 1;
		} else {
			return 0;
		}
	}

	public HotelModel getHotelModel() {
		return hotelModel;
	}

	public ReservationInformation getReservationInformation() {
		return reservationInformation;
	}

	public ReservationModel getReservationModel() {
		return reservationModel;
	}

	public void setHotelModel(HotelModel hotelModel) {
		this.hotelModel = hotelModel;
	}

	public void setReservationInformation(ReservationInformation reservationInformation) {
		this.reservationInformation = reservationInformation;
	}

	public void setReservationModel(ReservationModel reservationModel) {
		this.reservationModel = reservationModel;
	}

}
