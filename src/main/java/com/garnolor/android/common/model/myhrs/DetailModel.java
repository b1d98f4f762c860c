/*
 * Holds a hotel's contact and opening details: check-in and check-out times, district, email,
 * phone, a geographic position and reception hours, all as plain values with no parsing or checks.
 * The reception hours come as four From/To pairs, two for weekdays and two for weekends.
 * ReservationItem.Details reads the check-in time, check-out time and phone from it.
 */
package com.garnolor.android.common.model.myhrs;

import com.garnolor.android.common.model.GeoPositionWithCountry;

import java.io.Serializable;

public class DetailModel implements Serializable {

	/**
	 * Fixed so that Java serialization can still read stored instances after compatible field
	 * changes; changing the value makes older serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -4811178562783417111L;
	/**
	 * Shown as the check-in time by ReservationItem.Details; the string passes through unchanged,
	 * and null stays null.
	 */
	private String checkInEarliest;
	private String checkOutLatest;
	private String district;
	private String email;
	
	/**
	 * Java serialization writes every non-transient field, so writing a DetailModel whose
	 * geoPosition is set needs GeoPositionWithCountry to be serializable too.
	 */
	private GeoPositionWithCountry geoPosition;
	
	private String phone;
	/**
	 * The reception fields form two slots per day type, each a From/To pair of strings; nothing
	 * checks that a slot is complete or that From comes before To.
	 */
	private String reception1From;
	private String reception1To;
	private String reception2From;
	private String reception2To;
	/**
	 * The weekend slots use the same From/To pairing as the weekday slots above.
	 */
	private String receptionWeekend1From;
	private String receptionWeekend1To;
	private String receptionWeekend2From;
	private String receptionWeekend2To;

	public DetailModel() {
	}

	public void setReceptionWeekend2From(String receptionWeekend2From) {
		this.receptionWeekend2From = receptionWeekend2From;
	}

	public void setReceptionWeekend2To(String receptionWeekend2To) {
		this.receptionWeekend2To = receptionWeekend2To;
	}

	public String getCheckInEarliest() {
		return checkInEarliest;
	}

	public String getCheckOutLatest() {
		return checkOutLatest;
	}

	public String getDistrict() {
		return district;
	}

	public String getEmail() {
		return email;
	}

	public GeoPositionWithCountry getGeoPosition() {
		return geoPosition;
	}

	public String getPhone() {
		return phone;
	}

	public String getReception1From() {
		return reception1From;
	}

	public String getReception1To() {
		return reception1To;
	}

	public String getReception2From() {
		return reception2From;
	}

	public String getReception2To() {
		return reception2To;
	}

	public String getReceptionWeekend1From() {
		return receptionWeekend1From;
	}

	public String getReceptionWeekend1To() {
		return receptionWeekend1To;
	}

	public String getReceptionWeekend2From() {
		return receptionWeekend2From;
	}

	public String getReceptionWeekend2To() {
		return receptionWeekend2To;
	}

	public void setCheckInEarliest(String checkInEarliest) {
		this.checkInEarliest = checkInEarliest;
	}

	public void setCheckOutLatest(String checkOutLatest) {
		this.checkOutLatest = checkOutLatest;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGeoPosition(GeoPositionWithCountry geoPosition) {
		this.geoPosition = geoPosition;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setReception1From(String reception1From) {
		this.reception1From = reception1From;
	}

	public void setReception1To(String reception1To) {
		this.reception1To = reception1To;
	}

	public void setReception2From(String reception2From) {
		this.reception2From = reception2From;
	}

	public void setReception2To(String reception2To) {
		this.reception2To = reception2To;
	}

	public void setReceptionWeekend1From(String receptionWeekend1From) {
		this.receptionWeekend1From = receptionWeekend1From;
	}

	public void setReceptionWeekend1To(String receptionWeekend1To) {
		this.receptionWeekend1To = receptionWeekend1To;
	}

}
