/*
 * Holds two weekday reception windows and two weekend windows, each as a from and to string, and
 * carries them across components as a Parcel. writeToParcel writes the eight strings in
 * declaration order, and the Parcel constructor reads them back in that order, with CREATOR
 * delegating to it. equals, hashCode and toString all work over the same eight fields, so two
 * instances with matching strings are interchangeable. The constructor taking a mask replaces
 * selected arguments with null, and the no-argument constructor uses it to build an instance with
 * every field null.
 */
package com.garnolor.android.common.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReceptionTimes implements Parcelable {

    public final String reception1From;
    public final String reception1To;
    public final String reception2From;
    public final String reception2To;
    public final String receptionWeekend1From;
    public final String receptionWeekend1To;
    public final String receptionWeekend2From;
    public final String receptionWeekend2To;

    public ReceptionTimes(String reception1From, String reception1To,
                          String reception2From, String reception2To,
                          String receptionWeekend1From, String receptionWeekend1To,
                          String receptionWeekend2From, String receptionWeekend2To) {

        this.reception1From = reception1From;
        this.reception1To = reception1To;
        this.reception2From = reception2From;
        this.reception2To = reception2To;
        this.receptionWeekend1From = receptionWeekend1From;
        this.receptionWeekend1To = receptionWeekend1To;
        this.receptionWeekend2From = receptionWeekend2From;
        this.receptionWeekend2To = receptionWeekend2To;
    }

    public String getReception1From() {
        return reception1From;
    }

    public String getReception1To() {
        return reception1To;
    }

    public String getReception2From() {
        return reception2From;
    }

    public String getReception2To() {
        return reception2To;
    }

    public String getReceptionWeekend1From() {
        return receptionWeekend1From;
    }

    public String getReceptionWeekend1To() {
        return receptionWeekend1To;
    }

    public String getReceptionWeekend2From() {
        return receptionWeekend2From;
    }

    public String getReceptionWeekend2To() {
        return receptionWeekend2To;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.reception1From);
        parcel.writeString(this.reception1To);
        parcel.writeString(this.reception2From);
        parcel.writeString(this.reception2To);
        parcel.writeString(this.receptionWeekend1From);
        parcel.writeString(this.receptionWeekend1To);
        parcel.writeString(this.receptionWeekend2From);
        parcel.writeString(this.receptionWeekend2To);
    }

    /**
     * Each readString call consumes the next value, so the argument order here must match the
     * write order in writeToParcel exactly.
     */
    public ReceptionTimes(Parcel parcel) {
        this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString());
    }

    /**
     * Parcel finds this through the static field name CREATOR, as readParcelable in
     * ParcelableBasicReservation does.
     */
    public static final ReceptionTimesCreator CREATOR = new ReceptionTimesCreator(null);

    public static final class ReceptionTimesCreator implements Parcelable.Creator<ReceptionTimes> {

        public ReceptionTimesCreator() {}

        @Override
        public ReceptionTimes createFromParcel(Parcel parcel) {
            // Throws before reading anything if parcel is null, naming the parameter in the
            // message.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ReceptionTimes(parcel);
        }

        @Override
        public ReceptionTimes[] newArray(int size) {
            return new ReceptionTimes[size];
        }

        /**
         * Ignores the marker argument and behaves like the no-argument constructor.
         */
        public ReceptionTimesCreator(DefaultConstructorMarker dmc) {
            this();
        }
    }


    public ReceptionTimes() {
        // Mask 255 sets every bit from 1 through 128, one bit per parameter, so all eight
        // arguments are replaced with null whatever is passed.
        this(null, null, null, null, null, null, null, null, 255, null);
    }


    /**
     * Returns `true` if the content of `this` is the same as the content of `other`.
     */
    @Override
    public boolean equals(Object that) {
        // Check for reference equality.
        if (this == that) {
            return true;
        }
        if (!(that instanceof ReceptionTimes)) {
            return false;
        }
        ReceptionTimes other = ((ReceptionTimes) that);
        // Intrinsics.areEqual is null-safe: two nulls count as equal, and a null never equals a
        // non-null string.
        if (!Intrinsics.areEqual(this.reception1From, (Object) other.reception1From)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reception1To, (Object) other.reception1To)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reception2From, (Object) other.reception2From)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reception2To, (Object) other.reception2To)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receptionWeekend1From, (Object) other.receptionWeekend1From)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receptionWeekend1To, (Object) other.receptionWeekend1To)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receptionWeekend2From, (Object) other.receptionWeekend2From)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receptionWeekend2To, (Object) other.receptionWeekend2To)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code based on the entire content of `this`.
     */
    @Override
    public int hashCode() {
        int result = 0;
        // Combines the same eight fields that equals compares, counting null as 0, so equal
        // instances get equal hashes. For example, if only receptionWeekend2To is set, every
        // earlier term is 0 and the result is that string's hashCode.
        result = result * 31 + (this.reception1From != null ? this.reception1From.hashCode() : 0);
        result = result * 31 + (this.reception1To != null ? this.reception1To.hashCode() : 0);
        result = result * 31 + (this.reception2From != null ? this.reception2From.hashCode() : 0);
        result = result * 31 + (this.reception2To != null ? this.reception2To.hashCode() : 0);
        result = result * 31 + (this.receptionWeekend1From != null ? this.receptionWeekend1From.hashCode() : 0);
        result = result * 31 + (this.receptionWeekend1To != null ? this.receptionWeekend1To.hashCode() : 0);
        result = result * 31 + (this.receptionWeekend2From != null ? this.receptionWeekend2From.hashCode() : 0);
        result = result * 31 + (this.receptionWeekend2To != null ? this.receptionWeekend2To.hashCode() : 0);
        return result;
    }

    /**
     * Returns a string representation of the content of `this`.
     */
    @Override
    public String toString() {
        // Null fields appear as the text null.
        return "ReceptionTimes(reception1From=" + this.reception1From + ", reception1To=" + this.reception1To + ", reception2From=" + this.reception2From + ", reception2To=" + this.reception2To + ", receptionWeekend1From=" + this.receptionWeekend1From + ", receptionWeekend1To=" + this.receptionWeekend1To + ", receptionWeekend2From=" + this.receptionWeekend2From + ", receptionWeekend2To=" + this.receptionWeekend2To + ")";
    }

    public ReceptionTimes(String reception1From, String reception1To, String reception2From, String reception2To, String receptionWeekend1From, String receptionWeekend1To, String receptionWeekend2From, String receptionWeekend2To, int mask, DefaultConstructorMarker dmc) {
        // Each bit of mask replaces one argument with null, from bit 1 for the first parameter to
        // bit 128 for the eighth. For example, mask 3 nulls reception1From and reception1To and
        // keeps the other six.
        this((mask & 1) != 0 ? (String) null : reception1From, (mask & 2) != 0 ? (String) null : reception1To, (mask & 4) != 0 ? (String) null : reception2From, (mask & 8) != 0 ? (String) null : reception2To, (mask & 16) != 0 ? (String) null : receptionWeekend1From, (mask & 32) != 0 ? (String) null : receptionWeekend1To, (mask & 64) != 0 ? (String) null : receptionWeekend2From, (mask & 128) != 0 ? (String) null : receptionWeekend2To);
    }
}
