/*
 * Carries a hotel's address, location, media, rating and time-zone data between Android components
 * as an immutable value that implements FavoriteHotel. It can be built in three ways: from any
 * FavoriteHotel, through the all-argument constructor, which the Builder feeds, or from a Parcel.
 * writeToParcel and the Parcel constructor must handle the fourteen fields in exactly the same
 * order and with matching types, because a Parcel holds no field names. CREATOR is how the
 * platform calls the Parcel constructor when it unparcels.
 */
package com.garnolor.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FavoriteHotel;

@SuppressWarnings("UnusedDeclaration")
public class ParcelableHotel implements FavoriteHotel, Parcelable {
	public final String hotelKey;
	public final String hotelName;
	public final String street;
	public final String postalCode;
	public final String city;
	public final String district;
	public final String region;
	public final String iso3Country;
	/**
	 * Boxed so that a missing location can be null, unlike the primitive fields, which default to
	 * zero.
	 */
	public final Integer locationId;
	public final String mainMediaUrl;
	public final int category;
	public final double averageRating;
	public final int utcOffset;
	public final String conichiVenueId;

	@Override
	public String getHotelKey() {
		return hotelKey;
	}

	@Override
	public String getHotelName() {
		return hotelName;
	}

	@Override
	public String getStreet() {
		return street;
	}

