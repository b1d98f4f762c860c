/*
 * Holds one set of hotel search filters: a name, numeric bounds and thresholds, a group of on/off
 * flags and three string sets. Instances can be copied, compared, hashed, reset to an empty state,
 * and written to and read back from a Parcel. Zero, false, an empty name and empty sets all mean a
 * filter is off. countActiveFilters, getActiveFilterNames and hasSignificantFilters each apply
 * that rule but count or weigh the fields differently. The adds* and *NotIn methods compare this
 * instance with another to find filters switched on here but not there. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.garnolor.android.common.components.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StringUtils3;

public class FilterSettings implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel hands the parcel to
     * the Parcel constructor, which reads the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<FilterSettings> CREATOR = new Parcelable.Creator<FilterSettings>() {
        @Override
        public FilterSettings createFromParcel(Parcel parcel) {
            return new FilterSettings(parcel);
        }

        @Override
        public FilterSettings[] newArray(int size) {
            throw new UnsupportedOperationException();
        }
    };
    /**
     * Starts as an empty string rather than null, so a new instance counts the name filter as off
     * in countActiveFilters and getActiveFilterNames.
     */
    public String hotelName = "";
    public int category;
    public double customerRating;
    public int priceMin;
    public int priceMax;
    public double distance;
    public boolean flexOffersOnly;
    public boolean topQuality;
    public boolean upgradePackage;
    public boolean payAtHotel;
    public boolean payNow;
    public boolean selfInspected;
    public boolean expertInspected;
    public boolean greenstayInspected;
    public boolean breakfast = false;
    public boolean creditCard = false;

    /**
     * Each set holds string keys; an empty set means that filter group is off, while each entry
     * adds one to countActiveFilters.
     */
    public Set<String> hotelAmenities;
    public Set<String> roomAmenities;
    public Set<String> hotelTypes;

    /**
     * Creates every filter in its off state: zero numbers, false flags, an empty name and three
     * empty sets.
     */
    public FilterSettings() {
        hotelAmenities = new HashSet<>();
        roomAmenities = new HashSet<>();
        hotelTypes = new HashSet<>();
    }

    /**
     * Copies the given settings, or leaves the defaults when it is null. The three sets are copied
     * too, so changing them in the copy leaves the source as it was.
     */
    public FilterSettings(FilterSettings filterSettings) {
        hotelAmenities = new HashSet<>();
        roomAmenities = new HashSet<>();
        hotelTypes = new HashSet<>();
        if (filterSettings != null) {
            this.hotelName = filterSettings.getHotelName();
            this.category = filterSettings.getCategory();
            this.customerRating = filterSettings.getCustomerRating();
            this.priceMin = filterSettings.getPriceMin();
            this.priceMax = filterSettings.getPriceMax();
            this.distance = filterSettings.getDistance();
            this.flexOffersOnly = filterSettings.isFlexOffersOnly();
            this.topQuality = filterSettings.isTopQuality();
            this.upgradePackage = filterSettings.isUpgradePackage();
            this.payAtHotel = filterSettings.isPayAtHotel();
            this.payNow = filterSettings.isPayNow();
            this.selfInspected = filterSettings.isSelfInspected();
            this.expertInspected = filterSettings.isExpertInspected();
            this.greenstayInspected = filterSettings.isGreenstayInspected();
            this.hotelTypes = new HashSet<>(filterSettings.getHotelTypes());
            this.hotelAmenities = new HashSet<>(filterSettings.getHotelAmenities());
            this.roomAmenities = new HashSet<>(filterSettings.getRoomAmenities());
            this.breakfast = filterSettings.isBreakfast();
            this.creditCard = filterSettings.isCreditCard();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any field added to one method
     * must be added at the same position in the other, or every later value is read into the wrong
     * field.
     */
    public FilterSettings(Parcel parcel) {
        hotelAmenities = new HashSet<>();
        roomAmenities = new HashSet<>();
        hotelTypes = new HashSet<>();

        hotelName = parcel.readString();
        category = parcel.readInt();
        customerRating = parcel.readDouble();
        priceMin = parcel.readInt();
        priceMax = parcel.readInt();
        distance = parcel.readDouble();
        // Booleans travel as ints, 1 for true and 0 for false, so any other int read here becomes
        // false.
        flexOffersOnly = parcel.readInt() == 1;
        topQuality = parcel.readInt() == 1;
        upgradePackage = parcel.readInt() == 1;
        payAtHotel = parcel.readInt() == 1;
        payNow = parcel.readInt() == 1;
        selfInspected = parcel.readInt() == 1;
        expertInspected = parcel.readInt() == 1;
        greenstayInspected = parcel.readInt() == 1;
        breakfast = parcel.readInt() == 1;
        creditCard = parcel.readInt() == 1;

        // The same list is reused for all three reads, so each HashSet must be built from it
        // before the next readStringList call changes it; the order is types, hotel amenities,
        // room amenities, matching writeToParcel.
        ArrayList<String> amenities = new ArrayList<>();
        parcel.readStringList(amenities);
        this.hotelTypes = new HashSet<>(amenities);
        parcel.readStringList(amenities);
        this.hotelAmenities = new HashSet<>(amenities);
        parcel.readStringList(amenities);
        this.roomAmenities = new HashSet<>(amenities);
    }

    public boolean isUpgradePackage() {
        return upgradePackage;
    }

    /**
     * Returns true only when this instance has the flag on and the other has it off; for example
     * this.creditCard true and other.creditCard false gives true, while both true gives false. The
     * other adds* methods follow the same rule for their own flag, and the argument must not be
     * null.
     */
    public boolean addsCreditCard(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.creditCard && this.creditCard) {
            return true;
        }

        return false;
    }

    public boolean addsExpertInspected(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.expertInspected && this.expertInspected) {
            return true;
        }

        return false;
    }

    public boolean isPayAtHotel() {
        return payAtHotel;
    }

    public boolean addsFlexOffersOnly(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.flexOffersOnly && this.flexOffersOnly) {
            return true;
        }

        return false;
    }

    public boolean addsGreenstayInspected(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.greenstayInspected && this.greenstayInspected) {
            return true;
        }

        return false;
    }

    public boolean addsPayAtHotel(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.payAtHotel && this.payAtHotel) {
            return true;
        }

        return false;
    }

    public boolean addsPayNow(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.payNow && this.payNow) {
            return true;
        }

        return false;
    }

    public boolean addsSelfInspected(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.selfInspected && this.selfInspected) {
            return true;
        }

        return false;
    }

    public boolean isPayNow() {
        return payNow;
    }

    public boolean addsTopQuality(FilterSettings otherFilterSettings) {
        if (!otherFilterSettings.topQuality && this.topQuality) {
            return true;
        }

        return false;
    }

    public void setBreakfast(boolean breakfast) {
        this.breakfast = breakfast;
    }

    public void setCreditCard(boolean creditCard) {
        this.creditCard = creditCard;
    }

    /**
     * Stores the given set itself rather than a copy, so later changes by the caller show up here
     * and reset clears the caller's set. The value must not be null, because countActiveFilters,
     * getActiveFilterNames, reset and writeToParcel call methods on it.
     */
    public void setHotelAmenities(Set<String> hotelAmenities) {
        this.hotelAmenities = hotelAmenities;
    }

    /**
     * Returns the entries of this instance's hotel amenities that the other instance lacks, in
     * HashSet iteration order; for example {a, b, c} against {b} gives a and c. hotelTypesNotIn
     * and roomAmenitiesNotIn do the same for their sets, and none of them changes either instance.
     */
    public List<String> hotelAmenitiesNotIn(FilterSettings otherFilterSettings) {
        List<String> thisAmenities = new ArrayList<>(this.hotelAmenities);

        List<String> otherAmenities = new ArrayList<>(otherFilterSettings.hotelAmenities);

        thisAmenities.removeAll(otherAmenities);

        return thisAmenities;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public boolean isSelfInspected() {
        return selfInspected;
    }

    public List<String> hotelTypesNotIn(FilterSettings otherFilterSettings) {
        List<String> thisTypes = new ArrayList<>(this.hotelTypes);

        List<String> otherTypes = new ArrayList<>(otherFilterSettings.hotelTypes);

        thisTypes.removeAll(otherTypes);

        return thisTypes;
    }

    public void setHotelTypes(Set<String> hotelTypes) {
        this.hotelTypes = hotelTypes;
    }

    public boolean isTopQuality() {
        return topQuality;
    }

    public List<String> roomAmenitiesNotIn(FilterSettings otherFilterSettings) {
        List<String> thisAmenities = new ArrayList<>(this.roomAmenities);

        List<String> otherAmenities = new ArrayList<>(otherFilterSettings.roomAmenities);

        thisAmenities.removeAll(otherAmenities);

        return thisAmenities;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Turns every filter off; the sets are cleared in place rather than replaced, so any set
     * handed in through a setter or read through a getter is emptied as well.
     */
    public void reset() {
        this.hotelName = "";
        this.priceMin = 0;
        this.priceMax = 0;
        this.category = 0;
        this.distance = 0;
        this.customerRating = 0;
        this.breakfast = false;
        this.creditCard = false;
        this.topQuality = false;
        this.upgradePackage = false;
        this.payAtHotel = false;
        this.payNow = false;
        this.selfInspected = false;
        this.expertInspected = false;
        this.greenstayInspected = false;
        this.flexOffersOnly = false;
        this.hotelAmenities.clear();
        this.roomAmenities.clear();
        this.hotelTypes.clear();
    }

    public void setPriceMin(int priceMin) {
        this.priceMin = priceMin;
    }

    /**
     * Zero tells Android that the parcel written here contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal when every field matches. Set fields compare by content and a null
     * set equals only another null set. Doubles are compared with !=, and the checks stop at the
     * first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FilterSettings)) {
            return false;
        }
        FilterSettings other = (FilterSettings) obj;
        if (breakfast != other.breakfast) {
            return false;
        }
        if (creditCard != other.creditCard) {
            return false;
        }
        if (hotelAmenities == null) {
            if (other.hotelAmenities != null) {
                return false;
            }
        } else if (!hotelAmenities.equals(other.hotelAmenities)) {
            return false;
        }
        if (hotelName == null) {
            if (other.hotelName != null) {
                return false;
            }
        } else if (!hotelName.equals(other.hotelName)) {
            return false;
        }
        if (hotelTypes == null) {
            if (other.hotelTypes != null) {
                return false;
            }
        } else if (!hotelTypes.equals(other.hotelTypes)) {
            return false;
        }
        if (distance != other.distance) {
            return false;
        }
        if (priceMin != other.priceMin) {
            return false;
        }
        if (priceMax != other.priceMax) {
            return false;
        }
        if (customerRating != other.customerRating) {
            return false;
        }
        if (category != other.category) {
            return false;
        }
        if (topQuality != other.topQuality) {
            return false;
        }
        if (upgradePackage != other.upgradePackage) {
            return false;
        }
        if (payAtHotel != other.payAtHotel) {
            return false;
        }
        if (payNow != other.payNow) {
            return false;
        }
        if (selfInspected != other.selfInspected) {
            return false;
        }
        if (expertInspected != other.expertInspected) {
            return false;
        }
        if (greenstayInspected != other.greenstayInspected) {
            return false;
        }
        if (flexOffersOnly != other.flexOffersOnly) {
            return false;
        }
        if (roomAmenities == null) {
            return other.roomAmenities == null;
        } else {
            return roomAmenities.equals(other.roomAmenities);
        }
    }

    public Set<String> getHotelAmenities() {
        return hotelAmenities;
    }

    public void setPriceMax(int priceMax) {
        this.priceMax = priceMax;
    }

    public int getPriceMax() {
        return priceMax;
    }

    public String getHotelName() {
        return hotelName;
    }

    public Set<String> getHotelTypes() {
        return hotelTypes;
    }

    public void setCustomerRating(double customerRating) {
        this.customerRating = customerRating;
    }

    @Override
    public int hashCode() {
        // Combines every field that equals compares, so equal instances always hash alike.
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = prime * result + (breakfast ? 1231 : 1237);
        result = prime * result + (creditCard ? 1231 : 1237);
        result = prime * result + ((hotelAmenities == null) ? 0 : hotelAmenities.hashCode());
        result = prime * result + ((hotelName == null) ? 0 : hotelName.hashCode());
        result = prime * result + ((hotelTypes == null) ? 0 : hotelTypes.hashCode());
        // Folds the 64 bits of the double into an int the same way Double.hashCode does, XORing
        // the high half into the low half.
        long temp = Double.doubleToLongBits(distance);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + priceMin;
        result = prime * result + priceMax;
        temp = Double.doubleToLongBits(customerRating);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + category;
        result = prime * result + (topQuality ? 1231 : 1237);
        result = prime * result + (upgradePackage ? 1231 : 1237);
        result = prime * result + (payAtHotel ? 1231 : 1237);
        result = prime * result + (payNow ? 1231 : 1237);
        result = prime * result + (selfInspected ? 1231 : 1237);
        result = prime * result + (expertInspected ? 1231 : 1237);
        result = prime * result + (greenstayInspected ? 1231 : 1237);
        result = prime * result + (flexOffersOnly ? 1231 : 1237);
        result = prime * result + ((roomAmenities == null) ? 0 : roomAmenities.hashCode());
        return result;
    }

    public double getDistance() {
        return distance;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public void setUpgradePackage(boolean upgradePackage) {
        this.upgradePackage = upgradePackage;
    }

    public double getCustomerRating() {
        return customerRating;
    }

    public void setExpertInspected(boolean expertInspected) {
        this.expertInspected = expertInspected;
    }

    public int getCategory() {
        return category;
    }

    public void setFlexOffersOnly(boolean flexOffersOnly) {
        this.flexOffersOnly = flexOffersOnly;
    }

    public Set<String> getRoomAmenities() {
        return roomAmenities;
    }

    public void setGreenstayInspected(boolean greenstayInspected) {
        this.greenstayInspected = greenstayInspected;
    }

    /**
     * Returns one fixed name per active filter kind, in a fixed order. Unlike countActiveFilters,
     * each non-empty set adds a single name however many entries it has; for example three hotel
     * amenities add one "HotelAmenities" entry here but three to the count.
     */
    public List<String> getActiveFilterNames() {
        List<String> activeFilterList = new ArrayList<>();

        if (!TextUtils.isEmpty(hotelName)) {
            activeFilterList.add("HotelName");
        }
        // Either bound being positive marks the price filter as active, and both together still
        // give one entry; for example priceMin 0 and priceMax 150 adds "HRSFilterPrice" once.
        if (priceMin > 0 || priceMax > 0) {
            activeFilterList.add("HRSFilterPrice");
        }
        if (breakfast) {
            activeFilterList.add("BreakfastFilter");
        }
        if (flexOffersOnly) {
            activeFilterList.add("ReturnFlexOffersOnly");
        }
        if (creditCard) {
            activeFilterList.add("CreditCardFilter");
        }
        if (customerRating > 0) {
            activeFilterList.add("HRSFilterCustomerRating");
        }
        if (category > 0) {
            activeFilterList.add("HRSFilterCategory");
        }
        if (distance > 0) {
            activeFilterList.add("HRSFilterDistance");
        }
        if (topQuality) {
            activeFilterList.add("TopQualityFilter");
        }
        if (upgradePackage) {
            activeFilterList.add("MyUpgradePackageFilter");
        }
        if (payAtHotel) {
            activeFilterList.add("PayAtHotel");
        }
        if (payNow) {
            activeFilterList.add("PayNow");
        }
        if (selfInspected) {
            activeFilterList.add("CleanAndSafeSelfInspected");
        }
        if (expertInspected) {
            activeFilterList.add("CleanAndSafeExpertInspected");
        }
        if (greenstayInspected) {
            activeFilterList.add("GreenstayInspected");
        }

        if (hotelAmenities.size() > 0) {
            activeFilterList.add("HotelAmenities");
        }

        if (roomAmenities.size() > 0) {
            activeFilterList.add("RoomAmenities");
        }

        if (hotelTypes.size() > 0) {
            activeFilterList.add("HotelTypes");
        }

        return activeFilterList;
    }

    public boolean isBreakfast() {
        return breakfast;
    }

    public boolean isCreditCard() {
        return creditCard;
    }

    public void setPayAtHotel(boolean payAtHotel) {
        this.payAtHotel = payAtHotel;
    }

    /**
     * Decides whether any filter from a narrower group is set. breakfast, creditCard,
     * flexOffersOnly and room amenities never make the result true. Hotel amenities count only
     * when they contain one of the three listed codes, and hotel types only when they contain
     * "wellness". A null set is treated like one without those entries. For example, breakfast
     * true with everything else off gives false, while hotelTypes {"wellness"} alone gives true.
     */
    public boolean hasSignificantFilters() {
        if (StringUtils3.isEmptyText(hotelName)
                && priceMin <= 0
                && priceMax <= 0
                && !(customerRating > 0)
                && category <= 0
                && !(distance > 0)
                && !topQuality
                && !upgradePackage
                && !selfInspected
                && !expertInspected
                && !greenstayInspected
                && !payAtHotel
                && !payNow
                && (hotelAmenities == null
                || (!hotelAmenities.contains("5430")
                && !hotelAmenities.contains("5225")
                && !hotelAmenities.contains("3310")))
                && (hotelTypes == null || !hotelTypes.contains("wellness"))) {
            return false;
        } else {
            return true;
        }
    }

    public void setPayNow(boolean payNow) {
        this.payNow = payNow;
    }

    /**
     * True when countActiveFilters finds at least one active filter or any set entry.
     */
    public boolean hasActiveFilters() {
        return this.countActiveFilters() > 0;
    }

    public void setSelfInspected(boolean selfInspected) {
        this.selfInspected = selfInspected;
    }

    public boolean isExpertInspected() {
        return expertInspected;
    }

    public void setTopQuality(boolean topQuality) {
        this.topQuality = topQuality;
    }

    /**
     * Must stay in step with the Parcel constructor: same fields, same order, same encoding of
     * booleans as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.hotelName);
        parcel.writeInt(this.category);
        parcel.writeDouble(this.customerRating);
        parcel.writeInt(this.priceMin);
        parcel.writeInt(this.priceMax);
        parcel.writeDouble(this.distance);
        parcel.writeInt(this.flexOffersOnly ? 1 : 0);
        parcel.writeInt(this.topQuality ? 1 : 0);
        parcel.writeInt(this.upgradePackage ? 1 : 0);
        parcel.writeInt(this.payAtHotel ? 1 : 0);
        parcel.writeInt(this.payNow ? 1 : 0);
        parcel.writeInt(this.selfInspected ? 1 : 0);
        parcel.writeInt(this.expertInspected ? 1 : 0);
        parcel.writeInt(this.greenstayInspected ? 1 : 0);
        parcel.writeInt(this.breakfast ? 1 : 0);
        parcel.writeInt(this.creditCard ? 1 : 0);
        // writeStringList takes a List, so each set is copied into one; element order follows
        // HashSet iteration, which does not matter because the reader rebuilds sets.
        parcel.writeStringList(new ArrayList<>(this.hotelTypes));
        parcel.writeStringList(new ArrayList<>(this.hotelAmenities));
        parcel.writeStringList(new ArrayList<>(this.roomAmenities));
    }

    public void setRoomAmenities(Set<String> roomAmenities) {
        this.roomAmenities = roomAmenities;
    }

    public boolean isFlexOffersOnly() {
        return flexOffersOnly;
    }

    public boolean isGreenstayInspected() {
        return greenstayInspected;
    }

    /**
     * Adds one for each scalar filter that is on, with the price filter counting once for either
     * bound, then adds one per entry in each set. For example, priceMin 50, breakfast true and two
     * hotel amenities give 1 + 1 + 2 = 4.
     */
    public int countActiveFilters() {
        int filterCount = 0;

        if (!TextUtils.isEmpty(hotelName)) {
            filterCount++;
        }
        if (priceMin > 0 || priceMax > 0) {
            filterCount++;
        }
        if (breakfast) {
            filterCount++;
        }
        if (flexOffersOnly) {
            filterCount++;
        }
        if (creditCard) {
            filterCount++;
        }
        if (customerRating > 0) {
            filterCount++;
        }
        if (category > 0) {
            filterCount++;
        }
        if (distance > 0) {
            filterCount++;
        }
        if (topQuality) {
            filterCount++;
        }
        if (upgradePackage) {
            filterCount++;
        }
        if (payAtHotel) {
            filterCount++;
        }
        if (payNow) {
            filterCount++;
        }
        if (selfInspected) {
            filterCount++;
        }
        if (expertInspected) {
            filterCount++;
        }
        if (greenstayInspected) {
            filterCount++;
        }

        // Sets are counted by their size, so duplicated keys cannot inflate the count, but every
        // distinct entry counts on its own.
        filterCount += hotelAmenities.size();
        filterCount += roomAmenities.size();
        filterCount += hotelTypes.size();

        return filterCount;
    }
}
