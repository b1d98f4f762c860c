/*
 * Holds one reservation as immutable public fields, serves it through the Reservation getters, and
 * moves it between components as a Parcel. Most getters return one field unchanged, while
 * getLocation joins city and district and getNameSuffix always yields null. writeToParcel and the
 * Parcel constructor must handle the seventeen fields in the same order and with the same types,
 * because the Parcel carries no field names. CREATOR calls that constructor to rebuild an
 * instance. The nested builder gathers values one setter at a time and hands them to the full
 * constructor in build.
 */
package com.garnolor.android.common.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.Reservation;

/**
 * Reservation value, as the reservations table keeps it, that can cross process or component
 * boundaries as a Parcel.
 */
public class ParcelableBasicReservation implements Reservation, Parcelable {

    /**
     * Every field is final and set once by one of the two constructors, so an instance does not
     * change after it is built; any String or ReceptionTimes field may be null when the builder
     * left it unset.
     */
    public final String processKey;
    public final String processPassword;
    public final String arrivalDate;
    public final String departureDate;
    public final String hotelName;
    public final String hotelKey;
    public final String city;
    public final String district;
    public final String street;
    public final String mainMediaUrl;
    public final int category;
    /**
     * May be null; writeParcelable records a null marker for it, and readParcelable turns that
     * marker back into null.
     */
    public final ReceptionTimes receptionTimes;
    /**
     * Reported unchanged by hasBadge.
     */
    public final boolean favorite;
    public final String conichiHotel;
    public final String reservationStatus;
    public final String checkInEarliestTime;
    public final boolean upcoming;

    /**
     * Arguments follow the same order as the Parcel layout and the builder's build call. Many
     * neighbours share the type String, so swapping two of them still compiles and silently mixes
     * the values.
     */
    public ParcelableBasicReservation(String processKey, String processPassword, String arrivalDate, String departureDate, String hotelName, String hotelKey, String city, String district, String street, String mainMediaUrl, int category, ReceptionTimes receptionTimes, boolean favorite, String conichiHotel, String reservationStatus, String checkInEarliestTime, boolean upcoming) {
        this.processKey = processKey;
        this.processPassword = processPassword;
        this.arrivalDate = arrivalDate;
        this.departureDate = departureDate;
        this.hotelName = hotelName;
        this.hotelKey = hotelKey;
        this.city = city;
        this.district = district;
        this.street = street;
        this.mainMediaUrl = mainMediaUrl;
        this.category = category;
        this.receptionTimes = receptionTimes;
        this.favorite = favorite;
        this.conichiHotel = conichiHotel;
        this.reservationStatus = reservationStatus;
        this.checkInEarliestTime = checkInEarliestTime;
        this.upcoming = upcoming;
    }

    @Override
    public String getProcessKey() {
        return processKey;
    }

    @Override
    public String getProcessPassword() {
        return processPassword;
    }

    @Override
    public String getHotelKey() {
        return hotelKey;
    }

    @Override
    public String getHotelName() {
        return hotelName;
    }

    /**
     * A reservation of the table has no suffix to its hotel name.
     */
    @Override
    public String getNameSuffix() {
        return null;
    }

    /**
     * The city, and the district after it when there is one.
     */
    @Override
    public String getLocation() {
        // TextUtils.isEmpty treats null and "" alike. For city "Berlin", a district of null or ""
        // gives "Berlin", while district "Mitte" gives "Berlin - Mitte".
        return TextUtils.isEmpty(district) ? city : city + " - " + district;
    }

    /**
     * The street of the hotel.
     */
    @Override
    public String getTitle() {
        return street;
    }

    /**
     * The hotel is a favourite.
     */
    @Override
    public boolean hasBadge() {
        return favorite;
    }

    @Override
    public int getCategory() {
        return category;
    }

    @Override
    public String getImageUrl() {
        return mainMediaUrl;
    }

    @Override
    public String getArrivalDate() {
        return arrivalDate;
    }

    @Override
    public String getDepartureDate() {
        return departureDate;
    }

    @Override
    public String getCheckInDate() {
        // Returns the arrival date, so this and getArrivalDate always agree.
        return arrivalDate;
    }

    @Override
    public String getCheckInTime() {
        // Taken from the earliest check-in time field, not from receptionTimes.
        return checkInEarliestTime;
    }

    @Override
    public ReceptionTimes getReceptionTime() {
        return receptionTimes;
    }

    /**
     * The conichi venue of the hotel, when it offers the conichi check-in.
     */
    @Override
    public String getComment() {
        return conichiHotel;
    }

    @Override
    public String getStatus() {
        return reservationStatus;
    }

