/*
 * Holds the data of one hotel in a search result as mutable fields behind getters and setters,
 * several of which implement the FavoriteHotel interface. An instance can be duplicated in three
 * ways. The copy constructor assigns each field from another instance. Java serialization works on
 * the fields under a fixed serialVersionUID. The Parcelable path writes every field in
 * writeToParcel and reads it back in the same order in the Parcel constructor. Some fields start
 * with non-zero defaults (price label, distance, coordinates, breakfast clarity) that the
 * no-argument constructor keeps until a setter runs, and since the class is abstract, instances
 * come only from subclasses.
 */
package com.garnolor.android.common.searchresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.model.Price;

import java.io.Serializable;

import unnamed.FavoriteHotel;

/**
 * A field added here has to be handled in the copy constructor, writeToParcel and the Parcel
 * constructor alike, or copied and unparcelled instances come out with its default instead of its
 * value.
 */
public abstract class BaseSearchResultHotelModel implements FavoriteHotel, Serializable, Parcelable {

	/**
	 * Kept constant so serialized instances stay readable after compatible changes; changing it
	 * makes earlier serialized forms fail with InvalidClassException on deserialization.
	 */
	private static final long serialVersionUID = -8037916031931690049L;

	private String hotelName;
	private double averageRating;
	private int ratingsCount;
	private int recommendationRatePercent;
	private Price avgSingleRoomPrice;
	private Price avgDoubleRoomPrice;
	private Price avgBreakfastPrice;
	private Price totalPrice;
	private double priceWithBreakfast;
	/**
	 * Starts as an empty string rather than null, so a fresh instance never returns null from
	 * getBreakfastTypeId until the setter is given null.
	 */
	private String breakfastTypeId = "";
	private int category;
	/**
	 * The default 13 lies outside 1 to 3, so a fresh instance reports hasSpecialPriceLabel() as
	 * false.
	 */
	private int priceLabelId = 13;
	private double rebateValue;
	private int recommendationIndex;
	/**
	 * Stays -1 until setDistanceToTargetLocationInMeters runs, and both the copy constructor and
	 * the Parcel path carry that -1 over, so callers see -1 rather than 0 for a distance that was
	 * never set.
	 */
	private int distanceToTargetLocationInMeters = -1;
	private boolean hasSingleRoomOffers;
	private boolean hasDoubleRoomOffers;
	private String mainMediaUrl;
	private String hotelKey;
	private Price averageRoomPrice;
	private boolean isFavorite;
	private boolean isTopQualitySeal;
	private boolean hasParking;
	private boolean hasRestaurant;
	private boolean wellnessHotel;
	private boolean noSmokingRoom;
	/**
	 * NaN marks a coordinate that was never set; hasLocation tests for it, whereas a 0.0 default
	 * would be indistinguishable from a real position on the equator or prime meridian.
	 */
	private float latitude = Float.NaN;
	private float longitude = Float.NaN;
	private String city;
	private String street;
	private String district;
	private String region;
	private String postalcode;
	private int utcOffset;
	/**
	 * Boxed so it can be null, which is why the Parcel path uses writeValue and readValue for it
	 * instead of writeInt and readInt.
	 */
	private Integer locationId;
	private String iso3Country;
	private String conichiVenueId;
	private boolean promoHotel;
	private String crsType;
	/**
	 * Unlike the other flags this one starts true and keeps that value through the no-argument
	 * constructor.
	 */
	private boolean breakfastPricesFullyClear = true;
	private boolean creditCardReservationOnly;
	private Price mostExpensiveRoomPrice;
	private String hotelChain;
	private String hotelChainKey;
	private double breakfastPrice;
	private boolean isFlexOffer;
	private CleanAndSafeStatus cleanAndSafeStatus;
	private GreenStayStatus greenStayStatus;
	private boolean isBusinessPackagePrime;
	private boolean hasPayNowOffer;
	private boolean hasPayAtPropertyOffer;
	private double avgSingleRoomHotelPrice;
	private double avgDoubleRoomHotelPrice;
	private boolean showNoVacantStatus;


	@Override
	public String getHotelName() {
		return hotelName;
	}

	@Override
	public double getAverageRating() {
		return averageRating;
	}

	public Price getAvgSingleRoomPrice() {
		return avgSingleRoomPrice;
	}

	public Price getAvgDoubleRoomPrice() {
		return avgDoubleRoomPrice;
	}

	public Price getAvgBreakfastPrice() {
		return avgBreakfastPrice;
	}

