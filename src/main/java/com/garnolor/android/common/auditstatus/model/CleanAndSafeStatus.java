/*
 * Parcelable and Serializable value type for one clean-and-safe audit result: a type string, an
 * active flag bound from JSON "status", a program name bound from "program_name", and a link. Gson
 * fills it through the no-argument constructor, and Android rebuilds it through CREATOR and the
 * Parcel constructor. equals, hashCode and toString cover all four fields.
 */
package com.garnolor.android.common.auditstatus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.AuditStatus;

public final class CleanAndSafeStatus implements AuditStatus, Parcelable, Serializable {

    private final static long serialVersionUID = -90000118L;

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    private String type;

    @SerializedName(value = "status")
    private boolean active;

    @SerializedName(value = "program_name")
    private String programName;

    private String link;

    /**
     * type must be non-null, and the Kotlin check throws otherwise; hashCode relies on this
     * because it calls type.hashCode() with no null test.
     */
    public CleanAndSafeStatus(String type, boolean active, String programName, String link) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.active = active;
        this.programName = programName;
        this.link = link;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getProgramName() {
        return this.programName;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.type);
        // The boolean goes out as one byte, 1 or 0. The Parcel constructor reads the fields back
        // in exactly this order, so any change here must be made there too.
        parcel.writeByte((byte) (this.active ? 1 : 0));
        parcel.writeString(this.programName);
        parcel.writeString(this.link);
    }

    /**
     * Each set bit in defaultsMask swaps the matching argument for its default: bit 1 sets type to
     * "none", bit 2 sets active to false, bit 4 sets programName to null and bit 8 sets link to
     * null. Mask 15 sets all four, giving ("none", false, null, null).
     */
    public CleanAndSafeStatus(String type, boolean active, String programName, String link, int defaultsMask, DefaultConstructorMarker marker) {

        this((defaultsMask & 1) != 0 ? "none" : type, (defaultsMask & 2) != 0 ? false : active, (defaultsMask & 4) != 0 ? null : programName,
                (defaultsMask & 8) != 0 ? null : link);

    }

    public CleanAndSafeStatus(Parcel parcel) {
        // Starts from all defaults, then overwrites each field from the parcel.
        this(null, false, null, null, 15, null);

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        String readType = parcel.readString();
        // A null type string read from the parcel falls back to "none", so the non-null rule on
        // type still holds.
        if (readType == null) {
            readType = "none";
        }

        this.type = readType;
        this.active = parcel.readByte() != 0 ? true : false;
        this.programName = parcel.readString();
        this.link = parcel.readString();
    }

    /**
     * Gson can build through this constructor, so fields absent from the JSON keep the defaults
     * ("none", false, null, null).
     */
    public CleanAndSafeStatus() {
        this((String)null, false,  (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CleanAndSafeStatus)) {
            return false;
        } else {
            CleanAndSafeStatus status = (CleanAndSafeStatus)other;
            if (!Intrinsics.areEqual(this.type, status.type)) {
                return false;
            } else if (this.active != status.active) {
                return false;
            } else if (!Intrinsics.areEqual(this.programName, status.programName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.link, status.link);
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier-31 fold over type, active (adding 1 or 0), programName and
        // link, with null strings counting as 0, so equal objects give equal hashes.
        int result = this.type.hashCode() * 31;
        int activeHash = this.active ? 1 : 0;
        int combined = (result + (activeHash != 0 ? 1 : activeHash)) * 31;
        String value = this.programName;
        int linkHash = 0;
        result = (combined + (value == null ? 0 : value.hashCode())) * 31;
        value = this.link;
        if (value != null) {
            linkHash = value.hashCode();
        }

        return result + linkHash;
    }

    @Override
    public String toString() {
        String type = this.type;
        boolean active = this.active;
        String programName = this.programName;
        String link = this.link;
        return "CleanAndSafeStatus(type=" + type + ", active=" + active + ", programName=" + programName + ", link=" + link + ")";
    }

    public static final class ParcelCreator implements  Parcelable.Creator<CleanAndSafeStatus> {
        public ParcelCreator() {
        }

        @Override
        public CleanAndSafeStatus createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus(parcel);
        }

        @Override
        public CleanAndSafeStatus[] newArray(int size) {
            return new com.garnolor.android.common.auditstatus.model.CleanAndSafeStatus[size];
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

    }

}
