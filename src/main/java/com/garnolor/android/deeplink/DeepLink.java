/*
 * Holds the values of a deep link and carries them between Android components as a Parcelable.
 * These values are the search place, dates, rooms and guests, filters, user and corporate data,
 * and campaign and tracking values. Callers fill it through the setters and through a second set
 * of alias setters that write the same fields, so one field can be reached under two names.
 * writeToParcel and the Parcel constructor write and read the parcelled fields in one fixed order.
 * toFilterSettings turns the filter fields into a FilterSettings.
 */
package com.garnolor.android.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.components.filter.FilterSettings;

import java.util.Arrays;
import java.util.Calendar;

public class DeepLink implements Parcelable {


    /**
     * Android uses CREATOR to rebuild instances from a Parcel; each instance is read by the
     * DeepLink(Parcel) constructor.
     */
    public static final Creator<DeepLink> CREATOR = new Creator<DeepLink>() {
        @Override
        public DeepLink createFromParcel(Parcel source) {
            return new DeepLink(source);
        }

        @Override
        public DeepLink[] newArray(int size) {
            return new DeepLink[size];
        }
    };

    public String campaignId;
    public String bookingProcessNumber;
    public String bookingAccessCode;

    /**
     * Plain int fields stay 0 when nothing sets them, and 0 is parcelled like any other value.
     */
    public int poiId;

    /**
     * Also reached as HotelNumber through the alias pair further down.
     */
    public String hotelKey;
    public String hotelName;
    public String hotelNameOrChain;
    /**
     * Either date may be null; the parcel format marks whether a date is present with a byte
     * written before its millisecond value.
     */
    public Calendar startDate;
    public Calendar endDate;
    public int singleRooms;
    public int doubleRooms;
    /**
     * Also reached as NightCount through the alias pair further down.
     */
    public int nights;
    public int adults;
    public int children;

    public String destinationName;
    /**
     * Written and read before latitude in the parcel; the Latitude and Longitude alias pair writes
     * these same fields.
     */
    public double geoPositionLongitude;
    public double geoPositionLatitude;
    public int locationId;
    public String sortingType;
    public String orderBy;

    public boolean startSearch;
    public boolean startNonAvailabilitySearch;
    public boolean pendingSearch;
    public String detailActivity;
    public String appView;
    public boolean exitOnBack;
    public String hrsDealLanguage;
    public String userFirstName;
    public String userLastName;
    public String userEmail;

    public int customerId;
    public String promoCode;
    public String checkInSource;
    public String userPhone;
    public String userTitle;
    public String userCountry;
    public String referralSource;
    public String campaignExpiry;

    public boolean filterEnable;
    public double filterMinRating;
    public int filterMinStars;
    public double filterMaxPrice;
    public double filterMinPrice;
    /**
     * Written by both setFilterCurrency and setFilterCurrencyId; toFilterSettings does not pass it
     * on.
     */
    public String filterCurrency;

    /**
     * setCiVerify and getCiVerify copy the array, while the alias pair setVerify and getVerify
     * store and return the array itself.
     */
    public byte[] ciVerify;
    public String trackingId;
    /**
     * Starts at -1 rather than 0, and the default constructor keeps that value until a setter
     * changes it.
     */
    public int fromDayInWeek = -1;
    public String deeplinkPath;


    /**
     * Written by both setDeeplinkUrl and setRawDeepLink.
     */
    public String deeplinkUrl;
    public boolean isWidgetConfigurationError;
    public boolean isWidgetDeepLink;
    public boolean isCurrentLocationSearch;

    public String ciCustomerName;
    public String ciMainCustomerKey;
    /**
     * Written by both setPushclick and setPushClick.
     */
    public String pushclick;
    public String getHotelKey() {
        return hotelKey;
    }


    public void setCustomerId(int v) {
        this.customerId = v;
    }

    public void setDeeplinkUrl(final String v) {
        this.deeplinkUrl = v;
    }

    public void setDoubleRooms(final int v) {
        this.doubleRooms = v;
    }

    public void setFilterCurrency(final String v) {
        this.filterCurrency = v;
    }

    public void setFilterEnable(final boolean v) {
        this.filterEnable = v;
    }

    public void setFilterMaxPrice(final double v) {
        this.filterMaxPrice = v;
    }

