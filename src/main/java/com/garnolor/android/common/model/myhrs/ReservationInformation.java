/*
 * Bundles one reservation: orderer, billing address, credit card, bonus card, dates, pricing,
 * notifications, hotel details and room reservations. Each nested type holds one part as plain
 * values. The constructor starts the notification and room lists empty. getCreditCard hides a card
 * whose fields are all empty and returns null instead. ReservationItem reads the dates, pricing,
 * detail model, orderer and rooms through its views. Only setHotelKey, setRoomReservations and
 * setWishes return this for chaining.
 */
package com.garnolor.android.common.model.myhrs;

import android.text.TextUtils;

import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.util.Gsonable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReservationInformation implements Gsonable {

	/**
	 * The billing address as separate strings; none of the fields is checked or required.
	 */
	public static class BillingAddressModel implements Gsonable {

		private String city;
		private String company;
		private String firstName;
		private String iso3country;
		private String lastName;
		private String postalCode;
		private String street;

		public BillingAddressModel() {
		}

		public String getCity() {
			return city;
		}

		public String getCompany() {
			return company;
		}

		public String getFirstName() {
			return firstName;
		}

		public String getIso3country() {
			return iso3country;
		}

		public String getLastName() {
			return lastName;
		}

		public String getPostalCode() {
			return postalCode;
		}

		public String getStreet() {
			return street;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public void setIso3country(String iso3country) {
			this.iso3country = iso3country;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}

		public void setPostalCode(String postalCode) {
			this.postalCode = postalCode;
		}

		public void setStreet(String street) {
			this.street = street;
		}

	}

	/**
	 * All four card fields are strings. hasCreditCard treats the card as present when any one of
	 * them is non-empty, and nothing checks their format.
	 */
	public static class CreditCardModel implements Gsonable {

		private String cardHolder;
		private String number;
		private String organisationValue;
		private String valid;

		public CreditCardModel() {
		}

		public String getCardHolder() {
			return cardHolder;
		}

		public String getNumber() {
			return number;
		}

		public String getOrganisationValue() {
			return organisationValue;
		}

		public String getValid() {
			return valid;
		}

		public void setCardHolder(String cardHolder) {
			this.cardHolder = cardHolder;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setOrganisationValue(String organisationValue) {
			this.organisationValue = organisationValue;
		}

		public void setValid(String valid) {
			this.valid = valid;
		}

	}

	/**
	 * One notification target: an address string paired with a type string.
	 */
	public static class CustomerNotification implements Gsonable {

		private String address;
		private String type;

		public CustomerNotification() {
		}

		public String getAddress() {
			return address;
		}

		public String getType() {
			return type;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * bookingDate is kept as a string, while the stay dates are Date objects.
	 * ReservationItem.Details reads startDate and endDate without null checks, so both must be set
	 * before those getters run.
	 */
	public static class DatesModel implements Gsonable {
		private String bookingDate;
		private Date endDate;
		private Date startDate;

		public DatesModel() {
		}

		public String getBookingDate() {
			return bookingDate;
		}

		public Date getEndDate() {
			return endDate;
		}

		public Date getStartDate() {
			return startDate;
		}

		public void setBookingDate(String bookingDate) {
			this.bookingDate = bookingDate;
		}

		public void setEndDate(Date endDate) {
			this.endDate = endDate;
		}

		public void setStartDate(Date startDate) {
			this.startDate = startDate;
		}

	}

	public static class OrdererModel implements Gsonable {

		private String email;
		private String firstName;
		private String lastName;
		private String telephone;

		public OrdererModel() {
		}

		public String getEmail() {
			return email;
		}

		public String getFirstName() {
			return firstName;
		}

		public String getTelephone() {
			return telephone;
		}

		public String getLastName() {
			return lastName;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}

	}

	/**
	 * The four totals default to 0.0, so an unset price reads as zero rather than null.
	 * ReservationItem.Details formats the customer gross total together with the customer
	 * currency.
	 */
	public static class PricingModel implements Gsonable {

		private String currencyCustomer;
		private String currencyHotel;
		private double totalPriceCustomerGross = 0.0;
		private double totalPriceCustomerNet = 0.0;
		private double totalPriceHotelGross = 0.0;
		private double totalPriceHotelNet = 0.0;

		public PricingModel() {

		}

		public String getCurrencyCustomer() {
			return currencyCustomer;
		}

		public String getCurrencyHotel() {
			return currencyHotel;
		}

		public double getTotalPriceCustomerGross() {
			return totalPriceCustomerGross;
		}

		public double getTotalPriceHotelGross() {
			return totalPriceHotelGross;
		}

		public double getTotalPriceHotelNet() {
			return totalPriceHotelNet;
		}

		public void setCurrencyCustomer(String currencyCustomer) {
			this.currencyCustomer = currencyCustomer;
		}

		public void setCurrencyHotel(String currencyHotel) {
			this.currencyHotel = currencyHotel;
		}

		public void setTotalPriceCustomerGross(double totalPriceCustomerGross) {
			this.totalPriceCustomerGross = totalPriceCustomerGross;
		}

		public void setTotalPriceCustomerNet(double totalPriceCustomerNet) {
			this.totalPriceCustomerNet = totalPriceCustomerNet;
		}

		public void setTotalPriceHotelGross(double totalPriceHotelGross) {
			this.totalPriceHotelGross = totalPriceHotelGross;
		}

		public void setTotalPriceHotelNet(double totalPriceHotelNet) {
			this.totalPriceHotelNet = totalPriceHotelNet;
		}

	}

	private BillingAddressModel billingAddress;

	private BonusCard bonusCard;
	/**
	 * Kept apart from bonusCard; nothing here ties the flag to whether a card is set.
	 */
	private boolean bonusCardEnabled;
	private CreditCardModel creditCard;

	private String customerKey;

	/**
	 * Starts empty; setCustomerNotification may replace it with null.
	 */
	private List<CustomerNotification> customerNotification;
	private DatesModel dates;
	private DetailModel detailModel;
	private boolean guaranteedReservationOnly;
	private String hotelKey;
	private OrdererModel orderer;
	private String paymentMode;

	private PricingModel pricing;

	private String reservationKey;
	private String reservationMode;
	/**
	 * Declared as List, but setRoomReservations only accepts an ArrayList.
	 */
	private List<RoomDetailModel> roomReservations;
	private String wishes;

	public ReservationInformation() {
		customerNotification = new ArrayList<CustomerNotification>();
		roomReservations = new ArrayList<RoomDetailModel>();
	}

	public void setDetailModel(DetailModel detailModel) {
		this.detailModel = detailModel;
	}

	public void setGuaranteedReservationOnly(boolean guaranteedReservationOnly) {
		this.guaranteedReservationOnly = guaranteedReservationOnly;
	}

	/**
	 * Returns this so that calls can be chained, as with setRoomReservations and setWishes.
	 */
	public ReservationInformation setHotelKey(String hotelKey) {
		this.hotelKey = hotelKey;
		return this;
	}

	public void setOrderer(OrdererModel orderer) {
		this.orderer = orderer;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setPricing(PricingModel pricing) {
		this.pricing = pricing;
	}

	public void setReservationKey(String reservationKey) {
		this.reservationKey = reservationKey;
	}

	public void setReservationMode(String reservationMode) {
		this.reservationMode = reservationMode;
	}

	/**
	 * Replaces the list by reference. After setting null, addRoomReservation and
	 * ReservationItem.Details.getRoomCount throw NullPointerException.
	 */
	public ReservationInformation setRoomReservations(ArrayList<RoomDetailModel> roomReservations) {
		this.roomReservations = roomReservations;
		return this;
	}

	public ReservationInformation setWishes(String wishes) {
		this.wishes = wishes;
		return this;
	}

	/**
	 * Skips an entry already in the list, judged by RoomDetailModel's equals, and otherwise
	 * appends it at the end. Adding the same object twice leaves one entry.
	 */
	public void addRoomReservation(RoomDetailModel rdm) {
		if (!roomReservations.contains(rdm)) {
			roomReservations.add(rdm);
		}
	}

	/**
	 * False for a null card. Otherwise true if any field is non-empty: a card holding only a
	 * holder name counts as present. TextUtils.isEmpty treats both null and "" as empty, but a
	 * single space counts as content.
	 */
	public final boolean hasCreditCard() {
		return creditCard == null ? false : (!TextUtils.isEmpty(creditCard.getNumber())
				|| !TextUtils.isEmpty(creditCard.getCardHolder())
				|| !TextUtils.isEmpty(creditCard.getOrganisationValue()) || !TextUtils.isEmpty(creditCard.getValid()));
	}

	public BillingAddressModel getBillingAddress() {
		return billingAddress;
	}

	public BonusCard getBonusCard() {
		return bonusCard;
	}

	/**
	 * A card object whose fields are all empty reads back as null even though setCreditCard stored
	 * it, so callers must check for null.
	 */
	public CreditCardModel getCreditCard() {
		return !hasCreditCard() ? null : creditCard;
	}

	public String getCustomerKey() {
		return customerKey;
	}

	/**
	 * Returns the live list, so changes by the caller reach this object.
	 */
	public List<CustomerNotification> getCustomerNotification() {
		return customerNotification;
	}

	public DatesModel getDates() {
		return dates;
	}

	public DetailModel getDetailModel() {
		return detailModel;
	}

	public String getHotelKey() {
		return hotelKey;
	}

	public OrdererModel getOrderer() {
		return orderer;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	/** The SmartPay variant code of a credit-card booking, as SmartPayState.parseVariant reads it. */
	private String paymentVariant;

	public String getPaymentVariant() {
		return paymentVariant;
	}

	public PricingModel getPricing() {
		return pricing;
	}

	public String getReservationKey() {
		return reservationKey;
	}

	public String getReservationMode() {
		return reservationMode;
	}

	/**
	 * Returns the live list; ReservationItem counts rooms and guests from it.
	 */
	public List<RoomDetailModel> getRoomReservations() {
		return roomReservations;
	}

	public String getWishes() {
		return wishes;
	}

	public boolean isBonusCardEnabled() {
		return bonusCardEnabled;
	}

	public boolean isGuaranteedReservationOnly() {
		return guaranteedReservationOnly;
	}

	public void setBillingAddress(BillingAddressModel billingAddress) {
		this.billingAddress = billingAddress;
	}

	public void setBonusCard(BonusCard bonusCard) {
		this.bonusCard = bonusCard;
	}

	public void setBonusCardEnabled(boolean bonusCardEnabled) {
		this.bonusCardEnabled = bonusCardEnabled;
	}

	public void setCreditCard(CreditCardModel creditCard) {
		this.creditCard = creditCard;
	}

	public void setCustomerKey(String customerKey) {
		this.customerKey = customerKey;
	}

	public void setCustomerNotification(List<CustomerNotification> customerNotification) {
		this.customerNotification = customerNotification;
	}

	public void setDates(DatesModel dates) {
		this.dates = dates;
	}
}
