/*
 * Holds an in-progress hotel reservation and moves it to and from org.json objects. fromJson fills
 * a HotelReservationBuilder, the constructor copies the builder's values, and toJson writes the
 * fields back under the same keys. equals and hashCode read only the process key and password. The
 * reception hours, check-in/out times and notification flag are public and mutable, so they can
 * change without moving the object within a hash set.
 */
package unnamed;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class PendingReservation {

    /**
     * fromJson reads both with getString, so JSON lacking either key throws JSONException and no
     * reservation is built.
     */
    public final String reservationProcessKey;
    public final String reservationProcessPassword;
    public final String hotelKey;
    public final String hotelName;
    public final String hotelImage;
    public final String description;
    public final String country;
    public final String city;
    public final String postalCode;
    public final String street;
    /**
     * Shared by reference with the builder's Calendar, so changing that Calendar after
     * construction also changes this reservation; toJson stores it as epoch milliseconds and needs
     * it non-null.
     */
    public final Calendar startDate;
    /**
     * toJson widens each float to a double exactly and fromJson narrows it back, so the coordinate
     * keeps its float value across a round trip.
     */
    public final float latitude;
    public final float longitude;

    /**
     * Left non-final so they can be updated after construction. toJson writes whatever they hold
     * at call time, and org.json's put removes the key for a null value, which fromJson reads back
     * as null.
     */
    public String reception1From;
    public String reception1To;
    public String reception2From;
    public String reception2To;
    // Reception in weekend
    public String receptionWeekend1From;
    public String receptionWeekend1To;
    public String receptionWeekend2From;
    public String receptionWeekend2To;
    public String checkInEarliest;
    public String checkOutLatest;

    /**
     * The initializer is overwritten by the constructor, which copies the builder's flag; the flag
     * is not part of equals or hashCode.
     */
    public boolean notificationHasBeenShown = false;

    /**
     * Copies each builder value once and does not keep the builder, so later setter calls leave
     * this reservation unchanged, except through the shared startDate Calendar.
     */
    public PendingReservation(HotelReservationBuilder myBuilder) {
        this.reservationProcessKey = myBuilder.getReservationProcessKey();
        this.reservationProcessPassword = myBuilder.getReservationProcessPassword();
        this.hotelKey = myBuilder.getHotelKey();
        this.hotelName = myBuilder.getHotelName();
        this.hotelImage = myBuilder.getHotelImage();
        this.description = myBuilder.getDescription();
        this.country = myBuilder.getCountry();
        this.city = myBuilder.getCity();
        this.postalCode = myBuilder.getPostalCode();
        this.street = myBuilder.getStreet();
        this.startDate = myBuilder.getStartDate();
        this.latitude = myBuilder.getLatitude();
        this.longitude = myBuilder.getLongitude();
        this.notificationHasBeenShown = myBuilder.getNotificationHasBeenShown();
        this.reception1From = myBuilder.getReception1From();
        this.reception1To = myBuilder.getReception1To();
        this.reception2From = myBuilder.getReception2From();
        this.reception2To = myBuilder.getReception2To();
        this.receptionWeekend1From = myBuilder.getReceptionWeekend1From();
        this.receptionWeekend1To = myBuilder.getReceptionWeekend1To();
        this.receptionWeekend2From = myBuilder.getReceptionWeekend2From();
        this.receptionWeekend2To = myBuilder.getReceptionWeekend2To();
        this.checkInEarliest = myBuilder.getCheckInEarliest();
        this.checkOutLatest = myBuilder.getCheckOutLatest();
    }

    // Creates an instance from its JSON representation
    public static PendingReservation fromJson(JSONObject json) throws JSONException {

        // getLong throws JSONException when startDate is missing. The Calendar takes the default
        // time zone, and only the stored instant is restored.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(json.getLong("startDate"));

        // The two process values, latitude and longitude are required and throw JSONException when
        // absent. Hotel and address fields use optString without a fallback, so a missing key
        // becomes an empty string. Reception and check-in/out fields pass null as the fallback and
        // stay null when absent. A missing notificationHasBeenShown reads as false because has()
        // short-circuits before getBoolean.
        HotelReservationBuilder myBuilder = new HotelReservationBuilder(json.getString("reservationProcessKey"), json.getString("reservationProcessPassword"))
                .setHotelKey(json.optString("hotelKey"))
                .setHotelName(json.optString("hotelName"))
                .setHotelImage(json.optString("hotelImage"))
                .setDescription(json.optString("description"))
                .setCountry(json.optString("country"))
                .setCity(json.optString("city"))
                .setPostalCode(json.optString("postalCode"))
                .setStreet(json.optString("street"))
                .setStartDate(startDate)
                .setLatitude((float) json.getDouble("latitude"))
                .setLongitude((float) json.getDouble("longitude"))
                .setReception1From(json.optString("reception1From", null))
                .setReception1To(json.optString("reception1To", null))
                .setReception2From(json.optString("reception2From", null))
                .setReception2To(json.optString("reception2To", null))
                .setReceptionWeekend1From(json.optString("receptionWeekend1From", null))
                .setReceptionWeekend1To(json.optString("receptionWeekend1To", null))
                .setReceptionWeekend2From(json.optString("receptionWeekend2From", null))
                .setReceptionWeekend2To(json.optString("receptionWeekend2To", null))
                .setCheckInEarliest(json.optString("checkInEarliest", null))
                .setCheckOutLatest(json.optString("checkOutLatest", null))
                .setNotificationHasBeenShown(json.has("notificationHasBeenShown") && json.getBoolean("notificationHasBeenShown"));

        return new PendingReservation(myBuilder);
    }

    public String getReservationProcessKey() {
        return reservationProcessKey;
    }

    public String getReservationProcessPassword() {
        return reservationProcessPassword;
    }

    /**
     * Returns the internal Calendar itself, so mutating it changes this reservation and what
     * toJson writes.
     */
    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Mutable holder for every reservation value. Unset fields keep Java defaults (null, 0f,
     * false), and the PendingReservation constructor copies them as they are.
     */
    public static class HotelReservationBuilder {

        public String hotelKey;
        public String hotelName;
        public String hotelImage;
        public String description;
        public String country;
        public String city;
        public String postalCode;
        public String street;
        public Calendar startDate;
        public String reservationProcessKey;
        public String reservationProcessPassword;
        public float latitude;
        public float longitude;
        public String reception1From;
        public String reception1To;
        public String reception2From;
        public String reception2To;
        public String receptionWeekend1From;
        public String receptionWeekend1To;
        public String receptionWeekend2From;
        public String receptionWeekend2To;
        public String checkInEarliest;
        public String checkOutLatest;
        public boolean notificationHasBeenShown;

        /**
         * Key and password have no setters, so they are fixed once the builder exists.
         */
        public HotelReservationBuilder(String reservationProcessKey, String reservationProcessPassword) {
            this.reservationProcessKey = reservationProcessKey;
            this.reservationProcessPassword = reservationProcessPassword;
        }

        public String getHotelKey() {
            return hotelKey;
        }

        /**
         * Each setter returns this, which lets fromJson chain all assignments in one expression.
         */
        public HotelReservationBuilder setHotelKey(String hotelKey) {
            this.hotelKey = hotelKey;
            return this;
        }

        public String getHotelName() {
            return hotelName;
        }

        public HotelReservationBuilder setHotelName(String hotelName) {
            this.hotelName = hotelName;
            return this;
        }

        public String getHotelImage() {
            return hotelImage;
        }

        public HotelReservationBuilder setHotelImage(String hotelImage) {
            this.hotelImage = hotelImage;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public HotelReservationBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public String getCountry() {
            return country;
        }

        public HotelReservationBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public String getCity() {
            return city;
        }

        public HotelReservationBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public HotelReservationBuilder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public String getStreet() {
            return street;
        }

        public HotelReservationBuilder setStreet(String street) {
            this.street = street;
            return this;
        }

        public Calendar getStartDate() {
            return startDate;
        }

        public HotelReservationBuilder setStartDate(Calendar startDate) {
            this.startDate = startDate;
            return this;
        }

        public String getReservationProcessKey() {
            return reservationProcessKey;
        }

        public String getReservationProcessPassword() {
            return reservationProcessPassword;
        }

        public float getLatitude() {
            return this.latitude;
        }

        public HotelReservationBuilder setLatitude(float latitude) {
            this.latitude = latitude;
            return this;
        }

        public float getLongitude() {
            return this.longitude;
        }

        public HotelReservationBuilder setLongitude(float longitude) {
            this.longitude = longitude;
            return this;
        }

        public String getReception1From() {
            return reception1From;
        }

        public HotelReservationBuilder setReception1From(String reception1From) {
            this.reception1From = reception1From;
            return this;
        }

        public String getReception1To() {
            return reception1To;
        }

        public HotelReservationBuilder setReception1To(String reception1To) {
            this.reception1To = reception1To;
            return this;
        }

        public String getReception2From() {
            return reception2From;
        }

        public HotelReservationBuilder setReception2From(String reception2From) {
            this.reception2From = reception2From;
            return this;
        }

        public String getReception2To() {
            return reception2To;
        }

        public HotelReservationBuilder setReception2To(String reception2To) {
            this.reception2To = reception2To;
            return this;
        }

        public String getReceptionWeekend1From() {
            return receptionWeekend1From;
        }

        public HotelReservationBuilder setReceptionWeekend1From(String receptionWeekend1From) {
            this.receptionWeekend1From = receptionWeekend1From;
            return this;
        }

        public String getReceptionWeekend1To() {
            return receptionWeekend1To;
        }

        public HotelReservationBuilder setReceptionWeekend1To(String receptionWeekend1To) {
            this.receptionWeekend1To = receptionWeekend1To;
            return this;
        }

        public String getReceptionWeekend2From() {
            return receptionWeekend2From;
        }

        public HotelReservationBuilder setReceptionWeekend2From(String receptionWeekend2From) {
            this.receptionWeekend2From = receptionWeekend2From;
            return this;
        }

        public String getReceptionWeekend2To() {
            return receptionWeekend2To;
        }

        public HotelReservationBuilder setReceptionWeekend2To(String receptionWeekend2To) {
            this.receptionWeekend2To = receptionWeekend2To;
            return this;
        }

        public String getCheckInEarliest() {
            return checkInEarliest;
        }

        public HotelReservationBuilder setCheckInEarliest(String checkInEarliest) {
            this.checkInEarliest = checkInEarliest;
            return this;
        }

        public String getCheckOutLatest() {
            return checkOutLatest;
        }

        public HotelReservationBuilder setCheckOutLatest(String checkOutLatest) {
            this.checkOutLatest = checkOutLatest;
            return this;
        }

        public boolean getNotificationHasBeenShown() {
            return notificationHasBeenShown;
        }

        public HotelReservationBuilder setNotificationHasBeenShown(boolean notificationHasBeenShown) {
            this.notificationHasBeenShown = notificationHasBeenShown;
            return this;
        }
    }

    /**
     * Equal when the process key and password both match. Hotel, address, date, hours and the
     * notification flag are ignored, so two snapshots of one reservation with different flags
     * compare equal.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PendingReservation)) {
            return false;
        }
        PendingReservation pendingReservation = (PendingReservation) other;

        return this.reservationProcessKey.equals(pendingReservation.reservationProcessKey) && this.reservationProcessPassword.equals(pendingReservation.reservationProcessPassword);
    }

    /**
     * Combines the same two fields as equals, so equal reservations share a hash; a null field
     * counts as 0, e.g. both null gives 31 * (31 * 1 + 0) + 0 = 961.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + (reservationProcessKey == null ? 0 : reservationProcessKey.hashCode());
        result = 31 * result + (reservationProcessPassword == null ? 0 : reservationProcessPassword.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return PendingReservation.class.getName() + "[" +
                "reservationProcessKey=" + reservationProcessKey +
                ", notificationHasBeenShown=" + notificationHasBeenShown +
                ']';
    }

    // Returns the JSON representation of the object
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hotelKey", hotelKey);
        json.put("hotelName", hotelName);
        json.put("hotelImage", hotelImage);
        json.put("description", description);
        json.put("country", country);
        json.put("city", city);
        json.put("postalCode", postalCode);
        json.put("street", street);
        json.put("startDate", startDate.getTimeInMillis());
        json.put("reservationProcessKey", reservationProcessKey);
        json.put("reservationProcessPassword", reservationProcessPassword);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        // Always written, so a re-read object keeps the flag instead of defaulting to false.
        json.put("notificationHasBeenShown", notificationHasBeenShown);
        json.put("reception1From", reception1From);
        json.put("reception1To", reception1To);
        json.put("reception2From", reception2From);
        json.put("reception2To", reception2To);
        json.put("receptionWeekend1From", receptionWeekend1From);
        json.put("receptionWeekend1To", receptionWeekend1To);
        json.put("receptionWeekend2From", receptionWeekend2From);
        json.put("receptionWeekend2To", receptionWeekend2To);
        json.put("checkInEarliest", checkInEarliest);
        json.put("checkOutLatest", checkOutLatest);
        return json;
    }
}
