/*
 * Hotel record bound from XML by Simple XML: @Default(FIELD, required = false) binds each field by
 * name, and the five list fields use inline @ElementList so repeated sibling elements collect into
 * lists. Scalars are nullable wrappers, so a missing value stays null instead of becoming false or
 * zero. The lists follow a stricter rule: their setters and the full constructor reject null,
 * while the default-argument and no-argument constructors fill defaulted lists with fresh empty
 * ArrayLists. An instance built or updated through these methods therefore holds a list, possibly
 * empty, in each list field.
 */
package com.garnolor.android.common.soapcore.baseclasses;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.ElementList;
import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public class HRSHotel {
    private String atmosphereDescription;
    private Integer category;
    private Boolean chinaFriendlySeal;
    private String city;
    private String conichiVenueId;
    private Integer customerPreference;
    /**
     * inline = true means each <distances> element sits directly under the hotel element with no
     * wrapping element, and entry names that repeated element.
     */
    @ElementList(entry = "distances", inline = true, required = false)
    private List<HRSHotelDistance> distances;
    private String district;
    /**
     * Same inline mapping, with one freeServices element per entry.
     */
    @ElementList(entry = "freeServices", inline = true, required = false)
    private List<HRSHotelEquipment> freeServices;
    /**
     * Same inline mapping, with one genericData element per entry.
     */
    @ElementList(entry = "genericData", inline = true, required = false)
    private List<HRSGenericData> genericData;
    private HRSGeoPosition geoPosition;
    private Boolean greenHotel;
    private String hotelChain;
    private String hotelChainBrand;
    private String hotelChainBrandKey;
    private String hotelChainKey;
    private String hotelName;
    private Boolean hrsVideo;
    private Boolean internetAccessInRoom;
    private String iso3Country;
    private String localityDescription;
    private Integer locationId;
    /**
     * Same inline mapping, with one media element per entry.
     */
    @ElementList(entry = "media", inline = true, required = false)
    private List<HRSHotelMedia> media;
    private Boolean noSmokingRoom;
    private Boolean parking;
    private String postalCode;
    private Boolean promoHotel;
    /**
     * Same inline mapping, with one ratings element per entry.
     */
    @ElementList(entry = "ratings", inline = true, required = false)
    private List<HRSHotelRating> ratings;
    private Integer recommendationIndex;
    private String region;
    private Boolean restaurant;
    private Boolean seniorComfortSeal;
    private Boolean smiley;
    private String specialsDescription;
    private String street;
    private Boolean topQualitySeal;
    private Integer utcOffsetMinutes;
    private Boolean video;
    private Boolean wellness;

    public final String getAtmosphereDescription() {
        return this.atmosphereDescription;
    }

    public final Integer getCategory() {
        return this.category;
    }

    /**
     * Like every Boolean and Integer getter here, this can return null; assigning the result
     * straight to a boolean or int unboxes it and throws NullPointerException.
     */
    public final Boolean getChinaFriendlySeal() {
        return this.chinaFriendlySeal;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getConichiVenueId() {
        return this.conichiVenueId;
    }

    public final Integer getCustomerPreference() {
        return this.customerPreference;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this hotel; the
     * other list getters work the same way.
     */
    public final List<HRSHotelDistance> getDistances() {
        return this.distances;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final List<HRSHotelEquipment> getFreeServices() {
        return this.freeServices;
    }

    public final List<HRSGenericData> getGenericData() {
        return this.genericData;
    }

    public final HRSGeoPosition getGeoPosition() {
        return this.geoPosition;
    }

    public final Boolean getGreenHotel() {
        return this.greenHotel;
    }

    public final String getHotelChain() {
        return this.hotelChain;
    }

    public final String getHotelChainBrand() {
        return this.hotelChainBrand;
    }

    public final String getHotelChainBrandKey() {
        return this.hotelChainBrandKey;
    }

    public final String getHotelChainKey() {
        return this.hotelChainKey;
    }

    public final String getHotelName() {
        return this.hotelName;
    }

    public final Boolean getHrsVideo() {
        return this.hrsVideo;
    }

    public final Boolean getInternetAccessInRoom() {
        return this.internetAccessInRoom;
    }

    public final String getIso3Country() {
        return this.iso3Country;
    }

    public final String getLocalityDescription() {
        return this.localityDescription;
    }

    public final Integer getLocationId() {
        return this.locationId;
    }

    public final List<HRSHotelMedia> getMedia() {
        return this.media;
    }

    public final Boolean getNoSmokingRoom() {
        return this.noSmokingRoom;
    }

    public final Boolean getParking() {
        return this.parking;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final Boolean getPromoHotel() {
        return this.promoHotel;
    }

    public final List<HRSHotelRating> getRatings() {
        return this.ratings;
    }

    public final Integer getRecommendationIndex() {
        return this.recommendationIndex;
    }

    public final String getRegion() {
        return this.region;
    }

    public final Boolean getRestaurant() {
        return this.restaurant;
    }

    public final Boolean getSeniorComfortSeal() {
        return this.seniorComfortSeal;
    }

    public final Boolean getSmiley() {
        return this.smiley;
    }

    public final String getSpecialsDescription() {
        return this.specialsDescription;
    }

    public final String getStreet() {
        return this.street;
    }

    public final Boolean getTopQualitySeal() {
        return this.topQualitySeal;
    }

    public final Integer getUtcOffsetMinutes() {
        return this.utcOffsetMinutes;
    }

    public final Boolean getVideo() {
        return this.video;
    }

    public final Boolean getWellness() {
        return this.wellness;
    }

    public final void setAtmosphereDescription(String atmosphereDescription) {
        this.atmosphereDescription = atmosphereDescription;
    }

    public final void setCategory(Integer category) {
        this.category = category;
    }

    public final void setChinaFriendlySeal(Boolean chinaFriendlySeal) {
        this.chinaFriendlySeal = chinaFriendlySeal;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setConichiVenueId(String conichiVenueId) {
        this.conichiVenueId = conichiVenueId;
    }

    public final void setCustomerPreference(Integer customerPreference) {
        this.customerPreference = customerPreference;
    }

    /**
     * Intrinsics.checkNotNullParameter throws at once on null, so this field cannot be nulled
     * through the setter; "<set-?>" is the name Kotlin gives a property setter's argument.
     */
    public final void setDistances(List<HRSHotelDistance> distances) {
        Intrinsics.checkNotNullParameter(distances, "<set-?>");
        this.distances = distances;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Rejects null in the same way as setDistances.
     */
    public final void setFreeServices(List<HRSHotelEquipment> freeServices) {
        Intrinsics.checkNotNullParameter(freeServices, "<set-?>");
        this.freeServices = freeServices;
    }

    /**
     * Rejects null in the same way as setDistances.
     */
    public final void setGenericData(List<HRSGenericData> genericData) {
        Intrinsics.checkNotNullParameter(genericData, "<set-?>");
        this.genericData = genericData;
    }

    /**
     * Unlike the list setters, this setter accepts null.
     */
    public final void setGeoPosition(HRSGeoPosition geoPosition) {
        this.geoPosition = geoPosition;
    }

    public final void setGreenHotel(Boolean greenHotel) {
        this.greenHotel = greenHotel;
    }

    public final void setHotelChain(String hotelChain) {
        this.hotelChain = hotelChain;
    }

    public final void setHotelChainBrand(String hotelChainBrand) {
        this.hotelChainBrand = hotelChainBrand;
    }

    public final void setHotelChainBrandKey(String hotelChainBrandKey) {
        this.hotelChainBrandKey = hotelChainBrandKey;
    }

    public final void setHotelChainKey(String hotelChainKey) {
        this.hotelChainKey = hotelChainKey;
    }

    public final void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public final void setHrsVideo(Boolean hrsVideo) {
        this.hrsVideo = hrsVideo;
    }

    public final void setInternetAccessInRoom(Boolean internetAccessInRoom) {
        this.internetAccessInRoom = internetAccessInRoom;
    }

    public final void setIso3Country(String iso3Country) {
        this.iso3Country = iso3Country;
    }

    public final void setLocalityDescription(String localityDescription) {
        this.localityDescription = localityDescription;
    }

    public final void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    /**
     * Rejects null in the same way as setDistances.
     */
    public final void setMedia(List<HRSHotelMedia> media) {
        Intrinsics.checkNotNullParameter(media, "<set-?>");
        this.media = media;
    }

    public final void setNoSmokingRoom(Boolean noSmokingRoom) {
        this.noSmokingRoom = noSmokingRoom;
    }

    public final void setParking(Boolean parking) {
        this.parking = parking;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setPromoHotel(Boolean promoHotel) {
        this.promoHotel = promoHotel;
    }

    /**
     * Rejects null in the same way as setDistances.
     */
    public final void setRatings(List<HRSHotelRating> ratings) {
        Intrinsics.checkNotNullParameter(ratings, "<set-?>");
        this.ratings = ratings;
    }

    public final void setRecommendationIndex(Integer recommendationIndex) {
        this.recommendationIndex = recommendationIndex;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRestaurant(Boolean restaurant) {
        this.restaurant = restaurant;
    }

    public final void setSeniorComfortSeal(Boolean seniorComfortSeal) {
        this.seniorComfortSeal = seniorComfortSeal;
    }

    public final void setSmiley(Boolean smiley) {
        this.smiley = smiley;
    }

    public final void setSpecialsDescription(String specialsDescription) {
        this.specialsDescription = specialsDescription;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final void setTopQualitySeal(Boolean topQualitySeal) {
        this.topQualitySeal = topQualitySeal;
    }

    public final void setUtcOffsetMinutes(Integer utcOffsetMinutes) {
        this.utcOffsetMinutes = utcOffsetMinutes;
    }

    public final void setVideo(Boolean video) {
        this.video = video;
    }

    public final void setWellness(Boolean wellness) {
        this.wellness = wellness;
    }

    /**
     * The arguments follow this declaration order, not the alphabetical field order above, and the
     * mask bits of the next constructor count positions in this order. The lists are stored as
     * given, not copied.
     */
    public HRSHotel(String hotelChain, String hotelChainKey, String hotelChainBrand, String hotelChainBrandKey, String hotelName, Integer category, String street, String postalCode, String city, String iso3Country, String district, String region, Integer locationId, HRSGeoPosition geoPosition, Integer utcOffsetMinutes, String atmosphereDescription, String localityDescription, String specialsDescription, List<HRSHotelEquipment> freeServices, Boolean parking, Boolean restaurant, Boolean internetAccessInRoom, Boolean wellness, Boolean noSmokingRoom, Boolean smiley, Boolean topQualitySeal, Boolean seniorComfortSeal, Boolean chinaFriendlySeal, Integer recommendationIndex, Integer customerPreference, List<HRSHotelRating> ratings, List<HRSHotelMedia> media, Boolean video, Boolean hrsVideo, List<HRSHotelDistance> distances, List<HRSGenericData> genericData, String conichiVenueId, Boolean promoHotel, Boolean greenHotel) {
        // Only the five lists are checked, and all checks run before any field is set, so a null
        // list aborts construction before any assignment.
        Intrinsics.checkNotNullParameter(freeServices, "freeServices");
        Intrinsics.checkNotNullParameter(ratings, "ratings");
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(distances, "distances");
        Intrinsics.checkNotNullParameter(genericData, "genericData");
        this.hotelChain = hotelChain;
        this.hotelChainKey = hotelChainKey;
        this.hotelChainBrand = hotelChainBrand;
        this.hotelChainBrandKey = hotelChainBrandKey;
        this.hotelName = hotelName;
        this.category = category;
        this.street = street;
        this.postalCode = postalCode;
        this.city = city;
        this.iso3Country = iso3Country;
        this.district = district;
        this.region = region;
        this.locationId = locationId;
        this.geoPosition = geoPosition;
        this.utcOffsetMinutes = utcOffsetMinutes;
        this.atmosphereDescription = atmosphereDescription;
        this.localityDescription = localityDescription;
        this.specialsDescription = specialsDescription;
        this.freeServices = freeServices;
        this.parking = parking;
        this.restaurant = restaurant;
        this.internetAccessInRoom = internetAccessInRoom;
        this.wellness = wellness;
        this.noSmokingRoom = noSmokingRoom;
        this.smiley = smiley;
        this.topQualitySeal = topQualitySeal;
        this.seniorComfortSeal = seniorComfortSeal;
        this.chinaFriendlySeal = chinaFriendlySeal;
        this.recommendationIndex = recommendationIndex;
        this.customerPreference = customerPreference;
        this.ratings = ratings;
        this.media = media;
        this.video = video;
        this.hrsVideo = hrsVideo;
        this.distances = distances;
        this.genericData = genericData;
        this.conichiVenueId = conichiVenueId;
        this.promoHotel = promoHotel;
        this.greenHotel = greenHotel;
    }

    /**
     * Default-argument constructor. Bit k of mask covers argument k+1 for the first 32 arguments, and
     * bit k of mask2 covers argument 33+k. Defaulted lists become new empty ArrayLists, and every
     * other defaulted value becomes null. The sign bit, Integer.MIN_VALUE, is bit 31 and selects
     * media.
     */
    public HRSHotel(String hotelChain, String hotelChainKey, String hotelChainBrand, String hotelChainBrandKey, String hotelName, Integer category, String street, String postalCode, String city, String iso3Country, String district, String region, Integer locationId, HRSGeoPosition geoPosition, Integer utcOffsetMinutes, String atmosphereDescription, String localityDescription, String specialsDescription, List freeServices, Boolean parking, Boolean restaurant, Boolean internetAccessInRoom, Boolean wellness, Boolean noSmokingRoom, Boolean smiley, Boolean topQualitySeal, Boolean seniorComfortSeal, Boolean chinaFriendlySeal, Integer recommendationIndex, Integer customerPreference, List ratings, List media, Boolean video, Boolean hrsVideo, List distances, List genericData, String conichiVenueId, Boolean promoHotel, Boolean greenHotel, int mask, int mask2, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: to keep only hotelName (bit 4, value 16) and city (bit 8, value 256) and
        // default the rest, mask is -1 with those bits cleared, -1 & ~272 = -273, and mask2 is
        // 127. hotelName and city then pass through, the five lists become new ArrayLists and
        // every other argument becomes null. Each defaulted list is created anew on every call, so
        // two defaulted hotels never share a list. Bits of mask2 above bit 6 are never tested, and
        // the marker argument is never read.
        this((mask & 1) != 0 ? null : hotelChain, (mask & 2) != 0 ? null : hotelChainKey, (mask & 4) != 0 ? null : hotelChainBrand, (mask & 8) != 0 ? null : hotelChainBrandKey, (mask & 16) != 0 ? null : hotelName, (mask & 32) != 0 ? null : category, (mask & 64) != 0 ? null : street, (mask & 128) != 0 ? null : postalCode, (mask & 256) != 0 ? null : city, (mask & 512) != 0 ? null : iso3Country, (mask & 1024) != 0 ? null : district, (mask & 2048) != 0 ? null : region, (mask & 4096) != 0 ? null : locationId, (mask & 8192) != 0 ? null : geoPosition, (mask & 16384) != 0 ? null : utcOffsetMinutes, (mask & 32768) != 0 ? null : atmosphereDescription, (mask & 65536) != 0 ? null : localityDescription, (mask & 131072) != 0 ? null : specialsDescription, (mask & 262144) != 0 ? new ArrayList() : freeServices, (mask & 524288) != 0 ? null : parking, (mask & 1048576) != 0 ? null : restaurant, (mask & 2097152) != 0 ? null : internetAccessInRoom, (mask & 4194304) != 0 ? null : wellness, (mask & 8388608) != 0 ? null : noSmokingRoom, (mask & 16777216) != 0 ? null : smiley, (mask & 33554432) != 0 ? null : topQualitySeal, (mask & 67108864) != 0 ? null : seniorComfortSeal, (mask & 134217728) != 0 ? null : chinaFriendlySeal, (mask & 268435456) != 0 ? null : recommendationIndex, (mask & 536870912) != 0 ? null : customerPreference, (mask & 1073741824) != 0 ? new ArrayList() : ratings, (mask & Integer.MIN_VALUE) != 0 ? new ArrayList() : media, (mask2 & 1) != 0 ? null : video, (mask2 & 2) != 0 ? null : hrsVideo, (mask2 & 4) != 0 ? new ArrayList() : distances, (mask2 & 8) != 0 ? new ArrayList() : genericData, (mask2 & 16) != 0 ? null : conichiVenueId, (mask2 & 32) != 0 ? null : promoHotel, (mask2 & 64) != 0 ? null : greenHotel);
    }

    /**
     * The lists come from this path as separate empty ArrayLists, so callers can add to them
     * through the getters without first checking for null.
     */
    public HRSHotel() {
        // Mask -1 has all 32 bits of mask set, and 127 sets bits 0 to 6 of mask2, which covers the
        // remaining seven arguments. So every field is defaulted: all five lists are empty and
        // everything else is null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, -1, 127, null);
    }
}
