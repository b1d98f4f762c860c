/*
 * Parcelable and Serializable audit result for green-stay data. It holds a type string, an active
 * flag bound from JSON "status", four class strings, three nullable Double amounts, and nested
 * GreenStayCertification and GreenStayProgram objects. AuditStatusDeserializer binds it through
 * Gson when the type has the "gsi2_..._hero" form, and Android rebuilds it from a Parcel through
 * CREATOR. Parcel writing and reading follow one fixed field order, and equals, hashCode and
 * toString cover all eleven fields.
 */
package com.garnolor.android.common.auditstatus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.AuditStatus;

public final class GreenStayStatus implements AuditStatus, Serializable, Parcelable {

    private final static long serialVersionUID = -90000118L;

    public static final ParcelCreator CREATOR = new ParcelCreator(null);

    /**
     * Defaults to "none" in the no-argument and Parcel paths. hashCode calls type.hashCode()
     * directly, so it depends on type being non-null.
     */
    private String type;

    /**
     * Bound from the JSON "status" key. It is the only field with a setter, so changing it after
     * construction changes equals and hashCode.
     */
    @SerializedName(value = "status")
    private boolean active;

    private String carbonClass;

    private String waterClass;

    private String wasteClass;

    private String greenClass;

    /**
     * The three Double amounts are boxed, so a value missing from the JSON stays null instead of
     * becoming 0.0.
     */
    private Double kilogramCarbonPOC;

    private Double literWaterPOC;

    private Double kilogramWastePOC;

    private GreenStayCertification cert;

    private GreenStayProgram program;

    public GreenStayStatus(String type, boolean active, String carbonClass, String waterClass, String wasteClass, String greenClass, Double kilogramCarbonPOC, Double literWaterPOC, Double kilogramWastePOC, GreenStayCertification cert, GreenStayProgram program) {
        this.type = type;
        this.active = active;
        this.carbonClass = carbonClass;
        this.waterClass = waterClass;
        this.wasteClass = wasteClass;
        this.greenClass = greenClass;
        this.kilogramCarbonPOC = kilogramCarbonPOC;
        this.literWaterPOC = literWaterPOC;
        this.kilogramWastePOC = kilogramWastePOC;
        this.cert = cert;
        this.program = program;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.type);
        // active travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        parcel.writeByte((byte) (this.active ? 1 : 0));

        parcel.writeString(this.carbonClass);
        parcel.writeString(this.waterClass);

        parcel.writeString(this.wasteClass);
        parcel.writeString(this.greenClass);


        // writeValue tags each Double with its type so that null survives the round trip, and
        // readValue in the Parcel constructor depends on that tag.
        parcel.writeValue(this.kilogramCarbonPOC);
        parcel.writeValue(this.literWaterPOC);
        parcel.writeValue(this.kilogramWastePOC);


        // Each nested object is written through its own writeToParcel. A null cert or program is
        // written as a null marker and read back as null.
        parcel.writeParcelable(this.cert, flags);