	public Price getTotalPrice() {
		return totalPrice;
	}

	public double getPriceWithBreakfast() {
		return priceWithBreakfast;
	}

	public String getBreakfastTypeId() {
		return breakfastTypeId;
	}

	@Override
	public int getCategory() {
		return category;
	}

	public int getPriceLabelId() {
		return priceLabelId;
	}

	public int getRecommendationIndex() {
		return recommendationIndex;
	}

	public int getDistanceToTargetLocationInMeters() {
		return distanceToTargetLocationInMeters;
	}

	public boolean getHasDoubleRoomOffers() {
		return hasDoubleRoomOffers;
	}

	public boolean getHasSingleRoomOffers() {
		return hasSingleRoomOffers;
	}

	@Override
	public String getMainMediaUrl() {
		return mainMediaUrl;
	}

	@Override
	public String getHotelKey() {
		return hotelKey;
	}

	public Price getAverageRoomPrice() {
		return averageRoomPrice;
	}

	public boolean getIsFavorite() {
		return isFavorite;
	}

	public boolean getTopQualitySeal() {
		return isTopQualitySeal;
	}

	public boolean getHasParking() {
		return hasParking;
	}

	public boolean getHasRestaurant() {
		return hasRestaurant;
	}

	public boolean getWellnessHotel() {
		return wellnessHotel;
	}

