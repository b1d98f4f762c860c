/*
 * Holds the detail data of one hotel as a mutable, serializable bean: address and chain text,
 * stars and rating figures, media lists, amenity lists, reception and check-in times, stay dates,
 * rates, deal and audit statuses. Most members just read or write one field. The few with logic
 * group amenities by name in a map, turn the country-tagged position into a plain one, and test
 * the room rates for a mix of pay-now and pay-later offers. copy() builds a duplicate that gets
 * its own lists and dates but shares the rate model, position and status objects. No call order is
 * required, and the field defaults give each list, the amenity map and the payment methods a
 * non-null starting value.
 */
package com.garnolor.android.common.model.hoteldetail;

import com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus;
import com.garnolor.android.common.auditstatus.model.GreenStayStatus;
import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.Distance;
import com.garnolor.android.common.model.GeoPosition;
import com.garnolor.android.common.model.GeoPositionWithCountry;
import com.garnolor.android.common.model.hoteldetail.amenity.HotelAmenity;
import com.garnolor.android.common.model.newhoteldetails.RoomRatesModel;
import com.garnolor.android.common.model.newhoteldetails.RoomsRatesModel;
import com.garnolor.android.common.model.ratings.HotelUserRating;
import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.common.payment.PaymentMethods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailsModel implements Serializable {
    private String mainMediaUrl;
    private int nights;
    private String iso3CountryCode;
    private int hotelStars;
    private String thumbnailUrl;
    private boolean isFavorite;
    private GeoPositionWithCountry hotelGeoPositionWithCountry;
    /**
     * Starts as an empty list. copy() hands it to the ArrayList constructor, which throws on null,
     * so it must be non-null whenever copy() runs. The same holds for every other list field given
     * an empty list here, except fullRatings, which copy() checks first.
     */
    private List<HotelEquipmentModel> currentEquipments = new ArrayList<>();
    /**
     * Has no default. Null means the pictures are not set, which hasNoPictures() reports, while an
     * empty list counts as set.
     */
    private List<HotelMedia> hotelPictures;
    private String hotelCity;
    private String hotelName;
    private String hotelChain;
    private String hotelChainKey;
    private String hotelDistrict;
    private String region;
    private String street;
    /**
     * Starts at 3 rather than 0, and copy() carries the current value over through setState.
     */
    private int state = 3;
    private int recommendationRate;
    private String mainMediaId;
    /**
     * These three per-media error codes, like errorCode below, start at 0 and are copied unchanged
     * by copy().
     */
    private int picturesErrorCode = 0;
    private int videosErrorCode = 0;
    private int ratingsErrorCode = 0;
    private String postalCode;
    private int ratingCount;
    /**
     * Always non-null, because it starts as a new instance and no setter replaces it. copy()
     * relies on this when it calls paymentMethods.copy().
     */
    private PaymentMethods paymentMethods = new PaymentMethods();
    /**
     * Maps a group name to its amenity list. addAmenity fills it and getAmenities reads it, but
     * copy() carries over only six fixed group names.
     */
    private Map<String, List<HotelAmenity>> amenities = new HashMap<>();
    /**
     * hasMixedRoomRates walks its nested room and offer lists, and copy() shares this object
     * rather than duplicating it.
     */
    private RoomsRatesModel roomsRatesModel;
    private List<Integer> topAmenities = new ArrayList<>();
    private List<RatingsSummary> ratings = new ArrayList<>();
    private String currentLocalityDescription;
    private Integer locationId;
    private boolean isTopQuality;
    private List<FreeService> freeServices = new ArrayList<>();
    private List<Distance> distances = new ArrayList<>();
    /**
     * Null means no videos are set, as with hotelPictures; hasNoVideos() tests for that null.
     */
    private List<HotelMedia> hotelVideos;
    private List<HotelUserRating> fullRatings = new ArrayList<>();
    private String reception1From;
    private String reception1To;
    private String reception2From;
    private String reception2To;
    private String receptionWeekend1From;
    private String receptionWeekend1To;
    private String receptionWeekend2From;
    private String receptionWeekend2To;
    private String checkInEarliest;
    private String checkOutLatest;
    private String specialDescription;
    private String atmosphereDescription;
    private int utcOffsetMinutes;
    private String hotelKey;
    private double averageUserRating;
    private List<HotelAmenity> hotelServices = new ArrayList<>();
    private List<HotelAmenity> roomAmenities = new ArrayList<>();
    private List<HotelAmenity> hotelAmenities = new ArrayList<>();

    /**
     * copy() gives the copy new Calendar objects with the same time zone and instant, so moving a
     * date on one model leaves the other unchanged.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * copy() duplicates this through Deal's copy constructor instead of sharing it.
     */
    private Deal deal;
    private int errorCode = 0;
    private String conichiVenueId;
    private boolean roomImagesMapped;

    private int hotelMediaCount;
    /**
     * Both audit status objects are shared by reference with any copy.
     */
    private CleanAndSafeStatus cleanAndSafeStatus;

    private GreenStayStatus greenStayStatus;

    public List<HotelAmenity> getHotelServices() {
        return hotelServices;
    }

    public void setHotelAmenities(List<HotelAmenity> hotelAmenities) {
        this.hotelAmenities = hotelAmenities;
    }

    public int getHotelStars() {
        return hotelStars;
    }

    public void setHotelChain(String hotelChain) {
        this.hotelChain = hotelChain;
    }

    public List<HotelMedia> getHotelVideos() {
        return hotelVideos;
    }

    public void setHotelChainKey(String hotelChainKey) {
        this.hotelChainKey = hotelChainKey;
    }

    public String getIso3CountryCode() {
        return iso3CountryCode;
    }

    public void setHotelCity(String hotelCity) {
        this.hotelCity = hotelCity;
    }

    public String getCurrentLocalityDescription() {
        return currentLocalityDescription;
    }

    public void setHotelDistrict(String hotelDistrict) {
        this.hotelDistrict = hotelDistrict;
    }

    public Integer getLocationId() {
        return locationId;
    }

    /**
     * Converts a plain position into the country-tagged form with a null country, so any country
     * held before is dropped. A null argument clears the position, and getGeoPosition() does the
     * reverse conversion.
     */
    public void setHotelGeoPosition(GeoPosition geoPosition) {
        hotelGeoPositionWithCountry = geoPosition != null ? new GeoPositionWithCountry(geoPosition.getLat(), geoPosition.getLon(), null) : null;
    }

    public String getMainMediaId() {
        return mainMediaId;
    }

    public void setHotelGeoPositionWithCountry(GeoPositionWithCountry hotelGeoPositionWithCountry) {
        this.hotelGeoPositionWithCountry = hotelGeoPositionWithCountry;
    }

    public String getMainMediaUrl() {
        return mainMediaUrl;
    }

    public void setHotelKey(String hotelKey) {
        this.hotelKey = hotelKey;
    }

    public int getNights() {
        return nights;
    }

    public void setHotelMediaCount(int hotelMediaCount) {
        this.hotelMediaCount = hotelMediaCount;
    }

    public PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public int getPicturesErrorCode() {
        return picturesErrorCode;
    }

    public void setHotelPictures(List<HotelMedia> hotelPictures) {
        this.hotelPictures = hotelPictures;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setHotelServices(List<HotelAmenity> hotelServices) {
        this.hotelServices = hotelServices;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setHotelStars(int hotelStars) {
        this.hotelStars = hotelStars;
    }

    public List<RatingsSummary> getRatings() {
        return ratings;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getRatingsErrorCode() {
        return ratingsErrorCode;
    }

    public void setIso3CountryCode(String iso3CountryCode) {
        this.iso3CountryCode = iso3CountryCode;
    }

    public String getReception1From() {
        return reception1From;
    }

    public void setCurrentLocalityDescription(String currentLocalityDescription) {
        this.currentLocalityDescription = currentLocalityDescription;
    }

    public String getReception1To() {
        return reception1To;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getReception2From() {
        return reception2From;
    }

    public void setMainMediaId(String mainMediaId) {
        this.mainMediaId = mainMediaId;
    }

    public String getReception2To() {
        return reception2To;
    }

    public void setMainMediaUrl(String mainMediaUrl) {
        this.mainMediaUrl = mainMediaUrl;
    }

    public String getReceptionWeekend1From() {
        return receptionWeekend1From;
    }

    public void setNights(int nights) {
        this.nights = nights;
    }

    public String getReceptionWeekend1To() {
        return receptionWeekend1To;
    }

    public void setPicturesErrorCode(int picturesErrorCode) {
        this.picturesErrorCode = picturesErrorCode;
    }

    public String getReceptionWeekend2From() {
        return receptionWeekend2From;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getReceptionWeekend2To() {
        return receptionWeekend2To;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getRegion() {
        return region;
    }

    public void setRatings(List<RatingsSummary> ratings) {
        this.ratings = ratings;
    }

    public List<HotelAmenity> getRoomAmenities() {
        return roomAmenities;
    }

    public void setRatingsErrorCode(int ratingsErrorCode) {
        this.ratingsErrorCode = ratingsErrorCode;
    }

    public RoomsRatesModel getRoomsRatesModel() {
        return roomsRatesModel;
    }

    public void setReception1From(String reception1From) {
        this.reception1From = reception1From;
    }

    /**
     * The group's list is created on first use. For example, addAmenity("g", a) then
     * addAmenity("g", b) leaves one list [a, b] under "g". Duplicates are appended without any
     * check.
     */
    public void addAmenity(String amenityGroup, HotelAmenity amenity) {
        if (!amenities.containsKey(amenityGroup)) {
            amenities.put(amenityGroup, new ArrayList<HotelAmenity>());
        }
        amenities.get(amenityGroup).add(amenity);
    }

    public String getSpecialDescription() {
        return specialDescription;
    }

    public void setReception1To(String reception1To) {
        this.reception1To = reception1To;
    }

    public boolean isRoomImagesMapped() {
        return roomImagesMapped;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setReception2From(String reception2From) {
        this.reception2From = reception2From;
    }

    /**
     * Scans offers only when there are at least two room entries. It then looks at every offer of
     * every room whose offer list is non-null. It returns true only if at least one offer is
     * pay-now and at least one is not. For example, room A with a pay-now offer and room B with a
     * pay-later offer give true. A single room holding both kinds gives false because of the size
     * check, and so does a null or one-entry rates list.
     */
    public boolean hasMixedRoomRates() {

        boolean payLater = false;
        boolean payNow = false;

        if (roomsRatesModel != null && roomsRatesModel.getRoomsRates() != null
            && roomsRatesModel.getRoomsRates().size() > 1) {
            for (final RoomRatesModel roomRatesModel : roomsRatesModel.getRoomsRates()) {
                if (roomRatesModel.getRoomRates() != null) {
                    for (RoomRatesModel.RoomRateModel offer : roomRatesModel.getRoomRates()) {
                        // Any offer not flagged pay-now counts as pay-later; there is no third
                        // case.
                        if (offer.isPayNow()) {
                            payNow = true;
                        } else {
                            payLater = true;
                        }
                    }
                }
            }
        }
        return payNow && payLater;
    }

    public int getState() {
        return state;
    }

    public void setReception2To(String reception2To) {
        this.reception2To = reception2To;
    }

    /**
     * A missing group yields a new empty list that is not stored, so adding to it changes nothing
     * in the model. A present group returns the stored list itself, so changes to that list show
     * up in the model.
     */
    public List<HotelAmenity> getAmenities(String amenityGroup) {
        return amenities != null && amenities.containsKey(amenityGroup) ? amenities.get(amenityGroup)
            : new ArrayList<HotelAmenity>();
    }

    public String getStreet() {
        return street;
    }

    public void setReceptionWeekend1From(String receptionWeekend1From) {
        this.receptionWeekend1From = receptionWeekend1From;
    }

    public String getAtmosphereDescription() {
        return atmosphereDescription;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setReceptionWeekend1To(String receptionWeekend1To) {
        this.receptionWeekend1To = receptionWeekend1To;
    }

    public double getAverageUserRating() {
        return averageUserRating;
    }

    public List<Integer> getTopAmenities() {
        return topAmenities;
    }

    public void setReceptionWeekend2From(String receptionWeekend2From) {
        this.receptionWeekend2From = receptionWeekend2From;
    }

    public String getCheckInEarliest() {
        return checkInEarliest;
    }

    public int getUtcOffsetMinutes() {
        return utcOffsetMinutes;
    }

    public void setReceptionWeekend2To(String receptionWeekend2To) {
        this.receptionWeekend2To = receptionWeekend2To;
    }

    public String getCheckOutLatest() {
        return checkOutLatest;
    }

    public int getVideosErrorCode() {
        return videosErrorCode;
    }

    public void setRecommendationRate(int recommendationRate) {
        this.recommendationRate = recommendationRate;
    }

    public CleanAndSafeStatus getCleanAndSafeStatus() {
        return this.cleanAndSafeStatus;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getConichiVenueId() {
        return this.conichiVenueId;
    }

    /**
     * Tests for null only, so an empty list still reports false. hasNoVideos() follows the same
     * rule.
     */
    public boolean hasNoPictures() {
        return hotelPictures == null;
    }

    public void setRoomAmenities(List<HotelAmenity> roomAmenities) {
        this.roomAmenities = roomAmenities;
    }

    public Deal getDeal() {
        return deal;
    }

    public boolean hasNoVideos() {
        return hotelVideos == null;
    }

    public void setRoomImagesMapped(boolean roomImagesMapped) {
        this.roomImagesMapped = roomImagesMapped;
    }

    public List<Distance> getDistances() {
        return distances;
    }

    public boolean isTopQuality() {
        return isTopQuality;
    }

    public void setRoomsRatesModel(RoomsRatesModel roomsRatesModel) {
        this.roomsRatesModel = roomsRatesModel;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setAtmosphereDescription(String atmosphereDescription) {
        this.atmosphereDescription = atmosphereDescription;
    }

    public void setSpecialDescription(String specialDescription) {
        this.specialDescription = specialDescription;
    }

    @Deprecated
    public List<HotelEquipmentModel> getCurrentEquipments() {
        return currentEquipments;
    }

    public void setAverageUserRating(double averageUserRating) {
        this.averageUserRating = averageUserRating;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setCheckInEarliest(String checkInEarliest) {
        this.checkInEarliest = checkInEarliest;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<FreeService> getFreeServices() {
        return freeServices;
    }

    public void setCheckOutLatest(String checkOutLatest) {
        this.checkOutLatest = checkOutLatest;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public List<HotelUserRating> getFullRatings() {
        return fullRatings;
    }

    public void setCleanAndSafeStatus(CleanAndSafeStatus cleanAndSafeStatus) {
        this.cleanAndSafeStatus = cleanAndSafeStatus;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public GreenStayStatus getGreenStayStatus() {
        return this.greenStayStatus;
    }

    public void setConichiVenueId(String conichiVenueId) {
        this.conichiVenueId = conichiVenueId;
    }

    public void setTopAmenities(List<Integer> topAmenities) {
        this.topAmenities = topAmenities;
    }

    public List<HotelAmenity> getHotelAmenities() {
        return hotelAmenities;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public void setTopQuality(boolean topQuality) {
        isTopQuality = topQuality;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public void setDistances(List<Distance> distances) {
        this.distances = distances;
    }

    public void setUtcOffsetMinutes(int utcOffsetMinutes) {
        this.utcOffsetMinutes = utcOffsetMinutes;
    }

    public String getHotelDistrict() {
        return hotelDistrict;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /**
     * Builds a new model field by field. List fields get new lists holding the same element
     * objects, and the two dates get new Calendars. The deal goes through Deal's copy constructor
     * and the payment methods through their own copy(). The position, the room rates model and
     * both status objects are shared by reference. Fields not assigned here, such as
     * roomImagesMapped and hotelMediaCount's neighbours left untouched, keep the defaults of a new
     * instance.
     */
    public HotelDetailsModel copy() {
        HotelDetailsModel hotel = new HotelDetailsModel();
        hotel.hotelKey = hotelKey;
        hotel.hotelName = hotelName;
        hotel.hotelChain = hotelChain;
        hotel.hotelChainKey = hotelChainKey;
        hotel.hotelCity = hotelCity;
        hotel.hotelDistrict = hotelDistrict;
        hotel.street = street;
        hotel.isFavorite = isFavorite;
        hotel.region = region;
        hotel.postalCode = postalCode;
        hotel.locationId = locationId;
        hotel.iso3CountryCode = iso3CountryCode;
        hotel.hotelStars = hotelStars;
        hotel.isTopQuality = isTopQuality;
        hotel.averageUserRating = averageUserRating;
        hotel.recommendationRate = recommendationRate;
        hotel.ratingCount = ratingCount;
        // Requires currentEquipments to be non-null, as do the other list copies below that have
        // no null check.
        hotel.currentEquipments = new ArrayList<>(currentEquipments);
        hotel.nights = nights;
        hotel.paymentMethods = paymentMethods.copy();

        // Null media lists stay null in the copy, so hasNoPictures() and hasNoVideos() give the
        // same answers on both models.
        if (hotelPictures != null) {
            hotel.hotelPictures = new ArrayList<>(hotelPictures);
        }

        if (hotelVideos != null) {
            hotel.hotelVideos = new ArrayList<>(hotelVideos);
        }

        // Rebuilt from six fixed group names through getAmenities. Each of those groups therefore
        // exists in the copy, as an empty list if the source lacked it. Groups stored under any
        // other name are left out.
        hotel.amenities = new HashMap<>();
        hotel.amenities.put("hotel_data", new ArrayList<>(getAmenities("hotel_data")));
        hotel.amenities.put("hotel_facilities", new ArrayList<>(getAmenities("hotel_facilities")));
        hotel.amenities.put("hotel_room_facilities", new ArrayList<>(getAmenities("hotel_room_facilities")));
        hotel.amenities.put("hotel_services", new ArrayList<>(getAmenities("hotel_services")));
        hotel.amenities.put("hotel_location", new ArrayList<>(getAmenities("hotel_location")));
        hotel.amenities.put("hotel_payment_methods", new ArrayList<>(getAmenities("hotel_payment_methods")));

        hotel.topAmenities = new ArrayList<>(topAmenities);

        hotel.hotelServices = new ArrayList<>(hotelServices);
        hotel.roomAmenities = new ArrayList<>(roomAmenities);
        hotel.hotelAmenities = new ArrayList<>(hotelAmenities);

        if (startDate != null) {
            // getInstance with the source's time zone plus setTime copies the zone and the
            // instant. Other Calendar settings come from the default locale, not from the source.
            final Calendar start = Calendar.getInstance(startDate.getTimeZone());
            start.setTime(startDate.getTime());
            hotel.startDate = start;
        }

        if (endDate != null) {
            final Calendar end = Calendar.getInstance(endDate.getTimeZone());
            end.setTime(endDate.getTime());
            hotel.endDate = end;
        }

        hotel.reception1From = reception1From;
        hotel.reception1To = reception1To;
        hotel.reception2From = reception2From;
        hotel.reception2To = reception2To;
        hotel.receptionWeekend1From = receptionWeekend1From;
        hotel.receptionWeekend1To = receptionWeekend1To;
        hotel.receptionWeekend2From = receptionWeekend2From;
        hotel.receptionWeekend2To = receptionWeekend2To;
        hotel.checkInEarliest = checkInEarliest;
        hotel.checkOutLatest = checkOutLatest;
        hotel.specialDescription = specialDescription;
        hotel.atmosphereDescription = atmosphereDescription;
        hotel.currentLocalityDescription = currentLocalityDescription;
        hotel.mainMediaUrl = mainMediaUrl;
        hotel.thumbnailUrl = thumbnailUrl;
        hotel.mainMediaId = mainMediaId;

        hotel.errorCode = errorCode;
        hotel.conichiVenueId = conichiVenueId;

        hotel.ratings = new ArrayList<>(ratings);
        hotel.freeServices = new ArrayList<>(freeServices);
        hotel.distances = new ArrayList<>(distances);
        // fullRatings is the one list checked for null. On null the copy keeps its own empty
        // default list, so a null here becomes an empty list there.
        if (fullRatings != null) {
            hotel.fullRatings = new ArrayList<>(fullRatings);
        }

        // Position and rates model go through the setters unchanged, so changing either in place
        // affects both models.
        hotel.setHotelGeoPositionWithCountry(hotelGeoPositionWithCountry);
        hotel.setUtcOffsetMinutes(utcOffsetMinutes);
        hotel.setRoomsRatesModel(roomsRatesModel);
        hotel.setState(state);
        // A null deal stays null.
        hotel.setDeal(deal != null ? new Deal(deal) : null);
        hotel.picturesErrorCode = picturesErrorCode;
        hotel.videosErrorCode = videosErrorCode;
        hotel.hotelMediaCount = hotelMediaCount;
        hotel.cleanAndSafeStatus = cleanAndSafeStatus;
        hotel.greenStayStatus = greenStayStatus;
        return hotel;
    }

    /**
     * Builds a new GeoPosition from latitude and longitude on every call, dropping the country.
     * Returns null when no position is set.
     */
    public GeoPosition getGeoPosition() {
        return hotelGeoPositionWithCountry != null ? new GeoPosition(hotelGeoPositionWithCountry.getLat(
            ), hotelGeoPositionWithCountry.getLon()) : null;
    }

    @Deprecated
    public void setCurrentEquipments(List<HotelEquipmentModel> currentEquipments) {
        this.currentEquipments = currentEquipments;
    }

    public GeoPositionWithCountry getHotelGeoPositionWithCountry() {
        return hotelGeoPositionWithCountry;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getHotelKey() {
        return hotelKey;
    }

    public void setFreeServices(List<FreeService> freeServices) {
        this.freeServices = freeServices;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setFullRatings(List<HotelUserRating> fullRatings) {
        this.fullRatings = fullRatings;
    }

    public List<HotelMedia> getHotelPictures() {
        return hotelPictures;
    }

    public void setGreenStayStatus(GreenStayStatus greenStayStatus) {
        this.greenStayStatus = greenStayStatus;
    }
}
