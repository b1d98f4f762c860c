/*
 * Parcelable and Serializable value pair of a program name and a link, both nullable, carried
 * inside GreenStayStatus. writeToParcel and the Parcel constructor move the two strings in the
 * same order. equals and hashCode are built from both.
 */
package com.garnolor.android.common.auditstatus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GreenStayProgram implements Serializable, Parcelable {

    private final static long serialVersionUID = -90000116L;

    /**
     * readParcelable in GreenStayStatus resolves this static CREATOR field to rebuild a program.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    private String name;

    private String link;

    public GreenStayProgram(String name, String link) {
        this.name = name;
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // name is written before link, and the Parcel constructor reads them back in that order.
        parcel.writeString(this.name);
        parcel.writeString(this.link);
    }

    /**
     * Bit 1 of defaultsMask nulls name and bit 2 nulls link, so mask 3 nulls both.
     */
    public GreenStayProgram(String name, String link, int defaultsMask, DefaultConstructorMarker marker) {

        this((defaultsMask & 1) != 0 ? null : name, (defaultsMask & 2) != 0 ? null : link);

    }

    public GreenStayProgram(Parcel parcel) {
        // Calling the two-argument constructor with nulls gives the same starting state as the
        // mask-3 path, before the fields are filled from the parcel.
        this(  (String)null, (String)null);

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        this.name = parcel.readString();
        this.link = parcel.readString();
    }

    public GreenStayProgram() {
        this( (String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GreenStayProgram)) {
            return false;
        } else {
            GreenStayProgram program = (GreenStayProgram)other;
            if (!Intrinsics.areEqual(this.name, program.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.link, program.link);
            }
        }
    }

    @Override
    public int hashCode() {
        String value = this.name;
        // Takes the name hash times 31 plus the link hash, with nulls counting as 0. For name "a"
        // (hash 97) and a null link, the result is 97*31 = 3007.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.link;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "GreenStayProgram(name=" + this.name + ", link=" + this.link + ")";
    }

    public static final class ParcelCreator implements  Parcelable.Creator<GreenStayProgram> {
        public ParcelCreator() {
        }

        @Override
        public GreenStayProgram createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            return new com.garnolor.android.common.auditstatus.model.GreenStayProgram(parcel);
        }

        @Override
        public GreenStayProgram[] newArray(int size) {
            return new com.garnolor.android.common.auditstatus.model.GreenStayProgram[size];
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

}
