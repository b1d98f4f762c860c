/*
 * Holds one reservation process as sent and received: its key and password, status, from and to
 * date strings and hotel keys. ReservationItem parses the to string to sort items, and reads the
 * status and process key for its Process view.
 */
package com.garnolor.android.common.model.myhrs;

import com.garnolor.android.common.util.Gsonable;

import java.util.ArrayList;

public class ReservationModel implements Gsonable {

	/**
	 * Kept as unparsed strings; only to is parsed, by ReservationItem.compareTo through
	 * DateUtils2.parseDate.
	 */
	private String from;

	private ArrayList<String> hotelKeys;

	private String reservationProcessKey;

	private String reservationProcessPassword;

	private String status;

	private String to;

	public ReservationModel() {
	}

	public String getFrom() {
		return from;
	}

	public String getReservationProcessKey() {
		return reservationProcessKey;
	}

	public String getReservationProcessPassword() {
		return reservationProcessPassword;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Read on every comparison when ReservationItems are sorted, so it needs to be set on every
	 * item in the list.
	 */
	public String getTo() {
		return to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setHotelKeys(ArrayList<String> hotelKeys) {
		this.hotelKeys = hotelKeys;
	}

	public void setReservationProcessKey(String reservationProcessKey) {
		this.reservationProcessKey = reservationProcessKey;
	}

	public void setReservationProcessPassword(String reservationProcessPassword) {
		this.reservationProcessPassword = reservationProcessPassword;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTo(String to) {
		this.to = to;
	}



}