        parcel.writeParcelable(this.program, flags);

    }

    public GreenStayStatus(String type, boolean active, String carbonClass, String waterClass, String wasteClass, String greenClass, Double kilogramCarbonPOC, Double literWaterPOC, Double kilogramWastePOC, GreenStayCertification cert, GreenStayProgram program, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1 through 1024 of defaultsMask stand for the eleven parameters in order. A set bit
        // replaces its parameter with the default: "none" for type, false for active and null for
        // the rest. 2047 sets all eleven bits, so every field takes its default.
        this((defaultsMask & 1) != 0 ? "none" : type, (defaultsMask & 2) != 0 ? false : active, (defaultsMask & 4) != 0 ? null : carbonClass, (defaultsMask & 8) != 0 ? null : waterClass, (defaultsMask & 16) != 0 ? null : wasteClass, (defaultsMask & 32) != 0 ? null : greenClass, (defaultsMask & 64) != 0 ? null : kilogramCarbonPOC, (defaultsMask & 128) != 0 ? null : literWaterPOC, (defaultsMask & 256) != 0 ? null : kilogramWastePOC, (defaultsMask & 512) != 0 ? null : cert, (defaultsMask & 1024) != 0 ? null : program);
    }

    public GreenStayStatus(Parcel parcel) {
        // Starts from all defaults, then reads the fields in exactly the order writeToParcel wrote
        // them.
        this((String)null, false, (String)null, (String)null, (String)null, (String)null, (Double)null, (Double)null, (Double)null, (GreenStayCertification)null, (GreenStayProgram)null, 2047, (DefaultConstructorMarker)null);

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        String readType = parcel.readString();
        // A null type from the parcel becomes "none", which keeps type non-null for hashCode.
        if (readType == null) {
            readType = "none";
        }

        this.type = readType;
        this.active = parcel.readByte() != 0 ? true : false;


        this.carbonClass = parcel.readString();
        this.waterClass = parcel.readString();


        this.wasteClass = parcel.readString();
        this.greenClass = parcel.readString();


        // Any value read back that is not a Double, null included, leaves the field null.
        Object value = parcel.readValue(Double.TYPE.getClassLoader());
        this.kilogramCarbonPOC = value instanceof Double ? (Double)value : null;
        value = parcel.readValue(Double.TYPE.getClassLoader());
        this.literWaterPOC = value instanceof Double ? (Double)value : null;
        value = parcel.readValue(Double.TYPE.getClassLoader());
        this.kilogramWastePOC = value instanceof Double ? (Double)value : null;


        // Each nested object is rebuilt by its class's CREATOR, found through the given class
        // loader.
        this.cert = (GreenStayCertification)parcel.readParcelable(GreenStayCertification.class.getClassLoader());

        this.program = (GreenStayProgram)parcel.readParcelable(GreenStayProgram.class.getClassLoader());

    }

    /**
     * Gson can bind JSON through this constructor: every field starts at its default, and the JSON
     * keys that are present overwrite it.
     */
    public GreenStayStatus() {
        this((String)null, false, (String)null, (String)null, (String)null, (String)null, (Double)null, (Double)null, (Double)null, (GreenStayCertification)null, (GreenStayProgram)null, 2047, (DefaultConstructorMarker)null);
    }

    public static final class ParcelCreator implements  Parcelable.Creator<GreenStayStatus> {
        public ParcelCreator() {
        }

        @Override
        public GreenStayStatus createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");


            return new com.garnolor.android.common.auditstatus.model.GreenStayStatus(parcel);
        }

        @Override
        public GreenStayStatus[] newArray(int size) {
            return new com.garnolor.android.common.auditstatus.model.GreenStayStatus[size];
        }

        public ParcelCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GreenStayStatus)) {
            return false;
        } else {
            GreenStayStatus status = (GreenStayStatus)other;
            // Fields are compared in declaration order with null-aware equality, and cert and
            // program are compared with their own equals.
            if (!Intrinsics.areEqual(this.type, status.type)) {
                return false;
            } else if (this.active != status.active) {
                return false;
            } else if (!Intrinsics.areEqual(this.carbonClass, status.carbonClass)) {
                return false;
            } else if (!Intrinsics.areEqual(this.waterClass, status.waterClass)) {
                return false;
            } else if (!Intrinsics.areEqual(this.wasteClass, status.wasteClass)) {
                return false;
            } else if (!Intrinsics.areEqual(this.greenClass, status.greenClass)) {
                return false;
            } else if (!Intrinsics.areEqual(this.kilogramCarbonPOC, status.kilogramCarbonPOC)) {
                return false;
            } else if (!Intrinsics.areEqual(this.literWaterPOC, status.literWaterPOC)) {
                return false;
            } else if (!Intrinsics.areEqual(this.kilogramWastePOC, status.kilogramWastePOC)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cert, status.cert)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.program, status.program);
            }
        }
    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals: each field's hash, or 0 for null, is added and
        // the total is multiplied by 31, with active adding 1 or 0. For type "none" with every
        // other field at its default, the result is "none".hashCode() times 31 to the tenth power,
        // with int overflow wrapping.
        int typeHash = this.type.hashCode();
        int shifted = typeHash * 31;
        int activeHash = this.active ? 1 : 0;



        int combined = (shifted + (activeHash != 0 ? 1 : activeHash)) * 31;
        String text = this.carbonClass;
        int programHash = 0;
        int result = (combined + (text == null ? 0 : text.hashCode())) * 31;

        text = this.waterClass;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;

        text = this.wasteClass;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;

        text = this.greenClass;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        Double number = this.kilogramCarbonPOC;
        result = (result + (number == null ? 0 : number.hashCode())) * 31;
        number = this.literWaterPOC;
        result = (result + (number == null ? 0 : number.hashCode())) * 31;
        number = this.kilogramWastePOC;
        result = (result + (number == null ? 0 : number.hashCode())) * 31;


        GreenStayCertification cert = this.cert;
        result = (result + (cert == null ? 0 : cert.hashCode())) * 31;

        GreenStayProgram program = this.program;
        if (program != null) {
            programHash = program.hashCode();
        }

        return result + programHash;
    }

    @Override
    public String toString() {
        String type = this.type;
        boolean active = this.active;
        String carbonClass = this.carbonClass;


        String waterClass = this.waterClass;
        String wasteClass = this.wasteClass;


        String greenClass = this.greenClass;
        Double kilogramCarbonPOC = this.kilogramCarbonPOC;


        Double literWaterPOC = this.literWaterPOC;
        Double kilogramWastePOC = this.kilogramWastePOC;



        GreenStayCertification cert = this.cert;
        GreenStayProgram program = this.program;



        return "GreenStayStatus(type=" + type + ", active=" + active + ", carbonClass=" + carbonClass + ", waterClass=" + waterClass + ", wasteClass=" + wasteClass + ", greenClass=" + greenClass + ", kilogramCarbonPOC=" + kilogramCarbonPOC + ", literWaterPOC=" + literWaterPOC + ", kilogramWastePOC=" + kilogramWastePOC + ", cert=" + cert + ", program=" + program + ")";
    }

}
