/*
 * Holds the booking and search details that go with a Criteo tracking event, and turns a hotel
 * price into the Adjust SDK's CriteoProduct list. Three constructors cover an offers-only event, a
 * search with rooms and dates, and a booked hotel with transaction and total price. Each one
 * derives the account from the package flag and the site type from the device. Each also cuts
 * dates to ten characters, and the second and third then compute dayCount from those cut dates.
 * Instances cross component boundaries as Parcelable, so writeToParcel and the Parcel constructor
 * must keep one field order, and equals and hashCode compare every parcelled field.
 */
package com.garnolor.android.common.tracking.criteo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.adjust.sdk.criteo.CriteoProduct;
import unnamed.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CriteoMetaData implements Parcelable
{
    /**
     * Android uses this factory to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor, which fixes the read order.
     */
    public static final Creator<CriteoMetaData> CREATOR = new Creator<CriteoMetaData>()
    {
        @Override
        public CriteoMetaData createFromParcel(final Parcel in)
        {
            return new CriteoMetaData(in);
        }

        @Override
        public CriteoMetaData[] newArray(final int size)
        {
            return new CriteoMetaData[ size ];
        }
    };
    public final String    account;
    public final String    siteType;
    public final String    checkInDate;
    public final String    checkOutDate;
    public final String    hotel;
    public final String    transaction;
    public final int       singleRooms;
    public final int       doubleRooms;
    public final int       adults;
    /**
     * This is the only mutable field. Only the Parcel constructor sets it, so elsewhere it stays 0
     * until assigned, yet it takes part in parcelling, equals and hashCode.
     */
    public int       userType;
    /**
     * Stored as passed by the caller; the hotel constructor sets it to null.
     */
    public final String[]  offers;
    /**
     * Nullable; getProducts emits a product only when this is set.
     */
    public final Double    totalPriceHotel;
    /**
     * Stays 0 whenever either date is null, including every instance built by the offers-only
     * constructor.
     */
    public final int dayCount;

    /**
     * Offers-only case: it fixes the rooms at one double room for two adults and sets no dates, so
     * dayCount is 0.
     */
    public CriteoMetaData(final Context ctx, final String[] offers, final boolean isHrs2Package)
    {
        this.hotel = null;
        this.account = accountFor(isHrs2Package);
        this.singleRooms = 0;
        this.doubleRooms = 1;
        this.adults = 2;
        this.siteType = getSiteType(ctx);
        this.checkInDate = null;
        this.checkOutDate = null;
        this.transaction = null;
        this.offers = offers;
        this.totalPriceHotel = null;
        this.dayCount = 0;
    }

    /**
     * This constructor always uses the first account, because it passes false to accountFor.
     */
    public CriteoMetaData(final Context ctx, final int singleRooms, final int doubleRooms, final int adults, final String checkInDate,
                          final String checkOutDate, final String[] offers)
    {
        this.hotel = null;
        this.account = accountFor(false);
        this.singleRooms = singleRooms;
        this.doubleRooms = doubleRooms;
        this.adults = adults;
        this.siteType = getSiteType(ctx);
        this.checkInDate = truncateDate(checkInDate);
        this.checkOutDate = truncateDate(checkOutDate);
        this.transaction = null;
        this.offers = offers;
        this.totalPriceHotel = null;
        // Computed from the already truncated fields, so the stored dates and the count agree.
        this.dayCount = countDays(this.checkInDate, this.checkOutDate);
    }

    /**
     * Booked-hotel case: offers are null, and the price and transaction come from the caller.
     */
    public CriteoMetaData(final Context ctx, final String hotel, final boolean isHrs2Package, final int singleRooms, final int doubleRooms, final int adults,
                          final String checkInDate, final String checkOutDate, final String transaction, final Double totalPriceHotel)
    {
        this.hotel = hotel;
        this.account = accountFor(isHrs2Package);
        this.singleRooms = singleRooms;
        this.doubleRooms = doubleRooms;
        this.adults = adults;
        this.siteType = getSiteType(ctx);
        this.checkInDate = truncateDate(checkInDate);
        this.checkOutDate = truncateDate(checkOutDate);
        this.transaction = transaction;
        this.offers = null;
        this.totalPriceHotel = totalPriceHotel;
        this.dayCount = countDays(this.checkInDate, this.checkOutDate);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side alone would
     * load values into the wrong fields.
     */
    public CriteoMetaData(final Parcel in)
    {
        this.account = in.readString();
        this.siteType = in.readString();
        this.checkInDate = in.readString();
        this.checkOutDate = in.readString();
        this.hotel = in.readString();
        this.transaction = in.readString();
        this.singleRooms = in.readInt();
        this.doubleRooms = in.readInt();
        this.adults = in.readInt();
        this.userType = in.readInt();
        this.offers = in.createStringArray();
        // A marker byte of 0 means the price was null; any other value is followed by the double
        // itself.
        this.totalPriceHotel = in.readByte() == 0x00 ? null : in.readDouble();
        this.dayCount = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The difference in days between two dates. The date strings have to come in "yyyy-MM-dd" format
     *
     * @param checkInDate  A Date string
     * @param checkOutDate A Date string
     * @return The day difference between checkInDate and checkOutDate or 0 if one of both are null. 1 if any parsing errors occur.
     */
    public final int countDays(final String checkInDate, final String checkOutDate)
    {
        if (checkInDate == null || checkOutDate == null)
        {
            return 0;
        }
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps parsing independent of the device locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try
        {
            // Both dates parse as midnight in the default time zone and are turned into whole days
            // since the epoch. Days 19000 and 19003 give 3, and a check-out before check-in gives
            // a negative count.
            final int checkOut = (int) TimeUnit.MILLISECONDS.toDays(sdf.parse(checkOutDate).getTime());
            final int checkIn = (int) TimeUnit.MILLISECONDS.toDays(sdf.parse(checkInDate).getTime());
            return checkOut - checkIn;
        } catch (final ParseException p)
        {
            // A parse failure yields 1, which is different from the 0 returned for null input.
            return 1;
        }
    }

    /**
     * Returns an empty list when there is no total price. Otherwise the list holds one product
     * built from the price as a float, quantity 1 and the hotel string.
     */
    public List<CriteoProduct> getProducts()
    {
        final List<CriteoProduct> products = new ArrayList<>(1);
        if (totalPriceHotel != null)
        {
            products.add(new CriteoProduct(totalPriceHotel.floatValue(), 1, hotel));
        }
        return products;
    }

    /**
     * @param isHrs2Package true for the second app package variant
     * @return the account name for criteo
     */
    public static String accountFor(final boolean isHrs2Package)
    {
        return isHrs2Package ? "com.hrs2.android" : "com.hrs1.android";
    }

    // "t" for tablets, "m" otherwise
    public final String getSiteType(final Context ctx)
    {
        return DeviceUtils.isTablet(ctx) ? "t" : "m";
    }

    /**
     * Keeps the first ten characters, the length of "yyyy-MM-dd", so a value with a time part is
     * reduced to its date. Null and shorter strings are returned unchanged.
     */
    public final String truncateDate(final String dateString)
    {
        if (dateString != null && dateString.length() > 10)
        {
            return dateString.substring(0, 10);
        } else
        {
            return dateString;
        }
    }

    /**
     * Objects are equal if all {@link android.os.Parcelable}-provided values using the {@link #writeToParcel(Parcel, int)} are equal.
     *
     * @see #writeToParcel(Parcel, int)
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof CriteoMetaData)) return false;

        final CriteoMetaData that = (CriteoMetaData) o;

        if (singleRooms != that.singleRooms) return false;
        if (doubleRooms != that.doubleRooms) return false;
        if (adults != that.adults) return false;
        if (userType != that.userType) return false;
        if (dayCount != that.dayCount) return false;
        if (account != null ? !account.equals(that.account) : that.account != null) return false;
        if (siteType != null ? !siteType.equals(that.siteType) : that.siteType != null) return false;
        if (checkInDate != null ? !checkInDate.equals(that.checkInDate) : that.checkInDate != null) return false;
        if (checkOutDate != null ? !checkOutDate.equals(that.checkOutDate) : that.checkOutDate != null) return false;
        if (hotel != null ? !hotel.equals(that.hotel) : that.hotel != null) return false;
        if (transaction != null ? !transaction.equals(that.transaction) : that.transaction != null) return false;
        // Arrays.equals compares contents, so separate but equal offer arrays count as equal; this
        // matches Arrays.hashCode in hashCode.
        if (!Arrays.equals(offers, that.offers)) return false;
        return totalPriceHotel != null ? totalPriceHotel.equals(that.totalPriceHotel) : that.totalPriceHotel == null;

    }

    /**
     * Folds the same fields that equals compares, using the factor 31, so equal objects get equal
     * hashes.
     */
    @Override
    public int hashCode()
    {
        int result = account != null ? account.hashCode() : 0;
        result = 31 * result + (siteType != null ? siteType.hashCode() : 0);
        result = 31 * result + (checkInDate != null ? checkInDate.hashCode() : 0);
        result = 31 * result + (checkOutDate != null ? checkOutDate.hashCode() : 0);
        result = 31 * result + (hotel != null ? hotel.hashCode() : 0);
        result = 31 * result + (transaction != null ? transaction.hashCode() : 0);
        result = 31 * result + singleRooms;
        result = 31 * result + doubleRooms;
        result = 31 * result + adults;
        result = 31 * result + userType;
        result = 31 * result + Arrays.hashCode(offers);
        result = 31 * result + (totalPriceHotel != null ? totalPriceHotel.hashCode() : 0);
        result = 31 * result + dayCount;
        return result;
    }

    @Override
    public String toString()
    {
        return "CriteoMetaData{" + "account='" + account + '\'' + ", siteType='" + siteType + '\'' + ", checkInDate='" + checkInDate + '\'' + ", checkOutDate='" + checkOutDate + '\'' + ", hotel='" + hotel + '\'' + ", transaction='" + transaction + '\'' + ", singleRooms=" + singleRooms + ", doubleRooms=" + doubleRooms + ", adults=" + adults + ", userType=" + userType + ", offers=" + Arrays.toString(offers) + ", totalPriceHotel=" + totalPriceHotel + ", dayCount=" + dayCount + '}';
    }

    /**
     * This write order is mirrored field by field in the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(this.account);
        dest.writeString(this.siteType);
        dest.writeString(this.checkInDate);
        dest.writeString(this.checkOutDate);
        dest.writeString(this.hotel);
        dest.writeString(this.transaction);
        dest.writeInt(this.singleRooms);
        dest.writeInt(this.doubleRooms);
        dest.writeInt(this.adults);
        dest.writeInt(this.userType);
        // A null offers array is written as such and comes back as null from createStringArray.
        dest.writeStringArray(this.offers);
        if (totalPriceHotel == null)
        {
            dest.writeByte((byte) 0x00);
        } else
        {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(this.totalPriceHotel);
        }
        // dayCount is parcelled as stored, so the reader does not recompute it from the dates.
        dest.writeInt(this.dayCount);
    }
}
