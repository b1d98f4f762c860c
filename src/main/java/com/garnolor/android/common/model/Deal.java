/*
 * Mutable serializable record of one hotel deal. It covers prices and discount, hotel identity,
 * rating data, location, pictures, headline texts, free extras, two pairs of dates and a DealType
 * category. Instances start empty from the no-argument constructor and are filled through setters,
 * while the copy constructor duplicates another deal field by field. No setter validates or
 * converts its input; each one stores the given value as is.
 */
package com.garnolor.android.common.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Deal implements Serializable {
    /**
     * Pins the serialization stream version, so stored deals can be read back only by a class that
     * declares this same value.
     */
    private static final long serialVersionUID = 7183584773735695458L;
    /**
     * Prices are plain floats that default to 0.0f when never set, so an unset price cannot be
     * told apart from a zero price.
     */
    private float breakfastPrice;
    private float breakfastPriceSpecial;
    private String city;
    private String countryFlag;
    private String currency;
    private String currencyHotel;
    private DealType dealType;
    private String descriptionHeadline;
    private String descriptionText;
    /**
     * An int that defaults to 0; nothing in this class derives it from priceDeal and priceNormal,
     * so it holds whatever setDiscount was given.
     */
    private int discount;
    private String district;
    private String freeExtrasHeadline;
    /**
     * The setter stores the caller's list object and the getter returns that same object, so
     * changes made through any holder of the list show up in this deal.
     */
    private List<String> freeExtrasItems;
    private String headerPictureUrl;
    private String homepagePicture;
    private String iso3country;
    /**
     * A boxed Integer, unlike the other numeric fields, so it stays null until setLocationId is
     * called.
     */
    private Integer locationId;
    private String mainHeadlineText1;
    private String mainHeadlineText2;
    private String mobilePicture;
    private String picture1;
    private String picture2;
    private String picture3;
    private float priceDeal;
    private float priceNormal;
    private String roomType;
    private String video;
    /**
     * stars, ranking and ratingCount default to 0 and rating to 0.0f when not set; no range is
     * enforced on any of them.
     */
    private int stars;
    private float rating;
    private int ranking;
    private int ratingCount;
    private boolean breakfast;
    private String hotelId;
    private String dealId;
    private String hotelName;
    private String hotelChain;
    private String hotelChainKey;
    /**
     * startDate with end, and periodBegin with periodEnd, are two separate date pairs. Each date
     * is stored as given, with no check that begin comes before end.
     */
    private Date startDate;
    private Date end;
    private String dealCategory;
    /**
     * Coordinates are floats that default to 0.0f, so an unset position reads as latitude 0,
     * longitude 0.
     */
    private float longitude;
    private float latitude;
    /**
     * Boolean flags such as flexDeal, soldout and breakfast default to false on a new Deal.
     */
    private boolean flexDeal;
    private boolean soldout;
    private Date periodBegin;
    private Date periodEnd;

    public int getRanking() {
        return this.ranking;
    }

    public float getRating() {
        return this.rating;
    }

    public int getStars() {
        return this.stars;
    }

    /**
     * Returns the stored Date object itself; changing it through the returned reference changes
     * this deal too.
     */
    public Date getStartDate() {
        return this.startDate;
    }

    public boolean isBreakfast() {
        return this.breakfast;
    }

    public boolean isSoldout() {
        return this.soldout;
    }

    public void setBreakfast(boolean breakfast) {
        this.breakfast = breakfast;
    }

    public void setBreakfastPrice(float breakfastPrice) {
        this.breakfastPrice = breakfastPrice;
    }

    public void setBreakfastPriceSpecial(float breakfastPriceSpecial) {
        this.breakfastPriceSpecial = breakfastPriceSpecial;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyHotel(String currencyHotel) {
        this.currencyHotel = currencyHotel;
    }

    public void setDealCategory(String dealCategory) {
        this.dealCategory = dealCategory;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDealType(DealType dealType) {
        this.dealType = dealType;
    }

    public void setDescriptionHeadline(String descriptionHeadline) {
        this.descriptionHeadline = descriptionHeadline;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public void setFlexDeal(boolean flexDeal) {
        this.flexDeal = flexDeal;
    }

    public void setFreeExtrasHeadline(String freeExtrasHeadline) {
        this.freeExtrasHeadline = freeExtrasHeadline;
    }

    /**
     * Keeps the passed list reference without copying it, and a null list is accepted.
     */
    public void setFreeExtrasItems(List<String> freeExtrasItems) {
        this.freeExtrasItems = freeExtrasItems;
    }

    public void setHeaderPictureUrl(String headerPictureUrl) {
        this.headerPictureUrl = headerPictureUrl;
    }

    public void setHomepagePicture(String homepagePicture) {
        this.homepagePicture = homepagePicture;
    }

    public float getBreakfastPrice() {
        return this.breakfastPrice;
    }

    public void setHotelChain(String hotelChain) {
        this.hotelChain = hotelChain;
    }

    public float getBreakfastPriceSpecial() {
        return this.breakfastPriceSpecial;
    }

    public void setHotelChainKey(String hotelChainKey) {
        this.hotelChainKey = hotelChainKey;
    }

    public String getCity() {
        return this.city;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Returns null when setDealType was never called.
     */
    public DealType getDealType() {
        return this.dealType;
    }

    public void setIso3country(String iso3country) {
        this.iso3country = iso3country;
    }

    public String getDescriptionHeadline() {
        return this.descriptionHeadline;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public String getDescriptionText() {
        return this.descriptionText;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public int getDiscount() {
        return this.discount;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setMainHeadlineText1(String mainHeadlineText1) {
        this.mainHeadlineText1 = mainHeadlineText1;
    }

    /**
     * Like the other date getters, returns the held mutable Date or null if it was never set.
     */
    public Date getEnd() {
        return this.end;
    }

    public void setMainHeadlineText2(String mainHeadlineText2) {
        this.mainHeadlineText2 = mainHeadlineText2;
    }

    /**
     * Returns the held list, which is null when it was never set.
     */
    public List<String> getFreeExtrasItems() {
        return this.freeExtrasItems;
    }

    public void setMobilePicture(String mobilePicture) {
        this.mobilePicture = mobilePicture;
    }

    public String getHeaderPictureUrl() {
        return this.headerPictureUrl;
    }

    public void setPeriodBegin(Date periodBegin) {
        this.periodBegin = periodBegin;
    }

    public String getHotelChain() {
        return this.hotelChain;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public String getHotelChainKey() {
        return this.hotelChainKey;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getHotelId() {
        return this.hotelId;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public String getIso3country() {
        return this.iso3country;
    }

    public void setPriceDeal(float priceDeal) {
        this.priceDeal = priceDeal;
    }

    /**
     * May return null, because locationId is boxed and has no default value.
     */
    public Integer getLocationId() {
        return this.locationId;
    }

    public void setPriceNormal(float priceNormal) {
        this.priceNormal = priceNormal;
    }

    public String getMainHeadlineText1() {
        return this.mainHeadlineText1;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getMainHeadlineText2() {
        return this.mainHeadlineText2;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getMobilePicture() {
        return this.mobilePicture;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    /**
     * periodBegin and periodEnd are independent of startDate and end; setting one pair leaves the
     * other unchanged.
     */
    public Date getPeriodBegin() {
        return this.periodBegin;
    }

    public String getRoomType() {
        return this.roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public Date getPeriodEnd() {
        return this.periodEnd;
    }

    public void setSoldout(boolean soldout) {
        this.soldout = soldout;
    }

    public String getPicture1() {
        return this.picture1;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public float getPriceDeal() {
        return this.priceDeal;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public float getPriceNormal() {
        return this.priceNormal;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Leaves every field at its Java default: null references, 0 or 0.0f numbers and false flags.
     */
    public Deal() {
    }

    /**
     * Copies every instance field of the given deal. Date objects and the free-extras list are
     * shared by reference, so mutating them through either deal affects both. A null argument
     * throws NullPointerException at the first field read.
     */
    public Deal(Deal deal) {
        this.soldout = deal.soldout;
        this.ranking = deal.ranking;
        this.dealId = deal.dealId;
        this.periodBegin = deal.periodBegin;
        this.periodEnd = deal.periodEnd;
        this.startDate = deal.startDate;
        this.end = deal.end;
        this.dealCategory = deal.dealCategory;
        this.flexDeal = deal.flexDeal;
        this.priceDeal = deal.priceDeal;
        this.priceNormal = deal.priceNormal;
        this.discount = deal.discount;
        this.currency = deal.currency;
        this.hotelId = deal.hotelId;
        this.hotelName = deal.hotelName;
        this.hotelChain = deal.hotelChain;
        this.hotelChainKey = deal.hotelChainKey;
        this.stars = deal.stars;
        this.breakfast = deal.breakfast;
        this.rating = deal.rating;
        this.ratingCount = deal.ratingCount;
        this.currencyHotel = deal.currencyHotel;
        this.iso3country = deal.iso3country;
        this.countryFlag = deal.countryFlag;
        this.locationId = deal.locationId;
        this.city = deal.city;
        this.latitude = deal.latitude;
        this.longitude = deal.longitude;
        this.district = deal.district;
        this.headerPictureUrl = deal.headerPictureUrl;
        this.mobilePicture = deal.mobilePicture;
        this.picture1 = deal.picture1;
        this.picture2 = deal.picture2;
        this.picture3 = deal.picture3;
        this.homepagePicture = deal.homepagePicture;
        this.video = deal.video;
        this.descriptionHeadline = deal.descriptionHeadline;
        this.descriptionText = deal.descriptionText;
        this.mainHeadlineText1 = deal.mainHeadlineText1;
        this.mainHeadlineText2 = deal.mainHeadlineText2;
        this.freeExtrasHeadline = deal.freeExtrasHeadline;
        this.freeExtrasItems = deal.freeExtrasItems;
        this.breakfastPrice = deal.breakfastPrice;
        this.breakfastPriceSpecial = deal.breakfastPriceSpecial;
        this.roomType = deal.roomType;
        this.dealType = deal.dealType;
    }

    /**
     * The four categories a deal can carry; a Deal's dealType is null until setDealType is called.
     */
    public enum DealType {
        DEAL,
        SECRET_DEAL,
        SECRET_DEAL_PRIME,
        OTHER
    }
}
