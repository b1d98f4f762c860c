package com.garnolor.android.common.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Reservation;

/**
 * Reservation value that can cross process or component boundaries as a Parcel. Most fields are
 * final; remarks, cancelled, confirmationCode and receptionTimes can be reassigned after
 * construction.
 */
public class ParcelableBasicReservation implements Reservation, Parcelable {

    public final String checkInDate;
    public final String checkOutDate;
    public final String currency;
    public final String guestFirstName;
    public final String guestLastName;
    public final String hotelAddress;
    public final String hotelCity;
    public final String hotelEmail;
    public final String hotelName;
    public final String hotelPhone;
    public final String reservationNumber;
    public final String roomType;
    public String remarks;
    public final boolean prepaid;
    public boolean cancelled;
    public final int numberOfGuests;
    public final int roomCount;
    public String confirmationCode;
    public ReceptionTimes receptionTimes;

    /**
     * The parameter order follows the Parcel layout, not the field declaration order. Callers pass
     * arguments by position, so check the order when adding a parameter.
     */
    public ParcelableBasicReservation(String reservationNumber, String guestLastName,
                                      String hotelName, String hotelAddress, String hotelPhone,
                                      int roomCount, String roomType, String checkInDate,
                                      String checkOutDate, String guestFirstName, String hotelEmail,
                                      String hotelCity, int numberOfGuests,
                                      boolean prepaid, String currency, String confirmationCode,
                                      String remarks, boolean cancelled, ReceptionTimes receptionTimes) {
        this.reservationNumber = reservationNumber;
        this.guestLastName = guestLastName;
        this.hotelName = hotelName;
        this.hotelAddress = hotelAddress;
        this.hotelPhone = hotelPhone;
        this.roomCount = roomCount;
        this.roomType = roomType;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.hotelEmail = hotelEmail;
        this.hotelCity = hotelCity;
        this.guestFirstName = guestFirstName;
        this.numberOfGuests = numberOfGuests;
        this.prepaid = prepaid;
        this.currency = currency;
        this.confirmationCode = confirmationCode;
        this.remarks = remarks;
        this.cancelled = cancelled;
        this.receptionTimes = receptionTimes;
    }

    @Override
    public String getCheckOutDate() {
        return checkOutDate;
    }

    @Override
    public String getGuestFirstName() {
        return guestFirstName;
    }

    @Override
    public String getHotelCity() {
        return hotelCity;
    }