    @Override
    public boolean isUpcoming() {
        return upcoming;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor below. Adding, removing or
        // moving a field means changing both in the same way; otherwise every later field is read
        // from the wrong position.
        dest.writeString(this.processKey);
        dest.writeString(this.processPassword);
        dest.writeString(this.arrivalDate);
        dest.writeString(this.departureDate);
        dest.writeString(this.hotelName);
        dest.writeString(this.hotelKey);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.mainMediaUrl);
        dest.writeInt(this.category);
        // writeParcelable stores the class name along with the content, and the reader needs that
        // name to locate ReceptionTimes.CREATOR.
        dest.writeParcelable(this.receptionTimes, 0);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as byte != 0.
        dest.writeByte((byte) (this.favorite ? 1 : 0));
        dest.writeString(this.conichiHotel);
        dest.writeString(this.reservationStatus);
        dest.writeString(this.checkInEarliestTime);
        dest.writeByte((byte) (this.upcoming ? 1 : 0));
    }

    /**
     * Reads the fields strictly in the order writeToParcel wrote them, so it only fits Parcels
     * produced by that method.
     */
    public ParcelableBasicReservation(Parcel in) {
        this.processKey = in.readString();
        this.processPassword = in.readString();
        this.arrivalDate = in.readString();
        this.departureDate = in.readString();
        this.hotelName = in.readString();
        this.hotelKey = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.mainMediaUrl = in.readString();
        this.category = in.readInt();
        // The ReceptionTimes class loader lets readParcelable resolve the stored class name to
        // that class and its CREATOR.
        this.receptionTimes = in.readParcelable(ReceptionTimes.class.getClassLoader());
        this.favorite = in.readByte() != 0;
        this.conichiHotel = in.readString();
        this.reservationStatus = in.readString();
        this.checkInEarliestTime = in.readString();
        this.upcoming = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by its name, so it must stay named CREATOR.
     */
    public static final Parcelable.Creator<ParcelableBasicReservation> CREATOR = new Parcelable.Creator<ParcelableBasicReservation>() {
        @Override
        public ParcelableBasicReservation createFromParcel(Parcel source) {
            return new ParcelableBasicReservation(source);
        }

        @Override
        public ParcelableBasicReservation[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcel needs for typed arrays.
            return new ParcelableBasicReservation[size];
        }
    };

    /**
     * Collects the values of a reservation; anything left alone becomes null, 0 or false.
     */
    public static class ParcelableBasicReservationBuilder {
        private String processKey;
        private String processPassword;
        private String arrivalDate;
        private String departureDate;
        private String hotelName;
        private String hotelKey;
        private String city;
        private String district;
        private String street;
        private String mainMediaUrl;
        private int category;
        private ReceptionTimes receptionTimes;
        private boolean favorite;
        private String conichiHotel;
        private String reservationStatus;
        private String checkInEarliestTime;
        private boolean upcoming;

        public ParcelableBasicReservationBuilder setProcessKey(String processKey) {
            this.processKey = processKey;
            return this;
        }

        public ParcelableBasicReservationBuilder setProcessPassword(String processPassword) {
            this.processPassword = processPassword;
            return this;
        }

        public ParcelableBasicReservationBuilder setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
            return this;
        }

        public ParcelableBasicReservationBuilder setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
            return this;
        }

        public ParcelableBasicReservationBuilder setHotelName(String hotelName) {
            this.hotelName = hotelName;
            return this;
        }

        public ParcelableBasicReservationBuilder setHotelKey(String hotelKey) {
            this.hotelKey = hotelKey;
            return this;
        }

        public ParcelableBasicReservationBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public ParcelableBasicReservationBuilder setDistrict(String district) {
            this.district = district;
            return this;
        }

        public ParcelableBasicReservationBuilder setStreet(String street) {
            this.street = street;
            return this;
        }

        public ParcelableBasicReservationBuilder setMainMediaUrl(String mainMediaUrl) {
            this.mainMediaUrl = mainMediaUrl;
            return this;
        }

        public ParcelableBasicReservationBuilder setCategory(int category) {
            this.category = category;
            return this;
        }

        public ParcelableBasicReservationBuilder setReceptionTimes(ReceptionTimes receptionTimes) {
            this.receptionTimes = receptionTimes;
            return this;
        }

        public ParcelableBasicReservationBuilder setFavorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public ParcelableBasicReservationBuilder setConichiHotel(String conichiHotel) {
            this.conichiHotel = conichiHotel;
            return this;
        }

        public ParcelableBasicReservationBuilder setReservationStatus(String reservationStatus) {
            this.reservationStatus = reservationStatus;
            return this;
        }

        public ParcelableBasicReservationBuilder setCheckInEarliestTime(String checkInEarliestTime) {
            this.checkInEarliestTime = checkInEarliestTime;
            return this;
        }

        public ParcelableBasicReservationBuilder setUpcoming(boolean upcoming) {
            this.upcoming = upcoming;
            return this;
        }

        /**
         * Passes the collected values in constructor order. Setters may be called in any order and
         * repeated, and the last value wins. Each call returns a new instance built from the
         * current values.
         */
        public ParcelableBasicReservation build() {
            return new ParcelableBasicReservation(processKey, processPassword, arrivalDate, departureDate, hotelName, hotelKey, city, district, street, mainMediaUrl, category, receptionTimes, favorite, conichiHotel, reservationStatus, checkInEarliestTime, upcoming);
        }
    }
}
