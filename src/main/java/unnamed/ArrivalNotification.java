/*
 * Holds one reservation's notification data that outside code can only read: the private
 * constructor lets only the nested Builder create instances, the setters fill a scratch instance
 * inside the builder, and build() copies every field into a fresh instance. Since there are only
 * getters, a built result changes no more while the builder stays free to be filled again. Counts
 * default to zero and the other fields to null when their setter is never called.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * What the arrival notification shows for an upcoming reservation: the hotel, the stay and the
 * guest. Built with {@link Builder}; serializable so it can travel in an Intent.
 */
public final class ArrivalNotification implements Serializable {

    /**
     * Fixed serialization version, so an instance put into an Intent reads back with this class
     * without a number computed from its fields; fields added later read back as their defaults.
     */
    private static final long serialVersionUID = 1L;

    private String processKey;
    private String processNumber;
    private Date arrivalDate;
    private String hotelName;
    private String guestName;
    private String hotelCity;
    private String hotelAddress;
    private String imageUrl;
    private String hotelPhone;
    private Date departureDate;
    private String checkInTime;
    private String checkOutTime;
    /**
     * Plain counts with no range check: whatever the builder was given, including zero or a
     * negative value, is kept.
     */
    private int roomCount;
    private int nightCount;
    private int adultCount;
    private int childCount;
    /**
     * The total price is kept as the text it was given; nothing here parses or formats it.
     */
    private String totalPrice;

    /**
     * Private so instances come only from Builder, which reaches these fields directly as a nested
     * class.
     */
    private ArrivalNotification() {
    }

    public String getProcessKey() {
        return processKey;
    }

    public String getProcessNumber() {
        return processNumber;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it changes this
     * notification.
     */
    public Date getArrivalDate() {
        return arrivalDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getHotelCity() {
        return hotelCity;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHotelPhone() {
        return hotelPhone;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public int getNightCount() {
        return nightCount;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Collects the values of one notification; build() hands out a copy, so a builder can be reused.
     */
    public static final class Builder {

        /**
         * Scratch instance the setters write into; it never leaves the builder, which is why
         * build() copies out of it.
         */
        private final ArrivalNotification values = new ArrivalNotification();

        /**
         * Each setter overwrites one field and returns the builder so calls can chain; calling one
         * twice keeps the last value.
         */
        public Builder setProcessKey(String processKey) {
            values.processKey = processKey;
            return this;
        }

        public Builder setProcessNumber(String processNumber) {
            values.processNumber = processNumber;
            return this;
        }

        public Builder setArrivalDate(Date arrivalDate) {
            values.arrivalDate = arrivalDate;
            return this;
        }

        public Builder setHotelName(String hotelName) {
            values.hotelName = hotelName;
            return this;
        }

        public Builder setGuestName(String guestName) {
            values.guestName = guestName;
            return this;
        }

        public Builder setHotelCity(String hotelCity) {
            values.hotelCity = hotelCity;
            return this;
        }

        public Builder setHotelAddress(String hotelAddress) {
            values.hotelAddress = hotelAddress;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            values.imageUrl = imageUrl;
            return this;
        }

        public Builder setHotelPhone(String hotelPhone) {
            values.hotelPhone = hotelPhone;
            return this;
        }

        public Builder setDepartureDate(Date departureDate) {
            values.departureDate = departureDate;
            return this;
        }

        public Builder setCheckInTime(String checkInTime) {
            values.checkInTime = checkInTime;
            return this;
        }

        public Builder setCheckOutTime(String checkOutTime) {
            values.checkOutTime = checkOutTime;
            return this;
        }

        public Builder setRoomCount(int roomCount) {
            values.roomCount = roomCount;
            return this;
        }

        public Builder setNightCount(int nightCount) {
            values.nightCount = nightCount;
            return this;
        }

        public Builder setAdultCount(int adultCount) {
            values.adultCount = adultCount;
            return this;
        }

        public Builder setChildCount(int childCount) {
            values.childCount = childCount;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            values.totalPrice = totalPrice;
            return this;
        }

        /**
         * Copies field by field instead of handing out values, so later setter calls on this
         * builder do not reach notifications already built; e.g. build() with hotel name A, then
         * setHotelName(B) and build() again, leaves the first result with A.
         */
        public ArrivalNotification build() {
            ArrivalNotification notification = new ArrivalNotification();
            notification.processKey = values.processKey;
            notification.processNumber = values.processNumber;
            // Dates are copied by reference, so the built notification and the builder share the
            // same Date objects.
            notification.arrivalDate = values.arrivalDate;
            notification.hotelName = values.hotelName;
            notification.guestName = values.guestName;
            notification.hotelCity = values.hotelCity;
            notification.hotelAddress = values.hotelAddress;
            notification.imageUrl = values.imageUrl;
            notification.hotelPhone = values.hotelPhone;
            notification.departureDate = values.departureDate;
            notification.checkInTime = values.checkInTime;
            notification.checkOutTime = values.checkOutTime;
            notification.roomCount = values.roomCount;
            notification.nightCount = values.nightCount;
            notification.adultCount = values.adultCount;
            notification.childCount = values.childCount;
            notification.totalPrice = values.totalPrice;
            return notification;
        }
    }
}