    public void setFilterMinPrice(final double v) {
        this.filterMinPrice = v;
    }

    public void setFilterMinRating(final double v) {
        this.filterMinRating = v;
    }

    public void setFilterMinStars(final int v) {
        this.filterMinStars = v;
    }

    public void setGeoPositionLatitude(final double v) {
        this.geoPositionLatitude = v;
    }

    public void setGeoPositionLongitude(final double v) {
        this.geoPositionLongitude = v;
    }

    public void setHotelKey(final String v) {
        this.hotelKey = v;
    }

    public void setHotelName(final String v) {
        this.hotelName = v;
    }

    public void setHotelNameOrChain(final String v) {
        this.hotelNameOrChain = v;
    }

    public void setHrsDealLanguage(final String v) {
        this.hrsDealLanguage = v;
    }

    public void setLocationId(final int v) {
        this.locationId = v;
    }

    public void setNights(final int v) {
        this.nights = v;
    }

    public void setOrderBy(final String v) {
        this.orderBy = v;
    }

    public void setPoiId(final int v) {
        this.poiId = v;
    }

    public void setPushclick(final String v) {
        pushclick = v;
    }

    public void setSingleRooms(final int v) {
        this.singleRooms = v;
    }

    public void setSortingType(final String v) {
        this.sortingType = v;
    }

    /**
     * Keeps the caller's Calendar object itself, so later changes to that object show here too;
     * after parcelling, only its time in milliseconds remains.
     */
    public void setStartDate(final Calendar v) {
        this.startDate = v;
    }

    public void setEndDate(Calendar v) {
        endDate = v;
    }

    public void setStartNonAvailabilitySearch(final boolean v) {
        this.startNonAvailabilitySearch = v;
    }

    public void setStartSearch(final boolean v) {
        this.startSearch = v;
    }

    public void setUserEmail(final String v) {
        this.userEmail = v;
    }

    public void setUserFirstName(final String v) {
        this.userFirstName = v;
    }

    public void setUserLastName(final String v) {
        this.userLastName = v;
    }

    public void setUserPhone(final String v) {
        this.userPhone = v;
    }

    public void setUserTitle(final String v) {
        this.userTitle = v;
    }

    public void setAdults(final int v) {
        adults = v;
    }

    public void setCiMainCustomerKey(final String v) {
        ciMainCustomerKey = v;
    }

    public void setCiCustomerName(final String v) {
        ciCustomerName = v;
    }

    public void setCiVerify(final byte[] v) {
        // Stores a copy, so later changes to the caller's array do not reach this object; null
        // stays null.
        ciVerify = v != null ? v.clone() : null;
    }

    public void setChildren(final int v) {
        children = v;
    }

    public void setAppView(final String v) {
        appView = v;
    }

    public void setExitOnBack(final boolean v) {
        exitOnBack = v;
    }

    public void setDetailActivity(final String v) {
        detailActivity = v;
    }

    public void setCurrentLocationSearch(boolean v) {
        isCurrentLocationSearch = v;
    }

    public void setPromoCode(String v) {
        promoCode = v;
    }

    public void setCheckInSource(String v) {
        checkInSource = v;
    }

    /**
     * The only setter for userCountry, and its name differs from the field.
     */
    public void setCountry(String v) {
        userCountry = v;
    }

    public void setDestinationName(String v) {
        destinationName = v;
    }

    public void setFromDayInWeek(int v) {
        fromDayInWeek = v;
    }

    public void setDeeplinkPath(String v) {
        deeplinkPath = v;
    }

