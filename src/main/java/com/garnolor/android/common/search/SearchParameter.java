/*
 * Holds the criteria of a hotel search (dates, room and adult counts, child accommodation,
 * location, radius, and rate and brand codes) and carries them between Android components as a
 * Parcelable. The child list is owned by the object: setters copy into it and getters return
 * copies, while the Calendar and location fields are held by reference. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and the child list travels as
 * a JSON string through ChildAccommodationValidator.
 */
package com.garnolor.android.common.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ChildAccommodationValidator;

public class SearchParameter implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, which must match writeToParcel.
     */
    public static final Creator<SearchParameter> CREATOR = new Creator<SearchParameter>() {
        @Override
        public SearchParameter createFromParcel(Parcel parcel) {
            return new SearchParameter(parcel);
        }

        @Override
        public SearchParameter[] newArray(int size) {
            return new SearchParameter[size];
        }
    };
    public int adultCount;
    public String brandCode;
    /**
     * Starts as an empty ArrayList and is only ever replaced by another ArrayList; changes go
     * through the methods below.
     */
    public List<HRSHotelChildAccommodationCriterion> childAccommodationCriteria = new ArrayList();
    public Calendar checkInDate;
    public Calendar checkOutDate;
    public SearchParameterLocation location;
    public String rateCode;
    public int roomCount;
    /**
     * NaN marks an unset radius; test it with Float.isNaN, since any comparison with NaN is false.
     */
    public float searchRadius = Float.NaN;
    public float searchRadiusMax = Float.NaN;
    public String searchTerm;
    /**
     * The hotel searched for by name, if any; not parcelled.
     */
    public String hotelKey;

    @Override
    public int describeContents() {
        return 0;
    }

    public SearchParameter() {
        // Default stay is one night starting now, so check-out is check-in plus one day.
        Calendar instance = Calendar.getInstance();
        this.checkInDate = instance;
        // Cloning gives check-out its own Calendar, so adding a day does not move check-in as
        // well. adultCount keeps its default of 0.
        Calendar calendar = (Calendar) instance.clone();
        this.checkOutDate = calendar;
        calendar.add(Calendar.DATE, 1);
        this.roomCount = 1;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setCheckInDate(Calendar calendar) {
        // The Calendar is stored as given, so later changes the caller makes through that object
        // show up here.
        this.checkInDate = calendar;
    }

    public void setCheckOutDate(Calendar calendar) {
        this.checkOutDate = calendar;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void addChildAccommodationCriterion(HRSHotelChildAccommodationCriterion criterion) {
        this.childAccommodationCriteria.add(criterion);
    }

    public void setChildAccommodationCriteria(List<HRSHotelChildAccommodationCriterion> criteria) {
        this.childAccommodationCriteria.clear();
        // The caller's list is copied, not kept; a null list makes addAll throw after the existing
        // entries have already been cleared.
        this.childAccommodationCriteria.addAll(criteria);
    }

    public void setLocation(SearchParameterLocation searchParameterLocation) {
        this.location = searchParameterLocation;
    }

    /**
     * Sets the latitude of the search location, which must be set.
     */
    public void setLatitude(float latitude) {
        // The float is widened to double and getLatitude narrows it back, so the round trip
        // returns the same float.
        this.location.latitude = (double) latitude;
    }

    /**
     * Sets the longitude of the search location, which must be set.
     */
    public void setLongitude(float longitude) {
        this.location.longitude = (double) longitude;
    }

    /**
     * The latitude of the search location; NaN without a location or coordinates.
     */
    public float getLatitude() {
        return (location == null || location.latitude == null) ? Float.NaN : location.latitude.floatValue();
    }

    public float getLongitude() {
        // Same rule as getLatitude: NaN when there is no location or no longitude.
        return (location == null || location.longitude == null) ? Float.NaN : location.longitude.floatValue();
    }

    public void setSearchLocation(SearchParameterLocation searchParameterLocation) {
        // Same effect as setLocation.
        setLocation(searchParameterLocation);
    }

    /**
     * Names the search location, which must be set.
     */
    public void setLocationName(String locationName) {
        this.location.locationName = locationName;
    }

    /**
     * The room count is the number of single rooms, the adult count that of double rooms.
     */
    public int getSingleRooms() {
        return roomCount;
    }

    public int getDoubleRooms() {
        return adultCount;
    }

    public List<HRSHotelChildAccommodationCriterion> getChildren() {
        // Returns a copy, like getChildAccommodationCriteria.
        return getChildAccommodationCriteria();
    }

    public String getHotelKey() {
        return hotelKey;
    }

    public void setHotelKey(String hotelKey) {
        this.hotelKey = hotelKey;
    }

    public void setSearchRadius(float searchRadius) {
        this.searchRadius = searchRadius;
    }

    public void setSearchRadiusMax(float searchRadiusMax) {
        this.searchRadiusMax = searchRadiusMax;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public Calendar getCheckInDate() {
        return this.checkInDate;
    }

    public Calendar getCheckOutDate() {
        return this.checkOutDate;
    }

    public int getRoomCount() {
        return this.roomCount;
    }

    public int getAdultCount() {
        return this.adultCount;
    }

    public void removeLastChildAccommodationCriterion() {
        // Does nothing when the list is empty; otherwise it drops the most recently added child.
        if (!this.childAccommodationCriteria.isEmpty()) {
            List<HRSHotelChildAccommodationCriterion> list = this.childAccommodationCriteria;
            list.remove(list.size() - 1);
        }
    }

    public List<HRSHotelChildAccommodationCriterion> getChildAccommodationCriteria() {
        // A fresh copy is made on each call, so changes to the returned list do not reach this
        // object.
        return new ArrayList(this.childAccommodationCriteria);
    }

    public SearchParameterLocation getLocation() {
        return this.location;
    }

    public String getSearchTerm() {
        return this.searchTerm;
    }

    public float getSearchRadius() {
        return this.searchRadius;
    }

    public float getSearchRadiusMax() {
        return this.searchRadiusMax;
    }

    public String getRateCode() {
        return this.rateCode;
    }

    public String getBrandCode() {
        return this.brandCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back, so adding a
        // field means changing both.
        parcel.writeString(this.searchTerm);
        parcel.writeSerializable(this.checkInDate);
        parcel.writeSerializable(this.checkOutDate);
        parcel.writeInt(this.roomCount);
        parcel.writeInt(this.adultCount);
        parcel.writeString(this.rateCode);
        parcel.writeString(this.brandCode);
        parcel.writeFloat(this.searchRadius);
        parcel.writeFloat(this.searchRadiusMax);
        // A null location is allowed and comes back as null.
        parcel.writeParcelable(this.location, 0);
        parcel.writeString(ChildAccommodationValidator.toJson(this.childAccommodationCriteria));
    }

    /**
     * Reads the fields in writeToParcel's order; hotelKey is not read, so it is null afterwards.
     */
    public SearchParameter(Parcel parcel) {
        this.searchTerm = parcel.readString();
        this.checkInDate = (Calendar) parcel.readSerializable();
        this.checkOutDate = (Calendar) parcel.readSerializable();
        this.roomCount = parcel.readInt();
        this.adultCount = parcel.readInt();
        this.rateCode = parcel.readString();
        this.brandCode = parcel.readString();
        this.searchRadius = parcel.readFloat();
        this.searchRadiusMax = parcel.readFloat();
        this.location = (SearchParameterLocation) parcel.readParcelable(SearchParameterLocation.class.getClassLoader());
        // Wrapping the parsed criteria in a new ArrayList keeps the list modifiable for add and
        // remove.
        this.childAccommodationCriteria = new ArrayList(ChildAccommodationValidator.parseCriteria(parcel.readString()));
    }
}