    @Override
    public String getCheckInDate() {
        return checkInDate;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getRoomType() {
        return roomType;
    }

    @Override
    public int getRoomCount() {
        return roomCount;
    }

    @Override
    public String getHotelAddress() {
        return hotelAddress;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public ReceptionTimes getReceptionTimes() {
        return receptionTimes;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    @Override
    public boolean isPrepaid() {
        return prepaid;
    }

    @Override
    public String getHotelName() {
        return hotelName;
    }

    @Override
    public String getHotelPhone() {
        return hotelPhone;
    }

    @Override
    public String getReservationNumber() {
        return reservationNumber;
    }

    @Override
    public String getConfirmationCode() {
        return confirmationCode;
    }

    @Override
    public String getGuestLastName() {
        return guestLastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reservationNumber);
        dest.writeString(this.guestLastName);
        dest.writeString(this.hotelName);
        dest.writeString(this.hotelAddress);
        dest.writeString(this.hotelPhone);
        dest.writeInt(this.roomCount);
        dest.writeString(this.roomType);
        dest.writeString(this.checkInDate);
        dest.writeString(this.checkOutDate);
        dest.writeString(this.hotelEmail);
        dest.writeString(this.hotelCity);
        dest.writeString(this.guestFirstName);
        dest.writeInt(this.numberOfGuests);
        // Booleans travel as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.prepaid ? 1 : 0));
        dest.writeString(this.currency);
        dest.writeString(this.confirmationCode);
        dest.writeString(this.remarks);
        dest.writeByte((byte) (this.cancelled ? 1 : 0));
        // A null receptionTimes is written as a null Parcelable and reads back as null.
        dest.writeParcelable(this.receptionTimes, 0);
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them. Keep both lists in step.
     */
    public ParcelableBasicReservation(Parcel in) {
        this.reservationNumber = in.readString();
        this.guestLastName = in.readString();
        this.hotelName = in.readString();
        this.hotelAddress = in.readString();
        this.hotelPhone = in.readString();
        this.roomCount = in.readInt();
        this.roomType = in.readString();
        this.checkInDate = in.readString();
        this.checkOutDate = in.readString();
        this.hotelEmail = in.readString();
        this.hotelCity = in.readString();
        this.guestFirstName = in.readString();
        this.numberOfGuests = in.readInt();
        this.prepaid = in.readByte() != 0;
        this.currency = in.readString();
        this.confirmationCode = in.readString();
        this.remarks = in.readString();
        this.cancelled = in.readByte() != 0;
        // The ReceptionTimes class loader is passed so the nested Parcelable can be resolved when
        // the Parcel is unmarshalled.
        this.receptionTimes = in.readParcelable(ReceptionTimes.class.getClassLoader());
    }

    public static final Parcelable.Creator<ParcelableBasicReservation> CREATOR = new Parcelable.Creator<ParcelableBasicReservation>() {
        @Override
        public ParcelableBasicReservation createFromParcel(Parcel source) {
            return new ParcelableBasicReservation(source);
        }

        @Override
        public ParcelableBasicReservation[] newArray(int size) {
            return new ParcelableBasicReservation[size];
        }
    };

    /**
     * Mutable builder for ParcelableBasicReservation. Fields never set stay at their Java
     * defaults: null for strings and references, 0 for ints, false for booleans.
     */
    public static class ParcelableBasicReservationBuilder {
        public String reservationNumber;
        public String guestLastName;
        public String hotelName;
        public String hotelAddress;
        public String hotelPhone;
        public int roomCount;
        public String roomType;
        public String checkInDate;
        public String checkOutDate;
        public String guestFirstName;
        public String hotelCountry;
        public String hotelCity;
        public int numberOfGuests;
        public boolean prepaid;
        public String currency;
        public String confirmationCode;
        public String remarks;
        public boolean cancelled;
        public ReceptionTimes receptionTimes;

        public ParcelableBasicReservationBuilder setReservationNumber(String reservationNumber) {
            this.reservationNumber = reservationNumber;
            return this;
        }

        public ParcelableBasicReservationBuilder setGuestLastName(String guestLastName) {
            this.guestLastName = guestLastName;
            return this;
        }

        public ParcelableBasicReservationBuilder setHotelName(String hotelName) {
            this.hotelName = hotelName;
            return this;
        }

        public ParcelableBasicReservationBuilder setHotelAddress(String hotelAddress) {
            this.hotelAddress = hotelAddress;
            return this;
        }

        public ParcelableBasicReservationBuilder setHotelPhone(String hotelPhone) {
            this.hotelPhone = hotelPhone;
            return this;
        }

        public ParcelableBasicReservationBuilder setRoomCount(int roomCount) {
            this.roomCount = roomCount;
            return this;
        }

        public ParcelableBasicReservationBuilder setRoomType(String roomType) {
            this.roomType = roomType;
            return this;
        }

        public ParcelableBasicReservationBuilder setCheckInDate(String checkInDate) {
            this.checkInDate = checkInDate;
            return this;
        }

        public ParcelableBasicReservationBuilder setCheckOutDate(String checkOutDate) {
            this.checkOutDate = checkOutDate;
            return this;
        }

        public ParcelableBasicReservationBuilder setGuestFirstName(String guestFirstName) {
            this.guestFirstName = guestFirstName;
            return this;
        }

        public ParcelableBasicReservationBuilder setHotelCity(String hotelCity) {
            this.hotelCity = hotelCity;
            return this;
        }

        public ParcelableBasicReservationBuilder setPrepaid(boolean prepaid) {
            this.prepaid = prepaid;
            return this;
        }

        public ParcelableBasicReservationBuilder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public ParcelableBasicReservationBuilder setConfirmationCode(String confirmationCode) {
            this.confirmationCode = confirmationCode;
            return this;
        }

        public ParcelableBasicReservationBuilder setRemarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        public ParcelableBasicReservationBuilder setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
            return this;
        }

        public ParcelableBasicReservationBuilder setReceptionTimes(ReceptionTimes receptionTimes) {
            this.receptionTimes = receptionTimes;
            return this;
        }

        public ParcelableBasicReservation build() {
            // Passes the builder's values positionally into the primary constructor, so the
            // argument order here must track that constructor's parameter list.
            return new ParcelableBasicReservation(this.reservationNumber, this.guestLastName,
                    this.hotelName, this.hotelAddress, this.hotelPhone, this.roomCount, this.roomType,
                    this.checkInDate, this.checkOutDate, this.guestFirstName, this.hotelCountry,
                    this.hotelCity, this.numberOfGuests, this.prepaid, this.currency,
                    this.confirmationCode, this.remarks, this.cancelled, this.receptionTimes);
        }
    }
}