    @Override
    public String toString() {
        // Prints only some of the fields. promoCode, checkInSource, userPhone, userTitle,
        // userCountry, referralSource, trackingId, deeplinkPath, pendingSearch and the campaign
        // fields at the end are left out. ciVerify is printed element by element, or as null.
        return "DeepLink{" +
                "customerId=" + customerId +
                ", campaignId='" + campaignId + '\'' +
                ", campaignExpiry='" +campaignExpiry + '\'' +
                ", isWidgetDeepLink=" + isWidgetDeepLink +
                ", isWidgetConfigurationError=" + isWidgetConfigurationError +
                ", destinationName='" + destinationName + '\'' +
                ", locationId=" + locationId +
                ", poiID=" + poiId +
                ", geoPositionLongitude=" + geoPositionLongitude +
                ", geoPositionLatitude=" + geoPositionLatitude +
                ", hotelKey='" + hotelKey + '\'' +
                ", hotelName='" + hotelName + '\'' +
                ", hotelNameOrChain='" + hotelNameOrChain + '\'' +
                ", isCurrentLocationSearch=" + isCurrentLocationSearch +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", doubleRooms=" + doubleRooms +
                ", singleRooms=" + singleRooms +
                ", adults=" + adults +
                ", children=" + children +
                ", nights=" + nights +
                ", fromDayInWeek=" + fromDayInWeek +
                ", filterEnable=" + filterEnable +
                ", filterMinRating=" + filterMinRating +
                ", filterMinStars=" + filterMinStars +
                ", filterMaxPrice=" + filterMaxPrice +
                ", filterMinPrice=" + filterMinPrice +
                ", filterCurrency='" + filterCurrency + '\'' +
                ", sortingType='" + sortingType + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", startSearch=" + startSearch +
                ", startNonAvailabilitySearch=" + startNonAvailabilitySearch +
                ", appView='" + appView + '\'' +
                ", detailActivity='" + detailActivity + '\'' +
                ", exitOnBack=" + exitOnBack +
                ", hrsDealLanguage='" + hrsDealLanguage + '\'' +
                ", ciCustomerName='" + ciCustomerName + '\'' +
                ", ciMainCustomerKey='" + ciMainCustomerKey + '\'' +
                ", ciVerify=" + Arrays.toString(ciVerify) +
                ", userFirstName='" + userFirstName + '\'' +
                ", userLastName='" + userLastName + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", bookingProcessNumber='" + bookingProcessNumber + '\'' +
                ", bookingAccessCode='" + bookingAccessCode + '\'' +
                ", pushclick='" + pushclick + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                '}';
    }

    public double getFilterMinRating() {
        return filterMinRating;
    }

    /**
     * Copies five filter fields into a new FilterSettings; filterEnable and filterCurrency are not
     * passed on.
     */
    public FilterSettings toFilterSettings() {
        FilterSettings filterSettings = new FilterSettings();
        // The int casts drop the fraction: a minimum price of 49.99 becomes 49, and a maximum of
        // 150.5 becomes 150.
        filterSettings.setPriceMin((int) filterMinPrice);
        filterSettings.setPriceMax((int)filterMaxPrice);
        filterSettings.setCustomerRating(filterMinRating);
        filterSettings.setCategory(filterMinStars);
        filterSettings.setHotelName(hotelNameOrChain);
        return filterSettings;

    }