	@Override
	public String getPostalCode() {
		return postalCode;
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getDistrict() {
		return district;
	}

	@Override
	public String getRegion() {
		return region;
	}

	@Override
	public String getIso3Country() {
		return iso3Country;
	}

	@Override
	public Integer getLocationId() {
		return locationId;
	}

	@Override
	public String getMainMediaUrl() {
		return mainMediaUrl;
	}

	@Override
	public int getCategory() {
		return category;
	}

	@Override
	public double getAverageRating() {
		return averageRating;
	}

	@Override
	public int getUtcOffset() {
		return utcOffset;
	}

	@Override
	public String getConichiVenueId() {
		return conichiVenueId;
	}

	/**
	 * Mutable collector for the constructor arguments; anything left alone becomes null or zero in
	 * build().
	 */
	public static class Builder {
		public String hotelKey;
		public String hotelName;
		public String street;
		public String postalCode;
		public String city;
		public String district;
		public String region;
		public String iso3Country;
		public Integer locationId;
		public String mainMediaUrl;
		public int category;
		public double averageRating;
		public int utcOffset;
		public String conichiVenueId;

		/**
		 * Each call builds a new hotel from the current field values, so one builder can be
		 * changed and reused without affecting hotels already built.
		 */
		public ParcelableHotel build() {
			return new ParcelableHotel(hotelKey, hotelName, street, postalCode, city, district, region, iso3Country, locationId, mainMediaUrl, category, averageRating, utcOffset, conichiVenueId);
		}

		/**
		 * Each setter returns the same builder so calls can be chained, e.g. new
		 * Builder().setHotelKey(k).setCategory(4).build() leaves every other field null or zero.
		 */
		public Builder setHotelKey(String hotelKey) {
			this.hotelKey = hotelKey;
			return this;
		}

		public Builder setHotelName(String hotelName) {
			this.hotelName = hotelName;
			return this;
		}

		public Builder setStreet(String street) {
			this.street = street;
			return this;
		}

		public Builder setPostalCode(String postalCode) {
			this.postalCode = postalCode;
			return this;
		}

		public Builder setCity(String city) {
			this.city = city;
			return this;
		}

		public Builder setDistrict(String district) {
			this.district = district;
			return this;
		}

		public Builder setRegion(String region) {
			this.region = region;
			return this;
		}

		public Builder setIso3Country(String iso3Country) {
			this.iso3Country = iso3Country;
			return this;
		}

		public Builder setLocationId(Integer locationId) {
			this.locationId = locationId;
			return this;
		}

		public Builder setMainMediaUrl(String mainMediaUrl) {
			this.mainMediaUrl = mainMediaUrl;
			return this;
		}

		public Builder setCategory(int category) {
			this.category = category;
			return this;
		}

		public Builder setAverageRating(double averageRating) {
			this.averageRating = averageRating;
			return this;
		}

		public Builder setUtcOffset(int utcOffset) {
			this.utcOffset = utcOffset;
			return this;
		}

		public Builder setConichiVenueId(String conichiVenueId) {
			this.conichiVenueId = conichiVenueId;
			return this;
		}
	}

	/**
	 * Reads every getter once, so the result is a snapshot that later changes to the source do not
	 * reach. A null argument throws NullPointerException on the first call.
	 */
	public ParcelableHotel(FavoriteHotel favorite) {
		this.hotelKey = favorite.getHotelKey();
		this.hotelName = favorite.getHotelName();
		this.street = favorite.getStreet();
		this.postalCode = favorite.getPostalCode();
		this.city = favorite.getCity();
		this.district = favorite.getDistrict();
		this.region = favorite.getRegion();
		this.iso3Country = favorite.getIso3Country();
		this.locationId = favorite.getLocationId();
		this.mainMediaUrl = favorite.getMainMediaUrl();
		this.category = favorite.getCategory();
		this.averageRating = favorite.getAverageRating();
		this.utcOffset = favorite.getUtcOffset();
		this.conichiVenueId = favorite.getConichiVenueId();
	}

	public ParcelableHotel(String hotelKey, String hotelName, String street, String postalCode, String city, String district, String region, String iso3Country, Integer locationId, String mainMediaUrl, int category, double averageRating, int utcOffset, String conichiVenueId) {
		this.hotelKey = hotelKey;
		this.hotelName = hotelName;
		this.street = street;
		this.postalCode = postalCode;
		this.city = city;
		this.district = district;
		this.region = region;
		this.iso3Country = iso3Country;
		this.locationId = locationId;
		this.mainMediaUrl = mainMediaUrl;
		this.category = category;
		this.averageRating = averageRating;
		this.utcOffset = utcOffset;
		this.conichiVenueId = conichiVenueId;
	}

	/**
	 * Reads values in the same sequence that writeToParcel writes them. Reordering either side
	 * shifts every later value into the wrong field.
	 */
	public ParcelableHotel(Parcel in) {
		this.hotelKey = in.readString();
		this.hotelName = in.readString();
		this.street = in.readString();
		this.postalCode = in.readString();
		this.city = in.readString();
		this.district = in.readString();
		this.region = in.readString();
		this.iso3Country = in.readString();
		// The Integer went in through writeSerializable, so a null written out comes back null,
		// and the cast turns the Serializable back into an Integer.
		this.locationId = (Integer) in.readSerializable();
		this.mainMediaUrl = in.readString();
		this.category = in.readInt();
		this.averageRating = in.readDouble();
		this.utcOffset = in.readInt();
		this.conichiVenueId = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.hotelKey);
		parcel.writeString(this.hotelName);
		parcel.writeString(this.street);
		parcel.writeString(this.postalCode);
		parcel.writeString(this.city);
		parcel.writeString(this.district);
		parcel.writeString(this.region);
		parcel.writeString(this.iso3Country);
		// Written as a Serializable and not with writeInt, which would have to unbox the Integer
		// and so could not carry null.
		parcel.writeSerializable(this.locationId);
		parcel.writeString(this.mainMediaUrl);
		parcel.writeInt(this.category);
		parcel.writeDouble(this.averageRating);
		parcel.writeInt(this.utcOffset);
		parcel.writeString(this.conichiVenueId);
	}

	/**
	 * The platform finds this field by its name, so it has to stay public, static and called
	 * CREATOR.
	 */
	public static final Parcelable.Creator<ParcelableHotel> CREATOR
			= new Parcelable.Creator<ParcelableHotel>() {
		@Override
		public ParcelableHotel createFromParcel(Parcel in) {
			return new ParcelableHotel(in);
		}

		@Override
		public ParcelableHotel[] newArray(int size) {
			// Returns an array of nulls, which the platform fills when it unparcels arrays or
			// lists of hotels.
			return new ParcelableHotel[size];
		}
	};
}
