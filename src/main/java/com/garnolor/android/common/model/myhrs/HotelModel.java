/*
 * Describes a hotel for a reservation: address parts, chain and hotel keys, category, location id,
 * UTC offset, and lists of media, ratings and free services. Each MediaModel entry describes one
 * picture, and ReservationItem.Hotel picks the first entry marked as main. The constructor creates
 * all three lists empty. setFreeServicesList ignores null or empty input, so the free-services
 * list is never null. The media and rating setters store whatever they are given, null included.
 */
package com.garnolor.android.common.model.myhrs;

import com.garnolor.android.common.model.hoteldetail.FreeService;
import com.garnolor.android.common.util.Gsonable;

import java.util.ArrayList;

import unnamed.RatingModel;

public class HotelModel implements Gsonable {

	/**
	 * One media entry. mainMedia is a Boolean, so it may be null; ReservationItem.Hotel compares
	 * it with Boolean.TRUE, so a null value counts as not main.
	 */
	public static class MediaModel implements Gsonable {

		private String location;
		private Boolean mainMedia;
		private String mediaURL;
		private String typeValue;

		public MediaModel() {
		}

		public String getLocation() {
			return location;
		}

		public Boolean getMainMedia() {
			return mainMedia;
		}

		public String getMediaURL() {
			return mediaURL;
		}

		public String getTypeValue() {
			return typeValue;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setMainMedia(Boolean mainMedia) {
			this.mainMedia = mainMedia;
		}

		public void setMediaURL(String mediaURL) {
			this.mediaURL = mediaURL;
		}

		public void setTypeValue(String typeValue) {
			this.typeValue = typeValue;
		}

		
	}
	/**
	 * Boxed, so an unset category reads as null rather than 0.
	 */
	private Integer category;
	private String city;
	private String conichiVenueId;
	private String country;
	private String district;
	private ArrayList<FreeService> freeServicesList;

	private String hotelChain;
	private String hotelChainKey;
	private String hotelKey;
	private String hotelName;
	private Integer locationId;
	private ArrayList<MediaModel> mediaList;
	private String postalCode;
	private ArrayList<RatingModel> ratingModelList;
	private String region;

	private String street;
	/**
	 * Boxed like category; null means the offset was never set.
	 */
	private Integer utcOffset;

	/**
	 * Creating the lists here lets callers iterate the getters' results without a null check,
	 * until a setter replaces a list with null.
	 */
	public HotelModel() {
		mediaList = new ArrayList<MediaModel>();
		ratingModelList = new ArrayList<RatingModel>();
		freeServicesList = new ArrayList<FreeService>();
	}

	public void setHotelKey(String hotelKey) {
		this.hotelKey = hotelKey;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setLocationId(Integer locationId) {
		this.locationId = locationId;
	}

	/**
	 * Stores the list by reference and accepts null. ReservationItem.Hotel.getMainMediaUrl checks
	 * for null before scanning the list.
	 */
	public void setMediaList(ArrayList<MediaModel> mediaList) {
		this.mediaList = mediaList;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * Same effect as assignRatingModels: the given list replaces the current one, and later
	 * changes the caller makes to that list show through this model.
	 */
	public void setRatingModelList(ArrayList<RatingModel> ratingModelList) {
		this.ratingModelList = ratingModelList;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setUtcOffset(Integer utcOffset) {
		this.utcOffset = utcOffset;
	}

	/**
	 * Another way to replace the rating list by reference, with no checks.
	 */
	public void assignRatingModels(ArrayList<RatingModel> ratingModelList) {
		this.ratingModelList = ratingModelList;
	}

	public Integer getCategory() {
		return category;
	}

	public String getCity() {
		return city;
	}

	public String getConichiVenueId() {
		return conichiVenueId;
	}

	public String getCountry() {
		return country;
	}

	public String getDistrict() {
		return district;
	}

	/**
	 * Returns the live list, so a caller adding or removing entries changes this model.
	 */
	public ArrayList<FreeService> getFreeServicesList() {
		return freeServicesList;
	}

	public String getHotelChain() {
		return hotelChain;
	}

	public String getHotelChainKey() {
		return hotelChainKey;
	}

	public String getHotelKey() {
		return hotelKey;
	}

	public String getHotelName() {
		return hotelName;
	}

	public Integer getLocationId() {
		return locationId;
	}

	/**
	 * Returns the live list; ReservationItem.Hotel scans it in order for the main picture.
	 */
	public ArrayList<MediaModel> getMediaList() {
		return mediaList;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public ArrayList<RatingModel> getRatingModelList() {
		return ratingModelList;
	}

	public String getRegion() {
		return region;
	}

	public String getStreet() {
		return street;
	}

	public Integer getUtcOffset() {
		return utcOffset;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConichiVenueId(String conichiVenueId) {
		this.conichiVenueId = conichiVenueId;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setFreeServicesList(ArrayList<FreeService> freeServicesList) {
		// Null or empty input keeps the previous list. For example, passing an empty list right
		// after construction leaves the constructor's empty list in place, so this field is never
		// null.
		if(freeServicesList!=null && freeServicesList.size()>0)
			this.freeServicesList = freeServicesList;
	}

	public void setHotelChain(String hotelChain) {
		this.hotelChain = hotelChain;
	}

	public void setHotelChainKey(String hotelChainKey) {
		this.hotelChainKey = hotelChainKey;
	}
}
