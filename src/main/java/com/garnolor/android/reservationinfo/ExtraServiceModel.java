/*
 * Holds one extra service entry (icon resource, id, position, title) and makes it a Parcelable so
 * it can travel in a Bundle, which is how ExtraServicesDialogFragment receives its list of
 * entries. Writing and reading must keep the same field order.
 */
package com.garnolor.android.reservationinfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class ExtraServiceModel implements Parcelable {

    @DrawableRes
    public int iconResId;
    public String serviceId;
    /**
     * Defaults to 1 for instances built with the no-argument constructor; the Parcel constructor
     * overwrites it with the value that was written.
     */
    public int position = 1;
    public String title;

    public static final Creator<ExtraServiceModel> CREATOR = new Creator<ExtraServiceModel>() {
        @Override
        public ExtraServiceModel createFromParcel(Parcel in) {
            return new ExtraServiceModel(in);
        }

        @Override
        public ExtraServiceModel[] newArray(int size) {
            return new ExtraServiceModel[size];
        }
    };

    public ExtraServiceModel() {
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (icon, title, position, service id) must match the reads in the Parcel
        // constructor exactly; changing one side alone shifts every later field.
        dest.writeInt(iconResId);
        dest.writeString(title);
        dest.writeInt(position);
        dest.writeString(serviceId);
    }

    public ExtraServiceModel(Parcel in) {
        iconResId = in.readInt();
        title = in.readString();
        position = in.readInt();
        serviceId = in.readString();
    }
}