    public String getUserEmail() {
        return userEmail;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getBookingAccessCode() {
        return bookingAccessCode;
    }

    public String getBookingProcessNumber() {
        return bookingProcessNumber;
    }

    public String getAppView() {
        return appView;
    }

    public String getDetailActivity() {
        return detailActivity;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public double getFilterMaxPrice() {
        return filterMaxPrice;
    }

    public String getFilterCurrency() {
        return filterCurrency;
    }

    public double getFilterMinPrice() {
        return filterMinPrice;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public boolean isCurrentLocationSearch() {
        return isCurrentLocationSearch;
    }

    public boolean isExitOnBack() {
        return exitOnBack;
    }

    public boolean isStartSearch() {
        return startSearch;
    }

    public boolean isStartNonAvailabilitySearch() {
        return startNonAvailabilitySearch;
    }

    public String getSortingType() {
        return sortingType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getDoubleRooms() {
        return doubleRooms;
    }

    public int getSingleRooms() {
        return singleRooms;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelNameOrChain() {
        return hotelNameOrChain;
    }

    public int getFilterMinStars() {
        return filterMinStars;
    }

    public double getGeoPositionLatitude() {
        return geoPositionLatitude;
    }

    public double getGeoPositionLongitude() {
        return geoPositionLongitude;
    }

    public String getHrsDealLanguage() {
        return hrsDealLanguage;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public int getNights() {
        return nights;
    }

    public int getPoiId() {
        return poiId;
    }

    public String getCiCustomerName() {
        return ciCustomerName;
    }

    public String getCiMainCustomerKey() {
        return ciMainCustomerKey;
    }

    /**
     * Returns a copy, so a caller changing the result does not change this object.
     */
    public byte[] getCiVerify() {
        return (this.ciVerify == null ? null : this.ciVerify.clone());
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getFromDayInWeek() {
        return fromDayInWeek;
    }

    public String getCampaignExpiry() {
        return campaignExpiry;
    }

    public boolean isWidgetDeepLink() {
        return isWidgetDeepLink;
    }

    public boolean isWidgetConfigurationError() {
        return isWidgetConfigurationError;
    }

    /**
     * Writes true as 1 and false as 0; the Parcel constructor treats any nonzero byte as true.
     */
    public final byte booleanToByte(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order of these writes is the parcel format. DeepLink(Parcel) reads the same values
        // in the same order, and a mismatch would shift every later value; a new field belongs
        // after pendingSearch in both methods.
        dest.writeInt(customerId);
        dest.writeString(campaignId);
        dest.writeString(campaignExpiry);
        dest.writeString(destinationName);
        dest.writeInt(locationId);
        dest.writeInt(poiId);
        dest.writeDouble(geoPositionLongitude);
        dest.writeDouble(geoPositionLatitude);
        dest.writeString(hotelKey);
        dest.writeString(hotelName);
        dest.writeString(hotelNameOrChain);
        // A date that is set is written as the byte 1 followed by getTimeInMillis. A null date
        // takes only the byte 0.
        dest.writeByte(booleanToByte(startDate != null));
        if (startDate != null) dest.writeLong(startDate.getTimeInMillis());
        dest.writeByte(booleanToByte(endDate != null));
        if (endDate != null) dest.writeLong(endDate.getTimeInMillis());
        dest.writeInt(doubleRooms);
        dest.writeInt(singleRooms);
        dest.writeInt(adults);
        dest.writeInt(children);
        dest.writeInt(nights);
        dest.writeInt(fromDayInWeek);

        // Booleans pass through booleanToByte and take one byte each.
        dest.writeByte(booleanToByte(filterEnable));
        dest.writeDouble(filterMinRating);
        dest.writeInt(filterMinStars);
        dest.writeDouble(filterMaxPrice);
        dest.writeDouble(filterMinPrice);
        dest.writeString(filterCurrency);
        dest.writeString(sortingType);
        dest.writeString(orderBy);
        dest.writeByte(booleanToByte(startSearch));
        dest.writeByte(booleanToByte(startNonAvailabilitySearch));
        dest.writeString(appView);
        dest.writeString(detailActivity);
        dest.writeByte(booleanToByte(exitOnBack));
        dest.writeByte(booleanToByte(isWidgetDeepLink));
        dest.writeByte(booleanToByte(isWidgetConfigurationError));
        dest.writeByte(booleanToByte(isCurrentLocationSearch));
        dest.writeString(hrsDealLanguage);
        dest.writeString(ciCustomerName);
        dest.writeString(ciMainCustomerKey);
        dest.writeString(userFirstName);
        dest.writeString(userLastName);
        dest.writeString(userEmail);
        dest.writeString(bookingProcessNumber);
        dest.writeString(bookingAccessCode);
        // A null array is written as a null marker, and createByteArray on the reading side
        // returns null for it.
        dest.writeByteArray(ciVerify);
        dest.writeString(pushclick);

        // These strings follow pushclick in the stream and are read back in the same order.
        dest.writeString(promoCode);
        dest.writeString(checkInSource);
        dest.writeString(userPhone);
        dest.writeString(userTitle);
        dest.writeString(userCountry);
        dest.writeString(referralSource);
        dest.writeString(trackingId);
        dest.writeString(deeplinkPath);
        dest.writeString(deeplinkUrl);
        dest.writeByte(booleanToByte(pendingSearch));
    }
    public void setWidgetConfigurationError(boolean v) {
        this.isWidgetConfigurationError = v;
    }

    public void setReferralSource(String referralSource) {
        this.referralSource = referralSource;
    }

    public void setCampaignExpiry(String campaignExpiry) {
        this.campaignExpiry = campaignExpiry;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setBookingAccessCode(String bookingAccessCode) {
        this.bookingAccessCode = bookingAccessCode;
    }

    public void setBookingProcessNumber(String bookingProcessNumber) {
        this.bookingProcessNumber = bookingProcessNumber;
    }

    public void setWidgetDeepLink(boolean isWidgetDeepLink) {
        this.isWidgetDeepLink = isWidgetDeepLink;
    }
    public void setPendingSearch(boolean pendingSearch) {
        this.pendingSearch = pendingSearch;
    }

    public boolean isPendingSearch() {
        return pendingSearch;
    }



    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }





    /**
     * Leaves numbers at 0, references at null and flags at false, except fromDayInWeek, which
     * keeps its -1 initialiser.
     */
    public DeepLink() {

    }
    /**
     * Reads the values in exactly the order writeToParcel wrote them.
     */
    public DeepLink(Parcel in) {
        customerId = in.readInt();
        campaignId = in.readString();
        campaignExpiry = in.readString();
        destinationName = in.readString();
        locationId = in.readInt();
        poiId = in.readInt();
        geoPositionLongitude = in.readDouble();
        geoPositionLatitude = in.readDouble();
        hotelKey = in.readString();
        hotelName = in.readString();
        hotelNameOrChain = in.readString();
        // The presence byte decides whether a millisecond value follows; on 0 the date stays null
        // and no long is read.
        if (in.readByte() != 0) {
            // A new Calendar in the device's default time zone receives the instant, so the
            // sender's time zone is not restored.
            startDate = Calendar.getInstance();
            startDate.setTimeInMillis(in.readLong());
        }
        if (in.readByte() != 0) {
            endDate = Calendar.getInstance();
            endDate.setTimeInMillis(in.readLong());
        }
        doubleRooms = in.readInt();
        singleRooms = in.readInt();
        adults = in.readInt();
        children = in.readInt();
        nights = in.readInt();
        fromDayInWeek = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 that booleanToByte writes.
        filterEnable = in.readByte() != 0;
        filterMinRating = in.readDouble();
        filterMinStars = in.readInt();
        filterMaxPrice = in.readDouble();
        filterMinPrice = in.readDouble();
        filterCurrency = in.readString();
        sortingType = in.readString();
        orderBy = in.readString();
        startSearch = in.readByte() != 0;
        startNonAvailabilitySearch = in.readByte() != 0;
        appView = in.readString();
        detailActivity = in.readString();
        exitOnBack = in.readByte() != 0;
        isWidgetDeepLink = in.readByte() != 0;
        isWidgetConfigurationError = in.readByte() != 0;
        isCurrentLocationSearch = in.readByte() != 0;
        hrsDealLanguage = in.readString();
        ciCustomerName = in.readString();
        ciMainCustomerKey = in.readString();
        userFirstName = in.readString();
        userLastName = in.readString();
        userEmail = in.readString();
        bookingProcessNumber = in.readString();
        bookingAccessCode = in.readString();
        // Returns null when a null array was written.
        ciVerify = in.createByteArray();
        pushclick = in.readString();

        promoCode = in.readString();
        checkInSource = in.readString();
        userPhone = in.readString();
        userTitle = in.readString();
        userCountry = in.readString();
        referralSource = in.readString();
        trackingId = in.readString();
        deeplinkPath = in.readString();
        deeplinkUrl = in.readString();
        // Last value in the stream, matching the last write in writeToParcel.
        pendingSearch = in.readByte() != 0;
    }

    // The names DeepLinkUtils reads and writes; the alias members use the fields above.

    public String getActivity() {
        return detailActivity;
    }

    /**
     * Writes detailActivity, so setActivity and setDetailActivity change the same value.
     */
    public void setActivity(final String v) {
        this.detailActivity = v;
    }

    public String getCorpMCustomerId() {
        return ciMainCustomerKey;
    }

    /**
     * The corporate aliases map onto the ci fields: CorpMCustomerId onto ciMainCustomerKey, and
     * CorpName below onto ciCustomerName.
     */
    public void setCorpMCustomerId(final String v) {
        this.ciMainCustomerKey = v;
    }

    public String getCorpName() {
        return ciCustomerName;
    }

    public void setCorpName(final String v) {
        this.ciCustomerName = v;
    }

    public String getHotelNumber() {
        return hotelKey;
    }

    /**
     * Same field as setHotelKey.
     */
    public void setHotelNumber(final String v) {
        this.hotelKey = v;
    }

    public double getLatitude() {
        return geoPositionLatitude;
    }

    public void setLatitude(final double v) {
        this.geoPositionLatitude = v;
    }

    public double getLongitude() {
        return geoPositionLongitude;
    }

    public void setLongitude(final double v) {
        this.geoPositionLongitude = v;
    }

    public int getNightCount() {
        return nights;
    }

    public void setNightCount(final int v) {
        this.nights = v;
    }

    /**
     * Returns the -1 default when nothing has been set.
     */
    public int getStartDateDayOfWeek() {
        return fromDayInWeek;
    }

    public void setStartDateDayOfWeek(final int v) {
        this.fromDayInWeek = v;
    }

    /**
     * Returns the stored array itself, unlike getCiVerify, which returns a copy.
     */
    public byte[] getVerify() {
        return ciVerify;
    }

    /**
     * Keeps the caller's array itself, without the copy that setCiVerify makes.
     */
    public void setVerify(final byte[] v) {
        this.ciVerify = v;
    }

    public void setDealLanguage(final String v) {
        this.hrsDealLanguage = v;
    }

    public void setFilterEnabled(final boolean v) {
        this.filterEnable = v;
    }

    public void setHotelNameChain(final String v) {
        this.hotelNameOrChain = v;
    }

    /**
     * Writes destinationName, not locationId.
     */
    public void setLocation(final String v) {
        this.destinationName = v;
    }

    /**
     * Writes poiId, the same field as setPoiId.
     */
    public void setLocationPoiId(final int v) {
        this.poiId = v;
    }

    public void setPushClick(final String v) {
        this.pushclick = v;
    }

    /**
     * Writes sortingType; orderBy has only its own setter.
     */
    public void setSort(final String v) {
        this.sortingType = v;
    }

    public void setUserMail(final String v) {
        this.userEmail = v;
    }

    public void setProcessNumber(final String v) {
        this.bookingProcessNumber = v;
    }

    /**
     * Same field as setDeeplinkUrl.
     */
    public void setRawDeepLink(final String v) {
        this.deeplinkUrl = v;
    }

    public void setFilterCurrencyId(final String v) {
        this.filterCurrency = v;
    }

    /**
     * Same flag as setCurrentLocationSearch.
     */
    public void setAroundMe(final boolean v) {
        this.isCurrentLocationSearch = v;
    }

    public int getCustomerId() {
        return customerId;
    }

    /** A link to a hotel's details: the parser's name for startNonAvailabilitySearch. */
    public boolean isHotelDeepLink() {
        return startNonAvailabilitySearch;
    }

    /**
     * Writes the flag that writeToParcel stores as startNonAvailabilitySearch, so this value
     * survives parcelling.
     */
    public void setHotelDeepLink(final boolean v) {
        this.startNonAvailabilitySearch = v;
    }

    // Campaign and consent values of the link; they are not parcelled.
    public String ceid;
    public String intcmp;
    public String extcmp;
    public String expcmp;
    public String utmId;
    public String utmSource;
    public String utmMedium;
    public String utmCampaign;
    public String utmTerm;
    public String utmContent;
    /**
     * Stays false unless setOneTrustPageValid is called; like the strings above it has no getter,
     * so readers use the public field.
     */
    public boolean oneTrustPageValid;

    public void setCeid(final String v) {
        this.ceid = v;
    }

    public void setIntcmp(final String v) {
        this.intcmp = v;
    }

    public void setExtcmp(final String v) {
        this.extcmp = v;
    }

    public void setExpcmp(final String v) {
        this.expcmp = v;
    }

    public void setUtmId(final String v) {
        this.utmId = v;
    }

    public void setUtmSource(final String v) {
        this.utmSource = v;
    }

    public void setUtmMedium(final String v) {
        this.utmMedium = v;
    }

    public void setUtmCampaign(final String v) {
        this.utmCampaign = v;
    }

    public void setUtmTerm(final String v) {
        this.utmTerm = v;
    }

    public void setUtmContent(final String v) {
        this.utmContent = v;
    }

    public void setOneTrustPageValid(final boolean v) {
        this.oneTrustPageValid = v;
    }
}
