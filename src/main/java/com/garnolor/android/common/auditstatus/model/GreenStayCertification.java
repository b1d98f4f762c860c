/*
 * Parcelable and Serializable value type for a certification record: an id bound from JSON
 * "cert_id", a URL and an issuer, all nullable. It travels inside GreenStayStatus, which writes
 * and reads it with writeParcelable and readParcelable. equals and hashCode compare all three
 * strings and treat null as an ordinary value.
 */
package com.garnolor.android.common.auditstatus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class GreenStayCertification implements Parcelable, Serializable {

    private final static long serialVersionUID = -90000117L;

    /**
     * readParcelable in GreenStayStatus resolves this static CREATOR field to rebuild a
     * certification.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    @SerializedName(value = "cert_id")
    private String certificationId;
    private String url;
    private String issuer;

    public GreenStayCertification(String certId, String url, String issuer) {
        this.certificationId = certId;
        this.url = url;
        this.issuer = issuer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // Parcel strings are positional and carry no names. The order certificationId, url, issuer
        // must match the read order in the Parcel constructor, or values land in the wrong fields.
        parcel.writeString(this.certificationId);
        parcel.writeString(this.url);
        parcel.writeString(this.issuer);

    }

    /**
     * Bits 1, 2 and 4 of defaultsMask null out certId, url and issuer in turn, and mask 7 nulls
     * all three.
     */
    public GreenStayCertification(String certId, String url, String issuer, int defaultsMask, DefaultConstructorMarker marker) {

        this((defaultsMask & 1) != 0 ? null : certId, (defaultsMask & 2) != 0 ? null : url, (defaultsMask & 4) != 0 ? null : issuer);

    }

    public GreenStayCertification(Parcel parcel) {
        // All fields start null and are then replaced from the parcel in write order.
        this(  (String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        this.certificationId = parcel.readString();
        this.url = parcel.readString();
        this.issuer = parcel.readString();
    }

    /**
     * This no-argument form is open to Gson and leaves all three fields null until JSON values are
     * bound.
     */
    public GreenStayCertification() {
        this( (String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GreenStayCertification)) {
            return false;
        } else {
            GreenStayCertification certification = (GreenStayCertification)other;
            if (!Intrinsics.areEqual(this.certificationId, certification.certificationId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, certification.url)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.issuer, certification.issuer);
            }
        }
    }

    @Override
    public int hashCode() {
        String value = this.certificationId;
        // Each field's hash, or 0 for null, is folded in with multiplier 31. With every field null
        // the result is (0*31+0)*31+0 = 0.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.url;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.issuer;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "GreenStayCertification(certificationId=" + this.certificationId + ", url=" + this.url + ", issuer=" + this.issuer + ")";
    }

    public static final class ParcelCreator implements  Parcelable.Creator<GreenStayCertification> {
        public ParcelCreator() {
        }

        @Override
        public GreenStayCertification createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // The Parcel constructor does all the field reading, so this method only forwards to
            // it.
            return new com.garnolor.android.common.auditstatus.model.GreenStayCertification(parcel);
        }

        @Override
        public GreenStayCertification[] newArray(int size) {
            return new com.garnolor.android.common.auditstatus.model.GreenStayCertification[size];
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

}
