/*
 * Holds one saved booking profile: the orderer, the guest list, a billing address, payment card
 * data, free-text and predefined reservation wishes, confirmation contacts and corporate booking
 * fields. Apart from the copy() methods, the class only stores and returns values, with no checks
 * or derived state. The three flags are public fields, and the methods of the same meaning read
 * and write those same fields. copy() gives a snapshot with its own guest list and its own
 * predefined-wishes list, but it shares the custom booking attribute list with the source.
 */
package com.garnolor.android.common.model;

import com.garnolor.android.common.corporate.model.CustomBookingAttributeValueModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MyHrsReservationProfile implements Serializable {
	/**
	 * Java serialization checks this value, so changing it makes earlier serialized profiles fail
	 * to deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = 23747239742L;
	@SuppressWarnings("UnusedDeclaration")
	public static class Guest implements Serializable {
		public static final long serialVersionUID = 23747239742L;

		private String firstName;
		private String lastName;

		/**
		 * The names are immutable Strings, so copying the references gives a guest that can be
		 * edited without touching this one.
		 */
		public Guest copy() {
			Guest copy = new Guest();
			copy.firstName = this.firstName;
			copy.lastName = this.lastName;
			return copy;
		}

		public String getFirstName() {
			return firstName;
		}

		public String getLastName() {
			return lastName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}
	}

	private int id;
	
	/**
	 * isDefaultProfile() and setIsDefaultProfile() read and write this same field, so direct field
	 * access and the methods always agree.
	 */
	public boolean isDefaultProfile;
	public boolean isCompanyProfile;
	/** Set when the profile was edited on the device and still has to reach the account. */
	public boolean isChanged;

	private String profileName;

	private String ordererFirstName;
	private String ordererLastName;
	private String ordererEmail;
	private String ordererPhone;

	/**
	 * Starts empty so copy() and getGuests() have a list to work on before any setGuests call.
	 */
	private ArrayList<Guest> guests = new ArrayList<Guest>();

	private String billingFirstName;
	private String billingLastName;
	private String billingCompany;
	private String billingCity;
	private String billingStreet;
	private String billingZip;
	private String billingCountry;

	private String ccNumber;
	private String ccType;
	private String ccHolder;
	private String ccValidUntil;
	private String ccToken;

	private String reservationWishes;

	/**
	 * Starts empty for the same reason as guests, since copy() builds a new list from it.
	 */
	private ArrayList<String> predefinedReservationWishes = new ArrayList<String>();

	private String confirmationSmsNumber;
	private String confirmationEmailAddress;
	/**
	 * Stored as given and never worked out from ccNumber or ccToken here, so whoever sets the card
	 * fields must also keep this flag in step.
	 */
	private boolean hasCcData;
	private String ccKey;
	private String costCenterId;
	private String mainCustomerKey;
	/**
	 * Has no initializer, so it stays null until setCustomBookingAttributeValueModels is called.
	 */
	private ArrayList<CustomBookingAttributeValueModel> customBookingAttributeValueModels;

	public String getProfileName() {
		return profileName;
	}

	public String getReservationWishes() {
		return reservationWishes;
	}

	public boolean isCompanyProfile() {
		return isCompanyProfile;
	}

	public boolean isDefaultProfile() {
		return isDefaultProfile;
	}

	public boolean hasCcData() {
		return hasCcData;
	}

	public void setBillingCity(String billingCity) {
		this.billingCity = billingCity;
	}

	public void setBillingCompany(String billingCompany) {
		this.billingCompany = billingCompany;
	}

	public void setBillingCountry(String billingCountry) {
		this.billingCountry = billingCountry;
	}

	public void setBillingFirstName(String billingFirstName) {
		this.billingFirstName = billingFirstName;
	}

	public void setBillingLastName(String billingLastName) {
		this.billingLastName = billingLastName;
	}

	public void setBillingStreet(String billingStreet) {
		this.billingStreet = billingStreet;
	}

	public void setBillingZip(String billingZip) {
		this.billingZip = billingZip;
	}

	public void setCcHolder(String ccHolder) {
		this.ccHolder = ccHolder;
	}

	public void setCcKey(String ccKey) {
		this.ccKey = ccKey;
	}

	public void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
	}

	public void setCcToken(String ccToken) {
		this.ccToken = ccToken;
	}

	public void setCcType(String ccType) {
		this.ccType = ccType;
	}

	public void setCcValidUntil(String ccValidUntil) {
		this.ccValidUntil = ccValidUntil;
	}

	public void setIsCompanyProfile(boolean companyProfile) {
		isCompanyProfile = companyProfile;
	}

	public void setConfirmationEmailAddress(String confirmationEmailAddress) {
		this.confirmationEmailAddress = confirmationEmailAddress;
	}

	public void setConfirmationSmsNumber(String confirmationSmsNumber) {
		this.confirmationSmsNumber = confirmationSmsNumber;
	}

	public void setCostCenterId(String costCenterId) {
		this.costCenterId = costCenterId;
	}

	public void setCustomBookingAttributeValueModels(ArrayList<CustomBookingAttributeValueModel>
			                                                 customBookingAttributeValueModels) {
		this.customBookingAttributeValueModels = customBookingAttributeValueModels;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to that list show up in
	 * this profile.
	 */
	public void setGuests(ArrayList<Guest> guests) {
		this.guests = guests;
	}

	public void setHasCcData(boolean hasCcData) {
		this.hasCcData = hasCcData;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setChanged(boolean changed) {
		this.isChanged = changed;
	}

	/**
	 * Field values are copied one by one and isChanged is not among them, so a new copy starts
	 * with isChanged false. Strings and primitives can be assigned directly. Only the guest list
	 * and the predefined-wishes list get new containers.
	 */
	public MyHrsReservationProfile copy() {
		MyHrsReservationProfile copy = new MyHrsReservationProfile();
		copy.isDefaultProfile = this.isDefaultProfile;
		copy.id = this.id;

		copy.profileName = this.profileName;
		copy.ordererFirstName = this.ordererFirstName;
		copy.ordererLastName = this.ordererLastName;
		copy.ordererEmail = this.ordererEmail;
		copy.ordererPhone = this.ordererPhone;

		// Each guest is copied on its own, so renaming a guest in the copy leaves the source
		// profile's guest unchanged.
		for (Guest guest : guests) {
			copy.guests.add(guest.copy());
		}


		copy.billingFirstName = this.billingFirstName;
		copy.billingLastName = this.billingLastName;
		copy.billingCompany = this.billingCompany;
		copy.billingCity = this.billingCity;
		copy.billingStreet = this.billingStreet;
		copy.billingZip = this.billingZip;
		copy.billingCountry = this.billingCountry;

		copy.ccNumber = this.ccNumber;
		copy.ccType = this.ccType;
		copy.ccHolder = this.ccHolder;
		copy.ccValidUntil = this.ccValidUntil;
		copy.ccToken = this.ccToken;

		copy.reservationWishes = this.reservationWishes;
		// A new list holding the same immutable Strings, so adding or removing wishes on the copy
		// does not change the source.
		copy.predefinedReservationWishes = new ArrayList<String>(this.predefinedReservationWishes);

		copy.confirmationSmsNumber = this.confirmationSmsNumber;
		copy.confirmationEmailAddress = this.confirmationEmailAddress;
		copy.hasCcData = this.hasCcData;
		copy.ccKey = this.ccKey;
		copy.costCenterId = this.costCenterId;

		copy.isCompanyProfile = this.isCompanyProfile;
		copy.mainCustomerKey = this.mainCustomerKey;
		// This one list is shared: a change through either profile's getter is seen by both.
		copy.customBookingAttributeValueModels = this.customBookingAttributeValueModels;

		return copy;
	}

	public void setIsDefaultProfile(boolean isDefaultProfile) {
		this.isDefaultProfile = isDefaultProfile;
	}

	public String getBillingCity() {
		return billingCity;
	}

	public void setMainCustomerKey(String mainCustomerKey){
		this.mainCustomerKey = mainCustomerKey;
	}


	public String getBillingCompany() {
		return billingCompany;
	}

	public void setOrdererEmail(String ordererEmail){
		this.ordererEmail = ordererEmail;
	}

	public String getBillingCountry() {
		return billingCountry;
	}

	public void setOrdererFirstName(String ordererFirstName) {
		this.ordererFirstName = ordererFirstName;
	}

	public String getBillingFirstName() {
		return billingFirstName;
	}

	public void setOrdererLastName(String ordererLastName) {
		this.ordererLastName = ordererLastName;
	}

	public String getBillingLastName() {
		return billingLastName;
	}

	public void setOrdererPhone(String ordererPhone){
		this.ordererPhone = ordererPhone;
	}

	public String getBillingStreet() {
		return billingStreet;
	}

	/**
	 * Stores the reference, so the caller and this profile work on the same list.
	 */
	public void setPredefinedReservationWishes(ArrayList<String> predefinedReservationWishes) {
		this.predefinedReservationWishes = predefinedReservationWishes;
	}

	public String getBillingZip() {
		return billingZip;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getCcHolder() {
		return ccHolder;
	}

	public void setReservationWishes(String reservationWishes) {
		this.reservationWishes = reservationWishes;
	}

	public String getCcKey() {
		return ccKey;
	}

	public String getCcNumber() {
		return ccNumber;
	}

	public String getCcToken() {
		return ccToken;
	}

	public String getCcType() {
		return ccType;
	}

	public String getCcValidUntil() {
		return ccValidUntil;
	}

	public String getConfirmationEmailAddress() {
		return confirmationEmailAddress;
	}

	public String getConfirmationSmsNumber() {
		return confirmationSmsNumber;
	}

	public String getCostCenterId() {
		return costCenterId;
	}

	public ArrayList<CustomBookingAttributeValueModel> getCustomBookingAttributeValueModels() {
		return customBookingAttributeValueModels;
	}

	/**
	 * Returns the live list and not a copy, so adding or removing guests through it changes this
	 * profile.
	 */
	public ArrayList<Guest> getGuests() {
		return guests;
	}

	public int getId() {
		return id;
	}

	public String getMainCustomerKey() {
		return mainCustomerKey;
	}

	public String getOrdererEmail() {
		return ordererEmail;
	}

	public String getOrdererFirstName() {
		return ordererFirstName;
	}

	public String getOrdererLastName() {
		return ordererLastName;
	}

	public String getOrdererPhone() {
		return ordererPhone;
	}

	/**
	 * Also the live list: changes made through it go straight into the profile.
	 */
	public ArrayList<String> getPredefinedReservationWishes() {
		return predefinedReservationWishes;
	}
}
