/*
 * Joins a hotel, its reservation information and its reservation model into one item that sorts by
 * end date, with later ends first. getStay, getProcess and getHotel each build a new view object.
 * The views are inner classes that read the outer item's fields on every call, so they reflect
 * later changes to those fields. The views and getGuestName dereference reservationInformation,
 * reservationModel and hotelModel without null checks, so all three must be set first.
 */
package com.garnolor.android.common.model.myhrs;

import com.garnolor.android.common.util.Gsonable;

import java.util.Date;

import unnamed.DateUtils2;

public class ReservationItem implements Comparable<ReservationItem>, Gsonable {
	private HotelModel hotelModel;
	private ReservationInformation reservationInformation;
	private ReservationModel reservationModel;

	@Override
	public int compareTo(ReservationItem reservationItem) {
		// items with a later end date sort first
		Date endDate = DateUtils2.parseDate(reservationItem.getReservationModel().getTo());
		// Both end dates are parsed from ReservationModel.getTo on every comparison. Example: if
		// this item ends on the 12th and the other on the 10th, endDate.before(myEndDate) is true,
		// so -1 is returned and this item comes first.
		Date myEndDate = DateUtils2.parseDate(reservationModel.getTo());

		if (endDate.before(myEndDate)) {
			return -1;
		} else if (myEndDate.before(endDate)) {
			return 1;
		} else {
			// Equal end dates compare as 0; Collections.sort is stable, so such items keep their
			// previous order.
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

	/** The stay: arrival and the details the arrival notification shows. */
	public Stay getStay() {
		return new Stay();
	}

	/** The booking process: its status, key and number. */
	public Process getProcess() {
		return new Process();
	}

	/**
	 * A view for the hotel's name, city, address, phone and main picture.
	 */
	public Hotel getHotel() {
		return new Hotel();
	}

	/** The orderer's first and last name. */
	public String getGuestName() {
		ReservationInformation.OrdererModel orderer = reservationInformation.getOrderer();
		// Example: "Anna" and "Berg" give "Anna Berg"; an empty first name gives " Berg", which
		// trim turns into "Berg". A missing orderer returns null.
		return orderer == null ? null : (orderer.getFirstName() + " " + orderer.getLastName()).trim();
	}

	public final class Stay {

		public Arrival getArrival() {
			return new Arrival();
		}

		public Details getDetails() {
			return new Details();
		}
	}

	public final class Arrival {

		public Date getDate() {
			// The same start date that Details.getArrivalDate returns.
			return reservationInformation.getDates().getStartDate();
		}
	}

	public final class Details {

		public Date getArrivalDate() {
			return reservationInformation.getDates().getStartDate();
		}

		public Date getDepartureDate() {
			return reservationInformation.getDates().getEndDate();
		}

		public String getCheckInTime() {
			// Null when the reservation has no DetailModel.
			return reservationInformation.getDetailModel() == null ? null : reservationInformation.getDetailModel().getCheckInEarliest();
		}

		public String getCheckOutTime() {
			return reservationInformation.getDetailModel() == null ? null : reservationInformation.getDetailModel().getCheckOutLatest();
		}

		public int getRoomCount() {
			// One per RoomDetailModel in the list; a duplicate added through addRoomReservation is
			// not counted twice.
			return reservationInformation.getRoomReservations().size();
		}

		/** Whole nights between arrival and departure, e.g. 2 from the 10th to the 12th. */
		public int getNightCount() {
			// Rounding rather than truncating keeps a daylight-saving shift from losing a night:
			// 47 hours gives 47/24 ≈ 1.96, which rounds to 2.
			return (int) Math.round((getDepartureDate().getTime() - getArrivalDate().getTime()) / 86400000d);
		}

		/** The guests named in all rooms. */
		public int getAdultCount() {
			int count = 0;
			for (RoomDetailModel room : reservationInformation.getRoomReservations()) {
				// A room with a null guest list adds 0.
				count += room.getGuests() == null ? 0 : room.getGuests().size();
			}
			return count;
		}

		/** The reservation keeps no children. */
		public int getChildCount() {
			return 0;
		}

		/** The customer's gross total with its currency, e.g. "180.50 EUR". */
		public String getTotalPrice() {
			ReservationInformation.PricingModel pricing = reservationInformation.getPricing();
			// Locale.US forces a dot as the decimal separator on any device, and %.2f pads to two
			// decimals, so 180.5 becomes "180.50".
			return pricing == null ? null : String.format(java.util.Locale.US, "%.2f %s", pricing.getTotalPriceCustomerGross(), pricing.getCurrencyCustomer());
		}
	}

	public final class Process {

		public String getStatus() {
			return reservationModel.getStatus();
		}

		public String getProcessKey() {
			return reservationModel.getReservationProcessKey();
		}

		public String getProcessNumber() {
			// Comes from ReservationInformation's reservation key, not from the model's process
			// key.
			return reservationInformation.getReservationKey();
		}
	}

	public final class Hotel {

		/** The URL of the hotel's main picture, null without one. */
		public String getMainMediaUrl() {
			if (hotelModel.getMediaList() != null) {
				// The first entry marked TRUE wins, even if later entries are marked too.
				for (HotelModel.MediaModel media : hotelModel.getMediaList()) {
					if (Boolean.TRUE.equals(media.getMainMedia())) {
						return media.getMediaURL();
					}
				}
			}
			return null;
		}

		public String getName() {
			return hotelModel.getHotelName();
		}

		public String getCity() {
			return hotelModel.getCity();
		}

		/** Street, postal code and city, e.g. "Main St 1, 10115 Berlin". */
		public String getAddress() {
			return hotelModel.getStreet() + ", " + hotelModel.getPostalCode() + " " + hotelModel.getCity();
		}

		public String getPhone() {
			// Null when the reservation has no DetailModel, as with the check-in time.
			return reservationInformation.getDetailModel() == null ? null : reservationInformation.getDetailModel().getPhone();
		}
	}

}