	public boolean getNoSmokingRoom() {
		return noSmokingRoom;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	/**
	 * Both coordinates must be set: latitude 48.1 with longitude still NaN gives false, and
	 * setting either back to NaN makes it false again.
	 */
	public boolean hasLocation() {
		return !Float.isNaN(latitude) && !Float.isNaN(longitude);
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getStreet() {
		return street;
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
	public String getPostalCode() {
		return postalcode;
	}

	@Override
	public int getUtcOffset() {
		return utcOffset;
	}

	@Override
	public Integer getLocationId() {
		return locationId;
	}

	/**
	 * Returns the same field as getIso3Country, so both accessors always agree.
	 */
	public String getCountryCode() {
		return iso3Country;
	}

	@Override
	public String getIso3Country() {
		return iso3Country;
	}

	@Override
	public String getConichiVenueId() {
		return conichiVenueId;
	}

	public boolean getPromoHotel() {
		return promoHotel;
	}

	public boolean getBreakfastPricesFullyClear() {
		return breakfastPricesFullyClear;
	}

	public String getHotelChain() {
		return hotelChain;
	}

	public String getHotelChainKey() {
		return hotelChainKey;
	}
	
	public CleanAndSafeStatus getCleanAndSafeStatus() {
		return cleanAndSafeStatus;
	}

	public GreenStayStatus getGreenStayStatus() {
		return greenStayStatus;
	}

	public boolean getBusinessPackagePrime() { return isBusinessPackagePrime; }

	public boolean getHasPayNowOffer() {
		return hasPayNowOffer;
	}

	public boolean getHasPayAtPropertyOffer() {
		return hasPayAtPropertyOffer;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setAverageRating(double averageRating) {
		this.averageRating = averageRating;
	}

	public void setRatingsCount(int ratingsCount) {
		this.ratingsCount = ratingsCount;
	}

	/**
	 * A null argument leaves the previous percent in place; otherwise intValue truncates toward
	 * zero, so 87.9 is stored as 87 and -0.5 as 0.
	 */
	public void setRecommendationRatePercent(Double recommendationRate) {
		if (recommendationRate != null) {
			this.recommendationRatePercent = recommendationRate.intValue();
		}
	}

	public void setAvgSingleRoomPrice(Price avgSingleRoomPrice) {
		this.avgSingleRoomPrice = avgSingleRoomPrice;
	}

	public void setAvgDoubleRoomPrice(Price avgDoubleRoomPrice) {
		this.avgDoubleRoomPrice = avgDoubleRoomPrice;
	}

	public void setAvgBreakfastPrice(Price avgBreakfastPrice) {
		this.avgBreakfastPrice = avgBreakfastPrice;
	}

	public void setTotalPrice(Price totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setPriceWithBreakfast(double priceWithBreakfast) {
		this.priceWithBreakfast = priceWithBreakfast;
	}

	public void setBreakfastTypeId(String breakfastTypeId) {
		this.breakfastTypeId = breakfastTypeId;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	/**
	 * Any int is accepted; only 1, 2 and 3 make hasSpecialPriceLabel return true.
	 */
	public void setPriceLabelId(int priceLabelId) {
		this.priceLabelId = priceLabelId;
	}

	public void setRebateValue(double rebateValue) {
		this.rebateValue = rebateValue;
	}

	public void setRecommendationIndex(int recommendationIndex) {
		this.recommendationIndex = recommendationIndex;
	}

	public void setDistanceToTargetLocationInMeters(int distanceToTargetLocationInMeters) {
		this.distanceToTargetLocationInMeters = distanceToTargetLocationInMeters;
	}

	public void setHasSingleRoomOffers(boolean hasSingleRoomOffers) {
		this.hasSingleRoomOffers = hasSingleRoomOffers;
	}

	/**
	 * Same value as getHasSingleRoomOffers, offered under a second name.
	 */
	public boolean hasSingleRoomOffer() {
		return getHasSingleRoomOffers();
	}

	/**
	 * Same value as getHasDoubleRoomOffers, offered under a second name.
	 */
	public boolean hasDoubleRoomOffer() {
		return getHasDoubleRoomOffers();
	}

	public void setHasDoubleRoomOffers(boolean hasDoubleRoomOffers) {
		this.hasDoubleRoomOffers = hasDoubleRoomOffers;
	}

	public void setMainMediaUrl(String mainMediaUrl) {
		this.mainMediaUrl = mainMediaUrl;
	}

	public void setHotelKey(String hotelKey) {
		this.hotelKey = hotelKey;
	}

	public void setAverageRoomPrice(Price averageRoomPrice) {
		this.averageRoomPrice = averageRoomPrice;
	}

	public void setFavorite(boolean favorite) {
		isFavorite = favorite;
	}

	public void setTopQualitySeal(boolean topQualitySeal) {
		isTopQualitySeal = topQualitySeal;
	}

	public void setHasParking(boolean hasParking) {
		this.hasParking = hasParking;
	}

	public void setHasRestaurant(boolean hasRestaurant) {
		this.hasRestaurant = hasRestaurant;
	}

	public void setWellnessHotel(boolean wellnessHotel) {
		this.wellnessHotel = wellnessHotel;
	}

	public void setNoSmokingRoom(boolean noSmokingRoom) {
		this.noSmokingRoom = noSmokingRoom;
	}

	/**
	 * Passing Float.NaN here, to either coordinate, makes hasLocation return false.
	 */
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public void setUtcOffset(int utcOffset) {
		this.utcOffset = utcOffset;
	}

	public void setLocationId(Integer locationId) {
		this.locationId = locationId;
	}

	public void setIso3Country(String iso3Country) {
		this.iso3Country = iso3Country;
	}

	public void setConichiVenueId(String conichiVenueId) {
		this.conichiVenueId = conichiVenueId;
	}

	public void setPromoHotel(boolean promoHotel) {
		this.promoHotel = promoHotel;
	}

	public void setCrsType(String crsType) {
		this.crsType = crsType;
	}

	public void setBreakfastPricesFullyClear(boolean breakfastPricesFullyClear) {
		this.breakfastPricesFullyClear = breakfastPricesFullyClear;
	}

	public void setCreditCardReservationOnly(boolean creditCardReservationOnly) {
		this.creditCardReservationOnly = creditCardReservationOnly;
	}

	/**
	 * Only label ids 1, 2 and 3 count as special; the default 13, 0 and any other id give false.
	 */
	public boolean hasSpecialPriceLabel() {
		return getPriceLabelId() == 2 || getPriceLabelId() == 1 || getPriceLabelId() == 3;
	}

	public Price getMostExpensiveRoomPrice() {
		return mostExpensiveRoomPrice;
	}

	public void setMostExpensiveRoomPrice(Price mostExpensiveRoomPrice) {
		this.mostExpensiveRoomPrice = mostExpensiveRoomPrice;
	}

	public void setHotelChain(String hotelChain) {
		this.hotelChain = hotelChain;
	}

	public void setHotelChainKey(String hotelChainKey) {
		this.hotelChainKey = hotelChainKey;
	}

	public void setBreakfastPrice(double breakfastPrice) {
		this.breakfastPrice = breakfastPrice;
	}

	public void setFlexOffer(boolean flexOffer) {
		isFlexOffer = flexOffer;
	}
	
	public void setCleanAndSafeStatus(CleanAndSafeStatus cleanAndSafeStatus) {
		this.cleanAndSafeStatus = cleanAndSafeStatus;
	}

	public void setGreenStayStatus(GreenStayStatus greenStayStatus) {
		this.greenStayStatus = greenStayStatus;
	}

	public boolean getIsFlexOffer() {
		return isFlexOffer;
	}

	public void setBusinessPackagePrime(boolean isBusinessPackagePrime) { this.isBusinessPackagePrime = isBusinessPackagePrime; }

	public void setHasPayNowOffer(boolean hasPayNowOffer) {
		this.hasPayNowOffer = hasPayNowOffer;
	}

	public void setHasPayAtPropertyOffer(boolean hasPayAtPropertyOffer) {
		this.hasPayAtPropertyOffer = hasPayAtPropertyOffer;
	}

	public void setAvgSingleRoomHotelPrice(double avgSingleRoomHotelPrice) {
		this.avgSingleRoomHotelPrice = avgSingleRoomHotelPrice;
	}

	public void setAvgDoubleRoomHotelPrice(double avgDoubleRoomHotelPrice) {
		this.avgDoubleRoomHotelPrice = avgDoubleRoomHotelPrice;
	}

	public boolean getShowNoVacantStatus() {
		return showNoVacantStatus;
	}

	public void setShowNoVacantStatus(boolean showNoVacantStatus) {
		this.showNoVacantStatus = showNoVacantStatus;
	}

	/**
	 * Leaves each field at its declared default, including NaN coordinates, distance -1 and label
	 * 13.
	 */
	public BaseSearchResultHotelModel() {

	}

	/**
	 * Shallow copy: Price, CleanAndSafeStatus and GreenStayStatus references are shared with the
	 * source, so a change made to such an object through one instance shows through the other,
	 * while primitives and strings are copied by value. A null argument throws
	 * NullPointerException at the first field read.
	 */
	public BaseSearchResultHotelModel(BaseSearchResultHotelModel baseSearchResultHotelModel) {
		hotelName = baseSearchResultHotelModel.hotelName;
		averageRating = baseSearchResultHotelModel.averageRating;
		ratingsCount = baseSearchResultHotelModel.ratingsCount;
		recommendationRatePercent = baseSearchResultHotelModel.recommendationRatePercent;
		avgSingleRoomPrice = baseSearchResultHotelModel.avgSingleRoomPrice;
		avgDoubleRoomPrice = baseSearchResultHotelModel.avgDoubleRoomPrice;
		avgBreakfastPrice = baseSearchResultHotelModel.avgBreakfastPrice;
		totalPrice = baseSearchResultHotelModel.totalPrice;
		mostExpensiveRoomPrice = baseSearchResultHotelModel.mostExpensiveRoomPrice;
		priceWithBreakfast = baseSearchResultHotelModel.priceWithBreakfast;
		breakfastPricesFullyClear = baseSearchResultHotelModel.breakfastPricesFullyClear;
		breakfastTypeId = baseSearchResultHotelModel.breakfastTypeId;
		category = baseSearchResultHotelModel.category;
		priceLabelId = baseSearchResultHotelModel.priceLabelId;
		rebateValue = baseSearchResultHotelModel.rebateValue;
		recommendationIndex = baseSearchResultHotelModel.recommendationIndex;
		distanceToTargetLocationInMeters = baseSearchResultHotelModel.distanceToTargetLocationInMeters;
		hasSingleRoomOffers = baseSearchResultHotelModel.hasSingleRoomOffers;
		hasDoubleRoomOffers = baseSearchResultHotelModel.hasDoubleRoomOffers;
		mainMediaUrl = baseSearchResultHotelModel.mainMediaUrl;
		hotelKey = baseSearchResultHotelModel.hotelKey;
		averageRoomPrice = baseSearchResultHotelModel.averageRoomPrice;
		isFavorite = baseSearchResultHotelModel.isFavorite;
		isTopQualitySeal = baseSearchResultHotelModel.isTopQualitySeal;
		hasRestaurant = baseSearchResultHotelModel.hasRestaurant;
		hasParking = baseSearchResultHotelModel.hasParking;
		noSmokingRoom = baseSearchResultHotelModel.noSmokingRoom;
		wellnessHotel = baseSearchResultHotelModel.wellnessHotel;
		latitude = baseSearchResultHotelModel.latitude;
		longitude = baseSearchResultHotelModel.longitude;
		city = baseSearchResultHotelModel.city;
		street = baseSearchResultHotelModel.street;
		district = baseSearchResultHotelModel.district;
		region = baseSearchResultHotelModel.region;
		postalcode = baseSearchResultHotelModel.postalcode;
		utcOffset = baseSearchResultHotelModel.utcOffset;
		locationId = baseSearchResultHotelModel.locationId;
		iso3Country = baseSearchResultHotelModel.iso3Country;
		conichiVenueId = baseSearchResultHotelModel.conichiVenueId;
		promoHotel = baseSearchResultHotelModel.promoHotel;
		crsType = baseSearchResultHotelModel.crsType;
		creditCardReservationOnly = baseSearchResultHotelModel.creditCardReservationOnly;
		hotelChain = baseSearchResultHotelModel.hotelChain;
		hotelChainKey = baseSearchResultHotelModel.hotelChainKey;
		breakfastPrice = baseSearchResultHotelModel.breakfastPrice;
		isFlexOffer = baseSearchResultHotelModel.isFlexOffer;
		cleanAndSafeStatus = baseSearchResultHotelModel.cleanAndSafeStatus;
		greenStayStatus = baseSearchResultHotelModel.greenStayStatus;
		isBusinessPackagePrime = baseSearchResultHotelModel.isBusinessPackagePrime;
		hasPayAtPropertyOffer = baseSearchResultHotelModel.hasPayAtPropertyOffer;
		hasPayNowOffer = baseSearchResultHotelModel.hasPayNowOffer;
		avgSingleRoomHotelPrice = baseSearchResultHotelModel.avgSingleRoomHotelPrice;
		avgDoubleRoomHotelPrice = baseSearchResultHotelModel.avgDoubleRoomHotelPrice;
		showNoVacantStatus = baseSearchResultHotelModel.showNoVacantStatus;
	}

	@Override
	public int describeContents() {
		// Returns 0, declaring that the parcelled data holds no special objects such as file
		// descriptors.
		return 0;
	}

	/**
	 * Writes the fields in a fixed sequence that the Parcel constructor reads back one by one. A
	 * Parcel carries no field names, so the two sequences must stay aligned exactly; inserting,
	 * removing or reordering a write on one side only makes every later read decode the wrong
	 * bytes as the wrong types.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hotelName);
		dest.writeDouble(averageRating);
		dest.writeInt(ratingsCount);
		dest.writeInt(recommendationRatePercent);
		// writeSerializable runs Java serialization on each Price and also accepts null, which
		// reads back as null.
		dest.writeSerializable(avgSingleRoomPrice);
		dest.writeSerializable(avgDoubleRoomPrice);
		dest.writeSerializable(avgBreakfastPrice);
		dest.writeSerializable(totalPrice);
		dest.writeDouble(priceWithBreakfast);
		// writeString accepts null, so a breakfastTypeId set to null comes back as null rather
		// than the empty default.
		dest.writeString(breakfastTypeId);
		dest.writeInt(category);
		dest.writeInt(priceLabelId);
		dest.writeDouble(rebateValue);
		dest.writeInt(recommendationIndex);
		dest.writeInt(distanceToTargetLocationInMeters);
		// Each boolean is stored as one byte, 1 or 0, and read back with readByte() != 0.
		dest.writeByte(hasSingleRoomOffers ? (byte) 1 : (byte) 0);
		dest.writeByte(hasDoubleRoomOffers ? (byte) 1 : (byte) 0);
		dest.writeString(mainMediaUrl);
		dest.writeString(hotelKey);
		dest.writeSerializable(averageRoomPrice);
		dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
		dest.writeByte(isTopQualitySeal ? (byte) 1 : (byte) 0);
		dest.writeByte(hasParking ? (byte) 1 : (byte) 0);
		dest.writeByte(hasRestaurant ? (byte) 1 : (byte) 0);
		dest.writeByte(wellnessHotel ? (byte) 1 : (byte) 0);
		dest.writeByte(noSmokingRoom ? (byte) 1 : (byte) 0);
		// Floats are written raw, so NaN coordinates survive the round trip and hasLocation gives
		// the same answer after unparcelling.
		dest.writeFloat(latitude);
		dest.writeFloat(longitude);
		dest.writeString(city);
		dest.writeString(street);
		dest.writeString(district);
		dest.writeString(region);
		dest.writeString(postalcode);
		dest.writeInt(utcOffset);
		// writeValue writes a type tag before the value, so a null locationId round-trips;
		// writeInt would need unboxing and throw on null.
		dest.writeValue(locationId);
		dest.writeString(iso3Country);
		dest.writeString(conichiVenueId);
		dest.writeByte(promoHotel ? (byte) 1 : (byte) 0);
		dest.writeString(crsType);
		dest.writeByte(breakfastPricesFullyClear ? (byte) 1 : (byte) 0);
		dest.writeByte(creditCardReservationOnly ? (byte) 1 : (byte) 0);
		dest.writeSerializable(mostExpensiveRoomPrice);
		dest.writeString(hotelChain);
		dest.writeString(hotelChainKey);
		dest.writeDouble(breakfastPrice);
		dest.writeByte(isFlexOffer ? (byte) 1 : (byte) 0);
		// writeParcelable writes the object's class name and contents, or a null marker, so an
		// absent status comes back as null.
		dest.writeParcelable(cleanAndSafeStatus, flags);
		dest.writeParcelable(greenStayStatus, flags);
		dest.writeByte(isBusinessPackagePrime ? (byte) 1 : (byte) 0);
		dest.writeByte(hasPayAtPropertyOffer ? (byte) 1 : (byte) 0);
		dest.writeByte(hasPayNowOffer ? (byte) 1 : (byte) 0);
		dest.writeDouble(avgSingleRoomHotelPrice);
		dest.writeDouble(avgDoubleRoomHotelPrice);
		// The last field written is the last one read; a new field goes at the end of both this
		// method and the Parcel constructor.
		dest.writeByte(showNoVacantStatus ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads fields in exactly writeToParcel's order, overwriting every declared default, so NaN
	 * coordinates or distance -1 survive only if the writing instance held them.
	 */
	public BaseSearchResultHotelModel(Parcel in) {
		hotelName = in.readString();
		averageRating = in.readDouble();
		ratingsCount = in.readInt();
		recommendationRatePercent = in.readInt();
		avgSingleRoomPrice = (Price) in.readSerializable();
		avgDoubleRoomPrice = (Price) in.readSerializable();
		avgBreakfastPrice = (Price) in.readSerializable();
		totalPrice = (Price) in.readSerializable();
		priceWithBreakfast = in.readDouble();
		breakfastTypeId = in.readString();
		category = in.readInt();
		priceLabelId = in.readInt();
		rebateValue = in.readDouble();
		recommendationIndex = in.readInt();
		distanceToTargetLocationInMeters = in.readInt();
		hasSingleRoomOffers = in.readByte() != 0;
		hasDoubleRoomOffers = in.readByte() != 0;
		mainMediaUrl = in.readString();
		hotelKey = in.readString();
		averageRoomPrice = (Price) in.readSerializable();
		isFavorite = in.readByte() != 0;
		isTopQualitySeal = in.readByte() != 0;
		hasParking = in.readByte() != 0;
		hasRestaurant = in.readByte() != 0;
		wellnessHotel = in.readByte() != 0;
		noSmokingRoom = in.readByte() != 0;
		latitude = in.readFloat();
		longitude = in.readFloat();
		city = in.readString();
		street = in.readString();
		district = in.readString();
		region = in.readString();
		postalcode = in.readString();
		utcOffset = in.readInt();
		// The cast holds because writeValue was given an Integer or null; the class loader is what
		// readValue uses to rebuild the value.
		locationId = (Integer) in.readValue(Integer.class.getClassLoader());
		iso3Country = in.readString();
		conichiVenueId = in.readString();
		promoHotel = in.readByte() != 0;
		crsType = in.readString();
		breakfastPricesFullyClear = in.readByte() != 0;
		creditCardReservationOnly = in.readByte() != 0;
		mostExpensiveRoomPrice = (Price) in.readSerializable();
		hotelChain = in.readString();
		hotelChainKey = in.readString();
		breakfastPrice = in.readDouble();
		isFlexOffer = in.readByte() != 0;
		// Each status is read with its own class's loader so readParcelable can locate that type
		// when reconstructing it.
		cleanAndSafeStatus = in.readParcelable(CleanAndSafeStatus.class.getClassLoader());
		greenStayStatus = in.readParcelable(GreenStayStatus.class.getClassLoader());
		isBusinessPackagePrime = in.readByte() != 0;
		hasPayAtPropertyOffer = in.readByte() != 0;
		hasPayNowOffer = in.readByte() != 0;
		avgSingleRoomHotelPrice = in.readDouble();
		avgDoubleRoomHotelPrice = in.readDouble();
		showNoVacantStatus = in.readByte() != 0;
	}

}
