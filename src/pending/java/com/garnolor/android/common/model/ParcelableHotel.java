package com.garnolor.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FavoriteHotel;

@SuppressWarnings("UnusedDeclaration")
public class ParcelableHotel implements FavoriteHotel, Parcelable {

	public final String name;
	public final String hotelId;
	public final String city;
	public final String country;
	public final String postalCode;
	public final String address;
	public final String imageUrl;
	public final int starRating;
	public final int reviewCount;
	public final double distance;
	public final String description;
	/**
	 * Boxed so that "no rank" can be null; the Parcel code keeps that null by going through
	 * writeSerializable.
	 */
	public final Integer rank;
	public final String currency;
	public final String detailUrl;

	@Override
	public String getPostalCode() {
		return postalCode;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getCountry() {
		return country;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getHotelId() {
		return hotelId;
	}

	@Override
	public int getStarRating() {
		return starRating;
	}

	@Override
	public Integer getRank() {
		return rank;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public double getDistance() {
		return distance;
	}

	@Override
	public int getReviewCount() {
		return reviewCount;
	}

	@Override
	public String getCurrency() {
		return currency;
	}

	@Override
	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String getDetailUrl() {
		return detailUrl;
	}

	/**
	 * Mutable collector for the constructor arguments. Only some fields have chained setters;
	 * description, rank, currency and detailUrl are set through the public fields, and anything
	 * left alone becomes null or zero in build().
	 */
	public static class Builder {
		public String name;
		public String hotelId;
		public String city;
		public String country;
		public String postalCode;
		public String address;
		public String imageUrl;
		public int starRating;
		public int reviewCount;
		public double distance;
		public String description;
		public Integer rank;
		public String currency;
		public String detailUrl;

		public ParcelableHotel build() {
			return new ParcelableHotel(name, hotelId, city, country, postalCode, address,
					imageUrl, starRating, reviewCount, distance, description, rank, currency,
					detailUrl);
		}

		public Builder setDistance(double distance) {
			this.distance = distance;
			return this;
		}

		public Builder setStarRating(int starRating) {
			this.starRating = starRating;
			return this;
		}

		public Builder setCountry(String country) {
			this.country = country;
			return this;
		}

		public Builder setPostalCode(String postalCode) {
			this.postalCode = postalCode;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setHotelId(String hotelId) {
			this.hotelId = hotelId;
			return this;
		}

		public Builder setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		public Builder setAddress(String address) {
			this.address = address;
			return this;
		}

		public Builder setCity(String city) {
			this.city = city;
			return this;
		}

		public Builder setReviewCount(int reviewCount) {
			this.reviewCount = reviewCount;
			return this;
		}
	}

	/**
	 * Takes a snapshot of every getter on the source, so later changes to that object are not seen
	 * here.
	 */
	public ParcelableHotel(FavoriteHotel favorite) {
		this.name = favorite.getName();
		this.hotelId = favorite.getHotelId();
		this.city = favorite.getCity();
		this.country = favorite.getCountry();
		this.postalCode = favorite.getPostalCode();
		this.address = favorite.getAddress();
		this.imageUrl = favorite.getImageUrl();
		this.starRating = favorite.getStarRating();
		this.reviewCount = favorite.getReviewCount();
		this.distance = favorite.getDistance();
		this.description = favorite.getDescription();
		this.rank = favorite.getRank();
		this.currency = favorite.getCurrency();
		this.detailUrl = favorite.getDetailUrl();
	}

	public ParcelableHotel(String name, String hotelId, String city, String country,
	                       String postalCode,
	                       String address, String imageUrl, int starRating, int reviewCount,
	                       double distance, String description, Integer rank, String currency, String detailUrl) {
		this.name = name;
		this.hotelId = hotelId;
		this.city = city;
		this.country = country;
		this.postalCode = postalCode;
		this.address = address;
		this.imageUrl = imageUrl;
		this.starRating = starRating;
		this.reviewCount = reviewCount;
		this.distance = distance;
		this.description = description;
		this.rank = rank;
		this.currency = currency;
		this.detailUrl = detailUrl;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
	 * a field in one place without the other shifts every later value and mixes up the data.
	 */
	public ParcelableHotel(Parcel in) {
		this.name = in.readString();
		this.hotelId = in.readString();
		this.city = in.readString();
		this.country = in.readString();
		this.postalCode = in.readString();
		this.address = in.readString();
		this.imageUrl = in.readString();
		this.starRating = in.readInt();
		this.reviewCount = in.readInt();
		this.distance = in.readDouble();
		this.description = in.readString();
		// Matches writeSerializable below; a plain readInt could not bring back a null rank.
		this.rank = (Integer) in.readSerializable();
		this.currency = in.readString();
		this.detailUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Keep this order in step with the Parcel constructor above; the flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.name);
		parcel.writeString(this.hotelId);
		parcel.writeString(this.city);
		parcel.writeString(this.country);
		parcel.writeString(this.postalCode);
		parcel.writeString(this.address);
		parcel.writeString(this.imageUrl);
		parcel.writeInt(this.starRating);
		parcel.writeInt(this.reviewCount);
		parcel.writeDouble(this.distance);
		parcel.writeString(this.description);
		parcel.writeSerializable(this.rank);
		parcel.writeString(this.currency);
		parcel.writeString(this.detailUrl);
	}

	public static final Parcelable.Creator<ParcelableHotel> CREATOR
			= new Parcelable.Creator<ParcelableHotel>() {
		@Override
		public ParcelableHotel createFromParcel(Parcel in) {
			return new ParcelableHotel(in);
		}

		@Override
		public ParcelableHotel[] newArray(int size) {
			return new ParcelableHotel[size];
		}
	};
}
